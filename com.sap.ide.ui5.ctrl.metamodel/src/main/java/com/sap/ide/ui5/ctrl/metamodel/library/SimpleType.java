package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object for a simple type: base type, default, pattern and enumeration values.
 */
public interface SimpleType extends EObject
{
	String getName();

	void setName(String value);

	String getAuthor();

	void setAuthor(String value);

	String getCopyright();

	void setCopyright(String value);

	String getDocumentation();

	void setDocumentation(String value);

	Deprecation getDeprecation();

	void setDeprecation(Deprecation value);

	String getBaseType();

	void setBaseType(String value);

	FinalType getFinal();

	void setFinal(FinalType value);

	String getDefaultValue();

	void setDefaultValue(String value);

	/**
	 * Live list of allowed values; empty when not enumerated.
	 */
	EList<Value> getEnumeration();

	String getPattern();

	void setPattern(String value);

	EList<TargetConfiguration> getTargetConfigurations();

	AppData getAppData();

	void setAppData(AppData value);

} // SimpleType
