/*
 * Loads a network image into an ImageView with Glide. The URL is built by joining the prefix,
 * image id and suffix with no separator.
 */
package cn.ellarex.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void loadRecipeImage(ImageView imageView, String imageId) {
        loadImage(imageView, "https://pic.recipeapp.example/web/", imageId, ".jpg!m1");
    }

    public static void loadImage(ImageView imageView, String prefix, String imageId, String suffix) {
        Glide.with(imageView.getContext()).load(prefix + imageId + suffix).into(imageView);
    }
}
