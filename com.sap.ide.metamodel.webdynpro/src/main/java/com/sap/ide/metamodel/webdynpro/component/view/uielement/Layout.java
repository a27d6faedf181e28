/*
 * View element that exposes a UIElementContainer through its single getter.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface Layout extends ViewElement{
    public UIElementContainer getUIElementContainer();
}
