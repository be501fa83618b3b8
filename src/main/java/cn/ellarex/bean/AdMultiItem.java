package cn.ellarex.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.parting_soul.adadapter_controller.information.AdTypeBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据和信息流广告的包装：内容行包着一条数据，广告行包着广告
 */
public class AdMultiItem<T> extends AdTypeBean implements MultiItemEntity {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_AD = 1074;

    private T item;

    public AdMultiItem() {
    }

    public AdMultiItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return getAdView() != null ? TYPE_AD : TYPE_ITEM;
    }

    public static <T> List<AdMultiItem<T>> createAdMultiItemList(List<T> list) {
        List<AdMultiItem<T>> items = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                items.add(new AdMultiItem<>(t));
            }
        }
        return items;
    }

    /**
     * 把广告放进容器，容器里原有的内容先清掉
     */
    public void renderAdView(ViewGroup container) {
        container.removeAllViews();
        View adView = getAdView();
        if (adView == null) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }
}
