/*
 * Base list adapter whose rows are either data items or feed ads, each wrapped in AdMultiItem.
 * Subclasses supply only the data row layout and its binding.
 */
package cn.ellarex.adapter;

import android.view.ViewGroup;

import cn.ellarex.R;
import cn.ellarex.bean.AdMultiItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public abstract class BaseMultiAdItemQuickAdapter<T, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<AdMultiItem<T>, VH> {

    public BaseMultiAdItemQuickAdapter() {
        super(new ArrayList<AdMultiItem<T>>());
        // getItemLayoutRes is called from this constructor before subclass fields are assigned, so
        // it must return a constant.
        addItemType(AdMultiItem.TYPE_ITEM, getItemLayoutRes());
        addItemType(AdMultiItem.TYPE_AD, R.layout.item_ad_row);
    }

    protected abstract int getItemLayoutRes();

    protected abstract void bindItemData(VH helper, T item);

    @Override
    protected void convert(VH helper, AdMultiItem<T> item) {
        // Ad rows render their ad view into ad_container; every other row goes to bindItemData
        // with the unwrapped item.
        if (item.getItemType() == AdMultiItem.TYPE_AD) {
            item.renderAdView((ViewGroup) helper.getView(R.id.ad_container));
        } else {
            bindItemData(helper, item.getItem());
        }
    }
}
