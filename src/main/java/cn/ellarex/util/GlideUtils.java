package cn.ellarex.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * 菜谱图片：与分类图片同一图片服务器
     */
    public static void loadRecipeImage(ImageView imageView, String imageId) {
        loadImage(imageView, "https://pic.recipeapp.example/web/", imageId, ".jpg!m1");
    }

    /**
     * 图片地址由前缀、图片id和后缀拼成
     */
    public static void loadImage(ImageView imageView, String prefix, String imageId, String suffix) {
        Glide.with(imageView.getContext()).load(prefix + imageId + suffix).into(imageView);
    }
}
