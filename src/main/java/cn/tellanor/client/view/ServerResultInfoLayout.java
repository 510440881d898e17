/*
 * Renders one row of the server speed-test result list from the same inputs as the server picker
 * card: current-server marker, colour-coded latency, bandwidth with a recommendation label, queue
 * length and name. setData reads the selected id from UserPreferences and queue data from
 * SelectServerActivity's static map. It writes bandwidth derived from the last stored test back
 * into the ServerEntity. No in-progress state is shown; the bandwidth fields change only once a
 * result exists.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.SelectServerActivity;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsRegionStatus;

import java.math.BigDecimal;

public class ServerResultInfoLayout extends LinearLayout {

	private Context mContext;
	private LinearLayout mRootLayout;
	private ImageView mCurrentServerImage;
	private TextView mDelayTv;
	private TextView mServerName;
	private TextView mQueueStatusTv;
	private TextView mRecommendTv;
	private TextView mBandWidthTv;
	private String[] mDefinition;


	public ServerResultInfoLayout(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {

		mContext = context;
		mDefinition = mContext.getResources().getStringArray(R.array.speed_result_str_array);
		View view = View.inflate(context, R.layout.layout_testserver_result_item, null);
		mRootLayout = (LinearLayout) view.findViewById(R.id.test_server_item_layout);
		mCurrentServerImage = (ImageView) view.findViewById(R.id.current_image);
		mDelayTv = (TextView) view.findViewById(R.id.delay_width_tv);
		mServerName = (TextView) view.findViewById(R.id.server_name);
		mQueueStatusTv = (TextView) view.findViewById(R.id.line_num_tv);
		mRecommendTv = (TextView) view.findViewById(R.id.recommennd_tv);
		mBandWidthTv = (TextView) view.findViewById(R.id.band_width_tv);
		addView(view);
	}

	public LinearLayout getmRootLayout() {
		return mRootLayout;
	}

	public void setData(ServerEntity data) {
		
		
		if (data.getId() == UserPreferences.getInstance(mContext).getSelectServer()) {

			mCurrentServerImage.setVisibility(View.VISIBLE);
		} else {
			// Unlike GONE, INVISIBLE keeps the marker's space in the row.
			mCurrentServerImage.setVisibility(View.INVISIBLE);
		}

        // No host or a zero delay means nothing was measured. Status 0 shows the maintenance text,
        // any other status shows not connected, and the text colour is left as it was.
        if(data.getConnectHoast() == null || data.getDelay() == 0){
        	if (data.getStatus() == 0) {
				mDelayTv.setVisibility(VISIBLE);
				mDelayTv.setText(mContext.getResources().getString(R.string.maintain));
			} else {
				mDelayTv.setVisibility(VISIBLE);
				mDelayTv.setText(mContext.getResources().getString(R.string.not_connect));
			}
        }else{
        	mDelayTv.setVisibility(VISIBLE);
        	mDelayTv.setText(String.format(mContext.getString(R.string.delay_tips), data.getDelay()));
			 
			 // Thresholds run from high to low: a delay above ping_medium is red, above
			 // ping_perfect uses the sign text colour, and anything lower is green.
			 if(data.getDelay() > mContext.getResources().getInteger(R.integer.ping_medium)){
				 mDelayTv.setTextColor(mContext.getResources().getColor(R.color.server_red));
			 }else if(data.getDelay() >  mContext.getResources().getInteger(R.integer.ping_perfect)){
				 mDelayTv.setTextColor(mContext.getResources().getColor(R.color.sign_text_color));
			 }else {
				 mDelayTv.setTextColor(mContext.getResources().getColor(R.color.tellanor_green));
			 }
        }
        
        
		// A result exists when the test reached 100 or an earlier test stored a nonzero kbps.
		// Below 100 the earlier value is converted, for example 5120 kbps / 1024 = 5.0 mbps at one
		// half-down decimal.
		if (data.getTestProgress() >= 100
				|| (data.getLast_speed_test()!= null && data.getLast_speed_test().getKbps() != 0)) {
			if (data.getTestProgress() < 100) {
				data.setBandKbps(data.getLast_speed_test().getKbps());
				BigDecimal b = new BigDecimal(data.getLast_speed_test().getKbps()/1024f);
				data.setBandwidth(b.setScale(1, BigDecimal.ROUND_HALF_DOWN).floatValue());
			}
			mBandWidthTv.setVisibility(VISIBLE);
			int level = AppUtils2.getServerQualityLevel(mContext, data);
			// level must be a valid index into mDefinition, because this lookup sits outside the
			// try below.
			mRecommendTv.setText(mDefinition[level]);

			try {

				mBandWidthTv.setText(String.format(mContext.getString(R.string.net_test_band_test),

						data.getBandwidth() + " mbps"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// With no entry for this id, the queue text keeps its previous value.
		if (SelectServerActivity.regionStatusMap.containsKey(data.getId())) {
			GlsRegionStatus status = SelectServerActivity.regionStatusMap.get(data.getId());

			if (status.s_QueueCurrentNum != 0) {
				mQueueStatusTv.setText(String.format(
						mContext.getString(R.string.server_queue_status_tips),
						status.s_QueueCurrentNum));
			} else {
				mQueueStatusTv.setText(mContext
						.getString(R.string.server_queue_status_tips1));
			}
		}
		
		mServerName.setText(data.getName());
		// Being selected lets a marquee-ellipsized name scroll.
		mServerName.setSelected(true);
	}

	/**
	 * Replaces only the reference the getter returns, not the view inside the inflated row.
	 */
	public void setmRootLayout(LinearLayout mRootLayout) {
		this.mRootLayout = mRootLayout;
	}

}
