/*
 * Abstract callback base whose four ad-free hooks all default to empty bodies.
 */
package cn.ellarex.ad.free.listener;

public abstract class OnAdFreeListener {

    public void onAdFreeChanged(){}

    public void onSplashAdFree(){}

    public void onGlobalIbAdFree() {}

    public void onSearchIBAdFree() {}

}
