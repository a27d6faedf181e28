/*
 * Maps view-side model objects (context bindings, event bindings, view element properties and
 * aggregations) to the definitions that describe them in the UI element library and framework
 * model. Each lookup picks a starting definition and walks up its superclass chain until one
 * declares the requested member. The nearest declaration therefore wins, and null means no
 * ancestor has it. The two binding resolvers build the start from the key's package, name and type
 * and read the member name from the key's path; the resolveDefinition overloads start from the
 * owning view element's definition instead.
 */
package com.sap.ide.metamodel.webdynpro.customresolving;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.exception.InvalidKeyException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TranslatableViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TranslatableViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;

@SuppressWarnings("deprecation")
public class ViewResolver {
  public static AbstractViewElementPropertyDef resolveUIElementProperty(UIElementContextBinding sourceInstance, DevelopmentObjectKey key) {
    Metamodel metamodel = sourceInstance.getMetamodel();
    DevelopmentObjectKey vedefKey = null;
    try {
      // The key is rebuilt from package, name and type alone, so it addresses the definition
      // object rather than the member inside it.
      vedefKey = Metamodel.createDevelopmentObjectKey(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
    } catch (InvalidKeyException e) { }
    
    String propertyName = key.getPath();
    // Keeps the text after the first colon, so a path such as prefix:text yields text; with no
    // colon, indexOf returns -1 and the whole path is used.
    propertyName = propertyName.substring(propertyName.indexOf(':')+1);

    return findPropertyDefinition((ViewElementDefinition)metamodel.getObjectFromKey(vedefKey),propertyName);
  }

  /**
   * Prefers the element's own definition. When it has none, it falls back to the UI element
   * definition in the fixed definitions package named after the simple name of the element's meta
   * class, so a.b.Button gives Button. If that key cannot be built, the result stays null.
   */
  private static ViewElementDefinition findViewElementDefinition(ViewElement viewElement) {
    ViewElementDefinition definition = viewElement.getDefinition();
    if (definition == null) {
      DevelopmentObjectKey key = null;
      String className = viewElement.getMetaClass().getName();
      className = className.substring(className.lastIndexOf('.')+1);
      Metamodel metamodel = viewElement.getMetamodel();
      try {
        key = Metamodel.createDevelopmentObjectKey("com.sap.ide.webdynpro.uielementdefinitions",className,WebDynproMDOEnum.UIELEMENTDEFINITION);
        definition = (ViewElementDefinition)metamodel.getObjectFromKey(key);
      } catch (InvalidKeyException e) {
        // nothing to do
      }
    }
    return definition;

  }

  /**
   * The key argument is not read; the property's own name is looked up from its owner's definition
   * upward.
   */
  public static TranslatableViewElementPropertyDef resolveDefinition(TranslatableViewElementProperty sourceInstance, DevelopmentObjectKey key) {
    return (TranslatableViewElementPropertyDef)findPropertyDefinition(findViewElementDefinition(sourceInstance.getOwner()),sourceInstance.getName());
  }

  public static ViewElementPropertyDef resolveDefinition(ViewElementProperty sourceInstance, DevelopmentObjectKey key) {
    return (ViewElementPropertyDef)findPropertyDefinition(findViewElementDefinition(sourceInstance.getOwner()),sourceInstance.getName());
  }

  /**
   * Same upward walk as findPropertyDefinition, but it matches outgoing aggregations by name.
   */
  public static ViewElementAggregationDef resolveDefinition(ViewElementAggregation sourceInstance, DevelopmentObjectKey key) {
    ViewElementDefinition vedef = findViewElementDefinition(sourceInstance.getOwner());
    while (vedef != null) {
      ViewElementAggregationDef aggDef = vedef.getOutgoingAggregation(sourceInstance.getName());
      if (aggDef != null) {
        return aggDef;
      }
      vedef = (ViewElementDefinition)vedef.getSuperClass();
    }
    return null;
  }

  /**
   * A null start returns null at once; each step casts the superclass back to
   * ViewElementDefinition.
   */
  private static AbstractViewElementPropertyDef findPropertyDefinition(ViewElementDefinition startDefinition, final String propertyName) {
    ViewElementDefinition vedef = startDefinition;
    while (vedef != null) {
      AbstractViewElementPropertyDef propdef = vedef.getProperty(propertyName);
      if (propdef != null) {
        return propdef;
      }
      vedef = (ViewElementDefinition)vedef.getSuperClass();
    }
    return null;
  }

  public static FrameworkEvent resolveUIElementEvent(UIElementEventBinding sourceInstance, DevelopmentObjectKey key) {
    Metamodel metamodel = sourceInstance.getMetamodel();
    DevelopmentObjectKey fodefKey = null;
    try {
      fodefKey = Metamodel.createDevelopmentObjectKey(key.getMDOPackage(), key.getMDOName(), key.getMDOType());
    } catch (InvalidKeyException e) { }
    
    String eventName = key.getPath();
    eventName = eventName.substring(eventName.indexOf(':')+1);
    
    // Walks this framework object definition and its superclasses for the event named after the
    // colon in the path.
    FrameworkObjectDefinition fodef = (FrameworkObjectDefinition)metamodel.getObjectFromKey(fodefKey);
    while (fodef != null) {
      FrameworkEvent event = fodef.getEvent(eventName);
      if (event != null) {
        return event;
      }
      fodef = fodef.getSuperClass();
    }
    return null;
  }
}
