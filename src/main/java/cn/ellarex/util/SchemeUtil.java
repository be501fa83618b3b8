package cn.ellarex.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.admobile.app.push.PushMessage;

/** Opens links (deep links, web pages) with whatever app handles them; a link nothing opens is ignored. */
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

    /** Opens the link that a push message carries. */
    public static void umengPushScheme(PushMessage message, Context context) {
        schemeJump(context, message.getCustom());
    }
}
