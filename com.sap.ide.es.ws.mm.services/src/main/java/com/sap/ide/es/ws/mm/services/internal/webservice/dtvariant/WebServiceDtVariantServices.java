/*
 * Reads web service design-time settings from a DtVariant by looking up features by fixed
 * namespace URIs and, for some of them, one named property. Service-endpoint-interface features
 * are read from the variant's single interface feature set. Operation features are read from the
 * feature set found for a given operation name. A feature's presence counts as "enabled", and a
 * missing feature or property falls back to a fixed default value.
 */
package com.sap.ide.es.ws.mm.services.internal.webservice.dtvariant;

import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.OperationFeatureSet;
import com.sap.ide.es.ws.mm.libs.variant.Property;
import com.sap.ide.es.ws.mm.libs.variant.ServiceEndpointInterfaceFeatureSet;

public class WebServiceDtVariantServices {

    /**
     * Enabled means only that the session feature is present; none of its properties are read.
     */
    public static boolean getSessionEnabled(DtVariant variant) {
        ServiceEndpointInterfaceFeatureSet fset = variant.getServiceEndpointInterfaceFeatureSet();
        return fset.getFeature("http://www.sap.com/webas/630/soap/features/session/") != null;
    }

    public static String getAuthentication(DtVariant variant) {
        // Stays "None" unless the authentication feature exists and carries an AuthenticationLevel
        // property, in which case that property's raw value is returned unchanged.
        String authentication = "None";
        ServiceEndpointInterfaceFeatureSet fset = variant.getServiceEndpointInterfaceFeatureSet();
        Feature f = fset.getFeature("http://www.sap.com/webas/630/soap/features/authentication");
        if (f != null) {
            Property p = f.getProperty("AuthenticationLevel");
            if (p != null) {
                authentication = p.getValue();
            }
        }
        return authentication;
    }

    /**
     * Like the session check, this tests only whether the authorization feature is present.
     */
    public static boolean getAuthorizationEnabled(DtVariant variant) {
        ServiceEndpointInterfaceFeatureSet fset = variant.getServiceEndpointInterfaceFeatureSet();
        return fset.getFeature("http://www.sap.com/webas/630/soap/features/authorization") != null;
    }

    public static String getTransportGuaranantee(DtVariant variant) {
        // Returned as is when the transport guarantee feature or its Level property is missing;
        // otherwise the Level value replaces it unchecked.
        String result = "DT_VARIANT_TRANSPORT_GUARANTEE_NO";
        ServiceEndpointInterfaceFeatureSet fset = variant.getServiceEndpointInterfaceFeatureSet();
        Feature f = fset.getFeature("http://www.sap.com/webas/630/soap/features/transportguarantee");
        if (f != null) {
            Property p = f.getProperty("Level");
            if (p != null) {
                result = p.getValue();
            }
        }
        return result;
    }

    public static boolean getMessageIdEnabled(DtVariant variant) {
        ServiceEndpointInterfaceFeatureSet fset = variant.getServiceEndpointInterfaceFeatureSet();
        // This feature URI uses the 640 namespace, unlike the 630 URIs above, so both must match
        // exactly for the lookup to succeed.
        return fset.getFeature("http://www.sap.com/webas/640/soap/features/messageId") != null;
    }

    /**
     * If ReliableMessaging property of the reliable messaging feature exists
     * returns its value. If not returns false.
     * 
     * @param variant
     * @param operationName
     * @return
     */
    public static boolean getReliableMessageExchangeEnabled(DtVariant variant,
            String operationName) {
        boolean enabled = false;
        // A variant with no feature set for this operation name yields null here, and the method
        // then returns false.
        OperationFeatureSet fset = variant.getOperationFeatureSet(operationName);
        if (fset != null) {
            Feature f = fset.getFeature("http://www.sap.com/710/soap/features/reliableMessaging/");
            if (f != null) {
                Property p = f.getProperty("ReliableMessaging");
                if (p != null) {
                    // The value is compared exactly and case-sensitively, so "true" gives true
                    // while "TRUE" or "yes" give false; the result is not the raw property value.
                    enabled = p.getValue().equals("true");
                }
            }
        }
        return enabled;
    }

    /**
     * If MessageExchangePattern property of the message exchange feature exit
     * returns its value. If not returns the default value RequestResponse.
     * 
     * @param variant
     * @param operationName
     * @return
     */
    public static String getMessageExchangePattern(DtVariant variant,
            String operationName) {
        String pattern = "RequestResponse";
        // The helper returns false for a missing operation feature set, so the set fetched again
        // below is non-null whenever this branch runs.
        if (getMessageExchangePatternEnabled(variant, operationName)) {
            OperationFeatureSet fset = variant.getOperationFeatureSet(operationName);
            Feature f = fset.getFeature("http://www.sap.com/710/soap/features/messageExchange");
            if (f != null) {
                Property p = f.getProperty("MessageExchangePattern");
                if (p != null) {
                    // Any stored value replaces the RequestResponse default, even if it is not one
                    // of the known pattern names.
                    pattern = p.getValue();
                }
            }
        }
        return pattern;
    }

    /**
     * True only when the operation has a feature set containing the message exchange feature; the
     * MessageExchangePattern property is not consulted.
     */
    public static boolean getMessageExchangePatternEnabled(DtVariant variant, String operationName) {
        boolean enabled = false;
        OperationFeatureSet fset = variant.getOperationFeatureSet(operationName);
        if (fset != null) {
            enabled = fset.getFeature("http://www.sap.com/710/soap/features/messageExchange") != null;
        }
        return enabled;
    }

    /**
     * If CommitProperty of the commit feature exit returns its value. If not
     * returns false.
     * 
     * @param variant
     * @param operationName
     * @return
     */
    public static boolean getCommitFeatureEnabled(DtVariant variant, String operationName) {
        OperationFeatureSet fset = variant.getOperationFeatureSet(operationName);
        boolean enabled = false;
        if (fset != null) {
            // The commit feature lives under the NW05 namespace with a trailing slash, and the
            // property read below is enableCommit.
            Feature f = fset.getFeature("http://www.sap.com/NW05/soap/features/commit/");
            if (f != null) {
                Property commitProperty = f.getProperty("enableCommit");
                if (commitProperty != null) {
                    // For example, enableCommit="true" gives true, while "false" or "True" give
                    // false.
                    enabled = commitProperty.getValue().equals("true");
                }
            }
        }
        return enabled;
    }

}
