package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Permitted values for the visibility of a UI element.
 *  
 */
public class Visibility implements
 MetamodelEnumerationValue   {

	/*
	 * ... MEMBERS ...
	 * ===============
	 */

	/** ... blank. */
	public static final Visibility BLANK = new Visibility("blank");
	/** ... none. */
	public static final Visibility NONE = new Visibility("none");
	/** ... visible. */
	public static final Visibility VISIBLE = new Visibility("visible");
	/** ... members as hash map. */
	private static final HashMap sMembers = init();
	/** ... members as sorted list. */
	private static final ArrayList sMembersSorted = initSorted();
	/** ... user-friendly names of members. */
	private static final HashMap sDescriptiveTexts = initTexts();


	/*
	 * ... ATTRIBUTES ...
	 * ==================
	 */
	
	/** ... attribute the unique string value which identifies an enumerator element. */
	private String mStringValue = null;


	/*
	 * ... CONSTRUCTION ...
	 * ====================
	 */
	
	/**
	 * ... construction of an enumerator element.
	 *
	 * @param stringValue The unique string value which identifies
	 *         	 			the new enumerator element. 
	 */	
	private Visibility(String stringValue) {
		mStringValue = stringValue;	
	}


	/*
	 * ... INQUIRY ...
	 * ===============
	 */

	/**
	 * List all members of this enum.
	 * 
	 * @return All members (sorted) as enumeration.
	 */
	public static Enumeration enumerate() {
		// Each call wraps the same shared list in a new enumeration, so callers get the fixed
		// order BLANK, NONE, VISIBLE.
		return Collections.enumeration(sMembersSorted);
	}


	/**
	 * List all members of this enum.
	 * 
	 * @return All members (sorted) as list.
	 */
	public static java.util.ArrayList getValues() {
		// Returns the shared static list itself, not a copy; a caller that adds to or removes from
		// it changes what every later call to enumerate and getValues sees.
		return sMembersSorted;
	}

	
	/**
	 * Return value of this enum which is identified
	 * by the specified ID.
	 * <br>
	 * Construction of a new enumerator element is not intended 
	 * (and not possible), since identicalness of enumerator 
	 * elements must be warranted.
	 * 
	 * @param id 						The ID of a member.
	 * @return                         Member of this enum which 
	 *                                    is identified by the specified 
	 *                                    ID.
	 * <br>Return <code>null</code> if enum member can not be found.
	 */
	public static Visibility valueOf(String id) {
		// A null id yields null rather than a lookup; an unknown id also yields null, so callers
		// must check the result.
		if (id == null) 
			return null;
		else		
			return (Visibility)sMembers.get(id);
	}


	/*
	 * ... INTERFACE 'MetamodelEnumerationValue' ...
	 * =============================================
	 */

	/**
	 * Return user-friendly name of the current object.
	 * 
	 * @return The user-friendly name of the current object.
	 */
	public String getDescriptiveText() {
		// Keyed by instance identity, since equals and hashCode are not overridden; this works
		// because the private constructor allows only the three constants.
		return (String)sDescriptiveTexts.get(this);		
	}


	/*
	 * ... MISC ...
	 * ============
	 */

	/**
	 * Return this element's unique string value which
	 * identifies this element.
	 * <br>
	 * Overrides default implementation.
	 *
	 * @return The unique string value which identifies this element.
	 */
	@Override
	public String toString() {
		// The returned string is the same key valueOf accepts, so valueOf(v.toString()) gives back
		// v for each constant.
		return mStringValue;
	}

	
	/*
	 * ... ENUM INITIALIZATION ...
	 * ===========================
	 */

	/**
	 * Initialize Hash Map of all members.
	 * 
	 * @return Initialized hash map.
	 */
	private static HashMap init() {
		
		// The static fields initialize in textual order, so this runs after the three constants
		// exist; moving these map fields above the constants would store nulls.
		HashMap lMembers = new HashMap(); 
		lMembers.put("blank",BLANK);
		lMembers.put("none",NONE);
		lMembers.put("visible",VISIBLE);
		return lMembers;
	}


	/**
	 * Initialize sorted list of all members.
	 * 
	 * @return Initialized list.
	 */
	private static ArrayList initSorted() {
		
		// List order here sets the order seen by enumerate and getValues; a new constant must be
		// added here as well as in init and initTexts.
		ArrayList lMembersSorted = new ArrayList(); 
		lMembersSorted.add(BLANK); 
		lMembersSorted.add(NONE); 
		lMembersSorted.add(VISIBLE); 
		return lMembersSorted;
	}


	/**
	 * Initialize mapping of member objects onto descriptive texts.
	 * 
	 * @return Initialized map.
	 */
	private static HashMap initTexts() {

		// The descriptive texts equal the identifying strings for every member.
		HashMap lTexts = new HashMap();
		lTexts.put(BLANK, "blank");
		lTexts.put(NONE, "none");
		lTexts.put(VISIBLE, "visible");
		return lTexts;
	}

}
