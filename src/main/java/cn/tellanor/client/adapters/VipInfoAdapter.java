/*
 * Shows VipInfoEntity offers as RechargeCardPriceView items, tracking one selected position and a
 * focus flag shared by every row. setDatas replaces the list, selects its last entry and finds a
 * reference entry whose deadline increase is 2678400. getView then uses that reference entry to
 * compute each row's savings tip.
 */
package cn.tellanor.client.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.view.RechargeCardPriceView;
import cn.tellanor.shafa42.R;

import java.util.ArrayList;
import java.util.List;

public class VipInfoAdapter extends BaseAdapter {

    private Context           mContext;
    private List<VipInfoEntity> datas = new ArrayList<VipInfoEntity>();
    private boolean isFocuse = false;
    private int mVipInfoSelectPostion = 0 ;
    private VipInfoEntity m1MonthEntity = null;

    public VipInfoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public List<VipInfoEntity> getDatas() {
        return datas;
    }


    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public VipInfoEntity getSelectEntity(){
        // Falls back to the first entry when the stored position is past the end, and returns null
        // for an empty list.
        if (datas != null && datas.size() > 0){
            if (mVipInfoSelectPostion  < datas.size()){
                return datas.get(mVipInfoSelectPostion);
            }

            return datas.get(0);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new RechargeCardPriceView(mContext);
        }
        RechargeCardPriceView itemView = (RechargeCardPriceView) view;
        VipInfoEntity entity = datas.get(position);
        // An empty name is replaced by a formatted count of whole multiples of 60*60*24*31 in the
        // deadline increase. For example, 8035200 gives 3, and integer division drops any
        // remainder.
        itemView.SetRmbTv("".equals(entity.getName()) ? String.format(mContext.getString(R.string.int_month_lab), (int)(entity.getDeadline_time_increase() / (60 * 60 * 24 * 31)))  : entity.getName() );
        itemView.setGoldTv(entity.getGold() + "");
        itemView.setSelectFlag(mVipInfoSelectPostion == position);
        itemView.setFocuseState(isFocuse);

        if (m1MonthEntity != null) {
            // Savings is the reference entry's gold times that same multiple, minus this entry's
            // gold. For example, reference gold 30, multiple 3 and gold 80 give 90 - 80 = 10, and
            // a tip appears only when the result is positive.
            int lGold = m1MonthEntity.getGold() * (int) (entity.getDeadline_time_increase() / (60 * 60 * 24 * 31));
            int saveGold = lGold - entity.getGold();

            itemView.setTips(saveGold > 0 ? String.format(mContext.getString(R.string.buyvip_save_gold_tips), saveGold) : null);
        } else {
            itemView.setTips(null);

        }
        return view;
    }

    public int getmVipInfoSelectPostion() {
        return mVipInfoSelectPostion;
    }

    public boolean isFocuse() {
        return isFocuse;
    }

    public void setDatas(List<VipInfoEntity> list) {
        this.datas = list;


        if (this.datas == null){
            this.datas = new ArrayList<VipInfoEntity>();
        }else{
            // A non-null list selects its last index. A null list is swapped for an empty one and
            // leaves the selection unchanged.
            mVipInfoSelectPostion = list.size() - 1;
        }

        for (int i = 0; i < datas.size(); ++i){
            VipInfoEntity entity = datas.get(i);
            // Takes the first entry whose increase equals 2678400, the same product as getView's
            // divisor. If no entry matches, the earlier reference entry stays in place.
            if (entity.getDeadline_time_increase() == 2678400){
                m1MonthEntity = entity;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setFocuse(boolean isFocuse) {
        if (this.isFocuse != isFocuse){
            this.isFocuse = isFocuse;
            notifyDataSetChanged();
        }
    }

    public void setmVipInfoSelectPostion(int postion) {
        // Turning focus on here does not refresh by itself; a redraw happens only when the
        // position changes.
        if (!this.isFocuse){
            this.isFocuse = true;
        }

        if (this.mVipInfoSelectPostion != postion){
            this.mVipInfoSelectPostion = postion;
            notifyDataSetChanged();
        }
    }
}
