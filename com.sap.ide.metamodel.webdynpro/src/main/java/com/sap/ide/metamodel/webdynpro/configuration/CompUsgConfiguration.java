/*
 * Declares the configuration of one component usage, linking an AbstractComponentUsage to a
 * MainComponentConfig and able to create and hold a LocalComponentConfig.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.component.AbstractComponentUsage;

public interface CompUsgConfiguration extends WebDynproObject  {

	/**
	 * One overload takes a name and one does not; either may throw CreateException, and the result
	 * is read back through a getter with no arguments.
	 */
	public LocalComponentConfig createLocalComponentConfiguration() throws com.sap.ide.metamodel.general.exception.CreateException;
	public LocalComponentConfig createLocalComponentConfiguration(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
	public boolean hasLocalComponentConfiguration();
	public LocalComponentConfig getLocalComponentConfiguration();
	
	public void setComponentUsage(AbstractComponentUsage pComponentUsage);
	public AbstractComponentUsage getComponentUsage();
	public boolean hasComponentUsage();

	public void setMainComponentConfiguration(MainComponentConfig pMainComponentConfiguration);
	public MainComponentConfig getMainComponentConfiguration();
	public boolean hasMainComponentConfiguration();
	
}
