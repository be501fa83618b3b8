package cn.ellarex.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.admobile.app.push.PushMessage;

/**
 * Opens links (deep links, web pages) with whatever app handles them.
 */
public class SchemeUtil {

    public static void schemeJump(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the link that a tapped push notification carries.
     */
    public static void umengPushScheme(PushMessage message, Context context) {
        schemeJump(context, message.getCustom());
    }
}
