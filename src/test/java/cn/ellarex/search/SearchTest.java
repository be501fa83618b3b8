/*
 * Robolectric tests drive the search fragment of NewSearchActivityV2. open() builds the activity
 * and returns the fragment's root view. search() types a keyword, fires the keyboard search
 * action, idles the main looper and returns the result container. openRow() clicks a row and
 * checks that it started RecipeDetailActivity with source "search". The tests cover keyword
 * history, a masked row unlocked by watching a video, and blank keywords.
 */
package cn.ellarex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.StubServer;
import cn.ellarex.ad.free.AdFreeData;
import cn.ellarex.ad.free.AdFreeManager;
import cn.ellarex.ad.free.AdFreeTest;
import cn.ellarex.event.EventInit;
import cn.ellarex.model.HistorySearchModel;
import cn.ellarex.ui.NewSearchActivityV2;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private NewSearchActivityV2 activity;

    /** Opens the search screen; returns its views. */
    private ViewGroup open() {
        EventBus.getDefault().post(new EventInit());
        activity = Robolectric.buildActivity(NewSearchActivityV2.class).setup().get();
        // The fragment in flSearch holds the view tree that search() walks by child index.
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.flSearch).getView();
    }

    /** Types the keyword and presses the search key; returns the result rows. */
    private static ViewGroup search(ViewGroup root, String keyword) {
        // Root child 0 is the input field, and root child 2 holds the result container as its
        // first child; these indexes follow the fragment's layout.
        EditText input = (EditText) root.getChildAt(0);
        input.setText(keyword);
        // The search is triggered the way the keyboard's search key would trigger it, not by any
        // button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) ((ViewGroup) root.getChildAt(2)).getChildAt(0);
    }

    /** Taps the row and returns the detail page it opens. */
    private Intent openRow(ViewGroup results, int row) {
        results.getChildAt(row).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("search", detail.getStringExtra("source"));
        return detail;
    }

    @Test
    public void keywordIsSavedThenResultOpensDetail() {
        ViewGroup results = search(open(), "红烧");
        // The keyword is saved and shown first in the history list before any result arrives.
        assertEquals("红烧", new HistorySearchModel().getKeywords().get(0));
        ListView record = activity.findViewById(R.id.lvRecord);
        assertEquals("the history refreshes on SEARCH_SUCCESS", "红烧", record.getAdapter().getItem(0));

        StubServer.idleUntil(() -> results.getChildCount() > 0);
        // "红烧" matches exactly one row, and that row opens recipe 1001.
        assertEquals(1, results.getChildCount());
        assertEquals("1001", openRow(results, 0).getStringExtra("id"));
    }

    @Test
    public void maskedRowOpensTheUnlockAfterWhichTheNextSearchShowsIt() {
        AdFreeData data = AdFreeManager.getInstance().getAdFreeData();
        // All three free times are set to 0 before the search so that the result starts out
        // masked.
        data.searchIBFreeTime = data.globalIBFreeTime = data.splashFreeTime = 0;
        ViewGroup root = open();
        ViewGroup results = search(root, "排骨");
        StubServer.idleUntil(() -> results.getChildCount() == 3);
        TextView name = (TextView) ((ViewGroup) results.getChildAt(1)).getChildAt(1);
        assertEquals("糖醋排骨（看视频解锁）", name.getText().toString());
        results.getChildAt(1).performClick();
        // A click on the masked row opens no page, only the unlock dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // After the video, the tip confirms the search-page privilege.
        AdFreeTest.watchVideo(dialog.findViewById(R.id.tvWatch));
        assertEquals("恭喜获得搜索页免广告特权", ((TextView) dialog.findViewById(R.id.tvTip)).getText().toString());
        dialog.findViewById(R.id.ivClose).performClick();
        shadowOf(activity).getNextStartedActivity();   // the full unlock page, left at once

        search(root, "排骨");
        StubServer.idleUntil(() -> results.getChildCount() == 3);
        name = (TextView) ((ViewGroup) results.getChildAt(1)).getChildAt(1);
        // The same search now shows row 1 without the unlock suffix, and it opens recipe 1007.
        assertEquals("糖醋排骨", name.getText().toString());
        assertEquals("1007", openRow(results, 1).getStringExtra("id"));
    }

    @Test
    public void emptyKeywordSearchesNothing() {
        ViewGroup root = open();
        // A keyword of only spaces returns no rows, saves nothing to history, and leaves root
        // child 1 visible.
        assertEquals(0, search(root, "  ").getChildCount());
        assertTrue(new HistorySearchModel().getKeywords().isEmpty());
        assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
    }
}
