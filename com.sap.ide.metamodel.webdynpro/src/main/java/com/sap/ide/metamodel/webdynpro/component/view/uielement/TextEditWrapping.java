/*
 * Holds the three wrapping values for text edits, each tied to its XML string. valueOf turns a
 * string into its constant through a map, and toString turns it back. getValues and enumerate give
 * OFF, HARD, SOFT in that order. The static tables read the constants, so they must stay below
 * them.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class TextEditWrapping implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /**
   * Private, so the three constants are the only instances.
   */
  private TextEditWrapping( String xmlTagRepresentation ) {
    mStringValue = xmlTagRepresentation;

  }

  /**
   * The same strings as in TextWrapping, but a separate type, so a TextEditWrapping member is
   * never equal to a TextWrapping member.
   */
  public final static TextEditWrapping OFF = new TextEditWrapping( "off" );

  public final static TextEditWrapping HARD = new TextEditWrapping( "hard" );

  public final static TextEditWrapping SOFT = new TextEditWrapping( "soft" );

  /**
   * Must come after the constants, or the map would be filled with nulls.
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
   * Null or any string other than exactly "off", "hard" or "soft" gives null.
   */
  public static TextEditWrapping valueOf( String xmlValue ) {
    if ( xmlValue == null )
      return null;
    else
      return (TextEditWrapping) sMembers.get( xmlValue );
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
   * This list, not the map, decides the order that callers see.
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
