// Stand-in for the recipe-search SDK's search screen: a search box, the app's history fragment
// until a search, then the recipes and categories whose names hold the keyword (stub server).
package com.ecook.recipesearch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class RecipeSearchFragment extends Fragment {

    private static final int HISTORY_ID = View.generateViewId();
    private static final Gson GSON = new Gson();

    private EditText etKeyword;
    private View historyView;
    private TextView tvEmpty;
    private RecyclerView recyclerView;
    private final List<Object> results = new ArrayList<>();

    private static ReshCallback callback() {
        return RecipeSearchSdk.getInstance().getConfig().getReshCallback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        etKeyword = new EditText(context);
        etKeyword.setHint("搜索菜谱、分类");
        etKeyword.setSingleLine(true);
        etKeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        bar.addView(etKeyword, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btnSearch = new Button(context);
        btnSearch.setText("搜索");
        btnSearch.setOnClickListener(v -> search(etKeyword.getText().toString()));
        bar.addView(btnSearch);
        root.addView(bar);
        historyView = new FrameLayout(context);
        historyView.setId(HISTORY_ID);
        root.addView(historyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tvEmpty = new TextView(context);
        tvEmpty.setPadding(dp(16), dp(16), dp(16), dp(16));
        tvEmpty.setVisibility(View.GONE);
        root.addView(tvEmpty);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ResultAdapter());
        recyclerView.setVisibility(View.GONE);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getChildFragmentManager().findFragmentById(HISTORY_ID) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(HISTORY_ID, callback().getSearchHistoryFragment())
                    .commit();
        }
    }

    /** Searches the keyword; an empty one shows the history again. */
    public void search(String keyword) {
        keyword = keyword.trim();
        boolean empty = keyword.isEmpty();
        historyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        if (empty) {
            return;
        }
        if (!keyword.equals(etKeyword.getText().toString())) {
            etKeyword.setText(keyword);
            etKeyword.setSelection(keyword.length());
        }
        Context context = requireContext();
        ReshCallback callback = callback();
        callback.onStartSearch(context, keyword);
        callback.onTrack(context, new TrackConfig("search_keyword", "keyword"), keyword);
        SearchApi.search(keyword, callback, context, new BaseSubscriber<List<JsonObject>>(getViewLifecycleOwner().getLifecycle()) {
            @Override
            public void onSuccess(BaseResult<List<JsonObject>> result) {
                showResults(result.getData(), "没有找到相关菜谱");
            }

            @Override
            public void onFailed(int code, String message) {
                showResults(null, "搜索失败：" + message);
            }
        });
    }

    private void showResults(List<JsonObject> rows, String emptyText) {
        results.clear();
        if (rows != null) {
            for (JsonObject row : rows) {
                boolean category = "category".equals(row.get("type").getAsString());
                results.add(GSON.fromJson(row, category ? RecipeCategory.class : Recipe.class));
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        tvEmpty.setText(emptyText);
        tvEmpty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setPadding(dp(16), dp(8), dp(16), dp(8));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(dp(56), dp(56)));
            TextView name = new TextView(parent.getContext());
            name.setTextSize(16);
            name.setPadding(dp(12), dp(16), 0, dp(16));
            row.addView(name);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewGroup row = (ViewGroup) holder.itemView;
            ImageView image = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            Object item = results.get(position);
            int maskIndex = RecipeSearchSdk.getInstance().getConfig().getMaskIndex();
            boolean masked = maskIndex >= 0 && position >= maskIndex;
            boolean recipe = item instanceof Recipe;
            image.setVisibility(recipe ? View.VISIBLE : View.GONE);
            if (recipe) {
                name.setText(((Recipe) item).getName());
                callback().onImageLoader(image, ((Recipe) item).getImage());
            } else {
                name.setText("分类：" + ((RecipeCategory) item).getCategoryName());
            }
            // Masked rows stay dimmed and open the mask instead of the result.
            if (masked) {
                name.append("（看视频解锁）");
            }
            row.setAlpha(masked ? 0.4f : 1f);
            row.setOnClickListener(v -> onItemClick(v, item, masked));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }

    private void onItemClick(View view, Object item, boolean masked) {
        ReshCallback callback = callback();
        Context context = view.getContext();
        if (masked) {
            callback.onMaskClick(view);
        } else if (item instanceof Recipe) {
            callback.onTrack(context, new TrackConfig("search_recipe_click", "name"), ((Recipe) item).getName());
            callback.onRecipeClick(context, (Recipe) item);
        } else {
            RecipeCategory category = (RecipeCategory) item;
            callback.onTrack(context, new TrackConfig("search_category_click", "name"), category.getCategoryName());
            callback.onRecipeCategoryClick(context, category);
        }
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
