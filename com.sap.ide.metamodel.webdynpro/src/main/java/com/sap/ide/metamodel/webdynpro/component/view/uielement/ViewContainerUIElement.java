/*
 * Declares a UIElement subtype with no members of its own, distinguished only by type.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface ViewContainerUIElement extends UIElement {

}
