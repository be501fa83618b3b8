// Stand-in for the recipe-search SDK's HTTP helper: one request's result (main thread); nothing
// is delivered once the lifecycle is destroyed.
package com.ecook.recipesearch.http;

import androidx.lifecycle.Lifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public abstract class BaseSubscriber<T> implements Observer<Result<BaseResult<T>>> {

    private final Lifecycle lifecycle;

    public BaseSubscriber(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void onStart(Disposable disposable) {
    }

    public abstract void onSuccess(BaseResult<T> result);

    public void onFailed(int code, String message) {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public final void onNext(Result<BaseResult<T>> result) {
        Response<BaseResult<T>> response = result.response();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (result.isError()) {
            onFailed(-1, String.valueOf(result.error().getMessage()));
        } else if (!response.isSuccessful() || response.body() == null) {
            onFailed(response.code(), response.message());
        } else if (response.body().getCode() != 200) {
            onFailed(response.body().getCode(), response.body().getMessage());
        } else {
            onSuccess(response.body());
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            onFailed(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public final void onComplete() {
    }
}
