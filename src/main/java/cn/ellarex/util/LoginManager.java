/*
 * Starts the login activity from the given activity, with no extras.
 */
package cn.ellarex.util;

import android.app.Activity;
import android.content.Intent;

import cn.ellarex.ui.activities.LoginActivity;

public class LoginManager {

    public static void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
