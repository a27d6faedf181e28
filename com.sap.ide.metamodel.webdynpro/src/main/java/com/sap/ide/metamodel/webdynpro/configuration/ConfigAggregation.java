/*
 * Declares a ConfigRelation that creates its LocalConfigObjects itself and keeps them in an
 * ordered list read by name or position and reordered by move or sort. getParentObject gives the
 * ConfigurationObject it leaves from, and LocalConfigObject.getIncomingAggregation points back to
 * an aggregation.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import java.util.Comparator;

public interface ConfigAggregation extends ConfigRelation  {

	public ConfigurationObject getParentObject();

	public LocalConfigObject createAggregatedConfigObject(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
	public LocalConfigObject createAggregatedConfigObject(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;
	public boolean hasAggregatedConfigObject(String pName);
	public int getAggregatedConfigObjectCount();
	public LocalConfigObject getAggregatedConfigObject(String pName);
	public LocalConfigObject getAggregatedConfigObject(int pPosition);
	public LocalConfigObject[] getAggregatedConfigObjects();
	public int getAggregatedConfigObjectPosition(LocalConfigObject pLocalConfigObject);
	public void moveAggregatedConfigObject(int pOldPosition, int pNewPosition);
	public void sortAggregatedConfigObjects(Comparator pComparator);

}
