/*
 * Lets the model tree create, find, delete and list the views beneath a component's Views node.
 * canCreateUniqueName and isChildrenProviderApplicable accept parents whose unique name has the
 * Views subdomain, and createUniqueName and children resolve that parent to its Component through
 * mDataSourceManager. Each change first stores the component diagram, then runs the view service,
 * commits mDataSourceManager and saves all metadata of mProjectName. Existence is checked by
 * Utils.exists with the View subdomain, and isDeleteProviderApplicable, isDeleted and
 * getParentUniqueName all build on exists.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Node provider for view.
 */
public class ViewNodeProvider
   extends com.sap.ide.webdynpro.tsmodel.application.provider.GenericModelAware
   implements com.tssap.selena.model.extension.EntityExistenceProvider, com.tssap.selena.model.extension.ChildrenProvider, com.tssap.selena.model.extension.ParentProvider {
   
   public boolean canCreateUniqueName(com.tssap.selena.model.elements.Entity parent, String shapeId, com.tssap.selena.model.elements.Entity entity) {
      // Both the parent's Views subdomain and the WDView shape id must match. A WDView shape under
      // any other parent is not handled by this provider.
      return com.sap.ide.webdynpro.tsmodel.application.provider.Utils.uniqueNameHasSubdomain(parent, "Views")
             && shapeId.equals("WDView");
   }
   
   public com.tssap.selena.model.elements.UniqueName createUniqueName(com.tssap.selena.model.elements.Entity parent, String shapeId, com.tssap.selena.model.elements.Entity entity) {
      // get application
      com.sap.ide.metamodel.webdynpro.component.Component application 
         = (com.sap.ide.metamodel.webdynpro.component.Component)mDataSourceManager.getDevelopmentObject((((com.tssap.selena.model.elements.Element)parent).getUniqueName()));
         
      // store current component diagram as xml
      com.sap.ide.webdynpro.tsmodel.application.provider.Utils.storeDiagram(application);
      
      // create view
      com.sap.ide.metamodel.webdynpro.component.view.View newView = com.sap.ide.webdynpro.service.viewdesigner.ServiceWithUI.createView(application);

      // When the service returns no view, nothing is committed or saved, and null is returned
      // instead of a unique name.
      if (newView != null) {
         // Changes are committed before all metadata is saved. The returned name carries the same
         // View subdomain that exists checks.
         mDataSourceManager.commitChanges();
         com.sap.ide.metamodel.core.plugin.MetamodelManager.saveAllMetaData(mProjectName);
         return DataSourceManager.createUniqueName(newView, "View");
      }
      else
         return null;
   } 
   
   public boolean exists(com.tssap.selena.model.elements.UniqueName uniqueName) {
      return com.sap.ide.webdynpro.tsmodel.application.provider.Utils.exists(mDataSourceManager, uniqueName, "View");
   }
   
   public boolean isDeleteProviderApplicable(com.tssap.selena.model.elements.Element entity) {
      // Only Entity elements qualify. Any other element is never deletable here, whatever its
      // name.
      return (entity instanceof com.tssap.selena.model.elements.Entity) ? exists(entity.getUniqueName()) : false;
   }
   
   public boolean canDelete(com.tssap.selena.model.elements.Element entity) {
      // Deletion is always allowed once this provider applies.
      return true;
   }
   
   public void delete(com.tssap.selena.model.elements.Element entity) {
      com.sap.ide.metamodel.webdynpro.component.view.View view 
         = (com.sap.ide.metamodel.webdynpro.component.view.View)
         mDataSourceManager.getDevelopmentObject(entity.getUniqueName());

      // store current component diagram as xml
      com.sap.ide.webdynpro.tsmodel.application.provider.Utils.storeDiagram(view.getComponent());

      // Deletion follows the same order as creation: run the service, commit, then save all
      // metadata of the project.
      com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion.deleteView(view);
      mDataSourceManager.commitChanges();
      com.sap.ide.metamodel.core.plugin.MetamodelManager.saveAllMetaData(mProjectName);
   }
   
   public boolean isDeleted(com.tssap.selena.model.elements.Element entity) {
      // A view counts as deleted exactly when exists no longer finds it.
      return(!exists(entity.getUniqueName())); 
   }      
   
   public boolean isChildrenProviderApplicable(com.tssap.selena.model.elements.Entity parent) {
      return com.sap.ide.webdynpro.tsmodel.application.provider.Utils.uniqueNameHasSubdomain(parent, "Views");
   }
   
   public com.tssap.selena.model.enum_.UniqueNameEnumeration children(com.tssap.selena.model.elements.Entity parent) {
      com.sap.ide.metamodel.webdynpro.component.Component application
         = (com.sap.ide.metamodel.webdynpro.component.Component)mDataSourceManager.getDevelopmentObject((((com.tssap.selena.model.elements.Element)parent).getUniqueName()));
    
      // collect unique names of all views of the component
      java.util.ArrayList uniqueNameList = new java.util.ArrayList();

      // One unique name is built per view, in the order the component returns them. An empty array
      // yields an empty enumeration.
      com.sap.ide.metamodel.webdynpro.component.view.View [] views = application.getViews();
      for (int i = 0; i < views.length; i++) {
         com.tssap.selena.model.elements.UniqueName childUN
            = DataSourceManager.createUniqueName(views[i], "View");

         uniqueNameList.add(childUN);
      }

      return com.tssap.selena.model.util.EnumerationConverter.toUniqueNameEnumeration(java.util.Collections.enumeration(uniqueNameList)); 
   }
   
   public com.tssap.selena.model.elements.UniqueName getParentUniqueName(com.tssap.selena.model.elements.Element entity) {
      // The parent is the Views node of the view's component. It is null when the view no longer
      // exists, cannot be loaded or has no component.
      if (!exists(entity.getUniqueName()))
         return null;
         
      com.sap.ide.metamodel.webdynpro.component.view.View view
         = (com.sap.ide.metamodel.webdynpro.component.view.View)
             mDataSourceManager.getDevelopmentObject(entity.getUniqueName());
      if (view == null)
         return null;
      com.sap.ide.metamodel.webdynpro.component.Component component
         = com.sap.ide.webdynpro.service.core.MetamodelServices.getComponent(view);
      if (component == null)
         return null;
              
      return ViewsNodeProvider.createUniqueName(component);
   }
}
