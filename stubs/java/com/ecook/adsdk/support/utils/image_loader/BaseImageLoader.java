// Stand-in for the ecook ad SDK: the image loader the app hands to the ad SDK.
package com.ecook.adsdk.support.utils.image_loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public abstract class BaseImageLoader {
    public abstract void load(Context context, String path, ImageView imageView);

    public abstract void load(Fragment fragment, String path, ImageView imageView);
}
