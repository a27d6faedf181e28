/*
 * Layout data holding padding for four sides, bottom, left, right and top, each as a string getter
 * and setter pair; the interface sets no unit or format for these strings.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface FlowData extends LayoutData {

  void setPaddingBottom(java.lang.String paddingBottom);

  java.lang.String getPaddingBottom();

  void setPaddingLeft(java.lang.String paddingLeft);

  java.lang.String getPaddingLeft();

  void setPaddingRight(java.lang.String paddingRight);

  java.lang.String getPaddingRight();

  void setPaddingTop(java.lang.String paddingTop);

  java.lang.String getPaddingTop();
}
