/*
 * Describes a SOAP application type whose web service endpoints are portal service interfaces, and
 * reports its fixed name, type constant and description. The constructor runs initialize, which
 * builds the four design-time features the application offers, and getFeatures then hands that
 * array out. Two features carry one enumerated property each, for authentication level and
 * transport guarantee level, while authorization and message ID carry none.
 */
package com.sap.ide.es.ws.integration.prt.internal.soapapp;

import com.sap.ide.es.ws.soapapp.internal.FeatureDt;
import com.sap.ide.es.ws.soapapp.internal.PropertyDt;
import com.sap.ide.es.ws.soapapp.internal.ejb.EjbSoapApp;
import com.sap.ide.es.ws.soapapp.internal.ejb.EnumImpl;
import com.sap.ide.es.ws.soapapp.internal.ejb.EnumValueImpl;
import com.sap.ide.es.ws.soapapp.internal.ejb.FeatureDtImpl;
import com.sap.ide.es.ws.soapapp.internal.ejb.PropertyDtImpl;

import java.util.Vector;

/**
 * This class describes the Portal Class SOAP
 * Application.
 *
 */
public class PortalSoapApp extends EjbSoapApp {

	/** The Portal Class type constant. */
	public static final String EP_TYPE_PAR = "EP_TYPE_PAR";

	/**
	 * Filled by initialize with four entries in a fixed order: authentication, authorization,
	 * transport guarantee, then message ID.
	 */
	private FeatureDt[] featureList;

	/**
	 * Package-private, so instances can be created only from within this package, such as the
	 * factory's shared instance.
	 */
	PortalSoapApp() {
		initialize();
	}

	/**
	 * Each call builds new property, enum and feature objects and replaces featureList, so arrays
	 * returned earlier by getFeatures keep the old objects.
	 */
	public void initialize() {

		PropertyDt[] authenticationFeatureProperties  =  new PropertyDtImpl[0];
		PropertyDt[] authenticationFeatureProperties2 =  new PropertyDtImpl[1];
		Vector descriptions = new Vector();
		descriptions.add( new EnumValueImpl( "No Authentication",            "en", "None"   ) );
		descriptions.add( new EnumValueImpl( "Basic (User/Password)",        "en", "Basic"  ) );
		descriptions.add( new EnumValueImpl( "Strong (incl. Certificates)",  "en", "Strong" ) );
		com.sap.ide.es.ws.soapapp.internal.Enum ahLevelEnum       = new EnumImpl( descriptions );
		// The enum offers None, Basic and Strong, and the property defaults to None, the first of
		// those three values.
		authenticationFeatureProperties2[0] = new PropertyDtImpl( "AuthenticationLevel"    , "Authentication Level","Select Authentication Level","en", true, true, "None", ahLevelEnum );

		PropertyDt[] authorizationFeatureProperties  =  new PropertyDtImpl[0];

		PropertyDt[] transportGuaranteeFeatureProperties =  new PropertyDtImpl[1];
		// Starts a new list so the transport guarantee enum gets only the values No and Both, with
		// No as the property default.
		descriptions = new Vector();
		descriptions.add( new EnumValueImpl( "No"                             ,"en", "No") );
		descriptions.add( new EnumValueImpl( "Integrity + Confidentiality"    ,"en", "Both" ) );
		com.sap.ide.es.ws.soapapp.internal.Enum transportGuaranteeLevelEnum   = new EnumImpl( descriptions );
		transportGuaranteeFeatureProperties[0] = new PropertyDtImpl( "Level", "Level","Select Transport Guarantee Level", "en", true, true, "No", transportGuaranteeLevelEnum );

		PropertyDt[] messageIdProperties = new PropertyDtImpl[0];

		featureList = new FeatureDtImpl[4] ;
		FeatureDt authenticationFeatureDt = new FeatureDtImpl("http://www.sap.com/webas/630/soap/features/authentication", "Authentication", "Authentication", "en", true, authenticationFeatureProperties2 );
		FeatureDt authorizationFeatureDt = new FeatureDtImpl("http://www.sap.com/webas/630/soap/features/authorization", "Authorization", "Authorization", "en", false, authorizationFeatureProperties );
		FeatureDt transportGuaranteeFeatureDt = new FeatureDtImpl("http://www.sap.com/webas/630/soap/features/transportguarantee", "Transport Guarantee", "Transport Guarantee", "en", true, transportGuaranteeFeatureProperties );
		FeatureDt messageIdFeatureDt = new FeatureDtImpl("http://www.sap.com/webas/640/soap/features/messageId", "Message ID", "Message ID", "en", false, messageIdProperties );

		featureList[0] = authenticationFeatureDt;
		featureList[1] = authorizationFeatureDt;
		featureList[2] = transportGuaranteeFeatureDt;
		featureList[3] = messageIdFeatureDt;
	}

	public FeatureDt [] getFeatures() {

		// Returns the field itself, not a copy, so a caller writing into the array changes what
		// later callers see.
		return featureList;
	}

	public String getName() {

		return "Portal Class SOAP Application";
	}

	public String getType() {

		return EP_TYPE_PAR;
	}

	public String getDescription() {

		return "This SOAP Application supports Portal Service Interfaces as web service endpoints.";
	}
}
