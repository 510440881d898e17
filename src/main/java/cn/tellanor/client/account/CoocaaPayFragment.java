package cn.tellanor.client.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tellanor.client.entity.OrderEntity;
import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.GlToast;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.coocaa.ccapi.CcApi;
import com.coocaa.ccapi.OrderData;

@SuppressLint("ValidFragment")
public class CoocaaPayFragment extends Fragment implements View.OnClickListener{

	private CcApi ccApi;
	private final String appCode = "YOUR_APP_CODE";
	
	private OrderEntity order;
	
	
	private AppDialog loadingDialog;

    private UserPreferences userSession;

    private TextView orderIdLabel;
    private TextView usernameView;
    private TextView userIdView;
    private TextView priceView;
    private Button buyButton;
	
	public CoocaaPayFragment(){}
	
	@SuppressLint("ValidFragment")
	public CoocaaPayFragment(OrderEntity order){
		this.order 	= order;
	}
	
	@Override
	public void onClick(View view) {
		OrderData data = new OrderData();
		data.setappcode(appCode);
		data.setProductName(order.getGood_name());
		data.setProductType("虚拟");
		data.setSpecialType("{\"notify_url\":\""+order.getNotify_url()+"\"}");
		data.setTradeId(order.getOrder_id());
		data.setamount(order.getRmb()/100f);
		
		CcApi.PurchaseCallBack callback = new CoocaaPurchaseCallback(this); 
		
		try {
			ccApi.purchase(data,callback);
		} catch (Exception e) {
			GlToast.makeText(getActivity(), R.string.isnot_coocaa_device_tips,1).show();
			e.printStackTrace();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = View.inflate(getActivity(),R.layout.layout_xiaomipay_fragment, null);
		this.loadingDialog = new AppDialog(getActivity());
        this.loadingDialog.initLoadingDialog(null);
		this.userSession = UserPreferences.getInstance(getActivity());
		this.orderIdLabel = (TextView)v.findViewById(R.id.order_id_lab);
		this.usernameView = (TextView)v.findViewById(R.id.username_tv);
		this.usernameView.setText(this.userSession.getNickname());
		this.userIdView = (TextView)v.findViewById(R.id.userid_tv);
		this.userIdView.setText(String.format(getString(R.string.user_id_lable), this.userSession.getUserId()));
		this.priceView = (TextView)v.findViewById(R.id.price_tv);
		this.orderIdLabel.setText(this.order.getOrder_id());
		this.priceView.setText(String.format(getString(R.string.order_price_tips),(order.getRmb()/100f)+""));
		
		this.buyButton = (Button)v.findViewById(R.id.buy_btn);
		this.buyButton.setOnClickListener(this);
		
		ccApi = new CcApi(getActivity());
        
        return v;
	}
}
