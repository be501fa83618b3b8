/*
 * One list row that is either a wrapped data item or a feed ad, decided by whether the inherited
 * ad view is set. createAdMultiItemList wraps plain data, while ad rows use the public constructor
 * with no item.
 */
package cn.ellarex.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.parting_soul.adadapter_controller.information.AdTypeBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/** 列表的一行：一条数据或一条信息流广告 */
public class AdMultiItem<T> extends AdTypeBean implements MultiItemEntity {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_AD = 1074;

    private T item;

    public AdMultiItem() {
    }

    private AdMultiItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        // The type is worked out on each call, so it follows whether an ad view is attached at
        // that moment.
        return getAdView() != null ? TYPE_AD : TYPE_ITEM;
    }

    public static <T> List<AdMultiItem<T>> createAdMultiItemList(List<T> list) {
        List<AdMultiItem<T>> items = new ArrayList<>();
        // A null input list yields an empty list rather than null.
        if (list != null) {
            for (T t : list) {
                items.add(new AdMultiItem<>(t));
            }
        }
        return items;
    }

    public void renderAdView(ViewGroup container) {
        // Only reached for ad rows, where getAdView is non-null. The ad view is detached from any
        // old parent first, because Android throws IllegalStateException when adding a view that
        // already has a parent, and recycled holders can leave it inside another container.
        container.removeAllViews();
        View adView = getAdView();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }
}
