/*
 * Lists album entries in the mixed data-and-ad list, showing each title and its recipe count.
 */
package cn.ellarex.adapter;

import cn.ellarex.R;
import cn.ellarex.bean.JiaChangCaiData;

import com.chad.library.adapter.base.BaseViewHolder;

public class JiaChangCaiAlbumAdapter extends BaseMultiAdItemQuickAdapter<JiaChangCaiData.AlbumBos, BaseViewHolder> {

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_jiachangcai_album;
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, JiaChangCaiData.AlbumBos item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // The count is inserted into the recipe_count_format string resource, which must accept
        // one integer argument.
        helper.setText(R.id.tvCount, mContext.getString(R.string.recipe_count_format, item.getCount()));
    }
}
