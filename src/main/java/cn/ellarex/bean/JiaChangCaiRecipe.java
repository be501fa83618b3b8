/*
 * Recipe bean that adds no fields of its own to SpecialRecipePo.
 */
package cn.ellarex.bean;

import cn.ellarex.model.SpecialRecipePo;

public class JiaChangCaiRecipe extends SpecialRecipePo {
}
