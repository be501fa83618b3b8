/*
 * Binds recipe albums in the mixed data-and-ad list, showing the title, the description and a
 * cover image.
 */
package cn.ellarex.adapter;

import android.app.Activity;
import android.widget.ImageView;

import cn.ellarex.R;
import cn.ellarex.bean.RecipeAlbum;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

public class TabHomeAdapter extends BaseMultiAdItemQuickAdapter<RecipeAlbum, BaseViewHolder> {

    /**
     * Kept for Glide, which ties image requests to this activity's lifecycle, so loads stop when
     * the activity is destroyed.
     */
    private final Activity activity;

    public TabHomeAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_home_album;
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, RecipeAlbum item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvDesc, item.getDescription());
        // The image string comes from getImage and is loaded into ivCover.
        Glide.with(activity).load(item.getImage()).into((ImageView) helper.getView(R.id.ivCover));
    }
}
