/*
 * Singleton that owns the ad-free state. It loads the state lazily as JSON from shared preferences
 * through Gson and writes it back after each change. Each refresh method stamps one grant time,
 * raises the counters by random amounts, persists the result, then notifies the registered
 * listeners. It also chooses the dialog or the activity entry point, strips feed ad rows from an
 * adapter, and runs pulse animations. The requesting flag is read by the restart ad code to hold
 * back ads. None of its state is synchronized apart from getInstance.
 */
package cn.ellarex.ad.free;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.ellarex.ad.free.listener.OnAdFreeListener;
import cn.ellarex.ad.free.ui.RewardAdFreeActivity;
import cn.ellarex.ad.free.ui.RewardAdFreeDialog;
import cn.ellarex.util.SPUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 免广告工具类
 */
public class AdFreeManager{
    private static AdFreeManager instance = null;
    private static final String SP_AD_FREE_DATA = "adFreeData";

    public static synchronized AdFreeManager getInstance(){
        if(instance==null){
            instance = new AdFreeManager();

        }
        return instance;

    }

    private final Gson gson;
    private AdFreeData adFreeData;

    private final Random random;

    private final List<OnAdFreeListener> onAdFreeListenerList;

    private AdFreeManager(){
        gson = new Gson();
        random = new Random();
        onAdFreeListenerList = new ArrayList<>();
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is called once per change.
     */
    public void register(OnAdFreeListener onAdFreeListener){
        if(onAdFreeListener !=null && !onAdFreeListenerList.contains(onAdFreeListener)){
            onAdFreeListenerList.add(onAdFreeListener);

        }
    }

    public void unregister(OnAdFreeListener onAdFreeListener){
        if(onAdFreeListener !=null){
            onAdFreeListenerList.remove(onAdFreeListener);

        }
    }


    public void startFreeAd(Activity activity){
        if(activity==null||activity.isFinishing()){
            return;
        }

        // A user with no grant yet sees the dialog, while anyone with a grant, even an expired
        // one, gets the full screen.
        if(!getAdFreeData().isHasFreed()){
            RewardAdFreeDialog rewardAdFreeDialog = new RewardAdFreeDialog(activity);
            rewardAdFreeDialog.show();

        }else{
            activity.startActivity(new Intent(activity, RewardAdFreeActivity.class));

        }

    }

    /**
     * Removes matching rows in place from the adapter's own list. Example: types [A,B,B,C] with B
     * removed become [A,B,C] at i=1, then i steps back and the B now at 1 is removed, leaving
     * [A,C]. Any failure, such as an unmodifiable list, is printed and the adapter is left
     * unrefreshed.
     */
    public void removeInformationAd(BaseMultiItemQuickAdapter<? extends MultiItemEntity, ? extends BaseViewHolder> multiItemQuickAdapter, int type){
        if(multiItemQuickAdapter!= null){
            try{
                List<? extends MultiItemEntity> dataList = multiItemQuickAdapter.getData();
                for(int i = 0; i< dataList.size(); i++){
                    if(dataList.get(i).getItemType() == type){
                        dataList.remove(i);
                        i--;
                    }
                }

                multiItemQuickAdapter.notifyDataSetChanged();

            }catch (Throwable e){
                e.printStackTrace();

            }
        }
    }

    public AnimatorSet startAnim(View view){
        // The default pulse runs 1 to 1.2, back to 1, down to 0.8 and ends at 0.95.
        return startAnim(view, 1f, 1.2f, 1f, 0.8f, 0.95f);
    }


    /**
     * Scales both axes together with a 700 ms cycle repeated forever, so it runs until cancelAnim
     * is called. A failure returns null, which the pause, resume and cancel helpers accept.
     */
    public AnimatorSet startAnim(View view, float... values){
        AnimatorSet animatorSet = null;
        try{
            ObjectAnimator s1 = ObjectAnimator.ofFloat(view, "scaleX", values);
            s1.setRepeatCount(ObjectAnimator.INFINITE);
            ObjectAnimator s2 = ObjectAnimator.ofFloat(view, "scaleY", values);
            s2.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(700);
            animatorSet.playTogether(s1, s2);
            animatorSet.start();

        }catch (Throwable e){
            e.printStackTrace();
            return null;

        }

        return animatorSet;
    }


    public void pauseAnim(AnimatorSet animatorSet){
        if(animatorSet!=null&&animatorSet.isRunning()){
           try {
               animatorSet.pause();

           }catch (Throwable e){
               e.printStackTrace();

           }
        }



    }

    public void resumeAnim(AnimatorSet animatorSet){
        if(animatorSet!=null&&animatorSet.isPaused()){
            try {
                animatorSet.resume();

            }catch (Throwable e){
                e.printStackTrace();

            }
        }

    }

    public void cancelAnim(AnimatorSet animatorSet){
        if(animatorSet!=null){
            try {
                animatorSet.cancel();

            }catch (Throwable e){
                e.printStackTrace();

            }
        }

    }

    /**
     * Set from outside while a reward ad for ad-free is being requested. While it is true, the
     * restart ad code neither arms nor shows interstitials.
     */
    private boolean freeAdRequesting = false;
    /**
     * 免广告的广告是否正在请求中
     */
    public boolean isFreeAdRequesting() {
        return freeAdRequesting;
    }

    public void setFreeAdRequesting(boolean freeAdRequesting) {
        this.freeAdRequesting = freeAdRequesting;
    }

    /**
     * The state is loaded once and then cached. If nothing is stored or parsing fails, a fresh
     * object gets random counters of 30000 to 39999 and 100000 to 149999 and is saved at once, so
     * the numbers stay the same on later launches.
     */
    public AdFreeData getAdFreeData(){
        if(adFreeData ==null){
            try {
                String adFreeDataTxt = SPUtil.getString(SP_AD_FREE_DATA);
                if(adFreeDataTxt!=null){
                    adFreeData = gson.fromJson(adFreeDataTxt, AdFreeData.class);
                }

            }catch (Throwable e){
                e.printStackTrace();
            }
        }

        if(adFreeData ==null){
            adFreeData = new AdFreeData(random.nextInt(10000)+30000, random.nextInt(50000)+100000);
            refreshAdFreeData();
        }

        return adFreeData;

    }


    /**
     * 刷新搜索贴片广告免广告
     */
    public void refreshSearchIBFreeTime(){
        getAdFreeData().searchIBFreeTime = System.currentTimeMillis();
        // Each unlock adds 0 to 99 unlocks and 0 to 999 participants.
        getAdFreeData().unlockNum += random.nextInt(100);
        getAdFreeData().playNum += random.nextInt(1000);
        refreshAdFreeData();

        // Listeners run after the state is saved, the specific callback before the generic one. A
        // listener that registers or unregisters during this loop makes the iterator throw
        // ConcurrentModificationException.
        for(OnAdFreeListener onAdFreeListener : onAdFreeListenerList){
            onAdFreeListener.onSearchIBAdFree();
            onAdFreeListener.onAdFreeChanged();
        }

    }

    /**
     * 刷新全局贴片广告免广告
     */
    public void refreshGlobalIBFreeTime(){
        getAdFreeData().globalIBFreeTime = System.currentTimeMillis();
        getAdFreeData().unlockNum += random.nextInt(100);
        getAdFreeData().playNum += random.nextInt(1000);
        refreshAdFreeData();

        for(OnAdFreeListener onAdFreeListener : onAdFreeListenerList){
            onAdFreeListener.onGlobalIbAdFree();
            onAdFreeListener.onAdFreeChanged();
        }

    }

    /**
     * 刷新开屏广告免广告
     */
    public void refreshSplashFreeTime(){
        getAdFreeData().splashFreeTime = System.currentTimeMillis();
        getAdFreeData().unlockNum += random.nextInt(100);
        getAdFreeData().playNum += random.nextInt(1000);
        refreshAdFreeData();

        for(OnAdFreeListener onAdFreeListener : onAdFreeListenerList){
            onAdFreeListener.onSplashAdFree();
            onAdFreeListener.onAdFreeChanged();
        }

    }


    private void refreshAdFreeData(){
        // Nothing is written until the state has been loaded or created.
        if(adFreeData!=null){
            try{
                String adFreeDataTxt = gson.toJson(adFreeData);
                SPUtil.putString(SP_AD_FREE_DATA, adFreeDataTxt);

            }catch (Throwable e){
                e.printStackTrace();
            }
        }

    }

}
