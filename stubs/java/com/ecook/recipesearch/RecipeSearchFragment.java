// Stand-in for the recipe-search SDK's screen: a search box, the app's history fragment until a
// search, then the recipes and categories whose names hold the keyword.
package com.ecook.recipesearch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ecook.recipesearch.callback.ReshCallback;
import com.ecook.recipesearch.config.TrackConfig;
import com.ecook.recipesearch.entity.Recipe;
import com.ecook.recipesearch.entity.RecipeCategory;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.ecook.recipesearch.http.HttpHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class RecipeSearchFragment extends Fragment {

    private static final int HISTORY_ID = View.generateViewId();
    private View history;
    private LinearLayout results;
    private int maskIndex = RecipeSearchSdk.getInstance().getConfig().getMaskIndex();

    private static ReshCallback callback() {
        return RecipeSearchSdk.getInstance().getConfig().getReshCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText etKeyword = new EditText(context);
        etKeyword.setHint("搜索菜谱、分类");
        etKeyword.setSingleLine(true);
        etKeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString().trim());
            return true;
        });
        root.addView(etKeyword);
        history = new FrameLayout(context);
        history.setId(HISTORY_ID);
        root.addView(history, new LinearLayout.LayoutParams(-1, 0, 1));
        results = new LinearLayout(context);
        results.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(results);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(HISTORY_ID, callback().getSearchHistoryFragment()).commit();
        }
        return root;
    }

    /** An empty keyword shows the history again and searches nothing. */
    private void search(String keyword) {
        results.removeAllViews();
        history.setVisibility(keyword.isEmpty() ? View.VISIBLE : View.GONE);
        if (keyword.isEmpty()) {
            return;
        }
        Context context = requireContext();
        ReshCallback callback = callback();
        callback.onStartSearch(context, keyword);
        callback.onTrack(context, new TrackConfig("search_keyword", "keyword"), keyword);
        SearchApi.search(keyword, callback, context, new BaseSubscriber<List<JsonObject>>(getViewLifecycleOwner().getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<List<JsonObject>> result) {
                for (JsonObject row : result.getData()) {
                    boolean category = "category".equals(row.get("type").getAsString());
                    addRow(new Gson().fromJson(row, category ? RecipeCategory.class : Recipe.class));
                }
                if (result.getData().isEmpty()) {
                    results.addView(text("没有找到相关菜谱"));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                results.addView(text("搜索失败：" + message));
            }
        });
    }

    private TextView text(String text) {
        TextView view = new TextView(requireContext());
        view.setPadding(32, 32, 32, 32);
        view.setText(text);
        return view;
    }

    /** Sets where the next results start to be masked (-1: none); the config's index is the default. */
    public void setMaskIndex(int maskIndex) {
        this.maskIndex = maskIndex;
    }

    /** Rows at and past the mask index are dimmed and open the mask instead of the result. */
    private void addRow(Object item) {
        boolean masked = maskIndex >= 0 && results.getChildCount() >= maskIndex;
        boolean recipe = item instanceof Recipe;
        LinearLayout row = new LinearLayout(requireContext());
        if (recipe) {
            ImageView image = new ImageView(requireContext());
            row.addView(image, 160, 160);
            callback().onImageLoader(image, ((Recipe) item).getImage());
        }
        TextView name = text(recipe ? ((Recipe) item).getName() : "分类：" + ((RecipeCategory) item).getCategoryName());
        row.addView(name);
        results.addView(row);
        if (masked) {
            name.append("（看视频解锁）");
            row.setAlpha(0.4f);
        }
        row.setOnClickListener(v -> {
            ReshCallback callback = callback();
            if (masked) {
                callback.onMaskClick(v);
            } else if (item instanceof Recipe) {
                callback.onRecipeClick(v.getContext(), (Recipe) item);
            } else {
                callback.onTrack(v.getContext(), new TrackConfig("search_category_click", null), null);
                callback.onRecipeCategoryClick(v.getContext(), (RecipeCategory) item);
            }
        });
    }

    private static class SearchApi extends HttpHelper {

        interface SearchService {
            @GET("https://api.kitchen.example/pub/search/recipe")
            Observable<Result<BaseResult<List<JsonObject>>>> search(@Query("keyword") String keyword,
                    @Query("appId") String appId, @Query("userId") String userId,
                    @Query("machineId") String machineId, @Header("Authorization") String auth);
        }

        static void search(String keyword, ReshCallback callback, Context context, BaseSubscriber<List<JsonObject>> subscriber) {
            request(getService(SearchService.class).search(keyword, callback.getAppId(),
                    callback.getUserId(context), callback.getMachineId(context), callback.getAuth(context)), subscriber);
        }
    }
}
