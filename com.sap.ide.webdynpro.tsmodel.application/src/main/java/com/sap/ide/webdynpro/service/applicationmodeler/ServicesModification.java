package com.sap.ide.webdynpro.service.applicationmodeler;

import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty;

/**
 * Modification services of the navigation modeler.
 */
public class ServicesModification {

	/**
	 * Sets the value of a viewset property (e.g. the size of a viewset's area).
	 */
	public static void setViewsetPropertyValue(ViewsetProperty viewsetProperty, String value) {
		// The value is passed through unchanged, with no null or format check here.
		viewsetProperty.setValue(value);
	}
}
