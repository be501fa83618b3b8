package cn.ellarex.fragment.yumi.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.fragment.yumi.model.ClassifyModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 左侧分类列表，选中项高亮
 */
public class ClassifyAdapter extends BaseQuickAdapter<ClassifyModel, BaseViewHolder> {

    private int selector;

    public ClassifyAdapter() {
        super(R.layout.adapter_classify_item, new ArrayList<ClassifyModel>());
    }

    public void setSelector(int position) {
        selector = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyModel item) {
        boolean selected = helper.getAdapterPosition() == selector;
        helper.setText(R.id.name, item.getName());
        ((TextView) helper.getView(R.id.name)).setTextColor(mContext.getResources().getColor(selected ? R.color.lists_accent : R.color.lists_text));
        helper.itemView.setBackgroundResource(selected ? R.color.lists_white : R.color.lists_grey);
        helper.getView(R.id.recommend).setVisibility(item.isRecommend() ? View.VISIBLE : View.GONE);
    }
}
