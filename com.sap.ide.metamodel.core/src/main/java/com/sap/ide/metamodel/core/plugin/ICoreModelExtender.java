/*
 * Contract for plug-ins contributed to this plug-in's Metamodels extension point;
 * MetamodelCoreEclipsePlugin.getExtenders instantiates each contribution's class attribute and
 * keeps those implementing this interface.
 */
package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.repository.IMMRepositoryObjectProvider;
import com.sap.ide.metamodel.general.Root;

public interface ICoreModelExtender {
	String getMetamodelName();
	IMMRepositoryObjectProvider getRepositoryObjectProvider();
	Root getRoot(Metamodel metamodel);
	void preMetamodelShutdown(Metamodel metamodel);
	void doDCProjectInitialization(IDCExtendedProject dcProject, Metamodel metamodel);
	void postReload(Metamodel metamodel);
}
