/*
 * Records a change of one property of a development object from its current value to a new one.
 * The constructor finds the property by name through the meta class and reads the old value at
 * once, so the delta keeps the state as it was at creation. _apply writes the new value and
 * _revert writes the captured old value back.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.compare.PropertyDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Property;

public class PropertyDeltaImpl extends MetamodelDeltaImpl implements PropertyDelta {
///////////////////////////////////////////////////////////////////////////////////////////////////
// Attributes ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  protected Property mProperty;
  protected Object mOldValue;
  /**
   * Fixed at construction, so applying again after a revert writes the same value.
   */
  protected Object mNewValue;
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Constructors ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public PropertyDeltaImpl(
      DevelopmentObjectProxy sourceObject, String propertyName, Object newValue) {
    super(sourceObject);
    mProperty = mSourceObject.getMetaClass().getProperty(propertyName);
    // If reading fails with a ReflectionException, the old value is recorded as null, and a later
    // revert passes null to setProperty.
    try {
      mOldValue = mSourceObject.getProperty(mProperty);
    } catch (ReflectionException ex) {
      mOldValue = null;
    }
    mNewValue = newValue;
  }
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of MetamodelDeltaImpl ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  protected void _apply() throws MetamodelException {
    mSourceObject.setProperty(mProperty, mNewValue);
  }
  
  protected void _revert() throws MetamodelException {
    mSourceObject.setProperty(mProperty, mOldValue);
  }
  
///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of PropertyDelta ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public Object getNewValue() {
    return mNewValue;
  }
  
  public Object getOldValue() {
    return mOldValue;
  }

  public Property getProperty() {
    return mProperty;
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation of Object ...
///////////////////////////////////////////////////////////////////////////////////////////////////
  public String toString() {
    // Non-null values appear in double quotes and null appears bare, for example
    // PropertyDelta(key, name: "a" -> null).
    return "PropertyDelta(" + mSourceObject._getKey() + 
      ", " + mProperty.getName() + ": " + (mOldValue == null ? "null" : 
      "\"" + mOldValue.toString() + "\"") + " -> " + (mNewValue == null ? "null" : 
      "\"" + mNewValue.toString() + "\"") + ")"; 
  }
}
