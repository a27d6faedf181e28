package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object for an interface definition, which may extend other interfaces.
 */
public interface Interface extends EObject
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

	/**
	 * Live list of interfaces this one extends.
	 */
	EList<Interface> getInterfaces();

	EList<TargetConfiguration> getTargetConfigurations();

	AppData getAppData();

	void setAppData(AppData value);

} // Interface
