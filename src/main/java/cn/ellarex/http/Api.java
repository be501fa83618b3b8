/*
 * Sends two push-related POST requests with empty parameters and a handler that does nothing with
 * the reply, so callers get no result back.
 */
package cn.ellarex.http;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class Api {

    /** 清除推送授权手机信息 */
    public void clearPushDevice() {
        HttpRequestUtils.post(Constant.CLEARPUSHDEVICE, new RequestParams(), new AsyncHttpResponseHandler());
    }

    /** 本机不再接收该用户的推送消息 */
    public void unbundlingMachine() {
        HttpRequestUtils.post(Constant.CLEAR_PUSH_MESSAGE, new RequestParams(), new AsyncHttpResponseHandler());
    }
}
