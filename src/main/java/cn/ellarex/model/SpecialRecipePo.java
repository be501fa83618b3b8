package cn.ellarex.model;

public class SpecialRecipePo {
    private String id;
    private String name;
    private String imageid;
    private String description;

    /** For JSON beans that extend this one; their fields are filled by the parser. */
    protected SpecialRecipePo() {
    }

    public SpecialRecipePo(String id, String name, String imageid, String description) {
        this.id = id;
        this.name = name;
        this.imageid = imageid;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageid() {
        return imageid;
    }

    public String getDescription() {
        return description;
    }
}
