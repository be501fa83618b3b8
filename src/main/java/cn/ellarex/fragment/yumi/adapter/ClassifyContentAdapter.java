/*
 * Binds each category row of the recipe-category content list: a title plus a nested three-column
 * grid of its sub-items, each with an image and a name. Tapping a grid cell calls goToAlbumPage,
 * which records analytics events and opens the second-level classification screen. That screen
 * receives the sub-item's id, its name and a source tag. DefaultClassAdapter chooses the tag once
 * per grid from the parent category's name.
 */
package cn.ellarex.fragment.yumi.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.adapter.BaseMultiAdItemQuickAdapter;
import cn.ellarex.bean.MenuSecondClass;
import cn.ellarex.bean.SecondClassPo;
import cn.ellarex.ui.activities.NewSecondClassficationActivityV2;
import cn.ellarex.util.GlideUtils;
import cn.ellarex.util.TrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 描述：分类内容适配器
 */
public class ClassifyContentAdapter extends BaseMultiAdItemQuickAdapter<MenuSecondClass, BaseViewHolder> {

    public ClassifyContentAdapter() {

    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.adapter_classify_content_parent_item;
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, MenuSecondClass item) {
        helper.setText(R.id.title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new grid layout manager and adapter are created on every bind, so a recycled row shows
        // only the sub-items of the item now bound to it.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        DefaultClassAdapter adapter = new DefaultClassAdapter(item.getList(), item.getName());
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the grid does not scroll by itself inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    class DefaultClassAdapter extends BaseQuickAdapter<SecondClassPo, BaseViewHolder> {

        /**
         * Fixed per grid, since every cell in one grid belongs to the same parent category.
         */
        private final String sourceType;

        public DefaultClassAdapter(List<SecondClassPo> data, String secondClassName) {
            super(R.layout.adapter_classify_content_child_default_item, data);
            sourceType = getSourceType(secondClassName);
        }

        @Override
        protected void convert(BaseViewHolder helper, SecondClassPo item) {
            RoundedImageView imageView = helper.getView(R.id.roundedImageView);
            GlideUtils.loadImage(imageView, "https://pic.recipeapp.example/web/", item.getImageid(), ".jpg!m1");
            helper.setText(R.id.name, item.getName());
            // The listener is set again on each bind, so a recycled cell opens the item it now
            // shows.
            helper.getView(R.id.container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToAlbumPage(item, sourceType);
                }
            });
        }

        private String getSourceType(String secondClassName) {
            // Checked first because a switch on a null string would throw. An empty or null name
            // falls back to the hot-list tag.
            if (TextUtils.isEmpty(secondClassName)) {
                return "classify_hot_list";
            }

            // Names must match exactly. For example, "场景" gives "classify_scene_list", while any
            // name not listed here gets "classify_hot_list".
            switch (secondClassName) {
                case "推荐分类":
                    return "classify_hot_list";
                case "场景":
                    return "classify_scene_list";
                case "一日三餐":
                    return "classify_three_meals_list";
                case "家常菜谱":
                    return "classify_home_dishes_list";
                case "烘焙甜品":
                    return "classify_desserts_list";
                case "主食小吃":
                    return "classify_snack_list";
                case "美容养生":
                    return "classify_health_list";
                case "时令美食":
                    return "classify_season_list";
                case "孕婴食谱":
                    return "classify_babyfood_list";
                case "食材":
                    return "classify_foods_list";
                case "奇趣发现":
                    return "classify_fun_list";
                default:
                    return "classify_hot_list";
            }
        }
    }

    /**
     * Sends two TrackHelper events, the second with the sub-item name, and then opens the
     * classification screen. Last, it sends a Umeng "class_clicked" event with the name under
     * "type".
     */
    private void goToAlbumPage(SecondClassPo item, String sourceType) {
        TrackHelper.track(mContext, "classify_tab_page_content_click_count");
        Map<String, Object> params = new HashMap<>(1);
        params.put("name", item.getName());
        TrackHelper.track(mContext, "classify_model_all_click_count_title", params);
        NewSecondClassficationActivityV2.start(mContext, item.getId(), item.getName(), sourceType);

        HashMap<String, String> map = new HashMap<>();
        map.put("type", item.getName());
        MobclickAgent.onEvent(mContext, "class_clicked", map);
    }

}
