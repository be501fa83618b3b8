// Stand-in for the ADSuyi ad SDK: the package name it reports, which is the one the platform gives
// the app (the base context's, as the Application may override getPackageName()).
package cn.zalretro.adsuyi.util;

import android.content.Context;
import android.content.ContextWrapper;

public class SuyiPackageStrategy {

    public static String getSuyiPackageName(Context context) {
        Context base = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : context;
        return base.getPackageName();
    }
}
