/*
 * Declares a ConfigRelation that links existing ConfigurationObjects instead of creating them.
 * Objects are added with or without a position, removed singly, by position or all at once, and
 * kept in an order that can be queried, moved and sorted, while getParentObject gives the object
 * the association leaves from.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import java.util.Comparator;

public interface ConfigAssociation extends ConfigRelation {

	public ConfigurationObject getParentObject();

	public void addAssociatedConfigObject(ConfigurationObject pAssociatedConfigurationObject);
	public void removeAssociatedConfigObject(ConfigurationObject pAssociatedConfigurationObject);
	public boolean hasAssociatedConfigObject(ConfigurationObject pAssociatedConfigurationObject);
	public ConfigurationObject[] getAssociatedConfigObjects();
	
	public void addAssociatedConfigObject(ConfigurationObject pAssociatedConfigurationObject, int pPosition);
	public int getAssociatedConfigObjectPosition(ConfigurationObject pAssociatedConfigurationObject);
	public void removeAllAssociatedConfigObjects();
	public int getAssociatedConfigObjectCount();
	public void removeAssociatedConfigObject(int pPosition);
	public void moveAssociatedConfigObject(int pOldPosition, int pNewPosition);
	public void sortAssociatedConfigObjects(Comparator pComparator);

}
