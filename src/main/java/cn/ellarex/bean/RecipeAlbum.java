/*
 * Album with a string id, title, description and image; TabHomeAdapter shows every field except
 * the id.
 */
package cn.ellarex.bean;

public class RecipeAlbum {
    private String id;
    private String title;
    private String description;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
