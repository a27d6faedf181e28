/*
 * Describes one aggregation: name, singular name and type as plain strings, plus optional
 * documentation, deprecation, AppData and an AlternativeType. Bindable and cardinality are
 * unsettable features, so callers can tell an explicit value from the default.
 */
package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.ecore.EObject;

public interface Aggregation extends EObject
{
	String getDocumentation();

	void setDocumentation(String value);

	AlternativeType getAltType();

	void setAltType(AlternativeType value);

	Deprecation getDeprecation();

	void setDeprecation(Deprecation value);

	AppData getAppData();

	void setAppData(AppData value);

	Bindable getBindable();

	void setBindable(Bindable value);

	/**
	 * Returns bindable to its unset state, after which isSetBindable reports false.
	 */
	void unsetBindable();

	boolean isSetBindable();

	Cardinality getCardinality();

	void setCardinality(Cardinality value);

	void unsetCardinality();

	boolean isSetCardinality();

	String getName();

	void setName(String value);

	String getSingularName();

	void setSingularName(String value);

	String getType();

	void setType(String value);

} // Aggregation
