/*
 * Callback for a game-detail request that parses the JSON reply, stores the game detail in the
 * static GameDetailActivity.gameDetail and then asks the manager to connect with the description
 * and connect info held since construction. Empty replies, non-zero codes and parse failures end
 * in a NetErrorToaster instead.
 */
package cn.tellanor.client.utils;

import cn.tellanor.client.activities.GameDetailActivity;
import cn.tellanor.client.entity.GameDetailEntity;

import com.tellanor.clientcore.GlsNotify.GlsConnectGSInfo;
import com.tellanor.clientcore.GsConnect;
import com.tellanor.clientcore.GlsNotify;

import org.json.JSONException;
import org.json.JSONObject;

class GameDetailResponseHandler
    implements StringCallback2
{
	final LineUpManager manager;
	final GsConnect.Description description;
	final GlsNotify.GlsConnectGSInfo connectGSInfo;
	
    GameDetailResponseHandler(LineUpManager lineUpManager, GsConnect.Description description, GlsNotify.GlsConnectGSInfo connectGSInfo)
    {
        manager = lineUpManager;
        this.description = description;
        this.connectGSInfo = connectGSInfo;
    }
    
    @Override
    public void onResult(String response)
    {
        // A null reply, the literal text "null" or an empty string all give code 998.
        if(response != null && !"null".equals(response) && !"".equals(response)) {
        	try {
        		JSONObject jsonObject = new JSONObject(response);
        		int ret = jsonObject.getInt("ret");
        		switch(ret){
        			case 0:
        			    JSONObject json = jsonObject.getJSONObject("game");
		        		GameDetailActivity.gameDetail = com.alibaba.fastjson.JSON.parseObject(json.toString(), GameDetailEntity.class);
		        		// Only on success are the stored description and connect info handed on,
		        		// so a failed reply never starts a connection.
		        		manager.startConnectGs(description, connectGSInfo);
        				break;
        			default:
        				new NetErrorToaster(manager.context , ret , jsonObject.getString("msg"));
        				
        		}
            } catch (JSONException e) {
            	// Malformed text or a missing ret, game or msg key lands here with code 997; for
            	// example {"ret":3} reaches the default branch, fails on msg and ends here.
            	new NetErrorToaster(manager.context , 997);
                e.printStackTrace();
            }
        } else {
        	new NetErrorToaster(manager.context , 998);
        }
    }
}
