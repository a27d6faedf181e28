/*
 * Exposes a design-time variant through CommonDtVariant, delegating to the wrapped DtVariant and
 * wrapping its UDDI tModel publications in MMCommonUDDITModelPublicationProxy objects. The base
 * MMCommonVariantProxy receives the same object, so shared variant behaviour comes from there.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.UDDITModelPublication;
import com.sap.ide.es.ws.mm.services.external.services.CommonCreateException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonUDDITModelPublication;
import com.sap.ide.metamodel.general.exception.CreateException;

public class MMCommonDtVariantProxy extends MMCommonVariantProxy implements CommonDtVariant {

  /**
   * Same object as the one given to the base class, kept with its concrete type so DtVariant calls
   * need no cast. getDtVariant hands it to code such as MMCommonRtVariantProxy.setDtVariant.
   */
  private DtVariant dtVariant;
  
  MMCommonDtVariantProxy(DtVariant dtVar){
    super(dtVar);
    dtVariant = dtVar;
  }
  
  
  /**
   * A null publication from the model comes back as null through the factory, and CreateException
   * becomes CommonCreateException.
   */
  public CommonUDDITModelPublication createUDDITModelPublication(String uDDITModelPublicationName) throws CommonCreateException{
    try {
      return MMCommonEntityFactory.createCommonUDDITModelPublication(
          dtVariant.createUDDITModelPublication(uDDITModelPublicationName));
    } catch (CreateException e) {
      throw new CommonCreateException(e);
    }
  }
  
  /**
   * Returns null when no publication has that name, rather than wrapping a null.
   */
  public CommonUDDITModelPublication getUDDITModelPublication(String uDDITModelPublicationName){
    UDDITModelPublication uddiTModelPub = dtVariant.getUDDITModelPublication(uDDITModelPublicationName);
    MMCommonUDDITModelPublicationProxy commonUDDITModelPub = null;
    if(uddiTModelPub != null){
      commonUDDITModelPub = new MMCommonUDDITModelPublicationProxy(uddiTModelPub);
    }
    return commonUDDITModelPub;
  }
  
  public int getUDDITModelPublicationCount(){
    return dtVariant.getUDDITModelPublicationCount();
  }
  
  /**
   * Builds a parallel array with one new proxy per publication, in the same order, so an empty
   * source gives an empty array.
   */
  public CommonUDDITModelPublication[] getUDDITModelPublications(){
    UDDITModelPublication[] udModPub = dtVariant.getUDDITModelPublications();
    CommonUDDITModelPublication[] uDDITModPub = new CommonUDDITModelPublication[udModPub.length];
    for(int ii=0;ii<uDDITModPub.length;ii++){
      uDDITModPub[ii] = new MMCommonUDDITModelPublicationProxy(udModPub[ii]);
    }
    return uDDITModPub;
  }
  
  public boolean hasUDDITModelPublication(String uDDITModelPublicationName){
    return dtVariant.hasUDDITModelPublication(
        uDDITModelPublicationName);
  }

  public DtVariant getDtVariant(){
    return dtVariant;
  }
  
  public String getName() {
    return dtVariant.getName();
  }
}
