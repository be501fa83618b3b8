/*
 * Decides what happens at launch. When the stored protocol flag is set, it goes straight to
 * showSplash. Otherwise it shows the privacy text from the privacy SDK, with tappable
 * user-agreement and privacy-policy links, and waits for agree or disagree. showSplash loads a
 * splash ad only when ADSuyiADManager allows it, and each of its paths ends in next. next opens
 * MainActivity on a cold start, but only finishes when the screen was opened from the background.
 */
package cn.ellarex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.event.EventInit;
import cn.ellarex.util.ProtocolUtils;
import cn.ellarex.util.SchemeUtil;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.admobile.XCSUPrivacySDK;
import com.admobile.app.push.PushMessage;

import org.greenrobot.eventbus.EventBus;

/** 启动页：首次先同意隐私协议，再展示开屏广告进首页；从后台回来只展示开屏广告 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Intent extra set only by startFromBackground. next reads it to skip opening MainActivity.
     */
    private static final String FROM_BACKGROUND = "fromBackground";
    private ADSuyiSplashAd splashAd;
    private boolean fromBackground;

    public static void startFromBackground(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class).putExtra(FROM_BACKGROUND, true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        fromBackground = getIntent().getBooleanExtra(FROM_BACKGROUND, false);
        SharedPreferencesUtil prefs = new SharedPreferencesUtil();
        // Agreement is already stored, so the protocol panel is skipped entirely.
        if (prefs.getProtocolAgree()) {
            showSplash();
            return;
        }
        View llProtocol = findViewById(R.id.llProtocol);
        llProtocol.setVisibility(View.VISIBLE);
        SpannableString text = new SpannableString(XCSUPrivacySDK.getConfig().getPrivacyContent());
        ProtocolUtils protocolUtils = ProtocolUtils.getInstance(this);
        link(text, "《用户协议》", () -> protocolUtils.startUserProtocolActivity(this));
        link(text, "《隐私政策》", () -> protocolUtils.startPrivacyProtocolActivity(this));
        TextView tvProtocolContent = findViewById(R.id.tvProtocolContent);
        // Taps on a ClickableSpan only register when the TextView uses LinkMovementMethod.
        tvProtocolContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocolContent.setText(text);
        findViewById(R.id.tvAgree).setOnClickListener(v -> {
            // Stores the agreement so that later launches take the early path above. EventInit is
            // then posted before the splash is shown.
            prefs.saveProtocolAgree(true);
            EventBus.getDefault().post(new EventInit());
            llProtocol.setVisibility(View.GONE);
            showSplash();
        });
        findViewById(R.id.tvDisagree).setOnClickListener(v -> {
            // Opens the class named by the privacy SDK's tourist class path and closes this
            // screen. No flag is saved, so the panel returns on the next launch.
            startActivity(new Intent().setClassName(this, XCSUPrivacySDK.getConfig().getTouristClassPath()));
            finish();
        });
    }

    /** Makes the word in the privacy text a link that runs open. */
    private static void link(SpannableString text, String word, Runnable open) {
        // Only the first occurrence of word is linked, and the word must occur in the text:
        // otherwise indexOf gives -1 and setSpan rejects the negative start.
        int start = text.toString().indexOf(word);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                open.run();
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void showSplash() {
        if (!ADSuyiADManager.isShowSplashAd()) {
            // With splash ads switched off, the screen proceeds at once.
            next();
            return;
        }
        splashAd = new ADSuyiSplashAd(this, (ViewGroup) findViewById(R.id.flContainer));
        splashAd.setListener(new ADSuyiSplashAdListener() {
            @Override
            public void onAdReceive() {
            }

            @Override
            public void onAdExpose() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                next();
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                // A failed ad load must also continue, or the user would stay on the splash
                // screen.
                next();
            }
        });
        splashAd.loadAd(ADSuyiADManager.SPLASH_POSID);
    }

    private void next() {
        // next can be reached more than once, e.g. from both ad callbacks. After the first call,
        // finish() has already run, so later calls return here.
        if (isFinishing()) {
            return;
        }
        if (!fromBackground) {
            MainActivity.start(this);
            // A push payload passed in the "body" extra is handed to SchemeUtil once MainActivity
            // has been started.
            String body = getIntent().getStringExtra("body");
            if (body != null) {
                SchemeUtil.umengPushScheme(new PushMessage(body), this);
            }
        }
        // When opened from the background, finishing alone returns the user to the activity that
        // started this one.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (splashAd != null) {
            // Releases the ad created in showSplash. It is null when ads were off or when the
            // protocol was never agreed.
            splashAd.release();
        }
        super.onDestroy();
    }
}
