/*
 * Category list in which one row can be highlighted. setSelector writes the selection flags into
 * the models, and convert styles each row from its flag.
 */
package cn.ellarex.fragment.yumi.adapter;

import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.fragment.yumi.model.ClassifyModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class ClassifyAdapter extends BaseQuickAdapter<ClassifyModel, BaseViewHolder> {

    public ClassifyAdapter() {
        super(R.layout.adapter_classify_item, new ArrayList<ClassifyModel>());
    }

    public void setSelector(int position) {
        // Only the row at position ends up selected; a position outside the list, such as -1,
        // clears every row.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(i == position);
        }
        // Redraws all rows, since any of them may have changed.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyModel item) {
        helper.setText(R.id.name, item.getName());
        ((TextView) helper.getView(R.id.name)).setTextColor(mContext.getResources().getColor(item.isSelect() ? R.color.lists_accent : R.color.lists_text));
        // Selected rows get accent text on white; other rows get normal text on grey.
        helper.itemView.setBackgroundResource(item.isSelect() ? R.color.lists_white : R.color.lists_grey);
    }
}
