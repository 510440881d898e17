/*
 * Feeds a list of server entries into list or grid rows, inflating the phone or the non-phone row
 * layout and caching each row's child views in a holder. Each row's look is worked out on every
 * call from four sources: the adapter's highlighted and clicked positions, the server id saved in
 * UserPreferences, each entity's delay, status and speed-test data, and the queue map held
 * statically by SelectServerActivity. Callers replace the list through setmData and move the
 * highlight through setmSelectPostion, and both of these redraw the list.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.SelectServerActivity;
import cn.tellanor.client.entity.ServerEntity;
import cn.tellanor.client.utils.UserPreferences;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.view.TasksCompletedView;
import cn.tellanor.shafa42.R;

import com.tellanor.clientcore.GlsNotify.GlsRegionStatus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ServerAdapter extends BaseAdapter {
	private Context mContext;
	private List<ServerEntity> mData = null;
	/**
	 * -1 matches no position, so no row shows the progress view just because it was clicked.
	 */
	private int mClickPostion = -1;
	/**
	 * Starts with the first row highlighted.
	 */
	private int mSelectPostion = 0;
	/**
	 * Indexed by the quality level from AppUtils2.getServerQualityLevel and loaded once in the
	 * constructor.
	 */
	private String[] mDefinition;
	private boolean isTest = false;
	/**
	 * Base row size read from the layout params when a row is inflated; the 1.2 scaling below is
	 * applied to these values, so a recycled enlarged row can return to normal size.
	 */
	private int mItemWidth;
	private int mItemHeight;
	public ServerAdapter(Context context) {
		mContext = context;
		if (mData == null) {
			mData = new ArrayList<>();
		}

		mDefinition = mContext.getResources().getStringArray(
				R.array.speed_result_str_array);

	}

	@Override
	public int getCount() {

		return mData.size();
	}

	@Override
	public Object getItem(int position) {

		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ServerViewHolder holder;

		if (convertView == null) {

			View view;

			if (UserPreferences.getInstance(mContext).isPhone()) {
				view = View.inflate(mContext, R.layout.layout_server_item_phone,
						null);
			} else {
				view = View.inflate(mContext, R.layout.layout_server_item, null);
			}
			holder = new ServerViewHolder(this);
			holder.titleTv = (TextView) view.findViewById(R.id.server_name);
			holder.iconView = (ImageView) view.findViewById(R.id.press_a_tips);
			holder.progressView = (TasksCompletedView) view
					.findViewById(R.id.tasksCompletedView1);
			holder.descTv = (TextView) view.findViewById(R.id.delay_tv);
			holder.statusTv = (TextView) view.findViewById(R.id.test_result_tv);
			holder.rootLayout = (RelativeLayout) view
					.findViewById(R.id.layout_parent);
			// Read only on a fresh inflation, before any scaling, so these hold the unscaled size
			// from the layout; recycled views skip this branch.
			mItemWidth = holder.rootLayout.getLayoutParams().width;
			mItemHeight = holder.rootLayout.getLayoutParams().height;
			holder.bottomLayout = (RelativeLayout) view
					.findViewById(R.id.test_reseult_layout);
			holder.leftIcon = (ImageView) view.findViewById(R.id.current_image);
			holder.rightIcon = (ImageView) view
					.findViewById(R.id.bottom_press_a_tips);
			holder.countTv = (TextView) view
					.findViewById(R.id.bandwidth_tips_tv);
			view.setTag(holder);
			convertView = view;
		} else {

			holder = (ServerViewHolder) convertView.getTag();

		}

		// Example: a base 200 by 100 row at the highlighted position becomes 240 by 120. Every
		// other row is reset to the base size, because a recycled view may still carry enlarged
		// params.
		if (position == mSelectPostion) {
			holder.iconView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rootLayout
					.getLayoutParams();
			params.width = (int) (mItemWidth * 1.2);
			params.height = (int) (mItemHeight * 1.2);
			holder.rootLayout.setLayoutParams(params);
		} else {
			holder.iconView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rootLayout
					.getLayoutParams();
			params.width = mItemWidth;
			params.height = mItemHeight;
			holder.rootLayout.setLayoutParams(params);
		}

		// The test-progress branch below can override this visibility.
		if (position == mClickPostion) {
			holder.progressView.setVisibility(View.VISIBLE);
		} else {
			holder.progressView.setVisibility(View.GONE);
		}

		final ServerEntity entity = mData.get(position);
		// Marks the server whose id matches the one saved in preferences, apart from the
		// highlighted position.
		if (entity.getId() == UserPreferences.getInstance(mContext).getSelectServer()) {
			holder.leftIcon.setVisibility(View.VISIBLE);
		} else {
			holder.leftIcon.setVisibility(View.GONE);
		}

		if (entity.getConnectHoast() != null && entity.getDelay() != 0) {
			holder.descTv.setVisibility(View.VISIBLE);
			holder.descTv.setText(String.format(
					mContext.getString(R.string.delay_tips),
					entity.getDelay()));
			// Delays above ping_medium are red, delays above ping_perfect use sign_text_color, and
			// lower delays are green.
			if (entity.getDelay() > mContext.getResources().getInteger(
					R.integer.ping_medium)) {
				holder.descTv.setTextColor(mContext.getResources().getColor(
						R.color.server_red));
			} else if (entity.getDelay() > mContext.getResources().getInteger(
					R.integer.ping_perfect)) {
				holder.descTv.setTextColor(mContext.getResources().getColor(
						R.color.sign_text_color));
			} else {
				holder.descTv.setTextColor(mContext.getResources().getColor(
						R.color.tellanor_green));
			}
		} else {

			// With no usable delay, status 0 shows the maintenance text and any other status shows
			// the not-connected text.
			if (entity.getStatus() == 0) {
				holder.descTv.setVisibility(View.VISIBLE);
				holder.descTv.setText(mContext.getResources().getString(
						R.string.maintain));
			}else {
				holder.descTv.setVisibility(View.VISIBLE);
				holder.descTv.setText(mContext.getResources().getString(
						R.string.not_connect));
			}
		}
		// Progress strictly between 0 and 100 means a test is running, so the progress ring
		// replaces the highlight icon.
		if (entity.getTestProgress() < 100 && entity.getTestProgress() > 0) {
			holder.progressView.setVisibility(View.VISIBLE);
			holder.iconView.setVisibility(View.GONE);
			holder.progressView.setProgress(entity.getTestProgress());
			holder.statusTv.setVisibility(View.VISIBLE);
			holder.statusTv.setText(mContext.getResources().getString(
					R.string.testing));
		} else {

			// Results are shown when a test has finished or an earlier test left a nonzero kbps.
			if (entity.getTestProgress() >= 100
					|| (entity.getLast_speed_test() != null && entity
							.getLast_speed_test().getKbps() != 0)) {
				if (position == mSelectPostion) {
					holder.rightIcon.setVisibility(View.VISIBLE);
				} else {
					holder.rightIcon.setVisibility(View.GONE);
				}

				// Without a finished test, bandwidth comes from the last result and is written
				// back to the entity during rendering: 5300 kbps / 1024 = 5.1757, which rounds to
				// 5.2.
				if (entity.getTestProgress() < 100) {
					entity.setBandKbps(entity.getLast_speed_test().getKbps());
					entity.setBandwidth(new BigDecimal(
							entity.getLast_speed_test().getKbps() / 1024f)
							.setScale(1, BigDecimal.ROUND_HALF_DOWN).floatValue());

				}
				holder.iconView.setVisibility(View.GONE);
				holder.progressView.setVisibility(View.GONE);
				holder.statusTv.setVisibility(View.VISIBLE);
				holder.bottomLayout.setVisibility(View.VISIBLE);
				int level = AppUtils2.getServerQualityLevel(mContext, entity);
				// A level outside the bounds of mDefinition throws here and is caught, which
				// leaves the previous status text in place.
				try {

					holder.statusTv.setText(String.format(
							mContext.getString(R.string.net_good),
							mDefinition[level], entity.getBandwidth() + " mbps"));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		// A nonzero s_QueueCurrentNum is formatted into the queue tip, zero gives the other tip,
		// and servers missing from the map get empty text.
		if (SelectServerActivity.regionStatusMap.containsKey(entity.getId())) {

			GlsRegionStatus status = SelectServerActivity.regionStatusMap.get(entity.getId());
			holder.countTv
					.setText(status.s_QueueCurrentNum != 0 ? String.format(
							mContext.getString(R.string.server_queue_status_tips),
							status.s_QueueCurrentNum) : mContext.getString(R.string.server_queue_status_tips1));
		} else {
			holder.countTv.setText("");
		}
		holder.titleTv.setText(entity.getName());
		holder.titleTv.setSelected(true);
		return convertView;
	}

	/**
	 * Returns a shallow copy, so callers can reorder it without touching the adapter, but the
	 * entities themselves are shared. A list passed to setmData that is not an ArrayList makes
	 * this cast throw.
	 */
	public List<ServerEntity> getmData() {
		return (ArrayList<ServerEntity>) ((ArrayList<ServerEntity>) mData)
				.clone();
	}

	/**
	 * Keeps the caller's list by reference and redraws.
	 */
	public void setmData(List<ServerEntity> mData) {
		this.mData = mData;
		this.notifyDataSetChanged();
	}

	public int getmClickPostion() {
		return mClickPostion;
	}

	/**
	 * Does not notify, so the change only shows on the next redraw.
	 */
	public void setmClickPostion(int mClickPostion) {
		this.mClickPostion = mClickPostion;
	}

	public int getmSelectPostion() {
		return mSelectPostion;
	}

	/**
	 * Redraws only when the position really changes.
	 */
	public void setmSelectPostion(int mSelectPostion) {
		if (this.mSelectPostion != mSelectPostion) {
			this.mSelectPostion = mSelectPostion;
			notifyDataSetChanged();
		}
	}

	public boolean getIsTest() {
		return isTest;
	}

	public void setIsTest(boolean isonTestLine) {
		if (isonTestLine) {
			isTest = true;
		} else {
			isTest = false;
		}
	}
}
