/*
 * Shows a short toast from the application context, so no activity is needed.
 */
package cn.ellarex.util;

import android.widget.Toast;

import cn.ellarex.MyApplication;

public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
