/*
 * Binds recipe rows for a BaseMultiAdItemQuickAdapter list using the item_recipe_row layout and
 * RecipeRowAdapter.bind, so its rows match the other recipe lists.
 */
package cn.ellarex.ui.adapter;

import cn.ellarex.R;
import cn.ellarex.adapter.BaseMultiAdItemQuickAdapter;
import cn.ellarex.model.SpecialRecipePo;

import com.chad.library.adapter.base.BaseViewHolder;

public class NewLastHotRecipeAdapterV2 extends BaseMultiAdItemQuickAdapter<SpecialRecipePo, BaseViewHolder> {

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_recipe_row;
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, SpecialRecipePo item) {
        RecipeRowAdapter.bind(helper, item);
    }
}
