/*
 * Represents the three text states as single shared instances of a class with a private
 * constructor, with lookup by name and an ordered list both built from the constants.
 */
package com.sap.ide.metamodel.general.i18n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

public class TextStateEnum {
	public final static TextStateEnum NEW = new TextStateEnum( 
		"new" );
	public final static TextStateEnum MODIFIED = new TextStateEnum( 
		"modified" );
	public final static TextStateEnum RELEASED = new TextStateEnum( 
		"released" );

	//-------------------------------------------------------------------------------
	// no changes necessary beyond this point!
	//-------------------------------------------------------------------------------
	private final static HashMap sMembers = init();
	/**
	 * Must stay below the constants: static fields initialize top to bottom, and an earlier call
	 * would fill both tables with null.
	 */
	private final static ArrayList sMembersSorted = initSorted();
	private String mStringValue = null;

	//-------------------------------------------------------------------------------
	// private c'tor
	//-------------------------------------------------------------------------------
	private TextStateEnum(String value) {
		mStringValue = value;
	}

	//-------------------------------------------------------------------------------
	// public interface
	//-------------------------------------------------------------------------------

	/**
	 * declaration order
	 */
	public static Enumeration enumerate() {
		return Collections.enumeration( sMembersSorted );
	}
	
	/**
	 * declaration order
	 */
	public static ArrayList getValues() {
		// Returns the shared list, not a copy, so changes by a caller are seen by all later
		// callers.
		return sMembersSorted;
	}

	public static TextStateEnum valueOf(String string) {
		if( string == null ) {
			return null;
		}
		// Lowercases with the English locale, so "Released" and "RELEASED" both give RELEASED;
		// null or an unknown name gives null.
		return (TextStateEnum) sMembers.get( string.toLowerCase( Locale.ENGLISH ) );
	}

	@Override
	public String toString() {
		return mStringValue;
	}
	
	//-------------------------------------------------------------------------------
	// initialization
	//-------------------------------------------------------------------------------
	private static HashMap init() {
		HashMap lMembers = new HashMap();

		// Keys repeat the constructor strings, so toString of any state is a valid input to
		// valueOf.
		lMembers.put( "new", NEW );
		lMembers.put( "modified", MODIFIED );
		lMembers.put( "released", RELEASED );

		return lMembers;
	}
	
	private static ArrayList initSorted() {
		ArrayList lMembersSorted = new ArrayList();

		// This order is what enumerate and getValues report.
		lMembersSorted.add( NEW );
		lMembersSorted.add( MODIFIED );
		lMembersSorted.add( RELEASED );

		return lMembersSorted;
	}
}
