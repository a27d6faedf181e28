package com.sap.ide.es.ws.soapapp.internal;

/**
 * This interface defines constants for the SOAP application package.
 *  
 */
public interface ISoapAppConstants {
	/** application type EJB */
	public static final String EP_TYPE_EJB = "EP_TYPE_EJB";
	/** application type Java */
	public static final String EP_TYPE_JAVA = "EP_TYPE_JAVACLASS";
	/** application type JMS */
	public static final String EP_TYPE_JMS = "EP_TYPE_JMS";
	/** application type RFC */
	public static final String EP_TYPE_RFC  = "EP_TYPE_RFC" ;
	/** application type IDOC */
	public static final String EP_TYPE_IDOC = "EP_TYPE_IDOC";
	/** application type BAPI */	
	public static final String EP_TYPE_BAPI = "EP_TYPE_BAPI";
	/** application type Portal */	
	public static final String EP_TYPE_PAR = "EP_TYPE_PAR";

	/**
	 * Location markers, kept apart from the EP_TYPE application types.
	 */
	public static final String LOCATION_SERVER = "LOCATION_SERVER";
	public static final String LOCATION_CLIENT = "LOCATION_CLIENT";


}
