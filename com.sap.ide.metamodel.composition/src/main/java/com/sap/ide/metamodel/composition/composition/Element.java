/*
 * Gives each model element a set of configuration items, with add, remove, membership, count and
 * array access, plus queries that ask whether an add or remove is allowed.
 */
package com.sap.ide.metamodel.composition.composition;

public interface Element extends TransObject{
	
	void addConfigItem(ConfigurationItem item);
	void removeConfigItem(ConfigurationItem item);
	boolean canAddConfigItem(ConfigurationItem item);
	boolean canRemoveConfigItem(ConfigurationItem item);
	boolean canRemoveAllConfigItems();
	
	boolean hasConfigItem(ConfigurationItem item);
	
	ConfigurationItem[] getConfigItems();
	void removeAllConfigItems();
	int getConfigItemCount();
}
