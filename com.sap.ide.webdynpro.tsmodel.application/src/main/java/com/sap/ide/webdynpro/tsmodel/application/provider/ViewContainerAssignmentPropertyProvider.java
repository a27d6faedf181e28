/*
 * Supplies the read-only properties of view container assignment elements.
 * isPropertyProviderApplicable accepts an entity when Utils.uniqueNameHasSubdomain finds the
 * ViewContainerAssignment subdomain in its unique name. properties then builds the fixed list of
 * name, metaclass and position through getProperty. getPropertyValue answers each id by looking
 * the assignment up in mDataSourceManager by the entity's unique name. Writes and added properties
 * are refused, and setPropertyValue does nothing.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class ViewContainerAssignmentPropertyProvider extends com.sap.ide.webdynpro.tsmodel.application.provider.BasePropertyProvider implements com.tssap.selena.model.extension.PropertySetProvider  {
   
   public boolean isPropertyProviderApplicable(com.tssap.selena.model.elements.Element entity, String shapeId) {
      return com.sap.ide.webdynpro.tsmodel.application.provider.Utils.uniqueNameHasSubdomain(entity, "ViewContainerAssignment");
   }
   
   public com.tssap.selena.model.enum_.PropertyEnumeration properties(com.tssap.selena.model.elements.Element entity) {
      // The order of the additions below is the order in which the properties are listed.
      java.util.ArrayList propertyList = new java.util.ArrayList();

      // --------- Name and Type  -------------------
      propertyList.add(getProperty(entity, "$name"));
      propertyList.add(getProperty(entity, "$metaclass"));

      propertyList.add(getProperty(entity, "ViewContainerAssignmentPosition"));

      return com.tssap.selena.model.util.EnumerationConverter.toPropertyEnumeration(java.util.Collections.enumeration(propertyList));
   }
   
   public boolean canSetPropertyValue(com.tssap.selena.model.elements.Element entity, String propertyId, String propertyValue) {
      return false;
   }
   
   public void setPropertyValue(com.tssap.selena.model.elements.Element entity, String propertyId, String propertyValue) {
   }
   
   public String getPropertyValue(com.tssap.selena.model.elements.Element entity, String propertyId) {
      
      // The metaclass is a constant, so it is answered before the lookup and is returned even when
      // the development object can no longer be found.
      if (propertyId.equals("$metaclass")) {
         return "WDViewContainerAssignment";
      }

      com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment viewCA = 
                 (com.sap.ide.metamodel.webdynpro.component.viewset.ViewContainerAssignment)mDataSourceManager.getDevelopmentObject(entity.getUniqueName());
      if (viewCA == null) {
         return null;
      }

      // The name comes from the UI element of the assigned view container. A missing container or
      // a missing UI element yields a readable error text instead of null.
      if (propertyId.equals("$name")) {
         com.sap.ide.metamodel.webdynpro.component.view.ViewContainer viewContainer
            = viewCA.getViewContainer();
         if(viewContainer != null)
         {
           com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement vcUIElement
              = viewContainer.getViewContainerUIElement();
           if (vcUIElement != null) {
              return vcUIElement.getName();
           } 
           else {
              return "error: ViewContainer UIElement is missing";
           }
         } 
         else {
            return "error: ViewContainer is missing";
         }
      }
      else if (propertyId.equals("ViewContainerAssignmentPosition")) {
         // The owner reports a zero-based index, and one is added, so the first assignment (index
         // 0) is shown as "1" and the third (index 2) as "3".
         return String.valueOf(viewCA.getOwner().getViewAreaPosition(viewCA) + 1);
      }

      // Any other property id has no value.
      return null;
   }
   
   public boolean canAddProperty(com.tssap.selena.model.elements.Element entity, String propertyId, String propertyType) {
      return false;
   }
   
   public com.tssap.selena.model.elements.Property addProperty(com.tssap.selena.model.elements.Element entity, String numberID, String propertyType) {
      return null;
   }
}
