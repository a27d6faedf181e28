/*
 * Supplies a property sheet for a single viewset. It lists the viewset's properties by name, reads
 * each stored string value, converts it to Integer or Boolean where the definition's type asks for
 * it, and writes edited values back. Every per-property call follows the same lookup path: the
 * object behind the sheet must be an Entity, the unique name of its model picks the project's
 * DataSourceManager, that manager resolves the entity's unique name to a Viewset, and the String
 * property id names one ViewsetProperty in it. Failures on that path are reported through the
 * plugin's internalError and answered with null, an empty array or the plain category. A write
 * checks repository writeability first and commits the property set afterwards.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewsetProperty;
import com.sap.ide.metamodel.webdynpro.component.viewset.Viewset;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewsetProperty;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.SimplePropertyDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetPropertyDefinition;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesModification;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.ui.property.element.EntityPropertySet;

import java.util.ArrayList;

/**
 * Extension of EntityPropertySet
 */
public class ViewsetExtendedPropertySet extends EntityPropertySet {

  /**
   * The property set as a whole has no value of its own: this returns null, isValidValue reports
   * no error by returning null, and the one-argument setValue ignores its input; real values are
   * handled per property id further down.
   */
  public Object getValue() {
    return null;
  }

  public String isValidValue(Object aValue) {
    return null;
  }

  public void setValue(Object aValue) {
  }

