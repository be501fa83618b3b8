package cn.ellarex.fragment.yumi.model;

/**
 * 左侧分类列表的一项
 */
public class ClassifyModel {
    private final String name;
    private final boolean recommend;

    public ClassifyModel(String name, boolean recommend) {
        this.name = name;
        this.recommend = recommend;
    }

    public ClassifyModel(String name) {
        this(name, false);
    }

    public String getName() {
        return name;
    }

    public boolean isRecommend() {
        return recommend;
    }
}
