package com.sap.ide.ui5.ctrl.metamodel.library;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Control extends EObject
{
	String getLibrary();

	void setLibrary(String value);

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

	AbstractType getAbstract();

	void setAbstract(AbstractType value);

	FinalType getFinal();

	void setFinal(FinalType value);

	String getBaseType();

	void setBaseType(String value);

	String getAggregatingType();

	void setAggregatingType(String value);

	/**
	 * Interfaces are held here as Interface model objects, while the base and aggregating types
	 * above are only name strings.
	 */
	EList<Interface> getInterfaces();

	EList<Property> getProperties();

	EList<Event> getEvents();

	EList<Aggregation> getAggregations();

	EList<Association> getAssociations();

	EList<Method> getMethods();

	EList<TargetConfiguration> getTargetConfigurations();

	AppData getAppData();

	void setAppData(AppData value);

} // Control
