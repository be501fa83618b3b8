package cn.ellarex.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.util.GlideUtils;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class RecipeRowAdapter extends BaseQuickAdapter<SpecialRecipePo, BaseViewHolder> {

    public RecipeRowAdapter() {
        super(R.layout.item_recipe_row, new ArrayList<SpecialRecipePo>());
    }

    /** Shows this adapter in an activity_recipe_list screen under the title; back closes the screen. */
    public MySmartRefreshLayout attach(Activity activity, CharSequence title) {
        ((TextView) activity.findViewById(R.id.title)).setText(title);
        activity.findViewById(R.id.back).setOnClickListener(v -> activity.finish());
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(this);
        return activity.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialRecipePo item) {
        bind(helper, item);
    }

    static void bind(BaseViewHolder helper, SpecialRecipePo item) {
        GlideUtils.loadRecipeImage((ImageView) helper.getView(R.id.image), item.getImageid());
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.description, item.getDescription());
    }
}
