/*
 * Shows recipe categories as a left index list and a right content list that are kept in step,
 * with native ads mixed into the right list. A pull-to-refresh, started once from initData, posts
 * to the server. refreshData then fills both adapters from the same category list, resets the ad
 * loader and lets it insert ad rows into the right adapter. The refresh indicator is closed by the
 * ad loader's render callback, or directly when global ads are off or the request fails. Taps on
 * the index and scrolls of the content list translate positions across the ad rows, so each list
 * follows the other.
 */
package cn.ellarex.fragment.yumi;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.MaxCountOffsetInformationAdLoadPositionStrategy;
import cn.ellarex.ad.free.AdFreeManager;
import cn.ellarex.ad.free.listener.OnAdFreeListener;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.MenuBean;
import cn.ellarex.bean.MenuSecondClass;
import cn.ellarex.fragment.BaseFragment;
import cn.ellarex.fragment.yumi.adapter.ClassifyAdapter;
import cn.ellarex.fragment.yumi.adapter.ClassifyContentAdapter;
import cn.ellarex.fragment.yumi.model.ClassifyModel;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.widget.MySmartRefreshLayout;
import cn.parting_soul.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜谱分类
 */
public class NewRecipeListFragment extends BaseFragment {

    /**
     * Ad rows are inserted into this list's adapter, so its positions do not match the left list's
     * positions one to one.
     */
    private RecyclerView classifyContentRecyclerView;

    private MySmartRefreshLayout refreshLayout;

    private ClassifyAdapter classifyAdapter;

    private ClassifyContentAdapter classifyContentAdapter;

    /**
     * The left index last selected by scrolling, starting at -1. Repeated scroll events that land
     * on the same top row skip setSelector.
     */
    private int prePosition = -1;

    /**
     * Created once in initData and reused on every refresh. It inserts ad rows into the right list
     * through the callback set up in initInformationAd.
     */
    private MaxCountOffsetInformationAdLoadPositionStrategy<AdMultiItem<MenuSecondClass>> informationAdLoader;

    @Override
    protected int contentView() {
        return R.layout.fragment_new_recipe_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (MySmartRefreshLayout) findViewById(R.id.refreshLayout);

        RecyclerView classifyRecyclerView = (RecyclerView) findViewById(R.id.classify_recycler_view);
        classifyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        classifyAdapter = new ClassifyAdapter();
        classifyRecyclerView.setAdapter(classifyAdapter);

        classifyContentRecyclerView = (RecyclerView) findViewById(R.id.classify_content_recycler_view);
        classifyContentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        classifyContentAdapter = new ClassifyContentAdapter();
        classifyContentRecyclerView.setAdapter(classifyContentAdapter);
    }

