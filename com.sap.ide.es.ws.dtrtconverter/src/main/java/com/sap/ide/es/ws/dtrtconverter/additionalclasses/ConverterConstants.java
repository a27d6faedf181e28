/*
 * Holds the fixed strings and two int codes the converter works with: feature namespace URIs,
 * property names and their allowed values for the DT MM and RT MM sides, plus descriptor file
 * names and deployment tag names. Every member is public static final, and all but
 * FILE_SEPARATOR_CHAR are compile-time constants, so Java copies their values into each class that
 * reads them and changing a value means recompiling those readers as well. Several namespaces are
 * built by appending a slash to a feature name, so a feature name and its property namespace
 * differ only by that trailing slash.
 */
package com.sap.ide.es.ws.dtrtconverter.additionalclasses;

/**
 * Has no methods and no instance fields; the implicit public constructor still allows instances,
 * but they carry no state.
 */
public class ConverterConstants {
	
	//DT MM Values
	public static final int DT_MM_REQUEST_TYPE_INCOMING = 8;
	/**
	 * The two request types are plain ints, 8 for incoming and 9 for outgoing, so code that
	 * branches on them needs its own handling for any other int.
	 */
	public static final int DT_MM_REQUEST_TYPE_OUTGOING = 9;
	/**
	 * This URI is not the same text as DT_MM_AUTHORIZATION_FEATURE_NAME further down, so a string
	 * comparison against one of them never matches the other.
	 */
	public static final String AUTHORIZATION_FEATURE_NAME = "http://sap.com/webservices/authorization";
	public static final String DT_MM_OPERATION_SECURITY_ROLES_FEATURE_NAME = "OPERATION_SECURITY_ROLES";
	
	/**
	 * Property name under which operation security roles are stored on the RT MM side, paired with
	 * the DT MM feature name just above.
	 */
	public static final String RT_MM_RT_OPERATION_SECURITY_ROLES_PROPERTY_NAME = "security-roles";
	/**
	 * The incoming and outgoing feature names below hold the same URI, so only the property names
	 * RequestSecurity and ResponseSecurity tell the two directions apart.
	 */
	public static final String RT_MM_RT_INCOMING_REQUEST_SIGNATURE_ENCRYPTION_FEATURE_NAME = "http://www.sap.com/webas/630/soap/features/wss";
	public static final String RT_MM_RT_OUTGOING_REQUEST_SIGNATURE_ENCRYPTION_FEATURE_NAME = "http://www.sap.com/webas/630/soap/features/wss";
	public static final String RT_MM_RT_INCOMING_REQUEST_SIGNATURE_ENCRYPTION_PROPERTY_NAME = "RequestSecurity";
	public static final String RT_MM_RT_OUTGOING_REQUEST_SIGNATURE_ENCRYPTION_PROPERTY_NAME = "ResponseSecurity";
	/**
	 * These four values are the choices for the security property: none, encryption only,
	 * signature only, or both together.
	 */
	public static final String DT_MM_ENCRYPTION_SIGNATURE_PROPERTY_VALUE_NO = "None";
	public static final String DT_MM_ENCRYPTION_SIGNATURE_PROPERTY_VALUE_ENCRYPTION = "Encryption";
	public static final String DT_MM_ENCRYPTION_SIGNATURE_PROPERTY_VALUE_SIGNATURE = "Signature";
	public static final String DT_MM_ENCRYPTION_SIGNATURE_PROPERTY_VALUE_BOTH = "SignatureAndEncryption";
	
	
	/**
	 * The value already ends in a slash and is the same text as DT_MM_SESSION_FEATURE_NAME, so
	 * either constant matches the same feature.
	 */
	public static final String SESSION_FEATURE_NAME = "http://www.sap.com/webas/630/soap/features/session/";
	public static final String SESSION_REQUIRED_PROPERTY_NAME = "required";
	/**
	 * Session is required only when the required property equals this exact lower-case text;
	 * String.equals is case-sensitive, so "Yes" would not match.
	 */
	public static final String SESSION_REQUIRED_PROPERTY_VALUE_YES = "yes";
	public static final String SESSION_METHOD_PROPERTY_NAME = "SessionMethod";
	
	
	public static final String EMPTY_STR = "";
	/**
	 * This is the four-letter text that String.valueOf gives for a null reference, not a null
	 * reference itself.
	 */
	public static final String NULL_STR = "null";
	public static final String FILE_SEPARATOR_STR = "/";
	/**
	 * Boxed Character rather than char, so it is not a compile-time constant and compares with ==
	 * by identity unless it is unboxed first.
	 */
	public static final Character FILE_SEPARATOR_CHAR = '/';
	
