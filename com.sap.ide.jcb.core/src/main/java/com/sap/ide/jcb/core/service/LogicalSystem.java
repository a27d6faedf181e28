package com.sap.ide.jcb.core.service;

/**
 * LogicalSystem
 * This class stores all the information to an SAP-System which
 * is used for connection .
 */
public class LogicalSystem {

	private String logicalName;
	private String server;
	private String messageServer;
	private String systemNumber;
	private String origin;
	private String nameForBorder;
	private String router;
	//SNC data
	private String partnerName; //Name of internal Partner
	private String securityLevel; //security level

	/**
	 * Initialize all parameter with empty Strings.
	 */
	public LogicalSystem() {
		// Every field starts as an empty string rather than null, so callers such as
		// SAPLogonHelper can call length() and equals() on them without null checks.
		setSystemNumber("");
		setOrigin("");
		setLogicalName("");
		setMessageServer("");
		setServer("");
		setNameForBorder("");
		setRouter("");
		setPartnerName("");
		setSecurityLevel("");
	}

	/**
	 * Set the route string
	 */
	public LogicalSystem(String string) {
		// Only the router is set; every other field keeps the empty default from the no-argument
		// constructor.
		this();
		setRouter(string);
	}
	/**
	 * Access method for logicalName property.
	 *
	 * @param name The new value for logicalName
	 */
	public void setLogicalName(String name) {
		logicalName = name;
	}

	/**
	 * Access method for messageServer property.
	 *
	 * @param name The new value for messageServer
	 */
	public void setMessageServer(String name) {
		messageServer = name;
	}

	/**
	 * Access method for server property.
	 *
	 * @param name The new value for server
	 */
	public void setServer(String name) {
		server = name;
	}

	/**
	 * Access method for router property.
	 *
	 * @param name The new value for router
	 */
	public void setRouter(String name) {
		router = name;
	}

	/**
	 * Access method for systemNumber property.
	 *
	 * @param number The new value for systemNumber
	 */
	public void setSystemNumber(String number) {
		systemNumber = number;
	}

	/**
	 * Access method for origin property.
	 *
	 * @param origin The new value for origin
	 */
	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * Access method for nameForBorder property.
	 *
	 * @param name The new value for nameForBorder
	 */
	public void setNameForBorder(String name) {
		nameForBorder = name;
	}

	/**
	 * Access method for logicalName property.
	 */
	public String getLogicalName() {
		return logicalName;
	}

	/**
	 * Access method for messageServer property.
	 */
	public String getMessageServer() {
		return messageServer;
	}

	/**
	 * Access method for server property.
	 */
	public String getServer() {
		return server;
	}

	/**
	 * Access method for router property.
	 */
	public String getRouter() {
		return router;
	}

	/**
	 * Access method for systemNumber property.
	 */
	public String getSystemNumber() {
		return systemNumber;
	}

	/**
	 * Access method for origin property.
	 */
	public String getOrigin() {
		return origin;
	}

	/**
	 * Access method for nameForBorder property.
	 */
	public String getNameForBorder() {
		return nameForBorder;
	}

	/**
	 * returns the logicalName property of this object
	 * @return a string
	 * @see java.lang.Object
	 */
	public String toString() {
		// The logical name is what shows in combo boxes and lists, so an unnamed system appears
		// blank.
		return getLogicalName();
	}

	/**
	 * Access method for partnerName property.
	 */
	public String getPartnerName() {
		return partnerName;
	}

	/**
	 * Access method for securityLevel property.
	 */
	public String getSecurityLevel() {
		return securityLevel;
	}

	/**
	 * Access method for partnerName property.
	 *
	 * @param partnerName The new value for partnerName
	 */
	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	/**
	 * Access method for securityLevel property.
	 *
	 * @param securityLevel The new value for securityLevel
	 */
	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

}
