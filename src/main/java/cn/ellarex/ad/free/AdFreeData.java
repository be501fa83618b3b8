/*
 * Holds the persisted ad-free state: three grant timestamps, two display counters, and the label
 * text and styling derived from them. A timestamp of 0 means that kind was never granted. Each
 * grant stays in force for 24 hours after its timestamp.
 */
package cn.ellarex.ad.free;

import android.graphics.Color;

import cn.ellarex.R;

/**
 * 免广告数据类
 */
public class AdFreeData {
    // 解锁人数
    public long unlockNum = 0;
    // 当前已有xx万人参与
    public long playNum = 0;
    /**
     * Milliseconds at which this kind was last unlocked, or 0 if it never was.
     */
    public long searchIBFreeTime = 0;
    public long globalIBFreeTime = 0;
    public long splashFreeTime = 0;

    public AdFreeData(long unlockNum, long playNum) {
        this.unlockNum = unlockNum;
        this.playNum = playNum;
    }

    public String getFreeTxt(){
        return isHasFreed() ? "免广告" : "移除广告";
    }

    public String getFreeTagTxt(){
        int notExpireCount = getNotExpireCount();
        // Example: two grants still in force and none expired give "2/3". Any expired grant shows
        // "已过期" instead.
        return !isHasFreed() ? "推荐" : hasExpire() ? "已过期" : notExpireCount+"/3";
    }

    public String getUnlockFormatTxt(){
        // Example: 35000 becomes "3.5". The decimal mark follows the default locale.
        return "已有"+String.format("%.1f",unlockNum/10000f)+"万人解锁";
    }

    public String getPlayFormatTxt(){
        return "已有"+String.format("%.1f",playNum/10000f)+"万人参与";
    }

    public int getFreeTagBackground(){
        // The light orange tag is used only once grants exist and every one of them has run out.
        return isHasFreed()&&isAllExpire() ? R.drawable.shape_free_orange_tag : R.drawable.shape_free_dark_orange_tag;
    }

    public int getFreeTagTextColor(){
        return isHasFreed()&&isAllExpire() ? 0xFFFF721E : Color.WHITE;
    }

    public boolean isHasFreed(){
        return searchIBFreeTime>0||globalIBFreeTime>0||splashFreeTime>0;
    }

    public boolean isAllExpire(){
        return getNotExpireCount()<=0;
    }

    public boolean hasExpire(){
        return splashFreeTime>0&&!isSplashFree() ||globalIBFreeTime>0&&!isGlobalIBFree()|| searchIBFreeTime>0&&!isSearchIBFree();
    }

    public int getNotExpireCount(){
        int result = 0;
        if(isSearchIBFree()){
            result++;
        }
        if(isGlobalIBFree()){
            result++;
        }
        if(isSplashFree()){
            result++;
        }
        return result;
    }

    private static final long ONE_DAY = 24*60*60*1000L;
    public boolean isSearchIBFree(){
        long nowTime = System.currentTimeMillis();
        // A never-granted timestamp of 0 is long past, so it counts as not free.
        return searchIBFreeTime+ONE_DAY>nowTime;
    }
    public boolean isGlobalIBFree(){
        long nowTime = System.currentTimeMillis();
        return globalIBFreeTime+ONE_DAY>nowTime;
    }
    public boolean isSplashFree(){
        long nowTime = System.currentTimeMillis();
        return splashFreeTime+ONE_DAY>nowTime;
    }

}
