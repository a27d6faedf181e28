/*
 * A deprecation note held as two strings, a value and a since string; many model objects hold an
 * optional one.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface Deprecation extends EObject
{
	String getValue();

	void setValue(String value);

	String getSince();

	void setSince(String value);

} // Deprecation
