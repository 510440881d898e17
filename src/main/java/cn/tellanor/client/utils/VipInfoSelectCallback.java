/*
 * Receives the VipInfoEntity that the adapter reports as selected on confirm.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.entity.VipInfoEntity;

public interface VipInfoSelectCallback {
    void onVipInfoSelected(VipInfoEntity vipInfoEntity);
}
