/*
 * Named menu group holding its second-level class entries.
 */
package cn.ellarex.bean;

import java.util.List;

public class MenuSecondClass {
    private String name;
    private List<SecondClassPo> list;

    public String getName() {
        return name;
    }

    public List<SecondClassPo> getList() {
        return list;
    }
}
