// Stand-in for the ADSuyi ad SDK: the base context's package name.
package cn.zalretro.adsuyi.util;

import android.content.Context;
import android.content.ContextWrapper;

public class SuyiPackageStrategy {

    public static String getSuyiPackageName(Context context) {
        Context base = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : context;
        return base.getPackageName();
    }
}
