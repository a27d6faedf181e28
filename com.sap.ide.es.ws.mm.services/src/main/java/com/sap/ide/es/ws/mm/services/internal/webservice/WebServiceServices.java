/*
 * Reads and writes three web service settings, the servlet session timeout, the context root and
 * the per-operation SOAP action, each of which can live either in an older operation feature set
 * or in its current place on the web service. Each getter first reads the old location through
 * getValueOf and falls back to the current one only when that yields null or an empty string. Each
 * setter returns early when the value already matches. Otherwise it runs its convert method, which
 * moves the old value to the current place and deletes the old feature set, and then writes the
 * new value. The canSet checks accept every input.
 */
package com.sap.ide.es.ws.mm.services.internal.webservice;

import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.libs.variant.SoapActionsFeatureSet;
import com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant.WebServiceRtVariantServices;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.mmservices.core.MMServiceException;

public class WebServiceServices {
    
    /**
     * Definition of a servlet session timeout properties
     */
    public static final String SERVLET_SESSION_TIMEOUT_OPERATION_FEATURESET_NAME = "SERVLET_SESSION_TIMEOUT_OPERATION_FEATURESET_NAME";
    /**
     * Feature and property names that, together with the feature set name above, form one lookup
     * path in getValueOf for the old timeout value.
     */
    public static final String SERVLET_SESSION_TIMEOUT_FEATURE_NAME = "SERVLET_SESSION_TIMEOUT_FEATURE_NAME";
    public static final String SERVLET_SESSION_TIMEOUT_PROPERTY_NAME = "SERVLET_SESSION_TIMEOUT_PROPERTY_NAME";
    
    /**
     * Definition of a context root properties
     */
    public static final String CONTEXT_ROOT_OPERATION_FEATURESET_NAME = "CONTEXT_ROOT_OPERATION_FEATURESET_NAME";
    /**
     * Same three-part lookup path, here for the old context root value.
     */
    public static final String CONTEXT_ROOT_FEATURE_NAME = "CONTEXT_ROOT_FEATURE_NAME";
    public static final String CONTEXT_ROOT_PROPERTY_NAME = "CONTEXT_ROOT_PROPERTY_NAME";
    
    /**
     * Definition of soap action properties
     * deprecated
     */
    private static final String SOAP_ACTION_OPERATION_FEATURESET_NAME_DEPRECATED = "SOAP_ACTION_OPERATION_FEATURESET_NAME";

    /**
     * Current SOAP actions live in a feature set of this name, one feature per operation name
     * holding a property named SOAP_ACTION_PROPERTY_NAME; the old operation feature set uses the
     * same property name.
     */
    public static final String SOAP_ACTIONS_FEATURESET_NAME = "SOAP_ACTIONS_FEATURESET_NAME";
    public static final String SOAP_ACTION_PROPERTY_NAME = "SOAP_ACTION_PROPERTY_NAME";

    /**
     * Always true, so setServletSessionTimeout never throws its precondition exception.
     */
    public static boolean canSetServletSessionTimeout(WebService _webService,
			String _servletSessionTimeoutValue) {
    	return true;
	}
    
    public static void setServletSessionTimeout(WebService _webService, String _timeoutValue) {
    	try {
        	// The current timeout is never null, so equals is safe; a null argument never matches
        	// and goes on to the parse below.
        	if (getServletSessionTimeout(_webService).equals(_timeoutValue))
        		return;
        	
        	if (!canSetServletSessionTimeout(_webService, _timeoutValue))
        		throw new MMServiceException(WebServiceRtVariantServices.class, "setServletSessionTimeout", "Precondition check failed");
        
    		// this call will do nothing if no deprecated feature set is found
    		convertDeprecatedSessionTimeout(_webService);
    		
    		// A value that is not a decimal long, such as "30s" or null, makes Long.parseLong
    		// throw NumberFormatException, which is not caught here; by then the old feature set
    		// has already been converted and deleted.
    		_webService.setServletTimeout(Long.parseLong(_timeoutValue));
    	} catch (DeleteException e) {
        	throw new MMServiceException(WebServiceServices.class, "setServletSessionTimeout", "could not set session timeout", e);
    	}
    }
    
    public static String getServletSessionTimeout(WebService _webService) {
    	// deprecated deployment data feature set contains value
    	String timeout = getServletSessionTimeoutDepecated(_webService);
    	
    	// deployment data feature set doesn't contain value, take it from the web service
    	if (timeout == null || timeout.length() == 0) {
    		// Example: with no old feature set, getValueOf returns "", and a web service timeout
    		// of 30 gives "30".
    		timeout = Long.toString(_webService.getServletTimeout());
    	}
    	
    	return timeout;
    }

