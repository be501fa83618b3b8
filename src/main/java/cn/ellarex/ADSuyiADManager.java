/*
 * Holds the app's ad configuration and small helpers around the ADSuyi SDK: a master switch,
 * placement id strings with paired index numbers, and checks against the user's ad-free data. The
 * show checks build on each other: isShowAd reads adSwitch, isShowSplashAd and isShowGlobalIBAd
 * add flags from AdFreeManager, and isShowSearchIBAd builds on isShowGlobalIBAd. Native express
 * ads go through renderNativeExpressAd, which attaches a logging video listener and then adds and
 * renders the ad view. closeNativeAd releases an ad and removes its adapter row. detailVisitList
 * is static state shared across calls, counting distinct detail titles to decide when an
 * interstitial is due.
 */
package cn.ellarex;

import android.util.Log;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;
import cn.ellarex.ad.free.AdFreeManager;
import cn.ellarex.bean.BaseSuyiNativeAdData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ADSuyiADManager {
    /**
     * Log tag for every video callback message written by setVideoListener.
     */
    public static final String TAG = "ADSuyi_Log";

    public static final String ADPlatform = "";
    public static final boolean NATIVE_AD_PLAY_WITH_MUTE = true;

    public static final String AdSuyiAppid = "YOUR_ADSUYI_APP_ID";

    // 已访问过的详情页，用于决定插屏展示时机
    private static List<String> detailVisitList = new ArrayList<>();

    /**
     * Master switch read by isShowAd and so by every show check and by getMaskIndex. It starts
     * false, so each check returns false and getMaskIndex returns -1 until something sets it true.
     */
    public static boolean adSwitch = false;

    /**
     * Parses configs as a JSON object and returns its experiment_variable value. optString gives
     * an empty string when the key is absent. Any Throwable from parsing is printed and also
     * yields an empty string, so callers never see an exception.
     */
    public static String getExperimentVariable(String configs) {
        try {
            JSONObject jsonObject = new JSONObject(configs);
            return jsonObject.optString("experiment_variable");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isShowAd(){
        return adSwitch;
    }

    public static final String SPLASH_POSID        = "2f70dd3a623f48369b";  //开屏
    public static final String REWARDVOD_POSID_LIST_MASK    = "0e1ea9df6d9508d874"; // 激励视频 列表遮罩
    public static final String REWARDVOD_POSID_FREE_AD    = "ae18b2fe7814e3d3fc";//激励视频 免广告
    /**
     * Alias for the free-ad reward video id, so code using the generic name loads that same
     * placement.
     */
    public static final String REWARDVOD_POSID = REWARDVOD_POSID_FREE_AD;

    public static final String INTERSTITIAL_POSID_NEW = "eddf5cfc68887d76c8";//新插屏

    public static final String INTERSTITIAL_POSID_SCREEN_ON = "7909caedfebd858af1";
    public static final int INTERSTITIAL_POSID_SCREEN_ON_INDEX = 2281;

    public static final String INTERSTITIAL_POSID_HOT_RESTART = "00b2eddcc53063f7e8";//热启插屏
    public static final int INTERSTITIAL_POSID_HOT_RESTART_INDEX = 2280;

    public static final String BANNER_POSID_DETAIL         = "17da1d12bc4b2e0d31";// 详细页 banner
    public static final String BANNER_POSID_KIND           = "3159f7f0b183d74b2d";// 分类列表页 banner
    public static final String BANNER_POSID_SERACH         = "0426c5e764c2cbb38e";// 搜索结果页 banner
    public static final String BANNER_POSID_SERACH_TAG     = "45ae3bb1cd5046b995";// 菜谱标签列表 banner
    public static final String BANNER_POSID_RECIPE_DETAIL_USER = "31d84e45a504beeb23";// 菜谱详细页+用户关注页 banner

    public static final String INTERSTITIAL_POSID_DETAIL = "6186bbdaf078ef155d";//菜谱详情页插屏
    public static final int INTERSTITIAL_POSID_DETAIL_INDEXT = 2278;


    public static final String INTERSTITIAL_POSID_DETAIL_COLLECT_BASKET = "9a5411c671f4e04e9d";// 菜谱详情页 收藏 和加入采购单 插屏
    public static final int INTERSTITIAL_POSID_DETAIL_COLLECT_BASKET_INDEXT = 2277;


    public static final int BANNER_POSID_RECIPE_DETAIL_INDEX = 7725;
    public static final int BANNER_POSID_KIND_INDEX = 7724;
    public static final int BANNER_POSID_DETAIL_INDEX = 7723;
    public static final int BANNER_POSID_SERACH_INDEX = 7721;

    public static final int INTERSTITIAL_POSID_SEARCH_RESULT_INDEX = 2279;// 搜索结果页插屏
    public static final String INTERSTITIAL_POSID_SEARCH_RESULT = "96da8da6d2459e52f2";

    public static final String NATIVE_POSID_HOME_PAGE      = "2cf0c1edcae3585804";// 首页
    public static final int NATIVE_POSID_HOME_PAGE_INDEX = 0;

    public static final String NATIVE_POSID_DETAIL_PAGE    = "f5b052bc30dd94e01c";// 菜谱详细页
    public static final int NATIVE_POSID_DETAIL_PAGE_INDEX = 1;

    public static final String NATIVE_POSID_MINE           = "ad5ece6755e252422d";// 我的页面
    public static final int NATIVE_POSID_MINE_INDEX = 2;

    public static final String NATIVE_POSID_COOKING_MODE   = "6dfcb36f4a47c5ea44";// 烹饪模式
    public static final int NATIVE_POSID_COOKING_MODE_INDEX = 3;

    /**
     * Uses the same id string as cooking mode but keeps its own index, 4, so the two can be told
     * apart by index.
     */
    public static final String NATIVE_POSID_MATERIAL_MODE  = "6dfcb36f4a47c5ea44";// 材料模式
    public static final int NATIVE_POSID_MATERIAL_MODE_INDEX = 4;

    /**
     * Reuses the home page id string, with its own index 5.
     */
    public static final String NATIVE_POSID_RECIPE_LIST     = "2cf0c1edcae3585804";// 菜谱列表
    public static final int NATIVE_POSID_RECIPE_LIST_INDEX = 5;

    public static final String NATIVE_POSID_ALBUM_PAGE      = "0063e646f653c9076a";// 专辑页面
    public static final String NATIVE_POSID_HOME_HOT         = "155ff13d1b1dc91b12";// 信息流 首页 推荐菜谱列表页面
    public static final int NATIVE_POSID_HOME_HOT_INDEX     = 6;


    public static final String NATIVE_POSID_JIA_CHANG_CAI_LIST     = "0063e646f653c9076a";
    public static final int NATIVE_POSID_JIA_CHANG_CAI_LIST_INDEX     = 2282;

    public static final String NATIVE_POSID_JIA_CHANG_CAI     = "571992f48816c3487c";
    public static final int NATIVE_POSID_JIA_CHANG_CAI_INDEX     = 2283;


    /**
     * True only when the switch is on and the ad-free data does not mark splash as free.
     */
    public static boolean isShowSplashAd(){
        return isShowAd() && !AdFreeManager.getInstance().getAdFreeData().isSplashFree();
    }

    public static boolean isShowGlobalIBAd(){
        return isShowAd() && !AdFreeManager.getInstance().getAdFreeData().isGlobalIBFree();
    }

    /**
     * Goes through isShowGlobalIBAd, so a global IB free flag also hides search IB ads. The search
     * flag alone hides only the search ones.
     */
    public static boolean isShowSearchIBAd(){
        return isShowGlobalIBAd() && !AdFreeManager.getInstance().getAdFreeData().isSearchIBFree();
    }

    /**
     * Returns the index unchanged while ads are on, else -1. For example, getMaskIndex(5) gives 5
     * with adSwitch true and -1 with adSwitch false.
     */
    public static int getMaskIndex(int index){
        return isShowAd()? index : -1;
    }

    /**
     * 判断是否需要展示插屏
     */
    public static boolean addDetailVisibleThenCheckIsNeedShowInterstitial(String title) {
        // A title already seen returns false and is not counted again, so revisiting a page never
        // triggers an interstitial.
        if (detailVisitList.contains(title)) {
            return false;
        }
        detailVisitList.add(title);
        // The list only grows, so this fires on every third distinct title. Distinct titles one
        // and two return false, the third (size 3) returns true, then sizes 4 and 5 return false
        // and size 6 returns true.
        if (detailVisitList.size() >= 3 && detailVisitList.size() % 3 == 0) {
            return true;
        }
        return false;
    }

    public static void setVideoListener(ADSuyiNativeAdInfo adInfo){
        // Non-video ads get no listener. Each callback only writes a debug log under TAG, and
        // onVideoError also appends the error's toString.
        if(adInfo.isVideo()){
            adInfo.setVideoListener(new ADSuyiNativeVideoListener() {
                @Override
                public void onVideoLoad(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d(TAG, "onVideoLoad.... ");
                }

                @Override
                public void onVideoStart(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d(TAG, "onVideoStart.... ");
                }

                @Override
                public void onVideoPause(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d(TAG, "onVideoPause.... ");
                }

                @Override
                public void onVideoComplete(ADSuyiNativeAdInfo nativeAdInfo) {
                    Log.d(TAG, "onVideoComplete.... ");
                }

                @Override
                public void onVideoError(ADSuyiNativeAdInfo nativeAdInfo, ADSuyiError adSuyiError) {
                    Log.d(TAG, "onVideoError.... " + adSuyiError.toString());
                }
            });
        }
    }


    public static void renderNativeExpressAd(ViewGroup adContainer, ADSuyiNativeAdInfo adSuyiNativeAdInfo){
        // Any instance that is not an express ad is ignored with no effect. Express ones are cast
        // and passed to the typed overload.
        if (adSuyiNativeAdInfo instanceof ADSuyiNativeExpressAdInfo) {
            renderNativeExpressAd(adContainer, (ADSuyiNativeExpressAdInfo) adSuyiNativeAdInfo);
        }
    }

    public static void renderNativeExpressAd(ViewGroup adContainer, ADSuyiNativeExpressAdInfo adSuyiNativeExpressAdInfo) {
                // A null container, a null ad or an ad the SDK reports as released ends the call
                // before anything is attached.
                if (adContainer == null
                        || adSuyiNativeExpressAdInfo == null
                        || ADSuyiAdUtil.adInfoIsRelease(adSuyiNativeExpressAdInfo)) {
                    return;
                }
                setVideoListener(adSuyiNativeExpressAdInfo);
                // The view is obtained for this same container and added to it through the SDK
                // util. render then runs on that container, so both steps must get the same
                // ViewGroup.
                ADSuyiViewUtil.addAdViewToAdContainer(adContainer, adSuyiNativeExpressAdInfo.getNativeExpressAdView(adContainer));
                adSuyiNativeExpressAdInfo.render(adContainer);
    }


    /**
     * Finds the adapter row whose item holds this exact ad instance (reference equality, not
     * equals), stopping at the first match.
     */
    public static <T extends BaseSuyiNativeAdData, R extends BaseViewHolder> void closeNativeAd(BaseQuickAdapter<T, R> adapter, ADSuyiNativeAdInfo adInfo) {
        try {
            if (adapter == null || adInfo == null) {
                return;
            }
            List<T> data = adapter.getData();
            int removeIndex = -1;
            for (int i = 0; i < data.size(); i++) {
                T item = data.get(i);
                if (item.getNativeAdInfo() == adInfo) {
                    removeIndex = i;
                    break;
                }
            }
            //调用release
            adInfo.release();
            // Guards against the -1 left when no row matched, so remove is only called with a
            // valid position.
            if(removeIndex >= 0 && removeIndex < data.size()){
                adapter.remove(removeIndex);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
