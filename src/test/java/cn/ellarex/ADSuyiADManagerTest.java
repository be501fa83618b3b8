/*
 * Tests the static helpers of ADSuyiADManager under Robolectric: reading the experiment variable
 * from JSON, the four ad switches as adSwitch and the AdFreeManager unlock times change, the
 * interstitial counter for detail titles, and rendering and closing native express ads in a list
 * adapter. Info is both its own native ad data and its own express ad info, and it records release
 * and the container's child count at render. The switches read state in AdFreeManager's singleton
 * and in the static adSwitch, so a test that changes them resets them before it ends.
 */
package cn.ellarex;

import static cn.ellarex.ADSuyiADManager.*;
import static org.junit.Assert.*;

import android.view.*;
import android.widget.FrameLayout;

import cn.ellarex.ad.free.*;
import cn.ellarex.bean.BaseSuyiNativeAdData;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;

import com.chad.library.adapter.base.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ADSuyiADManagerTest {

    /** An ad info as the SDK hands it in, as its own list item; all are equal. */
    static class Info extends BaseSuyiNativeAdData implements ADSuyiNativeExpressAdInfo {
        boolean released;
        /**
         * Stays -1 until render is called, so -1 proves a render was skipped.
         */
        int childrenAtRender = -1;

        public Info getNativeAdInfo() { return this; }
        public boolean isVideo() { return false; }
        public void setVideoListener(ADSuyiNativeVideoListener l) { }
        public boolean isReleased() { return released; }
        public void release() { released = true; }
        public View getNativeExpressAdView(ViewGroup c) { return new View(c.getContext()); }
        public void render(ViewGroup c) { childrenAtRender = c.getChildCount(); }
        /**
         * Every Info equals every other, so the close test shows the item is matched by identity:
         * an unlisted Info removes nothing, and closing b removes b rather than the equal info
         * before it.
         */
        public boolean equals(Object o) { return true; }
    }

    @Test
    public void experimentVariable() {
        assertEquals("b", getExperimentVariable("{\"experiment_variable\":\"b\"}"));
        // Empty JSON, null and malformed text each give an empty string, so their concatenation is
        // empty too.
        assertEquals("", getExperimentVariable("{}") + getExperimentVariable(null) + getExperimentVariable("{bad"));
    }

    private static String shows() {
        // Writes the four switches as 1 or 0 digits, then the mask index; for example, everything
        // on with index 4 gives "11114", and adSwitch off gives "0000-1".
        return ("" + isShowAd() + isShowSplashAd() + isShowGlobalIBAd() + isShowSearchIBAd()).replace("true", "1").replace("false", "0") + getMaskIndex(4);
    }

    @Test
    public void isShowSwitchesInOrder() {
        AdFreeManager free = AdFreeManager.getInstance();
        AdFreeData data = free.getAdFreeData();
        // Clears all three unlock times so that no type starts free.
        data.splashFreeTime = data.globalIBFreeTime = data.searchIBFreeTime = 0;
        adSwitch = false;
        assertEquals("0000-1", shows());
        adSwitch = true;
        assertEquals("11114", shows());
        free.refreshSearchIBFreeTime();
        // A search unlock turns off only the last switch.
        assertEquals("11104", shows());
        data.searchIBFreeTime = 0;
        // The search time is cleared first, so "11004" shows that a global unlock on its own turns
        // off both in-page switches.
        free.refreshGlobalIBFreeTime();
        assertEquals("11004", shows());
        free.refreshSplashFreeTime();
        assertEquals("10004", shows());
        // Cleared so that later tests start with nothing unlocked.
        data.splashFreeTime = data.globalIBFreeTime = 0;
    }

    @Test
    public void interstitialOnEveryThirdNewTitle() {
        // The nanoTime prefix keeps these titles apart from any seen before in the same static
        // counter.
        String t = "t" + System.nanoTime(), got = "";
        int n = 0;
        // Adds new titles until one triggers an interstitial, which leaves the counter just after
        // a show.
        while (!addDetailVisibleThenCheckIsNeedShowInterstitial(t + n)) {
            n++;
        }
        // "a" is the first new title, the repeated "a" does not count, "b" is the second, t+n was
        // already seen, and "c" is the third, so only the last one shows: "00001".
        for (String s : new String[]{"a", "a", "b", "" + n, "c"}) {
            got += addDetailVisibleThenCheckIsNeedShowInterstitial(t + s) ? 1 : 0;
        }
        assertEquals("00001", got);
    }

    @Test
    public void nativeAdRenderAndClose() {
        ViewGroup container = new FrameLayout(RuntimeEnvironment.getApplication());
        Info info = new Info();
        // A null container and a null info must each be ignored without throwing.
        renderNativeExpressAd(null, info);
        renderNativeExpressAd(container, (Info) null);
        info.released = true;
        // A released info is not rendered, so childrenAtRender stays -1.
        renderNativeExpressAd(container, info);
        assertEquals(-1, info.childrenAtRender);
        info.released = false;
        // The container already holds one child when render runs.
        renderNativeExpressAd(container, info);
        assertEquals(1, info.childrenAtRender);

        Info b = new Info(), other = new Info();
        BaseQuickAdapter<Info, BaseViewHolder> adapter = new BaseQuickAdapter<>(new ArrayList<>(Arrays.asList(info, b))) {
            protected void convert(BaseViewHolder helper, Info item) {
            }
        };
        // Closing an info that is not in the list still releases it, and the list keeps its two
        // items.
        closeNativeAd(adapter, other);
        assertTrue(other.released);
        assertEquals(2, adapter.getData().size());
        closeNativeAd(adapter, b);
        assertSame(info, adapter.getData().get(0));
        assertEquals(1, adapter.getData().size());
        assertTrue(b.released && !info.released);
    }
}
