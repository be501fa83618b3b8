/*
 * Asks the server to delete the logged-in user's account. When the reply's state is "200", it
 * clicks the screen's own log-out button, so the usual log-out steps run.
 */
package cn.ellarex.util;

import android.app.Activity;

import cn.ellarex.R;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.http.Constant;
import cn.ellarex.http.HttpRequestUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销账号：服务器删除账号后，按关于页的退出登录流程退出并关闭页面
 */
public class DeleteAccountDelegate {

    private final Activity activity;

    public DeleteAccountDelegate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Expects a logged-in user, because the user's id and name are read without a null check.
     */
    public void deleteAccount() {
        UsersPo user = UserManager.getInstance().getUserInfo();
        RequestParams params = new RequestParams();
        params.put("userid", user.getId());
        params.put("username", user.getUsername());
        HttpRequestUtils.post(Constant.DELETE_ACCOUNT, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject json = new JSONObject(content);
                    ToastUtil.show(json.optString("message"));
                    // The server's message is shown whatever the state is. Only a "200" state
                    // clicks mTvLogOutAccount, so that view must exist in the host activity's
                    // layout.
                    if ("200".equals(json.optString("state"))) {
                        activity.findViewById(R.id.mTvLogOutAccount).performClick();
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
}
