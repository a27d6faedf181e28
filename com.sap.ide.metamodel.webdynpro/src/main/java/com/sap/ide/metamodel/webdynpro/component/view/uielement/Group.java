/*
 * Group contract: a scroll container with a design and a content-padding flag, plus an optional
 * header caption and toolbar, each created, tested for and fetched separately.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface Group extends ScrollContainer{
    public void setDesign(GroupDesign design);

    public GroupDesign getDesign();

    public void setHasContentPadding(boolean hasContentPadding);

    public boolean getHasContentPadding();

    /**
     * The overload takes a String name, and both forms may throw CreateException.
     */
    public Caption createHeader()
                        throws CreateException;

    public Caption createHeader(String name)
                        throws CreateException;

    public boolean hasHeader();

    public Caption getHeader();

    public ToolBar createToolBar()
                          throws CreateException;

    public ToolBar createToolBar(String name)
                          throws CreateException;

    public boolean hasToolBar();

    public ToolBar getToolBar();
}
