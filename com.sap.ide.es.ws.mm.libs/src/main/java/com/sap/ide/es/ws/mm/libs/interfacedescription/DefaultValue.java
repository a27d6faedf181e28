/*
 * Declares a WebServicesObject holding only a boolean isInitial flag.
 */
package com.sap.ide.es.ws.mm.libs.interfacedescription;

public abstract interface DefaultValue extends com.sap.ide.es.ws.mm.libs.WebServicesObject
{
  public abstract void setIsInitial(boolean isInitial);

  public abstract boolean getIsInitial();
}
