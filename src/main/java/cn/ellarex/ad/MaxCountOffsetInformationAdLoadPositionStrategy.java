/*
 * Spreads feed ads through a list, one every AD_OFFSET items after the last ad position, with an
 * optional cap on ads per load. loadAd works out how many ads fit and requests each one. Every
 * result, or a null when none fit, returns through finishLoadAd, which inserts it and counts down
 * the pending loads. When the count reaches zero, the render callback fires and the last ad
 * position is found again. The Builder defaults are an offset of 5, a start position of -1 and a
 * cap of -1, which means no cap.
 */
package cn.ellarex.ad;

import android.app.Activity;
import android.view.View;

import cn.parting_soul.adadapter_controller.information.AdTypeBean;
import cn.parting_soul.adadapter_controller.information.position.BaseInformationAdLoadPositionStrategy;
import cn.parting_soul.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import java.util.List;
import java.util.Objects;

/**
 * 按固定间隔插入信息流广告
 * 可限制最多加载几条广告
 */
public final class MaxCountOffsetInformationAdLoadPositionStrategy<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy<T> {
	/**
	 * Must not be zero, since loadAd divides by it.
	 */
	private final int AD_OFFSET;
	private int initLastAdPos;
	private int lastAdPos;

	private int mLoadAdCount;
	private int maxLoadAdCount;


	private MaxCountOffsetInformationAdLoadPositionStrategy(Builder<T> builder) {
		super(builder);
		AD_OFFSET = builder.adOffset;
		initLastAdPos = builder.initLastAdPos;
		lastAdPos = initLastAdPos;
		maxLoadAdCount = builder.maxLoadAdCount;

	}

	@Override
	public void resetConfig() {
		super.resetConfig();
		mLoadAdCount = 0;
		lastAdPos = initLastAdPos;

	}

	@Override
	protected void doAdClose(View view) {
		super.doAdClose(view);
		// Closing an ad removes one row, so the last ad now sits one place earlier.
		lastAdPos--;

	}

	@Override
	public void loadAd(List<T> dataSource) {
		super.loadAd(dataSource);
		// Example: 12 items, lastAdPos -1 and an offset of 5 give (11 + 1) / 5 = 2 ads.
		int loadAdCount = (mDataSource.size()-1 - lastAdPos) / AD_OFFSET;
		if(maxLoadAdCount>0){
			loadAdCount = Math.min(maxLoadAdCount, loadAdCount);
		}
		mLoadAdCount = loadAdCount;
		for (int i = 0; i < loadAdCount; i++) {
			mInformationAdStrategy.loadAd();
		}
		// When nothing fits, a null result is passed on so the render callback still fires and the
		// position is refreshed.
		if(loadAdCount<=0){
			finishLoadAd(null);
		}

	}

	@Override
	public void refreshLastAdItemPosition() {
		lastAdPos = findLastAdItemPosition();

	}

	@Override
	protected void finishLoadAd(T bean) {
		Objects.requireNonNull(mDataSource);
		// The position uses the count of loads still pending. Example: with 2 pending, lastAdPos
		// -1 and an offset of 5, the first result goes to 10 and the second to 5. Filling the
		// later slot first keeps the earlier index unshifted.
		int insertPos = lastAdPos + AD_OFFSET * mLoadAdCount + 1;
		if(bean!=null){
			// A callback of this type inserts the ad itself, and the position it gets is clamped
			// to the list size.
			if(mOnInformationAdLoadCallback instanceof OnInformationAdLoadEachInsertCallback){
				((OnInformationAdLoadEachInsertCallback)mOnInformationAdLoadCallback).onAdManualInsert(Math.min(insertPos, mDataSource.size()), bean);

			}else{
				if(insertPos < mDataSource.size()){
					mDataSource.add(insertPos, bean);

				}else{
					mDataSource.add(bean);

				}
			}
		}

		--mLoadAdCount;
		if(mLoadAdCount<=0){
			if(mOnInformationAdLoadCallback !=null){
				mOnInformationAdLoadCallback.onRenderUI();
			}
			// Positions are found again from the list itself, because the inserts above moved
			// them.
			lastAdPos = findLastAdItemPosition();
			mLoadAdCount = 0;
		}

	}


	public static class Builder<T extends AdTypeBean> extends BaseInformationAdLoadPositionStrategy.BaseBuilder<T, Builder<T>> {
		private int adOffset = 5;
		private int initLastAdPos = -1;
		private int maxLoadAdCount = -1;


		public Builder(Activity activity, Class<? extends T> aClass) {
			super(activity, aClass);
		}

		public Builder<T> setAdOffset(int offset){
			adOffset = offset;
			return this;
		}

		public Builder<T> setInitLastPos(int initLastPos) {
			this.initLastAdPos = initLastPos;
			return this;
		}

		public Builder<T> setMaxLoadAdCount(int maxLoadAdCount) {
			this.maxLoadAdCount = maxLoadAdCount;
			return this;
		}

		@Override
		public MaxCountOffsetInformationAdLoadPositionStrategy<T> build() {
			return new MaxCountOffsetInformationAdLoadPositionStrategy<>(this);
		}
	}

}
