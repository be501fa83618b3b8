package cn.ellarex.model;

/**
 * 首页热门、最新菜谱和专辑中的一条菜谱
 */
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
