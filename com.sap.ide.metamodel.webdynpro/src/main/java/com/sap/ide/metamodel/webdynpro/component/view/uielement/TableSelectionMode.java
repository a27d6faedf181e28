/*
 * Holds the three table selection values, each tied to its XML string. valueOf resolves an XML
 * string through a map and toString returns it. getValues and enumerate list the members in a
 * fixed order. The static tables are built from the constants, so they have to be declared after
 * them.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class TableSelectionMode implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /**
   * Private, so AUTO, SINGLE and MULTI are the only instances and == compares them.
   */
  private TableSelectionMode( String xmlTagRepresentation ) {
    mStringValue = xmlTagRepresentation;

  }

  public final static TableSelectionMode AUTO = new TableSelectionMode( "auto" );

  public final static TableSelectionMode SINGLE = new TableSelectionMode( "single" );

  public final static TableSelectionMode MULTI = new TableSelectionMode( "multi" );

  /**
   * Declared after the constants so that init stores real objects rather than nulls.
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
   * Null, a wrong case such as "Multi", or an unknown string gives null.
   */
  public static TableSelectionMode valueOf( String xmlValue ) {
    if ( xmlValue == null )
      return null;
    else
      return (TableSelectionMode) sMembers.get( xmlValue );
  }

  public String getDescriptiveText() {
    return (String) sDescriptiveTexts.get( this );
  }

  public String toString() {
    return mStringValue;
  }

  /**
   * A HashMap keeps no insertion order, so listing multi before single here changes nothing.
   */
  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put( "auto", AUTO );
    lMembers.put( "multi", MULTI );
    lMembers.put( "single", SINGLE );
    return lMembers;
  }

  /**
   * Sets the order given to callers: AUTO, SINGLE, MULTI.
   */
  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add( AUTO );
    lMembersSorted.add( SINGLE );
    lMembersSorted.add( MULTI );
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put( AUTO, "auto" );
    lTexts.put( MULTI, "multi" );
    lTexts.put( SINGLE, "single" );
    return lTexts;
  }

}
