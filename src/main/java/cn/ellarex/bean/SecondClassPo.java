/*
 * Second-level class entry with an id, a display name and an image id.
 */
package cn.ellarex.bean;

public class SecondClassPo {
    private String id;
    private String name;
    private String imageid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageid() {
        return imageid;
    }
}
