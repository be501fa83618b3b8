/*
 * Full-screen list that lets the user unlock each of three ad-free privileges by watching a
 * rewarded video. initData marks a request as in progress in AdFreeManager, shows the unlock text
 * and fills the adapter with the three types. Each row's button starts requestRewardAd only while
 * that type is expired. On reward, the matching free time is refreshed, and resetAnim picks the
 * first expired row to pulse and rebinds every row. onDestroy clears the in-progress flag, cancels
 * the animation and releases the ad.
 */
package cn.ellarex.ad.free.ui;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.ellarex.R;
import cn.ellarex.ad.free.AdFreeManager;
import cn.ellarex.ad.free.AdFreeType;
import cn.ellarex.ad.free.listener.SimpleRewardVodAdListener;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class RewardAdFreeActivity extends BaseActivity {

    private TextView tvPlayNum;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<AdFreeType, AdFreeViewHolder> adapter;
    private ADSuyiRewardVodAd rewardVodAd;
    private AnimatorSet animatorSet;
    /**
     * Adapter position of the row whose button pulses. -1 means no row, and it never equals a
     * bound position.
     */
    private int needAnimPosition = -1;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_reward_ad_free;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvPlayNum = findViewById(R.id.tvPlayNum);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        // The flag stays set for the whole life of this screen and is cleared again in onDestroy.
        AdFreeManager.getInstance().setFreeAdRequesting(true);
        tvPlayNum.setText(AdFreeManager.getInstance().getAdFreeData().getUnlockFormatTxt());
        adapter = new BaseQuickAdapter<AdFreeType, AdFreeViewHolder>(R.layout.item_free_ad) {

            @Override
            protected void convert(AdFreeViewHolder helper, AdFreeType item) {
                // isExpire picks the button label, colour and background, and enables the click.
                // tvExpire shows only when item.isHasFree() and isExpire are both true.
                boolean isExpire = item.isExpire();
                boolean hasFree = item.isHasFree();
                helper.setText(R.id.tvTitle, item.title)
                        .setText(R.id.tvFunction, isExpire ? "领取" : "已获得")
                        .setTextColor(R.id.tvFunction, isExpire ? 0xffffffff : 0xffff721e)
                        .setVisible(R.id.tvExpire, hasFree && isExpire);
                helper.getView(R.id.tvFunction).setBackgroundResource(
                        isExpire ? R.drawable.shape_free_dark_orange_radius24 : R.drawable.shape_free_orange_radius24
                );
                // The listener is reassigned on every bind and captures this bind's isExpire, so a
                // recycled view never keeps an older row's state.
                helper.getView(R.id.tvFunction).setOnClickListener(v -> {
                    if (isExpire) {
                        requestRewardAd(item);
                    }
                });
                View view = helper.getView(R.id.tvFunction);
                view.clearAnimation();
                int adapterPosition = helper.getBindingAdapterPosition();
                // Only one AnimatorSet is held, so the previous one is cancelled before a new one
                // starts on this view. Rebinding the same row cancels and restarts it.
                if (needAnimPosition == adapterPosition) {
                    AdFreeManager.getInstance().cancelAnim(animatorSet);
                    animatorSet = AdFreeManager.getInstance().startAnim(view);
                }
            }

        };
        recyclerView.setAdapter(adapter);
        List<AdFreeType> data = new ArrayList<>();
        data.add(AdFreeType.SEARCH_IB);
        data.add(AdFreeType.GLOBAL_IB);
        data.add(AdFreeType.SPLASH_AD);
        adapter.setNewData(data);
        // Chooses the first row to pulse now that the data is set.
        resetAnim();
    }

    @Override
    protected void onDestroy() {
        AdFreeManager.getInstance().cancelAnim(animatorSet);
        AdFreeManager.getInstance().setFreeAdRequesting(false);
        releaseRewardAd();
        super.onDestroy();
    }

    private void requestRewardAd(AdFreeType item) {
        // Any earlier ad is released first, so at most one rewardVodAd is live at a time.
        releaseRewardAd();
        rewardVodAd = new ADSuyiRewardVodAd(this);
        rewardVodAd.setListener(new SimpleRewardVodAdListener() {
            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo adInfo) {
                dismissLoadingDialog();
                // The ad is shown only while this activity, its host, is not finishing.
                if (!isFinishing()) {
                    ADSuyiAdUtil.showRewardVodAdConvenient(
                            RewardAdFreeActivity.this, adInfo);
                }
            }

            @Override
            public void onReward(ADSuyiRewardVodAdInfo adInfo) {
                // item is the row tapped when the request began, and each of the three types
                // refreshes its own free time.
                switch (item) {
                    case SEARCH_IB:
                        AdFreeManager.getInstance().refreshSearchIBFreeTime();
                        break;
                    case GLOBAL_IB:
                        AdFreeManager.getInstance().refreshGlobalIBFreeTime();
                        break;
                    case SPLASH_AD:
                        AdFreeManager.getInstance().refreshSplashFreeTime();
                        break;
                }
                ToastUtil.show("成功获取" + item.title + "特权");
                // Rebinding after the refresh shows the new state and moves the pulse to the next
                // expired row, or to none.
                resetAnim();
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                dismissLoadingDialog();
                ToastUtil.show("服务器繁忙，请稍后尝试");
            }
        });
        // The loading dialog stays up until onAdReceive or onAdFailed hides it.
        showLoadingDialog(false, false);
        rewardVodAd.loadAd("YOUR_REWARD_AD_POS_ID");
    }

    private void releaseRewardAd() {
        if (rewardVodAd != null) {
            rewardVodAd.release();
            rewardVodAd = null;
        }
    }

    /**
     * For example, with SEARCH_IB claimed but GLOBAL_IB and SPLASH_AD expired, needAnimPosition
     * becomes 1. If no type is expired, it stays -1 and no row pulses.
     */
    private void resetAnim() {
        needAnimPosition = -1;
        List<AdFreeType> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            boolean isExpire = data.get(i).isExpire();
            if (needAnimPosition == -1 && isExpire) {
                needAnimPosition = i;
                break;
            }
        }
        // The running animation stops here, and convert restarts it on the chosen row during the
        // full rebind.
        AdFreeManager.getInstance().cancelAnim(animatorSet);
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty subclass used as the adapter's holder type.
     */
    public static class AdFreeViewHolder extends BaseViewHolder {
        public AdFreeViewHolder(View view) {
            super(view);
        }
    }

}
