/*
 * A thread that posts a user's id and name to the machine-check endpoint. run only starts an
 * asynchronous post, and the reply goes to a plain AsyncHttpResponseHandler with no overrides.
 */
package cn.ellarex.util;

import android.content.Context;

import cn.ellarex.http.Constant;
import cn.ellarex.http.HttpRequestUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 云端同步：把一个本地用户和本机信息同步到服务器
 */
public class Synchronous extends Thread {

    private final RequestParams params = new RequestParams();
    private final Context context;

    /**
     * The parameters are fixed here, so each run posts the same user.
     */
    public Synchronous(String userid, String username, Context context) {
        params.put("userid", userid);
        params.put("username", username);
        this.context = context;
    }

    @Override
    public void run() {
        HttpRequestUtils.post(context, Constant.CHECKMACHINEBYUSER, params, new AsyncHttpResponseHandler());
    }
}
