// Stand-in for the application server web-service security admin: which authentication settings fit a design-time variant.
package com.sap.engine.services.wssec.admin.ide;

import com.sap.engine.services.webservices.espbase.configuration.PropertyType;

/**
 * Authentication settings of a runtime configuration, checked against the design-time transport
 * guarantee level ("None"/"No" or "Both") and authentication level ("None", "Basic", "Strong").
 * Templates: 0 no authentication, 1 default (any method), 2 strong (signed document).
 */
public class WSSIDEUIMetadataManager {

    static final String AUTHENTICATION_NAMESPACE = "http://www.sap.com/webas/630/soap/features/authentication/";

    private static final String[] AUTHENTICATION_METHODS = {"None", "SSO2Auth", "SAMLAuth", "UndefinedAuth"};

    private static final String[] AUTHENTICATION_TEMPLATES = {"NoAuthentication", "AnyAuthentication", "DocumentAuthentication",
        "DocumentAuthenticationStrong", "HTTPAuthentication", "HTTPAuthenticationStrong"};

    private static final String[] LEVELS = {"None", "Basic", "Strong"};

    private final boolean transportGuarantee;

    private final int authenticationLevel;

    public WSSIDEUIMetadataManager(String transportGuaranteeLevel, String authenticationLevel) {
        this.transportGuarantee = "Both".equals(transportGuaranteeLevel);
        int level = 0;
        for (int i = 0; i < LEVELS.length; i++) {
            if (LEVELS[i].equals(authenticationLevel)) {
                level = i;
            }
        }
        this.authenticationLevel = level;
    }

    /** Property value of authentication method 0 none, 1 logon ticket, 2 SAML, 3 set later by the administrator. */
    public static String getAuthenticationMethodPropertyValue(int method) {
        return AUTHENTICATION_METHODS[method];
    }

    /** Feature value of template 0 none, 1 any, 2 document, 3 document strong, 4 HTTP, 5 HTTP strong. */
    public static String getAuthenticationTemplateFeatureValue(int template) {
        return AUTHENTICATION_TEMPLATES[template];
    }

    /** A template is enabled if it authenticates at least as strongly as the design time asks for. */
    public boolean isAuthTemplateEnabled(int template) {
        return template >= authenticationLevel;
    }

    public CheckResult checkConfiguration(boolean httpsEnabled, int template) {
        CheckResult result = new CheckResult();
        if (transportGuarantee && !httpsEnabled) {
            result.addError("The design time requires a transport guarantee: use HTTPS");
        }
        if (!isAuthTemplateEnabled(template)) {
            result.addError("The design time requires authentication level " + LEVELS[authenticationLevel] + ": the template is too weak");
        }
        return result;
    }

    /** Properties of a provider binding for template 0 none, 1 default, 2 strong. */
    public PropertyType[] getAuthTemplatePropertyValues(int template, boolean httpsEnabled) {
        String value;
        if (template == 0) {
            value = AUTHENTICATION_TEMPLATES[0];
        } else if (template == 2) {
            value = AUTHENTICATION_TEMPLATES[3];
        } else {
            value = httpsEnabled ? AUTHENTICATION_TEMPLATES[5] : AUTHENTICATION_TEMPLATES[1];
        }
        return new PropertyType[] {property("AuthenticationLevel", LEVELS[authenticationLevel]), property("AuthenticationTemplate", value)};
    }

    /** Properties of a consumer binding for authentication method 0 to 3 (see getAuthenticationMethodPropertyValue). */
    public PropertyType[] getAuthMethodPropertyValues(int method) {
        return new PropertyType[] {property("AuthenticationMethod", AUTHENTICATION_METHODS[method])};
    }

    private static PropertyType property(String name, String value) {
        PropertyType p = new PropertyType();
        p.setNamespace(AUTHENTICATION_NAMESPACE);
        p.setName(name);
        p.set_value(value);
        return p;
    }
}
