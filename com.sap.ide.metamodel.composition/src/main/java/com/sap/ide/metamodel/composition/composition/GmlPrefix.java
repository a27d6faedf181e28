/*
 * A composition object that holds only a package string; Model stores these by name as XML
 * prefixes.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.composition.CompositionObject;

public interface GmlPrefix extends CompositionObject{
	
	void setPackage(String pPackage);
	String getPackage();
}
