/*
 * Lets the model tree create, find, delete and list the view usages held by windows and their
 * viewset nodes. Creation accepts a window, view area or view container assignment as parent,
 * stores the window diagram, asks the creation service for a new usage and commits it. Listing
 * reads the root nodes of a window, or the embedded nodes of a placeholder, and keeps only the
 * ViewUsage entries. Existence uses Utils.exists with the ViewUsage subdomain, and deletion
 * checks, isDeleted and the parent lookup all go through it. All model access runs through the
 * inherited mDataSourceManager.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Node provider for view usage.
 */
public class ViewUsageNodeProvider
   extends com.sap.ide.webdynpro.tsmodel.application.provider.GenericModelAware
   implements com.tssap.selena.model.extension.EntityExistenceProvider, com.tssap.selena.model.extension.ChildrenProvider, com.tssap.selena.model.extension.ParentProvider {
   
   public boolean canCreateUniqueName(com.tssap.selena.model.elements.Entity parent, String shapeId, com.tssap.selena.model.elements.Entity entity) {
      // The parent's subdomain must be Window, ViewArea or ViewContainerAssignment, and the shape
      // id must be WDViewUsage. Neither condition is enough on its own.
      return (com.sap.ide.webdynpro.tsmodel.application.provider.Utils.uniqueNameHasSubdomain(parent, "Window") 
              ||   com.sap.ide.webdynpro.tsmodel.application.provider.Utils.uniqueNameHasSubdomain(parent, "ViewArea")
              ||   com.sap.ide.webdynpro.tsmodel.application.provider.Utils.uniqueNameHasSubdomain(parent, "ViewContainerAssignment"))
             && shapeId.equals("WDViewUsage");
   }
   
   public com.tssap.selena.model.elements.UniqueName createUniqueName(com.tssap.selena.model.elements.Entity parent, String shapeId, com.tssap.selena.model.elements.Entity entity) {
      // get parent object
      com.sap.ide.metamodel.general.DevelopmentObject dobjParent 
         = mDataSourceManager.getDevelopmentObject((((com.tssap.selena.model.elements.Element)parent).getUniqueName()));
      
      // The parent's unique name may resolve to an object of some other type. In that case an
      // internal error is reported and null is returned, with no usage created.
      if (!(dobjParent instanceof com.sap.ide.metamodel.webdynpro.component.Window)
          &&!(dobjParent instanceof com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea)
          &&!(dobjParent instanceof com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment)) {

          com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin.internalError(this.getClass(), "createUniqueName", "parent has wrong type", null, false);
          return null;
      }
      
      // store current window diagram as xml
      com.sap.ide.metamodel.webdynpro.component.Window window
         = (com.sap.ide.metamodel.webdynpro.component.Window)dobjParent.getMDO();
      com.sap.ide.webdynpro.tsmodel.application.provider.Utils.storeDiagram(window);

      // create view usage
      com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage newViewUsage = com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI.createViewUsage(dobjParent);
      if (newViewUsage != null) {
         // commit and save if new view created recursively
         com.sap.ide.metamodel.webdynpro.component.view.AbstractView v = newViewUsage.getView();
         // If the usage points at a View that is still marked new, all metadata of the project is
         // saved as well. Other view kinds, and views that already existed, skip this save.
         if(v instanceof com.sap.ide.metamodel.webdynpro.component.view.View) {
           com.sap.ide.metamodel.webdynpro.component.view.View nv = (com.sap.ide.metamodel.webdynpro.component.view.View)v;
           if (nv.isNew()) {
              com.sap.ide.metamodel.core.plugin.MetamodelManager.saveAllMetaData(mProjectName);
           }
         }
         // The commit happens in every successful case, after the optional save. The returned name
         // carries the ViewUsage subdomain that exists checks.
         mDataSourceManager.commitChanges();
         return DataSourceManager.createUniqueName(newViewUsage, "ViewUsage");
      }
      else
         return null;
   }
   
   public boolean exists(com.tssap.selena.model.elements.UniqueName uniqueName) {
      return com.sap.ide.webdynpro.tsmodel.application.provider.Utils.exists(mDataSourceManager, uniqueName, "ViewUsage");
   }
   
   public boolean isDeleteProviderApplicable(com.tssap.selena.model.elements.Element entity) {
      // Only Entity elements qualify. Any other element is never deletable here.
      return (entity instanceof com.tssap.selena.model.elements.Entity) ? exists(entity.getUniqueName()) : false;
   }
   
   public boolean canDelete(com.tssap.selena.model.elements.Element entity) {
      // Deletion is always allowed once this provider applies.
      return true;
   }
   
   public void delete(com.tssap.selena.model.elements.Element entity) {
      com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage viewUsage
         = (com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage)mDataSourceManager.getDevelopmentObject(entity.getUniqueName());
         
      // store current window diagram as xml
      com.sap.ide.metamodel.webdynpro.component.Window window
         = (com.sap.ide.metamodel.webdynpro.component.Window)viewUsage.getMDO();
      com.sap.ide.webdynpro.tsmodel.application.provider.Utils.storeDiagram(window);

      com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion.deleteViewUsage(viewUsage, true);
      // Unlike view deletion, no save of all metadata follows this commit.
      mDataSourceManager.commitChanges();
   }
   
   public boolean isDeleted(com.tssap.selena.model.elements.Element entity) {
      return(!exists(entity.getUniqueName())); 
   }      
   
   public boolean isChildrenProviderApplicable(com.tssap.selena.model.elements.Entity parent) {
      // Applies to the same three parent subdomains that creation accepts.
      return com.sap.ide.webdynpro.tsmodel.application.provider.Utils.uniqueNameHasSubdomain(parent, "Window") 
              ||   com.sap.ide.webdynpro.tsmodel.application.provider.Utils.uniqueNameHasSubdomain(parent, "ViewArea")
              ||   com.sap.ide.webdynpro.tsmodel.application.provider.Utils.uniqueNameHasSubdomain(parent, "ViewContainerAssignment");
   }
   
   public com.tssap.selena.model.enum_.UniqueNameEnumeration children(com.tssap.selena.model.elements.Entity parent) {
      com.sap.ide.metamodel.general.DevelopmentObject dobjParent 
          = mDataSourceManager.getDevelopmentObject((((com.tssap.selena.model.elements.Element)parent).getUniqueName()));
      
      // Any parent that is neither a Window nor a Placeholder is reported as an internal error and
      // gets null instead of an enumeration.
      if (!(dobjParent instanceof com.sap.ide.metamodel.webdynpro.component.Window)
          && !(dobjParent instanceof com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder)) { 
          
          com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin.internalError(this.getClass(), "children", "parent has wrong type", null, false);
          return null;
      }
     
      com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetHierarchyNode[] viewsetHierarchyRootNodes = null;
      // A window lists its viewset root nodes, and a placeholder lists the nodes embedded in it.
      if(dobjParent instanceof com.sap.ide.metamodel.webdynpro.component.Window) {
        com.sap.ide.metamodel.webdynpro.component.Window window
           = (com.sap.ide.metamodel.webdynpro.component.Window)dobjParent;
        viewsetHierarchyRootNodes
           = window.getViewsetHierarchyRootNodes();
      } else {
        com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder placeholder
           = (com.sap.ide.metamodel.webdynpro.component.viewset.Placeholder)dobjParent;
        viewsetHierarchyRootNodes
           = placeholder.getEmbeddedNodes();
      }
      // A missing node array gives null rather than an empty enumeration.
      if (viewsetHierarchyRootNodes == null) {
         return null;
      }

      java.util.ArrayList uniqueNameList = new java.util.ArrayList();
      // Hierarchy nodes of other types are skipped, and order is kept. For example, two usages and
      // one other node give two unique names.
      for (int i = 0; i < viewsetHierarchyRootNodes.length; i++) {
         if (viewsetHierarchyRootNodes[i] instanceof com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage) {
            com.tssap.selena.model.elements.UniqueName viewUsageUN 
               = DataSourceManager.createUniqueName(viewsetHierarchyRootNodes[i], "ViewUsage");
            uniqueNameList.add(viewUsageUN);
         }
      }
      
      return com.tssap.selena.model.util.EnumerationConverter.toUniqueNameEnumeration(java.util.Collections.enumeration(uniqueNameList)); 
   }
   
   public com.tssap.selena.model.elements.UniqueName getParentUniqueName(com.tssap.selena.model.elements.Element entity) {
      // get parent object
      return exists(entity.getUniqueName()) 
                ? Utils.getParent(mDataSourceManager,entity)
                : null;
   }
}
