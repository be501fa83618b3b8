/*
 * Shared adapter for the recipe list screens. attach connects it to a screen's title bar and
 * recycler view and returns the refresh layout. showPage applies a loaded page and tells the
 * refresh layout whether loading succeeded and whether more remains. bind fills one row and is
 * reused by NewLastHotRecipeAdapterV2.
 */
package cn.ellarex.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.util.GlideUtils;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecipeRowAdapter extends BaseQuickAdapter<SpecialRecipePo, BaseViewHolder> {

    public RecipeRowAdapter() {
        // Starts with an empty list, so a screen shows no rows until data arrives.
        super(R.layout.item_recipe_row, new ArrayList<SpecialRecipePo>());
    }

    /** Shows this adapter in a screen's recycler_view under the list title bar; back closes the screen. */
    public MySmartRefreshLayout attach(Activity activity, CharSequence title) {
        ((TextView) activity.findViewById(R.id.title)).setText(title);
        activity.findViewById(R.id.back).setOnClickListener(v -> activity.finish());
        // The layout must provide recycler_view and refreshLayout, as well as the title and back
        // views used above.
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(this);
        return activity.findViewById(R.id.refreshLayout);
    }

    /** Shows a loaded page (null: empty): the first (loadType 0) replaces the rows, a later one adds to them; a short page ends the list. */
    public void showPage(MySmartRefreshLayout refreshLayout, int loadType, List<? extends SpecialRecipePo> recipes, int pageSize) {
        // Copying widens the list to the adapter's item type and turns a null page into an empty
        // one, so the rest of the method handles both alike.
        List<SpecialRecipePo> rows = recipes == null ? new ArrayList<>() : new ArrayList<>(recipes);
        if (loadType == 0) {
            setNewData(rows);
        } else {
            addData(rows);
        }
        // Success is reported even for an empty page. The third argument ends the list when fewer
        // than pageSize rows came back, e.g. 13 of 20.
        refreshLayout.finish(loadType, true, rows.size() < pageSize);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialRecipePo item) {
        bind(helper, item);
    }

    /**
     * Package-private and static so that NewLastHotRecipeAdapterV2 can bind rows the same way.
     */
    static void bind(BaseViewHolder helper, SpecialRecipePo item) {
        GlideUtils.loadRecipeImage((ImageView) helper.getView(R.id.image), item.getImageid());
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.description, item.getDescription());
    }
}
