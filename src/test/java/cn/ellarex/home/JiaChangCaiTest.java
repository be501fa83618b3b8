/*
 * Robolectric tests drive the album screen of JiaChangCaiActivity against a local StubServer. They
 * check its title, like count, paging, the like toggle and the path into an entry's recipe list.
 * Each test first calls open() to empty the user table, log out, launch the activity for album 1
 * and wait for the first page. open() has to run before count() and likes(), because both read
 * views from the page field it sets.
 */
package cn.ellarex.home;

import static cn.ellarex.home.HomeTest.tap;
import static cn.ellarex.home.HomeTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.StubServer;
import cn.ellarex.data.DbOpenHelper;
import cn.ellarex.data.User;
import cn.ellarex.ui.activities.JiaChangCaiActivity;
import cn.ellarex.ui.activities.JiaChangCaiListActivity;
import cn.ellarex.ui.activities.LoginActivity;
import cn.ellarex.util.UserManager;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JiaChangCaiTest {
    /**
     * One StubServer is shared by every test in the class, and it answers the requests the
     * activity makes.
     */
    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private Activity page;
    private MySmartRefreshLayout refresh;

    private void open(boolean loggedIn) throws Exception {
        // Ads are turned off before launch so that no ad rows are added to the adapter and count()
        // matches the entry count.
        ADSuyiADManager.adSwitch = false;
        DbOpenHelper db = DbOpenHelper.getsIntance(RuntimeEnvironment.getApplication());
        // All stored users are deleted first so that a login left by an earlier test cannot carry
        // over; only the logged-in case then adds one user row.
        db.getUserDao().deleteBuilder().delete();
        if (loggedIn) {
            db.getUserDao().create(new User("7", "13800000000", "pw"));
        }
        UserManager.getInstance().logout();
        page = Robolectric.buildActivity(JiaChangCaiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                JiaChangCaiActivity.class).putExtra("albumId", 1)).setup().get();
        refresh = page.findViewById(R.id.refreshLayout);
        // Waits until the refresh layout is idle and the list has at least one item, so the first
        // page's answer has arrived before any assertion runs.
        until(() -> refresh.getState() == RefreshState.None && count() > 0);
    }

    private int count() {
        // Reads the adapter's item count fresh on each call, so it can be polled inside until().
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private String likes() {
        return ((TextView) page.findViewById(R.id.tvDesc)).getText().toString();
    }

    @Test
    public void albumPageListsEntriesAndPages() throws Exception {
        open(false);
        assertEquals("百吃不厌的家常味道", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // The like label comes from the server's like count: 128 here, 129 after one like.
        assertEquals("128人点赞", likes());
        // With no user logged in, the like button stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ivDianZan).getVisibility());
        assertEquals(12, count());
        refresh.autoLoadMore();
        until(() -> refresh.getState() == RefreshState.None);
        // The second page comes back empty, so the layout refuses any further load-more and the
        // count stays at the first page's 12.
        assertFalse("an empty page ends the list", refresh.autoLoadMore());
        assertEquals(12, count());
    }

    @Test
    public void likeTogglesAndTheServerKeepsIt() throws Exception {
        open(true);
        ImageView like = page.findViewById(R.id.ivDianZan);
        assertEquals(View.VISIBLE, like.getVisibility());
        like.performClick();
        // When logged in, a click raises the count from 128 to 129 and swaps the icon to the liked
        // drawable.
        until(() -> likes().equals("129人点赞"));
        assertEquals(R.mipmap.icon_jiachangcai_yizan, shadowOf(like.getDrawable()).getCreatedFromResId());
        // A refresh reloads the album from the server, so if the count is still 129 afterwards,
        // the like was kept there; the second click then takes it back to 128.
        refresh.autoRefresh();
        until(() -> refresh.getState() == RefreshState.None);
        assertEquals("129人点赞", likes());
        like.performClick();
        until(() -> likes().equals("128人点赞"));
    }

    @Test
    public void likeLoggedOutOpensLogin() throws Exception {
        open(false);
        page.findViewById(R.id.ivDianZan).performClick();
        // When logged out, the like button starts LoginActivity instead of sending a request.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entryOpensItsRecipeList() throws Exception {
        open(false);
        // tap() clicks row 1 and returns the intent that the click started; its cover extra
        // carries the entry's image URL.
        Intent intent = tap(page, page.findViewById(R.id.recyclerView), 1);
        assertEquals("https://pic.recipes.example/jcc1.jpg", intent.getStringExtra("cover"));
        Activity entry = Robolectric.buildActivity(JiaChangCaiListActivity.class, intent).setup().get();
        // The title and count texts are joined with a space so that both are checked in one
        // assertion.
        assertEquals("家常小炒 共2道菜", ((TextView) entry.findViewById(R.id.title)).getText() + " "
                + ((TextView) entry.findViewById(R.id.tvCount)).getText());
        // The list page loads its two recipes after it is shown, so the test polls until both are
        // present before tapping.
        until(() -> ((RecyclerView) entry.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        // Tapping row 1 of the recipe list starts an intent whose id extra is recipe 1014.
        assertEquals("1014", tap(entry, entry.findViewById(R.id.recycler_view), 1).getStringExtra("id"));
    }
}
