/*
 * Holds the two table pagination values, each tied to its XML string. valueOf resolves a string
 * through a map and toString returns it. getValues and enumerate list the members in a fixed
 * order. The tables are built from the constants, so they depend on being declared after them.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class TablePaginationMode implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /**
   * Private, so BYLINE and BYPAGE are the only instances.
   */
  private TablePaginationMode( String xmlTagRepresentation ) {
    mStringValue = xmlTagRepresentation;
  }

  public final static TablePaginationMode BYLINE = new TablePaginationMode( "byline" );
  
  public final static TablePaginationMode BYPAGE = new TablePaginationMode( "bypage" );

  /**
   * Must follow the constants; otherwise init would read them while they are still null.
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
   * The lookup is exact: "BYPAGE" or null gives null, and "bypage" gives BYPAGE.
   */
  public static TablePaginationMode valueOf( String xmlValue ) {
    if ( xmlValue == null )
      return null;
    else
      return (TablePaginationMode) sMembers.get( xmlValue );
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
   * BYLINE comes first here, the reverse of the order that TableNavigationMode uses for the same
   * two strings.
   */
  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add( BYLINE );
    lMembersSorted.add( BYPAGE );
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put( BYLINE, "byline" );
    lTexts.put( BYPAGE, "bypage" );
    return lTexts;
  }

}
