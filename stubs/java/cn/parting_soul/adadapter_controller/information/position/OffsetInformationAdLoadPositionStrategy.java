// Stand-in for the ad controller: an information ad after every adOffset items from the last ad.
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
    @SuppressWarnings("unchecked")
    protected void finishLoadAd(T bean) {
        int insertPos = Math.min(lastAdPos + adOffset * loadAdCount + 1, mDataSource.size());
        if (bean != null && mOnInformationAdLoadCallback instanceof OnInformationAdLoadEachInsertCallback) {
            ((OnInformationAdLoadEachInsertCallback<T>) mOnInformationAdLoadCallback).onAdManualInsert(insertPos, bean);
        } else if (bean != null) {
            mDataSource.add(insertPos, bean);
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
