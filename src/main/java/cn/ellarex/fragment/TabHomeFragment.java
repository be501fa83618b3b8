/*
 * Drives the home tab: a RecyclerView of recipe albums loaded page by page with a cursor, a header
 * with JiaChangCai, hot and newest recipe sections, and native ads placed into both the album list
 * and the hot list. initData builds the ad loaders first, starts the header requests, then
 * autoRefresh reaches onRefresh, which clears the cursor and loads the first page, while
 * onLoadMore fetches the next page after lastAlbumId. A page result either finishes the refresh
 * layout itself or hands off to the ad loader, whose onRenderUI finishes it later, so loadType and
 * isNoMoreData are kept in fields for that later call. The ad-free state from AdFreeManager sets
 * the free-ad labels and a tag animation that is paused or resumed on resume, pause and visibility
 * changes, and its listener strips ad items from both adapters.
 */
package cn.ellarex.fragment;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.CstInformationLastLoadStrategy;
import cn.ellarex.ad.free.AdFreeData;
import cn.ellarex.ad.free.AdFreeManager;
import cn.ellarex.ad.free.listener.OnAdFreeListener;
import cn.ellarex.adapter.HomeHotAdapter;
import cn.ellarex.adapter.TabHomeAdapter;
import cn.ellarex.api.HomeApi;
import cn.ellarex.api.JiaChangCaiRecipeApi;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.JiaChangCaiAlbum;
import cn.ellarex.bean.JiaChangCaiData;
import cn.ellarex.bean.RecipeAlbum;
import cn.ellarex.event.HomeScrollToTopEvent;
import cn.ellarex.model.Recipe;
import cn.ellarex.subscriber.JiaChangCaiAlbumTypeSubscriber;
import cn.ellarex.ui.NewSearchActivityV2;
import cn.ellarex.ui.activities.RecipeAlbumDetailActivity;
import cn.ellarex.widget.HomeHeaderView;
import cn.ellarex.widget.MySmartRefreshLayout;
import cn.parting_soul.adadapter_controller.information.position.OffsetInformationAdLoadPositionStrategy;
import cn.parting_soul.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import com.admobile.operating.listener.SimpleMaterialListener;
import com.admobile.operating.widget.OperatingMaterialView;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the search bar and both free-ad views, and as the refresh and
 * load-more listener of the refresh layout.
 */
public class TabHomeFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {

    private TextView tvFreeAd;
    private TextView tvFreeAdTag;
    private MySmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OperatingMaterialView operatingMaterialView;
    private HomeHeaderView homeHeaderView;
    private TabHomeAdapter tabHomeAdapter;
    /**
     * Paging cursor: empty for the first page, otherwise the id of the last album received, and
     * sent with every home-list request.
     */
    private String lastAlbumId = "";
    /**
     * Built in initInformationAdLoad, which initData runs before any list request, so the page
     * callback uses it without a null check.
     */
    private OffsetInformationAdLoadPositionStrategy<AdMultiItem<RecipeAlbum>> informationAdLoader;
    private CstInformationLastLoadStrategy<AdMultiItem<Recipe>> hotInformationAdLoader;
    /**
     * 0 for refresh, 1 for load-more; kept so onRenderUI and loadNativeAd, which run after the
     * request callback, finish the layout with the same type.
     */
    private int loadType = 0;
    /**
     * True when the latest page came back empty; passed as the last argument of
     * refreshLayout.finish.
     */
    private boolean isNoMoreData;
    /**
     * Animation on the free-ad tag, created in initData and cancelled in onDestroyView.
     */
    private AnimatorSet freeAdTagAnim;

    @Override
    protected int contentView() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvFreeAd = (TextView) findViewById(R.id.tvFreeAd);
        tvFreeAdTag = (TextView) findViewById(R.id.tvFreeAdTag);
        refreshLayout = (MySmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        operatingMaterialView = (OperatingMaterialView) findViewById(R.id.operatingMaterialView);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        tabHomeAdapter = new TabHomeAdapter(activity);
        recyclerView.setAdapter(tabHomeAdapter);

        homeHeaderView = new HomeHeaderView(activity);
        // The header holds the JiaChangCai, hot and newest sections that the header requests fill
        // in later.
        tabHomeAdapter.addHeaderView(homeHeaderView);
    }

