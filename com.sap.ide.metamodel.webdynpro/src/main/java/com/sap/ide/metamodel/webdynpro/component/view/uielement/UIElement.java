/*
 * Common contract for UI elements: enabled, visibility and a translatable tooltip, a link to the
 * containing UIElementContainer, and a layout data object created by four kind-specific factories
 * and read through getLayoutData.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;

public interface UIElement extends ViewElement
{
    void setEnabled(boolean enabled_);

    boolean getEnabled();

    void setTooltip(String tooltip_);

    String getTooltip();

    String getTooltip(String default_);

    TranslatableText getTooltipAsTranslatableText();

    void setTooltip_isDependent(boolean tooltip_isDependent_);

    boolean getTooltip_isDependent();

    void setVisible(Visibility visible_);

    Visibility getVisible();

    UIElementContainer getContainer();

    /**
     * Each layout-data kind has a no-argument form and a named form. Unlike the toolbar and tree
     * factories, none takes a position, and hasLayoutData lets callers check before calling
     * getLayoutData.
     */
    FlowData createLayoutDataAsFlowData() throws CreateException;

    FlowData createLayoutDataAsFlowData(String name_) throws CreateException;

    GridData createLayoutDataAsGridData() throws CreateException;

    GridData createLayoutDataAsGridData(String name_) throws CreateException;

    LayoutData createLayoutDataAsLayoutData() throws CreateException;

    LayoutData createLayoutDataAsLayoutData(String name_) throws CreateException;

    RasterData createLayoutDataAsRasterData() throws CreateException;

    RasterData createLayoutDataAsRasterData(String name_) throws CreateException;

    boolean hasLayoutData();

    LayoutData getLayoutData();
}
