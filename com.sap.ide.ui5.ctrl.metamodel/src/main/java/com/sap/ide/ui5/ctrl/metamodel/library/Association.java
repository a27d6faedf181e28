/*
 * Describes one association: name, singular name and type as strings, with optional documentation,
 * deprecation and AppData. Unlike Aggregation, it has no bindable flag and no alternative type.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface Association extends EObject
{
	String getDocumentation();

	void setDocumentation(String value);

	Deprecation getDeprecation();

	void setDeprecation(Deprecation value);

	AppData getAppData();

	void setAppData(AppData value);

	Cardinality getCardinality();

	void setCardinality(Cardinality value);

	/**
	 * Returns cardinality to its unset state, so isSetCardinality reports false until a value is
	 * set again.
	 */
	void unsetCardinality();

	boolean isSetCardinality();

	String getName();

	void setName(String value);

	String getSingularName();

	void setSingularName(String value);

	String getType();

	void setType(String value);

} // Association
