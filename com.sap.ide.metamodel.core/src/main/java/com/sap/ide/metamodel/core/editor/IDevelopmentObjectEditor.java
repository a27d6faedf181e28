package com.sap.ide.metamodel.core.editor;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * interface for editors for development objects
 */
public interface IDevelopmentObjectEditor {

	/**
	 * get the responsible development object
	 * @return DevelopmentObject
	 */
	DevelopmentObject getDevelopmentObject();
	
	/**
	 * update UI elements when the metamodel data changes
	 */
	void updateUI();
}
