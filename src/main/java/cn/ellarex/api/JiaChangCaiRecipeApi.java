/*
 * Builds query maps for the album endpoints and passes each Retrofit call, with the caller's
 * subscriber, to the inherited request method. Every public method follows the same path: put its
 * parameters into an ArrayMap as strings, get the JiaChangCaiRecipeService proxy from getService,
 * call the matching method, and give the Observable to request. The list calls send page and size
 * as given, and the detail and recipe-list calls add albumId.
 */
package cn.ellarex.api;

import androidx.collection.ArrayMap;

import cn.ellarex.bean.JiaChangCaiAlbum;
import cn.ellarex.bean.JiaChangCaiData;
import cn.ellarex.bean.JiaChangCaiRecipe;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.ecook.recipesearch.http.HttpHelper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class JiaChangCaiRecipeApi extends HttpHelper {
    public static final String GET_ALBUM_TYPE_LIST = "https://api.kitchen.example/pub/album/type/list";
    public static final String GET_ALBUM_DETAIL = "https://api.kitchen.example/pub/album/list";
    public static final String GET_ALBUM_RECIPE_LIST = "https://api.kitchen.example/pub/album/recipe/list";
    public static final String LIKE_DISLIKE_ALBUM = "https://api.kitchen.example/pub/album/like";

    public final static int JIA_CHANG_CAI_ALBUM_ID = 1;

    public static void getAlbumTypeList(int page, int size, BaseSubscriber<List<JiaChangCaiAlbum>> subscriber) {
        Map<String, String> map = new ArrayMap<>(2);
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        request(getService(JiaChangCaiRecipeService.class).getAlbumTypeList(map), subscriber);
    }

    /**
     * Sends albumId, page and size; the map starts with capacity 2 and grows to hold the third
     * entry.
     */
    public static void getAlbumDetail(int albumId, int page, int size, BaseSubscriber<JiaChangCaiData> subscriber) {
        Map<String, String> map = new ArrayMap<>(2);
        map.put("albumId", String.valueOf(albumId));
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        request(getService(JiaChangCaiRecipeService.class).getAlbumDetail(map), subscriber);
    }

    public static void getAlbumRecipeList(int albumId, int page, int size, BaseSubscriber<List<JiaChangCaiRecipe>> subscriber) {
        Map<String, String> map = new ArrayMap<>(2);
        map.put("albumId", String.valueOf(albumId));
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        request(getService(JiaChangCaiRecipeService.class).getAlbumRecipeList(map), subscriber);
    }

    /**
     * The flag becomes a type code. When like is true it sends type "0", and when it is false it
     * sends "1". For example, likeDislike(5, true, s) queries albumId=5&type=0.
     */
    public static void likeDislike(int albumId, boolean like, BaseSubscriber<Object> subscriber) {
        Map<String, String> map = new ArrayMap<>(2);
        map.put("albumId", String.valueOf(albumId));
        map.put("type", like ? "0" : "1");
        request(getService(JiaChangCaiRecipeService.class).likeDislike(map), subscriber);
    }

    /**
     * Each method is a GET on the absolute URL constant above, with every map entry added as a
     * query parameter; replies come wrapped in Result and BaseResult for the request helper.
     */
    public interface JiaChangCaiRecipeService {
        @GET(GET_ALBUM_TYPE_LIST)
        Observable<Result<BaseResult<List<JiaChangCaiAlbum>>>> getAlbumTypeList(@QueryMap Map<String, String> map);
        @GET(GET_ALBUM_DETAIL)
        Observable<Result<BaseResult<JiaChangCaiData>>> getAlbumDetail(@QueryMap Map<String, String> map);
        @GET(GET_ALBUM_RECIPE_LIST)
        Observable<Result<BaseResult<List<JiaChangCaiRecipe>>>> getAlbumRecipeList(@QueryMap Map<String, String> map);
        @GET(LIKE_DISLIKE_ALBUM)
        Observable<Result<BaseResult<Object>>> likeDislike(@QueryMap Map<String, String> map);
    }

}
