/*
 * Collection response made of a state string and the collected recipes.
 */
package cn.ellarex.model;

import java.util.List;

public class CollectionRecipeBean {
    private String state;
    private List<SpecialRecipePo> list;

    public String getState() {
        return state;
    }

    public List<SpecialRecipePo> getList() {
        return list;
    }
}
