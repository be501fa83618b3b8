/*
 * A refresh layout with the classic header and footer set in code. finish ends either the refresh
 * or the load-more, depending on loadType.
 */
package cn.ellarex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a header and footer the layout never reports a refresh or a load-more.
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    public void finish(int loadType, boolean success, boolean noMoreData) {
        // loadType 0 ends a pull-to-refresh, and any other value ends a load-more. The delay of 0
        // ends it at once, and noMoreData marks the list as exhausted.
        if (loadType == 0) {
            finishRefresh(0, success, noMoreData);
        } else {
            finishLoadMore(0, success, noMoreData);
        }
    }
}
