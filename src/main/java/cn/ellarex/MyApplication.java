/*
 * Bootstraps the app process in two phases. onCreate runs setup that does not wait for privacy
 * consent: push and event pre-init, Glide over the shared OkHttp client, system params, A/B tests,
 * the privacy dialog, tourist mode, notification-permission checks and restart ads.
 * initAfterPrivacySuccess does the consent-dependent setup: WeChat API, push, WebView directories,
 * caches, ads, recipe search, crash reporting, updater, feedback and promotion SDKs. It runs from
 * onCreate when agreement was already stored, from the tourist-mode callback, or when an EventInit
 * arrives on the default EventBus. The static context and instance are only set once onCreate
 * starts.
 */
package cn.ellarex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;

import cn.admobile.recipe.touristmode.RecipeTouristModeSdk;
import cn.admobile.recipe.touristmode.config.TouristModeConfig;
import cn.zalretro.adsuyi.util.SuyiPackageStrategy;
import cn.ecook.xcsufeedback.XCSUFeedbackSDK;
import cn.ecook.xcsufeedback.support.XCUSConfig;
import cn.ellarex.ad.AppRestartAdManager;
import cn.ellarex.event.EventInit;
import cn.ellarex.event.SearchRecipeEvent;
import cn.ellarex.fragment.SearchRecordFragment;
import cn.ellarex.http.RetrofitUtils;
import cn.ellarex.manager.InterstitialAdManager;
import cn.ellarex.model.HistorySearchModel;
import cn.ellarex.tinker.HotFixHelper;
import cn.ellarex.ui.activities.MainActivity;
import cn.ellarex.ui.activities.NewSecondClassficationActivityV2;
import cn.ellarex.ui.activities.SplashActivity;
import cn.ellarex.ui.activities.yumi.RecipeDetailActivity;
import cn.ellarex.util.DataCacheManager;
import cn.ellarex.util.MySystemParams;
import cn.ellarex.util.SchemeUtil;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.util.UserManager;
import cn.ellarex.util.WxManager;
import cn.parting_soul.adadapter_controller.support.AdManger;

import com.admob.admobevwindow.ADMobEv;
import com.admobile.XCSUPrivacySDK;
import com.admobile.android.manage.notify.NotifyAndPermissionSdk;
import com.admobile.app.push.PushConfig;
import com.admobile.app.push.PushHelper;
import com.admobile.app.push.PushThreadManager;
import com.admobile.app.push.UmengRegisterCallback;
import com.admobile.app.track.XCSUEvent;
import com.admobile.app.updater.bean.DebugModeBean;
import com.admobile.app.updater.utils.AppUpdaterAction;
import com.admobile.olduserandcompliance.XCSUPrivacyConfig;
import com.admobile.operating.OperatingConfig;
import com.admobile.operating.OperatingSdk;
import com.admobile.operating.entity.JumpType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.ecook.adsdk.adsuyi.information.AdSuyiInfomationConfig;
import com.ecook.adsdk.adsuyi.information.AdSuyiInfomationItemConfig;
import com.ecook.adsdk.support.entity.AdConfig;
import com.ecook.adsdk.support.entity.AdLocalPlatformConfig;
import com.ecook.adsdk.support.utils.image_loader.BaseImageLoader;
import com.ecook.adsdk.support.utils.image_loader.EcookImageLoaderManager;
import com.ecook.mcabtest.MCABTestManager;
import com.ecook.mcabtest.support.utils.AppUtils;
import com.ecook.mcabtest.support.utils.MachineManager;
import com.ecook.recipesearch.RecipeSearchConfig;
import com.ecook.recipesearch.RecipeSearchSdk;
import com.ecook.recipesearch.callback.ReshCallback;
import com.ecook.recipesearch.config.TrackConfig;
import com.ecook.recipesearch.entity.Course;
import com.ecook.recipesearch.entity.Recipe;
import com.ecook.recipesearch.entity.RecipeCategory;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒人菜谱app:application类
 */
