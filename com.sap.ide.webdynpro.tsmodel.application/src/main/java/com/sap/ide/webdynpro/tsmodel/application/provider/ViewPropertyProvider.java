/*
 * Supplies the read-only name and metaclass properties of a view entity, and applies when the
 * entity's unique name has the View subdomain. getPropertyValue answers the metaclass as a
 * constant and reads the name from the View that mDataSourceManager returns for the entity's
 * unique name. Setting and adding properties are both refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Property provider for views.
 */
public class ViewPropertyProvider extends com.sap.ide.webdynpro.tsmodel.application.provider.BasePropertyProvider implements com.tssap.selena.model.extension.PropertySetProvider {

   public boolean isPropertyProviderApplicable(com.tssap.selena.model.elements.Element entity, String shapeId) {
      return Utils.uniqueNameHasSubdomain(entity, "View");
   }

   public com.tssap.selena.model.enum_.PropertyEnumeration properties(com.tssap.selena.model.elements.Element entity) {
      java.util.ArrayList propertyList = new java.util.ArrayList();

      // --------- Name and Type  -------------------
      propertyList.add(getProperty(entity, "$name"));
      propertyList.add(getProperty(entity, "$metaclass"));
 
      return com.tssap.selena.model.util.EnumerationConverter.toPropertyEnumeration(java.util.Collections.enumeration(propertyList));
   }
   
   public boolean canSetPropertyValue(com.tssap.selena.model.elements.Element entity, String propertyId, String propertyValue) {
      return false;
   }
   
   public void setPropertyValue(com.tssap.selena.model.elements.Element entity, String propertyId, String propertyValue) {
   }
   
   public String getPropertyValue(com.tssap.selena.model.elements.Element entity, String propertyId) {
      
      // This constant answer is given even when the view can no longer be loaded.
      if (propertyId.equals("$metaclass")) {
         return "WDView";
      }
      
      com.sap.ide.metamodel.webdynpro.component.view.View view 
         = (com.sap.ide.metamodel.webdynpro.component.view.View)mDataSourceManager.getDevelopmentObject(entity.getUniqueName());

      // A view that cannot be found yields null for every id except the metaclass.
      if (view == null) {
         return null;
      }

      if (propertyId.equals("$name")) {
         return view.getName();
      }

      // Ids other than $name and $metaclass have no value.
      return null;
   }
   
   public boolean canAddProperty(com.tssap.selena.model.elements.Element entity, String propertyId, String propertyType) {
      // no dynamic properties supported
      return false;
   }
   
   public com.tssap.selena.model.elements.Property addProperty(com.tssap.selena.model.elements.Element entity, String numberID, String propertyType) {
      // no dynamic properties supported
      return null;
   }  
}
