package cn.ellarex.util;

import android.app.Activity;

import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.UserDbAdapter;
import cn.ellarex.http.Api;
import cn.ellarex.http.Constant;
import cn.ellarex.http.HttpRequestUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销账号：服务器删除账号后退出登录并关闭页面
 */
public class DeleteAccountDelegate {

    private final Activity activity;

    public DeleteAccountDelegate(Activity activity) {
        this.activity = activity;
    }

    public void deleteAccount() {
        RequestParams params = new RequestParams();
        UsersPo user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            params.put("userid", user.getId());
            params.put("username", user.getUsername());
        }
        HttpRequestUtils.post(Constant.DELETE_ACCOUNT, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject json = new JSONObject(content);
                    if ("200".equals(json.optString("state"))) {
                        logout();
                        ToastUtil.show("账号已注销");
                        activity.finish();
                    } else {
                        ToastUtil.show(json.optString("message"));
                    }
                } catch (JSONException e) {
                    ToastUtil.show("注销失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    private void logout() {
        Api api = new Api();
        api.clearPushDevice();
        UserDbAdapter helper = new UserDbAdapter(activity.getApplicationContext());
        helper.open();
        helper.deleteDiary();
        helper.closeclose();
        SharedPreferencesUtil prefs = new SharedPreferencesUtil();
        prefs.saveLoginType(activity.getApplicationContext(), SharedPreferencesUtil.QUIT);
        prefs.saveSession("");
        prefs.saveUserid(activity.getApplicationContext(), "");
        UserManager.getInstance().logout();
        api.unbundlingMachine();
        HttpRequestUtils.initClient();
    }
}
