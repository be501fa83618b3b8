package cn.ellarex.bean;

import java.util.List;

/**
 * 菜谱分类接口的返回
 */
public class MenuBean {
    private String state;
    private List<MenuSecondClass> list;

    public String getState() {
        return state;
    }

    public List<MenuSecondClass> getList() {
        return list;
    }
}
