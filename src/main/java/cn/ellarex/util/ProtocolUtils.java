package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开协议与清单的网页
 */
public class ProtocolUtils {

    private static final ProtocolUtils INSTANCE = new ProtocolUtils();

    public static ProtocolUtils getInstance(Context context) {
        return INSTANCE;
    }

    public void startUserProtocolActivity(Activity activity) {
        open(activity, "user");
    }

    public void startPrivacyProtocolActivity(Activity activity) {
        open(activity, "privacy");
    }

    public void startThirdPartSdkListActivity(Activity activity) {
        open(activity, "sdk");
    }

    public void startUserInfoListActivity(Activity activity) {
        open(activity, "info");
    }

    private void open(Activity activity, String page) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/html/" + page + ".html")));
    }
}
