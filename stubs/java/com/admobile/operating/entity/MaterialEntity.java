// Stand-in for the operating (promotion) SDK's material: a picture and where a tap leads.
package com.admobile.operating.entity;

public class MaterialEntity {

    private String imageUrl;
    private String skipType;
    private String skipLinks;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getSkipLinks() {
        return skipLinks;
    }
}
