package cn.tellanor.client.account;

import cn.tellanor.client.utils.AppDialog;
import cn.tellanor.client.utils.Logger2;
import cn.tellanor.client.utils.NetErrorToaster;
import cn.tellanor.client.utils.StringCallback2;
import cn.tellanor.shafa42.R;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeResultCallback implements StringCallback2 {
    final RechargeFragment fragment;
    
    RechargeResultCallback(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        Logger2.log("充值返回值 =>" + result);
        
        if(result == null || "null".equals(result) ||"".equals(result)){//返回值为空
            new NetErrorToaster(this.fragment.getActivity(),998);
            return ;
        }
        
        try {
            JSONObject object = new JSONObject(result);
            int netCode = object.getInt("ret");
            switch (netCode) {
            case 0:
                {
                    final AppDialog successDialog = new AppDialog(fragment.getActivity());
                    try {
                        successDialog.showSingleButtonDialog(
                            object.getString("msg"),
                            new RechargeResultDismissListener(this,successDialog),
                            fragment.getString(R.string.ok)
                        );
                        successDialog.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONObject accountObject = object.getJSONObject("account");
                    this.fragment.userSession.setGiftCoin(accountObject.getInt("coin"));
                    this.fragment.userSession.setBean(accountObject.getInt("bean"));
                    this.fragment.userSession.setGold(accountObject.getInt("gold"));
                    this.fragment.userSession.setVipExpired(1 == accountObject.getInt("is_vip_expire")?true:false);
                    this.fragment.userSession.setVipLevel(accountObject.getInt("vip_level"));
                    this.fragment.userSession.setVipValidTime(accountObject.getLong("vip_valid_time"));
                    this.fragment.userSession.setAvatar(accountObject.getString("avatar"));
                    if(accountObject.has("vip_remain_day")){
                        try {
                            this.fragment.userSession.setVipRemainDay(accountObject.getInt("vip_remain_day"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(accountObject.has("svip_level")){//需要设置SVIP
                        this.fragment.userSession.setSvipLevel(accountObject.getInt("svip_level"));
                        this.fragment.userSession.setSvipValidTime(accountObject.getLong("svip_valid_time"));
                        this.fragment.userSession.setVipExpire(1 == accountObject.getInt("is_svip_expire")?true:false);
                    }
                    if(accountObject.has("svip_remain_day")){
                        this.fragment.userSession.setSvipRemainDay(accountObject.getInt("svip_remain_day"));
                    }
                    if(accountObject.has("exp")){
                        this.fragment.userSession.setExp(accountObject.getInt("exp"));
                    }
                    this.fragment.codeEditText.setText("");
                }
                break;

            default:
                new NetErrorToaster(this.fragment.getActivity(),netCode,object.getString("msg"));
                break;
            
            }
        } catch (JSONException e) {
            new NetErrorToaster(this.fragment.getActivity(),997);
            e.printStackTrace();
        }
    }
}
