/*
 * Hosts the search SDK's fragment and reacts to its EventBus events. A mask click starts the
 * ad-free flow, and each successful search updates the mask position on the fragment.
 */
package cn.ellarex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.free.AdFreeManager;
import cn.ellarex.event.SearchRecipeEvent;

import com.ecook.recipesearch.RecipeSearchFragment;
import com.ecook.recipesearch.RecipeSearchSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 搜索页：承载菜谱搜索sdk的搜索界面 */
public class NewSearchActivityV2 extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NewSearchActivityV2.class));
    }

    @Override
    protected int contentView() {
        return R.layout.activity_new_search_v2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flSearch, RecipeSearchSdk.getInstance().createSearchFragment())
                    .commit();
        }
    }

    @Override
    protected void initListener() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /** 点击搜索结果的遮罩：解锁搜索页免广告；每次搜索开始时按搜索页广告是否展示设置遮罩位置 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchRecipeEvent(SearchRecipeEvent event) {
        if (event == SearchRecipeEvent.MASK_CLICK) {
            AdFreeManager.getInstance().startFreeAd(this);
        } else if (event == SearchRecipeEvent.SEARCH_SUCCESS) {
            // The configured index goes through ADSuyiADManager.getMaskIndex when the search ad is
            // on; otherwise -1 is passed to the fragment.
            int maskIndex = RecipeSearchSdk.getInstance().getConfig().getMaskIndex();
            ((RecipeSearchFragment) getSupportFragmentManager().findFragmentById(R.id.flSearch))
                    .setMaskIndex(ADSuyiADManager.isShowSearchIBAd() ? ADSuyiADManager.getMaskIndex(maskIndex) : -1);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
