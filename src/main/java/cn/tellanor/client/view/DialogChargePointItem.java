/*
 * A row showing a charge point's coin and gold amounts, with a background chosen from its time
 * increase. Only the entity constructor fills in the values; the other constructors pass null and
 * keep the layout's defaults.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.shafa42.R;

public class DialogChargePointItem extends LinearLayout
{
	private LinearLayout rootLayout;

	public DialogChargePointItem(Context context)
	{
		super(context);
		initView(context,null);
	}

	public DialogChargePointItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context,null);
	}

	public DialogChargePointItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context,null);
	}
	
	/**
	 * Builds the row from an entity, used when the item is created in code.
	 */
	public DialogChargePointItem(Context context,ChargePointsEntity chargePointsEntity)
	{
		super(context);
		initView(context,chargePointsEntity);
	}

	/**
	 * With a null entity, only the layout is inflated and added.
	 */
	private void initView(Context context,ChargePointsEntity chargePointsEntity)
	{
		View view = View.inflate(context, R.layout.layout_gamechargepoint_item, null);
		rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
		
		TextView coinTv = (TextView) view.findViewById(R.id.coin_tv);
		TextView goldTv = (TextView) view.findViewById(R.id.gold_tv);
		
		if(chargePointsEntity != null)
		{
			// Zero or negative amounts show a dash instead of a number, e.g. coin 0 shows "——".
			coinTv.setText(chargePointsEntity.getCoin()>0?chargePointsEntity.getCoin()+"":"——");
			goldTv.setText(chargePointsEntity.getGold()>0?chargePointsEntity.getGold()+"":"——");
			// The increase is in seconds: 86400 picks the day background, 604800 the week and
			// 2678400 (31 days) the month. Any other value keeps the layout's own background.
			if(chargePointsEntity.getDeadline_time_increase()==(24*60*60))
			{
				rootLayout.setBackgroundResource(R.drawable.chargepoint_item_day_selector);
			}else if(chargePointsEntity.getDeadline_time_increase()==(7*24*60*60)){
				rootLayout.setBackgroundResource(R.drawable.chargepoint_item_week_selector);
			}else if(chargePointsEntity.getDeadline_time_increase()==(31*24*60*60)){
				rootLayout.setBackgroundResource(R.drawable.chargepoint_item_mon_selector);
			}
		}
		// The inflated layout, rather than this view, holds rootLayout, which callers reach
		// through getRootLayout.
		addView(view);
	}

	public LinearLayout getRootLayout()
	{
		return rootLayout;
	}

}
