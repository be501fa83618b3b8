package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.bean.RecipeApi;
import cn.ellarex.model.Recipe;
import cn.ellarex.model.SpecialDetailsBean;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;

public class RecipeAlbumDetailActivity extends BaseActivity {

    private static final String ID = "id";

    private Toolbar toolbar;
    private TextView tvDesc;
    private final BaseQuickAdapter<Recipe, BaseViewHolder> adapter = new BaseQuickAdapter<Recipe, BaseViewHolder>(R.layout.item_recipe) {
        @Override
        protected void convert(BaseViewHolder helper, Recipe item) {
            helper.setText(R.id.tvName, item.getName());
            Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.ivImage));
        }
    };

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
        toolbar = findViewById(R.id.toolbar);
        tvDesc = findViewById(R.id.tvDesc);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        adapter.setOnItemClickListener((a, view, position) ->
                RecipeDetailActivity.start(this, adapter.getItem(position).getId(), "album_detail"));
    }

    @Override
    protected void initData() {
        RecipeApi.getRecipeAlbumDetail(getIntent().getStringExtra(ID), new BaseSubscriber<SpecialDetailsBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<SpecialDetailsBean> result) {
                SpecialDetailsBean album = result.getData();
                toolbar.setTitle(album.getTitle());
                tvDesc.setText(album.getDescription());
                adapter.setNewData(album.getList());
            }
        });
    }
}
