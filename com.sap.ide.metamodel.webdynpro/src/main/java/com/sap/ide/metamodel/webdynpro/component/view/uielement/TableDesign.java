/*
 * Holds the fixed set of table design values, each tied to the string that stands for it in XML.
 * valueOf maps an XML string to its constant through a lookup map, and toString gives that string
 * back. getValues and enumerate hand out the members in a fixed order. The three static tables are
 * filled from the constants, so the constants must be declared above them.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class TableDesign implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /**
   * Private, so the three constants are the only instances and members can be compared with ==.
   */
  private TableDesign( String xmlTagRepresentation ) {
    mStringValue = xmlTagRepresentation;

  }

  public final static TableDesign ALTERNATING = new TableDesign( "alternating" );

  public final static TableDesign STANDARD = new TableDesign( "standard" );

  public final static TableDesign TRANSPARENT = new TableDesign( "transparent" );

  /**
   * Static fields start in the order they are written, so init sees the constants already built;
   * declared above them, the map would hold nulls.
   */
  private final static HashMap sMembers = init();

  private final static ArrayList sMembersSorted = initSorted();

  private final static HashMap sDescriptiveTexts = initTexts();

  public static Enumeration enumerate() {
    return Collections.enumeration( sMembersSorted );
  }

  /**
   * Returns the shared list itself, not a copy, so a change made through it also shows in
   * enumerate.
   */
  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * The match is exact and case-sensitive: "standard" gives STANDARD, while "Standard", an unknown
   * string or null gives null.
   */
  public static TableDesign valueOf( String xmlValue ) {
    if ( xmlValue == null )
      return null;
    else
      return (TableDesign) sMembers.get( xmlValue );
  }

  /**
   * Keys are looked up by object identity, since equals is not overridden; each member's text is
   * the same as its XML string.
   */
  public String getDescriptiveText() {
    return (String) sDescriptiveTexts.get( this );
  }

  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put( "alternating", ALTERNATING );
    lMembers.put( "standard", STANDARD );
    lMembers.put( "transparent", TRANSPARENT );
    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add( ALTERNATING );
    lMembersSorted.add( STANDARD );
    lMembersSorted.add( TRANSPARENT );
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put( ALTERNATING, "alternating" );
    lTexts.put( STANDARD, "standard" );
    lTexts.put( TRANSPARENT, "transparent" );
    return lTexts;
  }

}
