package cn.ellarex.api;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.ellarex.bean.RecipeAlbum;
import cn.ellarex.model.Recipe;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.ecook.recipesearch.http.HttpHelper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class HomeApi extends HttpHelper {
    public static final String GET_RECIPE_LIST_BY_TYPE = "https://api.kitchen.example/public/getRecipeListByType.shtml";
    public static final String GET_ALBUM_LIST = "https://api.kitchen.example/pub/hot/collection/sort";

    public static final String TYPE_HOT_RECIPE = "hotest";  //热门菜谱
    public static final String TYPE_NEWEST_RECIPE = "latest";

    /**
     * The album list is requested with "type" always set to "collectionsort". The id of the last
     * album already shown is sent as the "id" parameter only when it is non-empty, so null or ""
     * leaves "id" out entirely.
     */
    public static void getHomeData(String lastId, BaseSubscriber<List<RecipeAlbum>> subscriber) {
        Map<String, String> map = new ArrayMap<>(2);
        if (!TextUtils.isEmpty(lastId)){
            map.put("id", lastId);
        }
        map.put("type", "collectionsort");
        request(getService(HomeService.class).getAlbumList(map), subscriber);
    }

    /**
     * The id of the last recipe already shown is sent under the "id" key and is left out when null
     * or empty. Type is sent as given, for example TYPE_HOT_RECIPE or TYPE_NEWEST_RECIPE.
     */
    public static void getRecommendRecipeListByType(String type, String lastId, BaseSubscriber<List<Recipe>> subscriber) {
        Map<String, String> map = new ArrayMap<>(2);
        if (!TextUtils.isEmpty(lastId)){
            map.put("id", lastId);
        }
        map.put("type", type);
        request(getService(HomeService.class).getRecipeByType(map), subscriber);
    }

    public interface HomeService {
        @GET(GET_ALBUM_LIST)
        Observable<Result<BaseResult<List<RecipeAlbum>>>> getAlbumList(@QueryMap Map<String, String> map);
        @GET(GET_RECIPE_LIST_BY_TYPE)
        Observable<Result<BaseResult<List<Recipe>>>> getRecipeByType(@QueryMap Map<String, String> map);

    }

}
