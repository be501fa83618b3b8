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

    private final String userid;
    private final String username;
    private final Context context;

    public Synchronous(String userid, String username, Context context) {
        this.userid = userid;
        this.username = username;
        this.context = context;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        params.put("userid", userid);
        params.put("username", username);
        HttpRequestUtils.post(context, Constant.CHECKMACHINEBYUSER, params, new AsyncHttpResponseHandler());
    }
}
