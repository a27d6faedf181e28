/*
 * A composition object that names a kit by name, package and version; Model keeps these kits as an
 * ordered list.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.composition.CompositionObject;

public interface GmlKit extends CompositionObject{
	
	void setKitName(String kitName);
	String getKitName();
	void setPackage(String pPackage);
	String getPackage();
	/** 
	 * Version name of the kit.
	 */
	void setVersion(String version);
	String getVersion();
}
