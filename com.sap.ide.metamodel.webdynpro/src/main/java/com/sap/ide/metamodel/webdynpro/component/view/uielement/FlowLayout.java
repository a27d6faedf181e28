/*
 * Layout contract with get and set pairs for four default paddings, held as strings, and a
 * wrapping flag.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface FlowLayout extends Layout{
    public void setDefaultPaddingBottom(String padding);

    public String getDefaultPaddingBottom();

    public void setDefaultPaddingLeft(String padding);

    public String getDefaultPaddingLeft();

    public void setDefaultPaddingRight(String padding);

    public String getDefaultPaddingRight();

    public void setDefaultPaddingTop(String padding);

    public String getDefaultPaddingTop();

    /**
     * Read back through getWrapping, not an is-prefixed getter.
     */
    public void setWrapping(boolean wrapping);

    public boolean getWrapping();
}