    @Override
    protected void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getKindData();
            }
        });

        // getKindData loads the whole list in one request, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);

        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped category and scrolls the right list to its row. Both lists
                // are built in order from one server list; ad rows in the right list are skipped.
                classifyAdapter.setSelector(position);
                // For example, if the right list holds category 0, category 1, an ad, category 2
                // and category 3, tapping index 3 passes the ad at i = 2. contentPosition becomes
                // 4, so the loop goes on to check i = 3 and i = 4 and then lands on category 3.
                int contentPosition = position;
                for (int i = 0; i <= contentPosition && i < classifyContentAdapter.getData().size(); i++) {
                    if (classifyContentAdapter.getData().get(i).getItem() == null) contentPosition++;
                }
                RecyclerViewScrollHelper.scrollToPosition(classifyContentRecyclerView, contentPosition);
            }
        });

        classifyContentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Assigned only in onScrollStateChanged, so onScrolled does nothing until the list's
            // scroll state first changes.
            private LinearLayoutManager manager;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (manager != null) {
                    int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    // Ad rows above the top row are no categories, so they are not counted.
                    int adRows = 0;
                    // If the top row is 4 and row 2 is an ad, adRows is 1 and left index 3 is
                    // selected. On an empty list the first visible position is -1 and the loop
                    // does not run.
                    for (int i = 0; i < firstVisiblePosition; i++) {
                        if (classifyContentAdapter.getData().get(i).getItem() == null) adRows++;
                    }
                    firstVisiblePosition -= adRows;
                    if (prePosition != firstVisiblePosition) {
                        prePosition = firstVisiblePosition;
                        classifyAdapter.setSelector(prePosition);
                    }
                }
            }
        });

        // Registered here and unregistered in onDestroyView, so the listener is active only while
        // the view exists.
        AdFreeManager.getInstance().register(onAdFreeListener);
    }


    @Override
    protected void initData() {
        // Must run before autoRefresh, because refreshData loads ads only when informationAdLoader
        // already exists.
        initInformationAd();
        refreshLayout.autoRefresh();
    }

    private final OnAdFreeListener onAdFreeListener = new OnAdFreeListener() {
        @Override
        public void onGlobalIbAdFree() {
            // When ads are switched off globally, rows of type TYPE_AD are removed from the right
            // list.
            AdFreeManager.getInstance().removeInformationAd(classifyContentAdapter, AdMultiItem.TYPE_AD);
        }
    };

    @Override
    public void onDestroyView() {
        // Stops ad-free events and releases the ad loader before the views are torn down.
        AdFreeManager.getInstance().unregister(onAdFreeListener);
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }
        super.onDestroyView();
    }

    private void getKindData() {
        HttpRequestUtils.post("https://api.recipeapp.example/public/getRecipeHomeData.shtml", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                refreshData(content);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // The response can arrive after the view is gone, and this guard keeps it from
                // touching refreshLayout then; otherwise the refresh indicator is closed.
                if (getActivity() == null || isDestroyView()) return;
                refreshLayout.finish(0, false, false);
            }
        });
    }

    private void refreshData(String response) {
        // A failed parse, a state other than "200", or a null list leaves both lists empty. Both
        // adapters are still replaced with that empty data, and the ad load is still started.
        if (getActivity() == null || isDestroyView()) return;
        List<ClassifyModel> models = new ArrayList<>();
        List<MenuSecondClass> secondClassList = new ArrayList<>();
        MenuBean menu = JsonToObject.jsonToMenuBean(response);
        if (menu != null && menu.getState().equals("200") && menu.getList() != null) {
            secondClassList = menu.getList();
            for (int i = 0; i < secondClassList.size(); i++) {
                MenuSecondClass item = secondClassList.get(i);
                // Only a first entry named "推荐分类" gets the true flag in ClassifyModel; the same
                // name at any other position is built as a plain entry.
                if (i == 0 && "推荐分类".equals(item.getName())) {
                    ClassifyModel classifyModel = new ClassifyModel(item.getName(), true);
                    models.add(classifyModel);
                } else {
                    models.add(new ClassifyModel(item.getName()));
                }
            }
        }
        classifyAdapter.setNewData(models);

        // The right list is built from the same list in the same order, and the position mapping
        // in initListener relies on that; ads are added afterwards by the loader.
        List<AdMultiItem<MenuSecondClass>> adItems = AdMultiItem.createAdMultiItemList(secondClassList);
        classifyContentAdapter.setNewData(adItems);

        if (informationAdLoader != null) {
            // Each refresh resets the loader before loading ads over the newly set rows.
            informationAdLoader.resetConfig();
            loadNativeAd();
        }
    }

    private void initInformationAd() {
        // The empty anonymous subclass gives the builder a concrete class for the item type.
        informationAdLoader = new MaxCountOffsetInformationAdLoadPositionStrategy.Builder<AdMultiItem<MenuSecondClass>>(activity, new AdMultiItem<MenuSecondClass>() {
        }.getClass())
                .setAdIndex(ADSuyiADManager.NATIVE_POSID_RECIPE_LIST_INDEX)
                .setAdOffset(2)
                .setInitLastPos(-1)
                .setMaxLoadAdCount(2)
                .setOnInformationAdLoadCallback(new OnInformationAdLoadEachInsertCallback<AdMultiItem<MenuSecondClass>>() {
                    @Override
                    public void onAdManualInsert(int index, AdMultiItem<MenuSecondClass> item) {
                        // Ad rows are inserted at the index the loader picks and shift later
                        // category rows down, which is why positions are mapped in initListener.
                        classifyContentAdapter.addData(index, item);
                    }

                    @Override
                    public void onAdClose(int index) {
                        classifyContentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAdClick(int position) {

                    }

                    @Override
                    public void onRenderUI() {
                        // Closes the refresh indicator as successful once ads are rendered, so
                        // with ads on the refresh ends here rather than in refreshData.
                        refreshLayout.finish(0, true, true);
                    }
                })
                .build();
    }

    private void loadNativeAd() {
        // With global ads off the loader is not run, so the refresh indicator is closed here
        // instead of in onRenderUI.
        if (ADSuyiADManager.isShowGlobalIBAd()) {
            informationAdLoader.loadAd(classifyContentAdapter.getData());
        } else {
            refreshLayout.finish(0, true, true);
        }
    }

}
