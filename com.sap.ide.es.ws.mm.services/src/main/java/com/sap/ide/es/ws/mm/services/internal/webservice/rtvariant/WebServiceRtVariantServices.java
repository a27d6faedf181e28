/*
 * Exposes runtime-variant queries and updates on metamodel types by delegating each call to
 * CommonWebServiceRtVariantServices. Every method wraps its RtVariant, WebService, DtVariant or
 * Variant argument through MMCommonEntityFactory, passes it on together with the remaining
 * arguments, and returns the delegate's result. Getters and canSet checks only forward a query.
 * Setters forward a change, and the two-argument setters always ask the delegate to consider side
 * effects. Two methods convert common results back into metamodel objects by casting, so they
 * depend on the common layer handing back objects built over the metamodel.
 */
package com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant;

import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Variant;
import com.sap.ide.es.ws.mm.services.external.services.CommonOperationFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonWebService;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonEntityFactory;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonOperationFeatureSetProxy;

public class WebServiceRtVariantServices {

    public static Service getServiceOfRtVariant(RtVariant rtVariant) {
        // The common web service found for the wrapped variant is cast back to Service; this works
        // only if its getService returns a metamodel Service, otherwise a ClassCastException is
        // thrown.
        CommonWebService commonWs = CommonWebServiceRtVariantServices.getServiceOfRtVariant(MMCommonEntityFactory.createCommonRtVariant(rtVariant));
        return (Service)commonWs.getService();
    }
    
    public static boolean canSetTransportProtocol(RtVariant variant, int id) {
        // Only asks the delegate whether the protocol id could be set; the variant is not changed.
        return CommonWebServiceRtVariantServices.canSetTransportProtocol(MMCommonEntityFactory.createCommonRtVariant(variant), id);
    }
    
    public static boolean setTransportProtocol(RtVariant variant, int id) {
    	// Shorthand for the three-argument overload with considerSideEffect set to true.
    	return CommonWebServiceRtVariantServices.setTransportProtocol(MMCommonEntityFactory.createCommonRtVariant(variant), id, true);
    }
    
    public static boolean setTransportProtocol(RtVariant variant, int id, boolean considerSideEffect) {
    	// The boolean result and the effect of considerSideEffect come entirely from the delegate.
    	return CommonWebServiceRtVariantServices.setTransportProtocol(MMCommonEntityFactory.createCommonRtVariant(variant), id, considerSideEffect);
    }
    
    public static int getTransportProtocol(RtVariant variant) {
        return CommonWebServiceRtVariantServices.getTransportProtocol(MMCommonEntityFactory.createCommonRtVariant(variant));
    }
    
    public static boolean canSetAuthenticationTemplate(RtVariant variant, int id) {
        // A query like canSetTransportProtocol, but for the authentication template id.
        return CommonWebServiceRtVariantServices.canSetAuthenticationTemplate(MMCommonEntityFactory.createCommonRtVariant(variant), id);
    }
    
    public static boolean setAuthenticationTemplate(RtVariant variant, int id) {
    	// Same as calling the three-argument overload with considerSideEffect true.
    	return CommonWebServiceRtVariantServices.setAuthenticationTemplate(MMCommonEntityFactory.createCommonRtVariant(variant), id, true);
    }
    
    public static boolean setAuthenticationTemplate(RtVariant variant, int id, boolean considerSideEffect) {
    	return CommonWebServiceRtVariantServices.setAuthenticationTemplate(MMCommonEntityFactory.createCommonRtVariant(variant), id, considerSideEffect);
    }
    
    public static int getAuthenticationTemplate(RtVariant variant) {
        return CommonWebServiceRtVariantServices.getAuthenticationTemplate(MMCommonEntityFactory.createCommonRtVariant(variant));
    }

