package cn.ellarex.ui.adapter;

import android.widget.ImageView;

import cn.ellarex.R;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.util.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class RecipeRowAdapter extends BaseQuickAdapter<SpecialRecipePo, BaseViewHolder> {

    public RecipeRowAdapter() {
        super(R.layout.item_recipe_row, new ArrayList<SpecialRecipePo>());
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
