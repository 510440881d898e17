/*
 * Renders one server card in the server picker: the name, a current-server marker, latency
 * coloured by configured thresholds, speed-test progress or result, and queue length. setData
 * reads the ServerEntity, the selected server id from UserPreferences and the static region status
 * map held by SelectServerActivity. It also writes derived bandwidth back into the entity.
 * setScale enlarges the card and shows the press-A hint, and phone and other devices inflate
 * different layouts that share the same ids.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.SelectServerActivity;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsRegionStatus;

import java.math.BigDecimal;

public class ServerInfoLayout extends LinearLayout {

	private ImageView mSelectTipsImg;
	private TextView mServerName;
	private TasksCompletedView mTasksCompletedView;
	private TextView mDelay;
	private TextView mBandWidthTv;
	private TextView mQueueStatusTv;
	private Context mContext;
	private RelativeLayout mParentLayout;
	private RelativeLayout mResultLayout;
	private ImageView mCurrentServerImage;
	private String[] mDefinition;
	private ImageView mBottom_PressATips;
	private RelativeLayout mRelativeLayoutRoot;

	public ServerInfoLayout(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {

		mContext = context;
		// Quality labels, indexed by the level AppUtils2 computes in setData.
		mDefinition = mContext.getResources().getStringArray(R.array.speed_result_str_array);
		View view = null;
		if (UserPreferences.getInstance(context).isPhone()) {
			view = View.inflate(context, R.layout.layout_server_item_phone, null);
		} else {
			view = View.inflate(context, R.layout.layout_server_item, null);
		}
		mRelativeLayoutRoot = (RelativeLayout) view.findViewById(R.id.layout_parent);
		mServerName = (TextView) view.findViewById(R.id.server_name);
		mSelectTipsImg = (ImageView) view.findViewById(R.id.press_a_tips);
		mTasksCompletedView = (TasksCompletedView) view.findViewById(R.id.tasksCompletedView1);
		mDelay = (TextView) view.findViewById(R.id.delay_tv);
		mBandWidthTv = (TextView) view.findViewById(R.id.test_result_tv);

		// Same id as mRelativeLayoutRoot, so both fields start out pointing at one view; setScale
		// resizes this one.
		mParentLayout = (RelativeLayout) view.findViewById(R.id.layout_parent);
		mResultLayout = (RelativeLayout) view.findViewById(R.id.test_reseult_layout);
		mCurrentServerImage = (ImageView) view.findViewById(R.id.current_image);
		mBottom_PressATips = (ImageView) view.findViewById(R.id.bottom_press_a_tips);
		mQueueStatusTv = (TextView) view.findViewById(R.id.bandwidth_tips_tv);
		addView(view);
	}

	public RelativeLayout getRelativeLayoutRoot() {
		return mRelativeLayoutRoot;
	}

	public void setData(ServerEntity data) {

		if (data.getId() == UserPreferences.getInstance(mContext).getSelectServer()) {

			mCurrentServerImage.setVisibility(View.VISIBLE);
		} else {
			mCurrentServerImage.setVisibility(View.GONE);
		}
		// A missing host or a zero delay means nothing was measured. Status 0 then shows the
		// maintenance text, and any other status shows not connected.
		if (data.getConnectHoast() == null || data.getDelay() == 0) {
			if (data.getStatus() == 0) {
				mDelay.setVisibility(VISIBLE);
				mDelay.setText(mContext.getResources().getString(R.string.maintain));
			} else {
				mDelay.setVisibility(VISIBLE);
				mDelay.setText(mContext.getResources().getString(R.string.not_connect));
			}
		} else {
			mDelay.setVisibility(VISIBLE);
			mDelay.setText(String.format(mContext.getString(R.string.delay_tips), data.getDelay()));

			// Thresholds are checked from high to low: above ping_medium is red, above
			// ping_perfect up to ping_medium uses the sign text colour, and the rest is green.
			if (data.getDelay() > mContext.getResources().getInteger(R.integer.ping_medium)) {
				mDelay.setTextColor(mContext.getResources().getColor(R.color.server_red));
			} else if (data.getDelay() > mContext.getResources().getInteger(R.integer.ping_perfect)) {
				mDelay.setTextColor(mContext.getResources().getColor(R.color.sign_text_color));
			} else {
				mDelay.setTextColor(mContext.getResources().getColor(R.color.tellanor_green));
			}
		}

		// Progress 1–99 means a test is running; progress 0 with no earlier result enters neither
		// branch.
		if (data.getTestProgress() < 100 && data.getTestProgress() > 0) {
			mTasksCompletedView.setVisibility(VISIBLE);
			mSelectTipsImg.setVisibility(GONE);
			mTasksCompletedView.setProgress(data.getTestProgress());
			mBandWidthTv.setVisibility(VISIBLE);
			mBandWidthTv.setText(mContext.getResources().getString(R.string.testing));
		} else if (data.getTestProgress() >= 100
				|| (data.getLast_speed_test() != null && data.getLast_speed_test().getKbps() != 0)) {
			// A value below 100 here means the result comes from the last stored test, so
			// bandwidth is derived from it. For example, 2304 kbps / 1024 = 2.25, which rounds
			// half-down to one place as 2.2 mbps.
			if (data.getTestProgress() < 100) {
				data.setBandKbps(data.getLast_speed_test().getKbps());
				BigDecimal b = new BigDecimal(data.getLast_speed_test().getKbps() / 1024f);
				data.setBandwidth(b.setScale(1, BigDecimal.ROUND_HALF_DOWN).floatValue());
			}
			mSelectTipsImg.setVisibility(GONE);
			mTasksCompletedView.setVisibility(GONE);

			mBandWidthTv.setVisibility(VISIBLE);
			mResultLayout.setVisibility(VISIBLE);
			int level = AppUtils2.getServerQualityLevel(mContext, data);
			// Any exception while building the label, including a level outside mDefinition, is
			// printed and leaves the previous text in place.
			try {

				mBandWidthTv.setText(String.format(mContext.getString(R.string.net_good), mDefinition[level], data.getBandwidth() + " mbps"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Region status comes from a static map shared with the activity; with no entry for this
		// id, the queue text keeps its last value.
		if (SelectServerActivity.regionStatusMap.containsKey(data.getId())) {
			GlsRegionStatus status = SelectServerActivity.regionStatusMap.get(data.getId());

			if (status.s_QueueCurrentNum != 0) {
				mQueueStatusTv.setText(String.format(mContext.getString(R.string.server_queue_status_tips), status.s_QueueCurrentNum));
			} else {
				mQueueStatusTv.setText(mContext.getString(R.string.server_queue_status_tips1));
			}
		}
		mServerName.setText(data.getName());
		// A TextView only runs a marquee on ellipsized text while it is selected.
		mServerName.setSelected(true);
	}

	/**
	 * Only replaces the reference the getter returns; setScale keeps resizing mParentLayout.
	 */
	public void setRelativeLayoutRoot(RelativeLayout mRelativeLayoutRoot) {
		this.mRelativeLayoutRoot = mRelativeLayoutRoot;
	}

	public void setScale() {

		mSelectTipsImg.setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mParentLayout.getLayoutParams();
		// Each call multiplies again, so 200 px becomes 240 and then 288. MATCH_PARENT (-1) and
		// WRAP_CONTENT (-2) truncate back to themselves and are not scaled.
		int width = (int) (params.width * 1.2);
		int height = (int) (params.height * 1.2);
		params.width = width;
		params.height = height;
		mParentLayout.setLayoutParams(params);

	}

}