    public static boolean canSetAuthorization(RtVariant variant, boolean on) {
        // The on flag is the target state being checked, so the result may differ for switching on
        // and switching off.
        return CommonWebServiceRtVariantServices.canSetAuthorization(MMCommonEntityFactory.createCommonRtVariant(variant), on);
    }
    
    public static boolean setAuthorizationEnabled(RtVariant variant, boolean on) {
    	// Unlike the transport and authentication setters, there is no considerSideEffect variant
    	// here; the delegate decides how side effects are handled.
    	return CommonWebServiceRtVariantServices.setAuthorizationEnabled(MMCommonEntityFactory.createCommonRtVariant(variant), on);
    }

    public static boolean getAuthorizationEnabled(RtVariant variant) {
        return CommonWebServiceRtVariantServices.getAuthorizationEnabled(MMCommonEntityFactory.createCommonRtVariant(variant));
    }
    
    public static boolean canSetOperationRole(RtVariant variant, String roleName, String operationName, boolean selected) {
        // Checks one role and operation pair, with selected giving the requested state for that
        // pair.
        return CommonWebServiceRtVariantServices.canSetOperationRole(MMCommonEntityFactory.createCommonRtVariant(variant), roleName, operationName, selected);        
    }

    /**
     * Used to enable or disable the specified operation role
     * @param variant The variant to use
     * @param roleName The name of the role
     * @param operationName The operationName to be enabled or disabled
     * @param on Whether the role is to be enabled
     */
    public static void setOperationRoleEnabled(RtVariant variant, String roleName, String operationName, boolean on) {
        // Returns nothing, so callers that need to know whether the change is allowed must ask
        // canSetOperationRole first.
        CommonWebServiceRtVariantServices.setOperationRoleEnabled(MMCommonEntityFactory.createCommonRtVariant(variant), roleName, operationName, on);        
    }

    public static boolean getOperationRoleEnabled(RtVariant variant, String roleName, String operationName) {
        return CommonWebServiceRtVariantServices.getOperationRoleEnabled(MMCommonEntityFactory.createCommonRtVariant(variant), roleName, operationName);
    }
    
    /**
     * Binding type is handled as an int id; getTextForBindingTypeId and getBindingTypeIdForText
     * convert between the id and its text.
     */
    public static int getBindingType(RtVariant variant) {
        return CommonWebServiceRtVariantServices.getBindingType(MMCommonEntityFactory.createCommonRtVariant(variant));
    }
    
    public static boolean canSetBindingType(RtVariant variant, int bindingType) {
        return CommonWebServiceRtVariantServices.canSetBindingType(MMCommonEntityFactory.createCommonRtVariant(variant), bindingType);
    }
    
    public static void setBindingType(RtVariant variant, int id) {
        // Returns nothing; canSetBindingType is the matching check for whether this id may be set.
        CommonWebServiceRtVariantServices.setBindingType(MMCommonEntityFactory.createCommonRtVariant(variant), id);
    }
    
    public static String getBindingName(RtVariant variant) {
        // The binding, path, port and server URL members below follow one getter, canSet check and
        // void setter pattern, each forwarding the string unchanged.
        return CommonWebServiceRtVariantServices.getBindingName(MMCommonEntityFactory.createCommonRtVariant(variant));
    }
    
    public static boolean canSetBindingName(RtVariant variant, String bindingName) {
        return CommonWebServiceRtVariantServices.canSetBindingName(MMCommonEntityFactory.createCommonRtVariant(variant), bindingName);
    }
    
    public static void setBindingName(RtVariant variant, String bindingName) {
        CommonWebServiceRtVariantServices.setBindingName(MMCommonEntityFactory.createCommonRtVariant(variant), bindingName);
    }
    
    public static String getPath(RtVariant variant){
        return CommonWebServiceRtVariantServices.getPath(MMCommonEntityFactory.createCommonRtVariant(variant));
    }

    public static boolean canSetPath(RtVariant variant, String path) {
        return CommonWebServiceRtVariantServices.canSetPath(MMCommonEntityFactory.createCommonRtVariant(variant), path);
    }

