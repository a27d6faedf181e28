package com.sap.ide.es.ws.soapapp.internal;

import com.sap.engine.services.wssec.admin.ide.WSSIDEUIMetadataManager;

/**
 * Defines constants related to service endpoint features (e.g. names, possible values).
 * @see FeatureDt
 */
public interface FeatureConstants {

	/** Name of feature(s). */
	String SECURITY_TEXT								= "Security";
	
	/** Name of Transport Guarantee feature. */
	String TRANSPORT_GUARANTEE							= "http://www.sap.com/webas/630/soap/features/transportguarantee";
	/** Name prefix of Session feature. */
	String SESSION	 									= "http://www.sap.com/webas/630/soap/features/session/";
	/** Name of Authorization feature. */
	String AUTHORIZATION								= "http://www.sap.com/webas/630/soap/features/authorization";
	/** Name of Authentication feature. */
	String AUTHENTICATION								= "http://www.sap.com/webas/630/soap/features/authentication";
	/** Name of Web Services Security feature. */
	String WS_SECURITY									= "http://www.sap.com/webas/630/soap/features/wss";

	/**
	 * Name of the property describing level of Transport Guarantee.
	 * Possible values are either TRANSPORT_GUARANTEE_LEVEL_NO or TRANSPORT_GUARANTEE_LEVEL_BOTH.
	 * @see #TRANSPORT_GUARANTEE_LEVEL_NO
	 * @see #TRANSPORT_GUARANTEE_LEVEL_BOTH
	 */
	String TRANSPORT_GUARANTEE_LEVEL					= "Level";

	/**
	 * Name of the property describing level of Authentication.
	 * Possible values are either AUTHENTICATION_LEVEL_NO, AUTHENTICATION_LEVEL_DEFAULT or AUTHENTICATION_LEVEL_STRONG.
	 * @see #AUTHENTICATION_LEVEL_NO
	 * @see #AUTHENTICATION_LEVEL_DEFAULT
	 * @see #AUTHENTICATION_LEVEL_STRONG
	 */
	String AUTHENTICATION_LEVEL							= "AuthenticationLevel";

	/**
	 * Possible value of the Transport Guarantee property.
	 * When the property has this value, transport service is provided without guarantees.
	 * @see #TRANSPORT_GUARANTEE_LEVEL
	 */
	String TRANSPORT_GUARANTEE_LEVEL_NO					= "No";
	
	/**
	 * Possible value of the Transport Guarantee property.
	 * When the property has this value, transport service is provided with guarantees of integrity and confidentiality.
	 * @see #TRANSPORT_GUARANTEE_LEVEL
	 */
	String TRANSPORT_GUARANTEE_LEVEL_BOTH				= "Both";
	
	/**
	 * Possible value of the Authentication property.
	 * When the property has this value, authentication is not used.
	 * @see #AUTHENTICATION_LEVEL
	 */
	String AUTHENTICATION_LEVEL_NO						= "None";
	
	/**
	 * Possible value of the Authentication property.
	 * When the property has this value, authentication is used with Basic strength.
	 * @see #AUTHENTICATION_LEVEL
	 */
	String AUTHENTICATION_LEVEL_DEFAULT					= "Basic";

	/**
	 * Possible value of the Authentication property.
	 * When the property has this value, strong authentication is used.
	 * @see #AUTHENTICATION_LEVEL
	 */
	String AUTHENTICATION_LEVEL_STRONG					= "Strong";
	
	/**
	 * Name of the property associated with Web Services Security feature.
	 * Possible value is a string representation of an XML-document describing Web Services Security policy
	 */
	String WS_SECURITY_REQUEST							= "RequestPolicy";

	/**
	 * Name of the property associated with Web Services Security feature.
	 * Possible value is a string representation of an XML-document describing Web Services Security policy
	 */
	String WS_SECURITY_RESPONSE							= "ResponsePolicy";

	//authentication method property
	String AUTHENTICATION_METHOD					= "AuthenticationMethod";


	//SL security feature name
	String SECURITY_FEATURE_NAME					= "http://sap.com/security";

	//user role property name
	String USER_ROLE_PROPERTY						= "user-role";
    /**
     * Property of the Session feature; SESSION_HTTP_COOKIES is one of its values.
     */
    String SESSION_METHOD                           = "SessionMethod";
    String SESSION_HTTP_COOKIES                     = "httpCookies";

