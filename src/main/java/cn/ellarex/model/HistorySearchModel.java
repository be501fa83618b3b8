/*
 * Persists search keywords as one JSON string array under a single SPUtil key; saveKeyword reads
 * the whole array, reorders it and rewrites it.
 */
package cn.ellarex.model;

import cn.ellarex.util.SPUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search keywords, newest first, each once. */
public class HistorySearchModel {

    private static final String KEY = "search_history";
    private final Gson gson = new Gson();

    public List<String> getKeywords() {
        String json = SPUtil.getString(KEY);
        // The ArrayList copy is needed because Arrays.asList is fixed-size and saveKeyword removes
        // and inserts; a null string gives an empty list.
        return json == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(gson.fromJson(json, String[].class)));
    }

    public void saveKeyword(String keyword) {
        List<String> keywords = getKeywords();
        keywords.remove(keyword);
        keywords.add(0, keyword);
        SPUtil.putString(KEY, gson.toJson(keywords));
    }
}
