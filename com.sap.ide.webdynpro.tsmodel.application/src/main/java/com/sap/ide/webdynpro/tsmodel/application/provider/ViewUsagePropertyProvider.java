/*
 * Exposes a view usage's name, metaclass, default flag and id as properties, and lets the default
 * flag and the id be changed. getPropertyValue resolves the usage through mDataSourceManager and
 * derives names, package, path and type from the view it embeds. setPropertyValue first checks
 * that every repository object touched by a window change is writeable. It then either sets or
 * clears the usage's default-node status, or, after identifier and uniqueness checks, sets its id,
 * and in both cases commits the property set. hasProperty reports the default flag only for usages
 * that Utils.isDefaultNode accepts.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Property provider for view usages.
 */
public class ViewUsagePropertyProvider extends BasePropertyProvider implements com.tssap.selena.model.extension.PropertySetProvider {
   
   /**
    * These are the values returned for the embeddedViewType property, one per kind of embedded
    * view.
    */
   public static final String EMBEDDED_VIEW_TYPE_INTERFACE_VIEW = "InterfaceView";
   public static final String EMBEDDED_VIEW_TYPE_EMPTY_VIEW = "EmptyView";
   public static final String EMBEDDED_VIEW_TYPE_VIEW = "View";

   public boolean isPropertyProviderApplicable(com.tssap.selena.model.elements.Element entity, String shapeId) {
      return Utils.uniqueNameHasSubdomain(entity, "ViewUsage");
   }

   public com.tssap.selena.model.enum_.PropertyEnumeration properties(com.tssap.selena.model.elements.Element entity) {
      // Only these four ids are listed. The embedded-view and internalName ids are answered by
      // getPropertyValue but are not included here.
      java.util.ArrayList propertyList = new java.util.ArrayList();

      // --------- Name and Type  -------------------
      propertyList.add(getProperty(entity, "$name"));
      propertyList.add(getProperty(entity, "$metaclass"));
      propertyList.add(getProperty(entity, "default"));
      propertyList.add(getProperty(entity, "id"));
      return com.tssap.selena.model.util.EnumerationConverter.toPropertyEnumeration(java.util.Collections.enumeration(propertyList));
   }

   public boolean hasProperty(com.tssap.selena.model.elements.Element entity, String propertyId) {

      com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage viewUsage
         = (com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage)mDataSourceManager.getDevelopmentObject(entity.getUniqueName());
      
      // A usage that cannot be loaded has no properties at all.
      if (viewUsage == null) {
         return false;
      }

      // The default property is present only while Utils.isDefaultNode is true for the usage. All
      // other ids fall back to the base class.
      if (propertyId.equals("default")) {
        return com.sap.ide.webdynpro.tsmodel.application.provider.Utils.isDefaultNode(viewUsage);
      }

      return super.hasProperty(entity, propertyId);
   }
   
   public String getPropertyValue(com.tssap.selena.model.elements.Element entity, String propertyId) {
      
      if (propertyId.equals("$metaclass")) {
         return "WDViewUsage";
      }

      com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage viewUsage
         = (com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage)mDataSourceManager.getDevelopmentObject(entity.getUniqueName());
      
      if (viewUsage == null) {
         return null;
      }

      com.sap.ide.metamodel.webdynpro.component.view.AbstractView view = 
                                          viewUsage.getView();

      // Both ids share one answer. An interface view is qualified with its component usage name,
      // so usage Comp1 with view MainIV gives "Comp1.MainIV". Any other view gives its plain name,
      // and a missing part gives an error text.
      if (propertyId.equals("embeddedViewName") || propertyId.equals("$name")) {
         if(view != null) {
           if(view instanceof com.sap.ide.metamodel.webdynpro.component.view.InterfaceView) {
              if (viewUsage.getComponentUsage() != null) {
                 String componentInstanceName = viewUsage.getComponentUsage().getName();
                 return componentInstanceName + "." + view.getName();
              } 
              else {
                 return "Error: Component Instance is missing";
              }
           }
           else {
              return view.getName();
           }
         }
         else {
           return "Error: View is missing";
         }
      } else if (propertyId.equals("embeddedViewPackage")) {
         // Package and path exist only for views that are main development objects. Any other
         // view, or a missing one, gives null.
         if(view == null || !(view instanceof com.sap.ide.metamodel.general.MainDevelopmentObject)) {
           return null; 
         } else {
           return ((com.sap.ide.metamodel.general.MainDevelopmentObject)view).getPackage();
         }
      } else if (propertyId.equals("embeddedViewPath")) {
         if(view == null || !(view instanceof com.sap.ide.metamodel.general.MainDevelopmentObject)) {
           return null; 
         } else {
           return ((com.sap.ide.metamodel.general.MainDevelopmentObject)view).getAbsolutePath();
         }
      } else if (propertyId.equals("internalName")) {
         return viewUsage.getName();
      } else if (propertyId.equals("embeddedViewType")) {
         // A view of none of the three kinds, or no view at all, falls through to null.
         if(view != null) {
            // type of view
            if(view instanceof com.sap.ide.metamodel.webdynpro.component.view.InterfaceView) {
              return EMBEDDED_VIEW_TYPE_INTERFACE_VIEW;
            } else if(view instanceof com.sap.ide.metamodel.webdynpro.component.view.EmptyView) {
              return EMBEDDED_VIEW_TYPE_EMPTY_VIEW;
            } else if(view instanceof com.sap.ide.metamodel.webdynpro.component.view.View) {  
              return EMBEDDED_VIEW_TYPE_VIEW;
            }  
         } 
      } else if (propertyId.equals("id")) {

         return viewUsage.getId();
      }

      return null;
   }
   
