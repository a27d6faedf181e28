/*
 * Stand-in for the maker's model framework (com.tssap.selena): a set of extra properties shown for an entity in the properties view; subclasses give ids and values.
 */
package com.tssap.selena.model.ui.property.element;

public abstract class EntityPropertySet {

  private Object object;

  /** Sets the object (an entity) whose properties this set shows. */
  public void setObject(Object object) {
    this.object = object;
  }

  public Object getObject() {
    return object;
  }

  public abstract Object[] getIds();

  public abstract Object getValue(Object propertyId);

  public abstract void setValue(Object propertyId, Object value);

  /** Null: a property has no description unless the subclass gives one (so too filter flags, help context). */
  public String getDescription(Object propertyId) {
    return null;
  }

  public String[] getFilterFlags(Object propertyId) {
    return null;
  }

  public String getHelpContextIds(Object propertyId) {
    return null;
  }
}
