/*
 * Holds the three text wrapping values, each tied to its XML string. valueOf maps a string to its
 * constant through a lookup table, and toString maps it back. getValues and enumerate give OFF,
 * HARD, SOFT in that order. The static tables read the constants, so they must stay after them.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class TextWrapping implements MetamodelEnumerationValue {
  
  private String mStringValue = null;
  
  /**
   * Private, so OFF, HARD and SOFT are the only instances.
   */
  private TextWrapping( String xmlTagRepresentation ) {
    mStringValue = xmlTagRepresentation;
    
  }
  
  /**
   * Shares its strings with TextEditWrapping, but the two types' members are distinct objects and
   * never equal.
   */
  public final static TextWrapping OFF = new TextWrapping( "off" );
  
  public final static TextWrapping HARD = new TextWrapping( "hard" );
  
  public final static TextWrapping SOFT = new TextWrapping( "soft" );
  
  /**
   * Needs the constants built first, which their earlier declaration ensures.
   */
  private final static HashMap sMembers = init();
  
  private final static ArrayList sMembersSorted = initSorted();
  
  private final static HashMap sDescriptiveTexts = initTexts();
  
  public static Enumeration enumerate() {
    return Collections.enumeration( sMembersSorted );
  }
  
  public static ArrayList getValues() {
    return sMembersSorted;
  }
  
  /**
   * The lookup is exact: "soft" gives SOFT, while "Soft", an unknown string or null gives null.
   */
  public static TextWrapping valueOf( String xmlValue ) {
    if ( xmlValue == null )
      return null;
    else
      return (TextWrapping) sMembers.get( xmlValue );
  }
  
  public String getDescriptiveText() {
    return (String) sDescriptiveTexts.get( this );
  }
  
  public String toString() {
    return mStringValue;
  }
  
  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put( "hard", HARD );
    lMembers.put( "off", OFF );
    lMembers.put( "soft", SOFT );
    return lMembers;
  }
  
  /**
   * Sets the order that callers see; the map order has no effect.
   */
  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add( OFF );
    lMembersSorted.add( HARD );
    lMembersSorted.add( SOFT );
    return lMembersSorted;
  }
  
  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put( HARD, "hard" );
    lTexts.put( OFF, "off" );
    lTexts.put( SOFT, "soft" );
    return lTexts;
  }
  
}
