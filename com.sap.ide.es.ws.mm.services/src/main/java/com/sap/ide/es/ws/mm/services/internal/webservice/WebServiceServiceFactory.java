/*
 * Builds the metamodel services that create, delete and rename web services, and fills in new
 * runtime variants of a web service. The creation, deletion and rename methods return a service
 * object built from their arguments. The runtime variant path goes the other way. The WebService
 * overload wraps its arguments into common entities, hands them to the common overload, and
 * unwraps the resulting proxy. The common overload checks that the variant name is free, then
 * derives transport, authentication, authorization, path, port and binding settings from the
 * design time variant.
 */
package com.sap.ide.es.ws.mm.services.internal.webservice;

import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonRtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonWebService;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonEntityFactory;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonRtVariantProxy;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoDeletionServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.BaseMdoRefactoringServiceImpl;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.variant.VariantServices;
import com.sap.ide.es.ws.mm.services.internal.webservice.impl.WebServiceCreationServiceNewImpl;
import com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant.CommonWebServiceRtVariantServices;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.core.MMServiceException;

public class WebServiceServiceFactory {
	
    /**
     * Creates a web service without configuration.
     * @param _enterpriseServiceDO web service will be located in this service
     * @param _wsParts identifier of the web service
     * @return creation service for the web service
     */
	public static IWebServiceCreationService createWebService(Service _enterpriseServiceDO, MdoIdentifier _wsParts) {
		// Passes null for the configuration name and variant and -1 as binding type; these are the
		// only arguments that set this call apart from createWebServiceAndConfiguration.
		return new WebServiceCreationServiceNewImpl(_enterpriseServiceDO, _wsParts, null, null, -1);
	}


    /**
     * Creates a web service together with a configuration.
     * @param _info identifier of the web service
     * @param _serviceDO web service will be located in this service
     * @param _name name of the configuration
     * @param _variant design time variant of the configuration
     * @param _bindingType binding type of the configuration
     * @return creation service for the web service
     */
	public static IWebServiceCreationService createWebServiceAndConfiguration(MdoIdentifier _info, Service _serviceDO, String _name, DtVariant _variant, int _bindingType) {
		// The identifier comes first in this method's parameters but second in the constructor
		// call, so only the public signature differs in order from createWebService.
		return new WebServiceCreationServiceNewImpl(_serviceDO, _info, _name, _variant, _bindingType);
	}
    
    /**
     * Delete a WebService instance.
     * @param _webService WebService that should be removed.
     * @return deletion service
     */
    public static IMMService deleteWebService(WebService _webService) {
        // The single web service is wrapped in a one-element array so both delete methods share
        // the same deletion service.
        return new BaseMdoDeletionServiceImpl(new WebService[] {_webService} );
    }

    /**
     * Delete several WebService instances.
     * @param _serviceDOs WebServices that should be removed.
     * @return deletion service
     */
    public static IMMService deleteWebServices(WebService[] _serviceDOs) {
        return new BaseMdoDeletionServiceImpl(_serviceDOs);
    }
    
    /**
     * Rename a Web Service.
     * @return refactoring service
     */
    public static IMMService renameWebService(WebService _webService, String _newName) {
        // Hands the web service and new name to the generic metamodel object refactoring service,
        // as deletion does with the generic deletion service.
        return new BaseMdoRefactoringServiceImpl(_webService, _newName);
    }

    /**
     * Returns false when the web service already holds a runtime variant of that name, so each
     * variant name can be used once per web service.
     */
    public static boolean canCreateRtVariant(CommonWebService _webService, String _rtVariantName) {
    	return !_webService.hasRtVariant(_rtVariantName);
    }

    public static RtVariant createRtVariant(WebService _webService, String _rtVariantName, DtVariant _dtVariant, int _bindingType) {
        // Wraps the plain web service and design time variant as common entities so the common
        // overload below does all the work.
        CommonRtVariant rtVariant = createRtVariant(MMCommonEntityFactory.createCommonWebService(_webService), _rtVariantName, 
                MMCommonEntityFactory.createCommonDtVariant(_dtVariant), _bindingType);
        // The cast assumes the variant created through the wrapper is an MMCommonRtVariantProxy;
        // the underlying RtVariant is then returned.
        return ((MMCommonRtVariantProxy)rtVariant).getRtVariant();
    }
    
