/*
 * Stand-in for the maker's DTR tooling (com.tssap.dii.dtri): the menu group of the DTR actions.
 */
package com.tssap.dii.dtri;

import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;

public class DtriCategoryImage {

  public static final ICategory CATEGORY__DTR = Category.createDisplayableCategory(null, "dtr", "DTR", "", null);
}
