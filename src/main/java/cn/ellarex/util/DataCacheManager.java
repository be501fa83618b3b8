/*
 * Keeps three recipe lists (history, basket and local collects) as JSON arrays in one private
 * preferences file, behind a single shared instance. init must run before any other call, because
 * every read and write goes through the preferences it sets. Each add moves the recipe to the
 * front and drops older entries with the same id. Each read parses a new list from the stored
 * JSON.
 */
package cn.ellarex.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ellarex.model.SpecialRecipePo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

public class DataCacheManager {

    private static final String HISTORY = "history";
    private static final String BASKET = "basket";
    private static final String LOCAL_COLLECT = "local_collect";

    private static final DataCacheManager INSTANCE = new DataCacheManager();

    private final Gson gson = new Gson();
    private SharedPreferences preferences;

    public static DataCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("data_cache", Context.MODE_PRIVATE);
    }

    public List<SpecialRecipePo> getHistory() {
        return read(HISTORY);
    }

    public void addHistory(SpecialRecipePo recipe) {
        addFirst(HISTORY, recipe);
    }

    public List<SpecialRecipePo> getBasket() {
        return read(BASKET);
    }

    public void addBasket(SpecialRecipePo recipe) {
        addFirst(BASKET, recipe);
    }

    public List<SpecialRecipePo> getLocalCollects() {
        return read(LOCAL_COLLECT);
    }

    public void addLocalCollect(SpecialRecipePo recipe) {
        addFirst(LOCAL_COLLECT, recipe);
    }

    public void removeLocalCollect(String id) {
        write(LOCAL_COLLECT, remove(read(LOCAL_COLLECT), id));
    }

    /**
     * Keeps the list most recent first with no duplicate ids: for [A, B, C], adding B first
     * removes the old B to give [A, C], then inserts it to give [B, A, C]. The list has no size
     * limit.
     */
    private void addFirst(String key, SpecialRecipePo recipe) {
        List<SpecialRecipePo> list = remove(read(key), recipe.getId());
        list.add(0, recipe);
        write(key, list);
    }

    private List<SpecialRecipePo> remove(List<SpecialRecipePo> list, String id) {
        Iterator<SpecialRecipePo> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId().equals(id)) iterator.remove();
        }
        return list;
    }

    /**
     * A missing key is parsed as "[]", so an empty store gives an empty list rather than null.
     */
    private List<SpecialRecipePo> read(String key) {
        return gson.fromJson(preferences.getString(key, "[]"), new TypeToken<List<SpecialRecipePo>>() {
        }.getType());
    }

    private void write(String key, List<SpecialRecipePo> list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }
}
