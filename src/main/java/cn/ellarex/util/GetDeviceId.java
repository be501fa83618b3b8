/*
 * Returns the device id cached in MySystemParams, which is null until its init runs.
 */
package cn.ellarex.util;

public class GetDeviceId {

    public static String getId() {
        return MySystemParams.getInstance().deviceId;
    }
}
