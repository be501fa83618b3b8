/*
 * Shows a paged list of recipes of one type, with native ads placed among them and a tap on a row
 * opening that recipe's detail screen. initData reads the type, builds the ad loader and starts a
 * refresh. The refresh and load-more callbacks both call doSearch, which posts the type and the
 * lastId cursor. On success the page replaces or extends the adapter data, advances the cursor and
 * hands the list to the ad loader, whose onRenderUI callback ends the refresh. The isDestroy flag
 * makes late responses do nothing once the view is gone.
 */
package cn.ellarex.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.model.CollectionRecipeBean;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.ui.adapter.NewLastHotRecipeAdapterV2;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.widget.MySmartRefreshLayout;
import cn.parting_soul.adadapter_controller.information.position.OffsetInformationAdLoadPositionStrategy;
import cn.parting_soul.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 最新菜谱列表的fragment
 */
public class NewLastRecipeFragmentV2 extends BaseFragment {
    /**
     * Holds wrapped recipes and any inserted ads; created in initView, so initListener must run
     * after it.
     */
    private NewLastHotRecipeAdapterV2 homeAdapter;

    /**
     * Cursor sent as "id": "0" asks for the first page, and after each non-empty page it becomes
     * the id of the last row, so load-more continues from there.
     */
    private String lastId = "0";
    /**
     * Set in onDestroyView so HTTP callbacks that arrive later leave the views untouched.
     */
    private boolean isDestroy;
    /**
     * 0 means refresh (replace data and reset ad positions), 1 means load more (append); also
     * passed first to refreshLayout.finish.
     */
    private int loadType;
    /**
     * True when the last page came back empty; read again when the ad callback or loadNativeAd
     * ends the refresh.
     */
    private boolean isNoMoreData;
    /**
     * Starts as "latest" but initData overwrites it: "" with no arguments, or null if the bundle
     * lacks the key.
     */
    private String type;
    private MySmartRefreshLayout refreshLayout;
    /**
     * Built in initAd before the first request, because a refresh response calls resetConfig on
     * it.
     */
    private OffsetInformationAdLoadPositionStrategy<AdMultiItem<SpecialRecipePo>> informationAdLoader;

    public NewLastRecipeFragmentV2() {
        type = "latest";
    }

    @Override
    protected int contentView() {
        return R.layout.fragment_last_recipe;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A view created again on the same instance takes responses again.
        isDestroy = false;
        RecyclerView myRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        refreshLayout = (MySmartRefreshLayout) findViewById(R.id.refreshLayout);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myRecyclerView.setAdapter(homeAdapter = new NewLastHotRecipeAdapterV2());
    }

    @Override
    protected void initListener() {
        // Only refresh resets lastId, so load more keeps paging from the current cursor.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadType = 1;
                doSearch();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadType = 0;
                lastId = "0";
                doSearch();
            }
        });
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                AdMultiItem<SpecialRecipePo> item = homeAdapter.getItem(position);
                // Rows whose wrapper holds no recipe are ignored.
                if (item == null || item.getItem() == null) return;
                RecipeDetailActivity.start(view.getContext(), item.getItem().getId(), 0, "recommend_week_meals");
            }
        });
    }


    @Override
    protected void initData() {
        type = getArguments() == null ? "" : getArguments().getString("type");
        initAd();
        // Starts the first load through onRefresh, so loadType is 0 and lastId is "0".
        refreshLayout.autoRefresh();
    }


    private void doSearch() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", type);
        requestParams.put("id", lastId);
        requestParams.put("version", "13.5");
        HttpRequestUtils.postHome("https://api.recipes.example/public/getRecipeListByType.shtml", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }


            @Override
            public void onSuccess(String response) {
                // Drops the response if the view was destroyed while the request was in flight.
                if (isDestroy) return;
                CollectionRecipeBean collectionBean = JsonToObject.jsonToCollectionRecipeBean(response);

                List<SpecialRecipePo> recipePos = collectionBean != null ? collectionBean.getList() : null;
                List<AdMultiItem<SpecialRecipePo>> adMultiItemList = AdMultiItem.createAdMultiItemList(recipePos);
                if (loadType == 0) {
                    informationAdLoader.resetConfig();
                    homeAdapter.setNewData(adMultiItemList);
                } else {
                    homeAdapter.addData(adMultiItemList);
                }
                // An empty page ends loading with no more data and skips the ad step.
                isNoMoreData = adMultiItemList.isEmpty();
                if (isNoMoreData) refreshLayout.finish(loadType, true, true);
                else {
                    //获取最新的最小id
                    try {
                        // If the last row has no recipe the exception is caught and lastId keeps
                        // its old value, so the next load more resends the same cursor.
                        lastId = adMultiItemList.get(adMultiItemList.size() - 1).getItem().getId();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    //更新列表
                    loadNativeAd();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (isDestroy) return;
                // Failure ends loading as unsuccessful and leaves lastId unchanged, so a retry
                // asks for the same page.
                refreshLayout.finish(loadType, false, false);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroy = true;
        // Null check covers a view destroyed before initData built the loader.
        if (informationAdLoader != null) informationAdLoader.destroy();
    }

    /**
     * 初始化广告
     */
    private void initAd() {
        // The first ad goes at index 2, and later ads follow at an offset of 9.
        informationAdLoader = new OffsetInformationAdLoadPositionStrategy
                .Builder<AdMultiItem<SpecialRecipePo>>(getActivity(), new AdMultiItem<SpecialRecipePo>() {
        }.getClass())
                .setAdIndex(ADSuyiADManager.NATIVE_POSID_RECIPE_LIST_INDEX)//广告位
                .setAdOffset(9)//设置广告每次偏移量
                .setInitLastPos(-8)//初始的最后一次插入的位置
                .setOnInformationAdLoadCallback(new OnInformationAdLoadEachInsertCallback<AdMultiItem<SpecialRecipePo>>() {
                    // Inserting at pos shifts later rows down by one.
                    @Override
                    public void onAdManualInsert(int pos, AdMultiItem<SpecialRecipePo> advertSubContent) {
                        //插入广告
                        homeAdapter.addData(pos, advertSubContent);
                    }

                    // Reached only for non-empty pages, so isNoMoreData is false here.
                    @Override
                    public void onRenderUI() {
                        //全部渲染完成，结束刷新
                        refreshLayout.finish(loadType, true, isNoMoreData);
                    }

                    // A closed ad changes row positions, so the whole list is redrawn.
                    @Override
                    public void onAdClose(int pos) {
                        //刷新广告布局
                        homeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAdClick(int pos) {

                    }
                })
                .build();
    }

    /**
     * With ads off the refresh ends at once; otherwise onRenderUI ends it after the ads are
     * placed.
     */
    private void loadNativeAd() {
        if (ADSuyiADManager.isShowGlobalIBAd()) {
            informationAdLoader.loadAd(homeAdapter.getData());
        } else {
            refreshLayout.finish(loadType, true, isNoMoreData);
        }
    }
}
