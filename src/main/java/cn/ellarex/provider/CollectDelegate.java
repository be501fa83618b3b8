/*
 * Uploads recipes that were collected locally to the server, and removes each one from the local
 * cache once the server confirms it.
 */
package cn.ellarex.provider;

import android.app.Activity;

import cn.ellarex.http.Constant;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.util.DataCacheManager;
import cn.ellarex.util.UserManager;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectDelegate {

    private final Activity activity;

    public CollectDelegate(Activity activity) {
        this.activity = activity;
    }

    public void reportLocalCollectToServer() {
        // Does nothing when no user is logged in, so the local collects stay in place.
        if (!UserManager.getInstance().isLogin()) return;
        for (SpecialRecipePo recipe : DataCacheManager.getInstance().getLocalCollects()) {
            RequestParams params = new RequestParams();
            params.put("recipeid", recipe.getId());
            // Sends one request per recipe; the requests are independent, so some may succeed
            // while others fail.
            HttpRequestUtils.post(activity, Constant.ADD_COLLECTIONV2, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    try {
                        // Only a state of "200" counts as success. Any other state, or a failed
                        // request, keeps the recipe cached so a later call sends it again; parse
                        // errors are only logged.
                        if ("200".equals(new JSONObject(content).optString("state"))) {
                            DataCacheManager.getInstance().removeLocalCollect(recipe.getId());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
