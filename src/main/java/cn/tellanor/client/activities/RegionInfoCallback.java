/*
 * Processes a region lookup reply for WelcomeBaseActivity: when code is 0 it compares the returned
 * ISP and region IDs with those stored in settings, records whether they changed, and saves the
 * new ISP, country, area, region and city IDs. Device info is then reported through AppUtils2
 * whatever the reply was.
 */
package cn.tellanor.client.activities;

import cn.tellanor.client.utils.AppUtils2;
import cn.tellanor.client.utils.StringCallback2;

import org.json.JSONException;
import org.json.JSONObject;

class RegionInfoCallback implements StringCallback2 {
    final WelcomeBaseActivity activity;

    RegionInfoCallback(WelcomeBaseActivity welcomeBaseActivity) {
        this.activity = welcomeBaseActivity;
    }

    @Override
    public void onResult(String result) {
        if (!(result == null || "".equals(result) || "null".equals(result))) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("code") == 0) {
                    jsonObject = jsonObject.getJSONObject("data");
                    // An empty stored ID counts as changed; e.g. stored region "" against any
                    // returned value gives true, while matching non-empty ISP and region IDs give
                    // false.
                    if (this.activity.settings.getIspId().equals("") ||
                            !this.activity.settings.getIspId().equals(jsonObject.getString("isp_id")) ||
                            this.activity.settings.getRegionId().equals("") ||
                            !this.activity.settings.getRegionId().equals(jsonObject.getString("region_id"))) {
                        this.activity.settings.setIpChanged(true);
                    } else {
                        this.activity.settings.setIpChanged(false);
                    }
                    // Country, area and city are saved but play no part in the change check.
                    this.activity.settings.setIspId(jsonObject.getString("isp_id"));
                    this.activity.settings.setCountryId(jsonObject.getString("country_id"));
                    this.activity.settings.setAreaId(jsonObject.getString("area_id"));
                    this.activity.settings.setRegionId(jsonObject.getString("region_id"));
                    this.activity.settings.setCityId(jsonObject.getString("city_id"));
                }
            } catch (JSONException e) {
                // Parse errors are printed and fall through to the report below.
                e.printStackTrace();
            }
        }
        AppUtils2.reportDeviceInfo(this.activity, this.activity);
    }
}
