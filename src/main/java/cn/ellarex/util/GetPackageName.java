/*
 * Returns the version name cached in MySystemParams, which is null until its init runs.
 */
package cn.ellarex.util;

public class GetPackageName {

    public String getVersionName() {
        return MySystemParams.getInstance().versionName;
    }
}
