/*
 * An EventLink that adds a guard string and a navigable flag.
 */
package com.sap.ide.metamodel.composition.composition;

public interface NavigationLink extends EventLink{

	void setGuard(String guard);
	String getGuard();
	void setNavigable(boolean navigable);
	boolean getNavigable();
}
