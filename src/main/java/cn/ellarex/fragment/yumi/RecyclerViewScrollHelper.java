package cn.ellarex.fragment.yumi;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScrollHelper {

    /**
     * 把该位置的行滚动到列表顶部
     */
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }
}
