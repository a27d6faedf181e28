/*
 * Counts a property as unset unless its value is exactly "true", case-sensitive.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

class PropertyIsFalseCriterion extends PropertyIsUnSetCriterion {

	PropertyIsFalseCriterion(String propertyName) {
		super(propertyName);
	}

	protected boolean isPropertyUnSet(String propValue) {
		return ! Boolean.TRUE.toString().equals(propValue);
	}
}
