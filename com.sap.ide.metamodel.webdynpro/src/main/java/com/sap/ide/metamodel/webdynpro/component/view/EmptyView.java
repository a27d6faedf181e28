package com.sap.ide.metamodel.webdynpro.component.view;

import com.sap.ide.metamodel.webdynpro.component.Component;

/**
* Marks an empty view belonging to a component.
*/
public interface EmptyView extends AbstractView {
		
	/**
	* Gets the 'component' property.
	* @return the object stored in the 'component' property
	*/
	Component getComponent();
}
