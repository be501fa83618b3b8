/*
 * Tests the ad-free unlocks earned by watching a reward video. The home dialog unlocks search and
 * then global, the RewardAdFreeActivity page unlocks an expired type, and an unlock more than a
 * day old expires. home() writes the three unlock times into AdFreeManager's shared data and posts
 * EventInit before it builds MainActivity, so each test sets up its own state. watchVideo plays
 * one video by tapping, idling and then tapping the "关闭" view in the latest dialog.
 */
package cn.ellarex.ad.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.StubServer;
import cn.ellarex.ad.free.ui.RewardAdFreeActivity;
import cn.ellarex.event.EventInit;
import cn.ellarex.ui.activities.MainActivity;
import cn.zalretro.adsuyi.adapter.mintegral.ADSuyiIniter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdFreeTest {
    @ClassRule
    public static final StubServer SERVER = new StubServer();

    /**
     * Milliseconds in one hour.
     */
    private static final long HOUR = 3600_000L;

    /** Unlock times in hours ago (0: never); opens home. */
    private static MainActivity home(long searchH, long globalH, long splashH) {
        AdFreeData data = AdFreeManager.getInstance().getAdFreeData();
        long now = System.currentTimeMillis();
        // 0 means never unlocked and is stored as 0; otherwise, for example, 25 hours gives a time
        // 90,000,000 ms ago.
        data.searchIBFreeTime = searchH == 0 ? 0 : now - searchH * HOUR;
        data.globalIBFreeTime = globalH == 0 ? 0 : now - globalH * HOUR;
        data.splashFreeTime = splashH == 0 ? 0 : now - splashH * HOUR;
        EventBus.getDefault().post(new EventInit());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps, lets the reward video load, closes it after it played. */
    public static void watchVideo(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> close = new ArrayList<>();
        // The reward video runs in the latest dialog, and its close view is found by its text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void dialogUnlocksSearchThenGlobal() {
        MainActivity main = home(0, 0, 0);
        // Cleared so that the first watch fails; opening the dialog already sets the requesting
        // state.
        ADSuyiIniter.mintegralInitFinished = false;
        main.findViewById(R.id.tvFreeAd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View d = dialog.getWindow().getDecorView(), watch = d.findViewById(R.id.tvWatch);
        assertTrue(AdFreeManager.getInstance().isFreeAdRequesting());

        watch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the failure the button reads "重试".
        assertEquals("SDK not ready", "重试", text(d.findViewById(R.id.tvWatch)));

        // EventInit is posted again before the retry, and the second attempt plays.
        EventBus.getDefault().post(new EventInit());
        watchVideo(watch);
        AdFreeData data = AdFreeManager.getInstance().getAdFreeData();
        assertEquals("恭喜获得搜索页免广告特权", text(d.findViewById(R.id.tvTip)));
        assertTrue(data.isSearchIBFree());
        assertFalse(data.isGlobalIBFree());

        // After this tap the tip offers the global unlock; the tap inside watchVideo then plays
        // the video.
        watch.performClick();
        assertEquals("再看视频 30s解锁所有页面免贴片广告特权", text(d.findViewById(R.id.tvTip)));
        watchVideo(watch);
        assertTrue(data.isGlobalIBFree());
        // Two of the three types are now unlocked.
        assertEquals("2/3", text(main.findViewById(R.id.tvFreeAdTag)));

        // Closing the dialog ends the requesting state and opens the ad-free page.
        d.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(AdFreeManager.getInstance().isFreeAdRequesting());
        assertEquals(RewardAdFreeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageUnlocksAnExpiredType() {
        // Search was unlocked 25 hours ago and has expired, global 1 hour ago and is still active,
        // and splash was never unlocked.
        MainActivity main = home(25, 1, 0);
        main.findViewById(R.id.tvFreeAd).performClick();
        ActivityController<RewardAdFreeActivity> page = Robolectric.buildActivity(RewardAdFreeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(AdFreeManager.getInstance().isFreeAdRequesting());
        RecyclerView list = page.get().findViewById(R.id.recyclerView);
        // The rows are in the order search, global, splash.
        View search = list.getChildAt(0), global = list.getChildAt(1), splash = list.getChildAt(2);
        assertEquals("领取", text(search.findViewById(R.id.tvFunction)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvExpire).getVisibility());
        assertEquals("已获得", text(global.findViewById(R.id.tvFunction)));
        assertEquals("never unlocked", View.INVISIBLE, splash.findViewById(R.id.tvExpire).getVisibility());

        global.findViewById(R.id.tvFunction).performClick();
        // No dialog has been shown in this test, so a tap on an active type leaves the latest
        // dialog null.
        assertEquals("active: tap ignored", null, ShadowDialog.getLatestDialog());

        watchVideo(search.findViewById(R.id.tvFunction));
        assertTrue(AdFreeManager.getInstance().getAdFreeData().isSearchIBFree());
        assertEquals("成功获取免搜索页广告特权", ShadowToast.getTextOfLatestToast());
        assertEquals("已获得", text(list.getChildAt(0).findViewById(R.id.tvFunction)));

        // Destroying the page clears the requesting state.
        page.destroy();
        assertFalse(AdFreeManager.getInstance().isFreeAdRequesting());
    }

    @Test
    public void typeUnlockedOverADayAgoExpires() {
        // With adSwitch on, the isShow results depend only on the unlock times.
        ADSuyiADManager.adSwitch = true;
        assertEquals("推荐", text(home(0, 0, 0).findViewById(R.id.tvFreeAdTag)));
        // 23 hours is still within a day, so search is free and the tag reads "1/3".
        assertEquals("1/3", text(home(23, 0, 0).findViewById(R.id.tvFreeAdTag)));
        assertFalse(ADSuyiADManager.isShowSearchIBAd());

        // An expired splash unlock from 25 hours ago puts "已过期" on the tag even while search is
        // active; the splash ad comes back and the search ad stays off.
        assertEquals("已过期", text(home(23, 0, 25).findViewById(R.id.tvFreeAdTag)));
        assertTrue(ADSuyiADManager.isShowSplashAd());
        assertFalse(ADSuyiADManager.isShowSearchIBAd());
    }
}
