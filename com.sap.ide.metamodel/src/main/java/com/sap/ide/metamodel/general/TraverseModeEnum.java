/*
 * Defines two traversal orders, preorder and postorder, as fixed instances of a class with a
 * private constructor. A static Hashtable keyed by each name lets valueOf recover the instance
 * from a string, and enumerate returns both.
 */
package com.sap.ide.metamodel.general;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class TraverseModeEnum
    implements Serializable {
    
	public static final TraverseModeEnum PREORDER = new TraverseModeEnum("preorder");
	public static final TraverseModeEnum POSTORDER = new TraverseModeEnum("postorder");

	/**
	 * Must follow the constants; above them, init() would store nulls, which Hashtable.put
	 * rejects.
	 */
	private static Hashtable mMemberTable = init();

	private String mStringValue = null;

	private TraverseModeEnum(final String string) {
		mStringValue = string;
	}

	public static Enumeration enumerate() {
		// Hashtable gives no defined order, so preorder need not come first.
		return mMemberTable.elements();
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("preorder",PREORDER);
		members.put("postorder",POSTORDER);
		return members;
	}
	
    public String toString() {
        return mStringValue;
    }
    
	static public TraverseModeEnum valueOf(final String string) {
		Object obj=null;
		if (string!=null) {
			obj = mMemberTable.get(string);
		}
		// Reached for a null argument and for any unlisted or differently cased key.
		if (obj==null) {
			final String err = "'"+string+"' is not a valid "+"TraverseModeEnum";
			throw new IllegalArgumentException (err);
		}
		return (TraverseModeEnum) obj;
	}
}