   public boolean canSetPropertyValue(com.tssap.selena.model.elements.Element entity, String propertyId, String propertyValue) {
      // Always true. setPropertyValue itself decides which writes it actually performs.
      return true;
   }
   
    /**
     * Compares id against every view usage in the usage's window, ignoring case, so "Main" clashes
     * with "MAIN". Usages without an id are skipped, and a usage with no window counts as not
     * unique.
     */
    private boolean isUniqueId (com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage  viewUsage, String id) {

      com.sap.ide.metamodel.webdynpro.component.Window window
         = (com.sap.ide.metamodel.webdynpro.component.Window)viewUsage.getMDO();
      if (window == null) {
         return false;
      }

      com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage [] viewUsages
         = com.sap.ide.mmservices.wd.window.ServicesVSH.getAllViewUsages(window);

      // iterate through all view usages of the window
      String lId;
      for (int i = 0; i < viewUsages.length; i++) {
         lId = viewUsages[i].getId();
         if (lId != null && lId.equalsIgnoreCase(id)) {
            return false; // id is not unique
         }
      }

      return true; // id is unique
    }

   /**
    * Property ids other than default and id change nothing.
    */
   public void setPropertyValue(com.tssap.selena.model.elements.Element entity, String propertyId, String propertyValue) {
      com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage viewUsage
         = (com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage)mDataSourceManager.getDevelopmentObject(entity.getUniqueName());
      
      if (viewUsage == null) {
         return;
      }     

      com.sap.ide.metamodel.core.repository.MMRepositoryObject [] affectedROs
         = com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion.getRepositoryObjectsAffectedByWindowModification(viewUsage);

      // Any change is abandoned unless all repository objects that a window change would touch can
      // be written.
      if (!com.sap.ide.metamodel.core.repository.RepositoryServices.checkWriteability(affectedROs))
         return;
      
      if (propertyId.equals("default")) {
        // Any non-null value makes the usage the default node, and null clears it. Changes here
        // use commitPropertySet rather than commitChanges.
        boolean isDefault = (propertyValue != null) ? true : false;
        com.sap.ide.webdynpro.tsmodel.application.provider.Utils.setAsDefaultNode(viewUsage, isDefault);
        mDataSourceManager.commitPropertySet();
      } else if (propertyId.equals("id")) {      
         String id = propertyValue;
         // The id must pass the identifier check and then the uniqueness check. Each failure shows
         // an error taken from the text pool and leaves the id unchanged.
         if (!com.sap.ide.webdynpro.service.core.CheckServices.isValidIdentifier(id)) {
            com.sap.ide.webdynpro.service.applicationmodeler.TextPool tp
               = com.sap.ide.webdynpro.service.applicationmodeler.TextPool.getInstance();
            com.sap.ide.metamodel.core.services.ServicesUI.displayErrorMessage(tp.getText(600), 
                                                                            tp.getText(42));
            return;
         }

         if (!isUniqueId(viewUsage, id)) {
            com.sap.ide.webdynpro.service.applicationmodeler.TextPool tp
               = com.sap.ide.webdynpro.service.applicationmodeler.TextPool.getInstance();
            com.sap.ide.metamodel.core.services.ServicesUI.displayErrorMessage(tp.getText(600), 
                                                                            tp.getText(41));
            return;
         }
         
         viewUsage.setId(id);
         mDataSourceManager.commitPropertySet();

      }
   }
   
   public boolean canAddProperty(com.tssap.selena.model.elements.Element entity, String propertyId, String propertyType) {
      // no dynamic properties supported
      return false;
   }
   
   public com.tssap.selena.model.elements.Property addProperty(com.tssap.selena.model.elements.Element entity, String numberID, String propertyType) {
      return null;
   }  
}
