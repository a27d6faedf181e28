/*
 * Declares a configuration object reference that creates LocalConfigObjects itself, with or
 * without a position and possibly throwing CreateException. It keeps them in an ordered list that
 * is read by name or position, and whose entries are found by position lookup and reordered by
 * move or sort.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import java.util.Comparator;

public interface LocalConfigObjReference extends ConfigurationObjectReference   {
	
	public LocalConfigObject createLocalConfigurationObject(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
	public LocalConfigObject createLocalConfigurationObject(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;
	public boolean hasLocalConfigurationObject(String pName);
	public int getLocalConfigurationObjectCount();
	public LocalConfigObject getLocalConfigurationObject(String pName);
	public LocalConfigObject getLocalConfigurationObject(int pPosition);
	public LocalConfigObject[] getLocalConfigurationObjects();
	public int getLocalConfigurationObjectPosition(LocalConfigObject pLocalConfigObject);
	public void moveLocalConfigurationObject(int pOldPosition, int pNewPosition);
	public void sortLocalConfigurationObjects(Comparator pComparator);


}
