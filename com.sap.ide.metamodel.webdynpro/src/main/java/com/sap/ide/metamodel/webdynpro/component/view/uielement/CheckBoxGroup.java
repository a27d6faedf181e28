/*
 * UIElement contract for a check box group: column count, state and text width.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface CheckBoxGroup extends UIElement {
	void setColCount(int colCount);

	int getColCount();

	void setState(State state);

	State getState();

	void setWidth(String width);

	String getWidth();
}
