/*
 * Response for the mine page: a state string plus one data object that holds an image id and a
 * title, all as plain strings.
 */
package cn.ellarex.bean;

/**
 * 我的页面数据
 */
public class MinePageBean {

    private String state;
    private MinePagePro data;

    public String getState() {
        return state;
    }

    public MinePagePro getData() {
        return data;
    }

    public static class MinePagePro {
        private String imageid;
        private String title;

        public String getImageid() {
            return imageid;
        }

        public String getTitle() {
            return title;
        }
    }
}
