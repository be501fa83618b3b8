/*
 * Registers the app id with the WeChat open SDK through a single shared instance, using the
 * application context.
 */
package cn.ellarex.util;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxManager {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static final WxManager instance = new WxManager();

    public static WxManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true).registerApp(APP_ID);
    }
}
