/*
 * Shows recipes in the mixed data-and-ad list, each row with the recipe name and an image loaded
 * by Glide.
 */
package cn.ellarex.adapter;

import android.widget.ImageView;

import cn.ellarex.R;
import cn.ellarex.model.Recipe;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeHotAdapter extends BaseMultiAdItemQuickAdapter<Recipe, BaseViewHolder> {

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_home_recipe;
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, Recipe item) {
        helper.setText(R.id.tvName, item.getName());
        // The load runs asynchronously, and the ImageView is filled when the image is ready.
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.ivImage));
    }
}
