/*
 * Parses one server JSON reply into a Task subclass. Each parser reads errorcode and errormsg into
 * the task's code and message. Only when errorcode is 0 does it read the reply's extra fields into
 * setters named for unrelated file or text data.
 */
package com.game.sdk.message;

import com.transfer.task.DownloadTask;
import com.transfer.task.TextTask;
import com.transfer.task.Task;
import com.transfer.task.UploadTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseFactory {
    /**
     * 支付的响应的解析
     */
    public static Task parsePayResponse(String json) {

        // purchase_id goes into the title and callback_url into the description.
        TextTask resp = new TextTask();
        try {
            JSONObject objResp = new JSONObject(json);
            int errCode = objResp.getInt("errorcode");
            String errMsg = objResp.getString("errormsg");
            resp.setCode(errCode);
            resp.setMessage(errMsg);
            // If errorcode is not 0, purchase_id and callback_url are never read, so the reply may
            // omit them.
            if (errCode == 0) {
                String purchase_id = objResp.getString("purchase_id");
                String callback_url = objResp.getString("callback_url");
                resp.setTitle(purchase_id);
                resp.setDescription(callback_url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * 登录的响应的解析
     */
    public static Task parseLoginResponse(String json) {
        UploadTask resp = new UploadTask();
        try {
            JSONObject objResp = new JSONObject(json);
            int errCode = objResp.getInt("errorcode");
            String errMsg = objResp.getString("errormsg");
            resp.setCode(errCode);
            resp.setMessage(errMsg);
            if (errCode == 0) {
                String user_token = objResp.getString("user_token");
                String user_id = objResp.getString("user_id");
                int state = objResp.getInt("state");
                // user_token is stored as the file name, user_id as the file URL and state as the
                // file size.
                resp.setFileName(user_token);
                resp.setFileUrl(user_id);
                resp.setFileSize(state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * 查询购买信息的回复
     */
    public static Task parsePurchaseResponse(String json) {
        DownloadTask resp = new DownloadTask();
        try {
            JSONObject objResp = new JSONObject(json);
            int errCode = objResp.getInt("errorcode");
            String errMsg = objResp.getString("errormsg");
            resp.setCode(errCode);
            resp.setMessage(errMsg);
            if (errCode == 0) {
                String purchase_id = objResp.getString("purchase_id");
                int purchase_state = objResp.getInt("purchase_state");
                // purchase_id is stored as the save path and purchase_state as the block size.
                resp.setSavePath(purchase_id);
                resp.setBlockSize(purchase_state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }
}
