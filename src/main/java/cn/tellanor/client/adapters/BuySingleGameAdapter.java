/*
 * Binds a list of ChargePointsEntity items to rows of a list widget, reusing inflated rows through
 * a holder stored as each view's tag. For each row it shows the item name, either a price or a
 * not-supported label, and a strip of icons chosen by the item's cp_type. It paints the row
 * background from one focus flag shared by all rows. Callers feed data through setmChargePoints
 * and switch the flag through setmIsFocuse, and both trigger notifyDataSetChanged so the widget
 * calls getView again for the visible rows.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.view.BuySinglegameItemHolder;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class BuySingleGameAdapter extends BaseAdapter {
    /**
     * Shared by every row: true picks the focused background and false the normal one, and rows
     * start in the focused look.
     */
    private boolean mIsFocuse = true;
    /**
     * Never null, because setmChargePoints swaps a null argument for an empty list, so getCount
     * and getView need no null check.
     */
    private List<ChargePointsEntity> mChargePoints = new ArrayList<>();
    private Context mContext;

    public BuySingleGameAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return this.mChargePoints.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mChargePoints.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BuySinglegameItemHolder holder;
        // A recycled row already carries its holder as its tag, so only new rows are inflated and
        // wrapped, and the holder saves repeated view lookups while scrolling.
        if (convertView == null) {
            convertView = View.inflate(this.mContext, R.layout.layout_buysinglegame_item, null);
            holder = new BuySinglegameItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BuySinglegameItemHolder) convertView.getTag();
        }
        ChargePointsEntity buySingleGameEntity = this.mChargePoints.get(position);
        holder.getItemNameTv().setText(buySingleGameEntity.getType_name());
        holder.getItemNameTv().setSelected(true);
        // A gold value of -1 replaces the price with the not_support text, whatever the rmb value
        // is.
        if (buySingleGameEntity.getGold() == -1) {
            holder.getBuyPriceTv().setText(this.mContext.getString(R.string.not_support));
        } else {
            // rmb is divided by 100 and inserted into the order_price_tips pattern; for example,
            // rmb 1500 gives 15.0 and rmb 199 gives 1.99.
            holder.getBuyPriceTv().setText(String.format(this.mContext.getString(R.string.order_price_tips), new StringBuilder(String.valueOf(buySingleGameEntity.getRmb() / 100.0f)).toString()));
        }
        ImageView pay, time, and;
        LinearLayout.LayoutParams params;
        // Each handled case empties the type layout before adding icons, because a recycled row
        // still holds the icons of the row it showed before; a cp_type outside 1 to 5 matches no
        // case and leaves those old icons in place.
        switch (buySingleGameEntity.getCp_type()) {
            // Cases 1 and 2 build the same three-part strip of icon, joiner and time icon, and
            // differ only in the first icon: svip for 1 and vip for 2.
            case 1:
                pay = new ImageView(this.mContext);
                pay.setBackgroundResource(R.drawable.singlegame_svip_icon);
                and = new ImageView(this.mContext);
                and.setBackgroundResource(R.drawable.singegame_and_icon);
                time = new ImageView(this.mContext);
                time.setBackgroundResource(R.drawable.singlegame_time_icon);
                holder.getTypeLayout().removeAllViews();
                holder.getTypeLayout().addView(pay);
                holder.getTypeLayout().addView(and);
                holder.getTypeLayout().addView(time);
                // Layout params are read only after addView, since a view gets default params from
                // its parent when added and has none before; the outer icons end up sized to dp56
                // and the joiner to text_18.
                params = (LinearLayout.LayoutParams) pay.getLayoutParams();
                params.width = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                params.height = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                pay.setLayoutParams(params);
                params = (LinearLayout.LayoutParams) and.getLayoutParams();
                params.width = this.mContext.getResources().getDimensionPixelSize(R.dimen.text_18);
                params.height = this.mContext.getResources().getDimensionPixelSize(R.dimen.text_18);
                and.setLayoutParams(params);
                params = (LinearLayout.LayoutParams) pay.getLayoutParams();
                params.width = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                params.height = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                time.setLayoutParams(params);
                break;
            case 2:
                pay = new ImageView(this.mContext);
                pay.setBackgroundResource(R.drawable.singlegame_vip_icon);
                and = new ImageView(this.mContext);
                and.setBackgroundResource(R.drawable.singegame_and_icon);
                time = new ImageView(this.mContext);
                time.setBackgroundResource(R.drawable.singlegame_time_icon);
                holder.getTypeLayout().removeAllViews();
                holder.getTypeLayout().addView(pay);
                holder.getTypeLayout().addView(and);
                holder.getTypeLayout().addView(time);
                params = (LinearLayout.LayoutParams) pay.getLayoutParams();
                params.width = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                params.height = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                pay.setLayoutParams(params);
                params = (LinearLayout.LayoutParams) and.getLayoutParams();
                params.width = this.mContext.getResources().getDimensionPixelSize(R.dimen.text_18);
                params.height = this.mContext.getResources().getDimensionPixelSize(R.dimen.text_18);
                and.setLayoutParams(params);
                params = (LinearLayout.LayoutParams) pay.getLayoutParams();
                params.width = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                params.height = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                time.setLayoutParams(params);
                break;
            // Cases 3, 4 and 5 each show one dp56 icon: the time icon, the vip icon and the svip
            // icon respectively.
            case 3:
                ImageView time1 = new ImageView(this.mContext);
                time1.setBackgroundResource(R.drawable.singlegame_time_icon);
                holder.getTypeLayout().removeAllViews();
                holder.getTypeLayout().addView(time1);
                params = (LinearLayout.LayoutParams) time1.getLayoutParams();
                params.width = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                params.height = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                time1.setLayoutParams(params);
                break;
            case 4:
                ImageView pay2 = new ImageView(this.mContext);
                pay2.setBackgroundResource(R.drawable.singlegame_vip_icon);
                holder.getTypeLayout().removeAllViews();
                holder.getTypeLayout().addView(pay2);
                params = (LinearLayout.LayoutParams) pay2.getLayoutParams();
                params.width = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                params.height = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                pay2.setLayoutParams(params);
                break;
            case 5:
                pay = new ImageView(this.mContext);
                pay.setBackgroundResource(R.drawable.singlegame_svip_icon);
                holder.getTypeLayout().removeAllViews();
                holder.getTypeLayout().addView(pay);
                params = (LinearLayout.LayoutParams) pay.getLayoutParams();
                params.width = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                params.height = this.mContext.getResources().getDimensionPixelSize(R.dimen.dp56);
                pay.setLayoutParams(params);
                break;
        }
        // The background is set on every bind, not only on inflate, so recycled rows always match
        // the current flag.
        if (this.mIsFocuse) {
            holder.getRechargeableItemRoot().setBackgroundResource(R.drawable.rechargeable_item_bk);
        } else {
            holder.getRechargeableItemRoot().setBackgroundResource(R.drawable.rechargeable_item_normal_bk);
        }
        return convertView;
    }

    /**
     * Returns the adapter's own list object, so changes made through it reach the rows only after
     * notifyDataSetChanged is called.
     */
    public List<ChargePointsEntity> getmChargePoints() {
        return this.mChargePoints;
    }

    public boolean ismIsFocuse() {
        return this.mIsFocuse;
    }

    /**
     * The caller's list is kept by reference, not copied, and null becomes an empty list, which
     * empties the rows.
     */
    public void setmChargePoints(List<ChargePointsEntity> mChargePoints) {
        this.mChargePoints = mChargePoints;
        if (mChargePoints == null) {
            this.mChargePoints = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Rows are rebound only when the flag actually changes, so repeated calls with the same value
     * cost nothing beyond the log line.
     */
    public void setmIsFocuse(boolean mIsFocuse) {
        Logger2.log("setmIsFocuse==>" + mIsFocuse);
        if (this.mIsFocuse != mIsFocuse) {
            this.mIsFocuse = mIsFocuse;
            notifyDataSetChanged();
        }
    }
}