	/**
	 * The int levels work as bit values: transport levels fit in TRANSPORT_FILTER (3) and
	 * authentication levels in AUTHENTICATION_FILTER (12), so both can share one int without
	 * overlap.
	 */
	int NO_TRANSPORT_GUARANTEE = 0;
	int BOTH_TRANSPORT_GUARANTEE = 1;
	/**
	 * HTTPS and Both share the value 1, so a stored 1 cannot tell the two apart.
	 */
	int HTTPS_TRANSPORT_GUARANTEE = 1;
	int NONE_AUTHENTICATION_LEVEL = 0;
	/**
	 * Basic is 4 and Strong is 8, so each sits on its own bit inside AUTHENTICATION_FILTER.
	 */
	int BASIC_AUTHENTICATION_LEVEL = 4;
	int STRONG_AUTHENTICATION_LEVEL = 8;
	/**
	 * Certificate and Strong share the value 8 and match each other when masked.
	 */
	int CERT_AUTHENTICATION_LEVEL = 8;
	
	/**
	 * Mask for the authentication bits: 12 covers 4 and 8, so (value & 12) gives 0, 4 or 8.
	 */
	int AUTHENTICATION_FILTER = 12;
	
	/**
	 * Mask for the transport bits: 3 covers 0 and 1, so (value & 3) gives the transport level.
	 */
	int TRANSPORT_FILTER = 3;


	//Feature property values

	String AUTHENTICATION_METHOD_NONE				= WSSIDEUIMetadataManager.getAuthenticationMethodPropertyValue(0);
	/**
	 * These values come from WSSIDEUIMetadataManager when the interface is initialized, so they
	 * are not compile-time constants and cannot be used as switch case labels. The index order
	 * 0..3 must match that manager.
	 */
	String AUTHENTICATION_METHOD_SSO				= WSSIDEUIMetadataManager.getAuthenticationMethodPropertyValue(1);
	String AUTHENTICATION_METHOD_SAML				= WSSIDEUIMetadataManager.getAuthenticationMethodPropertyValue(2);
	String AUTHENTICATION_METHOD_ADMIN				= WSSIDEUIMetadataManager.getAuthenticationMethodPropertyValue(3);

	//condition templates
	String AUTHENTICATION_TEMPLATE					= "AuthenticationTemplate";

	/**
	 * These are also read from WSSIDEUIMetadataManager by index 0..5, and the order must match its
	 * templates.
	 */
	String AUTH_TEMPLATE_NONE						= WSSIDEUIMetadataManager.getAuthenticationTemplateFeatureValue(0);
	String AUTH_TEMPLATE_ANY						= WSSIDEUIMetadataManager.getAuthenticationTemplateFeatureValue(1);
	String AUTH_TEMPLATE_DOCUMENT					= WSSIDEUIMetadataManager.getAuthenticationTemplateFeatureValue(2);
	String AUTH_TEMPLATE_DOCUMENT_STRONG			= WSSIDEUIMetadataManager.getAuthenticationTemplateFeatureValue(3);
	String AUTH_TEMPLATE_HTTP						= WSSIDEUIMetadataManager.getAuthenticationTemplateFeatureValue(4);
	String AUTH_TEMPLATE_HTTP_STRONG				= WSSIDEUIMetadataManager.getAuthenticationTemplateFeatureValue(5);

	/** Name prefix of DT Variant Session feature. */
	public static final String DT_VARIANT_SESSION_FEATURE_NAME = SESSION; 


	/** Name of DT Variant Authentication feature. */
	public static final String DT_VARIANT_AUTHENTICATION_FEATURE_NAME = AUTHENTICATION;            

	/** Name of the property describing level of Authentication for DT Variant.
	    Possible values are either DT_VARIANT_AUTHENTICATION_LEVEL_NONE, DT_VARIANT_AUTHENTICATION_LEVEL_BASIC 
	    or DT_VARIANT_AUTHENTICATION_LEVEL_STRONG.	    
	    * @see #DT_VARIANT_AUTHENTICATION_LEVEL_NONE
	    * @see #DT_VARIANT_AUTHENTICATION_LEVEL_BASIC
	    * @see #DT_VARIANT_AUTHENTICATION_LEVEL_STRONG
	*/
	public static final String DT_VARIANT_AUTHENTICATION_LEVEL_PROPERTY_LEVEL_NAME = "AuthenticationLevel";

