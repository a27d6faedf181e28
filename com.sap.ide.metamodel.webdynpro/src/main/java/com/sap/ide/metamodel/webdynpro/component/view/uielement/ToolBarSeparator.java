package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
 * Element type that represents the tool bar item separator.
 */
public interface ToolBarSeparator extends ViewElement {

}
