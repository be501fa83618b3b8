/*
 * Reads saved keywords from HistorySearchModel into a simple list and reloads them each time a
 * search succeeds. Its EventBus registration follows the view lifecycle rather than the
 * fragment's.
 */
package cn.ellarex.fragment;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.ellarex.R;
import cn.ellarex.event.SearchRecipeEvent;
import cn.ellarex.model.HistorySearchModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The saved search keywords, shown before a search. */
public class SearchRecordFragment extends BaseFragment {

    private ArrayAdapter<String> adapter;

    @Override
    protected int contentView() {
        return R.layout.fragment_search_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter is created empty; initData fills it.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lvRecord)).setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Registered here and removed in onDestroyView, so a recreated view registers again
        // without a second registration, which EventBus rejects with an exception.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Cleared first so that a reload replaces the rows instead of appending duplicates.
        adapter.clear();
        adapter.addAll(new HistorySearchModel().getKeywords());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchRecipeEvent event) {
        // MASK_CLICK is ignored here.
        if (event == SearchRecipeEvent.SEARCH_SUCCESS) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
