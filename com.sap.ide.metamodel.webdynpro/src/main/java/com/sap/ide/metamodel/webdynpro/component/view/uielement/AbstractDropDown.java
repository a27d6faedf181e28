package com.sap.ide.metamodel.webdynpro.component.view.uielement;

/**
* The dropdown provides a text selection facility.
*/
public interface AbstractDropDown extends UIElement {



	/**
	* Sets the 'state' property.
	* @param state the value to set as the new 'state'
	* @see #getState()
	*/
	void setState(State state);
	
	/**
	* Gets the 'state' property.
	* @return the current value of the 'state' property
	* @see #setState(State)
	*/
	State getState();
	
	/**
	* Sets the 'width' property.
	* @param width_in_em the width of the dropdown
	* @see #getWidth()
	*/
	void setWidth(String width_in_em);
	
	/**
	* Gets the 'width' property.
	* @return the current value of the 'width' property 
	* @see #setWidth(String)
	*/
	String getWidth();
}
