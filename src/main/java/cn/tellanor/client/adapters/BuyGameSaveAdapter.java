/*
 * Feeds game-save offers to an Android list, one row per GameSaveEntity in an in-memory list that
 * setmData replaces and refreshes. getView builds or reuses a row through a cached view holder,
 * then fills it either as an offer (name, description, price) or, when the entity id is -1, as a
 * placeholder image with an empty-state text. Prices are first drawn as gold and coin amounts with
 * inline icons. Once WelcomeBaseActivity.isStartupDone is true, that text is overwritten with a
 * money price or a not-for-sale notice, and then with the bought flag for bought entries.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.activities.WelcomeBaseActivity;
import cn.tellanor.client.entity.GameSaveEntity;
import cn.tellanor.client.utils.AppUtils;
import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class BuyGameSaveAdapter extends BaseAdapter {
    /**
     * Both drawables are loaded once here. Their bounds are set to their intrinsic size because
     * ImageSpan draws a drawable within its bounds.
     */
    private Drawable mCoinDrawable;
    private Context mContext;
    private List<GameSaveEntity> mData;
    private Drawable mGoldDrawable;

    /**
     * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
     */
    private class GameSaveViewHolder {
        ImageView iconView;
        LinearLayout itemLayout;
        TextView priceTv;
        TextView subtitleTv;
        TextView timeTv;
        TextView titleTv;

        private GameSaveViewHolder() {
        }
    }

    public BuyGameSaveAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        this.mGoldDrawable = this.mContext.getResources().getDrawable(R.drawable.main_title_gold_icon);
        this.mGoldDrawable.setBounds(0, 0, this.mGoldDrawable.getIntrinsicWidth(), this.mGoldDrawable.getIntrinsicHeight());
        this.mCoinDrawable = this.mContext.getResources().getDrawable(R.drawable.tellanor_money_icon);
        this.mCoinDrawable.setBounds(0, 0, this.mCoinDrawable.getIntrinsicWidth(), this.mCoinDrawable.getIntrinsicHeight());
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GameSaveViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.mContext, R.layout.layout_buy_game_save_item, null);
            holder = new GameSaveViewHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.save_name_tv);
            // All four text views get the same size: 16 times AppUtils2.scaleByWidth(1280.0f),
            // converted from px to sp.
            holder.titleTv.setTextSize(AppUtils2.pxToSp(this.mContext, AppUtils2.scaleByWidth(1280.0f) * 16.0f));
            holder.subtitleTv = (TextView) convertView.findViewById(R.id.save_money_tv);
            holder.subtitleTv.setTextSize(AppUtils2.pxToSp(this.mContext, AppUtils2.scaleByWidth(1280.0f) * 16.0f));
            holder.priceTv = (TextView) convertView.findViewById(R.id.save_title_tv);
            holder.priceTv.setTextSize(AppUtils2.pxToSp(this.mContext, AppUtils2.scaleByWidth(1280.0f) * 16.0f));
            holder.timeTv = (TextView) convertView.findViewById(R.id.save_content_tv);
            holder.timeTv.setTextSize(AppUtils2.pxToSp(this.mContext, AppUtils2.scaleByWidth(1280.0f) * 16.0f));
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.save_market_item);
            holder.iconView = (ImageView) convertView.findViewById(R.id.not_can_buy_serial_img);
            convertView.setTag(holder);
        } else {
            holder = (GameSaveViewHolder) convertView.getTag();
        }
        GameSaveEntity saveEntity = this.mData.get(position);
        // Alternates row backgrounds: position 0 gives (0+1)%2 = 1 and uses 20bk, while position 1
        // gives 0 and uses 10bk.
        if ((position + 1) % 2 == 0) {
            holder.itemLayout.setBackgroundResource(R.drawable.save_market_item_10bk);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.save_market_item_20bk);
        }
        // An id of -1 marks the empty placeholder row, which hides the title and price views.
        if (saveEntity.getId().intValue() != -1) {
            holder.iconView.setVisibility(View.GONE);
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.subtitleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(saveEntity.getName_for_user());
            holder.titleTv.setSelected(true);
            if (saveEntity.getDesc() != null) {
                try {
                    // A description that fails to parse as HTML is only logged, and the row is
                    // still shown.
                    holder.timeTv.setText(Html.fromHtml(saveEntity.getDesc()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.priceTv.setText(saveEntity.getName());
            // A null bought value counts as not bought.
            if (saveEntity.getBought() == null || saveEntity.getBought().intValue() != 1) {
                ImageSpan goldSpan = new ImageSpan(this.mGoldDrawable, 1);
                ImageSpan coinSpan = new ImageSpan(this.mCoinDrawable, 1);
                // For example, gold 50 and coin 20 give "G50/" and "C20", and a value of -1
                // becomes a dash. Each ImageSpan then replaces the leading letter (range 0 to 1)
                // with its icon, aligned to the baseline (1). Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                String coinStr = "G" + (saveEntity.getGold() == -1 ? "—" : Integer.valueOf(saveEntity.getGold())) + "/";
                SpannableString goldSp = new SpannableString(coinStr);
                goldSp.setSpan(goldSpan, 0, 1, 33);
                SpannableString coinSp = new SpannableString("C" + (saveEntity.getCoin() == -1 ? "—" : "" + saveEntity.getCoin()));
                coinSp.setSpan(coinSpan, 0, 1, 33);
                holder.subtitleTv.setText(goldSp);
                holder.subtitleTv.append(coinSp);
            } else {
                holder.subtitleTv.setBackgroundResource(R.drawable.save_serials_buytitle_bottom);
                holder.subtitleTv.setText(R.string.bought_flag);
            }
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.titleTv.setVisibility(View.GONE);
            holder.subtitleTv.setVisibility(View.GONE);
            holder.priceTv.setText(R.string.can_buy_serial_isempty);
        }
        // Runs after the branch above and overwrites the subtitle. Any gold value above zero shows
        // getRmb()/100, so 1990 becomes "19.9". Gold of 0 or -1 shows the not-supported text.
        if (WelcomeBaseActivity.isStartupDone) {
            if (saveEntity.getGold() > 0) {
                holder.subtitleTv.setText(String.format(this.mContext.getString(R.string.order_price_tips), new StringBuilder(String.valueOf(saveEntity.getRmb() / 100.0f)).toString()));
            } else {
                holder.subtitleTv.setText(R.string.not_support_buy);
            }
            // Checked last so the bought flag wins over any price text.
            if (saveEntity.getBought() != null && saveEntity.getBought().intValue() == 1) {
                holder.subtitleTv.setText(R.string.bought_flag);
            }
        }
        return convertView;
    }

    public List<GameSaveEntity> getmData() {
        return this.mData;
    }

    /**
     * Stores the given list itself, which getmData then returns. notifyDataSetChanged makes the
     * list view call getCount and getView again.
     */
    public void setmData(List<GameSaveEntity> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
}
