/*
 * Robolectric tests drive MainActivity's latest and classify tabs, the recipe detail page,
 * history, the basket and the interstitial ad rule against StubServer. Before each test, init()
 * posts EventInit, turns ads off and builds a new MainActivity. openTab() shows a tab, flushes
 * fragment transactions and stores that tab's refresh layout in the refresh field, which later
 * waits poll. open() starts a detail page through RecipeDetailActivity.start and waits until its
 * name is filled. lastSent() reads the server's request log to check paging parameters.
 */
package cn.ellarex.recipe;

import static cn.ellarex.home.HomeTest.tap;
import static cn.ellarex.home.HomeTest.until;
import static com.scwang.smart.refresh.layout.constant.RefreshState.None;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.StubServer;
import cn.ellarex.event.EventInit;
import cn.ellarex.fragment.yumi.adapter.ClassifyAdapter;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.NewHistoryActivityV2;
import cn.ellarex.ui.activities.NewSecondClassficationActivityV2;
import cn.ellarex.ui.activities.yumi.NewBasketActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest {
    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private MainActivity main;
    private MySmartRefreshLayout refresh;

    @Before
    public void init() {
        EventBus.getDefault().post(new EventInit());
        ADSuyiADManager.adSwitch = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Walks the whole log and keeps the params of the last ByType.shtml request, so after a
     * load-more it returns the newest page request; it returns null if there is none.
     */
    private static Map<?, ?> lastSent() throws Exception {
        Map<?, ?> last = null;
        for (Map<?, ?> r : (List<Map<?, ?>>) new Gson().fromJson(new InputStreamReader(new URL("https://api.recipes.example/__received").openStream()), List.class)) {
            if (r.get("url").toString().endsWith("ByType.shtml")) last = (Map<?, ?>) r.get("params");
        }
        return last;
    }

    private View openTab(int id, String tag) {
        main.findViewById(id).performClick();
        // Running the pending transactions makes the tab's fragment exist before it is looked up
        // by tag.
        main.getSupportFragmentManager().executePendingTransactions();
        View tab = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
        refresh = tab.findViewById(R.id.refreshLayout);
        return tab;
    }

    /**
     * Builds whichever activity main started last, which also takes that intent off the queue.
     */
    private <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private RecipeDetailActivity open(String id, boolean typed) {
        // typed selects the start overload with the extra int argument, so both overloads get
        // exercised.
        if (typed) RecipeDetailActivity.start(main, id, 0, "test");
        else RecipeDetailActivity.start(main, id, "test");
        RecipeDetailActivity detail = next(RecipeDetailActivity.class);
        until(() -> text(detail, R.id.name).length() > 0);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void latestTabPagesByLastIdAndOpensDetail() throws Exception {
        RecyclerView list = openTab(R.id.tvTabLatest, "tab2").findViewById(R.id.my_recycler_view);
        // The first page has 10 items and is requested with type latest, id 0 and version 13.5.
        until(() -> list.getAdapter().getItemCount() == 10 && refresh.getState() == None);
        assertTrue(lastSent().entrySet().containsAll(Map.of("type", "latest", "id", "0", "version", "13.5").entrySet()));
        assertTrue(refresh.autoLoadMore());
        // Load-more brings the list to 13 items, and the request it sends carries id 1015 rather
        // than 0.
        until(() -> list.getAdapter().getItemCount() == 13 && refresh.getState() == None);
        assertEquals("1015", lastSent().get("id"));
        assertTrue(refresh.autoLoadMore());
        until(() -> refresh.getState() == None);
        // The third request adds nothing, so after it the layout refuses any further load-more.
        assertFalse(refresh.autoLoadMore());
        // Row 12 opens recipe 1012 with source recommend_week_meals.
        Intent detail = tap(main, list, 12);
        assertEquals("1012 recommend_week_meals", detail.getStringExtra("id") + " " + detail.getStringExtra("source"));

        Fragment latest = main.getSupportFragmentManager().findFragmentByTag("tab2");
        // Detaching and reattaching rebuilds the tab's view, and the new list has to load its
        // first 10 items again.
        main.getSupportFragmentManager().beginTransaction().detach(latest).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(latest).commitNow();
        RecyclerView again = latest.getView().findViewById(R.id.my_recycler_view);
        until(() -> again.getAdapter().getItemCount() == 10);
    }

    @Test
    public void categoryTreeOpensSubClassPageWithItsRecipes() {
        View tab = openTab(R.id.tvTabClassify, "tab1");
        RecyclerView content = tab.findViewById(R.id.classify_content_recycler_view);
        RecyclerView classes = tab.findViewById(R.id.classify_recycler_view);
        ClassifyAdapter left = (ClassifyAdapter) classes.getAdapter();
        // The content list holds 5 sections, and the first category starts out selected.
        until(() -> content.getAdapter().getItemCount() == 5);
        assertTrue(left.getItem(0).isSelect());
        // Tapping category 3 selects it and scrolls the content away from the top; scrolling back
        // to 0 selects category 0 again, so the two lists follow each other both ways.
        tap(main, classes, 3);
        assertTrue(left.getItem(3).isSelect());
        until(() -> content.computeVerticalScrollOffset() > 0);
        content.smoothScrollToPosition(0);
        until(() -> left.getItem(0).isSelect());

        // The first item in section 0's inner list opens sub-class page 201 with source
        // classify_hot_list, and the last three analytics events must match in this order.
        Intent page = tap(main, content.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view), 0);
        assertEquals("201 classify_hot_list", page.getStringExtra("id") + " " + page.getStringExtra("source"));
        int n = MobclickAgent.EVENTS.size();
        assertEquals(List.of("classify_tab_page_content_click_count {}", "classify_model_all_click_count_title {name=家常肉菜}",
                "class_clicked {type=家常肉菜}"), MobclickAgent.EVENTS.subList(n - 3, n));

        Activity second = Robolectric.buildActivity(NewSecondClassficationActivityV2.class, page).setup().get();
        MySmartRefreshLayout more = second.findViewById(R.id.refreshLayout);
        // The sub-class page loads 10 recipes, load-more makes it 11, and the new row 10 opens
        // recipe 1020.
        until(() -> list(second).getAdapter().getItemCount() == 10 && more.getState() == None);
        assertEquals("家常肉菜", text(second, R.id.title));
        assertTrue(more.autoLoadMore());
        until(() -> list(second).getAdapter().getItemCount() == 11);
        assertEquals("1020", tap(second, list(second), 10).getStringExtra("id"));
    }

    @Test
    public void categoryTapAndScrollSkipAdRows() {
        ADSuyiADManager.adSwitch = true;
        View tab = openTab(R.id.tvTabClassify, "tab1");
        RecyclerView content = tab.findViewById(R.id.classify_content_recycler_view);
        RecyclerView classes = tab.findViewById(R.id.classify_recycler_view);
        ClassifyAdapter left = (ClassifyAdapter) classes.getAdapter();
        // With ads on, the content list has 7 rows for the same 5 sections, so 2 rows are ads.
        until(() -> content.getAdapter().getItemCount() == 7 && refresh.getState() == None);
        LinearLayoutManager rows = (LinearLayoutManager) content.getLayoutManager();
        content.smoothScrollToPosition(6);
        until(() -> content.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // After the scroll, row 3 is the first one visible and category 2 is selected, so the ad
        // row above it is not counted when mapping a row to a category.
        assertEquals(3, rows.findFirstVisibleItemPosition());
        assertTrue("the top row, under an ad, selects its own category", left.getItem(2).isSelect());
        tap(main, classes, 1);
        tap(main, classes, 2);
        // Tapping category 2 scrolls so that row 3 is first again, which skips the ad row in the
        // same way.
        until(() -> rows.findFirstVisibleItemPosition() == 3);
    }

    @Test
    public void categoryAnswerNotOkClearsBothLists() throws Exception {
        View tab = openTab(R.id.tvTabClassify, "tab1");
        RecyclerView content = tab.findViewById(R.id.classify_content_recycler_view);
        until(() -> content.getAdapter().getItemCount() == 5 && refresh.getState() == None);
        Path data = Path.of("stubs/server/data/api.recipeapp.example/public/getRecipeHomeData.shtml.json");
        byte[] good = Files.readAllBytes(data);
        // The stored response is replaced with state 500 before the refresh, and the finally block
        // writes the original bytes back so later tests still get the good answer even if this one
        // fails.
        Files.write(data, "{\"state\":\"500\"}".getBytes());
        try {
            refresh.autoRefresh();
            until(() -> content.getAdapter().getItemCount() == 0);
            assertEquals(0, ((RecyclerView) tab.findViewById(R.id.classify_recycler_view)).getAdapter().getItemCount());
        } finally {
            Files.write(data, good);
        }
    }

    @Test
    public void detailShownAndRecordedInHistoryNewestFirst() {
        RecipeDetailActivity detail = open("1001", false);
        assertEquals("红烧肉", text(detail, R.id.name));
        // Materials are shown one per line, with two spaces between the name and the amount.
        assertEquals("五花肉  500克\n冰糖  20克\n生抽  2勺", text(detail, R.id.materials));
        assertEquals(3, ((LinearLayout) detail.findViewById(R.id.steps)).getChildCount());
        until(() -> text(detail, R.id.counts).equals("257 浏览 · 23 收藏 · 112 赞"));
        // 1001 is opened again after 1002 and 9999 is not found, yet history holds only 2 entries
        // with 1001 first: a revisit moves the recipe to the top without a duplicate, and a
        // missing recipe is not recorded.
        open("1002", true);
        open("1001", false);
        assertEquals("没有找到这个菜谱", text(open("9999", true), R.id.name));

        NewHistoryActivityV2.start(main, "more_history_list");
        Activity history = next(NewHistoryActivityV2.class);
        assertEquals(2, list(history).getAdapter().getItemCount());
        assertEquals("1001", tap(history, list(history), 0).getStringExtra("id"));
    }

    @Test
    public void addToBasketShowsInOpenBasket() {
        // The basket is already open when the recipe is added, so its list has to update in place.
        Activity basket = Robolectric.buildActivity(NewBasketActivity.class).setup().get();
        open("1002", false).findViewById(R.id.add_basket).performClick();
        until(() -> list(basket).getChildCount() == 1);
        assertEquals("番茄  2个", ((TextView) list(basket).getChildAt(0).findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void everyThirdDistinctRecipeShowsInterstitial() throws Exception {
        ADSuyiADManager.adSwitch = true;
        // The visit list is a private static, so it is cleared by reflection to keep visits from
        // earlier tests from counting.
        Field visited = ADSuyiADManager.class.getDeclaredField("detailVisitList");
        visited.setAccessible(true);
        ((List<?>) visited.get(null)).clear();
        // These three visits cover only two distinct recipes, so no interstitial may appear.
        for (String id : new String[]{"1001", "1002", "1001"}) {
            open(id, false);
            until(() -> true);
            assertNull(ShadowDialog.getLatestDialog());
        }
        // 1003 is the third distinct recipe, and opening it must show the interstitial dialog.
        open("1003", false);
        until(() -> ShadowDialog.getLatestDialog() != null);
    }
}
