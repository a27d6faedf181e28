// Stand-in for JST's BusinessInterface: a local or remote business interface of a session bean.
package org.eclipse.jst.j2ee.ejb.internal.operations;

public class BusinessInterface {

	public enum BusinessInterfaceType {
		LOCAL, REMOTE
	}

	private final String fullyQualifiedName;
	private final BusinessInterfaceType type;

	public BusinessInterface(String fullyQualifiedName, BusinessInterfaceType type) {
		this.fullyQualifiedName = fullyQualifiedName;
		this.type = type;
	}

	public boolean isLocal() {
		return type == BusinessInterfaceType.LOCAL;
	}

	/** The interface's qualified name. */
	public String toString() {
		return fullyQualifiedName;
	}
}
