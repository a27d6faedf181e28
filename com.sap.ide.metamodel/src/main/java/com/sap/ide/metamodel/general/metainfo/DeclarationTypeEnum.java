/*
 * Type-safe enumeration of three declaration types, normal, abstract and implementation: a private
 * constructor, one constant per value, and a static string-keyed table that valueOf reads and
 * enumerate iterates.
 */
package com.sap.ide.metamodel.general.metainfo;

public class DeclarationTypeEnum implements java.io.Serializable
 {
  public static final DeclarationTypeEnum NORMAL = new DeclarationTypeEnum("normal");
  public static final DeclarationTypeEnum ABSTRACT = new DeclarationTypeEnum("abstract");
  public static final DeclarationTypeEnum IMPLEMENTATION = new DeclarationTypeEnum("implementation");
  /**
   * Must stay below the three constants, since init() stores them and Hashtable throws on a null
   * value during class initialization.
   */
  private static java.util.Hashtable mMemberTable = init();
  private java.lang.String mStringValue = null;


  private DeclarationTypeEnum(java.lang.String pStringValue)
   {
    mStringValue = pStringValue;
  }



  /**
   *  Return an enumeration of all possible values
   */
  public static java.util.Enumeration enumerate()
   {
    // Hashtable guarantees no order, so callers cannot expect normal, abstract, implementation in
    // declaration order.
    return mMemberTable.elements();
  }



  private static java.util.Hashtable init()
   {
    java.util.Hashtable lTable = new java.util.Hashtable();
    lTable.put("normal", NORMAL);
    lTable.put("abstract", ABSTRACT);
    lTable.put("implementation", IMPLEMENTATION);
    return lTable;
  }



  /**
   *  String representation of a DeclarationTypeEnum
   */
  public String toString()
   {
    return mStringValue;
  }



  /**
   *  Return the DeclarationTypeEnum instance for a given string
   */
  public static DeclarationTypeEnum valueOf(java.lang.String pValue)
   {
    java.lang.Object lValue = null;
    if (pValue != null)
     {
      lValue = mMemberTable.get(pValue);
    }
    // A null pValue skips the lookup and fails here as well.
    if (lValue == null)
     {
      java.lang.String lErrorMsg = "'" + pValue + "' is not a valid DeclarationTypeEnum";
      throw new java.lang.IllegalArgumentException(lErrorMsg);
    }
    return (DeclarationTypeEnum)lValue;
  }
}
