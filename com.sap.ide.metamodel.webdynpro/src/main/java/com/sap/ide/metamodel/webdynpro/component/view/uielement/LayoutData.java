/*
 * View element whose single getter returns the associated UIElement.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface LayoutData extends ViewElement{
    public UIElement getUIElement();
}