    public static boolean canSetContextRoot(WebService _webService, String _contextRootValue) {
    	return true;
    }
    
    public static void setContextRoot(WebService _webService, String _contextRootValue) {
    	try {
        	// getContextRoot never returns null, so equals is safe; a null argument never matches
        	// and is written through.
        	if (getContextRoot(_webService).equals(_contextRootValue))
        		return;
        	
        	if (!canSetContextRoot(_webService, _contextRootValue))
        		throw new MMServiceException(WebServiceRtVariantServices.class, "setContextRoot", "Precondition check failed");
        
    		// this call will do nothing if no deprecated feature set is found
    		convertDeprecatedContextRoot(_webService);
    		
    		// The conversion must run first: getContextRoot reads the old feature set before the
    		// web service, so leaving it in place would hide the value written here.
    		_webService.setContextRoot(_contextRootValue);
    	} catch (DeleteException e) {
        	throw new MMServiceException(WebServiceServices.class, "setContextRoot", "could not set context root", e);
    	}
    }
    
    public static String getContextRoot(WebService _webService) {
    	// deprecated deployment data feature set contains value
    	String contextRoot = getContextRootDeprecated(_webService);
    	
    	// deployment data feature set doesn't contain value, take it from the web service
    	if (contextRoot == null || contextRoot.length() == 0) {
    		contextRoot = _webService.getContextRoot();
    	}
    	
    	// Null becomes "", so callers can always compare the result.
    	return contextRoot == null ? "" : contextRoot;
    }
    
    public static boolean canSetSoapAction(WebService _webService, String _operationName, String _soapAction) {
    	return true;
    }
    
    public static String getSoapAction(WebService _webService, String _operationName) {
    	// deprecated deployment data feature set contains value
    	String soapAction = getSoapActionDeprecated(_webService, _operationName);
    	
    	// deployment data feature set doesn't contain value, take it from the soap actions feature set
    	if ((soapAction == null || soapAction.length() == 0) && _webService.getSoapActionsFeaturesetCount() > 0) {
    		// Only the first SOAP actions feature set is read, and the feature is looked up by
    		// operation name.
    		Feature soapFeature = _webService.getSoapActionsFeatureSet()[0].getFeature(_operationName);
    		if (soapFeature != null) {
				Property soapProperty = soapFeature.getProperty(SOAP_ACTION_PROPERTY_NAME);
				soapAction = soapProperty.getValue();
    		}
    	}
    	
    	// When neither place holds a value, the "" from getValueOf is returned; null comes back
    	// only if a stored property value is null.
    	return soapAction;
    }
    
    public static void setSoapAction(WebService _webService, String _operationName, String _soapActionValue) {
    	try {
        	// getSoapAction can return null here.
        	String currentSoapAction = getSoapAction(_webService, _operationName);
        	// Null-aware comparison: both being null counts as equal, so the early return also
        	// covers null.
        	if (currentSoapAction == null ? _soapActionValue == null : currentSoapAction.equals(_soapActionValue))
        		return;
        	
        	if (!canSetSoapAction(_webService, _operationName, _soapActionValue))
        		throw new MMServiceException(WebServiceRtVariantServices.class, "setSoapAction", "Precondition check failed");

        	// this call will do nothing if no deprecated feature set is found
    		convertDeprecatedSoapData(_webService);
        	
    		// After conversion the value goes into the first SOAP actions feature set, creating
    		// the feature and property on demand; if no such set exists, nothing is written.
    		if (_webService.getSoapActionsFeaturesetCount() > 0) {
    			SoapActionsFeatureSet soapFSet = _webService.getSoapActionsFeatureSet()[0];
    			Feature soapFeature = soapFSet.getFeature(_operationName);
    			if (soapFeature == null) {
    				soapFeature = soapFSet.createFeature(_operationName);
    			}
    			
    			Property soapProperty = soapFeature.getProperty(SOAP_ACTION_PROPERTY_NAME);
    			if (soapProperty == null) {
					soapProperty = soapFeature.createProperty(SOAP_ACTION_PROPERTY_NAME);
    			}
    			
    			soapProperty.setValue(_soapActionValue);
    		}
    	} catch (CreateException e) {
    		throw new MMServiceException(WebServiceServices.class, "setSoapAction", "could not set Soap actions data", e);
    	} catch (DeleteException e) {
    		throw new MMServiceException(WebServiceServices.class, "setSoapAction", "could not set Soap actions data", e);
		}
    }
    
    
    /**
     * Walks feature set, feature and property by name and returns "" when any step is missing, so
     * callers treat "" and null alike as absent.
     */
    private static String getValueOf(WebService _webService, String _operationFeatureSetName, String _featureName, String _propertyName) {
    	String value = ""; 
		OperationFeatureSet operationFSet = _webService.getOperationFeatureSet(_operationFeatureSetName);
		if (operationFSet != null) { 
			Feature feature = operationFSet.getFeature(_featureName);
			if (feature != null) {
				Property property = feature.getProperty(_propertyName);
				if (property != null) {
					value = property.getValue();
				}
			}
		}
		
		return value;
    }
    