	/** Possible value of the DT Variant Authentication property.
	    * When the property has this value, authentication is not used.
	    * @see #DT_VARIANT_AUTHENTICATION_LEVEL_PROPERTY_LEVEL_NAME
	*/
	public static final String DT_VARIANT_AUTHENTICATION_LEVEL_NONE = "None";   

	/** 
	    * Possible value of the DT Variant Authentication property.
	    * When the property has this value, authentication is used with Basic strength.
	    * @see #DT_VARIANT_AUTHENTICATION_LEVEL_PROPERTY_LEVEL_NAME
	*/
	public static final String DT_VARIANT_AUTHENTICATION_LEVEL_BASIC = "Basic";   


	/** 
	    * Possible value of the DT Variant Authentication property.
	    * When the property has this value, strong authentication is used.
	    * @see #DT_VARIANT_AUTHENTICATION_LEVEL_PROPERTY_LEVEL_NAME
	*/
	public static final String DT_VARIANT_AUTHENTICATION_LEVEL_STRONG = "Strong"; 

	/**  
	    * Name of Authorization feature for DT Variant.
	    * Contains one property of type string with name 'user-role'.
	*/
	public static final String DT_VARIANT_AUTHORIZATION_FEATURE_NAME = AUTHORIZATION;   

	/** Name of Transport Guarantee feature for DT Variant.
	    * Possible values are either DT_VARIANT_TRANSPORT_GUARANTEE_NO
	    * or DT_VARIANT_TRANSPORT_GUARANTEE_INTEGRITY_CONFIDENTIALITY.
	    * @see #DT_VARIANT_TRANSPORT_GUARANTEE_NO
	    * @see #DT_VARIANT_TRANSPORT_GUARANTEE_INTEGRITY_CONFIDENTIALITY
	    * 
	*/
	public static final String DT_VARIANT_TRANSPORT_GUARANTEE_FEATURE_NAME = TRANSPORT_GUARANTEE;   

	/** 
	    * Name of the property describing level of Transport Guarantee.
	    * Possible values are either DT_VARIANT_TRANSPORT_GUARANTEE_NO or
	    * DT_VARIANT_TRANSPORT_GUARANTEE_INTEGRITY_CONFIDENTIALITY.
	    * @see #DT_VARIANT_TRANSPORT_GUARANTEE_NO
	    * @see #DT_VARIANT_TRANSPORT_GUARANTEE_INTEGRITY_CONFIDENTIALITY
    */

	public static final String DT_VARIANT_TRANSPORT_GUARANTEE_PROPERTY_LEVEL_NAME = TRANSPORT_GUARANTEE_LEVEL;   

	/** 
	    * Possible value of the Transport Guarantee property.
	    * When the property has this value, transport service is provided with
	    * integrity and confidentiality guarantees.
	    * @see #DT_VARIANT_TRANSPORT_GUARANTEE_PROPERTY_LEVEL_NAME
    */
	public static final String DT_VARIANT_TRANSPORT_GUARANTEE_INTEGRITY_CONFIDENTIALITY = TRANSPORT_GUARANTEE_LEVEL_BOTH;

	/** 
	    * Possible value of the Transport Guarantee property.
	    * When the property has this value, transport service is provided without guarantees.
	    * @see #DT_VARIANT_TRANSPORT_GUARANTEE_PROPERTY_LEVEL_NAME
    */
	public static final String DT_VARIANT_TRANSPORT_GUARANTEE_NO = TRANSPORT_GUARANTEE_LEVEL_NO;
	
	/** Name of MessageId feature for DT Variant.
	    *  contains no properties. 
	*/
	public static final String DT_VARIANT_MESSAGE_ID_FEATURE_NAME = "http://www.sap.com/webas/640/soap/features/messageId";

