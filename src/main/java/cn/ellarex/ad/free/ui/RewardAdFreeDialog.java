/*
 * Two-step dialog that walks the user through unlocking the search ad-free privilege and then the
 * global one by watching rewarded videos. The State enum holds each step's texts and which views
 * are visible. watchFunction, the ad listener and checkDismiss change state, and refreshData
 * redraws the views from it. Closing after the first step opens RewardAdFreeActivity. dismiss
 * clears the in-progress flag, the animation, the loading dialog and the ad.
 */
package cn.ellarex.ad.free.ui;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.ellarex.R;
import cn.ellarex.ad.free.AdFreeData;
import cn.ellarex.ad.free.AdFreeManager;
import cn.ellarex.ad.free.listener.SimpleRewardVodAdListener;
import cn.ellarex.widget.BaseDialog;
import cn.ellarex.widget.dialog.DefaultLoadingDialog;

public class RewardAdFreeDialog extends BaseDialog {

    /**
     * Constructor arguments in order: icon visible, tip text, button label, home and recipe info
     * visible, unlock text visible.
     */
    public enum State {

        /**
         * Only the two watch states show the unlock text, and refreshData pulses the button only
         * in those two states.
         */
        SEARCH_AD_FREE(false, "看视频 30s解锁免广告特权", "观看解锁", false, true),
        SEARCH_AD_FREE_FAILED(false, "服务器繁忙，请重试", "重试", false, false),
        SEARCH_AD_FREE_SUCCESS(true, "恭喜获得搜索页免广告特权", "确定", false, false),
        GLOBAL_AD_FREE(false, "再看视频 30s解锁所有页面免贴片广告特权", "观看解锁", false, true),
        GLOBAL_AD_FREE_FAILED(false, "服务器繁忙，请重试", "重试", false, false),
        GLOBAL_AD_FREE_SUCCESS(false, "解锁其余所有页面免贴片广告特权", "确定", true, false);

        boolean iconVisible, infoVisible, unlockVisible;
        String tip, watch;

        State(boolean iconVisible, String tip, String watch, boolean infoVisible, boolean unlockVisible) {
            this.iconVisible = iconVisible;
            this.tip = tip;
            this.watch = watch;
            this.infoVisible = infoVisible;
            this.unlockVisible = unlockVisible;
        }

    }

    private Activity activity;

    private ImageView ivFreeAd;
    private TextView tvTip;
    private View llHome, llRecipe;
    private TextView tvUnlock;
    private TextView tvWatch;
    private ADSuyiRewardVodAd rewardVodAd;
    /**
     * Every dialog instance begins at the search step.
     */
    private State state = State.SEARCH_AD_FREE;
    private DefaultLoadingDialog loadingDialog;
    private AnimatorSet animatorSet;

