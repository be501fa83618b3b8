/*
 * Album listing with a like total, the current like flag and the nested albums, each album having
 * an id, a title and a recipe count.
 */
package cn.ellarex.bean;

import java.util.List;

public class JiaChangCaiData {
    private int likeTotal;
    private int isLike;
    private List<AlbumBos> albumBos;

    public int getLikeTotal() {
        return likeTotal;
    }

    /**
     * Maps the integer flag to a boolean: only 1 means liked, so 0, 2 or any other value gives
     * false.
     */
    public boolean getIsLike() {
        return isLike == 1;
    }

    public List<AlbumBos> getAlbumBos() {
        return albumBos;
    }

    public static class AlbumBos {
        private int id;
        private String title;
        private int count;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }
}
