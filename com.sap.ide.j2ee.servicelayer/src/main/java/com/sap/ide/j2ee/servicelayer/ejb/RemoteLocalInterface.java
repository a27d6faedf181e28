package com.sap.ide.j2ee.servicelayer.ejb;

/**
 * A business interface of an EJB 3.0 session bean: its qualified name and whether clients reach it
 * locally or remotely.
 */
public class RemoteLocalInterface {

	public final boolean isLocal;

	private final String interfaceType;

	/**
	 * Both fields are final; the interface name is kept exactly as given.
	 */
	public RemoteLocalInterface(String interfaceType, boolean isLocal) {
		this.interfaceType = interfaceType;
		this.isLocal = isLocal;
	}

	public String getInterfaceType() {
		return interfaceType;
	}
}
