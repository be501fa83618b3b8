/*
 * Opens agreement and list pages in whatever app handles web links. The user and privacy agreement
 * links come from the privacy SDK's config. The other two pages are built from a fixed base plus
 * the page name.
 */
package cn.ellarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.admobile.XCSUPrivacySDK;

/**
 * 打开协议与清单的网页
 */
public class ProtocolUtils {

    private static final ProtocolUtils INSTANCE = new ProtocolUtils();

    public static ProtocolUtils getInstance(Context context) {
        return INSTANCE;
    }

    public void startUserProtocolActivity(Activity activity) {
        view(activity, XCSUPrivacySDK.getConfig().getUserProtocolLink());
    }

    public void startPrivacyProtocolActivity(Activity activity) {
        view(activity, XCSUPrivacySDK.getConfig().getPrivacyProtocolLink());
    }

    public void startThirdPartSdkListActivity(Activity activity) {
        open(activity, "sdk");
    }

    public void startUserInfoListActivity(Activity activity) {
        open(activity, "info");
    }

    /**
     * For example, page "sdk" gives the fixed base followed by sdk.html.
     */
    private void open(Activity activity, String page) {
        view(activity, "https://app.example/html/" + page + ".html");
    }

    /**
     * The intent has no new-task flag, so it is started from an Activity. If no app can open the
     * link, startActivity throws ActivityNotFoundException to the caller.
     */
    private void view(Activity activity, String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
