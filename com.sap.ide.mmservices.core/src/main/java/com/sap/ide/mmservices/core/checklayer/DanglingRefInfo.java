package com.sap.ide.mmservices.core.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.UnresolvableObject;

/**
 * The class <code>DanglingRefInfo</code> transports the attibute values of
 * a dangling reference to be available in the consistency check framework.
 * Additionally, in 'toString' a nice textual representation is provided, 
 * usable for simple output.
 * 
 */
public class DanglingRefInfo {
	
	// Private fields and accessor methods
	
	/**
	 * Package name of the dangling reference's key.
	 * Never null.
	 */
	private String mMDOPackage;
	
	/**
	 * Development object type of the dangling reference's key.
	 * Never null.
	 */
	private String mMDOType;
	
	/**
	 * Main development object name of the dangling reference's key.
	 * Never null.
	 */
	private String mMDOName;
	
	/**
	 * Logical path of the dangling reference's key.
	 * Null, if not set.
	 */
	private String mDOPath;
	
	/**
	 * Accessor method for path of the dangling reference's key.
	 * 
	 * @return Logical path of the dangling reference's key, null if not set.
	 */
	public String getDOPath() {
		// May return null; toString omits the path when it is null or empty.
		return mDOPath;
	}
	
	/**
	 * Accessor method for name of the dangling reference's key.
	 * 
	 * @return MDO name of the dangling reference's key, never null.
	 */
	public String getMDOName() {
		return mMDOName;
	}
	
	
	/**
	 * Accessor method for package of the dangling reference's key.
	 * 
	 * @return MDO package of the dangling reference's key, never null.
	 */
	public String getMDOPackage() {
		return mMDOPackage;
	}
	
	/**
	 * Accessor method for type of the dangling reference's key.
	 * 
	 * @return MDO type of the dangling reference's key, never null.
	 */
	public String getMDOType() {
		return mMDOType;
	}
	

	// public methods
	
	/**
	 * Constructs the immutable data holder object for the given (one) 
	 * dangling reference.
	 * 
	 * @param unresolvableObject the unresolvable object of the dangling reference.
	 */
	DanglingRefInfo(final UnresolvableObject unresolvableObject) {
		// The key's parts are copied once at construction, so this object does not track later
		// changes to the unresolvable object.
		DevelopmentObjectKey lKey = unresolvableObject.getKey();
		// The MDO type is stored as text through its toString.
		mMDOType = lKey.getMDOType().toString();
		mMDOPackage = lKey.getMDOPackage();
		mMDOName = lKey.getMDOName();
		mDOPath = lKey.getPath();
	}

	/**
	 * Generates a textual representation of the dangling reference's key.
	 * 
	 * @return e.g. "BSPApplication com.sap.metamodel.foo.Bar Path = BazBaz"
	 */
	@Override
	public String toString() {
		// Renders as "type package.name", for example "BSPApplication com.foo.Bar". " Path = ..."
		// is appended only when a path is present.
		String lResult = mMDOType + " " + mMDOPackage + "." + mMDOName;
		if (mDOPath != null && mDOPath.length() > 0) {
			lResult += " Path = " + mDOPath;
		}
		return lResult;
	}
}
