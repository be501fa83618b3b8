// Stand-in for the recipe-search SDK: a recipe found by a search.
package com.ecook.recipesearch.entity;

public class Recipe {

    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
