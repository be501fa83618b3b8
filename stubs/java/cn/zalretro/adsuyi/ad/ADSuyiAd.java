// Stand-in for the ADSuyi ad SDK: an ad, run through the Mintegral adapter's loader.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

public abstract class ADSuyiAd<A extends ADSuyiAd<A, L>, L> {

    private final Activity activity;
    private final ADSuyiAdapterLoader<A, L> loader;
    private L listener;
    private boolean released;

    private final LifecycleEventObserver observer;

    protected ADSuyiAd(Activity activity, ADSuyiAdapterLoader<A, L> loader) {
        this.activity = activity;
        this.loader = loader;
        observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                loader.onResumed();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                loader.onPaused();
            }
        };
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(observer);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public boolean isReleased() {
        return released;
    }

    @SuppressWarnings("unchecked")
    public void loadAd(String posId) {
        loader.loadAd((A) this, new ADSuyiAdapterParams(posId, new ADSuyiPlatformPosId(posId)), listener);
    }

    public void release() {
        released = true;
        listener = null;
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().removeObserver(observer);
        }
        loader.release();
    }
}
