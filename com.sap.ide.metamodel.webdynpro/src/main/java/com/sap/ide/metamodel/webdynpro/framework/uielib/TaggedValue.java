package com.sap.ide.metamodel.webdynpro.framework.uielib;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * A named string value attached to library, definition, property or aggregation objects. Its name
 * is unique within the owning aggregation, and only the value can be changed here.
 */
public interface TaggedValue extends WebDynproObject {

  /**
   * Sets the value of the Value attribute.
   * @param value The Value attribute value to be set
   */
  void setValue(String value);

  /**
   * Returns the value of the Value attribute.
   * @return the value of the Value attribute
   */
  String getValue();
}
