package com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant;

import com.sap.engine.services.wssec.admin.ide.CheckResult;
import com.sap.engine.services.wssec.admin.ide.WSSIDEUIMetadataManager;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.TypeReference;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonCreateException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDeleteException;
import com.sap.ide.es.ws.mm.services.external.services.CommonDtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonFeature;
import com.sap.ide.es.ws.mm.services.external.services.CommonOperationFeatureSet;
import com.sap.ide.es.ws.mm.services.external.services.CommonProperty;
import com.sap.ide.es.ws.mm.services.external.services.CommonRtVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonVariant;
import com.sap.ide.es.ws.mm.services.external.services.CommonWebService;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonRtVariantProxy;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonWebServiceProxy;
import com.sap.ide.es.ws.mm.services.internal.webservice.dtvariant.WebServiceDtVariantServices;
import com.sap.ide.mmservices.core.MMServiceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class CommonWebServiceRtVariantServices {

	public static final int TRANSPORT_PROTOCOL_HTTP = 0;
	public static final int TRANSPORT_PROTOCOL_HTTPS = 1;

	public static final int AUTHENTICATION_TEMPLATE_NO = 2;
	public static final int AUTHENTICATION_TEMPLATE_STRONG_MESSAGE = 14;
	public static final int AUTHENTICATION_TEMPLATE_DEFAULT = 15;

	public static final int REQUEST_TYPE_INCOMING = 8;
	public static final int REQUEST_TYPE_OUTGOING = 9;

	public static final int TRANSPORT_BINDING_HTTP_GET = 10;
	public static final int TRANSPORT_BINDING_HTTP_POST = 11;
	public static final int TRANSPORT_BINDING_HTTP_SOAP = 12;
	public static final int TRANSPORT_BINDING_HTTP_MIME = 13;

	private static final String UI_TEXT_HTTP_GET = "HTTP Get";
	private static final String UI_TEXT_HTTP_POST = "HTTP Post";
	private static final String UI_TEXT_SOAP = "HTTP SOAP";
	private static final String UI_TEXT_SOAP_MIME = "HTTP SOAP w. Attachements";

	private static final String TRANSPORT_BINDING_FEATURE_NAME = "TRANSPORT_BINDING_FEATURE_NAME";
	private static final String TRANSPORT_BINDING_PROPERTY_NAME = "LEVEL";
	private static final String TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_GET = "HTTP_GET";
	private static final String TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_POST = "HTTP_POST";
	private static final String TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_SOAP = "HTTP_SOAP";
	private static final String TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_MIME = "HTTP_MIME";

	private static final String TRANSPORT_PROTOCOL_FEATURE_NAME = "TRANSPORT_PROTOCOL_FEATURE_NAME";
	private static final String TRANSPORT_PROTOCOL_PROPERTY_NAME = "LEVEL";
	private static final String TRANSPORT_PROTOCOL_PROPERTY_VALUE_HTTP = "HTTP";
	private static final String TRANSPORT_PROTOCOL_PROPERTY_VALUE_HTTPS = "HTTPS";

	private static final String AUTHENTICATION_TEMPLATE_FEATURE_NAME = "AUTHENTICATION_TEMPLATE_FEATURE_NAME";
	private static final String AUTHENTICATION_TEMPLATE_PROPERTY_NAME = "LEVEL";
	private static final String AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_NO = "NO";
	private static final String AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_STRONG_MESSAGE = "STRONG_MESSAGE";
	private static final String AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_DEFAULT = "DEFAULT_AUTHENTICATION";
	private static final String AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_ANY = "ANY";
	private static final String AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_DOCUMENT = "DOCUMENT";
	private static final String AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_DOCUMENT_STRONG = "DOCUMENT_STRONG";
	private static final String AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_HTTP = "HTTP";
	private static final String AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_HTTP_STRONG = "HTTP_STRONG";

	private static final int AUTHENTICATION_TEMPLATE_ANY = 3;
	private static final int AUTHENTICATION_TEMPLATE_DOCUMENT = 4;
	private static final int AUTHENTICATION_TEMPLATE_DOCUMENT_STRONG = 5;
	private static final int AUTHENTICATION_TEMPLATE_HTTP = 6;
	private static final int AUTHENTICATION_TEMPLATE_HTTP_STRONG = 7;

	private static final String AUTHORIZATION_FEATURE_NAME = "AUTHORIZATION_FEATURE_NAME";
	private static final String OPERATION_SECURITY_ROLES_FEATURE_NAME = "OPERATION_SECURITY_ROLES";

	private static final String BINDING_NAME_FEATURE_NAME = "BINDING_NAME_FEATURE_NAME";
	private static final String BINDING_NAME_PROPERTY_NAME = "VALUE";

	private static final String PATH_FEATURE_NAME = "PATH_FEATURE_NAME";
	private static final String PATH_PROPERTY_NAME = "VALUE";

	private static final String SERVER_URL_FEATURE_NAME = "SERVER_URL_FEATURE_NAME";
	private static final String SERVER_URL_PROPERTY_NAME = "VALUE";

	private static final String PORT_NAME_FEATURE_NAME = "PORT_NAME_FEATURE_NAME";
	private static final String PORT_NAME_PROPERTY_NAME = "VALUE";

	public static final int[] COMPLEX_BINDINGS = new int[] {
			TRANSPORT_BINDING_HTTP_SOAP, TRANSPORT_BINDING_HTTP_MIME
	};
	public static final int[] ALL_BINDINGS = new int[] {
			TRANSPORT_BINDING_HTTP_SOAP, TRANSPORT_BINDING_HTTP_GET,
			TRANSPORT_BINDING_HTTP_POST, TRANSPORT_BINDING_HTTP_MIME
	};

	public static final String ATTACHMENT_CONTENT_TYPE_APPLICATION_OCTETSTREAM = "application/octetstream";
	public static final String ATTACHMENT_CONTENT_TYPE_TEXT_PLAIN = "text/plain";

	private static final String ATTACHMENT_FEATURE_NAME = 
		"ATTACHMENT_FEATURE_NAME";
	private static final String ATTACHMENT_INPUT_PARAMETERS_FEATURE_NAME = 
		"ATTACHMENT_INPUT_PARAMETERS_FEATURE_NAME";
	private static final String ATTACHMENT_OUTPUT_PARAMETERS_FEATURE_NAME = 
		"ATTACHMENT_OUTPUT_PARAMETERS_FEATURE_NAME";
	private static final String ATTACHMENT_CONTENT_TYPE_PROPERTY_NAME = 
		"ATTACHMENT_CONTENT_TYPE_PROPERTY_NAME";
	private static final String ATTACHMENT_TRANSFER_ENCODING_PROPERTY_NAME = 
		"ATTACHMENT_TRANSFER_ENCODING_PROPERTY_NAME";
	
	private static final int ATTACHMENT_INPUT_PARAMETER = 0;
	private static final int ATTACHMENT_OUTPUT_PARAMETER = 1;

	public static CommonWebService getServiceOfRtVariant(CommonRtVariant rtVariant) {
		return rtVariant.getCommonWebService();
	}

	/**
	* Returns if transport protocol can be set.
	* @param variant is the CommonRtVariant.
	* @param id is one of the TRANSPORT_PROTOCOL_* constants
	* @return true if the transport protocol can be set
	*/
	public static boolean canSetTransportProtocol(CommonRtVariant variant,
			int id) {
		return true;
	}

	/**
	* Sets the transport protocol.
	* @param variant is the CommonRtVariant.
	* @param id is one of the TRANSPORT_PROTOCOL_* constants
	* @return true if a side effect was applied
	*/
	public static boolean setTransportProtocol(CommonRtVariant variant, int id) {
		return setTransportProtocol(variant, id, true);
	}

	/**
	* Sets the transport protocol.
	* @param variant is the CommonRtVariant.
	* @param id is one of the TRANSPORT_PROTOCOL_* constants
	* @return true if a side effect was applied
	*/
	public static boolean setTransportProtocol(CommonRtVariant variant, int id,
			boolean considerSideEffect) {
		// If the protocol is missing or holds an unknown value, the getter throws. That is taken
		// as "not set", so the write still happens.
		try {
			if (getTransportProtocol(variant) == id) {
				return false;
			}
		} catch (MMServiceException ex) {
			// not set yet
		}
		if (!canSetTransportProtocol(variant, id)) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setTransportProtocol",
					"Precondition check failed");
		}
		// Creates the feature and its LEVEL property on first use, so this setter also works on a
		// variant that has never had a protocol.
		CommonProperty property = getAndMaybeCreatePropertyOfFeature(variant, TRANSPORT_PROTOCOL_FEATURE_NAME,
			TRANSPORT_PROTOCOL_PROPERTY_NAME);
		if (id == TRANSPORT_PROTOCOL_HTTP) {
			property.setValue(TRANSPORT_PROTOCOL_PROPERTY_VALUE_HTTP);
		} else if (id == TRANSPORT_PROTOCOL_HTTPS) {
			property.setValue(TRANSPORT_PROTOCOL_PROPERTY_VALUE_HTTPS);
		} else {
			// The property may already have been created when an unsupported id is rejected. Only
			// its value is left unset.
			throw new MMServiceException(
				CommonWebServiceRtVariantServices.class, "setTransportProtocol",
				"id value not supported");
		}

		// Changing the protocol never affects other settings, so this always returns false.
		// considerSideEffect is accepted only to match setAuthenticationTemplate.
		return false;
	}

	/**
	 * Gets the transport protocol.
	 * @param variant is the CommonRtVariant.
	 * @return the transport protocol.
	 */
	public static int getTransportProtocol(CommonRtVariant variant) {
		CommonFeature feature =
				variant.getServiceEndpointInterfaceFeatureSet()
						.getFeature(TRANSPORT_PROTOCOL_FEATURE_NAME);
		if (feature == null) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "getTransportProtocol",
					"transport protocol feature not available");
		}
		CommonProperty property =
				feature.getProperty(TRANSPORT_PROTOCOL_PROPERTY_NAME);

		if (property.getValue().equals(TRANSPORT_PROTOCOL_PROPERTY_VALUE_HTTP)) {
			return TRANSPORT_PROTOCOL_HTTP;
		} else if (property.getValue().equals(
			TRANSPORT_PROTOCOL_PROPERTY_VALUE_HTTPS)) {
			return TRANSPORT_PROTOCOL_HTTPS;
		} else {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "getTransportProtocol",
					"property value not supported");
		}
	}

	/**
	 * Returns if authentication template can be set.
	 * @param variant is the CommonRtVariant.
	 * @param id is one of the AUTHENTICATION_TEMPLATE_* constants
	 * @return true if the authentication template can be set
	 */
	public static boolean canSetAuthenticationTemplate(
			CommonRtVariant variant, int id) {
		WSSIDEUIMetadataManager secManager = getSecurityUiManager(variant);
		return secManager.isAuthTemplateEnabled(decodeAuthenticationTemplate(id));
	}

	/**
	 * Sets the authentication template.
	 * @param variant is the CommonRtVariant.
	 * @param id is one of the AUTHENTICATION_TEMPLATE_* constants
	 * @return true if a side effect was applied
	 */
	public static boolean setAuthenticationTemplate(CommonRtVariant variant,
			int id) {
		return setAuthenticationTemplate(variant, id, true);
	}

	/**
	 * Sets the authentication template.
	 * @param variant is the CommonRtVariant.
	 * @param id is one of the AUTHENTICATION_TEMPLATE_* constants
	 * @return true if a side effect was applied
	 */
	public static boolean setAuthenticationTemplate(CommonRtVariant variant,
			int id, boolean considerSideEffect) {
		// The same no-op check as in setTransportProtocol. A missing feature or an unreadable
		// value falls through to the write.
		try {
			if (getAuthenticationTemplate(variant) == id) {
				return false;
			}
		} catch (MMServiceException ex) {
			// not set yet
		}
		// The precondition asks the security UI manager built from the design-time variant. An id
		// other than 2, 14 or 15 throws there before this check can fail.
		if (!canSetAuthenticationTemplate(variant, id)) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setTransportProtocol",
					"Precondition check failed");
		}
		CommonProperty property = getAndMaybeCreatePropertyOfFeature(variant, AUTHENTICATION_TEMPLATE_FEATURE_NAME,
			AUTHENTICATION_TEMPLATE_PROPERTY_NAME);
		if (id == AUTHENTICATION_TEMPLATE_NO) {
			property.setValue(AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_NO);
		} else if (id == AUTHENTICATION_TEMPLATE_DEFAULT) {
			property.setValue(AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_DEFAULT);
		} else if (id == AUTHENTICATION_TEMPLATE_STRONG_MESSAGE) {
			property.setValue(AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_STRONG_MESSAGE);
		} else {
			throw new MMServiceException(
				CommonWebServiceRtVariantServices.class, "setAuthenticationTemplate",
				"id value not supported");
		}

		// Choosing no authentication also removes authorization. That removes every operation's
		// security roles, and the caller is told a side effect happened. Passing
		// considerSideEffect=false leaves authorization as it was.
		if (considerSideEffect && id == AUTHENTICATION_TEMPLATE_NO) {
			setAuthorizationEnabled(variant, false);
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns the authentication template.
	 * @param variant is the CommonRtVariant.
	 * @return the authentication template.
	 */
	public static int getAuthenticationTemplate(CommonRtVariant variant) {
		CommonFeature feature =
				variant.getServiceEndpointInterfaceFeatureSet()
						.getFeature(AUTHENTICATION_TEMPLATE_FEATURE_NAME);
		if (feature == null) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "getAuthenticationTemplate",
					"authentication feature is not available");
		}
		CommonProperty property =
				feature.getProperty(AUTHENTICATION_TEMPLATE_PROPERTY_NAME);

		// look for current templates
		if (property.getValue().equals(
				AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_NO)) {
			return AUTHENTICATION_TEMPLATE_NO;
		}
		else if (property.getValue().equals(
				AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_DEFAULT)) {
			return AUTHENTICATION_TEMPLATE_DEFAULT;
		} 
		else if (property.getValue().equals(
				AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_STRONG_MESSAGE)) {
			return AUTHENTICATION_TEMPLATE_STRONG_MESSAGE;
		}
		// look for AP6.5 templates
		else {
			return getAP65AuthenticationTemplate(variant);
		}
	}

	/**
	 * Reads the stored template value again and matches it against the legacy property values. A
	 * match is folded into a current id by mapAP65toAP7authenticationTemplate. An unknown value
	 * throws, which callers such as setAuthenticationTemplate treat as "not set yet".
	 */
	private static int getAP65AuthenticationTemplate(CommonRtVariant variant){
		CommonFeature feature =
			variant.getServiceEndpointInterfaceFeatureSet()
					.getFeature(AUTHENTICATION_TEMPLATE_FEATURE_NAME);
	if (feature == null) {
		throw new MMServiceException(
				CommonWebServiceRtVariantServices.class, "getAuthenticationTemplate",
				"authentication feature is not available");
	}
	CommonProperty property =
			feature.getProperty(AUTHENTICATION_TEMPLATE_PROPERTY_NAME);

	if (property.getValue().equals(
		AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_ANY)) {
		return mapAP65toAP7authenticationTemplate(AUTHENTICATION_TEMPLATE_ANY);
	} else if (property.getValue().equals(
		AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_DOCUMENT)) {
		return mapAP65toAP7authenticationTemplate(AUTHENTICATION_TEMPLATE_DOCUMENT);
	} else if (property.getValue().equals(
		AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_DOCUMENT_STRONG)) {
		return mapAP65toAP7authenticationTemplate(AUTHENTICATION_TEMPLATE_DOCUMENT_STRONG);
	} else if (property.getValue().equals(
		AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_HTTP)) {
		return mapAP65toAP7authenticationTemplate(AUTHENTICATION_TEMPLATE_HTTP);
	} else if (property.getValue().equals(
		AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_HTTP_STRONG)) {
		return mapAP65toAP7authenticationTemplate(AUTHENTICATION_TEMPLATE_HTTP_STRONG);
	} else if (property.getValue().equals(
		AUTHENTICATION_TEMPLATE_PROPERTY_VALUE_NO)) {
		return mapAP65toAP7authenticationTemplate(AUTHENTICATION_TEMPLATE_NO);
	} else {
		throw new MMServiceException(
				CommonWebServiceRtVariantServices.class, "getAuthenticationTemplate",
				"property value not supported");
	}

	}

	/**
	 * Returns if authorization can be set to on and off.
	 * @param variant is the CommonRtVariant.
	 * @param on decides if it will switched on or off
	 * @return true if authorization can be set
	 */
	public static boolean canSetAuthorization(CommonRtVariant variant,
			boolean on) {

		// Authorization cannot be switched on without authentication. Switching it off is always
		// allowed.
		if (getAuthenticationTemplate(variant) == AUTHENTICATION_TEMPLATE_NO) {
			if (on) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sets authorization on or off.
	 * @param variant is the CommonRtVariant.
	 * @param on decides if it will switched on or off
	 * @return true if a side effect was applied
	 */
	public static boolean setAuthorizationEnabled(CommonRtVariant variant,
			boolean on) {

		// Authorization is modelled purely by whether the feature exists, so "on" means create the
		// feature and "off" means delete it.
		if (getAuthorizationEnabled(variant) == on) {
			return false;
		}

		if (!canSetAuthorization(variant, on)) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setAuthorizationEnabled",
					"Precondition check failed");
		}

		CommonFeature authorization =
				variant.getServiceEndpointInterfaceFeatureSet().getFeature(
						AUTHORIZATION_FEATURE_NAME);
		try {
			if (on && authorization == null) {
				authorization =
						variant.getServiceEndpointInterfaceFeatureSet()
								.createFeature(AUTHORIZATION_FEATURE_NAME);
			}
			if (!on && authorization != null) {
				authorization.delete();
			}
		} catch (CommonDeleteException e) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setAuthorizationEnabled",
					"Could not delete DO", e);
		} catch (CommonCreateException e) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setAuthorizationEnabled",
					"Could not create DO", e);
		}

		// Turning authorization off also deletes the role assignments of all operations, which is
		// reported as a side effect. Turning it on adds nothing else.
		if (!on) {
			disableAllOperationSecurityRoles(variant);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if authorization is set to on or off.
	 * @param variant is the CommonRtVariant.
	 * @return true if authorization is enabled
	 */
	public static boolean getAuthorizationEnabled(CommonRtVariant variant) {
		CommonFeature authorization =
				variant.getServiceEndpointInterfaceFeatureSet().getFeature(
						AUTHORIZATION_FEATURE_NAME);
		if (authorization == null) {
			return false;
		}
		return true;
	}

	/**
	 * Returns if operation role can be set.
	 * @param variant is the CommonRtVariant.
	 * @param roleName The role name.
	 * @param operationName The operation name.
	 * @param selected Decides if the role will be activated for this operation or not.
	 * @return true if the operation role can be set
	 */
	public static boolean canSetOperationRole(CommonRtVariant variant,
			String roleName, String operationName, boolean selected) {

		// No role may be granted while authorization is off. Removing a role is always allowed.
		if (!getAuthorizationEnabled(variant)) {
			if (selected) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sets operation role.
	 * @param variant is the CommonRtVariant.
	 * @param roleName The role name.
	 * @param operationName The operation name.
	 * @param on Decides if the role will be activated for this operation or not.
	 */
	public static void setOperationRoleEnabled(CommonRtVariant variant,
			String roleName, String operationName, boolean on) {

		// getOperationFeatureSet returns null for an unknown operation name. That null is
		// dereferenced there, so the operation must exist.
		if (getOperationRoleEnabled(variant, roleName, operationName) == on) {
			return;
		}

		if (!canSetOperationRole(variant, roleName, operationName, on)) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class,
					"setOperationRoleEnabled",
					"Precondition check failed");
		}

		CommonOperationFeatureSet feature_set =
				getOperationFeatureSet(variant, operationName);
		CommonFeature operSecurityRoles = feature_set
						.getFeature(OPERATION_SECURITY_ROLES_FEATURE_NAME);
		try {
			if (on) {
				if (operSecurityRoles == null) {
					operSecurityRoles =
							feature_set.createFeature(OPERATION_SECURITY_ROLES_FEATURE_NAME);
				}
				// Each enabled role is a property named after the role, with no value, under the
				// operation's security-roles feature. Enabling an existing role changes nothing.
				if (!operSecurityRoles.hasProperty(roleName)) {
					operSecurityRoles.createProperty(roleName);
				}
			}
			else {
				// Deleting the last role leaves an empty security-roles feature in place.
				// getOperationRoleEnabled still reports false for it.
				if (operSecurityRoles != null && operSecurityRoles.hasProperty(roleName) ) {
					operSecurityRoles.getProperty(roleName).delete();
				}
			}
		} catch (CommonCreateException e) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setOperationRoleEnabled",
					"Could not create DO",
					e);
		} catch (CommonDeleteException e) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setOperationRoleEnabled",
					"Could not delete DO",
					e);
		}

	}

	/**
	 * Checks if operation role is set.
	 * @param variant is the CommonRtVariant.
	 * @param roleName The role name.
	 * @param operationName The operation name.
	 * @return true if the role is set for the operation
	 */
	public static boolean getOperationRoleEnabled(CommonRtVariant variant,
			String roleName,
			String operationName) {

		CommonOperationFeatureSet feature_set =
				getOperationFeatureSet(variant, operationName);
		CommonFeature operSecurityRoles = feature_set
				.getFeature(OPERATION_SECURITY_ROLES_FEATURE_NAME);
		if (operSecurityRoles != null
				&& operSecurityRoles.hasProperty(roleName)) {
			return true;
		}

		return false;

	}

	/**
	 * Gets the binding type.
	 * @param variant is the CommonRtVariant.
	 * @return the binding type.
	 */
	public static int getBindingType(CommonRtVariant variant) {
		CommonFeature feature =
				variant.getServiceEndpointInterfaceFeatureSet().getFeature(
						TRANSPORT_BINDING_FEATURE_NAME);
		if (feature == null) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "getBindingType",
					"binding type feature is not available");
		}

		CommonProperty property =
				feature.getProperty(TRANSPORT_BINDING_PROPERTY_NAME);
		if (property.getValue().equals(TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_GET)) {
			return TRANSPORT_BINDING_HTTP_GET;
		} else if (property.getValue().equals(TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_MIME)) {
			return TRANSPORT_BINDING_HTTP_MIME;
		} else if (property.getValue().equals(TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_POST)) {
			return TRANSPORT_BINDING_HTTP_POST;
		} else if (property.getValue().equals(TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_SOAP)) {
			return TRANSPORT_BINDING_HTTP_SOAP;
		} else {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "getTransportProtocol",
					"property value not supported");
		}
	}

	/**
	 * Returns if a binding type can be set.
	 * @param variant is the CommonRtVariant.
	 * @param bindingType is one of the TRANSPORT_BINDING_* constants
	 * @return true if the binding type can be set
	 */
	public static boolean canSetBindingType(CommonRtVariant variant,
			int bindingType) {
		return true;
	}

	/**
	 * Sets the binding type.
	 * @param variant is the CommonRtVariant.
	 * @param id is one of the TRANSPORT_BINDING_* constants
	 */
	public static void setBindingType(CommonRtVariant variant, int id) {
		// A missing or unreadable binding is treated as unset, so the new value is written.
		try {
			if (getBindingType(variant) == id) {
				return;
			}
		} catch (MMServiceException e) {
			// ignore;
		}

		if (!canSetBindingType(variant, id)) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setBindingType",
					"Precondition check failed");
		}
		CommonProperty property = getAndMaybeCreatePropertyOfFeature(variant, TRANSPORT_BINDING_FEATURE_NAME,
			TRANSPORT_BINDING_PROPERTY_NAME);

		if (id == TRANSPORT_BINDING_HTTP_GET) {
			property.setValue(TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_GET);
		} else if (id == TRANSPORT_BINDING_HTTP_MIME) {
			property.setValue(TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_MIME);
		} else if (id == TRANSPORT_BINDING_HTTP_POST) {
			property.setValue(TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_POST);
		} else if (id == TRANSPORT_BINDING_HTTP_SOAP) {
			property.setValue(TRANSPORT_BINDING_PROPERTY_VALUE_HTTP_SOAP);
		} else {
			throw new MMServiceException(
				CommonWebServiceRtVariantServices.class, "setBindingType",
				"id value not supported");
		}

	}

	/**
	 * Gets the binding name.
	 * @param variant is the CommonRtVariant.
	 * @return the binding name.
	 */
	public static String getBindingName(CommonRtVariant variant) {
		return getValueOf(variant, BINDING_NAME_FEATURE_NAME,
				BINDING_NAME_PROPERTY_NAME);
	}

	/**
	 * Returns if a binding name can be set.
	 * @param variant is the CommonRtVariant.
	 * @param bindingName is the binding name.
	 * @return true if the binding name can be set
	 */
	public static boolean canSetBindingName(CommonRtVariant variant,
			String bindingName) {
		return true;
	}

	/**
	 * Sets the binding name.
	 * @param variant is the CommonRtVariant.
	 * @param bindingName is the binding name.
	 */
	public static void setBindingName(CommonRtVariant variant,
			String bindingName) {
		// getValueOf returns "" when the feature is missing. So a null name is never equal and
		// always goes on to the write, while "" on a missing feature is a no-op.
		if (getBindingName(variant).equals(bindingName)) {
			return;
		}

		if (!canSetBindingName(variant, bindingName)) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setBindingName",
					"Precondition check failed");
		}

		variant.setValueOf(BINDING_NAME_FEATURE_NAME,
				BINDING_NAME_PROPERTY_NAME, bindingName);
	}

	/**
	 * Gets the path name.
	 * @param variant is the CommonRtVariant.
	 * @return the path name.
	 */
	public static String getPath(CommonRtVariant variant) {
		return getValueOf(variant, PATH_FEATURE_NAME,
				PATH_PROPERTY_NAME);
	}

	/**
	 * Returns if a path name can be set.
	 * @param variant is the CommonRtVariant.
	 * @param path is the path.
	 * @return true if the path can be set
	 */
	public static boolean canSetPath(CommonRtVariant variant, String path) {
		return true;
	}

	/**
	 * Sets the path name.
	 * @param variant is the CommonRtVariant.
	 * @param path is the path.
	 */
	public static void setPath(CommonRtVariant variant, String path) {
		if (getPath(variant).equals(path)) {
			return;
		}

		if (!canSetPath(variant, path)) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setPath",
					"Precondition check failed");
		}

		variant.setValueOf(PATH_FEATURE_NAME,
				PATH_PROPERTY_NAME, path);
	}

	/**
	 * Gets the port name.
	 * @param variant is the CommonRtVariant.
	 * @return the port name.
	 */
	public static String getPortName(CommonRtVariant variant) {
		return getValueOf(variant, PORT_NAME_FEATURE_NAME,
				PORT_NAME_PROPERTY_NAME);
	}

	/**
	 * Returns if the port name can be set.
	 * @param variant is the CommonRtVariant.
	 * @param portName is the port name.
	 * @return true if the port name can be set
	 */
	public static boolean canSetPortName(CommonRtVariant variant,
			String portName) {
		return true;
	}

	/**
	 * Sets the port name.
	 * @param variant is the CommonRtVariant.
	 * @param portName is the port name.
	 */
	public static void setPortName(CommonRtVariant variant, String portName) {
		if (getPortName(variant).equals(portName)) {
			return;
		}

		if (!canSetPortName(variant, portName)) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setPortName",
					"Precondition check failed");
		}

		variant.setValueOf(PORT_NAME_FEATURE_NAME,
				PORT_NAME_PROPERTY_NAME, portName);
	}

	/**
	 * Gets the server URL.
	 * @param variant is the CommonRtVariant.
	 * @return the server URL.
	 */
	public static String getServerUrl(CommonRtVariant variant) {
		return getValueOf(variant, SERVER_URL_FEATURE_NAME,
				SERVER_URL_PROPERTY_NAME);
	}

	/**
	 * Returns if the server URL can be set.
	 * @param variant is the CommonRtVariant.
	 * @param serverUrl is the server URL.
	 * @return true if the server URL can be set
	 */
	public static boolean canSetServerUrl(CommonRtVariant variant,
			String serverUrl) {
		return true;
	}

	/**
	 * Sets the server URL.
	 * @param variant is the CommonRtVariant.
	 * @param serverUrl is the server URL.
	 */
	public static void setServerUrl(CommonRtVariant variant, String serverUrl) {
		if (getServerUrl(variant).equals(serverUrl)) {
			return;
		}

		if (!canSetServerUrl(variant, serverUrl)) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setServerUrl",
					"Precondition check failed");
		}

		variant.setValueOf(SERVER_URL_FEATURE_NAME,
				SERVER_URL_PROPERTY_NAME, serverUrl);
	}

	/**
	 * Gets the available binding types.
	 * @param webService is the CommonWebService
	 * @param dtVariant is the DtVariant
	 * @return the available binding types.
	 */
	public static int[] getAvailableBindingTypeIDs(
			CommonWebService webService,
			CommonDtVariant dtVariant) {

		// An existing runtime variant fixes the binding: only the first variant's binding is
		// offered. It throws if that variant has no binding stored.
		if (webService != null && webService.getRtVariants().length > 0) {
			return new int[] { getBindingType(webService.getRtVariants()[0]) };
		}

		// Otherwise the binding follows from the interface. Any complex incoming parameter limits
		// the choice to SOAP or MIME.
		if (webService instanceof MMCommonWebServiceProxy) {
			return getAvailableBindingTypeIDs(webService.getService(), dtVariant);
		}

		// A design-time variant with UDDI tModel publications allows SOAP only.
		if ((dtVariant != null) && (dtVariant.getUDDITModelPublicationCount() > 0)){
			return new int[] { TRANSPORT_BINDING_HTTP_SOAP };
		}

		// The shared array is returned as is. Callers that change it change ALL_BINDINGS for
		// everyone.
		return ALL_BINDINGS;
	}

	public static int getDefaultBindingTypeId(CommonWebService webService,
			CommonDtVariant dtVariant) {

		// The default is the first entry: SOAP for ALL_BINDINGS and COMPLEX_BINDINGS, otherwise
		// the single fixed binding.
		return getAvailableBindingTypeIDs(webService, dtVariant)[0];

	}

	/**
	 * Gets the available binding types.
	 * @param service is the Service.
	 * @param dtVariant is the DtVariant
	 * @return the available binding types.
	 */
	public static int[] getAvailableBindingTypeIDs(
			Object service, CommonDtVariant dtVariant) {

		// service must be a Service, or the cast throws. The first complex incoming parameter
		// found decides the result, even before the UDDI check.
		Function[] functions = ((Service) service).getInterfaceDescription().getFunctions();

		for (int i = 0; i < functions.length; i++) {
			Parameter[] params = functions[i].getIncomingParameters();
			for (int j = 0; j < params.length; j++) {
				TypeReference typeRef = params[j].getMappedTypeReference();
				if (typeRef instanceof ComplexTypeReference) {
					return COMPLEX_BINDINGS;
				}
			}
		}

		if ((dtVariant != null) && (dtVariant.getUDDITModelPublicationCount() > 0)){
			return new int[] { TRANSPORT_BINDING_HTTP_SOAP };
		}

		return ALL_BINDINGS;
	}

	/**
	 * The inverse of getTextForBindingTypeId. The text must match the UI labels exactly, case
	 * included.
	 */
	public static int getBindingTypeIdForText(String text) {
		if (text.equals(UI_TEXT_HTTP_GET)) {
			return TRANSPORT_BINDING_HTTP_GET;
		}
		else if (text.equals(UI_TEXT_HTTP_POST)) {
			return TRANSPORT_BINDING_HTTP_POST;
		}
		else if (text.equals(UI_TEXT_SOAP)) {
			return TRANSPORT_BINDING_HTTP_SOAP;
		}
		else if (text.equals(UI_TEXT_SOAP_MIME)) {
			return TRANSPORT_BINDING_HTTP_MIME;
		}
		else {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class,
					"getTextForBindingTypeId",
					"id value not supported");
		}
	}

	public static String getTextForBindingTypeId(int id) {
		if (id == TRANSPORT_BINDING_HTTP_GET) {
			return UI_TEXT_HTTP_GET;
		}
		else if (id == TRANSPORT_BINDING_HTTP_MIME) {
			return UI_TEXT_SOAP_MIME;
		}
		else if (id == TRANSPORT_BINDING_HTTP_POST) {
			return UI_TEXT_HTTP_POST;
		}
		else if (id == TRANSPORT_BINDING_HTTP_SOAP) {
			return UI_TEXT_SOAP;
		}
		else {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class,
					"getTextForBindingTypeId",
					"id value not supported");
		}
	}

	/**
	 * Gets the operation feature set.
	 * @param variant is the CommonVariant
	 * @return the operation feature set.
	 */
	public static CommonOperationFeatureSet getOperationFeatureSet(
			CommonVariant variant, String operationName) {
		// Returns null when no operation has this name. An operation name that is null throws
		// because equals is called on each name.
		CommonOperationFeatureSet[] set = variant.getOperationFeatureSets();
		for (int i = 0; i < set.length; ++i) {
			String name = set[i].getOperationName();
			if (name.equals(operationName)) {
				return set[i];
			}
		}
		return null;
	}

	/**
	 * Initialize the attachments for all operations.
	 * 
	 * @param variant
	 */
	public static void initAttachmentsFeatures(CommonRtVariant variant) {
		// Only operations whose function has at least one String or byte[] parameter get
		// attachment features, and each feature is created switched off. Operations without a
		// matching function are skipped.
		CommonOperationFeatureSet[] set = variant.getOperationFeatureSets();
		for (int i = 0; i < set.length; ++i) {
			Object serviceObject 
					= variant.getCommonWebService().getService();
			if (serviceObject instanceof Service) {
				Service service = (Service) serviceObject;
				Function function = service.getInterfaceDescription().getFunction(set[i].getName());
				if (function == null) {
					continue;
				}
				if (isFunctionCapableForAttachments(function)) {
					// create the attachment features of all applicable parameters, switched off
					Parameter[] inparams = function.getIncomingParameters();
					for (int j = 0; j < inparams.length; j++) {
						if (isParameterApplicableForAttachment(inparams[j])) {
							setInputParameterAttachment(variant, set[i].getName(), inparams[j].getName(), false);
						}
					}
					Parameter[] outparams = function.getOutgoingParameters();
					for (int j = 0; j < outparams.length; j++) {
						if (isParameterApplicableForAttachment(outparams[j])) {
							setOutputParameterAttachment(variant, set[i].getName(), outparams[j].getName(), false);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Set the output parameter <strong>paramName</strong> as attachment.
	 * 
	 * @param variant
	 * @param operationName
	 * @param parameterName
	 * @param on
	 */
	public static void setOutputParameterAttachment(CommonRtVariant variant,
			String operationName, String parameterName,
			boolean on) {
		try {
			setParameterAttachment(variant, operationName, parameterName, ATTACHMENT_OUTPUT_PARAMETER, on);
		} catch (CommonCreateException e) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setOutputParameterAttachment",
					"Unable to create output parameter attachment");
		} catch (CommonDeleteException e) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setOutputParameterAttachment",
					"Unable to create output parameter attachment");
		}
	}
		
	/**
	 * Get the output parameter <strong>paramName </strong> content type.
	 * 
	 * @param variant
	 * @param operationName
	 * @param parameterName
	 * @return output parameter content type
	 */
	public static String getOutputParameterAttachmentContentType(CommonRtVariant variant,
			String operationName, String parameterName) {
		String value = "";
		CommonFeature f = getAttachmentParameterFeature(variant, operationName, parameterName, 
				ATTACHMENT_OUTPUT_PARAMETER);
		if (f != null) {
			CommonProperty prop = f.getProperty(ATTACHMENT_CONTENT_TYPE_PROPERTY_NAME);
			if (prop != null) {
				value = prop.getValue();
			}
		}
		return value;
	}
	
    /**
     * Get the output parameter <strong>parameterName </strong> transfer encoding.
     * 
     * @param variant
     * @param operationName
     * @param parameterName
     * @return output parameter transfer encoding
     */
	public static String getOutputParameterAttachmentTransferEncoding(CommonRtVariant variant,
			String operationName, String parameterName) {
		String value = "";
		CommonFeature f = getAttachmentParameterFeature(variant, operationName, parameterName, 
				ATTACHMENT_OUTPUT_PARAMETER);
		if (f != null) {
			CommonProperty prop = f.getProperty(ATTACHMENT_TRANSFER_ENCODING_PROPERTY_NAME);
			if (prop != null) {
				value = prop.getValue();
			}
		}
		return value;
	}
	
	/**
	 * Set the incoming parameter <strong>paramName</strong> as attachment.
	 * 
	 * @param variant
	 * @param operationName
	 * @param parameterName
	 * @param on
	 */
	public static void setInputParameterAttachment(CommonRtVariant variant,
			String operationName, String parameterName,
			boolean on) {
		try {
			setParameterAttachment(variant, operationName, parameterName, ATTACHMENT_INPUT_PARAMETER, on);
		} catch (CommonCreateException e) {
			// Input and output failures use the same message text, and the cause is not attached.
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setOutputParameterAttachment",
					"Unable to create output parameter attachment");
		} catch (CommonDeleteException e) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setOutputParameterAttachment",
					"Unable to create output parameter attachment");
		}
	}
		
	/**
	 * Get the incoming parameter <strong>paramName </strong> content type.
	 * 
	 * @param variant
	 * @param operationName
	 * @param parameterName
	 * @return incoming parameter content type
	 */
	public static String getInputParameterAttachmentContentType(CommonRtVariant variant,
			String operationName, String parameterName) {
		String value = "";
		CommonFeature f = getAttachmentParameterFeature(variant, operationName, parameterName, 
				ATTACHMENT_INPUT_PARAMETER);
		if (f != null) {
			CommonProperty prop = f.getProperty(ATTACHMENT_CONTENT_TYPE_PROPERTY_NAME);
			if (prop != null) {
				value = prop.getValue();
			}
		}
		return value;
	}
	
    /**
     * Get the incoming parameter <strong>parameterName </strong> transfer encoding.
     * 
     * @param variant
     * @param operationName
     * @param parameterName
     * @return incoming parameter transfer encoding
     */
	public static String getInputParameterAttachmentTransferEncoding(CommonRtVariant variant,
			String operationName, String parameterName) {
		String value = "";
		CommonFeature f = getAttachmentParameterFeature(variant, operationName, parameterName, 
				ATTACHMENT_INPUT_PARAMETER);
		if (f != null) {
			CommonProperty prop = f.getProperty(ATTACHMENT_TRANSFER_ENCODING_PROPERTY_NAME);
			if (prop != null) {
				value = prop.getValue();
			}
		}
		return value;
	}
	
	/**
	 * Checks whether a service has attachments enabled.
	 * 
	 * @param rtVariant
	 * @return <code>true</code> if the service has at least one attachment.
	 */
	public static boolean getAttachmentsEnabledForRtVariant(CommonRtVariant rtVariant) {
		boolean enabled = false;
		CommonOperationFeatureSet[] operFSets = rtVariant.getOperationFeatureSets();
		// The loop stops at the first operation that has an attachment feature. A feature created
		// switched off by initAttachmentsFeatures already counts.
		for(int i = 0; (!enabled && (i < operFSets.length)); i++) {
			enabled = operFSets[i].getFeature(ATTACHMENT_FEATURE_NAME) != null;
		}
		return enabled;
	}
	
	/**
	 * Checks whether an operation has attachments enabled.
	 * 
	 * @param rtVariant
	 * @param operationName
	 * @return <code>true</code> if the operation has attachments enabled.
	 */
	public static boolean getAttachmentsEnabledForOperation(CommonRtVariant rtVariant, String operationName) {
		boolean enabled = false;
		CommonOperationFeatureSet operFSet = rtVariant.getOperationFeatureSet(operationName);
		if (operFSet != null) {
			enabled = operFSet.getFeature(ATTACHMENT_FEATURE_NAME) != null;
		}
		return enabled;
	}
	
	/**
	 * Returns incoming parameters that are applicable for attachment.
	 * @param variant
	 * @param operationName
	 * @return the names of the parameters
	 */
	public static String[] getIncomingAttachmentCapableParameters(CommonRtVariant variant, String operationName) {
		return getAttachmentCapableParameters(variant, operationName, ATTACHMENT_INPUT_PARAMETER);
	}
	
	/**
	 * Returns output parameters that are applicable for attachment.
	 * @param variant
	 * @param operationName
	 * @return the names of the parameters
	 */
	public static String[] getOutputAttachmentCapableParameters(CommonRtVariant variant, String operationName) {
		return getAttachmentCapableParameters(variant, operationName, ATTACHMENT_OUTPUT_PARAMETER);
	}
	
	/**
	 * Checks if the parameter is enabled for attachments.
	 * @param variant
	 * @param operationName
	 * @param parameterName
	 * @return <code>true</code> if the parameter is marked as an attachment.
	 */
	public static boolean isAttachmentEnabledForInputParameter(CommonRtVariant variant, String operationName, String parameterName) {
		// A parameter counts as an attachment only while it has a non-empty content type.
		// Parameters that exist but are switched off give "" here.
		String contentType = getInputParameterAttachmentContentType(variant, operationName, parameterName);
		return ((contentType != null) && (contentType.length() > 0));
	}

	/**
	 * Checks if the parameter is enabled for attachments.
	 * @param variant
	 * @param operationName
	 * @param parameterName
	 * @return <code>true</code> if the parameter is marked as an attachment.
	 */
	public static boolean isAttachmentEnabledForOutputParameter(CommonRtVariant variant, String operationName, String parameterName) {
		String contentType = getOutputParameterAttachmentContentType(variant, operationName, parameterName);
		return ((contentType != null) && (contentType.length() > 0));
	}
	
	public static void setOutputParameterAttachmentEncoding(CommonRtVariant variant, 
			String operationName, String parameterName, String encoding) {
		CommonFeature attachmentFeature = getAttachmentParameterFeature(variant, 
				operationName, parameterName, ATTACHMENT_OUTPUT_PARAMETER);
		if (attachmentFeature == null) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setOutputParameterAttachmentEncoding",
					"Attachment feature does not exist for operation " + operationName + " and output parameter " + parameterName);
		}
		// Only an output parameter that is switched on has the encoding property. Setting the
		// encoding of a switched-off parameter throws.
		CommonProperty encodingProp = attachmentFeature.getProperty(ATTACHMENT_TRANSFER_ENCODING_PROPERTY_NAME);
		if (encodingProp == null) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "setOutputParameterAttachmentEncoding",
					"Encoding property does not exist for operation " + operationName + " and output parameter " + parameterName);
		}
		encodingProp.setValue(encoding);
	}
	
	/**
	 * Returns the type of an incoming parameter.
	 * @param variant
	 * @param operationName
	 * @param parameterName
	 * @return Java type of a parameter. Null if parameter does not exist or is not reachable.
	 */
	public static String getTypeForInputParameter(CommonRtVariant variant, String operationName, String parameterName) {
		return getTypeForParameter(variant, operationName, parameterName, ATTACHMENT_INPUT_PARAMETER);
	}

	/**
	 * Returns the type of an output/result parameter.
	 * @param variant
	 * @param operationName
	 * @param parameterName
	 * @return Java type of a parameter. Null if parameter does not exist or is not reachable.
	 */
	public static String getTypeForOutputParameter(CommonRtVariant variant,
			String operationName, String parameterName) {
		return getTypeForParameter(variant, operationName, parameterName, ATTACHMENT_OUTPUT_PARAMETER);
	}
	
	private static void disableAllOperationSecurityRoles(
			CommonRtVariant variant) {
		CommonOperationFeatureSet[] opFeatureSet = variant
				.getOperationFeatureSets();
		for (int i = 0; i < opFeatureSet.length; ++i) {
			CommonFeature securityRolesFeature = opFeatureSet[i]
					.getFeature(OPERATION_SECURITY_ROLES_FEATURE_NAME);
			if (securityRolesFeature == null) {
				continue;
			}
			try {
				securityRolesFeature.delete();
			} catch (CommonDeleteException e) {
				throw new MMServiceException(
						CommonWebServiceRtVariantServices.class,
						"disableAllOperationSecurityRoles",
						"Could not delete DO",
						e);
			}
		}
	}
	
	/**
	 * Looks up or creates the feature on the service endpoint interface feature set, then the
	 * property inside it. A create failure is rethrown as MMServiceException.
	 */
	private static CommonProperty getAndMaybeCreatePropertyOfFeature(CommonRtVariant variant, String featureName, String propertyName)
	{
		CommonFeature feature = variant.getServiceEndpointInterfaceFeatureSet().getFeature(featureName);
		try {
			if (feature == null) {
				feature = variant.getServiceEndpointInterfaceFeatureSet().createFeature(featureName);
			}
			CommonProperty property = feature.getProperty(propertyName);
			if (property == null) {
				property = feature.createProperty(propertyName);
			}
			return property;
		} catch (CommonCreateException e) {
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class, "getAndMaybeCreatePropertyOfFeature",
					"could not create DO", e);
		}
	}
	
	private static String[] getAttachmentCapableParameters(CommonRtVariant variant, 
			String operationName,
			int inoutType) {
		ArrayList<String> paramNames = new ArrayList<String>();
		CommonOperationFeatureSet ofset = variant.getOperationFeatureSet(operationName);
		if (ofset != null) {
			CommonFeature attachmentFeature = ofset.getFeature(ATTACHMENT_FEATURE_NAME);
			if (attachmentFeature != null) {
				CommonFeature inputParamAttachmentFeature = attachmentFeature.
					getFeature(inoutType == ATTACHMENT_INPUT_PARAMETER ? 
							ATTACHMENT_INPUT_PARAMETERS_FEATURE_NAME : ATTACHMENT_OUTPUT_PARAMETERS_FEATURE_NAME);
				if (inputParamAttachmentFeature != null) {
					CommonFeature[] paramFeatures = inputParamAttachmentFeature.getFeatures();
					for (int i = 0; i < paramFeatures.length; i++) {
						paramNames.add(paramFeatures[i].getName());
					}
				}
			}
		}
		return paramNames.toArray(new String[paramNames.size()]);
	}
	
	private static CommonFeature getAttachmentParameterFeature(CommonRtVariant variant, 
			String operationName,
			String parameterName, 
			int inoutParam) {
		CommonFeature paramFeature = null;
		CommonOperationFeatureSet fset = variant.getOperationFeatureSet(operationName);
		if (fset != null) {
			CommonFeature attachmentFeature = fset.getFeature(ATTACHMENT_FEATURE_NAME);
			if (attachmentFeature != null) {
				CommonFeature inoutFeature = attachmentFeature.getFeature(
						inoutParam == ATTACHMENT_INPUT_PARAMETER ? ATTACHMENT_INPUT_PARAMETERS_FEATURE_NAME :
							ATTACHMENT_OUTPUT_PARAMETERS_FEATURE_NAME);
				if (inoutFeature != null) {
					paramFeature = inoutFeature.getFeature(parameterName);
				}
			}
		}
		return paramFeature;
	}
	
	private static String getContentTypeForParameterType(String parameterType) {
		String contentType = null;
		if (parameterType.equals("java.lang.String")) {
			contentType = ATTACHMENT_CONTENT_TYPE_TEXT_PLAIN;
		}
		else if (parameterType.equals("byte[]")) {
			contentType = ATTACHMENT_CONTENT_TYPE_APPLICATION_OCTETSTREAM;
		}
		return contentType;
	}
	
	private static String[] getEncodingTypesForParameterType(String parameterType) {
		String[] encoding = null;
		if (parameterType.equals("java.lang.String")) {
			encoding = new String[] { "8bit" };
		}
		else if (parameterType.equals("byte[]")) {
			encoding = new String[] { "binary", "base64" };
		}
		return encoding;
	}
	
	/**
	 * Returns null if the service is not a Service or if the operation or parameter is unknown.
	 * Content type and encoding lookups then get null input.
	 */
	private static String getTypeForParameter(CommonRtVariant variant, String operationName, String parameterName, int inoutType) {
		Object serviceObject = variant.getCommonWebService().getService();
		String type = null;
		if (serviceObject instanceof Service) {
			Service service = (Service) serviceObject;
			Function function = service.getInterfaceDescription().getFunction(operationName);
			if (function != null) {
				Parameter param = null;
				if (inoutType == ATTACHMENT_INPUT_PARAMETER) {
					param = function.getIncomingParameter(parameterName);
				}
				else {
					param = function.getOutgoingParameter(parameterName);
				}
				if (param != null) {
					type = param.getMappedTypeReference().getName();
				}
			}
		}
		return type;
	}
	
	/**
	 * A missing feature reads as "". A feature without the property throws.
	 */
	private static String getValueOf(CommonVariant variant, String featureName, String propertyName) {
		CommonFeature feature = variant.getServiceEndpointInterfaceFeatureSet().getFeature(featureName);
		if (feature != null) {
			return feature.getProperty(propertyName).getValue();
		}
		return "";
	}
	
	private static boolean isParameterApplicableForAttachment (Parameter param) {
		TypeReference ref = param.getMappedTypeReference();
		return ref.getName().equals("java.lang.String") || ref.getName().equals("byte[]");
	}
	
	/**
	 * Builds the tree attachment feature → input/output parameters feature → one feature per
	 * parameter, creating each level if needed. The operation must exist or operFSet is null.
	 */
	private static void setParameterAttachment(CommonRtVariant variant, 
			String operationName, String parameterName, int inoutType, boolean on) throws CommonCreateException, CommonDeleteException {
		CommonOperationFeatureSet operFSet = variant.getOperationFeatureSet(operationName);
		CommonFeature attachmentFeature = operFSet.getFeature(ATTACHMENT_FEATURE_NAME);
		if (attachmentFeature == null) {
			attachmentFeature = operFSet.createFeature(ATTACHMENT_FEATURE_NAME);
		}
		String inputOutputParamFeatureName = inoutType == ATTACHMENT_INPUT_PARAMETER ?
				ATTACHMENT_INPUT_PARAMETERS_FEATURE_NAME :
				ATTACHMENT_OUTPUT_PARAMETERS_FEATURE_NAME;
		CommonFeature inputOutputParametersFeature = attachmentFeature.getFeature(inputOutputParamFeatureName);
		if (inputOutputParametersFeature == null) {
			inputOutputParametersFeature = attachmentFeature.createFeature(inputOutputParamFeatureName);
		}
		CommonFeature paramFeature = inputOutputParametersFeature.getFeature(parameterName);
		if (paramFeature == null) {
			paramFeature = inputOutputParametersFeature.createFeature(parameterName);
		}
		CommonProperty contentTypeProp = paramFeature.getProperty(ATTACHMENT_CONTENT_TYPE_PROPERTY_NAME);
		// Switching on sets the content type from the parameter's Java type, for example String
		// gives text/plain and byte[] gives application/octetstream. Switching off deletes the
		// properties but keeps the parameter feature, so the parameter is still listed as capable.
		if (on) {
			if (contentTypeProp == null) {
				contentTypeProp = paramFeature.createProperty(ATTACHMENT_CONTENT_TYPE_PROPERTY_NAME);
			}
			contentTypeProp.setValue(getContentTypeForParameterType(
					getTypeForParameter(variant, operationName, parameterName, inoutType)));
		}
		else {
			if (contentTypeProp != null) {
				contentTypeProp.delete();
			}
		}
		CommonProperty encodingTypeProp = paramFeature.getProperty(ATTACHMENT_TRANSFER_ENCODING_PROPERTY_NAME);
		if (on) {
			if (encodingTypeProp == null) {
				encodingTypeProp = paramFeature.createProperty(ATTACHMENT_TRANSFER_ENCODING_PROPERTY_NAME);
			}
			// The first allowed encoding is used: "8bit" for String and "binary" for byte[]. Any
			// other type yields a null array and throws here.
			encodingTypeProp.setValue(getEncodingTypesForParameterType(
					getTypeForParameter(variant, operationName, parameterName, inoutType))[0]);
		}
		else {
			if (encodingTypeProp != null) {
				encodingTypeProp.delete();
			}
		}
	}
	
	private static boolean isFunctionCapableForAttachments(Function function) {
		boolean capable = false;
		// The list is sized for all parameters. The loop ends at the first String or byte[]
		// parameter, whether incoming or outgoing.
		ArrayList<Parameter> params = new ArrayList<Parameter>(function.getIncomingParameterCount() 
				+ function.getOutgoingParameterCount());
		params.addAll(Arrays.asList(function.getIncomingParameters()));
		params.addAll(Arrays.asList(function.getOutgoingParameters()));
		for (Iterator iter = params.iterator(); (!capable && iter.hasNext());) {
			capable = isParameterApplicableForAttachment((Parameter) iter.next());
		}
		return capable;
	}
	
    /**
     * Falls back to "None" when the variant is not backed by a design-time variant.
     */
    private static String getDtVariantAuthenticationLevel(CommonRtVariant variant) {
        String level = "None";
		if (variant instanceof MMCommonRtVariantProxy) {
			DtVariant dtVariant = ((MMCommonRtVariantProxy) variant)
					.getRtVariant().getDtVariant();
			level = WebServiceDtVariantServices.getAuthentication(dtVariant);
		} 
		return level;
	}

	private static String getDtVariantTransportGuaranteeLevel(CommonRtVariant variant) {
        String level = "None";
		if (variant instanceof MMCommonRtVariantProxy) {
			DtVariant dtVariant = ((MMCommonRtVariantProxy) variant)
					.getRtVariant().getDtVariant();
			level = WebServiceDtVariantServices.getTransportGuaranantee(dtVariant);
		} 
		return level;
	}
	
	/**
	 * A new manager is built on every call from the design-time transport guarantee and
	 * authentication levels.
	 */
	public static WSSIDEUIMetadataManager getSecurityUiManager(CommonRtVariant variant){
		return new WSSIDEUIMetadataManager(getDtVariantTransportGuaranteeLevel(variant), getDtVariantAuthenticationLevel(variant));
	}
	
	/**
	 * Throws if the protocol or authentication template is missing or unreadable.
	 */
	public static CheckResult checkRTVariant(CommonRtVariant variant) {
		WSSIDEUIMetadataManager manager = getSecurityUiManager(variant);
		boolean httpsEnabled = getTransportProtocol(variant) ==  TRANSPORT_PROTOCOL_HTTPS;
		return manager.checkConfiguration(httpsEnabled, decodeAuthenticationTemplate(getAuthenticationTemplate(variant)));
	}
	
	// maps the template ids of this class to the ids of the security UI manager
	private static int decodeAuthenticationTemplate(int authTemplateID) {
		switch (authTemplateID) {
		case AUTHENTICATION_TEMPLATE_NO:
			return 0;
		case AUTHENTICATION_TEMPLATE_DEFAULT:
			return 1;
		case AUTHENTICATION_TEMPLATE_STRONG_MESSAGE:
			return 2;
		default:
			throw new MMServiceException(
					CommonWebServiceRtVariantServices.class,
					"decodeAuthenticationTemplate",
					"Unknown autheTemplateID");
		}
	}

	/**
	 * Folds a legacy template id into one of the three current ids: DOCUMENT_STRONG becomes
	 * STRONG_MESSAGE, NO stays NO, and everything else (ANY, DOCUMENT, HTTP, HTTP_STRONG) becomes
	 * DEFAULT. So getAuthenticationTemplate only ever returns 2, 14 or 15, which
	 * decodeAuthenticationTemplate accepts.
	 */
	private static int mapAP65toAP7authenticationTemplate(
			int ap65TemplateID) {
		int template = AUTHENTICATION_TEMPLATE_DEFAULT;
		
		if (ap65TemplateID == AUTHENTICATION_TEMPLATE_DOCUMENT_STRONG) {
			template = AUTHENTICATION_TEMPLATE_STRONG_MESSAGE;
		} else if (ap65TemplateID == AUTHENTICATION_TEMPLATE_NO) {
			template = AUTHENTICATION_TEMPLATE_NO;
		}
		
		return template;
		
	}
}
