/*
 * Marker subtype of UIElement that declares no members of its own.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

public interface InvisibleElement extends UIElement{
}
