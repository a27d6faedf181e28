/*
 * Layout contract with integer get and set pairs for cell padding, cell spacing and the column
 * count.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface GridLayout extends Layout{
    public void setCellPadding(int cellPadding);

    public int getCellPadding();

    public void setCellSpacing(int cellSpacing);

    public int getCellSpacing();

    public void setColCount(int colCount);

    public int getColCount();
}
