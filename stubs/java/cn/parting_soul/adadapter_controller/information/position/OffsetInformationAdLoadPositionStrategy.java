// Stand-in for the ad controller: puts an information ad after every adOffset list items, counted
// from the last ad (initially at initLastPos), with no cap on the number of ads.
package cn.parting_soul.adadapter_controller.information.position;

import android.app.Activity;
import android.view.View;

import cn.parting_soul.adadapter_controller.information.AdTypeBean;

import java.util.List;

public final class OffsetInformationAdLoadPositionStrategy<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy<T> {
    private final int adOffset;
    private final int initLastAdPos;
    private int lastAdPos;
    private int loadAdCount;

    private OffsetInformationAdLoadPositionStrategy(Builder<T> builder) {
        super(builder);
        adOffset = builder.adOffset;
        initLastAdPos = builder.initLastAdPos;
        lastAdPos = initLastAdPos;
    }

    @Override
    public void resetConfig() {
        super.resetConfig();
        loadAdCount = 0;
        lastAdPos = initLastAdPos;
    }

    @Override
    protected void doAdClose(View view) {
        super.doAdClose(view);
        lastAdPos--;
    }

    @Override
    public void loadAd(List<T> dataSource) {
        super.loadAd(dataSource);
        loadAdCount = (mDataSource.size() - 1 - lastAdPos) / adOffset;
        for (int i = 0; i < loadAdCount; i++) {
            mInformationAdStrategy.loadAd();
        }
        if (loadAdCount <= 0) {
            finishLoadAd(null);
        }
    }

    @Override
    public void refreshLastAdItemPosition() {
        lastAdPos = findLastAdItemPosition();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void finishLoadAd(T bean) {
        // Ads arrive while the count goes down, so they are placed from the back to the front.
        int insertPos = lastAdPos + adOffset * loadAdCount + 1;
        if (bean != null) {
            if (mOnInformationAdLoadCallback instanceof OnInformationAdLoadEachInsertCallback) {
                ((OnInformationAdLoadEachInsertCallback<T>) mOnInformationAdLoadCallback)
                        .onAdManualInsert(Math.min(insertPos, mDataSource.size()), bean);
            } else {
                mDataSource.add(Math.min(insertPos, mDataSource.size()), bean);
            }
        }
        if (--loadAdCount <= 0) {
            if (mOnInformationAdLoadCallback != null) {
                mOnInformationAdLoadCallback.onRenderUI();
            }
            lastAdPos = findLastAdItemPosition();
            loadAdCount = 0;
        }
    }

    public static class Builder<T extends AdTypeBean> extends BaseBuilder<T, Builder<T>> {
        private int adOffset = 5;
        private int initLastAdPos = -1;

        public Builder(Activity activity, Class<? extends T> aClass) {
            super(activity, aClass);
        }

        public Builder<T> setAdOffset(int adOffset) {
            this.adOffset = adOffset;
            return this;
        }

        public Builder<T> setInitLastPos(int initLastPos) {
            this.initLastAdPos = initLastPos;
            return this;
        }

        @Override
        public OffsetInformationAdLoadPositionStrategy<T> build() {
            return new OffsetInformationAdLoadPositionStrategy<>(this);
        }
    }
}
