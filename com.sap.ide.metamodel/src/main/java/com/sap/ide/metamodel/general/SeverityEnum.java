/*
 * Defines three severity levels, warning, error and fatal, as fixed instances of a class with a
 * private constructor. init() indexes them by name so valueOf can map a string to the shared
 * instance, and enumerate yields all three.
 */
package com.sap.ide.metamodel.general;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class SeverityEnum
    implements Serializable {
    
	public static final SeverityEnum WARNING = new SeverityEnum("warning");
	public static final SeverityEnum ERROR = new SeverityEnum("error");
	public static final SeverityEnum FATAL = new SeverityEnum("fatal");

	/**
	 * Must stay below the constants: static fields initialize in order, so init() would otherwise
	 * see nulls and Hashtable.put would throw.
	 */
	private static Hashtable mMemberTable = init();

	private String mStringValue = null;

	private SeverityEnum(final String string) {
		mStringValue = string;
	}

	public static Enumeration enumerate() {
		return mMemberTable.elements();
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("warning",WARNING);
		members.put("error",ERROR);
		members.put("fatal",FATAL);
		return members;
	}
	
    public String toString() {
        return mStringValue;
    }
    
	static public SeverityEnum valueOf(final String string) {
		Object obj=null;
		if (string!=null) {
			obj = mMemberTable.get(string);
		}
		// Reached for null and for any unknown key; lookup is case-sensitive, so "Error" fails.
		if (obj==null) {
			final String err = "'"+string+"' is not a valid "+"SeverityEnum";
			throw new IllegalArgumentException (err);
		}
		return (SeverityEnum) obj;
	}
}
