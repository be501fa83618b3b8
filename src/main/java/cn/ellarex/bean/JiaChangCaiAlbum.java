/*
 * Album entry with a numeric id, a title, a description and a cover;
 * JiaChangCaiAlbumTypeSubscriber matches albums on the id.
 */
package cn.ellarex.bean;

public class JiaChangCaiAlbum {
    private int id;
    private String title;
    private String description;
    private String cover;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }
}
