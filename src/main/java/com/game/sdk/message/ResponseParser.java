/*
 * Chooses a ResponseFactory parser by a numeric response type: 101 for pay, 102 for purchase query
 * and 103 for login.
 */
package com.game.sdk.message;

import com.transfer.task.Task;

/**
 * 负责响应的解析的解析工作，解析完成之后，将解析结果封装到一个Task返回给上层使用者，
 * 上层使用者可以通过对Task的属性进行访问来获取响应相关的详细信息
 *
 */
public final class ResponseParser {
    /**
     * 解析响应,并将解析的出来的信息以数据项的形式存在实例中
     *
     * @param type 响应的类型
     * @param response 响应的json文本
     * @return 解析结果，类型未知时为null
     */
    public static Task parseResponse(int type, String response) {
        Task resp = null;
        switch (type) {
            case 101:
                resp = ResponseFactory.parsePayResponse(response);
                break;
            case 102:
                resp = ResponseFactory.parsePurchaseResponse(response);
                break;
            case 103:
                // There is no default case, so any other type, such as 100, returns null without
                // parsing the response.
                resp = ResponseFactory.parseLoginResponse(response);
        }
        return resp;
    }
}
