/*
 * Lists recently viewed recipes from DataCacheManager's history using the shared row adapter. A
 * tapped row opens RecipeDetailActivity and passes on the source string this screen was started
 * with.
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;


import cn.ellarex.R;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.ui.adapter.RecipeRowAdapter;
import cn.ellarex.util.DataCacheManager;
import cn.ellarex.widget.MySmartRefreshLayout;

public class NewHistoryActivityV2 extends BaseActivity {

    private static final String SOURCE = "source";

    private final RecipeRowAdapter adapter = new RecipeRowAdapter();

    /**
     * source is not used by this screen itself; it is forwarded unchanged to each detail screen
     * opened from here.
     */
    public static void start(Context context, String source) {
        Intent intent = new Intent(context, NewHistoryActivityV2.class);
        intent.putExtra(SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_recipe_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MySmartRefreshLayout refreshLayout = adapter.attach(this, getString(R.string.lists_history));
        // Both gestures are switched off because the whole list comes from the local cache and is
        // replaced in onResume, so there are no pages to fetch.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((a, view, position) ->
                RecipeDetailActivity.start(this, adapter.getItem(position).getId(), getIntent().getStringExtra(SOURCE)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情返回时重新读取，刚看过的菜谱排到最前
        adapter.setNewData(DataCacheManager.getInstance().getHistory());
    }
}