    public RewardAdFreeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setView(R.layout.dialog_reward_ad_free)
                .gravity(Gravity.CENTER)
                .width(mDisplayTool.getwScreen() - mDisplayTool.dip2px(80.0))
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCanceled(false)
                .setCanceledOnTouchOutsideSelf(false);
    }

    @Override
    protected void initView() {
        ivFreeAd = (ImageView) getView(R.id.ivFreeAd);
        tvTip = (TextView) getView(R.id.tvTip);
        tvWatch = (TextView) getView(R.id.tvWatch);
        tvUnlock = (TextView) getView(R.id.tvUnlock);
        llHome = getView(R.id.llHome);
        llRecipe = getView(R.id.llRecipe);
        getView(R.id.ivClose).setOnClickListener(v -> checkDismiss());
        tvWatch.setOnClickListener(v -> watchFunction());
        refreshData();
        // The flag is set once the views are built and cleared in dismiss.
        AdFreeManager.getInstance().setFreeAdRequesting(true);
    }

    @Override
    public void dismiss() {
        // checkDismiss also ends here, so this one method does the cleanup for closing through
        // ivClose or the final button.
        AdFreeManager.getInstance().cancelAnim(animatorSet);
        AdFreeManager.getInstance().setFreeAdRequesting(false);
        dismissLoadingDialog();
        releaseRewardAd();
        super.dismiss();
    }

    private void refreshData() {
        // Any Throwable while updating views is printed and swallowed, so the dialog may stay
        // partly updated instead of crashing.
        try {
            AdFreeData adFreeData = AdFreeManager.getInstance().getAdFreeData();
            ivFreeAd.setVisibility(state.iconVisible ? View.VISIBLE : View.GONE);
            tvTip.setText(state.tip);
            tvWatch.setText(state.watch);
            llHome.setVisibility(state.infoVisible ? View.VISIBLE : View.GONE);
            llRecipe.setVisibility(state.infoVisible ? View.VISIBLE : View.GONE);
            tvUnlock.setVisibility(state.unlockVisible ? View.VISIBLE : View.GONE);
            // The unlock text is set even when tvUnlock is hidden.
            tvUnlock.setText(adFreeData.getUnlockFormatTxt());
            // The old animation is always cancelled. A new one with the values 1, 1.05, 1, 0.95,
            // 0.99 starts only in the two watch states.
            AdFreeManager.getInstance().cancelAnim(animatorSet);
            if (State.SEARCH_AD_FREE == state || State.GLOBAL_AD_FREE == state) {
                animatorSet = AdFreeManager.getInstance().startAnim(tvWatch, 1f, 1.05f, 1f, 0.95f, 0.99f);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * After search success the button moves to the global step without a video, and after global
     * success it closes. In every other state, including both failed ones, it loads a new ad.
     */
    private void watchFunction() {
        if (State.SEARCH_AD_FREE_SUCCESS == state) {
            state = State.GLOBAL_AD_FREE;
            refreshData();
        } else if (State.GLOBAL_AD_FREE_SUCCESS == state) {
            checkDismiss();
        } else {
            requestRewardAd();
        }
    }

    private void requestRewardAd() {
        releaseRewardAd();
        rewardVodAd = new ADSuyiRewardVodAd(activity);
        rewardVodAd.setListener(new SimpleRewardVodAdListener() {
            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adInfo) {
                dismissLoadingDialog();
                if (activity != null && !activity.isFinishing()) {
                    ADSuyiAdUtil.showRewardVodAdConvenient(activity, adInfo);
                }
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adInfo) {
                // A reward in GLOBAL_AD_FREE or its failed state completes the global step. Any
                // other state is handled as the search step.
                if (State.GLOBAL_AD_FREE == state || State.GLOBAL_AD_FREE_FAILED == state) {
                    state = State.GLOBAL_AD_FREE_SUCCESS;
                    AdFreeManager.getInstance().refreshGlobalIBFreeTime();
                } else {
                    state = State.SEARCH_AD_FREE_SUCCESS;
                    AdFreeManager.getInstance().refreshSearchIBFreeTime();
                }
                refreshData();
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                dismissLoadingDialog();
                // Failure changes state only from the two watch states. In a failed state the
                // retry label stays as it is.
                if (State.GLOBAL_AD_FREE == state) {
                    state = State.GLOBAL_AD_FREE_FAILED;
                    refreshData();
                } else if (State.SEARCH_AD_FREE == state) {
                    state = State.SEARCH_AD_FREE_FAILED;
                    refreshData();
                }
            }
        });
        showLoadingDialog();
        rewardVodAd.loadAd("YOUR_REWARD_AD_POS_ID");
    }

    /**
     * Closing during the search step or its failure only dismisses. From any later state it also
     * opens RewardAdFreeActivity while the host activity is alive.
     */
    private void checkDismiss() {
        if (State.SEARCH_AD_FREE != state &&
                State.SEARCH_AD_FREE_FAILED != state) {
            if (activity != null && !activity.isFinishing()) {
                activity.startActivity(new Intent(activity, RewardAdFreeActivity.class));
            }
        }
        dismiss();
    }

    private void releaseRewardAd() {
        if (rewardVodAd != null) {
            rewardVodAd.release();
            rewardVodAd = null;
        }
    }

    private void showLoadingDialog() {
        // The old loading dialog is dismissed and nulled first, so the check below always builds a
        // fresh one. If the activity is finishing, nothing is shown.
        dismissLoadingDialog();
        if (loadingDialog == null && activity != null && !activity.isFinishing()) {
            loadingDialog = new DefaultLoadingDialog(activity);
            loadingDialog.setCanceled(false)
                    .setCanceledOnTouchOutsideSelf(false)
                    .setDimAmount(0);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Nulling the field lets showLoadingDialog build a new dialog next time. With no dialog
     * showing, this does nothing.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