  /**
   * DimensionedViewsetProperty instances get their own dynamic category in the sheet. Everything
   * else goes under the plain Properties category, including an id that no longer resolves.
   */
  public String getCategory(Object propertyId) {
    ViewsetProperty viewsetProperty = this.getViewsetProperty(propertyId);
    if (viewsetProperty == null) {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"getCategory","viewsetProperty == null",null,false);
      return "Properties";
    } else if (viewsetProperty instanceof DimensionedViewsetProperty) {
      return "Viewset Dynamic Properties";
    } else {
      return "Properties";
    }
  }

  public String getDescription(Object propertyId) {
    return super.getDescription(propertyId);
  }

  /**
   * Property ids are the property names themselves, as produced by getIds, so the id is shown
   * unchanged.
   */
  public String getDisplayName(Object propertyId) {
    return (String)propertyId;
  }

  public String[] getFilterFlags(Object propertyId) {
    return super.getFilterFlags(propertyId);
  }

  public String getHelpContextIds(Object propertyId) {
    return super.getHelpContextIds(propertyId);
  }

  /**
   * Ids are collected from the viewset's properties in array order, one name per property. A
   * viewset that cannot be resolved yields an empty array, so the sheet shows no rows.
   */
  public Object[] getIds() {
    Viewset viewset = this.getViewset();
    if (viewset == null) {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"getIds","viewset == null",null,true);
      return new Object[0];
    }
    ArrayList propertyNames = new ArrayList();
    ViewsetProperty viewsetProperties[] = viewset.getViewsetProperties();
    for (int i = 0; i < viewsetProperties.length; i++) {
      String propertyName = viewsetProperties[i].getName();
      propertyNames.add(propertyName);
    }
    return propertyNames.toArray();
  }

  /**
   * Maps the definition's type name to the Java class name that getValue converts to: string,
   * boolean and integer give String, Boolean and Integer. Any other type name is reported and
   * yields null, and getValue then returns the raw string.
   */
  public String getSupport(Object propertyId) {
    String name = (String)propertyId;
    ViewsetProperty viewsetProperty = this.getViewsetProperty(propertyId);
    if (viewsetProperty == null) {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"getSupport","viewsetProperty == null",null,false);
      return null;
    }
    ViewsetPropertyDefinition viewsetPropertyDefinition = viewsetProperty.getViewsetPropertyDefinition();
    if (viewsetPropertyDefinition == null) {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"getSupport","name = " + name + " : viewsetPropertyDefinition == null",null,false);
    }
    DevelopmentObject type = viewsetPropertyDefinition.getType();
    if (type == null) {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"getSupport","name = " + name + " : type == null",null,false);
    }
    String typeName = type.getName();
    if (typeName.equals("string")) {
      return "java.lang.String";
    } else if (typeName.equals("boolean")) {
      return "java.lang.Boolean";
    } else if (typeName.equals("integer")) {
      return "java.lang.Integer";
    }
    TsmodelWebDynproPlugin.internalError(this.getClass(),"getSuport","unknown type: " + typeName,null,false);
    return null;
  }

  /**
   * Returns the value of the <code>ViewsetProperty</code>
   */
  private String getViewsetPropertyValue(ViewsetProperty viewsetProperty) {
    // Translatable simple definitions read the translated value. Every other definition, including
    // non-simple ones, reads the stored value. A missing definition is reported and gives null.
    String value = null;
    ViewsetPropertyDefinition viewsetPropertyDefinition = viewsetProperty.getViewsetPropertyDefinition();
    if (viewsetPropertyDefinition == null) {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"getViewsetPropertyValue","name = " + viewsetProperty.getName() + ": viewsetPropertyDefinition == null",null,false);
      return null;
    }
    if (viewsetPropertyDefinition instanceof SimplePropertyDefinition) {
      SimplePropertyDefinition simplePropertyDefinition = (SimplePropertyDefinition)viewsetPropertyDefinition;
      if (simplePropertyDefinition.getIsTranslatable()) {
        value = viewsetProperty.getTranslatedValue();
      } else {
        value = viewsetProperty.getValue();
      }
    } else {
      value = viewsetProperty.getValue();
    }
    return value;
  }

  /**
   * Stored values are always strings and are converted here to the type named by getSupport.
   * getSupport can return null, and the value is then returned as a string, unconverted.
   */
  public Object getValue(Object propertyId) {
    ViewsetProperty viewsetProperty = this.getViewsetProperty(propertyId);
    if (viewsetProperty == null) {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"getValue","viewsetProperty == null",null,false);
      return null;
    }
    String value = this.getViewsetPropertyValue(viewsetProperty);
    // A null value is only reported and conversion still runs. For Integer it falls back to 0,
    // because new Integer(null) throws NumberFormatException; for Boolean, new Boolean(null) gives
    // FALSE without throwing.
    if (value == null) {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"getValue","name = " + viewsetProperty.getName() + ": value == null",null,false);      
    }
    // value has 'stringtype'
    // convert for other types (integer, boolean)
    String typ = this.getSupport(propertyId);
    // Example: stored text "12" with type integer returns Integer 12, while "abc" fails parsing,
    // is reported, and returns the preset 0.
    if ("java.lang.Integer".equals(typ)) {
      Integer intValue = new Integer(0);
      try {
        intValue = new Integer(value);
      } catch (RuntimeException runtimEx) {
        TsmodelWebDynproPlugin.internalError(this.getClass(),"getValue","name = " + viewsetProperty.getName() + ": could not convert to integer",null,false);      
      }
      return intValue;
    } else if ("java.lang.Boolean".equals(typ)) {
      // new Boolean gives TRUE only for the text "true" in any letter case, so "yes" or "1" come
      // back as FALSE.
      Boolean boolValue = Boolean.FALSE;
      try {
        boolValue = new Boolean(value);
      } catch (RuntimeException runtimEx) {
        TsmodelWebDynproPlugin.internalError(this.getClass(),"getValue","name = " + viewsetProperty.getName() + ": could not convert to boolean",null,false);      
      }
      return boolValue;
    }
    return value;
  }

  /**
   * Every property is offered as editable. Write protection is enforced in setValue through the
   * repository writeability check instead.
   */
  public boolean isReadonly(Object propertyId) {
    return false;
  }

  /**
   * The value is stored through ServicesModification in its toString form, so Integer and Boolean
   * edits are kept as text, which matches how getValue reads them back.
   */
  public void setValue(Object propertyId, Object value) {
    ViewsetProperty viewsetProperty = this.getViewsetProperty(propertyId);
    if (viewsetProperty == null) {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"setValue","viewsetProperty == null",null,false);
      return;
    }
    /*
     * check writeability
     */
    MMRepositoryObject []objectsToCheck = ServicesDeletion.getRepositoryObjectsAffectedByWindowModification(viewsetProperty);
    if (!RepositoryServices.checkWriteability(objectsToCheck)) {
      return;
    }

    String newValue = value.toString();
    ServicesModification.setViewsetPropertyValue(viewsetProperty, newValue);
    // The commit goes through the project's DataSourceManager. If no manager is found, the value
    // has already been set but is not committed.
    DataSourceManager dataSourceManager = getDataSourceManager();
    if (dataSourceManager == null) {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"getValue","dataSourceManager == null",null,false);
      return;
    }
    dataSourceManager.commitPropertySet();
  }

  /**
   * The project is identified by the name part of the unique name of the model holding the entity,
   * and that name selects the DataSourceManager.
   */
  private DataSourceManager getDataSourceManager() {
    Entity entity = this.getEntity();
    if (entity == null) {
      return null;
    }
    String projectName = ((Element)entity.getModel()).getUniqueName().getName();
    return DataSourceManager.getDataSourceManager(projectName);
  }

  /**
   * The object the property set was created for must be an Entity. Anything else is reported and
   * gives null, which every lookup below turns into a missing viewset.
   */
  private Entity getEntity() {
    Object object = super.getObject();
    Entity entity = null;
    if (object instanceof Entity) {
      entity = (Entity)object;
    } else {
      TsmodelWebDynproPlugin.internalError(this.getClass(),"getEntity","Property is asked for unknown object: " + object,null,false);
      return null;      
    }
    return entity;
  }

  /**
   * The development object is looked up by the entity's unique name and cast to Viewset, so the
   * entity must stand for a viewset.
   */
  private Viewset getViewset() {
    Entity entity = this.getEntity();
    if (entity == null) {
      return null;
    }
    DataSourceManager dataSourceManager = this.getDataSourceManager();
    if (dataSourceManager == null) {
      return null;
    }
    return (Viewset)dataSourceManager.getDevelopmentObject(entity.getUniqueName());
  }

  /**
   * Returns null when the viewset cannot be resolved; otherwise the viewset itself decides what an
   * unknown name yields.
   */
  private ViewsetProperty getViewsetProperty(Object propertyId) {
    Viewset viewset = getViewset();
    if (viewset == null) {
      return null;
    }
    String name = (String)propertyId;
    return viewset.getViewsetProperty(name);
  }
}
