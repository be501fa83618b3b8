/*
 * Drives the account page: it shows either a guest prompt or the signed-in user's name and avatar,
 * sends taps on its rows to other screens or actions, and hosts one native ad. onCreateView
 * inflates the layout. onActivityCreated then builds the helpers, starts the ad loader, wires the
 * views and registers a broadcast receiver, which onDestroyView unregisters. reset is the shared
 * refresh: onResume, the login and logout broadcasts, one activity result and the logout tap all
 * call it. When a user is stored, it fetches the profile from the network to fill the header.
 */
package cn.ellarex.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ecook.xcsufeedback.XCSUFeedbackSDK;
import cn.ellarex.ADSuyiADManager;
import cn.ellarex.MyApplication;
import cn.ellarex.R;
import cn.ellarex.ad.CstInformationLastLoadStrategy;
import cn.ellarex.ad.free.AdFreeManager;
import cn.ellarex.ad.free.listener.OnAdFreeListener;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.MinePageBean;
import cn.ellarex.bean.UsersPo;
import cn.ellarex.data.DbOpenHelper;
import cn.ellarex.data.User;
import cn.ellarex.data.UserDbAdapter;
import cn.ellarex.http.Api;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.ui.PermissionListActivity;
import cn.ellarex.ui.activities.AboutActivity;
import cn.ellarex.ui.activities.NewHistoryActivityV2;
import cn.ellarex.ui.activities.yumi.NewBasketActivity;
import cn.ellarex.util.DisplayTool;
import cn.ellarex.util.GetUser;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.util.JsonTool;
import cn.ellarex.util.LoginManager;
import cn.ellarex.util.SharedPreferencesUtil;
import cn.ellarex.util.Synchronous;
import cn.ellarex.util.ToastUtil;
import cn.ellarex.util.TrackHelper;
import cn.ellarex.util.UserManager;

