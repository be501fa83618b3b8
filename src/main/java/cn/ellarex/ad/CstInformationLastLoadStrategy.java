/*
 * Loads one feed ad per request and gives it to the caller to place, rather than inserting it into
 * the list itself. loadAd lets the base class take the data source and then starts the ad load.
 * The result arrives in finishLoadAd, which passes any ad to the callback and then asks for a UI
 * refresh.
 */
package cn.ellarex.ad;

import android.app.Activity;

import cn.parting_soul.adadapter_controller.information.AdTypeBean;
import cn.parting_soul.adadapter_controller.information.position.BaseInformationAdLoadPositionStrategy;
import cn.parting_soul.adadapter_controller.information.position.OnInformationAdLoadCallback;

import java.util.List;

/** 每次加载一条信息流广告，由调用方自己放 */
public final class CstInformationLastLoadStrategy<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy<T> {

    private CstInformationLastLoadStrategy(Builder<T> builder) {
        super(builder);
    }

    @Override
    public void loadAd(List<T> dataSource) {
        super.loadAd(dataSource);
        mInformationAdStrategy.loadAd();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void finishLoadAd(T bean) {
        // A null bean means no ad was obtained. The cast below requires the registered callback to
        // implement OnCstInformationCallback, or it throws ClassCastException.
        if (bean != null) {
            ((OnCstInformationCallback<T>) mOnInformationAdLoadCallback).onAdManualInsert(bean);
        }
        // Runs whether or not an ad came back, so the list is redrawn after a failure too.
        mOnInformationAdLoadCallback.onRenderUI();
    }

    public interface OnCstInformationCallback<T> extends OnInformationAdLoadCallback {
        void onAdManualInsert(T data);
    }

    public static class Builder<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy.BaseBuilder<T, Builder<T>> {

        public Builder(Activity activity, Class<? extends T> aClass) {
            super(activity, aClass);
        }

        @Override
        public CstInformationLastLoadStrategy<T> build() {
            return new CstInformationLastLoadStrategy<>(this);
        }
    }
}
