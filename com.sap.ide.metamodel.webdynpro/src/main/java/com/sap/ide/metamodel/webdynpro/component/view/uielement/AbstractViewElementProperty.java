package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
* Abstract basic ui element properties. 
* 
* This object provides the 'is_dependent' switch for all subtypes.
*/
public interface AbstractViewElementProperty extends WebDynproObject {

	/**
	* Marks this ui element property as 'dependent' or not.
	* @param set_is_dependent true to set 'is_dependent', false to reset it.
	*/
	void setIsDependent(boolean set_is_dependent);
	
	/**
	* Gets the 'is_dependent' property.
	* @return the current value of the 'is_dependent' property
	* @see #setIsDependent(boolean)	
	*/
	boolean getIsDependent();
	
	/**
	 * Return the ui element this property belongs to. 
	 */
	ViewElement getOwner();

}
