/*
 * Loads network images into ImageViews with Glide, either from a full URL or from an image id
 * placed under the recipe picture base.
 */
package cn.ellarex.util;

import android.widget.ImageView;

import cn.ellarex.http.Constant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * 网络图片加载
 */
public class ImageUtil {

    /** 按图片id加载，size为宽高（px），circle为圆形裁剪 */
    public static void setWidgetNetImageWithSize(String imageid, int size, ImageView view, boolean circle) {
        // override(size) asks for a square of size by size pixels. The circular crop is added only
        // when circle is true.
        RequestBuilder<?> request = Glide.with(view).load(Constant.RECIPEPIC + imageid + ".jpg").override(size);
        (circle ? request.circleCrop() : request).into(view);
    }

    public static void setImageByUrl(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }
}
