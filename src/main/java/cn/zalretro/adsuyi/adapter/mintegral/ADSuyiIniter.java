/*
 * Starts the MBridge SDK with an app id and records success in a static flag, which stays false
 * until the success callback arrives. A failure is only logged.
 */
package cn.zalretro.adsuyi.adapter.mintegral;

import android.content.Context;
import android.util.Log;

import com.mbridge.msdk.out.MBridgeSDK;

public class ADSuyiIniter {

    public static boolean mintegralInitFinished = false;

    public static void init(Context context, String appId) {
        MBridgeSDK.init(context, appId, new MBridgeSDK.InitListener() {
            @Override
            public void onInitSuccess() {
                mintegralInitFinished = true;
            }

            @Override
            public void onInitFail(String errorMsg) {
                Log.e("ADSuyiIniter", errorMsg);
            }
        });
    }
}
