/*
 * A named group of ConfigurationProperty entries held in a list; Control, Interface, Library and
 * SimpleType each keep a list of these.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TargetConfiguration extends EObject
{
	EList<ConfigurationProperty> getProperty();

	String getName();

	void setName(String value);

} // TargetConfiguration
