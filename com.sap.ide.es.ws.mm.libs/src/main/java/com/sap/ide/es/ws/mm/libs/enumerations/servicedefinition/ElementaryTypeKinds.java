package com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Value class for an elementary type kinds.<br>
 * <p><b>Usage:</b></p>
 * <p>Calling methods where enumeration parameters of this class are expected:</p><pre>
 * <code>
 * ElementaryTypeKinds myParam = ElementaryTypeKinds.<i>LITERAL</i>;
 * someMethod(myParam);
 * </code></pre>
 * <p>Implementing methods that provide enumeration values of this class:</p><pre>
 * <code>
 * public ElementaryTypeKinds getElementaryTypeKinds() {
 *     ElementaryTypeKinds result = null;
 *     Status myApplicationStatus = myService.getCurrentStatus();
 *     if (myApplicationStatus.equals(Status.Error)) {
 *         result = ElementaryTypeKinds.<i>LITERAL</i>;
 *     }
 *     return result;
 * }
 * </code></pre>
 * <p><b>Working with enumeration values:</b></p>
 * <p>Important methods for using enumerations:</p>
 * <ul>
 *      <li><i>getValues()</i>: retrieve a literal enumeration</li>
 *      <li><i>valueOf(&lt;String&gt;)</i>: convert a string reference to an enumeration value</li>
 * </ul>
 * <p>Convenience methods for working with the enumeration:</p>
 * <ul>
 *      <li><i>getDescriptiveText()</i>: optional description of the enumeration literal</li>
 *      <li><i>enumerate()</i>: returns an enumeration for the enumerated values</li>
 *      <li><i>toString()</i>: returns a string representation of the tuple value</li>
 * </ul>
 * <p>Standard methods of the enumeration value object:</p>
 * <ul>
 *      <li>int <i>hashCode()</i>: Returns a hash code value</li>
 *      <li>boolean <i>equals(Object)</i>: Indicates whether some other object is "equal to" the string</li>
 * </ul>
 */
public class ElementaryTypeKinds implements MetamodelEnumerationValue {

    /* enumeration literals */

    /**
     * value: java_type
     */
    public static final ElementaryTypeKinds JAVA_TYPE = new ElementaryTypeKinds("java_type");

    /**
     * value: abap_data_element
     */
    public static final ElementaryTypeKinds ABAP_DATA_ELEMENT = new ElementaryTypeKinds("abap_data_element");

    /**
     * value: abap_domain
     */
    public static final ElementaryTypeKinds ABAP_DOMAIN = new ElementaryTypeKinds("abap_domain");

    /**
     * value: abap_adHoc_type
     */
    public static final ElementaryTypeKinds ABAP_ADHOC_TYPE = new ElementaryTypeKinds("abap_adHoc_type");

    /* static enumeration specification */

    /**
     * the members as a map
     */
    private final static HashMap sMembers = init();
    /**
     * the members as a sorted array
     */
    private final static ArrayList sMembersSorted = initSorted();

    /**
     * the descriptive texts as a map
     */
    private final static HashMap sDescriptiveTexts = initTexts();

    /* member specific code */

    /**
     * the enumeration value
     */
    private String mStringValue = null;

    /**
     * @param aString string representation of the value
     */
    private ElementaryTypeKinds(String aString)
    {
        mStringValue = aString;
    }

    /**
     * Returns an enumeration of the elements of this enumeration.
     *
     * @return enumeration
     */
    public static Enumeration enumerate()
    {
        // Walks sMembersSorted, so the order is the declaration order used in initSorted, not the
        // alphabetical order of init.
        return Collections.enumeration(sMembersSorted);
    }

    /**
     * Returns an Array List of the elements of this enumeration.
     *
     * @return array list
     */
    public static ArrayList getValues()
    {
        // Returns the static list itself rather than a copy, so every caller sees the same list
        // object that enumerate() walks.
        return sMembersSorted;
    }

    /**
     * Converts a string to an enumeration type.
     *
     * @param aString string to be converted
     * @return member of enumeration, null if unknown string is passed
     */
    public static ElementaryTypeKinds valueOf( String aString )
    {
        // A null key is answered with null here instead of being passed to the map lookup.
        if (aString == null) {
            return null;
        }
        // The lookup is an exact, case-sensitive match on the string value: "abap_adHoc_type"
        // finds ABAP_ADHOC_TYPE, "abap_adhoc_type" returns null.
        return (ElementaryTypeKinds)sMembers.get( aString );
    }

	/**
	 * Returns a descriptive text.
	 *
     * @return descriptive text
	 */
	public String getDescriptiveText() {
		// Keyed by the instance itself; the private constructor means the four constants are the
		// only instances, so each one always finds its own text.
		return (String) sDescriptiveTexts.get( this );
	}

	/**
	 * Returns the enumeration value.
	 *
     * @return enum value
	 */
    public String toString(){
         // This string is also the key that valueOf uses, so changing a literal's value changes
         // which input strings resolve to it.
         return mStringValue;
    }

    /**
     * Initialization function.
     *
     * @return Hash map
     */
    private static HashMap init() {
        // Runs during static initialization after the four constants above are assigned; if the
        // map fields were declared before the constants, this would store null values.
        HashMap lMembers = new HashMap();
        lMembers.put( ABAP_ADHOC_TYPE.toString(), ABAP_ADHOC_TYPE );
        lMembers.put( ABAP_DATA_ELEMENT.toString(), ABAP_DATA_ELEMENT );
        lMembers.put( ABAP_DOMAIN.toString(), ABAP_DOMAIN );
        lMembers.put( JAVA_TYPE.toString(), JAVA_TYPE );
        return lMembers;
    }

    /**
     * Initialization function.
     *
     * @return Array list
     */
    private static ArrayList initSorted() {
        ArrayList lMembersSorted = new ArrayList();
        // This insertion order defines what getValues and enumerate return; it follows the
        // declaration order of the constants.
        lMembersSorted.add( JAVA_TYPE );
        lMembersSorted.add( ABAP_DATA_ELEMENT );
        lMembersSorted.add( ABAP_DOMAIN );
        lMembersSorted.add( ABAP_ADHOC_TYPE );
        return lMembersSorted;
    }

    /**
     * Initialization function.
     *
     * @return Hash map
     */
    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        // Each descriptive text is currently the same as the literal's string value.
        lTexts.put( ABAP_ADHOC_TYPE, "abap_adHoc_type" );
        lTexts.put( ABAP_DATA_ELEMENT, "abap_data_element" );
        lTexts.put( ABAP_DOMAIN, "abap_domain" );
        lTexts.put( JAVA_TYPE, "java_type" );
        return lTexts;
    }
}
