/*
 * Lists the three ad-free grant kinds with their display titles. Each kind maps to one timestamp
 * of the shared AdFreeData and answers whether it was ever granted and whether its 24-hour window
 * has passed.
 */
package cn.ellarex.ad.free;

/**
 * 免广告类型
 */
public enum AdFreeType {
    /**
     * 搜索页贴片广告免广告
     */
    SEARCH_IB("免搜索页广告"),
    /**
     * 全局贴片广告免广告
     */
    GLOBAL_IB("免所有贴片广告"),
    /**
     * 全局开屏广告免广告
     */
    SPLASH_AD("免开屏广告"),
    ;
    public final String title;

    AdFreeType(String title){
        this.title = title;

    }

    public boolean isHasFree(){
        AdFreeData adFreeData = AdFreeManager.getInstance().getAdFreeData();
        switch (this){
            case SPLASH_AD:{
                return adFreeData.splashFreeTime>0;
            }

            case GLOBAL_IB:{
                return adFreeData.globalIBFreeTime>0;
            }

            // SEARCH_IB is handled here.
            default:{
                return adFreeData.searchIBFreeTime>0;
            }

        }

    }

    /**
     * A kind that was never granted also counts as expired, since its timestamp of 0 is long past.
     */
    public boolean isExpire(){
        AdFreeData adFreeData = AdFreeManager.getInstance().getAdFreeData();
        switch (this){
            case SPLASH_AD:{
                return !adFreeData.isSplashFree();
            }

            case GLOBAL_IB:{
                return !adFreeData.isGlobalIBFree();
            }

            default:{
                return !adFreeData.isSearchIBFree();
            }

        }

    }

}
