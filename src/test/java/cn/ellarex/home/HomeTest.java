/*
 * Tests the home tab against the stub server. It covers the first page of ten albums and the
 * header sections, loading more until an empty page ends the list, and a refresh going back to the
 * first page. It also opens an album's detail and a recipe from it, and checks where ads land with
 * adSwitch on. until() polls with 100 ms looper steps inside StubServer.idleUntil, and tap()
 * scrolls a row into view, clicks it and returns the intent it started.
 */
package cn.ellarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.StubServer;
import cn.ellarex.adapter.TabHomeAdapter;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.event.EventInit;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.RecipeAlbumDetailActivity;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private MainActivity main;
    private MySmartRefreshLayout refresh;
    private TabHomeAdapter adapter;

    public static void until(BooleanSupplier condition) {
        StubServer.idleUntil(() -> {
            // Each poll moves the looper clock 100 ms on top of idleUntil's idle and real sleep,
            // so both delayed main-thread work and network replies get to run within the 10 s
            // limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    public static Intent tap(Activity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The row's view holder exists only after the scroll has been laid out.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void openHome(boolean ads) {
        EventBus.getDefault().post(new EventInit());
        // Set after EventInit, whose init can switch ads on, so the requested value is the one
        // that holds.
        ADSuyiADManager.adSwitch = ads;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        refresh = main.findViewById(R.id.refreshLayout);
        adapter = (TabHomeAdapter) ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        // Waits for the refresh to finish with the first page loaded.
        until(() -> refresh.getState() == RefreshState.None && !adapter.getData().isEmpty());
    }

    private int count(int listId) {
        return ((RecyclerView) main.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void showsAlbumsPagesAndOpensAlbumDetail() {
        openHome(false);
        assertEquals(10, adapter.getData().size());
        until(() -> ((TextView) main.findViewById(R.id.tvJiaChangCai)).length() > 0);
        // The section title, then the item counts of its list and of the hot and newest lists: 10,
        // 5 and 4.
        assertEquals("家常菜 10 5 4", ((TextView) main.findViewById(R.id.tvJiaChangCai)).getText()
                + " " + count(R.id.rvJiaChangCai) + " " + count(R.id.rvHot) + " " + count(R.id.rvNewest));

        refresh.autoLoadMore();
        until(() -> refresh.getState() == RefreshState.None);
        assertEquals("粤式家常", adapter.getItem(11).getItem().getTitle());
        refresh.autoLoadMore();
        until(() -> refresh.getState() == RefreshState.None);
        // After an empty page, autoLoadMore returns false; the list stays at 13 items.
        assertFalse("an empty page ends the list", refresh.autoLoadMore());
        assertEquals(13, adapter.getData().size());
        refresh.autoRefresh();
        // A refresh replaces the data with the ten items of the first page.
        until(() -> adapter.getData().size() == 10 && refresh.getState() == RefreshState.None);
        assertEquals("a refresh starts again from the first page", "下饭硬菜", adapter.getItem(0).getItem().getTitle());

        Intent detail = tap(main, main.findViewById(R.id.recyclerView), 2);
        Activity album = Robolectric.buildActivity(RecipeAlbumDetailActivity.class, detail).setup().get();
        until(() -> ((RecyclerView) album.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        assertEquals("快手早餐", ((TextView) album.findViewById(R.id.title)).getText().toString());
        // The first recipe in the album opens with the id extra "1002".
        assertEquals("1002", tap(album, album.findViewById(R.id.recycler_view), 0).getStringExtra("id"));
    }

    @Test
    public void adsGoWhereTheOffsetStrategyPutsThem() {
        openHome(true);
        String types = "";
        for (AdMultiItem<?> item : adapter.getData()) {
            types += item.getItemType() == AdMultiItem.TYPE_AD ? "A" : "-";
        }
        // Ten content items with ads at 2, 7 and 12: two items before the first ad, then four
        // between ads.
        assertEquals("--A----A----A", types);
        // The hot list fills to six rows, and its last row, at index 5, is an ad.
        until(() -> count(R.id.rvHot) == 6);
        assertEquals(AdMultiItem.TYPE_AD, ((RecyclerView) main.findViewById(R.id.rvHot)).getAdapter().getItemViewType(5));
    }
}
