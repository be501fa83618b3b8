/*
 * Recipe with an id, a name and an image string, which HomeHotAdapter displays.
 */
package cn.ellarex.model;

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
