/*
 * Lists the recipes saved to the basket in DataCacheManager. The list reloads whenever an
 * UPDATE_BASKET broadcast arrives, such as the one RecipeDetailActivity sends after adding a
 * recipe. Refresh and load more are disabled because the list is local.
 */
package cn.ellarex.ui.activities.yumi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;


import cn.ellarex.R;
import cn.ellarex.http.Constant;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.ui.adapter.RecipeRowAdapter;
import cn.ellarex.util.DataCacheManager;
import cn.ellarex.widget.MySmartRefreshLayout;

public class NewBasketActivity extends BaseActivity {

    private final RecipeRowAdapter adapter = new RecipeRowAdapter();

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshBasket();
        }
    };

    @Override
    protected int contentView() {
        return R.layout.activity_recipe_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MySmartRefreshLayout refreshLayout = adapter.attach(this, getString(R.string.lists_basket));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        // Registered here and unregistered in onDestroy, so the list stays current for as long as
        // this screen exists, including while it sits in the back stack.
        registerReceiver(updateReceiver, new IntentFilter(Constant.UPDATE_BASKET));
    }

    @Override
    protected void initData() {
        refreshBasket();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initListener. Leaving the receiver registered would keep
        // the destroyed activity referenced.
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    private void refreshBasket() {
        adapter.setNewData(DataCacheManager.getInstance().getBasket());
    }
}