import com.admobile.android.manage.notify.ui.NotificationConfigActivity;
import com.j256.ormlite.dao.Dao;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends MyFragment implements View.OnClickListener {

    private View relPush;
    private View layoutView;
    private Activity activity;
    private RelativeLayout mBasketRl;
    private RelativeLayout loginRl;
    private TextView frag_tv_login;
    private TextView frag_tv_hint;
    private ImageView userImage;
    private Button quitLogin;
    private Dao mUserDao;
    private DisplayTool displayTool;
    /**
     * User found by the last reset; null means no stored user, which hides the logout button and
     * lets the login row start the login flow.
     */
    private UsersPo po;
    private Api api;
    private CollectDelegate mCollectDelegate;
    private FrameLayout flContainer; 
    //资讯类广告加载器
    private CstInformationLastLoadStrategy<AdMultiItem<Object>> informationAdLoader;
    //广告加载曝光不进行清除
    private List<AdMultiItem<Object>> adMultiItemList = new ArrayList<>();
    /**
     * Set in initData; reset does nothing while it is still null.
     */
    private GetUser getuser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        activity = getActivity();
        layoutView = inflater.inflate(R.layout.frg_more, container, false);
        // Created here, ahead of onActivityCreated, so the broadcast receiver can use it to report
        // local collections after a login.
        mCollectDelegate = new CollectDelegate(activity);
        return layoutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These helpers are built before initData and initView because refreshData uses
        // displayTool, and the receiver's sync needs mUserDao.
        displayTool = new DisplayTool(activity);
        mUserDao = DbOpenHelper.getsIntance(activity.getApplicationContext())
                .getUserDao();
        api = new Api();
        initData();
        initView();
        // Registered after initView because every handled broadcast calls reset, which writes to
        // the views found there.
        registerBoradcastReceiver();
    }

    private void initData(){
        getuser = new GetUser(activity);
        // Runs before initView, so flContainer is still unset when the loader is built; the field
        // is read only when the insert callback fires.
        initInformationAdLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        reset();
    }

    @Override
    public void onDestroyView() {
        // Undoes the register call in initView, so the ad-free callback no longer touches this
        // view's container.
        AdFreeManager.getInstance().unregister(onAdFreeListener);
        if (informationAdLoader != null){
            informationAdLoader.destroy();
        }
        // Registered again in onActivityCreated when a new view is made.
        activity.unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }
    
    private void initView() {
        flContainer = layoutView.findViewById(R.id.flContainer);
        RelativeLayout histroyLayout = layoutView
                .findViewById(R.id.frag_more_history_rl);
        RelativeLayout evaluateLayout = layoutView
                .findViewById(R.id.frag_more_evaluate_rl);

        layoutView.findViewById(R.id.frag_about).setOnClickListener(this);// 关于
        layoutView.findViewById(R.id.frag_feedback).setOnClickListener(this);// 意见反馈

        relPush = layoutView.findViewById(R.id.rel_push);
        loginRl = layoutView
                .findViewById(R.id.frag_more_login_rl);
        mBasketRl = layoutView
                .findViewById(R.id.frag_more_basket_rl);
        frag_tv_login = layoutView.findViewById(R.id.frag_tv_login);
        frag_tv_hint = layoutView.findViewById(R.id.frag_tv_hint);
        userImage = layoutView.findViewById(R.id.user_more_Image);
        quitLogin = layoutView.findViewById(R.id.frg_more_quit_login);
        layoutView.findViewById(R.id.rlPermissionList).setOnClickListener(this);
        layoutView.findViewById(R.id.nove_1).setOnClickListener(this);

        layoutView.findViewById(R.id.nove_2).setOnClickListener(this);

        mBasketRl.setOnClickListener(this);// 菜篮子
        quitLogin.setOnClickListener(this);// 退出登录
        loginRl.setOnClickListener(this);// 登录
        histroyLayout.setOnClickListener(this);// 浏览历史
        evaluateLayout.setOnClickListener(this);// 评价

        relPush.setOnClickListener(this);

        AdFreeManager.getInstance().register(onAdFreeListener);
    }

    /**
     * Picks the header state from the locally stored user. With none, it shows the guest text,
     * hides logout and restores the default avatar. With one, it shows logout and leaves the name
     * and avatar to the asynchronous reply of getUserInfo.
     */
    private void reset() {
        if (getuser == null){
            return;
        }
        po = getuser.selectUserFromPhone();
        if (po == null) {
            frag_tv_login.setText("登录／注册帐号");
            frag_tv_hint.setText("云端同步功能、收藏内容不丢失");
            quitLogin.setVisibility(View.GONE);
            userImage.setImageResource(R.mipmap.tx_def);
        } else {
            quitLogin.setVisibility(View.VISIBLE);
            getUserInfo();
        }
    }

    /**
     *
     * @Title: synSaveData
     * @Description: 云端数据同步
     */
    public void synSaveData() throws SQLException {
        // Calls start on a new Synchronous for each stored user row, passing that user's ids and
        // an empty string.
        List<User> list = mUserDao.queryForAll();
        if (list == null)
            return;
        for (User user : list) {
            new Synchronous(user.getIds(), "", getActivity()).start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Request code 2 reports a failed sign-in through the enabled
        // extra: 0 means a wrong account or password, and any other value means no network.
        // Request code 4 refreshes the header.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {

                int index = data.getIntExtra("enabled", 0);
                if (index == 0) {
                    ToastUtil.show("帐号或密码错误。");
                } else {
                    ToastUtil.show("系统无法连接网络");
                }

            }
            if (requestCode == 4) {
                reset();
            }
        }

    }

    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("broadcast_common");
        myIntentFilter.addAction("broadcast_fans");
        myIntentFilter.addAction("broadcast_secret");
        myIntentFilter.addAction("broadcast_comment_atme");
        myIntentFilter.addAction("Login_action");
        myIntentFilter.addAction("Phone_action");
        myIntentFilter.addAction("Phone_login");
        myIntentFilter.addAction("Exit_login");
        myIntentFilter.addAction("refresh_mine");
        // 注册广播
        activity.registerReceiver(mBroadcastReceiver, myIntentFilter);

    }

    /**
     * Each handled action ends in reset; the checks are separate ifs, but an action string can
     * match only one. Login_action also uploads local collections and then syncs. Phone_action and
     * Phone_login only sync. A SQLException from the sync is printed, and the refresh already done
     * stays in place.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is dropped before any equals call.
            if (action == null){
                return;
            }

            if (action.equals("broadcast_comment_atme") || action.equals("broadcast_secret")) {

                reset();
            } else if (action.equals("broadcast_fans")) {

                reset();
            }

            if (action.equals("Login_action")) {

                reset();

                /******* 同步收藏夹数据 ******/
                try {
                    // Runs before synSaveData inside the same try, so a SQLException thrown here
                    // would stop the sync that follows.
                    mCollectDelegate.reportLocalCollectToServer();
                    synSaveData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            if (action.equals("Phone_action")) {

                reset();
                try {
                    synSaveData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            if (action.equals("Phone_login")) {

                reset();
                try {
                    synSaveData();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            if (action.equals("Exit_login")) {
                reset();
            }

            if (action.equals("refresh_mine")) {
                reset();
            }

        }
    };

    /**
     * Fetches the profile for the page header. Only a parsed reply whose state is "200" reaches
     * refreshData; a failure leaves the header as reset set it.
     */
    private void getUserInfo() {// 从网络上获取数据
        HttpRequestUtils.get("https://api.kitchen.example/kitchen/getMinePageData.shtml",
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        MinePageBean minePageBean = JsonTool
                                .jsonToMinePageBean(content);
                        // 解析返回的用户数据
                        if (minePageBean != null
                                && minePageBean.getState().equals("200")) {
                            MinePageBean.MinePagePro minePagePro = minePageBean
                                    .getData();
                            refreshData(minePagePro);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                    }
                });
    }

    /**
     * A non-empty title replaces the guest text and switches the hint to the synced message; an
     * empty title leaves both as they were. The avatar loads from the image URL at 100 dp
     * converted to pixels, or falls back to the default image when the URL is null or empty.
     */
    private void refreshData(MinePageBean.MinePagePro minePageBean){
        String img = minePageBean.getImageid();
        String name = minePageBean.getTitle();

        if (!name.isEmpty()) {
            frag_tv_login.setText(name);
            frag_tv_hint.setText("你收藏的菜谱已经同步到云端，永不丢失");
        }

        if (img != null && img.length() > 0) {
            // 加载网络图片
            ImageUtil.setWidgetNetImageWithSize(img,
                    displayTool.dip2px(100), userImage, true);
        } else {
            userImage.setImageResource(R.mipmap.tx_def);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        case R.id.frag_about:
            TrackHelper.track(getActivity(), "page_more_about_click");
            startActivity(new Intent(getActivity(), AboutActivity.class));
			break;
		case R.id.frag_feedback:
		    TrackHelper.track(getActivity(), "page_more_feedback_click");
			// Signed-in users whose info is loaded open feedback under their own id; everyone else
			// opens it under "0".
			if(UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo() != null){
				XCSUFeedbackSDK.openFeedBack(activity,UserManager.getInstance().getUserInfo().getId());
			}else{
				XCSUFeedbackSDK.openFeedBack(activity,"0");
			}
			break;

        case R.id.frag_more_basket_rl:
            TrackHelper.track(getActivity(), "more_tab_basket_click");
            startActivity(new Intent(getActivity(), NewBasketActivity.class));
            break;
        case R.id.frag_more_evaluate_rl:
            TrackHelper.track(getActivity(), "more_tab_use_click");
            // 跳转到应用市场详情页进行评价
            try {

                Uri uri = Uri.parse("market://details?id="
                        + MyApplication.getInstance().getPackageName());
                intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
            } catch (Exception e) {
                showToast("感谢您的支持~");
            }
            break;
        case R.id.frag_more_history_rl:
            TrackHelper.track(getActivity(), "more_tab_history_click");
            NewHistoryActivityV2.start(getActivity(), "more_history_list");
            break;
        case R.id.frag_more_login_rl:
            TrackHelper.track(getActivity(), "more_tab_login_click");
            // Login opens only when reset found no stored user; for a signed-in user the tap only
            // records the track event.
            if (po == null)
                LoginManager.startLogin(getActivity());
            break;
        // Logout steps, in order: clear the push device, delete the local user rows, mark the
        // login type QUIT, blank the session and user id, log out of UserManager, call
        // api.unbundlingMachine and rebuild the HTTP client. initView and reset then run, so the
        // header is redrawn from whatever user is still stored.
        case R.id.frg_more_quit_login:// 退出登录
            api.clearPushDevice();
            UserDbAdapter dbHelper = new UserDbAdapter(getContext());
            dbHelper.open();
            dbHelper.deleteDiary();
            dbHelper.closeclose();
            SharedPreferencesUtil sharedPreferenceUtil = new SharedPreferencesUtil();
            sharedPreferenceUtil.saveLoginType(activity,
                    SharedPreferencesUtil.QUIT);
            sharedPreferenceUtil.saveSession("");
            sharedPreferenceUtil.saveUserid(activity, "");
            UserManager.getInstance().logout();
            api.unbundlingMachine();
            HttpRequestUtils.initClient();
            initView();
            reset();
            break;
        case R.id.rel_push:
            NotificationConfigActivity
                    .startNotificationConfigActivity(activity);
            break;
            case R.id.rlPermissionList:
				startActivity(new Intent(v.getContext(), PermissionListActivity.class));
				break;
        }

    }

    /**
     * Builds the loader for the mine-page native ad slot; the anonymous AdMultiItem subclass
     * supplies the concrete class the builder receives. Loading starts only when isShowGlobalIBAd
     * allows it, after resetConfig, and results collect into adMultiItemList.
     */
    private void initInformationAdLoad() {
        // Leaves informationAdLoader null when the fragment is detached, which is why
        // onDestroyView checks it before destroy.
        if (getActivity() == null){
            return;
        }
        informationAdLoader = new CstInformationLastLoadStrategy.Builder<AdMultiItem<Object>>(getActivity(), new AdMultiItem<Object>() {}.getClass())
                .setAdIndex(ADSuyiADManager.NATIVE_POSID_MINE_INDEX)
                .setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<Object>>() {
                    @Override
                    public void onAdClick(int position) {

                    }

                    @Override
                    public void onAdManualInsert(AdMultiItem<Object> object) {
                        // The delivered ad draws itself into flContainer; the click, close and
                        // render callbacks do nothing here.
                        object.renderAdView(flContainer);
                    }

                    @Override
                    public void onAdClose(int position) {

                    }

                    @Override
                    public void onRenderUI() {

                    }
                })
                .build();
        if (informationAdLoader != null && ADSuyiADManager.isShowGlobalIBAd()){
            informationAdLoader.resetConfig();
            informationAdLoader.loadAd(adMultiItemList);
        }
    }

    /**
     * When ads are switched off globally, any ad views already inside flContainer are removed.
     */
    private final OnAdFreeListener onAdFreeListener = new OnAdFreeListener() {
        @Override
        public void onGlobalIbAdFree() {
            flContainer.removeAllViews();
        }
    };
}
