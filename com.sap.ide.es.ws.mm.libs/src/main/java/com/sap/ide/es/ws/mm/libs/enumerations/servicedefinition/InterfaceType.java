package com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Value class for an interface type value.<br>
 * <p><b>Usage:</b></p>
 * <p>Calling methods where enumeration parameters of this class are expected:</p><pre>
 * <code>
 * InterfaceType myParam = InterfaceType.<i>LITERAL</i>;
 * someMethod(myParam);
 * </code></pre>
 * <p>Implementing methods that provide enumeration values of this class:</p><pre>
 * <code>
 * public InterfaceType getInterfaceType() {
 *     InterfaceType result = null;
 *     Status myApplicationStatus = myService.getCurrentStatus();
 *     if (myApplicationStatus.equals(Status.Error)) {
 *         result = InterfaceType.<i>LITERAL</i>;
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
public class InterfaceType implements MetamodelEnumerationValue {

    /* enumeration literals */

    /**
     * value: rfc
     */
    public static final InterfaceType RFC = new InterfaceType("rfc");

    /**
     * value: bapi
     */
    public static final InterfaceType BAPI = new InterfaceType("bapi");

    /**
     * value: ejb
     */
    public static final InterfaceType EJB = new InterfaceType("ejb");

    /**
     * value: jms
     */
    public static final InterfaceType JMS = new InterfaceType("jms");

    /**
     * value: idoc
     */
    public static final InterfaceType IDOC = new InterfaceType("idoc");

    /**
     * value: javaclass
     */
    public static final InterfaceType JAVACLASS = new InterfaceType("javaclass");

    /**
     * value: par
     */
    public static final InterfaceType PAR = new InterfaceType("par");

    /**
     * value: serverproxy
     */
    public static final InterfaceType SERVERPROXY = new InterfaceType("serverproxy");

    /**
     * value: clientproxy
     */
    public static final InterfaceType CLIENTPROXY = new InterfaceType("clientproxy");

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
    private InterfaceType(String aString)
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
        // The enumeration is built over the shared list, so it reflects the declaration order set
        // in initSorted.
        return Collections.enumeration(sMembersSorted);
    }

    /**
     * Returns an Array List of the elements of this enumeration.
     *
     * @return array list
     */
    public static ArrayList getValues()
    {
        // The returned list is the static list itself, the same object enumerate() iterates, so
        // all callers share it.
        return sMembersSorted;
    }

    /**
     * Converts a string to an enumeration type.
     *
     * @param aString string to be converted
     * @return member of enumeration, null if unknown string is passed
     */
    public static InterfaceType valueOf( String aString )
    {
        // Null input returns null, just like an unknown string; callers cannot tell these two
        // cases apart by the result.
        if (aString == null) {
            return null;
        }
        // Exact, case-sensitive lookup: "rfc" yields RFC, while "RFC" or " rfc" yields null.
        return (InterfaceType)sMembers.get( aString );
    }

	/**
	 * Returns a descriptive text.
	 *
     * @return descriptive text
	 */
	public String getDescriptiveText() {
		// The lookup uses the instance as the key; because the constructor is private, the nine
		// constants are the only keys that can ever be present.
		return (String) sDescriptiveTexts.get( this );
	}

	/**
	 * Returns the enumeration value.
	 *
     * @return enum value
	 */
    public String toString(){
         // The returned value doubles as the key in sMembers, so each literal's string must stay
         // unique and in sync with valueOf.
         return mStringValue;
    }

    /**
     * Initialization function.
     *
     * @return Hash map
     */
    private static HashMap init() {
        // Called from the static initializer after all nine constants are assigned, which depends
        // on the constants being declared above the map fields; the alphabetical order here has no
        // effect on lookups.
        HashMap lMembers = new HashMap();
        lMembers.put( BAPI.toString(), BAPI );
        lMembers.put( CLIENTPROXY.toString(), CLIENTPROXY );
        lMembers.put( EJB.toString(), EJB );
        lMembers.put( IDOC.toString(), IDOC );
        lMembers.put( JAVACLASS.toString(), JAVACLASS );
        lMembers.put( JMS.toString(), JMS );
        lMembers.put( PAR.toString(), PAR );
        lMembers.put( RFC.toString(), RFC );
        lMembers.put( SERVERPROXY.toString(), SERVERPROXY );
        return lMembers;
    }

    /**
     * Initialization function.
     *
     * @return Array list
     */
    private static ArrayList initSorted() {
        ArrayList lMembersSorted = new ArrayList();
        // The list order is the public order of getValues and enumerate, from RFC through
        // CLIENTPROXY as declared; a new literal must be added here as well as in init and
        // initTexts, or it will be missing from that view.
        lMembersSorted.add( RFC );
        lMembersSorted.add( BAPI );
        lMembersSorted.add( EJB );
        lMembersSorted.add( JMS );
        lMembersSorted.add( IDOC );
        lMembersSorted.add( JAVACLASS );
        lMembersSorted.add( PAR );
        lMembersSorted.add( SERVERPROXY );
        lMembersSorted.add( CLIENTPROXY );
        return lMembersSorted;
    }

    /**
     * Initialization function.
     *
     * @return Hash map
     */
    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        // The texts currently equal the string values, so getDescriptiveText and toString return
        // the same string for every literal.
        lTexts.put( BAPI, "bapi" );
        lTexts.put( CLIENTPROXY, "clientproxy" );
        lTexts.put( EJB, "ejb" );
        lTexts.put( IDOC, "idoc" );
        lTexts.put( JAVACLASS, "javaclass" );
        lTexts.put( JMS, "jms" );
        lTexts.put( PAR, "par" );
        lTexts.put( RFC, "rfc" );
        lTexts.put( SERVERPROXY, "serverproxy" );
        return lTexts;
    }
}
