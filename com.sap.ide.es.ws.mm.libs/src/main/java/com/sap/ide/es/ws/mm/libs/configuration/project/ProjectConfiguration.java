/*
 * Declares the project-level configuration as a main development object and metamodel document.
 * Its only content is a set of security roles, each created by name and then found by that name.
 */
package com.sap.ide.es.ws.mm.libs.configuration.project;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;

public interface ProjectConfiguration extends
		WebServicesObject,
		MainDevelopmentObject,
		MetamodelDocument {
	/* ----------------------------------------- */
	/* *** ReferencedObject(Container) ********* */
	/* ----------------------------------------- */
	public SecurityRole createSecurityRole(String name) throws CreateException;
	public boolean hasSecurityRole(String name);
	public int getSecurityRoleCount();
	public SecurityRole getSecurityRole(String name);
	public SecurityRole[] getSecurityRoles();
}
