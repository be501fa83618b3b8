/*
 * Shows an about screen with the app version and four agreement links, and, only for a logged-in
 * user, buttons to delete the account or log out. onCreate does all the wiring. It builds the link
 * text with Spanny, where each span opens its page through ProtocolUtils, and it reads the login
 * state once from GetUser. Logging out clears push registration, the local diary table, the saved
 * login type, session and user id, and the UserManager state, then calls unbundlingMachine,
 * re-creates the HTTP client and closes the screen. Deleting the account goes through a
 * confirmation dialog whose confirm callback hands the work to DeleteAccountDelegate.
 */
package cn.ellarex.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.data.UserDbAdapter;
import cn.ellarex.http.Api;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.util.DeleteAccountDelegate;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.ProtocolUtils;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.util.UserManager;
import cn.ellarex.view.DeleteAccountDialog;

import com.binaryfork.spanny.Spanny;
import com.ecook.control.DIManager;

import java.text.SimpleDateFormat;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    private TextView mTvAppVersion;
    private TextView mTvProtocol;
    private ProtocolUtils mProtocolUtils;
    private TextView mTvDeleteAccount;
    private DeleteAccountDialog mDeleteAccountDialog;
    /**
     * Created in onCreate and used only from the confirm callback of the delete dialog.
     */
    private DeleteAccountDelegate mDeleteAccountDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        tvTitle.setText("关于我们");

        mDeleteAccountDelegate = new DeleteAccountDelegate(this);
        mProtocolUtils = ProtocolUtils.getInstance(getApplicationContext());
        mTvAppVersion = findViewById(R.id.tv_app_version);
        mTvProtocol = findViewById(R.id.tv_protocol);
        mTvDeleteAccount = findViewById(R.id.mTvDeleteAccount);
        DIManager.getInstance().bindView(this, mTvAppVersion);

        // When no package info is available, the version reads as just "v".
        String appVersion = String.format("v%s", MyApplication.getPackageInfo() != null ?
                MyApplication.getPackageInfo().versionName : "");
        mTvAppVersion.setText(appVersion);

        SpannableStringBuilder spanString
                = new Spanny()
                .append("用户协议", new ForegroundColorSpan(Color.BLACK), new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        mProtocolUtils.startUserProtocolActivity(AboutActivity.this);
                    }
                }).append("\n")
                .append("隐私协议", new ForegroundColorSpan(Color.BLACK), new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        mProtocolUtils.startPrivacyProtocolActivity(AboutActivity.this);
                    }
                }).append("\n")
                .append("《第三方SDK类服务商目录》", new ForegroundColorSpan(Color.BLACK), new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        mProtocolUtils.startThirdPartSdkListActivity(AboutActivity.this);
                    }
                })
                .append("\n")
                .append("《个人信息清单》", new ForegroundColorSpan(Color.BLACK), new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        mProtocolUtils.startUserInfoListActivity(AboutActivity.this);
                    }
                });
        // Without a LinkMovementMethod the ClickableSpans would still be drawn in black but would
        // not react to taps.
        mTvProtocol.setMovementMethod(new LinkMovementMethod());
        mTvProtocol.setText(spanString);

        Api api = new Api();
        GetUser getUser = new GetUser(this);
        boolean islogin = getUser.isLogin();
        // Login state is read only here, so both account buttons keep the visibility they had when
        // the screen was created.
        mTvDeleteAccount.setVisibility(islogin ? View.VISIBLE : View.GONE);
        findViewById(R.id.mTvLogOutAccount).setVisibility(islogin ? View.VISIBLE : View.GONE);
        mTvDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(getApplicationContext(), "page_more_logoff_click");
                deleteAccount();
            }
        });
        findViewById(R.id.mTvLogOutAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackHelper.track(getApplicationContext(), "page_more_logout_click");
                api.clearPushDevice();
                // The diary rows are deleted between open and closeclose, so the database is open
                // only for the deletion.
                UserDbAdapter helper = new UserDbAdapter(getApplicationContext());
                helper.open();
                helper.deleteDiary();
                helper.closeclose();
                SharedPreferencesUtil prefs = new SharedPreferencesUtil();
                prefs.saveLoginType(getApplicationContext(), prefs.QUIT);
                // The session and user id are emptied before UserManager.logout and before the
                // HTTP client is re-created by initClient.
                prefs.saveSession("");
                prefs.saveUserid(getApplicationContext(), "");
                UserManager.getInstance().logout();
                api.unbundlingMachine();
                HttpRequestUtils.initClient();
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private String dateFormat(SimpleDateFormat simpleDateFormat, long date) {
        // A date of 0 or less gives "--". A positive millisecond timestamp is formatted with the
        // given pattern.
        return date > 0 ? simpleDateFormat.format(date) : "--";
    }


    private void deleteAccount() {
        // The dialog and its callback are built on the first tap and reused on later taps, so the
        // callback is registered only once.
        if (mDeleteAccountDialog == null) {
            mDeleteAccountDialog = new DeleteAccountDialog(this);
            mDeleteAccountDialog.setOnResultCallback(new DeleteAccountDialog.OnResultCallback() {
                @Override
                public void onConfirm() {
                    mDeleteAccountDelegate.deleteAccount();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        mDeleteAccountDialog.show();
    }
}