	//deploy
	public static final String PORTAL_NAME = "portal-service-name";
	/**
	 * This and the following names up to INTERFACE_TYPE are tag or key names for deployment data,
	 * kept apart from the file names that follow them.
	 */
	public static final String PORTAL_ALIAS = "portal-service-alias";
	public static final String PORTAL_INTERFACE = "portal-service-interface";
	public static final String PORTAL_IMPLLINK = "portalservice-impllink";
	public static final String JAVA_CLASS = "java-class";
	public static final String JAVACLASS_IMPLLINK = "javaclass-impllink";
	public static final String EJB_NAME = "ejb-name";
	public static final String EJB_IMPLLINK = "ejb-impllink";
	public static final String IMPLEMENTATION_ID = "implementation-id";
	/**
	 * Same text as FUNCTION_OUTGOING_PARAMETER_NAME, so both constants match the same string.
	 */
	public static final String RESPONSE_STR = "Response";
	public static final String EJB_SESSION_TYPE = "session-type";
	public static final String EJB_SESSION_TYPE_VALUE = "stateless";
	public static final String JNDI_NAME = "jndi-name";
	public static final String INTERFACE_TYPE = "interface-type";
	/**
	 * Joined with FILE_SEPARATOR_STR and one of the file names below, this gives a path such as
	 * META-INF/mappings.xml.
	 */
	public static final String META_INF_STR = "META-INF";
	public static final String WEBSERVICES_VALUE_STR = "webservices";
	/**
	 * File name and tag name come in pairs here: mappings.xml goes with wsdl-mapping-file, and
	 * configurations.xml goes with configuration-file.
	 */
	public static final String MAPPING_FILE_NAME_STR = "mappings.xml";
	public static final String MAPPING_VALUE_STR = "wsdl-mapping-file";
	public static final String CONFIGURATION_FILE_NAME_STR = "configurations.xml";
	public static final String CONFIGURATION_VALUE_STR = "configuration-file";
	public static final String TYPES_FILE_NAME_STR = "types.xml";
	public static final String WEBSERVICES_J2EE_ENGINE_FILE_NAME_STR = "webservices-j2ee-engine.xml";
	public static final String WS_CLIENTS_J2EE_ENGINE_FILE_NAME_STR = "ws-clients-j2ee-engine.xml";
	public static final String APPLICATION_FILE_NAME_STR = "application.xml";
	public static final String APPLICATION_J2EE_ENGINE_FILE_NAME_STR = "application-j2ee-engine.xml";
	
	//DT MM Values
	public static final String PROPERTY_KEY_SEINAME = "SEIName";
	public static final String FUNCTION_OUTGOING_PARAMETER_NAME = "Response";
	
	//RT MM Values
	//Deploy
	public static final String WSDL_ROOT = "wsdlroot";
	
	public static final String DT_MM_TRANSPORT_GUARANTEE_PROTOCOL_FEATURE_NAME = "http://www.sap.com/webas/630/soap/features/transportguarantee";
	public static final String DT_MM_TRANPORT_GUARANTT_PROPERTY_LEVEL_NAME = "Level";
	public static final String DT_MM_TRANPORT_GUARANTT_PROPERTY_LEVEL_INTEGRITY_CONFIDENTIALITY_VALUE = "Both";
	/**
	 * Built from the feature name plus a slash, so it is the transport guarantee URI ending in
	 * /transportguarantee/.
	 */
	public static final String RT_MM_TRANSPORT_GUARANTEE_PROPERTY_NAMESPACE = DT_MM_TRANSPORT_GUARANTEE_PROTOCOL_FEATURE_NAME + "/";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_TRANSPORT_PROTOCOL_NAME = "TLSType";
	/**
	 * Both transport protocol values carry the same sapsp: prefix and differ only in HTTP versus
	 * HTTPS, so they must be compared as whole strings.
	 */
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_TRANSPORT_PROTOCOL_HTTP_VALUE = "sapsp:HTTP";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_TRANSPORT_PROTOCOL_HTTPS_VALUE = "sapsp:HTTPS";
	public static final String RT_MM_TRANSPORT_GUARANTEE_PROPERTY_LEVEL_NAME = "Level";
	public static final String RT_MM_TRANSPORT_GUARANTEE_PROPERTY_LEVEL_NONE_VALUE = "None";
	public static final String RT_MM_TRANSPORT_GUARANTEE_PROPERTY_LEVEL_BOTH_VALUE = "Both";
	/**
	 * The signature and encryption flags below are the strings true and false rather than
	 * booleans; compare them with equals or Boolean.parseBoolean, not ==.
	 */
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_INCOMING_SIGNATURE_NAME = "IncomingSignature";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_INCOMING_SIGNATURE_TRUE_VALUE = "true";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_INCOMING_SIGNATURE_FALSE_VALUE = "false";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_INCOMING_ENCRYPTION_NAME = "IncomingEncryption";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_INCOMING_ENCRYPTION_TRUE_VALUE = "true";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_INCOMING_ENCRYPTION_FALSE_VALUE = "false";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_OUTGOING_SIGNATURE_NAME = "OutgoingSignature";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_OUTGOING_SIGNATURE_TRUE_VALUE = "true";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_OUTGOING_SIGNATURE_FALSE_VALUE = "false";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_OUTGOING_ENCRYPTION_NAME = "OutgoingEncryption";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_OUTGOING_ENCRYPTION_TRUE_VALUE = "true";
	public static final String RT_MM_RT_TRANSPORT_GUARANTEE_PROPERTY_OUTGOING_ENCRYPTION_FALSE_VALUE = "false";
	
