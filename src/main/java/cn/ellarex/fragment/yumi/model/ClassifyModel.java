/*
 * Category name plus a mutable selection flag that ClassifyAdapter rewrites and reads when it
 * styles rows.
 */
package cn.ellarex.fragment.yumi.model;

public class ClassifyModel {
    private final String name;
    private boolean select;

    public ClassifyModel(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    /**
     * New entries start unselected.
     */
    public ClassifyModel(String name) {
        this(name, false);
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
