/*
 * Runs the ad flows in Robolectric. It covers the splash ad going on to MainActivity after a skip
 * or a failure, and the interstitial on a hot restart: shown at once after screen-off, otherwise
 * after the splash, and not again within 5 s. It also covers where
 * MaxCountOffsetInformationAdLoadPositionStrategy places information-flow ads. The class is itself
 * the strategy's callback, so renders and closed positions build up across the loads within
 * placementRules. The helpers idle the main looper, read the next started activity, find a view by
 * its text and list the rows that hold ads.
 */
package cn.ellarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.ellarex.ad.AppRestartAdManager;
import cn.ellarex.ad.MaxCountOffsetInformationAdLoadPositionStrategy;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.event.EventInit;
import cn.ellarex.ui.activities.AboutActivity;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.SplashActivity;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.parting_soul.adadapter_controller.information.position.OnInformationAdLoadCallback;
import cn.zalretro.adsuyi.adapter.mintegral.ADSuyiIniter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdTest implements OnInformationAdLoadCallback {
    /**
     * Positions reported by onAdClose, in order.
     */
    private final List<Integer> closed = new ArrayList<>();
    /**
     * The number of onRenderUI calls across every loader in a test.
     */
    private int renders;

    @Before
    public void initAds() {
        new SharedPreferencesUtil().saveProtocolAgree(true);
        EventBus.getDefault().post(new EventInit());
    }

    private static void idle(int seconds) {
        // idleFor runs the tasks due within that span of the looper clock, and idle(0) runs only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws when no view has the text, so a call whose result is not used still asserts that
        // the text is on screen.
        return found.get(0);
    }

    /**
     * Indices of the TYPE_AD items, such as [2, 5].
     */
    private static List<Integer> adRows(List<? extends AdMultiItem<?>> list) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() == AdMultiItem.TYPE_AD) rows.add(i);
        }
        return rows;
    }

    @Test
    public void splashAdSkippedOrFailedOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        withText(splash.findViewById(R.id.flContainer), "广告");
        withText(splash.findViewById(R.id.flContainer), "跳过").performClick();
        assertEquals(MainActivity.class.getName(), next(splash));

        // With mintegralInitFinished false, the splash ad fails during setup. The flag is set back
        // right away so that later code sees it ready.
        ADSuyiIniter.mintegralInitFinished = false;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ADSuyiIniter.mintegralInitFinished = true;
        // The failure finishes the splash within setup, without any idling.
        assertTrue("a failed ad goes on at once", splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    /**
     * Drives a hot restart through the splash. About goes to the background and comes back, which
     * starts SplashActivity. The splash is set up while About is paused and before About stops, as
     * in a real switch of screens. Then the ad is skipped, the splash pauses and About resumes;
     * idling lets About show its interstitial before the splash is torn down.
     */
    private static void viaSplash(ActivityController<AboutActivity> about) {
        about.pause().stop();
        about.restart().resume();
        Intent next = shadowOf(about.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        about.pause();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, next).setup();
        about.stop();
        idle(0);
        withText(splash.get().findViewById(R.id.flContainer), "跳过").performClick();
        splash.pause();
        about.restart().resume();
        idle(0);
        splash.stop().destroy();
    }

    @Test
    public void hotRestartAfterScreenOffLoadsInterstitial() throws Exception {
        // The manager lives on from earlier tests, whose screens were never stopped.
        java.lang.reflect.Field started = AppRestartAdManager.class.getDeclaredField("startActivityNum");
        started.setAccessible(true);
        // Sets this singleton's started-screen count to 0 so that the count starts from this
        // test's screens.
        started.setInt(AppRestartAdManager.getInstance(), 0);
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        about.pause().stop();
        // A screen-off broadcast while About is stopped makes the return skip the splash and load
        // the interstitial directly.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        about.restart().resume();
        // A loading dialog shows first; idling delivers the ad result, which dismisses it and
        // shows the ad dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(0);
        assertFalse("the ad's result dismisses the loading", loading.isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull("no splash after screen-off", shadowOf(about.get()).getNextStartedActivity());

        // Without screen-off the splash ad runs, then the screen it returns to shows the interstitial,
        // once within 5 s.
        viaSplash(about);
        // The first argument is evaluated before the assignment in the second, so this compares
        // the old ad with the new latest dialog and keeps the new one in ad.
        assertNotSame(ad, ad = ShadowDialog.getLatestDialog());
        assertTrue(ad.isShowing());
        viaSplash(about);
        // idle(0) never moves the clock on, so this second restart falls within 5 s and no new
        // dialog appears.
        assertSame(ad, ShadowDialog.getLatestDialog());

        about.pause().destroy();
        assertFalse("a destroyed screen releases its interstitial", ad.isShowing());

        // Reset again for a second screen, which is destroyed while its interstitial is still
        // loading.
        started.setInt(AppRestartAdManager.getInstance(), 0);
        about = Robolectric.buildActivity(AboutActivity.class).setup();
        about.pause().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        about.restart().resume();
        loading = ShadowDialog.getLatestDialog();
        about.pause().stop().destroy();
        assertFalse("a screen destroyed while its interstitial loads takes the loading away", loading.isShowing());
    }

    /**
     * Builds a strategy for an anonymous AdMultiItem subclass: offset 2, last position -1 and at
     * most two ads a load. From -1, items 0 and 1 come before an ad at 2, then 3 and 4 come before
     * one at 5.
     */
    private MaxCountOffsetInformationAdLoadPositionStrategy<AdMultiItem<Integer>> loader(int adIndex) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        return new MaxCountOffsetInformationAdLoadPositionStrategy.Builder<AdMultiItem<Integer>>(activity, new AdMultiItem<Integer>() {
        }.getClass()).setAdIndex(adIndex).setAdOffset(2).setInitLastPos(-1).setMaxLoadAdCount(2)
                .setOnInformationAdLoadCallback(this).build();
    }

    @Override
    public void onRenderUI() {
        renders++;
    }

    @Override
    public void onAdClose(int position) {
        closed.add(position);
    }

    @Override
    public void onAdClick(int position) {
    }

    private static List<Integer> load(MaxCountOffsetInformationAdLoadPositionStrategy<AdMultiItem<Integer>> loader,
                                      List<AdMultiItem<Integer>> list, int more) {
        // An Integer array of size more holds only nulls, so this appends more content items with
        // null payloads.
        list.addAll(AdMultiItem.createAdMultiItemList(Arrays.asList(new Integer[more])));
        loader.loadAd(list);
        idle(0);
        return adRows(list);
    }

    @Test
    public void placementRules() {
        MaxCountOffsetInformationAdLoadPositionStrategy<AdMultiItem<Integer>> loader = loader(2283);
        List<AdMultiItem<Integer>> list = new ArrayList<>();
        assertEquals("capped at two, two items before each", Arrays.asList(2, 5), load(loader, list, 10));
        // The list now holds 22 items, and spacing goes on from the ad at 5: 8 and 11, capped at
        // two.
        assertEquals(Arrays.asList(2, 5, 8, 11), load(loader, list, 10));
        // One render for each load.
        assertEquals(2, renders);

        // Closing the ad at 5 reports 5 and removes it, so the ads at 8 and 11 shift to 7 and 10.
        withText(list.get(5).getAdView(), "关闭").performClick();
        assertEquals(Arrays.asList(5), closed);
        // With 21 items plus 4 more, spacing goes on from 10: items 11 and 12, an ad at 13, items
        // 14 and 15, an ad at 16.
        assertEquals("spaced from the shifted last ad", Arrays.asList(2, 7, 10, 13, 16), load(loader, list, 4));

        // resetConfig goes back to the initial last position, so a fresh list gets 2 and 5 again.
        loader.resetConfig();
        assertEquals(Arrays.asList(2, 5), load(loader, new ArrayList<>(), 10));

        // A loader built with index 99 places no ads.
        assertEquals(Arrays.asList(), load(loader(99), new ArrayList<>(), 10));
        // That is 2, plus 1 after the close, plus 1 after the reset, plus 1 for the batch with no
        // ads: 5.
        assertEquals("failed ads still finish the batch", 5, renders);
        // A single item leaves no room for an ad at offset 2, yet the batch still renders.
        load(loader, new ArrayList<>(), 1);
        assertEquals("nothing to place still renders", 6, renders);
    }
}
