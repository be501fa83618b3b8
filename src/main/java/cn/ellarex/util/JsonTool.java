package cn.ellarex.util;

import cn.ellarex.bean.MinePageBean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * json解析
 */
public class JsonTool {

    /**
     * @return 解析失败时为null
     */
    public static MinePageBean jsonToMinePageBean(String json) {
        try {
            return new Gson().fromJson(json, MinePageBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
