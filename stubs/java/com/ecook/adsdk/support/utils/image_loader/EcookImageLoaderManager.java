// Stand-in for the ecook ad SDK: takes the app's image loader; its plain ads have no pictures.
package com.ecook.adsdk.support.utils.image_loader;

public class EcookImageLoaderManager {
    private static final EcookImageLoaderManager INSTANCE = new EcookImageLoaderManager();

    public static EcookImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(BaseImageLoader imageLoader) {
    }
}
