/*
 * Wraps three recipe lookups: each public method gets the RecipeService proxy, builds the call for
 * one id and passes it, with the subscriber, to the inherited request method. The detail call puts
 * the id into the URL path. The info and album-detail calls send it as a query parameter on a
 * POST.
 */
package cn.ellarex.bean;

import cn.ellarex.model.SpecialDetailsBean;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.ecook.recipesearch.http.HttpHelper;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class RecipeApi extends HttpHelper {
    public static final String GET_RECIPE_DETAIL = "https://api.kitchen.example/pub/recipe/details/{id}";
    public static final String GET_RECIPE_INFO = "https://api.kitchen.example/public/getRecipeInfoById.shtml";
    public static final String GET_ALBUM_DETAIL_BY_ID = "https://api.kitchen.example/public/getCollectionSortDetailById.shtml";

    /**
     * 查询菜谱详情
     */
    public static void getRecipeDetail(String id, BaseSubscriber<NewRecipeDetailPo> subscriber){
        request(getService(RecipeService.class).getRecipeDetail(id), subscriber);
    }

    /**
     * 查询菜谱信息
     */
    public static void getRecipeInfo(String id, BaseSubscriber<RecipeInfoPo> subscriber){
        request(getService(RecipeService.class).getRecipeInfo(id), subscriber);
    }

    /**
     * 查询精品菜谱详情
     */
    public static void getRecipeAlbumDetail(String id, BaseSubscriber<SpecialDetailsBean> subscriber){
        // The album-detail endpoint always receives the fixed version string "13.6" alongside the
        // id.
        request(getService(RecipeService.class).getRecipeAlbumDetail(id, "13.6"), subscriber);
    }

    public interface RecipeService {
        @GET(GET_RECIPE_DETAIL)
        Observable<Result<BaseResult<NewRecipeDetailPo>>> getRecipeDetail(@Path("id") String id);

        @POST(GET_RECIPE_INFO)
        Observable<Result<BaseResult<RecipeInfoPo>>> getRecipeInfo(@Query("id") String id);

        @POST(GET_ALBUM_DETAIL_BY_ID)
        Observable<Result<BaseResult<SpecialDetailsBean>>> getRecipeAlbumDetail(@Query("id") String id, @Query("version") String version);
    }
}
