/*
 * Robolectric tests send requests through HttpRequestUtils' static post, postHome, get and cancel
 * helpers, and through the API classes, to StubServer. They then read back what the server logged
 * at its /__received endpoint. From that log they check the common fields, the signing tag, login
 * gating, the Authorization header, duplicate suppression, cancellation, and each API's method,
 * path and parameters. find() scans the log once, and received() polls until a matching entry
 * shows up. logout() runs before and after every test to reset the static context, the
 * preferences, the stored users and the client.
 */
package cn.ellarex.http;

import static cn.ellarex.http.HttpRequestUtils.*;
import static org.junit.Assert.*;

import android.content.*;
import android.os.Build;

import androidx.lifecycle.LifecycleRegistry;

import cn.ellarex.StubServer;
import cn.ellarex.api.*;
import cn.ellarex.bean.RecipeApi;
import cn.ellarex.data.*;
import cn.ellarex.util.*;

import com.ecook.recipesearch.http.*;
import com.google.gson.Gson;
import com.loopj.android.http.*;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.*;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilsTest {
    @ClassRule
    public static final StubServer SERVER = new StubServer();
    private static final String API = "https://api.recipes.example";
    private final Context app = RuntimeEnvironment.getApplication();
    private final AsyncHttpResponseHandler h = new AsyncHttpResponseHandler();

    /**
     * Returns the first logged request whose url the given url ends with and, when m is not null,
     * whose "m" parameter equals m; it returns null if there is none. Any read or parse failure is
     * rethrown unchecked so that it fails the test.
     */
    private static Map find(String url, String m) {
        try {
            for (Map r : (List<Map>) new Gson().fromJson(new InputStreamReader(new URL(API + "/__received").openStream()), List.class)) {
                // The log stores urls without the scheme, so the full URL is matched with endsWith
                // rather than equals.
                if (url.endsWith((String) r.get("url")) && (m == null || m.equals(((Map) r.get("params")).get("m")))) {
                    return r;
                }
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Map received(String url, String m) {
        // Requests are sent asynchronously, so this keeps idling until the entry appears and then
        // looks it up once more to return it.
        StubServer.idleUntil(() -> find(url, m) != null);
        return find(url, m);
    }

    /**
     * Each call gets its own "m" value so that find() can pick that one request out of the log
     * shared by the whole class.
     */
    private static RequestParams m(String m) {
        return new RequestParams("m", m);
    }

    @Before
    @After
    public void logout() throws Exception {
        // each test has a new Application: point the cached one at it
        for (Object[] f : new Object[][]{{"context", app}, {"sharedPreferencesUtil", new SharedPreferencesUtil()}}) {
            // The fields are private statics, so reflection is the only way to replace them from
            // here.
            Field field = HttpRequestUtils.class.getDeclaredField((String) f[0]);
            field.setAccessible(true);
            field.set(null, f[1]);
        }
        // Deleting every user row leaves the next test logged out unless it calls login().
        DbOpenHelper.getsIntance(app).getUserDao().deleteBuilder().delete();
        UserManager.getInstance().logout();
        initClient();
    }

    private void login(String session) throws Exception {
        // Only local state is written here: one user row, the session and the phone login type. No
        // request is sent.
        DbOpenHelper.getsIntance(app).getUserDao().create(new User("7", "138", "pw"));
        SharedPreferencesUtil prefs = new SharedPreferencesUtil();
        prefs.saveSession(session);
        prefs.saveLoginType(app, prefs.PHONE);
    }

    @Test
    public void commonFieldsAndTag() {
        // The device id feeds both the machine parameter and the tag hash checked below.
        MySystemParams.getInstance().deviceId = "a1b2";
        String url = API + "/public/a";
        post(url, m("post"), h);
        postHome(url, m("home"), h);
        post(app, url, new HashMap<>(Collections.singletonMap("m", "json")), h);
        for (String m : new String[]{"post", "home", "json"}) {
            Map r = received(url, m), p = (Map) r.get("params");
            // Expected values, in order: model, device id, terminal "2", package name, and a
            // version that depends on the helper. postHome sends no version, post with
            // RequestParams sends 16.5.0, and the Map overload sends 15.0.2.
            assertEquals(Arrays.asList(Build.MODEL, "a1b2", "2", app.getPackageName(), m.equals("home") ? null : m.equals("post") ? "16.5.0" : "15.0.2"),
                    Arrays.asList(p.get("device"), p.get("machine"), p.get("terminal"), p.get("appid"), p.get("version")));
            // The tag has the form hash.suffix, and the hash must be the MD5 hex of
            // "recipes.example", the device id and the suffix; with id a1b2 that is
            // md5Hex("recipes.examplea1b2" + suffix).
            String[] tag = ("" + r.get("tag")).split("\\.");
            assertEquals(DigestUtils.md5Hex("recipes.examplea1b2" + tag[1]), tag[0]);
        }
    }

    @Test
    public void appAndUserUrlsNeedLogin() throws Exception {
        String[] urls = {API + "/app/a", API + "/usr/a", API + "/usermall/a"};
        // The first round sends every request with m=out while logged out, then login("") stores a
        // user, and the second round repeats them with m=in.
        for (String m : new String[]{"out", "in"}) {
            post(urls[0], m(m), h);
            post(app, urls[1], m(m), h);
            get(app, urls[2], m(m), h);
            login("");
        }
        for (String url : urls) {
            received(url, "in");
            // Only the logged-in round may reach the server, so each /app, /usr and /usermall
            // request marked "out" must be missing from the log.
            assertNull(url, find(url, "out"));
        }
    }

    @Test
    public void authorizationHeader() throws Exception {
        login("s-1");
        String url = API + "/app/b", pub = API + "/pub/b";
        post(url, m("session"), h);
        // With a non-empty session the header uses the SESSION scheme. Once the session is cleared
        // it falls back to Basic built from the stored user. A /pub/ URL gets no header at all.
        assertEquals("SESSION cy0x", received(url, "session").get("authorization"));
        new SharedPreferencesUtil().saveSession("");
        post(url, m("basic"), h);
        assertEquals("Basic MTM4OnB3", received(url, "basic").get("authorization"));
        post(pub, m("pub"), h);
        assertNull(received(pub, "pub").get("authorization"));
    }

    @Test
    public void taggedPostIsSentOnce() {
        int[] answers = new int[1];
        post(API + "/public/getRecipeListByType.shtml", m("t"), new AsyncHttpResponseHandler() {
            public void onFinish() {
                answers[0]++;
            }
        }, true);
        // The wait runs at least 500 ms past the first finish so that a second send would also be
        // counted; exactly one onFinish shows the post was sent once.
        long end = System.currentTimeMillis() + 500;
        StubServer.idleUntil(() -> answers[0] > 0 && System.currentTimeMillis() > end);
        assertEquals(1, answers[0]);
    }

    @Test
    public void cancelStopsThatContext() {
        Context a = new ContextWrapper(app);
        int[] done = new int[2];
        // Two posts go to the same URL: one under the wrapper context a and one under app.
        // cancel(a) must stop only the first.
        for (Context c : new Context[]{a, app}) {
            post(c, API + "/public/getRecipeListByType.shtml", m("c"), new AsyncHttpResponseHandler() {
                public void onSuccess(String content) {
                    done[c == a ? 0 : 1]++;
                }
            });
        }
        cancel(a);
        long end = System.currentTimeMillis() + 500;
        StubServer.idleUntil(() -> done[1] == 1 && System.currentTimeMillis() > end);
        // The app post has to succeed and 500 ms has to pass before a's counter can be trusted to
        // stay 0.
        assertEquals(0, done[0]);
    }

    @Test
    public void apiParametersAndMethods() {
        // The subscriber ignores every result, since only the outgoing requests are checked.
        BaseSubscriber s = new BaseSubscriber(new LifecycleRegistry(() -> null)) {
            public void onSuccess(BaseResult result) {
            }
        };
        HomeApi.getHomeData("", s);
        JiaChangCaiRecipeApi.likeDislike(3, true, s);
        RecipeApi.getRecipeDetail("42", s);
        RecipeApi.getRecipeAlbumDetail("9", s);
        // Each line reads "METHOD path {params}". The TreeMap sorts the logged params so the
        // string compares the same whatever order they were sent in.
        for (String line : new String[]{"GET pub/hot/collection/sort {type=collectionsort}",
                "GET pub/album/like {albumId=3, type=0}",
                "GET pub/recipe/details/42 {id=42}", // the server reads the path's id
                "POST public/getCollectionSortDetailById.shtml {id=9, version=13.6}"}) {
            String path = line.split(" ")[1];
            // These API classes call another host, so the lookup joins that host and the path, and
            // m is null to match any entry.
            Map r = received("api.kitchen.example/" + path, null);
            assertEquals(line, r.get("method") + " " + path + " " + new TreeMap<>((Map) r.get("params")));
        }
    }
}
