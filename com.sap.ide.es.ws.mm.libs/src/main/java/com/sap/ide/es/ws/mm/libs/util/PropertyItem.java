package com.sap.ide.es.ws.mm.libs.util;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;

/**
 * A property item contains a value.
 */
public interface PropertyItem extends WebServicesObject {

  /**
   * Set the value.
   * 
   * @param value the value.
   */
  public void setValue(String value);

  /**
   * Get the value.
   * 
   * @return the value.
   */
  public String getValue();
}
