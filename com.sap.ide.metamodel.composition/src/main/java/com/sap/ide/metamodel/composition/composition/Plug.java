package com.sap.ide.metamodel.composition.composition;

/**
 * A plug points to at most one Port, which can be tested with hasPort.
 */
public interface Plug extends Element{

	/**
	 * Port for this reference.
	 */
	void setPort(Port port);
	Port getPort();
	boolean hasPort();
}
