package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
* Describes a value of a point in a business graphics.
*/
public interface AbstractValue extends ViewElement {

	/**
	* Gets the point this value belongs to.
	*/
	Point getPoint();
	
}
