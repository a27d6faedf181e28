/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.action): a category shown with a name and an image.
 */
package com.tssap.util.ui.action;

import org.eclipse.swt.graphics.Image;

import com.tssap.util.action.ICategory;

public interface IDisplayableCategory extends ICategory {

  String getName();

  String getDescription();

  Image getImage();

  boolean isSubCategory();

  int getPreferredPosition();
}