    @Override
    protected void initListener() {
        // Needed for onHomeScrollToTopEvent to be delivered; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        findViewById(R.id.llSearch).setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        tabHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            AdMultiItem<RecipeAlbum> item = tabHomeAdapter.getItem(position);
            // A missing item or an item with no album, such as a position with nothing behind it,
            // opens nothing.
            if ( item == null || item.getItem() == null) {
                return;
            }
            RecipeAlbumDetailActivity.start(activity, item.getItem().getId());
        });

        tvFreeAd.setOnClickListener(this);
        tvFreeAdTag.setOnClickListener(this);

        // Same listener instance is unregistered in onDestroyView, so callbacks stop once the view
        // is gone.
        AdFreeManager.getInstance().register(onAdFreeListener);
    }

    @Override
    protected void initData() {
        initOperatingView();
        // Must come before the list and hot requests, because their callbacks use the loaders
        // these calls build.
        initInformationAdLoad();
        getJiaChangCaiRecipeData();
        getHotNewestRecipeData(HomeApi.TYPE_HOT_RECIPE);
        getHotNewestRecipeData(HomeApi.TYPE_NEWEST_RECIPE);

        // Shows the refresh header and ends in onRefresh, which loads the first page through
        // getHomeListData(0).
        refreshLayout.autoRefresh();

        refreshFreeAdUi();

        freeAdTagAnim = AdFreeManager.getInstance().startAnim(tvFreeAdTag);
        // Once the count reaches 3 or more, the tag animation is paused right after it starts;
        // below 3 it keeps running.
        if (AdFreeManager.getInstance().getAdFreeData().getNotExpireCount() >= 3) {
            AdFreeManager.getInstance().pauseAnim(freeAdTagAnim);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        AdFreeManager.getInstance().unregister(onAdFreeListener);
        AdFreeManager.getInstance().cancelAnim(freeAdTagAnim);
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }
        if (hotInformationAdLoader != null) {
            hotInformationAdLoader.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFreeAdUi();
        // Same threshold as initData: at 3 or more the tag stays paused, otherwise it resumes
        // after onPause paused it.
        if (AdFreeManager.getInstance().getAdFreeData().getNotExpireCount() >= 3) {
            AdFreeManager.getInstance().pauseAnim(freeAdTagAnim);
        } else {
            AdFreeManager.getInstance().resumeAnim(freeAdTagAnim);
        }
    }

    @Override
    public void onPause() {
        AdFreeManager.getInstance().pauseAnim(freeAdTagAnim);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshFreeAdUi();
            if (AdFreeManager.getInstance().getAdFreeData().getNotExpireCount() >= 3) {
                AdFreeManager.getInstance().pauseAnim(freeAdTagAnim);
            } else {
                AdFreeManager.getInstance().resumeAnim(freeAdTagAnim);
            }
        } else {
            // A hidden tab keeps its tag animation paused.
            AdFreeManager.getInstance().pauseAnim(freeAdTagAnim);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.llSearch == v.getId()) {
            NewSearchActivityV2.start(activity);
        } else if (R.id.tvFreeAd == v.getId()
                || R.id.tvFreeAdTag == v.getId()) {
            // Both the free-ad text and its tag start the same ad-free flow.
            AdFreeManager.getInstance().startFreeAd(activity);
        }
    }

    /**
     * Runs on the main thread because it moves the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeScrollToTopEvent(HomeScrollToTopEvent event) {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the current lastAlbumId, so it asks for the page after the last album shown.
        getHomeListData(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts again from the first page, not from the load-more cursor.
        lastAlbumId = "";
        getHomeListData(0);
    }

    private void initOperatingView() {
        operatingMaterialView.setAutoHide(true);
        operatingMaterialView.bindScrollWithAnim(recyclerView, 300);
        operatingMaterialView.render("buoy", getLifecycle(), new SimpleMaterialListener<>());
    }

    private void refreshFreeAdUi() {
        AdFreeData data = AdFreeManager.getInstance().getAdFreeData();
        tvFreeAd.setText(data.getFreeTxt());
        tvFreeAdTag.setText(data.getFreeTagTxt());
        tvFreeAdTag.setTextColor(data.getFreeTagTextColor());
        tvFreeAdTag.setBackgroundResource(data.getFreeTagBackground());
    }

    private void getHomeListData(int type) {
        this.loadType = type;
        // The type is captured by the callback, while loadType also keeps it for callbacks that
        // run after this one.
        HomeApi.getHomeData(lastAlbumId, new BaseSubscriber<List<RecipeAlbum>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<List<RecipeAlbum>> result) {
                List<RecipeAlbum> recipeAlbums;
                // A null payload is treated as an empty page, so it also ends paging as no more
                // data.
                if (result.getData() == null) {
                    recipeAlbums = new ArrayList<>();
                } else {
                    recipeAlbums = result.getData();
                }
                List data = AdMultiItem.createAdMultiItemList(recipeAlbums);
                // A refresh replaces the list and resets the ad loader so ad positions start
                // again; a load-more appends.
                if (type == 0) {
                    informationAdLoader.resetConfig();
                    tabHomeAdapter.setNewData(data);
                } else {
                    tabHomeAdapter.addData(data);
                }
                isNoMoreData = recipeAlbums.isEmpty();
                // An empty page finishes with success and no-more flags, keeps the old cursor and
                // skips the ad load.
                if (isNoMoreData) {
                    refreshLayout.finish(type, true, true);
                    return;
                }
                // The id of the last album received becomes the cursor sent with the next load-more.
                lastAlbumId = recipeAlbums.get(recipeAlbums.size() - 1).getId();
                // From here the layout is finished either in loadNativeAd or, when ads load, in
                // onRenderUI.
                loadNativeAd();
            }

            @Override
            public void onFailed(int code, String message) {
                // Failure finishes with both flags false; the cursor is untouched, so the next
                // load-more asks for the same page again.
                refreshLayout.finish(type, false, false);
            }
        });
    }

    private void loadNativeAd() {
        // The loader gets the whole adapter list; finishing the layout then waits for onRenderUI.
        if (ADSuyiADManager.isShowGlobalIBAd()) {
            informationAdLoader.loadAd(tabHomeAdapter.getData());
        } else {
            // With ads off, nothing else would finish the layout, so it is finished here.
            refreshLayout.finish(loadType, true, isNoMoreData);
        }
    }

    private void getJiaChangCaiRecipeData() {
        // Two independent requests fill different parts of the header, so their order of arrival
        // does not matter.
        JiaChangCaiRecipeApi.getAlbumTypeList(1, Integer.MAX_VALUE, new JiaChangCaiAlbumTypeSubscriber(getLifecycle(), JiaChangCaiRecipeApi.JIA_CHANG_CAI_ALBUM_ID) {
            @Override
            protected void onSuccess(JiaChangCaiAlbum data) {
                homeHeaderView.setJiaChangCaiAlbum(data);
            }
        });

        JiaChangCaiRecipeApi.getAlbumDetail(JiaChangCaiRecipeApi.JIA_CHANG_CAI_ALBUM_ID, 1, 10, new BaseSubscriber<JiaChangCaiData>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<JiaChangCaiData> result) {
                // A null payload passes a null list to the header.
                homeHeaderView.setJiaChangCaiList(result.getData() == null ? null : result.getData().getAlbumBos());
            }
        });
    }

    private void getHotNewestRecipeData(String type) {
        // Called once for hot and once for newest; the captured type decides which header section
        // the result fills.
        HomeApi.getRecommendRecipeListByType(type, "0", new BaseSubscriber<List<Recipe>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<List<Recipe>> result) {
                setHotNewestData(type, result.getData());
            }
        });
    }

    private void setHotNewestData(String type, List<Recipe> recipes) {
        // A null list becomes empty, so the header section is cleared.
        if (recipes == null) {
            recipes = new ArrayList<>();
        }
        if (HomeApi.TYPE_HOT_RECIPE.equals(type)) {
            homeHeaderView.setHotRecipeList(recipes);
            HomeHotAdapter hotAdapter = homeHeaderView.getHotAdapter();
            // Ads go into the hot list only when it holds more than 2 items: with 2 nothing loads,
            // with 3 the loader is reset and run.
            if (hotAdapter != null && hotAdapter.getData().size() > 2 && hotInformationAdLoader != null) {
                if (ADSuyiADManager.isShowGlobalIBAd()) {
                    hotInformationAdLoader.resetConfig();
                    hotInformationAdLoader.loadAd(hotAdapter.getData());
                }
            }
        } else {
            homeHeaderView.setNewestRecipeList(recipes);
        }
    }

    private void initInformationAdLoad() {
        // The empty anonymous subclass of AdMultiItem<Recipe> gives a class whose generic
        // superclass records the Recipe type argument.
        hotInformationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<Recipe>>(activity, new AdMultiItem<Recipe>(){}.getClass())
                .setAdIndex(ADSuyiADManager.NATIVE_POSID_HOME_HOT_INDEX)
                .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<Recipe>>() {
                    @Override
                    public void onRenderUI() {
                        // 啥都不干，就是不干啥
                    }

                    @Override
                    public void onAdClick(int pos) {
                    }

                    @Override
                    public void onAdClose(int pos) {
                    }

                    @Override
                    public void onAdManualInsert(AdMultiItem<Recipe> data) {
                        // Ads for the hot list are handed to the header, which inserts them into
                        // its own hot adapter.
                        if (homeHeaderView != null){
                            homeHeaderView.addHotInformationAd(data);
                        }
                    }
                }).build();

        informationAdLoader = new OffsetInformationAdLoadPositionStrategy.Builder<AdMultiItem<RecipeAlbum>>(getActivity(), new AdMultiItem<RecipeAlbum>(){}.getClass())
                .setAdIndex(ADSuyiADManager.NATIVE_POSID_HOME_PAGE_INDEX)
                .setAdOffset(4)
                .setInitLastPos(-3)
                .setOnInformationAdLoadCallback(new OnInformationAdLoadEachInsertCallback<AdMultiItem<RecipeAlbum>>() {
                    @Override
                    public void onRenderUI() {
                        // Finishes the refresh or load-more that loadNativeAd handed over, with
                        // the type and no-more flag stored by getHomeListData.
                        refreshLayout.finish(loadType, true, isNoMoreData);
                    }

                    @Override
                    public void onAdClose(int pos) {
                        // Redraws the whole list after an ad is closed.
                        tabHomeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAdClick(int pos) {
                    }

                    @Override
                    public void onAdManualInsert(int pos, AdMultiItem<RecipeAlbum> data) {
                        // Inserts the ad item at the position the loader chose, shifting later
                        // albums down.
                        tabHomeAdapter.addData(pos, data);
                    }
                }).build();
    }

    /**
     * Created once with the fragment, so register and unregister use the same instance.
     */
    private final OnAdFreeListener onAdFreeListener = new OnAdFreeListener() {
        @Override
        public void onGlobalIbAdFree() {
            // Removes every TYPE_AD item from both the header's hot list and the album list.
            AdFreeManager.getInstance().removeInformationAd(homeHeaderView.getHotAdapter(), AdMultiItem.TYPE_AD);
            AdFreeManager.getInstance().removeInformationAd(tabHomeAdapter, AdMultiItem.TYPE_AD);
        }

        @Override
        public void onAdFreeChanged() {
            refreshFreeAdUi();
        }
    };
}
