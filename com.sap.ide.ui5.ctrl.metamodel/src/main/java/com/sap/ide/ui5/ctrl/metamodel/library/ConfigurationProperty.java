/*
 * A single name and value pair, both plain strings; TargetConfiguration keeps a list of these.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface ConfigurationProperty extends EObject
{
	String getValue();

	void setValue(String value);

	String getName();

	void setName(String value);

} // ConfigurationProperty
