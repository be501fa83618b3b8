// Stand-in for the operating (promotion) SDK's material view: fetches a position's material and shows it.
package com.admobile.operating.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.admobile.operating.OperatingConfig;
import com.admobile.operating.OperatingSdk;
import com.admobile.operating.entity.JumpType;
import com.admobile.operating.entity.MaterialEntity;
import com.admobile.operating.listener.SimpleMaterialListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OperatingMaterialView extends FrameLayout {

    private static final String MATERIAL_URL = "https://api.recipes.example/pub/operating/material";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean autoHide;

    public OperatingMaterialView(Context context) {
        super(context);
    }

    public OperatingMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the view when its position has no material. */
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /** Slides the view half aside while the list scrolls and back when it stops. */
    public void bindScrollWithAnim(RecyclerView recyclerView, int duration) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                animate().translationX(idle ? 0 : getWidth() / 2f).alpha(idle ? 1f : 0.5f).setDuration(duration);
            }
        });
    }

    public void render(String position, Lifecycle lifecycle, SimpleMaterialListener<MaterialEntity> listener) {
        OperatingConfig config = OperatingSdk.getInstance().getConfig();
        HttpUrl url = HttpUrl.get(MATERIAL_URL).newBuilder()
                .addQueryParameter("appId", config.getAppId())
                .addQueryParameter("position", position)
                .build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MaterialResponse body = new Gson().fromJson(response.body().string(), MaterialResponse.class);
                boolean found = body != null && body.data != null && !body.data.isEmpty();
                deliver(found ? body.data.get(0) : null, found ? null : "no material for " + position);
            }

            private void deliver(MaterialEntity material, String error) {
                mainHandler.post(() -> {
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    if (material == null) {
                        if (autoHide) {
                            setVisibility(GONE);
                        }
                        listener.onFailed(error);
                    } else {
                        show(config, position, material, listener);
                    }
                });
            }
        });
    }

    private void show(OperatingConfig config, String position, MaterialEntity material,
                      SimpleMaterialListener<MaterialEntity> listener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        removeAllViews();
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        config.getImageLoader().load(imageView, position, material.getImageUrl());
        imageView.setOnClickListener(v -> {
            listener.onClick(material);
            if (!config.getCustomClickAdapter().onClick(getContext(), material)
                    && JumpType.WEB.getType().equals(material.getSkipType())) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(material.getSkipLinks())));
            }
        });
        setVisibility(VISIBLE);
        listener.onSuccess(material);
    }

    private static class MaterialResponse {
        List<MaterialEntity> data;
    }
}
