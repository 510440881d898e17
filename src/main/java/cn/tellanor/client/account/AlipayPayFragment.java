package cn.tellanor.client.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.activities.RechargeableActivity;
import cn.tellanor.shafa42.R;

import net.tsz.afinal.FinalBitmap;

/**
 * 支付宝扫码支付
 */
public class AlipayPayFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	FinalBitmap bitmapLoader;
	ImageView imageView;
	int imageWidth;
	int imageHeight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.layout_alipaypage, null);
		((TextView) rootView.findViewById(R.id.alipay_tips_tv)).setText(R.string.aliqrpay_tips);
		rootView.findViewById(R.id.phone_pay_btn).setVisibility(View.GONE);
		Button refreshButton = (Button) rootView.findViewById(R.id.payed_refresh_btn);
		refreshButton.setOnClickListener(this);
		refreshButton.requestFocus();
		imageView = (ImageView) rootView.findViewById(R.id.alipay_qr_img);
		imageWidth = getResources().getDimensionPixelSize(R.dimen.dp56) * 4;
		imageHeight = imageWidth;
		bitmapLoader = FinalBitmap.create(getActivity());
		bitmapLoader.display(imageView, RechargeableActivity.rechargeInfo.getCode_url(), imageWidth, imageHeight,
				new AlipayCallback(this));
		return rootView;
	}

	@Override
	public void onClick(View v) {
		getActivity().sendBroadcast(new Intent("cn.tellanor.paysuccess"));
	}
}
