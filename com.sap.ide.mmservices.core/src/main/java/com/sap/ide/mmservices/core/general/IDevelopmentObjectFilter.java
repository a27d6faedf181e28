package com.sap.ide.mmservices.core.general;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * The interface to be implemented for providing application specific filtering of MDOs.
 */
public interface IDevelopmentObjectFilter {

	/**
	 * Is the given object passes the filter, i.e. is valid 'input' for the task to be accomplished.
	 * @param developmentObj the object to check
	 * @return <code>true</code> if the object passes the filter, i.e. is handled
	 * <code>false</code> otherwise
	 */
	boolean isValid(DevelopmentObject developmentObj);

}
