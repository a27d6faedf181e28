/*
 * A Unit that also records a system name; Model exposes a single one of these.
 */
package com.sap.ide.metamodel.composition.composition;

public interface InfoshapePool extends Unit{
	
	void setSystemName(String systemName);
	String getSystemName();
}
