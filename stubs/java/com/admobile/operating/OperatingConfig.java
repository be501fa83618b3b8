// Stand-in for the operating (promotion) SDK's config: app id, click adapter and image loader.
package com.admobile.operating;

import android.content.Context;
import android.widget.ImageView;

import com.admobile.operating.entity.MaterialEntity;

public class OperatingConfig {

    private String appId;
    private CustomClickAdapter customClickAdapter;
    private ImageLoader imageLoader;

    public String getAppId() {
        return appId;
    }

    public CustomClickAdapter getCustomClickAdapter() {
        return customClickAdapter;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** True when the app handled the tap itself. */
    public interface CustomClickAdapter {
        boolean onClick(Context context, MaterialEntity result);
    }

    public interface ImageLoader {
        void load(ImageView imageView, String position, String url);
    }

    public static class Builder {

        private final OperatingConfig config = new OperatingConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder customClickAdapter(CustomClickAdapter adapter) {
            config.customClickAdapter = adapter;
            return this;
        }

        public Builder imageLoader(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public OperatingConfig build() {
            return config;
        }
    }
}
