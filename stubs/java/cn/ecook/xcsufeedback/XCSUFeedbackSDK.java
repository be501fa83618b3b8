// Stand-in for the feedback SDK: holds its config and opens the feedback screen.
package cn.ecook.xcsufeedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.ecook.xcsufeedback.support.XCUSConfig;

public class XCSUFeedbackSDK {

    private static final XCSUFeedbackSDK INSTANCE = new XCSUFeedbackSDK();
    private XCUSConfig config;

    public static XCSUFeedbackSDK instance() {
        return INSTANCE;
    }

    public void init(Context context, XCUSConfig config) {
        this.config = config;
    }

    public XCUSConfig getConfig() {
        return config;
    }

    public static void openFeedBack(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class).putExtra("userId", userId));
    }
}