	//RT MM Values
	public static final String DT_MM_SESSION_FEATURE_NAME = "http://www.sap.com/webas/630/soap/features/session/";
	/**
	 * Takes the session feature name as it is, with no slash appended, because that value already
	 * ends in a slash.
	 */
	public static final String RT_MM_SESSION_PROPERTY_NAMESPACE = DT_MM_SESSION_FEATURE_NAME;
	public static final String RT_MM_DT_SESSION_PROPERTY_ENABLE_SESSION_NAME = "enableSession";
	public static final String RT_MM_DT_SESSION_PROPERTY_ENABLE_SESSION_TRUE_VALUE = "true";
	public static final String RT_MM_DT_SESSION_PROPERTY_ENABLE_SESSION_FALSE_VALUE = "false";
	public static final String RT_MM_RT_SESSION_PROPERTY_SESSION_METHOD_NAME = "SessionMethod";
	public static final String RT_MM_RT_SESSION_PROPERTY_SESSION_METHOD_HTTP_COOKIES_VALUE = "httpCookies";
	
	//DT MM Values
	public static final String DT_MM_AUTHENTICATION_TEMPLATE_FEATURE_NAME = "http://www.sap.com/webas/630/soap/features/authentication";
	public static final String DT_MM_AUTHENTICATION_LEVEL_PROPERTY_NAME = "AuthenticationLevel";
	public static final String DT_MM_AUTHENTICATION_LEVEL_PROPERTY_NONE_VALUE = "None";
	public static final String DT_MM_AUTHENTICATION_LEVEL_PROPERTY_BASIC_VALUE = "Basic";
	public static final String DT_MM_AUTHENTICATION_LEVEL_PROPERTY_STRONG_VALUE = "Strong";
	
	//RT MM Values
	public static final String RT_MM_AUTHENTICATION_PROPERTY_NAMESPACE = DT_MM_AUTHENTICATION_TEMPLATE_FEATURE_NAME + "/";
	public static final String RT_MM_AUTHENTICATION_LEVEL_PROPERTY_NAME = "AuthenticationLevel";
	public static final String RT_MM_AUTHENTICATION_LEVEL_PROPERTY_BASIC_VALUE = "Basic";
	public static final String RT_MM_AUTHENTICATION_LEVEL_PROPERTY_NONE_VALUE = "None";
	public static final String RT_MM_AUTHENTICATION_LEVEL_PROPERTY_STRONG_VALUE = "Strong";
	
	/**
	 * The template values here are a separate set from the authentication method values below,
	 * even though None on one side and NoAuthentication on the other both mean no authentication.
	 */
	public static final String RT_MM_RT_AUTHENTICATION_TEMPLATE_PROPERTY_NAME = "AuthenticationTemplate";
	public static final String RT_MM_RT_AUTHENTICATION_TEMPLATE_PROPERTY_NO_AUTHENTICATION_VALUE = "NoAuthentication";
	public static final String RT_MM_RT_AUTHENTICATION_TEMPLATE_PROPERTY_ANY_AUTHENTICATION_METHOD_VALUE = "AnyAuthentication";
	public static final String RT_MM_RT_AUTHENTICATION_TEMPLATE_PROPERTY_DOCUMENT_AUTHENTICATION_VALUE = "DocumentAuthentication";
	public static final String RT_MM_RT_AUTHENTICATION_TEMPLATE_PROPERTY_DOCUMENT_AUTHENTICATION_STRONG_VALUE = "DocumentAuthenticationStrong";
	public static final String RT_MM_RT_AUTHENTICATION_TEMPLATE_PROPERTY_HTTP_AUTHENTICATION_VALUE = "HTTPAuthentication";
	public static final String RT_MM_RT_AUTHENTICATION_TEMPLATE_PROPERTY_HTTP_AUTHENTICATION_STRONG_VALUE = "HTTPAuthenticationStrong";
	
