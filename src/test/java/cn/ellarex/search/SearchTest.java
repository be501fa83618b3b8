package cn.ellarex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import cn.ellarex.R;
import cn.ellarex.StubServer;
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

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private NewSearchActivityV2 activity;

    /** Opens the search screen, types the keyword and presses the search key; returns the screen's views. */
    private ViewGroup search(String keyword) {
        EventBus.getDefault().post(new EventInit());
        activity = Robolectric.buildActivity(NewSearchActivityV2.class).setup().get();
        ViewGroup root = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.flSearch).getView();
        EditText input = (EditText) root.getChildAt(0);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    @Test
    public void keywordIsSavedThenResultOpensDetail() {
        ViewGroup root = search("红烧");
        assertEquals("红烧", new HistorySearchModel().getKeywords().get(0));
        ListView record = activity.findViewById(R.id.lvRecord);
        assertEquals("the history refreshes on SEARCH_SUCCESS", "红烧", record.getAdapter().getItem(0));

        ViewGroup results = (ViewGroup) ((ViewGroup) root.getChildAt(2)).getChildAt(0);
        StubServer.idleUntil(() -> results.getChildCount() > 0);
        assertEquals(1, results.getChildCount());
        results.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));
        assertEquals("search", detail.getStringExtra("source"));
    }

    @Test
    public void emptyKeywordSearchesNothing() {
        ViewGroup root = search("  ");
        assertTrue(new HistorySearchModel().getKeywords().isEmpty());
        assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
        assertEquals(0, ((ViewGroup) ((ViewGroup) root.getChildAt(2)).getChildAt(0)).getChildCount());
    }
}
