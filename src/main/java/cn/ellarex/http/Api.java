package cn.ellarex.http;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 推送与设备绑定相关请求
 */
public class Api {

    /**
     * 清除登录用户的推送授权手机信息
     */
    public void clearPushDevice() {
        HttpRequestUtils.post(Constant.CLEARPUSHDEVICE, new RequestParams(), new AsyncHttpResponseHandler());
    }

    /**
     * 解除本机与用户的绑定，不再接收该用户的推送消息
     */
    public void unbundlingMachine() {
        HttpRequestUtils.post(Constant.CLEAR_PUSH_MESSAGE, new RequestParams(), new AsyncHttpResponseHandler());
    }
}
