package cn.ellarex.bean;

import cn.ellarex.model.Recipe;

/**
 * 家常菜菜单中的一条菜谱
 */
public class JiaChangCaiRecipe extends Recipe {
}
