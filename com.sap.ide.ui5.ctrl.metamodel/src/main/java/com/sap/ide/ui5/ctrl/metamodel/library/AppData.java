/*
 * Holds free-form content as two EMF feature maps, getMixed for mixed entries and getAny for
 * wildcard entries; many model objects carry one.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface AppData extends EObject
{
	FeatureMap getMixed();

	FeatureMap getAny();

} // AppData
