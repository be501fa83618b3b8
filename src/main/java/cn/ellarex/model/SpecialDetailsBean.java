/*
 * Special topic detail with an id, title, description and recipe list, all exposed read-only
 * through getters.
 */
package cn.ellarex.model;

import java.util.List;

public class SpecialDetailsBean {
    private String id;
    private String title;
    private String description;
    private List<SpecialRecipePo> list;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<SpecialRecipePo> getList() {
        return list;
    }
}
