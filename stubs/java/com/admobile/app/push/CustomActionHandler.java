// Stand-in for the push SDK's handler of a tapped notification that carries a custom action.
package com.admobile.app.push;

import android.content.Context;

public interface CustomActionHandler {

    void dealWithCustomAction(Context context, PushMessage message);
}
