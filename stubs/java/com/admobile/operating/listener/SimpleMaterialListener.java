// Stand-in for the operating (promotion) SDK's material listener; override what you need.
package com.admobile.operating.listener;

public class SimpleMaterialListener<T> {

    public void onSuccess(T material) {
    }

    public void onFailed(String message) {
    }

    public void onClick(T material) {
    }
}
