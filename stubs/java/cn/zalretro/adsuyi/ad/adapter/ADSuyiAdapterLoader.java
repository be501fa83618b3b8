// Stand-in for the ADSuyi ad SDK: what a platform adapter's loader offers the host.
package cn.zalretro.adsuyi.ad.adapter;

public interface ADSuyiAdapterLoader<T, L> {

    void loadAd(T ad, ADSuyiAdapterParams params, L listener);

    void onResumed();

    void onPaused();

    void release();
}
