package cn.ellarex.bean;

import java.util.List;

/**
 * 一级分类及其子分类
 */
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
