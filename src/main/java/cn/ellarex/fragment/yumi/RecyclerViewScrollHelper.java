/*
 * Moves a RecyclerView so that the given item sits at the top edge.
 */
package cn.ellarex.fragment.yumi;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScrollHelper {

    /**
     * Requires a LinearLayoutManager or a subclass of it; an offset of 0 aligns the item with the
     * start of the list.
     */
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }
}
