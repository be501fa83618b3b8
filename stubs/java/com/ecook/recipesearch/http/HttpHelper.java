// Stand-in for the recipe-search SDK's HTTP helper: Retrofit services (absolute URLs) over the
// app's shared OkHttp client, Gson bodies, results on the main thread.
package com.ecook.recipesearch.http;

import cn.ellarex.http.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelper {

    private static Retrofit retrofit;

    protected static synchronized <S> S getService(Class<S> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.kitchen.example/")
                    .client(RetrofitUtils.getOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    protected static <T> void request(Observable<Result<BaseResult<T>>> observable, BaseSubscriber<T> subscriber) {
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
