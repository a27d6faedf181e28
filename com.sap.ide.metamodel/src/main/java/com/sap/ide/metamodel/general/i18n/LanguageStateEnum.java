/*
 * Defines the language states as single shared instances of a class with a private constructor, so
 * states can be compared with ==. Static tables built after the constants give lookup by name
 * through valueOf and iteration in declaration order through enumerate and getValues.
 */
package com.sap.ide.metamodel.general.i18n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

public class LanguageStateEnum {
	public final static LanguageStateEnum NOT_EXECUTABLE = new LanguageStateEnum(
		"not-executable" );
	public final static LanguageStateEnum EXECUTABLE = new LanguageStateEnum(
		"executable" );
	public final static LanguageStateEnum STARTED = new LanguageStateEnum(
		"started" );
	public final static LanguageStateEnum SUSPENDED = new LanguageStateEnum(
		"suspended" );
	public final static LanguageStateEnum ABORTED = new LanguageStateEnum(
		"aborted" );
	public final static LanguageStateEnum PRELIMINARY_FINISHED = new LanguageStateEnum(
		"preliminary-finished" );
	public final static LanguageStateEnum FINISHED = new LanguageStateEnum(
		"finished" );

	//-------------------------------------------------------------------------------
	// no changes necessary beyond this point!
	//-------------------------------------------------------------------------------
	private final static HashMap sMembers = init();
	/**
	 * Static fields initialize in textual order, so both tables must stay below the constants;
	 * moved above them, every entry would be null.
	 */
	private final static ArrayList sMembersSorted = initSorted();
	private String mStringValue = null;

	//-------------------------------------------------------------------------------
	// private c'tor
	//-------------------------------------------------------------------------------
	private LanguageStateEnum(String value) {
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
		// Returns the shared list itself, so a caller that modifies it changes what every later
		// caller sees.
		return sMembersSorted;
	}

	public static LanguageStateEnum valueOf(String string) {
		if( string == null ) {
			return null;
		}
		// Folds case with the English locale so the default locale cannot change the result;
		// "Preliminary-Finished" gives PRELIMINARY_FINISHED, and an unknown name gives null.
		return (LanguageStateEnum) sMembers.get( string.toLowerCase( Locale.ENGLISH ) );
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

		// Keys equal the constructor strings, so valueOf(state.toString()) returns state; a new
		// constant also needs a put here and an add in initSorted.
		lMembers.put( "not-executable", NOT_EXECUTABLE );
		lMembers.put( "executable", EXECUTABLE );
		lMembers.put( "started", STARTED );
		lMembers.put( "suspended", SUSPENDED );
		lMembers.put( "aborted", ABORTED );
		lMembers.put( "preliminary-finished", PRELIMINARY_FINISHED );
		lMembers.put( "finished", FINISHED );

		return lMembers;
	}
	
	private static ArrayList initSorted() {
		ArrayList lMembersSorted = new ArrayList();

		// This order, not the map's, is what enumerate and getValues report.
		lMembersSorted.add( NOT_EXECUTABLE );
		lMembersSorted.add( EXECUTABLE );
		lMembersSorted.add( STARTED );
		lMembersSorted.add( SUSPENDED );
		lMembersSorted.add( ABORTED );
		lMembersSorted.add( PRELIMINARY_FINISHED );
		lMembersSorted.add( FINISHED );

		return lMembersSorted;
	}
}
