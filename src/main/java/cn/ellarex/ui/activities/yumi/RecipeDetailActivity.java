/*
 * Shows one recipe and lets the user collect it or add it to the basket. initData logs a view
 * event with the launch source and starts two independent requests: one for the detail and one for
 * the view, collect and like counts. showDetail renders the detail and stores it in detail.
 * collect and addBasket read the stored detail, so both do nothing until it has loaded. Viewing a
 * recipe also records it in history and may trigger an interstitial ad.
 */
package cn.ellarex.ui.activities.yumi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.bean.NewRecipeDetailPo;
import cn.ellarex.bean.RecipeApi;
import cn.ellarex.bean.RecipeInfoPo;
import cn.ellarex.http.Constant;
import cn.ellarex.manager.InterstitialAdManager;
import cn.ellarex.model.SpecialRecipePo;
import cn.ellarex.provider.CollectDelegate;
import cn.ellarex.ui.BaseActivity;
import cn.ellarex.util.DataCacheManager;
import cn.ellarex.util.GlideUtils;
import cn.ellarex.util.ToastUtil;
import cn.ellarex.util.TrackHelper;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;

import java.util.HashMap;
import java.util.Map;

public class RecipeDetailActivity extends BaseActivity {

    private static final String ID = "id";
    private static final String SOURCE = "source";

    private TextView tvTitle;
    private TextView tvName;
    private TextView tvCounts;
    /**
     * Null until the detail request succeeds with data. collect, addBasket, materialsText and
     * summary all read it.
     */
    private NewRecipeDetailPo detail;

    public static void start(Context context, String id, String source) {
        Intent intent = new Intent(context, RecipeDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(SOURCE, source);
        // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, int type, String source) {
        start(context, id, source);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_recipe_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.title);
        tvName = findViewById(R.id.name);
        tvCounts = findViewById(R.id.counts);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.collect).setOnClickListener(v -> collect());
        findViewById(R.id.add_basket).setOnClickListener(v -> addBasket());
    }

    @Override
    protected void initData() {
        String id = getIntent().getStringExtra(ID);
        Map<String, Object> params = new HashMap<>(1);
        params.put("source", getIntent().getStringExtra(SOURCE));
        // Logged before the requests, so the visit is counted even if the recipe fails to load.
        TrackHelper.track(this, "recipe_detail_show", params);
        RecipeApi.getRecipeDetail(id, new BaseSubscriber<NewRecipeDetailPo>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<NewRecipeDetailPo> result) {
                // A success without data is shown the same way as a failed request: a not-found
                // message in the name view.
                if (result.getData() == null) {
                    tvName.setText(R.string.lists_recipe_not_found);
                } else {
                    showDetail(result.getData());
                }
            }

            @Override
            public void onFailed(int code, String message) {
                tvName.setText(R.string.lists_recipe_not_found);
            }
        });
        // Runs alongside the detail request. The counts fill in whenever this reply arrives and
        // stay empty if it carries no data.
        RecipeApi.getRecipeInfo(id, new BaseSubscriber<RecipeInfoPo>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<RecipeInfoPo> result) {
                RecipeInfoPo info = result.getData();
                if (info != null) {
                    // The lists_counts format takes three arguments, in the order views,
                    // collections, likes.
                    tvCounts.setText(getString(R.string.lists_counts, info.getViewCount(), info.getCollectCount(), info.getLikeCount()));
                }
            }
        });
    }

    private void showDetail(NewRecipeDetailPo detail) {
        // Stored first because materialsText and summary below read the field, not the parameter.
        this.detail = detail;
        tvTitle.setText(detail.getName());
        tvName.setText(detail.getName());
        ((TextView) findViewById(R.id.description)).setText(detail.getDescription());
        GlideUtils.loadRecipeImage((ImageView) findViewById(R.id.image), detail.getImageid());
        ((TextView) findViewById(R.id.materials)).setText(materialsText());
        LinearLayout steps = findViewById(R.id.steps);
        if (detail.getSteps() != null) {
            for (int i = 0; i < detail.getSteps().size(); i++) {
                // Steps are numbered from 1 in their text, e.g. the first step reads "1. "
                // followed by its details.
                NewRecipeDetailPo.Step step = detail.getSteps().get(i);
                // Inflated against steps without attaching, so the item's layout params apply.
                // addView attaches it below.
                View stepView = getLayoutInflater().inflate(R.layout.item_recipe_step, steps, false);
                ((TextView) stepView.findViewById(R.id.details)).setText((i + 1) + ". " + step.getDetails());
                ImageView image = stepView.findViewById(R.id.image);
                // A step without an image id hides its image view instead of loading nothing.
                if (TextUtils.isEmpty(step.getImageid())) {
                    image.setVisibility(View.GONE);
                } else {
                    GlideUtils.loadRecipeImage(image, step.getImageid());
                }
                steps.addView(stepView);
            }
        }
        // Each successful load adds an entry, carrying the recipe's description, to history.
        DataCacheManager.getInstance().addHistory(summary(detail.getDescription()));
        // The manager is told of this view by recipe name and decides whether an interstitial is
        // due.
        if (ADSuyiADManager.addDetailVisibleThenCheckIsNeedShowInterstitial(detail.getName())) {
            InterstitialAdManager.getInstance().show(this, ADSuyiADManager.INTERSTITIAL_POSID_DETAIL_INDEXT);
        }
    }

    /**
     * Builds one line per material, with name and dosage separated by two spaces, e.g. two
     * materials give "Salt  5g\nEggs  2". The result is empty when there are none.
     */
    private String materialsText() {
        StringBuilder builder = new StringBuilder();
        if (detail.getMaterials() != null) {
            for (NewRecipeDetailPo.Material material : detail.getMaterials()) {
                // The newline goes before every line except the first, so the text has no trailing
                // newline.
                if (builder.length() > 0) builder.append('\n');
                builder.append(material.getName()).append("  ").append(material.getDosage());
            }
        }
        return builder.toString();
    }

    /**
     * Builds the summary row stored in history, collections and the basket. Only the description
     * text differs between them.
     */
    private SpecialRecipePo summary(String description) {
        return new SpecialRecipePo(detail.getId(), detail.getName(), detail.getImageid(), description);
    }

    private void collect() {
        if (detail == null) return;
        // Saved locally first, then CollectDelegate is asked to report the local collections to
        // the server.
        DataCacheManager.getInstance().addLocalCollect(summary(detail.getDescription()));
        new CollectDelegate(this).reportLocalCollectToServer();
        ToastUtil.show(getString(R.string.lists_collect_success));
    }

    private void addBasket() {
        if (detail == null) return;
        // The basket entry carries the materials text in place of the description, so basket rows
        // show the materials.
        DataCacheManager.getInstance().addBasket(summary(materialsText()));
        // NewBasketActivity listens for this action and reloads its list.
        sendBroadcast(new Intent(Constant.UPDATE_BASKET));
        ToastUtil.show(getString(R.string.lists_basket_success));
    }
}
