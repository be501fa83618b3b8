// Stand-in for the ecook ad SDK: holds the app's image loader for ad pictures.
package com.ecook.adsdk.support.utils.image_loader;

public class EcookImageLoaderManager {
    private static final EcookImageLoaderManager INSTANCE = new EcookImageLoaderManager();
    private BaseImageLoader imageLoader;

    public static EcookImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(BaseImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