public class MyApplication extends Application {

    public static final String TAG = "cn.ecook";
    /**
     * Set at the start of onCreate, so getContext and getPackageInfo see null if called earlier in
     * the process.
     */
    private static Context sContext;
    private static MyApplication instance;
    /**
     * Created lazily by the search SDK's onStartSearch callback, so it stays null until the first
     * search.
     */
    private HistorySearchModel mHistorySearchDao;
    /**
     * Created in onCreate before the protocol check and the tourist callback that read and write
     * the stored agreement flag.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Looks up this app's PackageInfo with configuration data and returns null on any failure. A
     * null context gives a NullPointerException, which the catch block absorbs. The package name
     * comes from the overridden getPackageName, so if that strategy returns a name that is not
     * installed, PackageManager throws NameNotFoundException and the result is null.
     */
    public static PackageInfo getPackageInfo() {
        PackageInfo pi = null;

        try {
            PackageManager pm = MyApplication.getContext().getPackageManager();
            pi = pm.getPackageInfo(MyApplication.getContext().getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    @Override
    public void onCreate() {
        // The static context and instance are assigned before any SDK init, so callbacks that
        // reach for getContext during setup find a value. The preferences helper must exist before
        // the tourist callback and the agreement check further down. EventBus registration lets
        // onInitEvent fire later; onTerminate unregisters it.
        super.onCreate();
        sContext = this;
        instance = this;
        sharedPreferencesUtil = new SharedPreferencesUtil();
        //注册eventBus订阅
        EventBus.getDefault().register(this);

        //预初始化
        final String channel = UMUtils.getChannelByXML(this);
        // Push pre-initialisation happens before consent, while full push setup waits for
        // initUmeng.
        PushHelper.preInit(this);

        // Only pre-initialises tracking here; the call to init in initAfterPrivacySuccess
        // completes it after consent.
        XCSUEvent.getInstance().preInit(this);
        // Swaps Glide's network loader for one built on RetrofitUtils' OkHttpClient, so every
        // Glide load in this class shares that client's configuration.
        Glide.get(this)
                .getRegistry()
                .replace(GlideUrl.class, InputStream.class,
                        new OkHttpUrlLoader.Factory(RetrofitUtils.getOkHttpClient()));

        MySystemParams.getInstance().init(this.getApplicationContext());

        //初始化 埋点
        ADMobEv.getInstance()
                .init(this, TrackHelper.class);

        // 初始化 多组件 灰色 AB 测试
        MCABTestManager.instance().init(this);

        //初始化隐私协议弹窗
        XCSUPrivacySDK.init(this, false, new XCSUPrivacyConfig.Builder()
                .privacyContent(getResources().getString(R.string.protocol_content))
                .gravity(Gravity.CENTER)
                .touristClassPath("cn.admobile.recipe.touristmode.ui.home.TouristRecipeHomeActivity")

                .gpsInfoInVisible(true)
                .phoneStateInVisible(true)
                .storageInVisible(true)

                .touristLink("https://static.example/html/simple-feature-intro.html?package=" + getPackageName() + "&channel=" + channel)
                .userProtocolLink("https://app.example/html/ecook-uniform-user-protocol.html?package=" + getPackageName() + "&channel=" + channel)
                .privacyProtocolLink("https://app.example/html/ecook-uniform-privacy.html?package=" + getPackageName() + "&channel=" + channel)
                .build());

        //游客模式
        RecipeTouristModeSdk.instance()
                .init(new TouristModeConfig.Builder()
                        .setOnTouristModeCallback(() -> {
                            // Persists agreement first, so the next cold start takes the branch in
                            // onCreate that initialises immediately. The full init then runs, and
                            // only after that is MainActivity started from the application
                            // context.
                            sharedPreferencesUtil.saveProtocolAgree(true);
                            initAfterPrivacySuccess();

                            MainActivity.start(getContext());
                        })
                        .build());

        //接收通知类权限检测
        NotifyAndPermissionSdk.instance().init(this);

        // app重启广告
        AppRestartAdManager.getInstance().init(this);

        // With no stored agreement, consent-dependent SDKs stay uninitialised until an EventInit
        // is posted or the tourist-mode callback fires.
        if (sharedPreferencesUtil.getProtocolAgree()) {
            initAfterPrivacySuccess();
        }
    }

    /**
     * Delivered on the main thread, so the full initialisation, including the WebView suffix call,
     * always runs there when triggered by an event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEvent(EventInit event) {
        initAfterPrivacySuccess();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);

        // Installs secondary dex files in attachBaseContext, before onCreate loads any classes
        // that may live outside the primary dex.
        MultiDex.install(context);
    }

    /**
     * MainThread called when the application's environment is low and kernel is about to start killing background processes.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        // Android only calls onTerminate in emulated processes, so on real devices the EventBus
        // unregistration and HotFixHelper.unInit here normally do not run.
        super.onTerminate();
        EventBus.getDefault().unregister(this);

        HotFixHelper.unInit();
    }

    @Override
    public String getPackageName() {

        // Every getPackageName call on this Application goes through SuyiPackageStrategy. That
        // includes the query strings of the privacy links, the process-name comparison in
        // initAfterPrivacySuccess and getPackageInfo.
        return SuyiPackageStrategy.getSuyiPackageName(this);
    }

    /**
     * Sets up consent-dependent SDKs in a fixed order. The WeChat API and push come first. The
     * WebView data-directory suffix is set before any later SDK in this process may create a
     * WebView. Ads, search, crash reporting, updater, feedback and promotion follow.
     */
    private void initAfterPrivacySuccess() {

        // 初始化微信api
        WxManager.getInstance().init(this);

        // 初始化友盟推送
        initUmeng();

        String processName = getCurrentProcessName();

        String packageName = getPackageName();

        // From Android P, WebView forbids two processes sharing one data directory, and
        // setDataDirectorySuffix must run before the process first uses WebView. For example,
        // package "cn.ellarex" and process "cn.ellarex:push" give that process its own suffixed
        // directory, while the main process keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        //初始化数据缓存
        DataCacheManager.getInstance().init(this);
        // Interstitial manager setup follows the data cache init.
        InterstitialAdManager.getInstance().init(this);

        XCSUEvent.getInstance().init(null);

        //广告sdk初始化
        initADSuyiAd();

        // 菜谱搜索sdk初始化
        initRecipeSearchSdk();

        // bugly 初始化
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 升级
        initAppUpdater();

        // app反馈系统
        XCSUFeedbackSDK.instance().init(this, new XCUSConfig.Builder()
                .appId("YOUR_APP_ID")
                .provider(".fileprovider")
                .machine(MachineManager.instance().getMachine(this))
                .version(AppUtils.getAppVersionName(this))
                .build());

        //  云推广
        initOperatingSDK();

        initADSuyiAd();
    }

    /**
     * 菜谱搜索
     */
    private void initRecipeSearchSdk() {

        // Registers the callbacks through which the search SDK reads identity from UserManager and
        // MachineManager, opens this app's screens, reports tracking, loads images and records
        // history.
        RecipeSearchSdk.getInstance().init(
                this,
                new RecipeSearchConfig.Builder()
                        .setMaskIndex(1)
                        .setReshCallBack(new ReshCallback() {
                            @Override
                            public String getAppId() {
                                return "YOUR_APP_ID";
                            }

                            @Override
                            public String getAuth(Context context) {
                                // Read from UserManager on each call, so the SDK sees the current
                                // login state rather than one captured at init.
                                return UserManager.getInstance().getAuth();
                            }

                            @Override
                            public String getUserId(Context context) {

                                return UserManager.getInstance().getUserId();
                            }

                            @Override
                            public String getMachineId(Context context) {

                                return MachineManager.instance().getMachine(context);
                            }

                            @Override
                            public void onRecipeClick(Context context, Recipe recipe) {

                                // Opens the recipe detail screen with "search" as the source,
                                // using the context the SDK passes in.
                                RecipeDetailActivity.start(context, recipe.getId(), "search");
                            }

                            @Override
                            public void onRecipeCategoryClick(Context context, RecipeCategory category) {

                                // The numeric category id is converted to a String because that is
                                // what the activity's start method accepts; "search" again marks
                                // the source.
                                NewSecondClassficationActivityV2
                                        .start(context, String.valueOf(category.getCategoryId()), category.getCategoryName(), "search");
                            }

                            // Course clicks from the search SDK are ignored.
                            @Override
                            public void onCourseClick(Context context, Course course) {

                            }

                            @Override
                            public void onTrack(Context context, TrackConfig config, String param) {

                                // A null more-key sends the event by key alone. Otherwise param
                                // goes into a one-entry map under that key. For example, more-key
                                // "word" and param "egg" produce the params {"word": "egg"}.
                                if (config.getMoreKey() == null) {

                                    TrackHelper.track(context, config.getKey());
                                } else {

                                    Map<String, Object> params = new HashMap<>();
                                    params.put(config.getMoreKey(), param);

                                    TrackHelper.track(context, config.getKey(), params);
                                }
                            }

                            @Override
                            public void onImageLoader(ImageView imageView, String url) {

                                // Glide is bound to the ImageView's own context, so the load
                                // follows that context's lifecycle.
                                Glide.with(imageView.getContext())
                                        .load(url)
                                        .into(imageView);
                            }

                            @Override
                            public void onStartSearch(Context context, String keyword) {
                                // The history model is created on the first search and reused
                                // afterwards. Each keyword is saved before SEARCH_SUCCESS is
                                // posted, so subscribers reacting to the event can already read it
                                // from history.
                                if (mHistorySearchDao == null) {
                                    mHistorySearchDao = new HistorySearchModel();
                                }
                                mHistorySearchDao.saveKeyword(keyword);
                                EventBus.getDefault().post(SearchRecipeEvent.SEARCH_SUCCESS);
                            }

                            @Override
                            public void onMaskClick(View view) {

                                // Mask taps are only broadcast as MASK_CLICK; this class does not
                                // handle them itself.
                                EventBus.getDefault().post(SearchRecipeEvent.MASK_CLICK);
                            }

                            @Override
                            public Fragment getSearchHistoryFragment() {
                                // Returns a fresh fragment on each call, so the SDK never receives
                                // a shared instance.
                                return new SearchRecordFragment();
                            }
                        })
                        .build());
    }

    /**
     * 初始化友盟推送
     */
    private void initUmeng() {

        // When the permission SDK disables push, only the analytics core is configured, on the
        // push worker thread, with the channel read from the manifest and device type 1. The
        // notification click listener and push registration are skipped entirely.
        boolean enableUmengPush = NotifyAndPermissionSdk.instance().isEnableUmengPush();

        if (!enableUmengPush) {

            PushThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {

                    UMConfigure.init(getApplicationContext(), PushConfig.UMENG_APPKEY, UMUtils.getChannelByXML(getApplicationContext()), 1, "");
                }
            });

        } else {

            // The listener returns early if the message, the holder or the activity it yields is
            // null. Otherwise it forwards the message's "body" extra to SplashActivity.
            PushHelper.umengNotifyClickListener = (uMessage, theme) -> {

                if (uMessage == null || theme == null || theme.get() == null) {

                    return;
                }

                // The notification's "body" extra is passed on to SplashActivity, and the
                // notification activity is then finished.
                Intent intent = new Intent(theme.get(), SplashActivity.class);
                intent.putExtra("body", uMessage.getStringExtra("body"));

                theme.get().startActivity(intent);
                // Finishing the activity that received the notification leaves SplashActivity as
                // the visible screen.
                theme.get().finish();
            };

            // Registers push under the literal "cn.ellarex", so the overridden getPackageName has
            // no effect here. Registration results are only logged, and incoming messages are
            // routed through SchemeUtil.umengPushScheme with the message and context.
            PushHelper.init(this, "cn.ellarex", new UmengRegisterCallback() {
                @Override
                public void onSuccess(final String deviceToken) {

                    Log.e("TTTTTTAG", "UMeng push register success : " + deviceToken);
                }

                @Override
                public void onFailure(String s, String s1) {

                    Log.e("TTTTTTAG", "UMeng push register failed : " + s + ", " + s1);
                }
            }, (context, message) -> SchemeUtil.umengPushScheme(message, context));
        }
    }

    private void initOperatingSDK() {

        // The click adapter returns true only for deep-link results, after jumping to their links
        // through SchemeUtil; every other skip type returns false. Promotion images load through
        // Glide with the ImageView's context.
        OperatingSdk.getInstance().init(this, new OperatingConfig.Builder()
                .appId("YOUR_APP_ID")
                .customClickAdapter((context, result) -> {

                    if (JumpType.DEEPLINK.getType().equals(result.getSkipType())) {

                        SchemeUtil.schemeJump(context, result.getSkipLinks());
                        return true;
                    }

                    return false;
                })
                .imageLoader((imageView, s, url) -> Glide.with(imageView.getContext())
                        .load(url)
                        .into(imageView))
                .build());
    }

    private void initAppUpdater() {

        // Configures the updater with debug mode off, DEBUG as log level and "fileprovider" as the
        // FileProvider name.
        AppUpdaterAction.create().debug(new DebugModeBean(false, Log.DEBUG)).providerName("fileprovider").init(this);
    }

    private void initADSuyiAd() {

        // Both overloads ignore their context or fragment argument and take the context from the
        // ImageView, so ad images follow the view's lifecycle.
        EcookImageLoaderManager.getInstance().setImageLoader(new BaseImageLoader() {
            @Override
            public void load(Context context, String path, ImageView imageView) {

                Glide.with(imageView.getContext()).load(path).into(imageView);
            }

            @Override
            public void load(Fragment fragment, String path, ImageView imageView) {

                Glide.with(imageView.getContext()).load(path).into(imageView);
            }
        });

        // Raw pixel width and density convert the dp margins below into pixels. For example, 1080
        // px at density 3.0 gives 984 px for style 2 (minus 32 dp), 780 px for style 3 (minus 100
        // dp) and 876 px for style 4 (minus 68 dp); styles 0, 1 and 5 use the full 1080.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        float density = getResources().getDisplayMetrics().density;

        // Maps each placement index to its interstitial, native and banner slot ids, and sets a
        // per-style width for native ads. ADSuyiADManager.adSwitch is only set to true after
        // AdManger.init returns, so code that checks the switch does not request ads before
        // configuration exists.
        AdManger.init(this,
                new AdConfig.Builder()
                        // 总开关
                        .setDebug(true)

                        // 设置本地平台的配置
                        .adLocalPlatformConfig(
                                new AdLocalPlatformConfig.Builder("YOUR_ADSUYI_APP_ID", "adSuyi")


                                        // 插屏广告
                                        .defaultInterstitial("YOUR_INTERSTITIAL_ID")

                                        // 在设置插屏广告的配置
                                        .defaultInterstitial(ADSuyiADManager.INTERSTITIAL_POSID_DETAIL_COLLECT_BASKET_INDEXT, "YOUR_INTERSTITIAL_ID_2277")
                                        .defaultInterstitial(ADSuyiADManager.INTERSTITIAL_POSID_DETAIL_INDEXT, "YOUR_INTERSTITIAL_ID_2278")
                                        .defaultInterstitial(ADSuyiADManager.INTERSTITIAL_POSID_SEARCH_RESULT_INDEX, "YOUR_INTERSTITIAL_ID_2279")
                                        .defaultInterstitial(ADSuyiADManager.INTERSTITIAL_POSID_HOT_RESTART_INDEX, "YOUR_INTERSTITIAL_ID_2280")
                                        .defaultInterstitial(ADSuyiADManager.INTERSTITIAL_POSID_SCREEN_ON_INDEX, "YOUR_INTERSTITIAL_ID_2281")

                                        // 信息流广告
                                        .defaultInformation(ADSuyiADManager.NATIVE_POSID_HOME_PAGE_INDEX, "YOUR_INFORMATION_ID_0")
                                        .defaultInformation(ADSuyiADManager.NATIVE_POSID_DETAIL_PAGE_INDEX, "YOUR_INFORMATION_ID_1")
                                        .defaultInformation(ADSuyiADManager.NATIVE_POSID_MINE_INDEX, "YOUR_INFORMATION_ID_2")
                                        .defaultInformation(ADSuyiADManager.NATIVE_POSID_COOKING_MODE_INDEX, "YOUR_INFORMATION_ID_3")
                                        .defaultInformation(ADSuyiADManager.NATIVE_POSID_MATERIAL_MODE_INDEX, "YOUR_INFORMATION_ID_3")
                                        .defaultInformation(ADSuyiADManager.NATIVE_POSID_RECIPE_LIST_INDEX, "YOUR_INFORMATION_ID_0")
                                        .defaultInformation(ADSuyiADManager.NATIVE_POSID_HOME_HOT_INDEX, "YOUR_INFORMATION_ID_6")
                                        .defaultInformation(ADSuyiADManager.NATIVE_POSID_JIA_CHANG_CAI_INDEX, "YOUR_INFORMATION_ID_2283")
                                        .defaultInformation(ADSuyiADManager.NATIVE_POSID_JIA_CHANG_CAI_LIST_INDEX, "YOUR_INFORMATION_ID_2282")

                                        // 在设置 banner广告的配置
                                        .defaultBanner(ADSuyiADManager.BANNER_POSID_SERACH_INDEX, "YOUR_BANNER_ID_7721")
                                        .defaultBanner(ADSuyiADManager.BANNER_POSID_DETAIL_INDEX, "YOUR_BANNER_ID_7723")
                                        .defaultBanner(ADSuyiADManager.BANNER_POSID_KIND_INDEX, "YOUR_BANNER_ID_7724")
                                        .defaultBanner(ADSuyiADManager.BANNER_POSID_RECIPE_DETAIL_INDEX, "YOUR_BANNER_ID_7725")

                                        // 激励广告
                                        .defaultReward("YOUR_REWARD_ID")
                                        .build()
                        )

                        // 信息流配置
                        .informationConfig(new AdSuyiInfomationConfig.Builder()
                                .defaultInformation(0, new AdSuyiInfomationItemConfig.Builder()
                                        .widthPixels(widthPixels)
                                        .build())
                                .defaultInformation(1, new AdSuyiInfomationItemConfig.Builder()
                                        .widthPixels(widthPixels)
                                        .build())

                                // 这里设置 渲染2 的信息流广告 宽度为 屏幕宽度 - 32dp
                                .defaultInformation(2, new AdSuyiInfomationItemConfig.Builder()
                                        .widthPixels((int) (widthPixels - 32 * density))
                                        .build())

                                .defaultInformation(3, new AdSuyiInfomationItemConfig.Builder()
                                        .widthPixels((int) (widthPixels - 100 * density))
                                        .build())

                                .defaultInformation(4, new AdSuyiInfomationItemConfig.Builder()
                                        .widthPixels((int) (widthPixels - 68 * density))
                                        .build())

                                // 这里设置 渲染5 的信息流广告 宽度为 屏幕宽度
                                .defaultInformation(5, new AdSuyiInfomationItemConfig.Builder()
                                        .widthPixels(widthPixels)
                                        .build())
                                .build()
                        )
                        .build(), true);

        // 广告sdk初始化完成后打开广告开关
        ADSuyiADManager.adSwitch = true;
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    protected String getCurrentProcessName() {

        // Delegates to the app's own AppUtils, not the A/B test library's class of the same name
        // imported above.
        return cn.ellarex.util.AppUtils.getCurrProcessName(this);
    }
}
