/*
 * Presents a runtime variant through CommonRtVariant. On top of the base variant proxy, it adds
 * the link to the design-time variant, the owning web service, the endpoint name and the project
 * name. Results are wrapped in new proxies and null model results stay null, while setDtVariant
 * unwraps a proxy back to its model object.
 */
package com.sap.ide.es.ws.mm.services.internal.external.service.impl;

import com.sap.ide.es.ws.internal.util.endpoints.EndpointUtil;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EndpointReference;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonRtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonWebService;
import com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant.WebServiceRtVariantServices;
import com.sap.ide.metamodel.general.exception.DeleteException;

public class MMCommonRtVariantProxy extends MMCommonVariantProxy implements CommonRtVariant {

  private RtVariant rtVariant;
  
  MMCommonRtVariantProxy(RtVariant rtVar){
    super(rtVar);
    rtVariant = rtVar;
  }
  
  public void delete() throws CommonDeleteException {
      try {
        rtVariant.delete();
      } catch (DeleteException e) {
        throw new CommonDeleteException(e);
      }
    }
  
  /**
   * Returns null when the runtime variant has no design-time variant, otherwise a new proxy on
   * each call.
   */
  public CommonDtVariant getDtVariant(){
    DtVariant dtVariant = rtVariant.getDtVariant();
    MMCommonDtVariantProxy commonDtVariant = null;
    if(dtVariant != null)
      commonDtVariant = new MMCommonDtVariantProxy(dtVariant);
    return commonDtVariant;
  }
  
  public boolean hasDtVariant(){
    return rtVariant.hasDtVariant();
  }
  
  /**
   * Expects an MMCommonDtVariantProxy as built in this package. Another CommonDtVariant
   * implementation throws ClassCastException at the cast, and null throws NullPointerException at
   * getDtVariant.
   */
  public void setDtVariant(CommonDtVariant object){
    rtVariant.setDtVariant(((MMCommonDtVariantProxy)object).getDtVariant());
  }
  
  public CommonWebService getCommonWebService(){
    // The result of getMDO is cast to WebService, so an owner of another type throws
    // ClassCastException here.
    WebService webService = (WebService)rtVariant.getMDO();
    MMCommonWebServiceProxy commonWebService = null;
    if(webService != null)
      commonWebService = new MMCommonWebServiceProxy(webService);
    return commonWebService;
  }
  
  public RtVariant getRtVariant(){
    return rtVariant;
  }
  
  /**
   * Reports true unconditionally, whatever the variant's state.
   */
  public boolean canModify() {
    return true;
  }
 
  /**
   * Finds the service that holds this runtime variant, takes the endpoint reference from its
   * interface description, and lets EndpointUtil derive the name from it.
   */
  public String getEndpointName() {
	EndpointReference endPointRef =
		WebServiceRtVariantServices.getServiceOfRtVariant(getRtVariant()).getInterfaceDescription().getEndpointReference();
	return EndpointUtil.getEndPointName(endPointRef);
  }
  
  public String getName() {
    return rtVariant.getName();
  }
  
  public boolean isValid() {
    return rtVariant.isValid();
  }
  
  public boolean isNew() {
    return rtVariant.isNew();
  } 
  
  /**
   * The project name is the name of the metamodel the variant belongs to.
   */
  public String getProjectName() {
    return rtVariant.getMetamodel().getName();
  }
  
}
