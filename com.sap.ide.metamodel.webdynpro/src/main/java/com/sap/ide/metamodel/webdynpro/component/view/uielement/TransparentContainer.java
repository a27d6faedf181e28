package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
 * Element type that allows the arrangement of child UI elements within other UI elements or container UI elements.
 * In MSIE and Netscape the container UI element has no optical effect on the DOM tree used in the rendering. In XML 
 * transformation the container UI element is responsible for the 'aggregation' container type. 
 */
public interface TransparentContainer extends UIElementContainer {

}
