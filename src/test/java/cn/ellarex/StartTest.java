/*
 * Tests the app's start. On a first launch the privacy panel shows two link spans, agreeing saves
 * the choice and switches ads on, and the splash ad leads to MainActivity. There each of the four
 * tab buttons shows its fragment under the tag "tab" plus its index. Tapping home while it is
 * already shown posts one HomeScrollToTopEvent, counted by registering the test itself on
 * EventBus. A later launch with agreement already saved skips the panel.
 */
package cn.ellarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ellarex.event.HomeScrollToTopEvent;
import cn.ellarex.fragment.MoreFragment;
import cn.ellarex.fragment.NewLastRecipeFragmentV2;
import cn.ellarex.fragment.TabHomeFragment;
import cn.ellarex.fragment.yumi.NewRecipeListFragment;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.SplashActivity;
import cn.ellarex.util.SharedPreferencesUtil;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @ClassRule
    public static final StubServer SERVER = new StubServer();

    /**
     * Counts HomeScrollToTopEvents only while this instance is registered.
     */
    private int scrollEvents;

    @Subscribe
    public void onScroll(HomeScrollToTopEvent event) {
        scrollEvents++;
    }

    /** Runs the splash (its ad closes after its countdown) and returns the activity it started. */
    private static Intent afterSplash(SplashActivity splash) {
        // Six seconds on the looper clock cover the splash countdown, so the next activity has
        // started by the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksPrivacyThenOpensMainWithFourTabs() {
        // Switched off first so that a later check shows it was the init after agreement that
        // turned it on.
        ADSuyiADManager.adSwitch = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View protocol = splash.findViewById(R.id.llProtocol);
        assertEquals(View.VISIBLE, protocol.getVisibility());
        TextView content = splash.findViewById(R.id.tvProtocolContent);
        assertEquals(splash.getString(R.string.protocol_content), content.getText().toString());
        Spanned text = (Spanned) content.getText();
        // The first two spans, in order, open the user protocol and the privacy document through
        // ACTION_VIEW.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] docs = {"user-protocol", "privacy"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent view = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://app.example/html/ecook-uniform-" + docs[i] + ".html?package=cn.ecookxuezuofan&channel=oppo", view.getDataString());
        }

        // A low-memory call while the panel is showing; the flow after it must still complete.
        splash.getApplication().onLowMemory();
        splash.findViewById(R.id.tvAgree).performClick();
        assertTrue(new SharedPreferencesUtil().getProtocolAgree());
        assertTrue("the init after agreement switches the ads on", ADSuyiADManager.adSwitch);
        // Running the due tasks is enough for the splash ad to add its view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the splash ad shows", ((android.view.ViewGroup) splash.findViewById(R.id.flContainer)).getChildCount() > 0);

        Intent next = afterSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Class<?>[] tabs = {TabHomeFragment.class, NewRecipeListFragment.class, NewLastRecipeFragmentV2.class, MoreFragment.class};
        int[] ids = {R.id.tvTabHome, R.id.tvTabClassify, R.id.tvTabLatest, R.id.tvTabMine};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // Lets the fragment transaction commit before the lookup by tag.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("tab" + i);
            assertEquals(tabs[i], shown.getClass());
            assertTrue(shown.isVisible());
        }
        // The latest-recipes tab gets the argument type "latest".
        assertEquals("latest", main.getSupportFragmentManager().findFragmentByTag("tab2").getArguments().getString("type"));

        EventBus.getDefault().register(this);
        // The loop left the last tab shown, so this first tap on home only switches tabs.
        main.findViewById(R.id.tvTabHome).performClick();
        assertEquals("switching to home does not scroll", 0, scrollEvents);
        main.findViewById(R.id.tvTabHome).performClick();
        assertEquals("home tapped while shown scrolls to top", 1, scrollEvents);
        // Unregistered so that this instance is not left subscribed after the test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void laterStartSkipsPrivacy() {
        // With agreement saved, the panel is GONE and the splash goes straight on to MainActivity.
        new SharedPreferencesUtil().saveProtocolAgree(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.llProtocol).getVisibility());
        assertEquals(MainActivity.class.getName(), afterSplash(splash).getComponent().getClassName());
    }
}
