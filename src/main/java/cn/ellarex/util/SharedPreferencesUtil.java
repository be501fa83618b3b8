/*
 * Stores agreement consent, the session string, the login type and the user id in the user_info
 * preferences file. The consent and session methods use the application context; the others use
 * the context passed in.
 */
package cn.ellarex.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ellarex.MyApplication;

/**
 * Agreement, session and login state of the user.
 */
public class SharedPreferencesUtil {

    /**
     * Login type values written by saveLoginType. getLoginType returns QUIT when no type has been
     * saved.
     */
    public static final int QUIT = 0;
    public static final int PASSWORD = 1;
    public static final int PHONE = 2;

    private static final String NAME = "user_info";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveProtocolAgree(boolean agree) {
        prefs(MyApplication.getContext()).edit().putBoolean("protocol_agree", agree).apply();
    }

    public boolean getProtocolAgree() {
        return prefs(MyApplication.getContext()).getBoolean("protocol_agree", false);
    }

    public String getSession() {
        // A missing session reads as an empty string, not null.
        return prefs(MyApplication.getContext()).getString("session", "");
    }

    public void saveSession(String session) {
        prefs(MyApplication.getContext()).edit().putString("session", session).apply();
    }

    public int getLoginType(Context context) {
        return prefs(context).getInt("login_type", QUIT);
    }

    public void saveLoginType(Context context, int type) {
        prefs(context).edit().putInt("login_type", type).apply();
    }

    public void saveUserid(Context context, String userid) {
        prefs(context).edit().putString("userid", userid).apply();
    }
}
