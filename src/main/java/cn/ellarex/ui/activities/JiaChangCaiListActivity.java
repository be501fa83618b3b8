/*
 * Shows a paged recipe list for one album, with the album's title, recipe count and cover taken
 * from the launch intent. start packs those extras. The initialisation hooks attach the shared row
 * adapter, connect pull-to-refresh and load more to getRecipeList, and trigger the first refresh.
 * Each response goes through RecipeRowAdapter.showPage, and a tapped row opens
 * RecipeDetailActivity with the source "jiachangcai_list".
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.api.JiaChangCaiRecipeApi;
import cn.ellarex.bean.JiaChangCaiRecipe;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.ui.adapter.RecipeRowAdapter;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.bumptech.glide.Glide;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class JiaChangCaiListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String COUNT = "count";
    private static final String COVER = "cover";
    /**
     * Rows requested per call. A page shorter than this tells showPage that the list has ended.
     */
    private static final int PAGE_SIZE = 20;

    private final RecipeRowAdapter adapter = new RecipeRowAdapter();
    /**
     * Set in initView. initListener and initData dereference it, so they must run after initView.
     */
    private MySmartRefreshLayout refreshLayout;
    private int albumId;
    /**
     * Last page loaded successfully. It stays 0 until the first refresh succeeds.
     */
    private int page;

    public static void start(Context context, int id, String title, int count, String cover) {
        Intent intent = new Intent(context, JiaChangCaiListActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(TITLE, title);
        intent.putExtra(COUNT, count);
        intent.putExtra(COVER, cover);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_jiachangcai_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = adapter.attach(this, getIntent().getStringExtra(TITLE));
        ((TextView) findViewById(R.id.tvCount)).setText(getString(R.string.recipe_count_format, getIntent().getIntExtra(COUNT, 0)));
        Glide.with(this).load(getIntent().getStringExtra(COVER)).centerCrop().into((ImageView) findViewById(R.id.ivCover));
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener((a, view, position) ->
                RecipeDetailActivity.start(this, adapter.getItem(position).getId(), "jiachangcai_list"));
    }

    @Override
    protected void initData() {
        // Read before autoRefresh so that the first request uses the real album id. A missing
        // extra gives 0.
        albumId = getIntent().getIntExtra(ID, 0);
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

    private void getRecipeList(int type) {
        // Refresh (type 0) always asks for page 1. Load more asks for the page after the last
        // success, e.g. page 3 once pages 1 and 2 have loaded.
        int requestPage = type == 0 ? 1 : page + 1;
        JiaChangCaiRecipeApi.getAlbumRecipeList(albumId, requestPage, PAGE_SIZE, new BaseSubscriber<List<JiaChangCaiRecipe>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<List<JiaChangCaiRecipe>> result) {
                adapter.showPage(refreshLayout, type, result.getData(), PAGE_SIZE);
                // Advanced only on success, so a failed load more retries the same page the next
                // time.
                page = requestPage;
            }

            @Override
            public void onFailed(int code, String message) {
                // Ends the refresh or load-more animation as failed without marking the list
                // finished, so the user can try again.
                refreshLayout.finish(type, false, false);
            }
        });
    }
}
