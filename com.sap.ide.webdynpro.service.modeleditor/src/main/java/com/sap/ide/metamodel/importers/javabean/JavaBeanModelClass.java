/*
 * Mutable description of a JavaBean class being imported: its Class, a name, arrays of candidate
 * properties and relations, and two flags. On add, properties are keyed by name and relations by
 * relation name. The new entry goes first, any older entry with the same key is dropped, and the
 * array is rebuilt. Relations are removed by matching their property's method signature instead.
 * The needs-resolve flag is recomputed after each relation add or remove, but not when a
 * relation's own selected or resolved state changes later. updateNeedToResolve has to be called
 * again after such changes for the flag to be current.
 */
package com.sap.ide.metamodel.importers.javabean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class JavaBeanModelClass {
  
  private Class mTypeClass;
  private String mClassName;
  private JavaBeanModelProperty[] mProperties;
  private JavaBeanModelRelation[] mRelations;
  private boolean mNeedToResolveRelations;
  private boolean mIsExisting;
  
  public JavaBeanModelClass() {
    
  }
  
  /**
   * This constructor stores the fully qualified class name, while setTypeClass keeps only the part
   * after the last dot; a null clazz throws NullPointerException.
   */
  public JavaBeanModelClass(Class clazz, JavaBeanModelProperty[] properties, JavaBeanModelRelation[] relations) {
    mTypeClass = clazz;
    mProperties = properties;
    mRelations = relations;
    mClassName = clazz.getName();
  }
  
  public String getName() {
    return mClassName;
  }
  
  /**
   * A null type class leaves the previous name in place. For example, java.util.Date gives Date,
   * and a name without a dot is kept whole.
   */
  public void setTypeClass(Class typeClass) {
    mTypeClass = typeClass;
    if (mTypeClass != null) {
      mClassName = mTypeClass.getName();
      int index = -1;
      if ((index = mClassName.lastIndexOf('.')) != -1) {
        mClassName = mClassName.substring(index + 1);
      }
      if (mClassName == null) {
        mClassName = "";
      }
    }
  }
  
  public Class getTypeClass() {
    return mTypeClass;
  }
  
  public void setProperties(JavaBeanModelProperty[] properties) {
    mProperties = properties;
  }
  
  /**
   * Returns a new empty array when unset without storing it, unlike getRelations, which stores its
   * empty array in the field.
   */
  public JavaBeanModelProperty[] getProperties() {
    if (mProperties == null) {
      return new JavaBeanModelProperty[0];
    }
    return mProperties;
  }
  
  public void setRelations(JavaBeanModelRelation[] relations) {
    mRelations = relations;
  }
  
  public JavaBeanModelRelation[] getRelations() {
    if (mRelations == null) {
      mRelations = new JavaBeanModelRelation[0];
    }
    return mRelations;
  }
  
  public boolean isModelClassExisting() {
    return mIsExisting;
  }
  
  public void setModelClassExisting(boolean exists) {
    mIsExisting = exists;
  }
  
  public boolean needToResolveRelations() {
    return mNeedToResolveRelations;
  }
  
  public void setNeedToResolveRelations(boolean status) {
    mNeedToResolveRelations = status;
  }
  
  /**
   * With properties [a, b], adding a new b yields [b, a]. The array is replaced rather than
   * changed in place, so arrays returned earlier keep their old contents.
   */
  public void addProperty(JavaBeanModelProperty property) {
    if (property == null) {
      return;
    }
    if (mProperties != null) {
      List list = Arrays.asList(mProperties);
      ArrayList newList = new ArrayList();
      newList.add(property);
      JavaBeanModelProperty prop = null;
      Iterator it = list.iterator();
      while (it.hasNext()) {
        prop = (JavaBeanModelProperty) it.next();
        if (prop.getName().equals(property.getName())) {
          continue;
        }
        newList.add(prop);
      }
      mProperties = new JavaBeanModelProperty[newList.size()];
      mProperties = (JavaBeanModelProperty[]) newList.toArray(mProperties);
    } else {
      mProperties = new JavaBeanModelProperty[1];
      mProperties[0] = property;
    }
  }
  
  /**
   * Removes every entry whose name equals the given property's name, not only that same object.
   */
  public void removeProperty(JavaBeanModelProperty property) {
    if ((mProperties != null) && (property != null)) {
      ArrayList newList = new ArrayList();
      
      for (int i = 0; i < mProperties.length; i++) {
        if (!mProperties[i].getName().equals(property.getName())) {
          newList.add(mProperties[i]);
        }
      }
      
      mProperties = new JavaBeanModelProperty[newList.size()];
      mProperties = (JavaBeanModelProperty[]) newList.toArray(mProperties);
    }
  }
  
  /**
   * Uses the same replacement as addProperty, keyed by relation name. Because getRelationName
   * turns null into an empty string, unnamed relations share one key and replace each other.
   */
  public void addRelation(JavaBeanModelRelation relation) {
    if (relation == null) {
      return;
    }
    if (mRelations != null) {
      List list = Arrays.asList(mRelations);
      ArrayList newList = new ArrayList();
      newList.add(relation);
      JavaBeanModelRelation reln = null;
      Iterator it = list.iterator();
      while (it.hasNext()) {
        reln = (JavaBeanModelRelation) it.next();
        if (reln.getRelationName().equals(relation.getRelationName())) {
          continue;
        }
        newList.add(reln);
      }
      mRelations = new JavaBeanModelRelation[newList.size()];
      mRelations = (JavaBeanModelRelation[]) newList.toArray(mRelations);
    } else {
      mRelations = new JavaBeanModelRelation[1];
      mRelations[0] = relation;
    }
    
    updateNeedToResolve();
  }
  
  /**
   * Matching is by property method signature. A relation is always kept when its property or
   * signature is null, or when the argument's is; in that case nothing is removed, but the flag is
   * still recomputed.
   */
  public void removeRelation(JavaBeanModelRelation relation) {
    if ((mRelations != null) && (relation != null)) {
      ArrayList newList = new ArrayList();
      
      JavaBeanModelProperty rProperty = relation.getProperty();
      String rMethodSign = null;
      if (rProperty != null) {
        rMethodSign = rProperty.getMethodSignature();
      }
      JavaBeanModelProperty iProperty = null;
      String iMethodSign = null;
      for (int i = 0; i < mRelations.length; i++) {
        iProperty = mRelations[i].getProperty();
        iMethodSign = null;
        if (iProperty != null) {
          iMethodSign = iProperty.getMethodSignature();
        }
        if ((rMethodSign == null) || (iMethodSign == null) || !rMethodSign.equals(iMethodSign)) {
          newList.add(mRelations[i]);
        }
      }
      
      mRelations = new JavaBeanModelRelation[newList.size()];
      mRelations = (JavaBeanModelRelation[]) newList.toArray(mRelations);
      
      updateNeedToResolve();
    }
  }
  
  /**
   * The flag becomes true if any relation is selected but not resolved, and false otherwise; with
   * no relations array it keeps its previous value.
   */
  public void updateNeedToResolve() {
    
    if (mRelations != null) {
      mNeedToResolveRelations = false;
      for (int i = 0; i < mRelations.length; i++) {
        if (mRelations[i].isSelected() && !mRelations[i].isResolved()) {
          mNeedToResolveRelations = true;
          break;
        }
      }
    }
  }
}
