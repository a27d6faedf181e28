/*
 * Type-safe enumeration of two cardinalities, single and multiple, each a constant kept in a
 * static table under its own string; valueOf maps a string back to its constant, and toString maps
 * a constant to its string.
 */
package com.sap.ide.metamodel.general.metainfo;

public class CardinalityEnum implements java.io.Serializable
 {
  public static final CardinalityEnum SINGLE = new CardinalityEnum("single");
  public static final CardinalityEnum MULTIPLE = new CardinalityEnum("multiple");
  /**
   * Declared after the constants so that init() runs once both exist; Hashtable rejects null
   * values, so moving this above them would fail class loading.
   */
  private static java.util.Hashtable mMemberTable = init();
  private java.lang.String mStringValue = null;


  private CardinalityEnum(java.lang.String pStringValue)
   {
    mStringValue = pStringValue;
  }



  /**
   *  Return an enumeration of all possible values
   */
  public static java.util.Enumeration enumerate()
   {
    return mMemberTable.elements();
  }



  private static java.util.Hashtable init()
   {
    java.util.Hashtable lTable = new java.util.Hashtable();
    lTable.put("single", SINGLE);
    lTable.put("multiple", MULTIPLE);
    return lTable;
  }



  /**
   *  String representation of a CardinalityEnum
   */
  public String toString()
   {
    return mStringValue;
  }



  /**
   *  Return the CardinalityEnum instance for a given string
   */
  public static CardinalityEnum valueOf(java.lang.String pValue)
   {
    java.lang.Object lValue = null;
    if (pValue != null)
     {
      lValue = mMemberTable.get(pValue);
    }
    // Null and unmatched input both end here, and matching is exact, so "Single" is rejected.
    if (lValue == null)
     {
      java.lang.String lErrorMsg = "'" + pValue + "' is not a valid CardinalityEnum";
      throw new java.lang.IllegalArgumentException(lErrorMsg);
    }
    return (CardinalityEnum)lValue;
  }
}
