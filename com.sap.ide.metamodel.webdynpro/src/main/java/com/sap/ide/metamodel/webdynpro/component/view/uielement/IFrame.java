/*
 * Frame element contract with get and set pairs for a border flag, a scrolling mode value, and a
 * height, width and source held as strings.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface IFrame extends UIElement{
    public void setBorder(boolean border);

    public boolean getBorder();

    public void setHeight(String height);

    public String getHeight();

    public void setScrollingMode(ScrollingMode scrollingMode);

    public ScrollingMode getScrollingMode();

    public void setSource(String source);

    public String getSource();

    public void setWidth(String width);

    public String getWidth();
}
