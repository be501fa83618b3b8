/*
 * Robolectric tests cover login, the mine tab, collecting, logout, the About page's links and
 * account deletion against StubServer. server() reads that server's debugging endpoints: "codes"
 * holds the verification codes it issued, keyed by phone, and "received" holds the requests it
 * logged. login() runs the whole SMS flow in LoginActivity and returns once the activity finishes,
 * so the steps after it see a logged-in user.
 */
package cn.ellarex.more;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.ellarex.R;
import cn.ellarex.event.EventInit;
import cn.ellarex.StubServer;
import cn.ellarex.ui.activities.AboutActivity;
import cn.ellarex.ui.activities.LoginActivity;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.DataCacheManager;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.SharedPreferencesUtil;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;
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
public class AccountTest {
    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private static String server(String path) {
        // Adds the "__" prefix to the endpoint name and reads the whole body as UTF-8; any failure
        // is rethrown unchecked so that it fails the test.
        try (InputStream in = new URL("https://api.recipes.example/__" + path).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void type(LoginActivity login, int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    /**
     * The intent may be null, as in the deletion test, and then LoginActivity is built without
     * one.
     */
    private static void login(Intent intent, String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_phone, phone);
        login.findViewById(R.id.btn_send_code).performClick();
        // The code is read only after the server has issued one for this phone, then taken from
        // the JSON map by phone number.
        StubServer.idleUntil(() -> server("codes").contains(phone));
        type(login, R.id.et_code, new JSONObject(server("codes")).getString(phone));
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is the sign that the login succeeded.
        StubServer.idleUntil(login::isFinishing);
    }

    @Test
    public void loginShowsUserOnTabCollectsThenQuitLogsOut() throws Exception {
        EventBus.getDefault().post(new EventInit());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tvTabMine).performClick();
        // Idling the looper lets the mine tab's fragment attach before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = main.findViewById(R.id.frag_tv_login);
        View quit = main.findViewById(R.id.frg_more_quit_login);
        assertEquals("登录／注册帐号", name.getText().toString());
        assertEquals(View.GONE, quit.getVisibility());

        main.findViewById(R.id.frag_more_login_rl).performClick();
        // LoginActivity is built from the intent MainActivity started when the login row was
        // tapped, so it runs the same path as a real tap.
        login(shadowOf(main).getNextStartedActivity(), "13800001111");
        // The label shows "用户" followed by the phone's last four digits: 13800001111 gives 用户1111.
        StubServer.idleUntil(() -> name.getText().toString().equals("用户1111"));
        assertEquals(View.VISIBLE, quit.getVisibility());
        // The test waits for the checkMachineByUser request that follows login before moving on.
        StubServer.idleUntil(() -> server("received").contains("checkMachineByUser"));
        RecipeDetailActivity.start(main, "1002", "test");
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StubServer.idleUntil(() -> ((TextView) detail.findViewById(R.id.name)).length() > 0);
        detail.findViewById(R.id.collect).performClick();
        // While logged in, collecting goes to the server; the local collect cache staying empty
        // and the log entry together show it was sent over HTTPS to /usr/collect/recipe.
        StubServer.idleUntil(() -> DataCacheManager.getInstance().getLocalCollects().isEmpty());
        assertTrue("collected over HTTPS", server("received").contains("\"scheme\":\"https\",\"url\":\"api.recipes.example/usr/collect/recipe\""));

        // Quit must reset the label, hide the button, end the login and clear the session, all
        // synchronously.
        quit.performClick();
        assertEquals("登录／注册帐号", name.getText().toString());
        assertEquals(View.GONE, quit.getVisibility());
        assertFalse(new GetUser(main).isLogin());
        assertEquals("", new SharedPreferencesUtil().getSession());

        controller.pause().stop().destroy();
        // After destroy, no receiver for "Exit_login" may remain registered on the application.
        assertTrue("the mine tab's receiver goes with its view", shadowOf(main.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.intentFilter.hasAction("Exit_login")));
    }

    @Test
    public void loginEmptyFieldOrWrongCodeOnlyWarns() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone or an empty code each only show a toast, and neither sends a request
        // carrying the phone number.
        login.findViewById(R.id.btn_send_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800002222");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(server("received").contains("13800002222"));

        // The server rejects the wrong code "000000", the page shows a toast and stays open.
        type(login, R.id.et_code, "000000");
        login.findViewById(R.id.btn_login).performClick();
        StubServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aboutShowsVersionLinksNoAccountButtons() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v2.1.0", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        // When logged out, both account buttons on the About page are hidden.
        assertEquals(View.GONE, about.findViewById(R.id.mTvLogOutAccount).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.mTvDeleteAccount).getVisibility());
        TextView protocol = about.findViewById(R.id.tv_protocol);
        Spanned text = (Spanned) protocol.getText();
        String query = ".html?package=cn.ecookxuezuofan&channel=oppo";
        String[] pages = {"ecook-uniform-user-protocol" + query, "ecook-uniform-privacy" + query, "sdk.html", "info.html"};
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(4, links.length);
        for (int i = 0; i < 4; i++) {
            // Clicking each span must start an ACTION_VIEW intent for its page.
            links[i].onClick(protocol);
            Intent view = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://app.example/html/" + pages[i], view.getDataString());
        }
    }

    @Test
    public void deleteAccountAsksFirstThenDeletesAndLogsOut() throws Exception {
        login(null, "13800003333");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.mTvLogOutAccount).getVisibility());
        about.findViewById(R.id.mTvDeleteAccount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without sending deleteAccount and leaves the page open.
        dialog.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing() || about.isFinishing());
        assertFalse(server("received").contains("deleteAccount"));

        about.findViewById(R.id.mTvDeleteAccount).performClick();
        // Confirm sends deleteAccount, after which the page finishes and no user is logged in.
        dialog.findViewById(R.id.btn_confirm).performClick();
        StubServer.idleUntil(about::isFinishing);
        assertTrue(server("received").contains("deleteAccount"));
        assertFalse(new GetUser(about).isLogin());
    }
}