    public static void setPath(RtVariant variant, String path) {
        CommonWebServiceRtVariantServices.setPath(MMCommonEntityFactory.createCommonRtVariant(variant), path);
    }
    
    public static String getPortName(RtVariant variant){
        return CommonWebServiceRtVariantServices.getPortName(MMCommonEntityFactory.createCommonRtVariant(variant));
    }

    public static boolean canSetPortName(RtVariant variant, String portName) {
        return CommonWebServiceRtVariantServices.canSetPortName(MMCommonEntityFactory.createCommonRtVariant(variant), portName);
    }

    public static void setPortName(RtVariant variant, String portName) {
        CommonWebServiceRtVariantServices.setPortName(MMCommonEntityFactory.createCommonRtVariant(variant), portName);
    }
    
    public static String getServerUrl(RtVariant variant){
        return CommonWebServiceRtVariantServices.getServerUrl(MMCommonEntityFactory.createCommonRtVariant(variant));
    }

    public static boolean canSetServerUrl(RtVariant variant, String serverUrl) {
        return CommonWebServiceRtVariantServices.canSetServerUrl(MMCommonEntityFactory.createCommonRtVariant(variant), serverUrl);
    }

    public static void setServerUrl(RtVariant variant, String serverUrl) {
        CommonWebServiceRtVariantServices.setServerUrl(MMCommonEntityFactory.createCommonRtVariant(variant), serverUrl);
    }
    
    public static int[] getAvailableBindingTypeIDs(WebService webService, DtVariant dtVariant) {
        // Unlike the methods above, this works from a web service and design-time variant rather
        // than an existing runtime variant, so it can be used before any runtime variant exists.
        return CommonWebServiceRtVariantServices.getAvailableBindingTypeIDs(MMCommonEntityFactory.createCommonWebService(webService),MMCommonEntityFactory.createCommonDtVariant(dtVariant));
    }

    public static int getDefaultBindingTypeId(WebService webService, DtVariant dtVariant) {
        // Derives the default id from the same web service and design-time variant pair that the
        // available ids above are computed from.
        return CommonWebServiceRtVariantServices.getDefaultBindingTypeId(MMCommonEntityFactory.createCommonWebService(webService),MMCommonEntityFactory.createCommonDtVariant(dtVariant));
    }
    
    public static int[] getAvailableBindingTypeIDs(Service service, DtVariant dtVariant) {
        // The Service is passed without wrapping, because the common method takes the metamodel
        // Service type directly here.
        return CommonWebServiceRtVariantServices.getAvailableBindingTypeIDs(service, MMCommonEntityFactory.createCommonDtVariant(dtVariant));
    }
    
    public static int getBindingTypeIdForText(String text) {
        // Pure lookup through the delegate with no variant involved; the reverse mapping is
        // getTextForBindingTypeId below.
        return CommonWebServiceRtVariantServices.getBindingTypeIdForText(text);
    }
    
    public static String getTextForBindingTypeId(int id) {
        return CommonWebServiceRtVariantServices.getTextForBindingTypeId(id);
    }
    
    /**
     * Unwraps the metamodel operation feature set from the common proxy.
     */
    public static OperationFeatureSet getOperationFeatureSet(Variant variant, String operationName) {
        // Takes the general Variant type, so it is wrapped with createCommonVariant rather than
        // createCommonRtVariant.
        CommonOperationFeatureSet commonOpFeatSet = CommonWebServiceRtVariantServices.getOperationFeatureSet(MMCommonEntityFactory.createCommonVariant(variant), operationName);
        // The cast assumes the common layer returned an MMCommonOperationFeatureSetProxy; any
        // other implementation throws ClassCastException.
        return ((MMCommonOperationFeatureSetProxy)commonOpFeatSet).getOperationFeatureSet();
    }
}
