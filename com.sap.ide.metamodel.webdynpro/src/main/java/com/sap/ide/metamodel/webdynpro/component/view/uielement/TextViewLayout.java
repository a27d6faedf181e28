/*
 * Holds the three text view layout values, each tied to its XML string. valueOf resolves a string
 * through a map, toString returns it, and getValues and enumerate list BLOCK, NATIVE, PARAGRAPH in
 * that order. The static tables read the constants, so they have to be declared below them.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class TextViewLayout implements MetamodelEnumerationValue {

    private String mStringValue = null;

    /**
     * Private, so BLOCK, NATIVE and PARAGRAPH are the only instances.
     */
    private TextViewLayout(String xmlTagRepresentation) {
      mStringValue = xmlTagRepresentation;

    }

    public final static TextViewLayout BLOCK = new TextViewLayout("block");

    public final static TextViewLayout NATIVE = new TextViewLayout("native");

    public final static TextViewLayout PARAGRAPH = new TextViewLayout("paragraph");

    /**
     * Built after the constants; declared earlier, init would put null values into the map.
     */
    private final static HashMap sMembers = init();

    private final static ArrayList sMembersSorted = initSorted();

    private final static HashMap sDescriptiveTexts = initTexts();

    public static Enumeration enumerate() {
      return Collections.enumeration(sMembersSorted);
    }

    /**
     * Hands out the shared list itself, so a change made through it also alters what enumerate
     * returns.
     */
    public static ArrayList getValues() {
      return sMembersSorted;
    }

    /**
     * Gives null for null and for any string other than exactly "block", "native" or "paragraph".
     */
    public static TextViewLayout valueOf(String xmlValue) {
      if (xmlValue == null)
        return null;
      else
        return (TextViewLayout) sMembers.get(xmlValue);
    }

    /**
     * Keyed by object identity; the text for each member is its XML string.
     */
    public String getDescriptiveText() {
      return (String) sDescriptiveTexts.get(this);
    }

    public String toString() {
      return mStringValue;
    }

    private static HashMap init() {
      HashMap lMembers = new HashMap();
      lMembers.put("block", BLOCK);
      lMembers.put("native", NATIVE);
      lMembers.put("paragraph", PARAGRAPH);
      return lMembers;
    }

    private static ArrayList initSorted() {
      ArrayList lMembersSorted = new ArrayList();
      lMembersSorted.add(BLOCK);
      lMembersSorted.add(NATIVE);
      lMembersSorted.add(PARAGRAPH);
      return lMembersSorted;
    }

    private static HashMap initTexts() {
      HashMap lTexts = new HashMap();
      lTexts.put(BLOCK, "block");
      lTexts.put(NATIVE, "native");
      lTexts.put(PARAGRAPH, "paragraph");
      return lTexts;
    }

}
