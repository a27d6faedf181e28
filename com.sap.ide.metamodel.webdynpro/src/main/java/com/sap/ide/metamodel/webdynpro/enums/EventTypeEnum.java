/*
 * Represents four event kinds as fixed shared instances with camel-case string values. At class
 * load the constants are created first, then a string lookup map, an ordered list and a text map
 * are built from them. valueOf turns stored strings into these instances, while enumerate,
 * getValues, toString and getDescriptiveText read the prebuilt tables.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class EventTypeEnum implements MetamodelEnumerationValue {

	  private String mStringValue = null;

	  /* enumeration values */
	  public static final EventTypeEnum CLIENTUNCAPTURED = new EventTypeEnum("clientUncaptured");
	  /**
	   * Must stay above the static tables so that init, initSorted and initTexts see them after
	   * construction and not as null.
	   */
	  public static final EventTypeEnum CLIENTCAPTURED = new EventTypeEnum("clientCaptured");
	  public static final EventTypeEnum SERVER = new EventTypeEnum("server");
	  public static final EventTypeEnum INTERNAL = new EventTypeEnum("internal");

	  /* maps for enumeration values direct access via string representation */
	  private static final HashMap sMembers = init();
	  private static final ArrayList sMembersSorted = initSorted();

	  /* field holding descriptive texts */
	  private static final HashMap sDescriptiveTexts = initTexts();

	  private EventTypeEnum(String pStringValue) {
	    mStringValue = pStringValue;
	  }

	  public static Enumeration enumerate() {
	    return Collections.enumeration(sMembersSorted);
	  }
	  
	  public static ArrayList getValues() {
	    return sMembersSorted;
	  }


	  /**
	   * Returns null for null input before the map is consulted. Matching is case-sensitive:
	   * "clientCaptured" gives CLIENTCAPTURED, but "clientcaptured" gives null.
	   */
	  public static EventTypeEnum valueOf(String pString) {
	    if (pString == null) {
	      return null;
	    }

	    return (EventTypeEnum)sMembers.get(pString);
	  }

	  public String getDescriptiveText() {
	    return (String)sDescriptiveTexts.get(this);
	  }

	  /**
	   * Returns the enumeration literal's String value.
	   */
	  public String toString() {
	    return mStringValue;
	  }

	  private static HashMap init() {
	    HashMap lMembers = new HashMap();

	    lMembers.put("clientCaptured", CLIENTCAPTURED);
	    lMembers.put("clientUncaptured", CLIENTUNCAPTURED);
	    lMembers.put("internal", INTERNAL);
	    lMembers.put("server", SERVER);

	    return lMembers;
	  }

	  /**
	   * Sets the iteration order for enumerate and getValues, with CLIENTUNCAPTURED first,
	   * independent of the map order above.
	   */
	  private static ArrayList initSorted() {
	    ArrayList lMembersSorted = new ArrayList();

	    lMembersSorted.add(CLIENTUNCAPTURED);
	    lMembersSorted.add(CLIENTCAPTURED);
	    lMembersSorted.add(SERVER);
	    lMembersSorted.add(INTERNAL);

	    return lMembersSorted;
	  }

	  /**
	   * The texts equal the string values and are looked up by instance identity.
	   */
	  private static HashMap initTexts() {
	    HashMap lTexts = new HashMap();
	    lTexts.put(EventTypeEnum.CLIENTCAPTURED, "clientCaptured");
	    lTexts.put(EventTypeEnum.CLIENTUNCAPTURED, "clientUncaptured");
	    lTexts.put(EventTypeEnum.INTERNAL, "internal");
	    lTexts.put(EventTypeEnum.SERVER, "server");
	    return lTexts;
	  }

	}
