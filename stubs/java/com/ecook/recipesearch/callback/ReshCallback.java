// Stand-in for the recipe-search SDK: what the app supplies to the search screen.
package com.ecook.recipesearch.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ecook.recipesearch.config.TrackConfig;
import com.ecook.recipesearch.entity.Course;
import com.ecook.recipesearch.entity.Recipe;
import com.ecook.recipesearch.entity.RecipeCategory;

public interface ReshCallback {

    String getAppId();

    String getAuth(Context context);

    String getUserId(Context context);

    String getMachineId(Context context);

    void onRecipeClick(Context context, Recipe recipe);

    void onRecipeCategoryClick(Context context, RecipeCategory category);

    void onCourseClick(Context context, Course course);

    void onTrack(Context context, TrackConfig config, String param);

    void onImageLoader(ImageView imageView, String url);

    void onStartSearch(Context context, String keyword);

    void onMaskClick(View view);

    Fragment getSearchHistoryFragment();
}
