// Stand-in for the recipe-search SDK: a recipe category found by a search.
package com.ecook.recipesearch.entity;

import com.google.gson.annotations.SerializedName;

public class RecipeCategory {

    @SerializedName("id")
    private int categoryId;
    @SerializedName("name")
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
