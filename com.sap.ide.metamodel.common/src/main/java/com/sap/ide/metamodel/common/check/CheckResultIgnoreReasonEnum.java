package com.sap.ide.metamodel.common.check;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Enum of ignore reasons. valueOf goes through a map, while enumerate and getValues go through a
 * list kept in declaration order.
 */
public class CheckResultIgnoreReasonEnum implements MetamodelEnumerationValue {


	public final static CheckResultIgnoreReasonEnum EXCEPTION_APPROVED = new CheckResultIgnoreReasonEnum ("exception_approved");
	public final static CheckResultIgnoreReasonEnum SOLVED_AT_RUNTIME = new CheckResultIgnoreReasonEnum ("solved_at_runtime");


	/**
	 * The three static fields must stay after the constants in this order, since each init method
	 * reads the constants and would otherwise store nulls.
	 */
	private final static HashMap sMembers = init ();
    private final static ArrayList sMembersSorted = initSorted ();
    private static final HashMap sDescriptiveTexts = initTexts ();

    private String mStringValue = null;
    

    /**
     * Returns an enumeration of constant values of this enumeration
     * type. 
     *
     * @return Enumeration of metamodel entities
     */
    public static Enumeration enumerate (){
        return Collections.enumeration (sMembersSorted);
    }


    /**
     * Returns a list of constant values of this enumeration type.
     *
     * @return List of metamodel entities
     */
    public static ArrayList getValues() {
        // Returns the shared internal list itself, not a copy, so changes made by a caller affect
        // every later call, including enumerate.
        return sMembersSorted;
    }


    /**
     * Returns the instance of this enumeration type for the given string 
     * representation, or null if there is none.
     *
     * @return Entity field metadata
     */
    public static CheckResultIgnoreReasonEnum valueOf (String string){
        if (string == null)
            return null;
        return (CheckResultIgnoreReasonEnum) sMembers.get (string);
    }


    /**
     * Returns the description of this enumeration, if available.
     *
     * @return Text
     */
    public String getDescriptiveText() {
        // Returns null for any instance missing from the text map. Each text is the same as the
        // constant's string value.
        return (String) sDescriptiveTexts.get(this);
    }


    /**
     * Returns a string representation of a specific enumeration
     * constant. 
     *
     * @return Entity field as String
     */
    public String toString () {
        return mStringValue;
    }


    /**
     * Initializes the mapping between enumeration constants and its string 
     * representations. The mapping will be used in the construction of the
     * enumeration type.
     *
     * @return Initialized entity field metadata HashMap for this construct.
     */
    private static HashMap init (){
    	final HashMap lMembers = new HashMap ();
    	// Keys must equal the constructor strings, so valueOf(x.toString()) returns x.
    	lMembers.put ("exception_approved", EXCEPTION_APPROVED);
    	lMembers.put ("solved_at_runtime", SOLVED_AT_RUNTIME);
        return lMembers;
    }


    /**
     * Initializes a sorted list of enumeration constants.
     *
     * @return Sorted list of entity field metadata
     */
    private static ArrayList initSorted (){
        ArrayList lMembersSorted = new ArrayList ();
    	// This insertion order is the order that enumerate and getValues report.
    	lMembersSorted.add (EXCEPTION_APPROVED);
    	lMembersSorted.add (SOLVED_AT_RUNTIME);
        return lMembersSorted;
    }


    /**
     * Initializes all descriptive texts of this enumeration.
     *
     * @return Initialized entity field HashMap
     */
	private static HashMap initTexts() {
		HashMap lTexts = new HashMap();
    	lTexts.put (EXCEPTION_APPROVED, "exception_approved");
    	lTexts.put (SOLVED_AT_RUNTIME, "solved_at_runtime");
		return lTexts;
	}
	

    /**
     * Private constructor to create an instance of this enumeration 
     * type. It will be called for enumeration constants only to 
     * prevent more than one representation of the same constant.
     *
     * @param string Entity field's string representation
     */
    private CheckResultIgnoreReasonEnum (String string){
        mStringValue  = string;
    }

	
}
