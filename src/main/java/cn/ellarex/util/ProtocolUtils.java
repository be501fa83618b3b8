package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 协议页面
 */
public class ProtocolUtils {

    private static final String BASE_URL = "https://app.example/html/";
    private static ProtocolUtils sInstance;
    private final Context context;

    private ProtocolUtils(Context context) {
        this.context = context;
    }

    public static synchronized ProtocolUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ProtocolUtils(context.getApplicationContext());
        }
        return sInstance;
    }

    public void startUserProtocolActivity(Activity activity) {
        open(activity, "user_protocol.html");
    }

    public void startPrivacyProtocolActivity(Activity activity) {
        open(activity, "privacy_protocol.html");
    }

    public void startThirdPartSdkListActivity(Activity activity) {
        open(activity, "third_sdk_list.html");
    }

    public void startUserInfoListActivity(Activity activity) {
        open(activity, "user_info_list.html");
    }

    private void open(Activity activity, String page) {
        Uri uri = Uri.parse(BASE_URL + page + "?appid=" + context.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
