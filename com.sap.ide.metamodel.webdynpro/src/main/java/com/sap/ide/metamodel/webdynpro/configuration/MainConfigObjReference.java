/*
 * Declares a configuration object reference that links existing MainConfigObjects instead of
 * creating them. It adds, removes, tests and lists them, and it keeps them in an order that
 * supports positioned adds, position lookup, removal by position or all at once, moves and
 * sorting.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import java.util.Comparator;

public interface MainConfigObjReference extends ConfigurationObjectReference   {
	
	public void addMainConfigurationObject(MainConfigObject pMainConfigurationObject);
	public void removeMainConfigurationObject(MainConfigObject pRelatedMainConfigurationObject);
	public boolean hasMainConfigurationObject(MainConfigObject pMainConfigurationObject);
	public MainConfigObject[] getMainConfigurationObjects();
	
	public void addMainConfigurationObject(MainConfigObject pMainConfigurationObject, int pPosition);
	public int getMainConfigurationObjectPosition(MainConfigObject pMainConfigurationObject);
	public void removeAllMainConfigurationObjects();
	public int getMainConfigurationObjectCount();
	public void removeMainConfigurationObject(int pPosition);
	public void moveMainConfigurationObject(int pOldPosition, int pNewPosition);
	public void sortMainConfigurationObjects(Comparator pComparator);


}
