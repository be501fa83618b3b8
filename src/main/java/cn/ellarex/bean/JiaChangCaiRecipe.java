package cn.ellarex.bean;

import cn.ellarex.model.Recipe;

public class JiaChangCaiRecipe extends Recipe {
}
