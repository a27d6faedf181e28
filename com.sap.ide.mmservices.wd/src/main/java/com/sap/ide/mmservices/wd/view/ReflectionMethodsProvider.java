package com.sap.ide.mmservices.wd.view;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.DeclarationTypeEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.mmservices.core.MMServiceException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionMethodsProvider {

  /**
   * Only interfaces declared directly on the object's own class are searched, not those of its
   * superclasses; when several methods match, the last match wins.
   */
  public static Method getMethod(String pMethodName, Object pComponentInterface, Class[] pParameters) {
    Class lJavaClass = pComponentInterface.getClass();
    Class[] lInterfaces = lJavaClass.getInterfaces();
    Method lMethod = null;
    for (int k = 0; k < lInterfaces.length; k++) {
      Method[] lMethods = lInterfaces[k].getMethods();
      for (int j = 0; j < lMethods.length; j++) {
        if (lMethods[j].getName().equals(pMethodName)) {
          boolean lInterfaceCorrect = false;
          Class[] lParameters = lMethods[j].getParameterTypes();
          if (lParameters.length == pParameters.length) {
            // Parameter types must be exactly equal; a subtype does not count as a match.
            for (int i = 0; i < pParameters.length && i < lParameters.length; i++) {
              if (pParameters[i].equals(lParameters[i])) {
                lInterfaceCorrect = true;
              }
              else {
                lInterfaceCorrect = false;
                break;
              }
            }
            // A method without parameters matches as well
            if (lParameters.length == 0) {
              lInterfaceCorrect = true;
            }
          }
          if (lInterfaceCorrect) {
            lMethod = lMethods[j];
          }
        }
      }
    }
    return lMethod;
  }

  /**
   * Finds recursively all the children and checks if the given name is taken
   * 
   * @param pName The name of the element
   * @param pContainer The container where the search begins
   * @return Is the name still available for a view element
   */
  public static boolean isNameAvailableForElement(String pName, UIElementContainer pContainer) {
    // The comparison ignores case, so "Button1" and "button1" clash.
    if (pName.equalsIgnoreCase(pContainer.getName())) {
      return false;
    }
    for (int i = 0; i < pContainer.getChildren().length; i++) {
      if (!isNameAvailableForElement(pName, pContainer.getChild(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * It is a generic method. Finds recursively all the children and checks if the given name is taken
   * 
   * @param pName The name of the element
   * @param pElement The element to search
   * @return Is the name available for this ViewElement
   * @throws MMServiceException 
   */
  @SuppressWarnings("unchecked")
  public static boolean isNameAvailableForElement(String pName, DevelopmentObject pElement) throws MMServiceException {
    if (pElement.getName().equalsIgnoreCase(pName)) {
      return false;
    }
    // Walks up the meta class hierarchy so that inherited aggregations are searched as well;
    // abstract ones are skipped.
    for (MetaClass lClass = pElement.getMetaClass(); lClass != null; lClass = lClass.getSuperClass()) {
      Aggregation[] lAggregations = lClass.getAggregations();
      for (int i = 0; i < lAggregations.length; i++) {
        Aggregation lAggregation = lAggregations[i];
        if (lAggregation.getDeclarationType() == DeclarationTypeEnum.ABSTRACT) {
          continue;
        }
        Class lJavaClass = pElement.getClass();
        Class[] lInterfaces = lJavaClass.getInterfaces();
        for (int k = 0; k < lInterfaces.length; k++) {
          Class[] lArray = new Class[0];
          Method lMethod = null;
          try {
            // The getter is found by naming convention, "get" followed by the aggregation name,
            // for example getChildren; interfaces without it are skipped.
            lMethod = lInterfaces[k].getMethod("get" + lAggregation.getName(), lArray);
          }
          catch (NoSuchMethodException e) {
            //Do nothing
          }
          Object ret = null;
          if (lMethod != null) {
            Object[] lArgs = new Object[0];
            DevelopmentObject[] lObjects = null;
            DevelopmentObject lObject = null;
            try {
              ret = lMethod.invoke(pElement, lArgs);
            }
            catch (InvocationTargetException e) {
              throw new MMServiceException(ReflectionMethodsProvider.class, "isNameAvailableForElement", e.getMessage(), e);
            }
            catch (IllegalAccessException e) {
              throw new MMServiceException(ReflectionMethodsProvider.class, "isNameAvailableForElement", e.getMessage(), e);
            }
            if (ret instanceof DevelopmentObject[]) {
              lObjects = (DevelopmentObject[]) ret;
              for (int j = 0; j < lObjects.length; j++) {
                // This comparison is case-sensitive, unlike the others, but the recursive call
                // below checks the name again ignoring case.
                if (lObjects[j].getName().equals(pName)) {
                  return false;
                }
                if (!isNameAvailableForElement(pName, lObjects[j])) {
                  return false;
                }
              }
            }
            else if (ret instanceof DevelopmentObject) {
              lObject = (DevelopmentObject) ret;
              if (lObject.getName().equalsIgnoreCase(pName)) {
                return false;
              }
              if (!isNameAvailableForElement(pName, lObject)) {
                return false;
              }
              
            }
          }
        }
      }
    }
    return true;
  }

  /**
   * Find the given property (related with the element definition) in the ElementDefinition hierarchy
   * 
   * @param pElement The element
   * @param pElementDefinition The definition of that element
   * @param pPropertyName The property we are looking for
   * @return The Definition of the propety
   */
  public static AbstractViewElementPropertyDef findProperty(DevelopmentObject pElement, ViewElementDefinition pElementDefinition,
      String pPropertyName) {
    ViewElementDefinition lDefinition = null;
    if (pElement != null && pElementDefinition != null) {
      // Searches from the most specific definition up to its ancestors, so a property in a
      // subclass hides one with the same name further up.
      for (lDefinition = pElementDefinition; lDefinition != null; lDefinition = (ViewElementDefinition) lDefinition.getSuperClass()) {
        AbstractViewElementPropertyDef lProperties[] = lDefinition.getProperties();
        for (int i = 0; i < lProperties.length; i++) {
          if (pPropertyName.equals(lProperties[i].getName())) {
            return lProperties[i];
          }
        }
      }
    }
    return null;
  }
  

}
