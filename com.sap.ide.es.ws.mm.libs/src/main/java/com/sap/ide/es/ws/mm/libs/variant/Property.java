package com.sap.ide.es.ws.mm.libs.variant;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;

/**
 * A variant property element contains the value of a feature.
 */
public interface Property extends WebServicesObject {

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
