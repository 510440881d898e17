/*
 * Shows the VIP purchase page inside BuyVipActivity. onCreateView picks the type grid's column
 * count from the remaining VIP days, builds the views once, fills the validity texts, and takes
 * the VIP list from the activity or fetches it through VipInfoCallback. Selection and price state
 * live in package fields shared with the grid adapters and listeners. The buy button posts a gold
 * purchase whose reply goes to BuyVipCallback. Each time the view is shown, the balance is
 * refreshed and the activity's vipStartTime, vipEndTime and monthCount are reset to 0 until a
 * purchase sets them.
 */
package cn.tellanor.client.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.HttpRequestTask;
import cn.tellanor.client.utils.ListViewMeasureUtils;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class BuyVipFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

	private TextView vipPriceTv, balanceTv, vipValidTv, superVipValidTv;
	private View rootView;
	Button buyVipBtn;
	private Button allPermissionBtn;
	GridView priceGrid, vipTypeGrid;
	int columnCount = 3;
	List<VipInfoEntity> vipInfos;
	List<VipInfoEntity> vipInfoBackup;
	TextView detailTv;
	String[] detailArray;
	VipPriceAdapter priceAdapter; 
	
	int priceIndex = 0;

	Handler handler = new FocusDelayHandler(this);
	
	VipTypeAdapter2 vipTypeAdapter;
	int typeIndex = 0;
	List<VipInfoEntity> filteredVipInfos;
	VipInfoEntity selectedVip;
	UserPreferences userInfo;

	/**
	 * Relies on balanceTv from onCreateView, so it works only after the view exists; it reformats
	 * the user's current gold into the balance string.
	 */
	public void updateBalance() {
		balanceTv.setText(Html.fromHtml(String.format(getString(R.string.buy_vip_balance), userInfo.getGold())));
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_permission_btn:
                ((BuyVipActivity) getActivity()).switchFragment(1);
                break;
            case R.id.buy_vip_btn:
                // Any exception here is caught and only printed, and nothing is sent; for example,
                // selectedVip is still null when no VIP entries were loaded.
                try {
                    // A non-zero month count replaces the duration with 31-day months in seconds,
                    // e.g. 3 months gives 3 * 3600 * 24 * 31 = 8035200.
                    if (selectedVip.getMonth_num() != 0) {
                        selectedVip.setDeadline_time_increase(selectedVip.getMonth_num() * 3600 * 24 * 31);
                    }

                    ((BuyVipActivity) getActivity()).vipEndTime = selectedVip.getDeadline_time_increase();
                    ((BuyVipActivity) getActivity()).monthCount = selectedVip.getGold();
                    // By this point the activity holds the duration as vipEndTime and the entry's
                    // gold as monthCount. The request pays in gold for the selected charge point
                    // id.
                    AjaxParams params = new AjaxParams();
                    params.put("a", "purchase");
                    params.put("m", "money");
                    params.put("logintoken", userInfo.getLoginToken());
                    params.put("deviceid", userInfo.getUuid());
                    params.put("chargepointid", "" + selectedVip.getChargepoint_id());
                    params.put("money", "gold");
                    new HttpRequestTask(getActivity(), ConStantUrl.getInstance(getActivity()).getHostUrl(), params, true, new BuyVipCallback(this)).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		detailArray = getResources().getStringArray(R.array.vip_detail_array);
		userInfo = UserPreferences.getInstance(getActivity());

		Logger2.log("===>"
				+ getResources().getDimensionPixelSize(R.dimen.vip_type_item_height));
		// Three columns only when more than 31 VIP days remain and the VIP days exceed the
		// super-VIP days by more than 31. For example, 60 and 10 give 50, so 3 columns, while 60
		// and 40 give 20, so 2.
		if ((userInfo.getVipRemainDay() > 31)
				&& (userInfo.getVipRemainDay() - userInfo.getSvipRemainDay() > 31)) {
			columnCount = 3;

		} else {
			columnCount = 2;
		}


		// Only the first call inflates and wires the views. Later calls reuse the kept view and
		// only refresh the balance, the activity fields and the button text.
		if (rootView == null) {
			this.vipInfos = ((BuyVipActivity) getActivity()).vipList;
			rootView = View.inflate(getActivity(), R.layout.layout_buy_vip,
					null);
			priceGrid = (GridView) rootView.findViewById(R.id.vip_price_gridview);

			priceGrid.setOnFocusChangeListener(this);
			priceGrid.setOnTouchListener(this);
			detailTv = (TextView) rootView.findViewById(R.id.detail_tv);

            superVipValidTv = (TextView) rootView.findViewById(R.id.super_vip_valid_tv);
            vipValidTv = (TextView) rootView.findViewById(R.id.vip_valid_tv);
			// When both expiry checks are true and neither validity time is set, the join prompt
			// replaces the two validity lines.
			if (userInfo.isVipExpire() && userInfo.isVipExpired()
					&& userInfo.getVipValidTime() == 0 && userInfo.getSvipValidTime() == 0) {
				superVipValidTv.setText(R.string.join_vip_tips);
				vipValidTv.setVisibility(View.GONE);
			} else {
				vipValidTv.setVisibility(View.VISIBLE);
				// When isVipExpired() is true, the VIP line shows the plain validity tip, and the
				// super-VIP line appears only if isVipExpire() is also true and a super-VIP time
				// exists. Otherwise dated strings are built from stored seconds times 1000L; fewer
				// than 31 remaining days select the second VIP string.
				if (userInfo.isVipExpired()) {
					vipValidTv.setText(String.format(getString(R.string.valid_time_tips), getString(R.string.vip_lab)));
					if (userInfo.isVipExpire() && userInfo.getSvipValidTime() != 0) {
						superVipValidTv.setVisibility(View.VISIBLE);
						superVipValidTv.setText(String.format(getString(R.string.valid_time_tips), getString(R.string.svip_lab)));
					}
				} else {
					if (!userInfo.isVipExpire()) {
						superVipValidTv.setVisibility(View.VISIBLE);
						superVipValidTv.setText(Html.fromHtml(String.format(
								getString(R.string.svip_valid_time_lab),
								AppUtils.formatDateTime(userInfo
										.getSvipValidTime() * 1000L))));
					}

					if (!userInfo.isVipExpired()) {
						vipValidTv
								.setText(Html
										.fromHtml(String
												.format(userInfo.getVipRemainDay() >= 31 ? getString(R.string.vip_valid_time_lab)
														: getString(R.string.vip_valid_time_lab2),
														AppUtils.formatDateTime(userInfo
																.getVipValidTime() * 1000L))));
					}
				}
			}

			allPermissionBtn = (Button) rootView
					.findViewById(R.id.all_permission_btn);
			allPermissionBtn.setOnClickListener(this);
			allPermissionBtn.setOnTouchListener(this);
			
			balanceTv = (TextView) rootView.findViewById(R.id.balance_tv);
			vipTypeGrid = (GridView) rootView
					.findViewById(R.id.vip_type_gridview);

			vipTypeGrid.setOnTouchListener(this);
			vipPriceTv = (TextView) rootView.findViewById(R.id.vip_price_tv);
			// Shows the first entry's duration, converted from seconds to months, with its gold
			// price, but only when the activity already supplied entries.
			if (vipInfos != null && vipInfos.size() > 0) {
				selectedVip = vipInfos.get(0);
				vipPriceTv.setText(Html.fromHtml(String.format(
						getString(R.string.buy_vip_time_tips),
						""
								+ AppUtils2.secondsToMonths(selectedVip
										.getDeadline_time_increase()),
						selectedVip.getGold())));
			}
			vipTypeGrid.setOnItemClickListener(new VipTypeClickListener(this));
			vipTypeGrid
					.setOnItemSelectedListener(new VipTypeSelectListener(this));
			// Without a list from the activity, an empty list is put in place so the adapters have
			// something to read, and VipInfoCallback fills it from the fetch.
			if (vipInfos == null) {
				vipInfos = new ArrayList<VipInfoEntity>();
				AppUtils2.fetchSvipChargePoints(getActivity(),
						new VipInfoCallback(this));
			}

			priceAdapter = new VipPriceAdapter(this);
			priceGrid.setAdapter(priceAdapter);
			priceGrid.setOnItemClickListener(new PriceClickListener2(this));
			vipTypeAdapter = new VipTypeAdapter2(this);
			vipTypeGrid.setAdapter(vipTypeAdapter);
			vipTypeGrid.setNumColumns(columnCount);
			// Measures the grid for the chosen 2 or 3 columns so its height fits.
			ListViewMeasureUtils.measureGridLayoutSize(vipTypeGrid, columnCount);
			if (vipInfos.size() > 0) {
				selectedVip = vipInfos.get(0);
			}
			buyVipBtn = (Button) rootView.findViewById(R.id.buy_vip_btn);
			buyVipBtn.setOnClickListener(this);
			buyVipBtn.setOnTouchListener(this);
		}
		// Runs on every view creation, including reuse, so the balance shown is current.
		balanceTv.setText(Html.fromHtml(String.format(getString(R.string.buy_vip_balance), userInfo.getGold())));
		((BuyVipActivity) getActivity()).vipStartTime = 0;
		((BuyVipActivity) getActivity()).vipEndTime = 0;
		((BuyVipActivity) getActivity()).monthCount = 0;

        // An expired VIP or a level below 1 gets the buy-VIP label; an active VIP gets the plain
        // buy label.
        if (userInfo.isVipExpired() || userInfo.getVipLevel() < 1) {
            buyVipBtn.setText(R.string.buy_vip_now);
        } else {
            buyVipBtn.setText(R.string.now_buy);
        }

		vipTypeGrid.requestFocus();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		rootView = getView();
		super.onDestroyView();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        // Registered only on the price grid, so the price adapter's focused state follows that
        // grid's focus.
        priceAdapter.setFocused(hasFocus);
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A touch on the price grid marks the price adapter focused; a touch on the type grid or
		// either button clears it. Returning false lets normal click handling run.
		if (v.getId() == R.id.vip_price_gridview) {
			priceAdapter.setFocused(true);
		} else {
			priceAdapter.setFocused(false);
		}

		return false;
	}
}
