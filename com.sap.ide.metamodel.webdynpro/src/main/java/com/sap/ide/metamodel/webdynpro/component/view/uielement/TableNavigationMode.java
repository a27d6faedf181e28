/*
 * Holds the two table navigation values, each tied to its XML string. valueOf looks a string up in
 * a map, toString gives it back, and getValues and enumerate list the members. The static tables
 * read the constants, so they must stay below them.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class TableNavigationMode implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /**
   * Private, so BYPAGE and BYLINE are the only instances and == is enough to compare them.
   */
  private TableNavigationMode( String xmlTagRepresentation ) {
    mStringValue = xmlTagRepresentation;

  }

  public final static TableNavigationMode BYPAGE = new TableNavigationMode( "bypage" );

  public final static TableNavigationMode BYLINE = new TableNavigationMode( "byline" );

  /**
   * Filled after the constants exist; moved above them, the map would hold null values.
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
   * Null or any string other than exactly "bypage" or "byline" gives null.
   */
  public static TableNavigationMode valueOf( String xmlValue ) {
    if ( xmlValue == null )
      return null;
    else
      return (TableNavigationMode) sMembers.get( xmlValue );
  }

  public String getDescriptiveText() {
    return (String) sDescriptiveTexts.get( this );
  }

  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put( "byline", BYLINE );
    lMembers.put( "bypage", BYPAGE );
    return lMembers;
  }

  /**
   * This list, not the map, sets the order that getValues and enumerate give: BYPAGE first, then
   * BYLINE.
   */
  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add( BYPAGE );
    lMembersSorted.add( BYLINE );
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put( BYLINE, "byline" );
    lTexts.put( BYPAGE, "bypage" );
    return lTexts;
  }

}
