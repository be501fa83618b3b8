// Stand-in for the push SDK's registration callback.
package com.admobile.app.push;

public interface UmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
