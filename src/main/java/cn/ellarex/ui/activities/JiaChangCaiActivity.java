/*
 * Shows one recipe album: a header image, a title, a like count and a like button in a collapsing
 * app bar, and below them a paged list of the album's entries mixed with native ads. Loading runs
 * through getJiaChangCaiData. The first time, it fetches the album type list to obtain the album
 * for the intent's albumId, and then getAlbumDetail fetches pages of 20. The shared field
 * refreshType (0 for refresh, 1 for load more) decides whether the page number resets, whether the
 * adapter replaces or appends its data, and which animation refreshLayout.finish ends. On a
 * refresh that returns entries, the ad loader's onRenderUI ends the refresh; otherwise the refresh
 * is ended directly.
 */
package cn.ellarex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.MaxCountOffsetInformationAdLoadPositionStrategy;
import cn.ellarex.adapter.JiaChangCaiAlbumAdapter;
import cn.ellarex.api.JiaChangCaiRecipeApi;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.JiaChangCaiAlbum;
import cn.ellarex.bean.JiaChangCaiData;
import cn.ellarex.subscriber.JiaChangCaiAlbumTypeSubscriber;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.util.LoginManager;
import cn.ellarex.util.UserManager;
import cn.ellarex.widget.MySmartRefreshLayout;
import cn.parting_soul.adadapter_controller.information.position.OnInformationAdLoadEachInsertCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class JiaChangCaiActivity extends cn.ellarex.ui.BaseActivity implements OnRefreshLoadMoreListener {

    private CollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar toolbar;
    private ImageView ivBackground;
    private ImageView ivDianZan;
    private TextView tvTitle;
    private TextView tvDesc;
    private RecyclerView recyclerView;
    private ImageView ivMasking;
    private AppBarLayout appBarLayout;
    private JiaChangCaiAlbumAdapter jiaChangCaiAlbumAdapter = new JiaChangCaiAlbumAdapter();
    /**
     * Inserts native ads into the adapter's list. It is built in initInformationAd before the
     * first refresh, because getAlbumDetail calls resetConfig on it, and it is destroyed in
     * onDestroy.
     */
    private MaxCountOffsetInformationAdLoadPositionStrategy<AdMultiItem<JiaChangCaiData.AlbumBos>> informationAdLoader;

    /**
     * Stays null until the type list request succeeds. After that it is reused, so the type list
     * is fetched only once per screen.
     */
    private JiaChangCaiAlbum album;
    /**
     * The next page to request. It is set to 1 on refresh and incremented after every successful
     * page response, even an empty one.
     */
    private int page;
    /**
     * Set when the last page had no entries, and passed to finish so the layout can stop offering
     * load more.
     */
    private boolean isNoMoreData;
    private int refreshType;
    /**
     * The like count comes from the server with each page and is then moved by one on each local
     * like toggle.
     */
    private int likeTotal;
    private boolean liked;
    /**
     * Read from the intent extra; it is 0 when the extra is missing.
     */
    private int albumId;
    private static final String ALBUM_ID = "albumId";
    /**
     * The album cover URL, passed on to the list page when an entry is clicked.
     */
    private String albumCover;

    @Override
    protected int contentView() {
        return R.layout.activity_jiachangcai;
    }

    private MySmartRefreshLayout refreshLayout;

    /**
     * Passes the album id as an int extra, which initData reads back under the same key.
     */
    public static void start(Context context, int albumId) {
        Intent intent = new Intent(context, JiaChangCaiActivity.class);
        intent.putExtra(ALBUM_ID, albumId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        appBarLayout = findViewById(R.id.appBarLayout);
        toolbar = findViewById(R.id.toolbar);
        ivBackground = findViewById(R.id.ivBackground);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        ivMasking = findViewById(R.id.ivMasking);
        ivDianZan = findViewById(R.id.ivDianZan);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        ivDianZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDianZanClick();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // totalScrollRange + verticalOffset is the part of the bar still showing, because
                // the offset runs from 0 when fully expanded to -range when collapsed. For
                // example, with a range of 500 the threshold is 300. At offset 0 the value 500
                // gives false, so tvTitle and tvDesc are shown. At offset -200 the value 300 gives
                // true, so the collapsing title takes over and both texts are hidden.
                boolean expand = (totalScrollRange + verticalOffset) <= (totalScrollRange * 3 / 5);
                collapsingToolbarLayout.setTitleEnabled(expand);
                tvTitle.setVisibility(expand ? View.GONE : View.VISIBLE);
                tvDesc.setVisibility(expand ? View.GONE : View.VISIBLE);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        jiaChangCaiAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // open list detail page
                AdMultiItem<JiaChangCaiData.AlbumBos> item = jiaChangCaiAlbumAdapter.getItem(position);
                // Clicks on list items that wrap no album entry are ignored.
                if (item != null && item.getItem() != null) {
                    JiaChangCaiListActivity.start(view.getContext(), item.getItem().getId(), item.getItem().getTitle(), item.getItem().getCount(), albumCover);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        recyclerView.setAdapter(jiaChangCaiAlbumAdapter);
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        // The masking overlay is loaded without a disk cache.
        Glide.with(this).load(R.mipmap.bg_jiachangcai_top).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(ivMasking);
        // albumId must be set before autoRefresh, because the refresh it triggers uses albumId for
        // the type list request.
        albumId = getIntent().getIntExtra(ALBUM_ID, 0);
        initInformationAd();
        // Starts the refresh animation and triggers onRefresh, which loads with refreshType 0.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
    }

    @Override
    protected void onDestroy() {
        if (informationAdLoader != null) {
            informationAdLoader.destroy();
        }
        super.onDestroy();
    }

    private void onDianZanClick() {
        // A user who is not logged in is sent to login, and no request is made.
        if (UserManager.getInstance().isLogin()) {
            // The current liked state is sent. Only on success does the state flip and the count
            // move by one.
            JiaChangCaiRecipeApi.likeDislike(
                    albumId,
                    liked,
                    new BaseSubscriber<Object>(getLifecycle()) {
                        @Override
                        public void onStart(Disposable disposable) {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(BaseResult<Object> result) {
                            dismissLoadingDialog();
                            changDianZanStatus(!liked, true);

                        }

                        @Override
                        public void onFailed(int code, String message) {
                            dismissLoadingDialog(message);
                        }
                    });
        } else {
            LoginManager.startLogin(this);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getJiaChangCaiData(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getJiaChangCaiData(0);
    }

    private void getJiaChangCaiData(int refreshType) {
        this.refreshType = refreshType;
        // The type list is requested as page 1 with Integer.MAX_VALUE as the size, so every type
        // comes in one call. The subscriber is given albumId and hands a single album to
        // onSuccess.
        if (album == null) {
            JiaChangCaiRecipeApi.getAlbumTypeList(
                    1,
                    Integer.MAX_VALUE,
                    new JiaChangCaiAlbumTypeSubscriber(getLifecycle(), albumId) {
                        @Override
                        protected void onSuccess(JiaChangCaiAlbum album) {
                            JiaChangCaiActivity.this.album = album;
                            collapsingToolbarLayout.setTitle(album.getDescription());
                            tvTitle.setText(album.getDescription());
                            albumCover = album.getCover();
                            ImageUtil.setImageByUrl(albumCover, ivBackground);
                            getAlbumDetail(album);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            // On failure the refresh or load-more animation ends as unsuccessful,
                            // and album stays null, so the next attempt asks for the type list
                            // again.
                            refreshLayout.finish(refreshType, false, false);
                        }
                    });
        } else {
            getAlbumDetail(album);
        }
    }

    private void getAlbumDetail(JiaChangCaiAlbum album) {
        // Only a refresh restarts at page 1. Load more continues from the page kept after the last
        // success.
        if (refreshType == 0) {
            page = 1;
        }
        JiaChangCaiRecipeApi.getAlbumDetail(
                album.getId(),
                page,
                20,
                new BaseSubscriber<JiaChangCaiData>(getLifecycle()) {
                    @Override
                    public void onSuccess(BaseResult<JiaChangCaiData> result) {
                        List<JiaChangCaiData.AlbumBos> items = new ArrayList<>();
                        // Like data and entries are taken only when albumBos is present. Otherwise
                        // the empty list makes the page count as no more data.
                        if (result.getData() != null) {
                            if (result.getData().getAlbumBos() != null) {
                                likeTotal = result.getData().getLikeTotal();
                                changDianZanStatus(result.getData().getIsLike(), false);
                                items = result.getData().getAlbumBos();
                            }
                        }
                        List<AdMultiItem<JiaChangCaiData.AlbumBos>> adMultiItems =
                                AdMultiItem.createAdMultiItemList(items);
                        if (refreshType == 0) {
                            // The ad positions are reset before the list is replaced, so ads are
                            // placed again from the start of the new data.
                            informationAdLoader.resetConfig();
                            jiaChangCaiAlbumAdapter.setNewData(adMultiItems);
                        } else {
                            jiaChangCaiAlbumAdapter.addData(adMultiItems);
                        }
                        // Only an empty page ends paging. A page with fewer than 20 entries still
                        // allows another load more.
                        isNoMoreData = adMultiItems.isEmpty();
                        // Ads are loaded only on a refresh that returned entries, and the ad
                        // callbacks end the refresh. A load more or an empty result ends the
                        // animation here.
                        if (!isNoMoreData && refreshType == 0) {
                            loadNativeAd();
                        } else {
                            refreshLayout.finish(refreshType, true, isNoMoreData);
                        }
                        page++;
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failed page leaves page unchanged, so the same page is requested again
                        // next time.
                        refreshLayout.finish(refreshType, false, false);
                    }
                });
    }

    /**
     * With countChange false, the count shown is exactly the server value. With true, it is moved
     * by one: for example, 10 becomes 11 after a like and 9 after an unlike.
     */
    private void changDianZanStatus(boolean liked, boolean countChange) {
        this.liked = liked;
        if (countChange) {
            if (liked) {
                ++likeTotal;
            } else {
                --likeTotal;
            }
        }
        tvDesc.setText(String.format(getString(R.string.dian_zan_count_format), likeTotal));
        ivDianZan.setImageResource(liked ? R.mipmap.icon_jiachangcai_yizan : R.mipmap.icon_jiachangcai_dianzan);
        // The like button is hidden whenever the user is not logged in, even after the like data
        // has loaded.
        ivDianZan.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    private void initInformationAd() {
        // The anonymous subclass is there so that getClass supplies the list item type to the
        // builder.
        informationAdLoader = new MaxCountOffsetInformationAdLoadPositionStrategy
                .Builder<AdMultiItem<JiaChangCaiData.AlbumBos>>(this, new AdMultiItem<JiaChangCaiData.AlbumBos>() {
        }.getClass()) //传入广告列表数据的类型
                .setAdIndex(ADSuyiADManager.NATIVE_POSID_JIA_CHANG_CAI_INDEX) //广告位
                .setAdOffset(2) //设置广告偏移数量为2条数据
                .setInitLastPos(-1) //初始的上一次最后添加广告所在的位置
                .setMaxLoadAdCount(2) //传递最大广告加载数量，即最多加载2条广告
                .setOnInformationAdLoadCallback(
                        new OnInformationAdLoadEachInsertCallback<AdMultiItem<JiaChangCaiData.AlbumBos>>() { //信息流广告加载回调监听
                            @Override
                            public void onAdClick(int position) {
                            }

                            @Override
                            public void onAdManualInsert(int position, AdMultiItem<JiaChangCaiData.AlbumBos> data) {
                                //返回需要手动添加的广告数据和广告的位置
                                jiaChangCaiAlbumAdapter.addData(position, data);
                            }

                            @Override
                            public void onRenderUI() {
                                // Ends the refresh that loadNativeAd left open, once the ads have
                                // been rendered.
                                refreshLayout.finish(refreshType, true, isNoMoreData);
                            }

                            @Override
                            public void onAdClose(int position) {
                                // The whole list is redrawn after an ad is closed.
                                jiaChangCaiAlbumAdapter.notifyDataSetChanged();
                            }
                        })
                .build();
    }

    private void loadNativeAd() {
        // When global ads are off, the refresh is ended here, so the layout does not stay in the
        // refreshing state.
        if (ADSuyiADManager.isShowGlobalIBAd()) {
            informationAdLoader.loadAd(jiaChangCaiAlbumAdapter.getData());
        } else {
            refreshLayout.finish(refreshType, true, isNoMoreData);
        }
    }
}
