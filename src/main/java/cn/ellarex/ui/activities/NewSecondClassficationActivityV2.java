/*
 * Shows a paged list of recipes for one sub-category by posting the class id from the launch
 * intent to GET_CONTENTS_BY_SUB_CLASSID. Refresh and load more both go through getRecipeList.
 * getRecipeList tracks the last page loaded and hands each parsed page to
 * RecipeRowAdapter.showPage. A tapped row opens RecipeDetailActivity with the launch source.
 */
package cn.ellarex.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import cn.ellarex.R;
import cn.ellarex.http.Constant;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.model.CollectionRecipeBean;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.ui.adapter.RecipeRowAdapter;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class NewSecondClassficationActivityV2 extends BaseActivity implements OnRefreshLoadMoreListener {

    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String SOURCE = "source";
    /**
     * Page size sent to the server, which showPage also uses to detect the last page: fewer than
     * 10 rows ends the list.
     */
    private static final int PAGE_SIZE = 10;

    private final RecipeRowAdapter adapter = new RecipeRowAdapter();
    private MySmartRefreshLayout refreshLayout;
    /**
     * Last page loaded successfully. Failed requests leave it unchanged, so load more retries the
     * same page.
     */
    private int page;

    public static void start(Context context, String id, String name, String source) {
        Intent intent = new Intent(context, NewSecondClassficationActivityV2.class);
        intent.putExtra(ID, id);
        intent.putExtra(NAME, name);
        intent.putExtra(SOURCE, source);
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_recipe_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Set here. initListener and initData both use it, so they depend on this running first.
        refreshLayout = adapter.attach(this, getIntent().getStringExtra(NAME));
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener((a, view, position) ->
                RecipeDetailActivity.start(this, adapter.getItem(position).getId(), getIntent().getStringExtra(SOURCE)));
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getRecipeList(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getRecipeList(1);
    }

    private void getRecipeList(int loadType) {
        // Refresh requests page 1, and load more requests page + 1, e.g. page 4 after three
        // successful pages.
        int requestPage = loadType == 0 ? 1 : page + 1;
        RequestParams params = new RequestParams();
        params.put("classid", getIntent().getStringExtra(ID));
        params.put("page", String.valueOf(requestPage));
        params.put("size", String.valueOf(PAGE_SIZE));
        HttpRequestUtils.post(Constant.GET_CONTENTS_BY_SUB_CLASSID, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                // The reply can arrive after the user has left the screen, so a finishing screen
                // skips all view updates.
                if (isFinishing()) return;
                CollectionRecipeBean bean = JsonToObject.jsonToCollectionRecipeBean(content);
                // A null bean, which comes from a reply that does not parse, is treated as a
                // failed load. So is any state other than "200".
                if (bean == null || !"200".equals(bean.getState())) {
                    refreshLayout.finish(loadType, false, false);
                    return;
                }
                adapter.showPage(refreshLayout, loadType, bean.getList(), PAGE_SIZE);
                // Updated only after the rows are shown, so a later load more continues from this
                // page.
                page = requestPage;
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (isFinishing()) return;
                refreshLayout.finish(loadType, false, false);
            }
        });
    }
}