	public static final String RT_MM_RT_AUTHENTICATION_METHOD_PROPERTY_NAME = "AuthenticationMethod";
	public static final String RT_MM_RT_AUTHENTICATION_METHOD_PROPERTY_NO_AUTHENTICATION_VALUE = "None";
	public static final String RT_MM_RT_AUTHENTICATION_METHOD_PROPERTY_SAP_LOGON_TICKET_AUTHENTICATION_VALUE = "SSO2Auth";
	public static final String RT_MM_RT_AUTHENTICATION_METHOD_PROPERTY_SAML_AUTHENTICATION_VALUE = "SAMLAuth";
	/**
	 * A method value kept for a choice that is to be made later, separate from None.
	 */
	public static final String RT_MM_RT_AUTHENTICATION_METHOD_PROPERTY_LATER_IN_WEB_ADMIN_AUTHENTICATION_VALUE = "UndefinedAuth";
	
	//DT MM Values
	public static final String DT_MM_MESSAGE_ID_FEATURE_NAME = "http://www.sap.com/webas/640/soap/features/messageId";
	
	//RT MM Values
	public static final String RT_MM_MESSAGE_ID_PROPERTY_NAMESPACE = DT_MM_MESSAGE_ID_FEATURE_NAME + "/";
	public static final String RT_MM_MESSAGE_ID_ENABLE_MESSAGE_ID_NAME = "enableMessageId";
	public static final String RT_MM_MESSAGE_ID_ENABLE_MESSAGE_ID_TRUE_VALUE = "true";
	public static final String RT_MM_MESSAGE_ID_ENABLE_MESSAGE_ID_FALSE_VALUE = "false";
	public static final String RT_MM_MESSAGE_ID_SEND_MESSAGE_ID_NAME = "MessageIdProtocol";
	/**
	 * Built the same way as RT_MM_MESSAGE_ID_PROPERTY_NAMESPACE, as the message ID feature name
	 * plus a slash, so the two constants hold equal text.
	 */
	public static final String RT_MM_MESSAGE_ID_SEND_MESSAGE_ID_SAP = DT_MM_MESSAGE_ID_FEATURE_NAME + "/";
	/**
	 * Same URI as RT_MM_RT_WSADDRESSING_WSAPROTOCOL_PROPERTY_ADDRESSING_VALUE below.
	 */
	public static final String RT_MM_MESSAGE_ID_SEND_MESSAGE_ID_WSA = "http://www.w3.org/2005/03/addressing";
	
	//DT MM Values
	public static final String DT_MM_AUTHORIZATION_FEATURE_NAME = "http://www.sap.com/webas/630/soap/features/authorization";
	
	//RT MM Values
	public static final String RT_MM_RT_HTTP_PROXY_PROPERTY_NAMESPACE = "http://www.sap.com/webas/630/soap/features/proxy";
	/**
	 * Host and port are both stored under string property names in the proxy namespace; a port
	 * read back from here needs parsing before it can be used as a number.
	 */
	public static final String RT_MM_RT_HTTP_PROXY_HOST_PROPERTY_NAME = "proxyHost";
	public static final String RT_MM_RT_HTTP_PROXY_PORT_PROPERTY_NAME = "proxyPort";
		
	//DT MM Values
	public static final String DT_MM_RELIABLE_MESSAGE_FEATURE_NAME = "http://www.sap.com/710/soap/features/reliablemessaging/";
	/**
	 * The reliable messaging flag is the string true or false under this property name.
	 */
	public static final String DT_MM_RELIABLE_MESSAGE_PROPERTY_NAME = "ReliableMessaging";
	public static final String DT_MM_RELIABLE_MESSAGE_TRUE_VALUE = "true";
	public static final String DT_MM_RELIABLE_MESSAGE_FALSE_VALUE = "false";
	//RT MM Values
	public static final String RT_MM_DT_WSADDRESSING_NAMESPACE = "http://www.sap.com/710/soap/features/WSAddressing/";
	public static final String RT_MM_DT_WSADDRESSING_ENABLED_PROPERTY_NAME = "enabled";
	public static final String RT_MM_DT_WSADDRESSING_ENABLED_PROPERTY_TRUE_VALUE = "true";
	
