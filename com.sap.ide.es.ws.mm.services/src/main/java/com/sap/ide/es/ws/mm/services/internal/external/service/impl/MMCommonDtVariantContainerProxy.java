/*
 * Adapts an InterfaceDescription to the CommonDtVariantContainer view. Queries are forwarded to
 * the wrapped description, and created service variants are wrapped through MMCommonEntityFactory.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.services.external.services.CommonCreateException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariantContainer;
import com.sap.ide.metamodel.general.exception.CreateException;

public class MMCommonDtVariantContainerProxy implements CommonDtVariantContainer {

  /**
   * The constructor stores this unchecked and every method dereferences it, so it must be
   * non-null.
   */
  private InterfaceDescription interfaceDescription;
  
  public MMCommonDtVariantContainerProxy(InterfaceDescription interfaceDescription) {
    this.interfaceDescription = interfaceDescription;
  }
  
  public InterfaceType getInterfaceType(){
    return interfaceDescription.getInterfaceType();
  }

  public boolean hasDtVariant(String variantName){
    return interfaceDescription.hasServiceVariant(variantName);
  }

  /**
   * CreateException is rethrown as CommonCreateException, so callers need no metamodel exception
   * types. A null variant from the description gives a null result through the factory.
   */
  public CommonDtVariant createDtVariant(String variantName) throws CommonCreateException{
    try {
      return MMCommonEntityFactory.createCommonDtVariant(
          interfaceDescription.createServiceVariant(variantName));
    } catch (CreateException e) {
      throw new CommonCreateException(e);
    }
  }
  
  public String getName() {
    return interfaceDescription.getName();
  }

  public int getFunctionCount() {
    return interfaceDescription.getFunctionCount();
  }

  /**
   * Keeps the length and order of getFunctions, so an interface without functions gives an empty
   * array.
   */
  public String[] getFunctionNames() {
    Function[] functions = interfaceDescription.getFunctions();
    String[] functionNames = new String[functions.length];
    for (int i = 0; i < functions.length; i++) {
      functionNames[i] = functions[i].getName();
    }
    return functionNames;
  }
}