    private static String getSoapActionDeprecated(WebService _webService, String _operationName) {
    	return getValueOf(_webService, SOAP_ACTION_OPERATION_FEATURESET_NAME_DEPRECATED, _operationName, SOAP_ACTION_PROPERTY_NAME);
    }

    private static void convertDeprecatedSoapData(WebService _webService) throws CreateException, DeleteException {
        OperationFeatureSet deprecatedSoapFeatureSet = _webService.getOperationFeatureSet(SOAP_ACTION_OPERATION_FEATURESET_NAME_DEPRECATED);
        if (deprecatedSoapFeatureSet != null) {
			// Each old feature is copied to a feature of the same name with its value in a new
			// property; the reads must come before the delete below, since getSoapActionDeprecated
			// reads from the old set.
			SoapActionsFeatureSet newSoapActionsFeatureSet = _webService.createSoapActionsFeatureset(SOAP_ACTIONS_FEATURESET_NAME);
			
			// move old operation data into new feature set
			for (Feature f : deprecatedSoapFeatureSet.getFeatures()) {
				Feature newSoapFeature = newSoapActionsFeatureSet.createFeature(f.getName());
				String value = getSoapActionDeprecated(_webService, f.getName());
				Property newSoapProperty = newSoapFeature.createProperty(SOAP_ACTION_PROPERTY_NAME);
				newSoapProperty.setValue(value);
			}
			
			// now remove the deprecated feature set
			deprecatedSoapFeatureSet.delete();
        }
    }

    private static String getContextRootDeprecated(WebService _webService) {
       	return getValueOf(_webService, CONTEXT_ROOT_OPERATION_FEATURESET_NAME, CONTEXT_ROOT_FEATURE_NAME, CONTEXT_ROOT_PROPERTY_NAME);
    }
    
    private static void convertDeprecatedContextRoot(WebService _webService) throws DeleteException {
        OperationFeatureSet deprecatedContextFSet = _webService.getOperationFeatureSet(CONTEXT_ROOT_OPERATION_FEATURESET_NAME);
        if (deprecatedContextFSet != null) {
        	// The old value is copied even when it is "", for example when the old set lacks the
        	// context root property, so the context root is then set to "".
        	String value = getContextRootDeprecated(_webService);

        	// set new value
        	_webService.setContextRoot(value);
        	
        	// now remove the deprecated feature set
        	deprecatedContextFSet.delete();
        }
    }
    
    private static String getServletSessionTimeoutDepecated(WebService _webService) {
    	return getValueOf(_webService, SERVLET_SESSION_TIMEOUT_OPERATION_FEATURESET_NAME, SERVLET_SESSION_TIMEOUT_FEATURE_NAME, SERVLET_SESSION_TIMEOUT_PROPERTY_NAME);
    }

    private static void convertDeprecatedSessionTimeout(WebService _webService) throws DeleteException {
        OperationFeatureSet timeoutFeatureSet = _webService.getOperationFeatureSet(SERVLET_SESSION_TIMEOUT_OPERATION_FEATURESET_NAME);
        if (timeoutFeatureSet != null) {
        	
        	String deprecatedValue = getServletSessionTimeoutDepecated(_webService);
        	// An empty old value leaves the timeout unchanged, but the old set is still deleted
        	// below.
        	if (deprecatedValue != null && deprecatedValue.length() > 0) {
        		
        		// now set new value
                long timeout;
        		try {
                    timeout = Long.parseLong(deprecatedValue);
            	} catch (NumberFormatException e) {
            		// A value that does not parse, such as "abc", is stored as 1, while "30" is
            		// stored as 30.
            		timeout = 1L;
            	}
        		
    			_webService.setServletTimeout(timeout);
        	}

        	// now remove the deprecated feature set
			timeoutFeatureSet.delete();
        }
    }
}
