/*
 * Robolectric tests that follow a link from a push notification and from a view on the home
 * screen, and check that an unopenable scheme starts nothing. Before each test, protocol agreement
 * is saved, an EventInit is posted on the default EventBus and ADSuyiADManager.adSwitch is set to
 * false. The tests read started intents from the shadow application's queue in the order they were
 * started, and each read consumes the intent it returns.
 */
package cn.ellarex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.StubServer;
import cn.ellarex.event.EventInit;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.SplashActivity;

import com.admobile.app.push.PushHelper;
import com.admobile.app.push.PushMessage;
import com.admobile.app.push.PushNotifyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    /**
     * As a class rule, SERVER is started once before the first test and stopped after the last, so
     * all three tests share it.
     */
    @ClassRule
    public static final StubServer SERVER = new StubServer();
    /**
     * The first test puts this string into the push intent; the second test passes it in nowhere,
     * yet expects the clicked view to open the same string.
     */
    private static final String LINK = "https://static.example/html/new-user-gift.html";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agree() {
        new SharedPreferencesUtil().saveProtocolAgree(true);
        EventBus.getDefault().post(new EventInit());
        ADSuyiADManager.adSwitch = false;
    }

    private void assertOpened(String link) {
        // This takes the next intent off the queue, so the caller must already have consumed every
        // intent started before it. An empty queue gives null, which throws NullPointerException
        // at getAction.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    @Test
    public void pushClickGoesThroughSplashToTheLink() {
        Intent push = new Intent(app, PushNotifyActivity.class).putExtra("body", LINK);
        // setup() takes the activity through create, start and resume; by then it must have
        // started its next screen and called finish.
        PushNotifyActivity notify = Robolectric.buildActivity(PushNotifyActivity.class, push).setup().get();
        assertTrue(notify.isFinishing());
        // The push does not open the link directly; it hands its intent to SplashActivity first.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // The splash is built with the intent the push started, so the "body" extra reaches it.
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // The queue is first in, first out, so the view intent has to be started before
        // MainActivity.
        assertOpened(LINK);
        assertEquals("the link opens over the home", MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void operatingDeepLinkOpensTheLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup buoy = main.findViewById(R.id.operatingMaterialView);
        // getChildAt(0) gives null on an empty ViewGroup, so the test waits until the buoy has at
        // least one child before clicking.
        StubServer.idleUntil(() -> buoy.getChildCount() > 0);
        buoy.getChildAt(0).performClick();
        assertOpened(LINK);
    }

    @Test
    public void unopenableLinkIsIgnored() {
        // With checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException instead of queuing it.
        shadowOf(app).checkActivities(true);
        PushHelper.dealWithCustomAction(new PushMessage("nothing://here"));
        // The test passes only if dealWithCustomAction keeps that exception from escaping and
        // starts no other activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