	/** Name of ReliableMessaging feature for DT Variant. 
	    * contains one property with following properties:
	    * name - ReliableMessaging
	    * type - boolean
	    * possible values either DT_VARIANT_RELIABLE_MESSAGE_EXCHANGE_ON or DT_VARIANT_RELIABLE_MESSAGE_EXCHANGE_OFF
	    * @see #DT_VARIANT_RELIABLE_MESSAGE_EXCHANGE_ON
	    * @see #DT_VARIANT_RELIABLE_MESSAGE_EXCHANGE_OFF
	*/
	public static final String DT_VARIANT_RELIABLE_MESSAGE_EXCHANGE_FEATURE_NAME = "http://www.sap.com/710/soap/features/reliableMessaging/";

	/**
	 * Property of the ReliableMessaging feature; its values are the strings "true" and "false",
	 * not booleans.
	 */
	public static final String DT_VARIANT_RELIABLE_MESSAGE_EXCHANGE_PROPERTY_NAME = "ReliableMessaging"; 
	public static final String DT_VARIANT_RELIABLE_MESSAGE_EXCHANGE_ON = "true";
	public static final String DT_VARIANT_RELIABLE_MESSAGE_EXCHANGE_OFF = "false";

	/** Name of MessageExchange feature for DT Operation
	    * contains one property with following properties:
	    * name - MessageExchangePattern
	    * type - string
	    * possible values DT_OPERATION_MESSAGE_EXCHANGE_ONE_WAY or DT_OPERATION_MESSAGE_EXCHANGE_REQUEST_RESPONSE
	    * @see #DT_OPERATION_MESSAGE_EXCHANGE_ONE_WAY
	    * @see #DT_OPERATION_MESSAGE_EXCHANGE_REQUEST_RESPONSE
	*/

	public static final String DT_MESSAGE_EXCHANGE_FEATURE_NAME = "http://www.sap.com/710/soap/features/messageExchange"; 
	/**
	 * Property of the MessageExchange feature, holding "RequestResponse" or "OneWay".
	 */
	public static final String DT_OPERATION_MESSAGE_EXCHANGE_PROPERTY_NAME = "MessageExchangePattern";
	public static final String DT_OPERATION_MESSAGE_EXCHANGE_REQUEST_RESPONSE = "RequestResponse";
	public static final String DT_OPERATION_MESSAGE_EXCHANGE_ONE_WAY = "OneWay"; 

	/** Name of EnableBlockingCallFeature feature for DT Operation
    * contains one property with following properties:
    * name - EnableBlockingCall
    * type - boolean
    * possible values either DT_OPERATION_ENABLE_BLOCKING_CALL_YES or DT_OPERATION_ENABLE_BLOCKING_CALL_NO
    * @see #DT_OPERATION_ENABLE_BLOCKING_CALL_YES
    * @see #DT_OPERATION_ENABLE_BLOCKING_CALL_NO
	*/
	public static final String DT_OPERATION_ENABLE_BLOCKING_CALL_PROPERTY_NAME = "EnableBlockingCall";
	/**
	 * Values of EnableBlockingCall are the strings "false" and "true".
	 */
	public static final String DT_OPERATION_ENABLE_BLOCKING_CALL_NO = "false";
	public static final String DT_OPERATION_ENABLE_BLOCKING_CALL_YES = "true";

	/** Name of Interface Category feature for DT Variant
	* contains one property with following properties:
	* name - InterfaceCategory
	* type - string
	* possible values: DT_VARIANT_INTERFACE_CATEGORY_OUTBOUND, DT_VARIANT_INTERFACE_CATEGORY_INBOUND,
	* DT_VARIANT_INTERFACE_CATEGORY_INITIAL
	* @see #DT_VARIANT_INTERFACE_CATEGORY_OUTBOUND
	* @see #DT_VARIANT_INTERFACE_CATEGORY_INBOUND
	* @see #DT_VARIANT_INTERFACE_CATEGORY_INITIAL
	*/
	public static final String DT_VARIANT_INTERFACE_CATEGORY_PROPERTY_NAME = "InterfaceCategory";
	/**
	 * Values of the InterfaceCategory property.
	 */
	public static final String DT_VARIANT_INTERFACE_CATEGORY_OUTBOUND = "Outbound";
	public static final String DT_VARIANT_INTERFACE_CATEGORY_INBOUND = "Inbound";
	public static final String DT_VARIANT_INTERFACE_CATEGORY_INITIAL = "Initial";

