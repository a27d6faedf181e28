package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Library extends EObject
{
	String getName();

	void setName(String value);

	String getVendor();

	void setVendor(String value);

	String getVersion();

	void setVersion(String value);

	String getLanguage();

	void setLanguage(String value);

	String getDocumentation();

	void setDocumentation(String value);

	Deprecation getDeprecation();

	void setDeprecation(Deprecation value);

	String getDefaultTheme();

	void setDefaultTheme(String value);

	EList<Dependency> getDependencies();

	/**
	 * The EntitiesType names the library's simple types, interfaces and controls as strings rather
	 * than holding the model objects.
	 */
	EntitiesType getEntities();

	void setEntities(EntitiesType value);

	EList<TargetConfiguration> getTargetConfigurations();

	AppData getAppData();

	void setAppData(AppData value);

	String getCopyright();

	void setCopyright(String value);

} // Library
