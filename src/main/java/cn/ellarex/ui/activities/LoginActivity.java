/*
 * Logs a user in with a phone number and a verification code. The send button posts the phone
 * alone to one endpoint, and the login button posts phone and code to another. Both go through
 * post, which checks the inputs first and then parses the JSON reply. A login reply with state
 * "200" passes its data object to onLogin, which replaces the stored user, saves the session,
 * login type and id, broadcasts LOGIN_ACTION and closes the screen.
 */
package cn.ellarex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.ellarex.R;
import cn.ellarex.data.DbOpenHelper;
import cn.ellarex.data.User;
import cn.ellarex.http.Constant;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.ToastUtil;
import cn.ellarex.util.UserManager;

import com.j256.ormlite.dao.Dao;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 手机号 + 验证码登录
 */
public class LoginActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        // tvTitle is assigned by BaseActivity.setContentView, so it can only be used after the
        // line above.
        tvTitle.setText(R.string.login_title);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.btn_send_code).setOnClickListener(v -> post(false));
        findViewById(R.id.btn_login).setOnClickListener(v -> post(true));
    }

    /** 获取验证码，或用验证码登录；空的输入只提示 */
    private void post(boolean login) {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Parsed as "phone empty, or logging in with an empty code". Sending a code needs only the
        // phone, so an empty code field blocks login but not the send.
        if (phone.isEmpty() || login && code.isEmpty()) {
            ToastUtil.show(phone.isEmpty() ? "请输入手机号" : "请输入验证码");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        if (login) {
            params.put("code", code);
        }
        HttpRequestUtils.post(login ? Constant.LOGIN_BY_MOBILE_AND_CODE : Constant.SEND_MOBILE_RSET_PASSWORD_CODE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject json = new JSONObject(content);
                    // Any reply to the send request shows only the server's message. So does a
                    // login reply whose state is not "200".
                    if (login && "200".equals(json.optString("state"))) {
                        onLogin(json.getJSONObject("data"));
                    } else {
                        ToastUtil.show(json.optString("message"));
                    }
                } catch (Exception e) {
                    // JSON parse errors end here with a generic toast, and so does any exception
                    // thrown by onLogin, such as a database failure.
                    ToastUtil.show("请求失败，请稍后重试");
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }

    /** 保存登录用户、session、登录方式和用户id，通知各页面刷新 */
    private void onLogin(JSONObject data) throws Exception {
        String userid = data.optString("id");
        Dao<User, Integer> userDao = DbOpenHelper.getsIntance(this).getUserDao();
        // Deletes every stored user row first, so the table then holds only the newly logged-in
        // user.
        userDao.deleteBuilder().delete();
        userDao.create(new User(userid, data.optString("username"), data.optString("password")));
        UserManager.getInstance().logout();
        SharedPreferencesUtil prefs = new SharedPreferencesUtil();
        prefs.saveSession(data.optString("session"));
        prefs.saveLoginType(this, SharedPreferencesUtil.PHONE);
        prefs.saveUserid(this, userid);
        // Lets other screens that listen for LOGIN_ACTION refresh for the new user.
        sendBroadcast(new Intent(Constant.LOGIN_ACTION));
        finish();
    }
}
