package cn.ellarex.bean;

/**
 * 菜谱的浏览、收藏、点赞数
 */
public class RecipeInfoPo {
    private int viewCount;
    private int collectCount;
    private int likeCount;

    public int getViewCount() {
        return viewCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
