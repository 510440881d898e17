/*
 * Lets the user pick a phone card type from one grid and a recharge amount from a second grid,
 * then continue with a Next button. When the view is created it wires both grids and the button,
 * tries to show prices for type 13, and requests payment info whose reply goes to
 * PaymentInfoCallback. showPricesForType looks up cardsByType, sorts that card's amount list into
 * rechargeList and refreshes the price grid. Focus changes set the typeFocused and priceFocused
 * flags and refresh both adapters, each of which is built with this fragment.
 */
package cn.tellanor.client.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import cn.tellanor.client.activities.PhoneRechargeableActivity;
import cn.tellanor.client.entity.PhoneCardEntity;
import cn.tellanor.client.entity.RechargeEntity;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class PhoneRechargeFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {

	private View rootView;
	private GridView phoneTypeGrid;
	private GridView priceGrid;
	private Button nextButton;

	PhoneTypeAdapter phoneTypeAdapter;
	PriceAdapter priceAdapter;
	
	List<PhoneCardEntity> phoneCards;
	List<RechargeEntity> rechargeList = new ArrayList<RechargeEntity>();
	
	int typeIndex = 0;
	int priceIndex = 0;
	boolean typeFocused = true;
	boolean priceFocused = false;
	
	HashMap<Integer, PhoneCardEntity> cardsByType = new HashMap<Integer, PhoneCardEntity>();// type -> card
	
	/**
	 * Only the Next button registers this listener here. The host must be a
	 * PhoneRechargeableActivity, or the cast throws ClassCastException; when it is, page 1 is
	 * shown.
	 */
	@Override
	public void onClick(View v) {
		((PhoneRechargeableActivity)getActivity()).switchPage(1);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		if (rootView == null) {
			rootView = View.inflate(getActivity(), R.layout.layout_chooserechargetype, null);
		}
		
		phoneTypeGrid = (GridView) rootView.findViewById(R.id.phone_type_gridview);
		phoneTypeAdapter = new PhoneTypeAdapter(this);
		phoneTypeGrid.setAdapter(phoneTypeAdapter);
		phoneTypeGrid.setOnFocusChangeListener(this);
		phoneTypeGrid.setOnItemClickListener(new PhoneTypeClickListener(this));
		
		priceGrid = (GridView) rootView.findViewById(R.id.price_grdiview);
		priceGrid.setOnFocusChangeListener(this);
		
		nextButton = (Button) rootView.findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		nextButton.setOnFocusChangeListener(this);
		
		// rechargeList is replaced with a fresh empty list on every view creation, which drops
		// amounts chosen for an earlier view.
		rechargeList = new ArrayList<RechargeEntity>();
		priceAdapter = new PriceAdapter(this);
		priceGrid.setAdapter(priceAdapter);
		ListViewMeasureUtils.measureGridHeight(priceGrid, 5);
		// If cardsByType has no entry for type 13 yet, this call only logs and leaves the price
		// grid untouched.
		showPricesForType(13);
		priceGrid.setOnItemClickListener(new PriceClickListener(this));
		
		ListViewMeasureUtils.measureGridHeight(phoneTypeGrid, 3);
		phoneTypeGrid.requestFocus();
		
		loadPaymentInfo();
		
		return rootView;
	}
	
	/**
	 * Sends action get_payment_info of module payment, with the device UUID, to the configured
	 * host URL. PaymentInfoCallback holds this fragment and receives the result.
	 */
	private void loadPaymentInfo(){
		AjaxParams params = new AjaxParams();
		params.put("a", "get_payment_info");
		params.put("m", "payment");
		params.put("deviceid", UserPreferences.getInstance(getActivity()).getUuid());
		new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params,
				true, new PaymentInfoCallback(this)).execute(new String[0]);
	}
	
	@Override
	public void onDestroyView() {
        // Keeps the current view so the next onCreateView returns it rather than inflating again.
        rootView = getView();
        
		super.onDestroyView();
	}

	/**
	 * Only gains of focus change state, except for the Next button: when it loses focus, the flags
	 * fall back to the type grid being focused. Each branch refreshes both adapters so their items
	 * rebind with the new flags.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		switch (v.getId()) {
		case R.id.phone_type_gridview:
			if (hasFocus) {
				typeFocused = true;
				priceFocused = false;
				phoneTypeAdapter.notifyDataSetChanged();
				priceAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.price_grdiview:
			if (hasFocus) {
				priceFocused = true;
				typeFocused = false;
				phoneTypeAdapter.notifyDataSetChanged();
				priceAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.next_button:
			if (hasFocus) {
				typeFocused = false;
				priceFocused = false;
				phoneTypeAdapter.notifyDataSetChanged();
				priceAdapter.notifyDataSetChanged();
			} else {
				typeFocused = true;
				priceFocused = false;
				phoneTypeAdapter.notifyDataSetChanged();
				priceAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
	
	final void showPricesForType(int type) {
		Logger2.logWithTag("ZQ", "调用了。。。。");
		if (cardsByType.containsKey(type)) {
			PhoneCardEntity phoneCard = cardsByType.get(type);
			
			// The price list is the card's own amount list, sorted by RechargeComparator. The
			// adapter is attached if missing and notified otherwise, then the grid height is
			// measured again and focus returns to the type grid.
			rechargeList = phoneCard.getRmb_list();
			Collections.sort(rechargeList, new RechargeComparator(this));
			
			Logger2.log("包含KEY......." + rechargeList.size());
			if (priceGrid.getAdapter() == null) {
				priceGrid.setAdapter(priceAdapter);
			} else {
				priceAdapter.notifyDataSetChanged();
			}
			ListViewMeasureUtils.measureGridHeight(priceGrid, 5);
			phoneTypeGrid.requestFocus();
			
			// The card's pay-channel rate is scaled by 1000 and truncated. For example, a rate of
			// 0.0125 gives 12.5, which is stored as 12 in the activity's static defaultLimit,
			// shared by every instance.
			PhoneRechargeableActivity.defaultLimit = (int)(phoneCard.getPay_channel_rate() * 1000.0F);
			
		} else {
			Logger2.log("不包含 。。。" + type);
		}
	}

}
