/*
 * Grid layout data of a cell: column span, horizontal and vertical alignment, width, height and
 * padding on each side, with sizes and paddings held as strings.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface GridData extends LayoutData {

	void setColSpan(int value);

	int getColSpan();

	void setHAlign(CellHAlign value);

	CellHAlign getHAlign();

	void setHeight(String value);

	String getHeight();

	void setPaddingBottom(String value);

	String getPaddingBottom();

	void setPaddingLeft(String value);

	String getPaddingLeft();

	void setPaddingRight(String value);

	String getPaddingRight();

	void setPaddingTop(String value);

	String getPaddingTop();

	void setVAlign(CellVAlign value);

	CellVAlign getVAlign();

	void setWidth(String value);

	String getWidth();
}
