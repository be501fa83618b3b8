// Stand-in for the operating (promotion) SDK's material view: fetches a position's material and shows it.
package com.admobile.operating.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.admobile.operating.OperatingConfig;
import com.admobile.operating.OperatingSdk;
import com.admobile.operating.entity.JumpType;
import com.admobile.operating.entity.MaterialEntity;
import com.admobile.operating.listener.SimpleMaterialListener;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.ecook.recipesearch.http.HttpHelper;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class OperatingMaterialView extends FrameLayout {

    private boolean autoHide;

    public OperatingMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the view when its position has no material. */
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /** The stand-in does not animate. */
    public void bindScrollWithAnim(RecyclerView recyclerView, int duration) {
    }

    public void render(String position, Lifecycle lifecycle, SimpleMaterialListener<MaterialEntity> listener) {
        OperatingConfig config = OperatingSdk.getInstance().getConfig();
        Api.material(config.getAppId(), position, new BaseSubscriber<List<MaterialEntity>>(lifecycle) {
            @Override
            public void onSuccess(BaseResult<List<MaterialEntity>> result) {
                if (result.getData().isEmpty()) {
                    onFailed(404, "no material for " + position);
                    return;
                }
                MaterialEntity material = result.getData().get(0);
                ImageView image = new ImageView(getContext());
                removeAllViews();
                addView(image);
                config.getImageLoader().load(image, position, material.getImageUrl());
                image.setOnClickListener(v -> {
                    listener.onClick(material);
                    if (!config.getCustomClickAdapter().onClick(getContext(), material)
                            && JumpType.WEB.getType().equals(material.getSkipType())) {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(material.getSkipLinks())));
                    }
                });
                setVisibility(VISIBLE);
                listener.onSuccess(material);
            }

            @Override
            public void onFailed(int code, String message) {
                if (autoHide) {
                    setVisibility(GONE);
                }
                listener.onFailed(message);
            }
        });
    }

    private static class Api extends HttpHelper {

        interface Service {
            @GET("https://api.recipes.example/pub/operating/material")
            Observable<Result<BaseResult<List<MaterialEntity>>>> material(@Query("appId") String appId, @Query("position") String position);
        }

        static void material(String appId, String position, BaseSubscriber<List<MaterialEntity>> subscriber) {
            request(getService(Service.class).material(appId, position), subscriber);
        }
    }
}