	public static final String RT_MM_DT_RUNTIME_INTERFACE_NAMESPACE = "http://www.sap.com/webas/630/soap/features/runtime/interface/";
	public static final String RT_MM_DT_RUNTIME_INTERFACE_SOAPAPPLICATION_PROPERTY_NAME = "SOAPApplication";
	/**
	 * The value is an upper-case URN and is compared as exact text.
	 */
	public static final String RT_MM_DT_RUNTIME_INTERFACE_SOAPAPPLICATION_PROPERTY_SERVICE_EXTENDED_VALUE = "URN:SAP-COM:SOAP:RUNTIME:APPLICATION:SERVICE:EXTENDED";
	
	/**
	 * Same namespace and property name as the DT side WSAddressing constants above; only the
	 * WSAProtocol property is specific to this side.
	 */
	public static final String RT_MM_RT_WSADDRESSING_NAMESPACE = "http://www.sap.com/710/soap/features/WSAddressing/";
	public static final String RT_MM_RT_WSADDRESSING_ENABLED_PROPERTY_NAME = "enabled";
	public static final String RT_MM_RT_WSADDRESSING_ENABLED_PROPERTY_TRUE_VALUE = "true";
	public static final String RT_MM_RT_WSADDRESSING_WSAPROTOCOL_PROPERTY_NAME = "WSAProtocol";
	public static final String RT_MM_RT_WSADDRESSING_WSAPROTOCOL_PROPERTY_ADDRESSING_VALUE = "http://www.w3.org/2005/03/addressing";
	
	
	
	//WSRM proxy approach
	//DT MM Values
	public static final String RT_MM_JAVA_DT_RELIABLE_MESSAGE_PROPERTY_NAMESPACE = "http://www.sap.com/710/soap/features/reliableMessaging/";
	public static final String RT_MM_JAVA_DT_RELIABLE_MESSAGE_PROPERTY_NAME = "enabled";
	public static final String RT_MM_JAVA_DT_RELIABLE_MESSAGE_PROPERTY_TRUE_VALUE = "true";
	
	//RT MM Values
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_PROPERTY_NAMESPACE = "http://www.sap.com/710/soap/features/reliableMessaging/";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_RMPROTOCOL_PROPERTY_NAME = "RMprotocol";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_RMPROTOCOL_PROPERTY_RM_VALUE = "http://schemas.xmlsoap.org/ws/2005/02/rm";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_SEQUENCELIFETIME_PROPERTY_NAME = "SequenceLifetime";
	/**
	 * The sequence lifetime default is the string 0, not an int.
	 */
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_SEQUENCELIFETIME_PROPERTY_ZERO_VALUE = "0";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_INACTIVITYTIMEOUT_PROPERTY_NAME = "InactivityTimeout";
	/**
	 * The timeout, retransmission and acknowledgement defaults are decimal strings, 18000000,
	 * 15000 and 10000, and need parsing before any arithmetic.
	 */
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_INACTIVITYTIMEOUT_PROPERTY_DEFAULT_VALUE = "18000000";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_RETRANSMISSIONINTERVAL_PROPERTY_NAME = "RetransmissionInterval";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_RETRANSMISSIONINTERVAL_PROPERTY_DEFAUL_VALUE = "15000";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_ACKINTERVAL_PROPERTY_NAME = "AckInterval";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_ACKINTERVAL_PROPERTY_DEFAULT_VALUE = "10000";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_EXPONENTIALBACKOFF_PROPERTY_NAME = "ExponentialBackoff";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_EXPONENTIALBACKOFF_PROPERTY_TRUE_VALUE = "true";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_TRANSPORTPATTERN_PROPERTY_NAME = "TransportPattern";
	public static final String RT_MM_JAVA_RT_RELIABLE_MESSAGE_TRANSPORTPATTERN_PROPERTY_WEBSERVICE_DEFAULT_VALUE = "Async";
	
	//ABAP WSRM approach
	//DT MM Values
	public static final String RT_MM_ABAP_DT_RELIABLE_MESSAGE_PROPERTY_NAMESPACE = "http://www.sap.com/NW05/soap/features/wsrm/";
	public static final String RT_MM_ABAP_DT_RELIABLE_MESSAGE_PROPERTY_NAME = "enableWSRM";
	public static final String RT_MM_ABAP_DT_RELIABLE_MESSAGE_PROPERTY_TRUE_VALUE = "true";

}
