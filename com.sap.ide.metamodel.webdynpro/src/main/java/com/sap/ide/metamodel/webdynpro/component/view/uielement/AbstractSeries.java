package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
* Marks a specific series within the business graphics.
*/
public interface AbstractSeries extends ViewElement {
	
	/**
	* Gets the 'business_graphics' property.
	* @return the object stored in the 'business_graphics' property
	*/
	BusinessGraphics getBusinessGraphics();
	
}
