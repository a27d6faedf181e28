/*
 * Holds the single comparison mode DEEPCOMPARE as a fixed instance of a class with a private
 * constructor; a static Hashtable keyed by its name lets valueOf turn a string back into that
 * instance.
 */
package com.sap.ide.metamodel.general;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class CompareModeEnum implements Serializable {
    
	public static final CompareModeEnum DEEPCOMPARE = new CompareModeEnum("deepcompare");

	/**
	 * Must stay below DEEPCOMPARE: static fields initialize in order, and Hashtable.put throws on
	 * a null value.
	 */
	private static Hashtable mMemberTable = init();

	private String mStringValue = null;

	private CompareModeEnum(final String string) {
		mStringValue = string;
	}

	public static Enumeration enumerate() {
		return mMemberTable.elements();
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("deepcompare",DEEPCOMPARE);
		return members;
	}
	
    public String toString() {
        return mStringValue;
    }
    
	static public CompareModeEnum valueOf(final String string) {
		Object obj=null;
		if (string!=null) {
			obj = mMemberTable.get(string);
		}
		// Reached for a null argument and for any other key, including a different case such as
		// "DeepCompare".
		if (obj==null) {
			final String err = "'"+string+"' is not a valid "+"CompareModeEnum";
			throw new IllegalArgumentException (err);
		}
		return (CompareModeEnum) obj;
	}
    
    
}
