/*
 * Shows one recipe album: its title and description above the list of its recipes. initData
 * fetches the album by the id extra and fills all three at once. The title bar is attached with no
 * text and receives the album title later. Tapping a recipe opens RecipeDetailActivity with the
 * source "album_detail".
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.bean.RecipeApi;
import cn.ellarex.model.SpecialDetailsBean;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.ui.adapter.RecipeRowAdapter;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;

public class RecipeAlbumDetailActivity extends BaseActivity {

    private static final String ID = "id";

    private final RecipeRowAdapter adapter = new RecipeRowAdapter();
    private TextView tvDesc;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, RecipeAlbumDetailActivity.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_recipe_album_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is null here because the name is not known until the album loads. The returned
        // refresh layout is not kept, since this screen has no paging.
        adapter.attach(this, null);
        tvDesc = findViewById(R.id.tvDesc);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((a, view, position) ->
                RecipeDetailActivity.start(this, adapter.getItem(position).getId(), "album_detail"));
    }

    @Override
    protected void initData() {
        RecipeApi.getRecipeAlbumDetail(getIntent().getStringExtra(ID), new BaseSubscriber<SpecialDetailsBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<SpecialDetailsBean> result) {
                SpecialDetailsBean album = result.getData();
                ((TextView) findViewById(R.id.title)).setText(album.getTitle());
                tvDesc.setText(album.getDescription());
                // Replaces all rows at once, because the whole album arrives in one response.
                adapter.setNewData(album.getList());
            }
        });
    }
}