    public static CommonRtVariant createRtVariant(CommonWebService _webService, String _rtVariantName, CommonDtVariant _dtVariant, int _bindingType) {
    	
        // This check runs outside the try block, so its exception reaches the caller as is, unlike
        // failures during creation.
        if (!canCreateRtVariant(_webService, _rtVariantName))
            throw new MMServiceException(WebServiceServiceFactory.class, "createRtVariant", "rtVariant already exists");
        
        try {
        	CommonRtVariant rtVariant = _webService.createRtVariant(_rtVariantName);
            rtVariant.setDtVariant(_dtVariant);
            
            // One service endpoint interface feature set is created, named after the web service.
            rtVariant.createServiceEndpointInterfaceFeatureSet(_webService.getName());

            // Each function of the web service gets its own operation feature set whose operation
            // name equals the function name; with no functions, none are created.
            String[] functions = _webService.getFunctionNames();
            for (int i=0; i<functions.length; i++) {
            	rtVariant.createOperationFeatureSet(functions[i]).setOperationName(functions[i]);
            }
            
            CommonWebServiceRtVariantServices.setBindingType(rtVariant, _bindingType);  
            
            // A null or "No" transport guarantee level selects HTTP; any other level value selects
            // HTTPS.
            String guaranteeLevel = VariantServices.getValueOf(_dtVariant, "http://www.sap.com/webas/630/soap/features/transportguarantee" , "Level");
            if (guaranteeLevel == null || guaranteeLevel.equals("No")) {
            	CommonWebServiceRtVariantServices.setTransportProtocol(rtVariant, CommonWebServiceRtVariantServices.TRANSPORT_PROTOCOL_HTTP, false);
            } else {
            	CommonWebServiceRtVariantServices.setTransportProtocol(rtVariant, CommonWebServiceRtVariantServices.TRANSPORT_PROTOCOL_HTTPS, false);
            }
            
            String authenticationLevel = VariantServices.getValueOf(_dtVariant, "http://www.sap.com/webas/630/soap/features/authentication" , "AuthenticationLevel");
            // Three cases: null or "None" gives the no-authentication template, "Strong" the
            // strong message template, and any other value, for example "Basic", the default
            // template.
            if (authenticationLevel == null || authenticationLevel.equals("None")) {
            	CommonWebServiceRtVariantServices.setAuthenticationTemplate(rtVariant, CommonWebServiceRtVariantServices.AUTHENTICATION_TEMPLATE_NO);
            } else if (authenticationLevel.equals("Strong")){
            	CommonWebServiceRtVariantServices.setAuthenticationTemplate(rtVariant, CommonWebServiceRtVariantServices.AUTHENTICATION_TEMPLATE_STRONG_MESSAGE);
            } else {
            	CommonWebServiceRtVariantServices.setAuthenticationTemplate(rtVariant, CommonWebServiceRtVariantServices.AUTHENTICATION_TEMPLATE_DEFAULT);
            }
            
        	// Authorization is enabled whenever the design time variant yields any value for the
        	// authorization feature when looked up with no property name.
        	if (VariantServices.getValueOf(_dtVariant, "http://www.sap.com/webas/630/soap/features/authorization" , null) != null) {
        		CommonWebServiceRtVariantServices.setAuthorizationEnabled(rtVariant, true);
        	} else {
        		CommonWebServiceRtVariantServices.setAuthorizationEnabled(rtVariant, false);
        	}
            
            SOAPApplicationDt soapApDt = ServiceServiceFactory.getSOAPApplicationDt(_webService);
            // The access URL name comes from the SOAP application design time object for this web
            // service, built from the web service name and the runtime variant name.
            String path = soapApDt.getAccessUrlName(_webService.getName(), _rtVariantName);
        	CommonWebServiceRtVariantServices.setPath(rtVariant, path);
            
        	// Port and binding names derive from the variant name: a variant named "Secure" gets
        	// "SecurePort" and "SecureBinding".
        	CommonWebServiceRtVariantServices.setPortName(rtVariant, rtVariant.getName() + "Port");
            CommonWebServiceRtVariantServices.setBindingName(rtVariant, rtVariant.getName() + "Binding");
                        
            // binding type 13 additionally needs the attachment features
            if (_bindingType == CommonWebServiceRtVariantServices.TRANSPORT_BINDING_HTTP_MIME){            	
            	CommonWebServiceRtVariantServices.initAttachmentsFeatures(rtVariant);            		
            }

            return rtVariant;
            
        } catch (Exception e) {
        	// Any exception inside the block, including an MMServiceException from a helper, is
        	// rewrapped here with a generic message and the original as cause.
        	throw new MMServiceException(WebServiceServiceFactory.class, "createRtVariant", "could not create DO", e);
        }
    }
}
