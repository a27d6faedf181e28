/*
 * Plain holder for one bean property found during import. It keeps the name, the Java type, a
 * metamodel type object, the access method signature, and flags for read-only, collection, array,
 * relation and selection. New instances start selected, and the other flags start false.
 */
package com.sap.ide.metamodel.importers.javabean;

import com.sap.ide.metamodel.general.DevelopmentObject;

public class JavaBeanModelProperty {

  private String mName;
  private Class mClass;
  private DevelopmentObject mPropertyType;
  private String mMethodSignature;  // methodName(parameterTypes)
  private boolean mIsReadOnly;
  private boolean mIsCollection;
  private boolean mIsArray;
  private boolean mIsSelected = true;
  private boolean mIsRelation;

  public boolean isCollection() {
    return mIsCollection;
  }

  public void setCollection(boolean isCollection) {
    mIsCollection = isCollection;
  }

  public boolean isReadOnly() {
    return mIsReadOnly;
  }

  public void setReadOnly(boolean readOnly) {
    mIsReadOnly = readOnly;
  }

  public void setPropertyClass(Class clazz) {
    mClass = clazz;
  }

  public Class getPropertyClass() {
    return mClass;
  }

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public boolean isSelected() {
    return mIsSelected;
  }

  public void setSelected(boolean isSelected) {
    mIsSelected = isSelected;
  }

  public DevelopmentObject getPropertyType() {
    return mPropertyType;
  }

  public void setPropertyType(DevelopmentObject propertyType) {
    mPropertyType = propertyType;
  }

  public boolean isRelation() {
    return mIsRelation;
  }

  public void setRelation(boolean isRel) {
    mIsRelation = isRel;
  }

  public boolean isArray() {
    return mIsArray;
  }

  public void setArray(boolean isArray) {
    mIsArray = isArray;
  }
  
  public String getMethodSignature() {
    return mMethodSignature;
  }
  
  public void setMethodSignature(String sign) {
    mMethodSignature = sign;
  }
  
  /**
   * Returns the text after the last dot of the class name. A name without a dot yields an empty
   * string rather than the name itself, as does a null class: java.lang.String gives String, while
   * int gives an empty string.
   */
  public String getPropertyClassSimpleName() {
    String name = "";
    
    if (mClass != null) {
      name = mClass.getName();
      int index = -1;
      if ((index = name.lastIndexOf('.')) != -1) {
        name = name.substring(index + 1);
      } else {
        name = "";
      }
    }
    
    return name;
  }
}
