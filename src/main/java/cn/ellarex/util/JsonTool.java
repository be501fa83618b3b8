/*
 * Parses the mine-page JSON into its bean, creating a new Gson for each call.
 */
package cn.ellarex.util;

import cn.ellarex.bean.MinePageBean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonTool {

    /** 解析失败时为null */
    public static MinePageBean jsonToMinePageBean(String json) {
        try {
            return new Gson().fromJson(json, MinePageBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