	/** Name of Payload Style feature for DT Variant
	* contains one property with following properties:
	* name - PayloadStyle
	* type - string
	* possible values: DT_VARIANT_PAYLOAD_STYLE_RPC, DT_VARIANT_PAYLOAD_STYLE_DOCUMENT
	* @see #DT_VARIANT_PAYLOAD_STYLE_RPC
	* @see #DT_VARIANT_PAYLOAD_STYLE_DOCUMENT
	*/
	public static final String DT_VARIANT_PAYLOAD_STYLE_PROPERTY_NAME = "PayloadStyle";
	/**
	 * Values of the PayloadStyle property.
	 */
	public static final String DT_VARIANT_PAYLOAD_STYLE_RPC = "RPC";
	public static final String DT_VARIANT_PAYLOAD_STYLE_DOCUMENT = "Document";

	/** Name of TransactionHandling feature for DT Operation. 
	* contains one property with following properties:
	* name - EnableTransactionalProcessing
	* type - boolean
	* possible values either DT_OPERATION_TRANSACTION_PROCESSING_YES or DT_OPERATION_TRANSACTION_PROCESSING_NO
	* @see #DT_OPERATION_TRANSACTION_PROCESSING_YES
	* @see #DT_OPERATION_TRANSACTION_PROCESSING_NO
	*/
	public static final String DT_OPERATION_TRANSACTION_HANDLING_FEATURE_NAME = "http://www.sap.com/710/features/transactionHandling/";
	/**
	 * Property of the TransactionHandling feature, with string values "false" and "true".
	 */
	public static final String DT_OPERATION_TRANSACTION_PROCESSING_PROPERTY_NAME = "EnableTransactionalProcessing";
	public static final String DT_OPERATION_TRANSACTION_PROCESSING_NO = "false";
	public static final String DT_OPERATION_TRANSACTION_PROCESSING_YES = "true";

	/** Name of CommitHandling feature for DT Operation
	* contains one property with following properties:
	* name - CommitHandling
	* type - string
	* possible values:
	* DT_OPERATION_COMMIT_HANDLING_DO_COMMIT
	* DT_OPERATION_COMMIT_HANDLING_DO_ROLLBACK
	* DT_OPERATION_COMMIT_HANDLING_EXCEPTION_TRIGGERED
	* DT_OPERATION_COMMIT_HANDLING_NO_COMMIT
	* @see #DT_OPERATION_COMMIT_HANDLING_DO_COMMIT
	* @see #DT_OPERATION_COMMIT_HANDLING_DO_ROLLBACK
	* @see #DT_OPERATION_COMMIT_HANDLING_EXCEPTION_TRIGGERED
	* @see #DT_OPERATION_COMMIT_HANDLING_NO_COMMIT
	*/
	public static final String DT_OPERATION_COMMIT_HANDLING_PROPERTY_NAME = "CommitHandling"; 
	/**
	 * Values of the CommitHandling property.
	 */
	public static final String DT_OPERATION_COMMIT_HANDLING_DO_COMMIT = "doCommit"; 
	public static final String DT_OPERATION_COMMIT_HANDLING_DO_ROLLBACK = "doRollback";
	public static final String DT_OPERATION_COMMIT_HANDLING_EXCEPTION_TRIGGERED = "exceptionTriggered";
	public static final String DT_OPERATION_COMMIT_HANDLING_NO_COMMIT = "noCommitHandling"; 

	/** 
	* Name of feature for the commit functionality
	* Contain one property with following properties:
	* name - enableCommit
	* type - boolean
	* possible values either DT_OPERATION_COMMIT_PROPERTY_YES or DT_OPERATION_COMMIT_PROPERTY_NO
	* @see #DT_OPERATION_COMMIT_PROPERTY_YES
	* @see #DT_OPERATION_COMMIT_PROPERTY_NO
	*/
	public static final String DT_OPERATION_COMMIT_FEATURE_NAME = "http://www.sap.com/NW05/soap/features/commit/"; 
	/**
	 * Property of the commit feature, with string values "false" and "true".
	 */
	public static final String DT_OPERATION_COMMIT_PROPERTY_NAME = "enableCommit"; 
	public static final String DT_OPERATION_COMMIT_PROPERTY_NO = "false";
	public static final String DT_OPERATION_COMMIT_PROPERTY_YES = "true";

}
