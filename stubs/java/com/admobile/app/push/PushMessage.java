// Stand-in for the push SDK's message: the custom action (a link) that a notification carries.
package com.admobile.app.push;

public class PushMessage {

    private final String custom;

    public PushMessage(String custom) {
        this.custom = custom;
    }

    public String getCustom() {
        return custom;
    }
}
