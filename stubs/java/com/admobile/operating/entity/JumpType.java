// Stand-in for the operating (promotion) SDK's skip types.
package com.admobile.operating.entity;

public enum JumpType {
    DEEPLINK("deeplink"),
    WEB("web");

    private final String type;

    JumpType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
