/*
 * Parses JSON text into collection-recipe or menu beans with one shared Gson. Malformed JSON is
 * logged and yields null, so callers must check for null.
 */
package cn.ellarex.util;

import cn.ellarex.bean.MenuBean;
import cn.ellarex.model.CollectionRecipeBean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonToObject {

    private static final Gson GSON = new Gson();

    public static CollectionRecipeBean jsonToCollectionRecipeBean(String json) {
        return fromJson(json, CollectionRecipeBean.class);
    }

    public static MenuBean jsonToMenuBean(String json) {
        return fromJson(json, MenuBean.class);
    }

    private static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
