// Stand-in for the recipe-search SDK's HTTP helper: receives one request's result on the main
// thread; nothing is delivered once the given lifecycle is destroyed.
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

    private boolean isDestroyed() {
        return lifecycle.getCurrentState() == Lifecycle.State.DESTROYED;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public final void onNext(Result<BaseResult<T>> result) {
        if (isDestroyed()) {
            return;
        }
        if (result.isError()) {
            onFailed(-1, String.valueOf(result.error().getMessage()));
            return;
        }
        Response<BaseResult<T>> response = result.response();
        BaseResult<T> body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailed(response.code(), response.message());
        } else if (body.getCode() != 200) {
            onFailed(body.getCode(), body.getMessage());
        } else {
            onSuccess(body);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (!isDestroyed()) {
            onFailed(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public final void onComplete() {
    }
}
