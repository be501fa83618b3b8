/*
 * Per-recipe counters for views, collections and likes, exposed read-only.
 */
package cn.ellarex.bean;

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
