// Stand-in for the Mintegral ad SDK: init succeeds at once for any app id.
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;

public class MBridgeSDK {

    public interface InitListener {
        void onInitSuccess();

        void onInitFail(String errorMsg);
    }

    public static void init(Context context, String appId, InitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onInitFail("appId is empty");
        } else {
            listener.onInitSuccess();
        }
    }
}
