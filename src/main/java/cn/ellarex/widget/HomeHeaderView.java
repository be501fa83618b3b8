/*
 * A home page header that shows a featured album, with its cover and title, above a two-column
 * album grid and two horizontal recipe strips, hot and newest. The constructor inflates the layout
 * and wires each list to its adapter and click handler. The setters then fill the views as data
 * arrives. The album setter also stores the album that the header click and the grid clicks read.
 */
package cn.ellarex.widget;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.adapter.HomeHotAdapter;
import cn.ellarex.adapter.JiaChangCaiAlbumAdapter;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.JiaChangCaiAlbum;
import cn.ellarex.bean.JiaChangCaiData;
import cn.ellarex.model.Recipe;
import cn.ellarex.ui.activities.JiaChangCaiActivity;
import cn.ellarex.ui.activities.JiaChangCaiListActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class HomeHeaderView extends LinearLayout {

    private final ImageView ivJiaChangCai;
    private final TextView tvJiaChangCai;
    private final JiaChangCaiAlbumAdapter jiaChangCaiAdapter = new JiaChangCaiAlbumAdapter();
    private final HomeHotAdapter hotAdapter = new HomeHotAdapter();
    private final HomeHotAdapter newestAdapter = new HomeHotAdapter();
    /**
     * Null until setJiaChangCaiAlbum runs. While it is unset, the header click does nothing and
     * grid clicks pass a null cover.
     */
    private JiaChangCaiAlbum album;

    public HomeHeaderView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        inflate(activity, R.layout.view_home_header, this);
        ivJiaChangCai = findViewById(R.id.ivJiaChangCai);
        tvJiaChangCai = findViewById(R.id.tvJiaChangCai);
        findViewById(R.id.llJiaChangCai).setOnClickListener(v -> {
            if (album != null) {
                JiaChangCaiActivity.start(activity, album.getId());
            }
        });

        RecyclerView rvJiaChangCai = findViewById(R.id.rvJiaChangCai);
        rvJiaChangCai.setLayoutManager(new GridLayoutManager(activity, 2));
        rvJiaChangCai.setNestedScrollingEnabled(false);
        rvJiaChangCai.setAdapter(jiaChangCaiAdapter);
        jiaChangCaiAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A click on a position with no item, or on an item that wraps no data, does nothing.
            AdMultiItem<JiaChangCaiData.AlbumBos> item = jiaChangCaiAdapter.getItem(position);
            if (item != null && item.getItem() != null) {
                JiaChangCaiData.AlbumBos bos = item.getItem();
                JiaChangCaiListActivity.start(activity, bos.getId(), bos.getTitle(), bos.getCount(), album == null ? null : album.getCover());
            }
        });

        initRecipeStrip(activity, R.id.rvHot, hotAdapter, "home_hot");
        initRecipeStrip(activity, R.id.rvNewest, newestAdapter, "home_newest");
    }

    /**
     * Sets up one horizontal recipe strip. The source tag ("home_hot" or "home_newest") is passed
     * to RecipeDetailActivity along with the clicked recipe's id.
     */
    private void initRecipeStrip(Activity activity, int id, HomeHotAdapter adapter, String source) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            AdMultiItem<Recipe> item = adapter.getItem(position);
            if (item != null && item.getItem() != null) {
                RecipeDetailActivity.start(activity, item.getItem().getId(), source);
            }
        });
    }

    public void setJiaChangCaiAlbum(JiaChangCaiAlbum album) {
        this.album = album;
        // album must be non-null here. The cover is loaded with a center crop.
        tvJiaChangCai.setText(album.getTitle());
        Glide.with(this).load(album.getCover()).centerCrop().into(ivJiaChangCai);
    }

    public void setJiaChangCaiList(List<JiaChangCaiData.AlbumBos> list) {
        // Each list setter replaces the adapter's whole data with the list wrapped as AdMultiItem
        // entries.
        jiaChangCaiAdapter.setNewData(AdMultiItem.createAdMultiItemList(list));
    }

    public void setHotRecipeList(List<Recipe> recipes) {
        hotAdapter.setNewData(AdMultiItem.createAdMultiItemList(recipes));
    }

    public void setNewestRecipeList(List<Recipe> recipes) {
        newestAdapter.setNewData(AdMultiItem.createAdMultiItemList(recipes));
    }

    public HomeHotAdapter getHotAdapter() {
        return hotAdapter;
    }

    /**
     * Appends an ad item to the end of the hot strip, keeping the recipes already there.
     */
    public void addHotInformationAd(AdMultiItem<Recipe> data) {
        hotAdapter.addData(data);
    }
}
