/*
 * Presents the interface controller of a component interface definition as a model entity named
 * with subdomain CIDInterfaceController. It never creates names and checks existence through Utils
 * on the inherited data source manager. Children are offered under definition nodes, and each
 * definition yields at most one child name. For the parent, the controller's owning definition is
 * named with subdomain ComponentInterfaceDefinition.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ParentProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class CIDInterfaceControllerNodeProvider extends GenericModelAware
    implements EntityExistenceProvider, ChildrenProvider, ParentProvider
{
	public CIDInterfaceControllerNodeProvider()
	{
	}

	public boolean canCreateUniqueName(Entity owner, String metaClassName, Entity templateEntity)
	{
		// New interface controllers cannot be created through this provider, and createUniqueName
		// matches this by returning null.
		return false;
	}

	public UniqueName createUniqueName(Entity owner, String metaClassName, Entity templateEntity)
	{
		return null;
	}

	public boolean exists(UniqueName uniqueName)
	{ 
		return Utils.exists(mDataSourceManager, uniqueName, "CIDInterfaceController");
	}

	public boolean isDeleteProviderApplicable(Element element)
	{
		// Only entities whose unique name still exists are offered for deletion.
		if (element instanceof Entity)
			return exists(element.getUniqueName());
		else
			return false;
	}

	public boolean canDelete(Element element)
	{
		return true;
	}

	public void delete(Element element)
	{

	}

	public boolean isDeleted(Element element) {
		return !exists(element.getUniqueName());
	}
	
	public boolean isChildrenProviderApplicable(Entity parent)
	{
		// Applicability is judged by the parent's subdomain alone, so children still checks the
		// type of the object it resolves.
		return Utils.uniqueNameHasSubdomain(parent, "ComponentInterfaceDefinition"); //$NON-NLS-1$
	}

	public UniqueNameEnumeration children(Entity parent)
	{
	   DataSourceManager pid = mDataSourceManager;
	   DevelopmentObject parentObj = 
	     pid.getDevelopmentObject(((Element)parent).getUniqueName());
	   // A resolved object that is not a component interface definition is logged as an internal
	   // error and gives null, not an empty enumeration.
	   if(!(parentObj instanceof ComponentInterfaceDefinition)) {
		  TsmodelWebDynproPlugin.internalError(this.getClass(), "children", "parent has wrong type: " , null, false);
		  return null;
	   }
	   ComponentInterfaceDefinition cid = (ComponentInterfaceDefinition)parentObj;
	   ArrayList alist = new ArrayList();
	   // The cast assumes the definition object also implements ComponentInterface, which supplies
	   // the interface controller getter.
	   ComponentInterface ci = (ComponentInterface)cid;
	   Controller ctrl = ci.getInterfaceController();
	   // A definition without an interface controller gives an empty enumeration; otherwise it
	   // holds exactly one name.
	   if (ctrl != null) {
		 UniqueName uname = DataSourceManager.createUniqueName (ctrl, "CIDInterfaceController");	
		 alist.add(uname);
	   }
	   return EnumerationConverter.toUniqueNameEnumeration(Collections.enumeration(alist));
	}
	
	public UniqueName getParentUniqueName(Element element)
	{
	   if(exists(element.getUniqueName())) {
		  Controller ctrl = (Controller)mDataSourceManager.getDevelopmentObject(element.getUniqueName());
		  // A name that exists but resolves to no object gives no parent.
		  if(ctrl== null)
			  return null;
		  // The controller's parent is cast to a definition; a null parent gives null instead of a
		  // name.
		  ComponentInterfaceDefinition cid = (ComponentInterfaceDefinition)ctrl.getParent();
		  if(cid != null) {
			 return DataSourceManager.createUniqueName (cid, "ComponentInterfaceDefinition");
		  }
	   }
	   return null;	  
	   
	}
}
