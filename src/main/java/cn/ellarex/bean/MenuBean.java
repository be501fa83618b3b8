/*
 * Menu response made of a state string and a list of second-level groups.
 */
package cn.ellarex.bean;

import java.util.List;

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
