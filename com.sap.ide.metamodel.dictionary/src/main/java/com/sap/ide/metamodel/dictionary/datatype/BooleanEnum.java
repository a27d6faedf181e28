package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * The type of a boolean attribute.
 */
public class BooleanEnum implements MetamodelEnumerationValue {
   /**
    * The constants must be declared before the static maps below. Static initializers run in
    * textual order, and moving them after the maps would fill the maps with null.
    */
   public static final BooleanEnum FALSE = new BooleanEnum("false");
   public static final BooleanEnum TRUE = new BooleanEnum("true");
   public static final BooleanEnum NOT_SET = new BooleanEnum("not_set");

   /**
    * Lookup from the string form to a constant. The keys must equal each constant's toString
    * value, or valueOf would not round-trip.
    */
   private static final HashMap sMembers = init();
   /**
    * Display order is FALSE, TRUE, NOT_SET. getValues returns this list itself, so a caller that
    * changes it changes the order for every other user.
    */
   private static final ArrayList sMembersSorted = initSorted();
   /**
    * The map is keyed by constant identity because equals is not overridden. The texts currently
    * equal the plain string values.
    */
   private static final HashMap sDescriptiveTexts = initTexts();

   private String mStringValue = null;

   private BooleanEnum(final String value) {
      mStringValue = value;
   }

   /**
    * Returns an enumeration for all valid enumeration values.
    */
   public static Enumeration enumerate() {
      return Collections.enumeration(sMembersSorted);
   }

   /**
    * Returns all valid enumeration values (sorted).
    * <p>This method might e.g. be used in combination with ComboBoxes.</p>
    */
   public static ArrayList getValues() {
      return sMembersSorted;
   }

   /**
    * Returns the enumeration value for a given string value.
    * @param string The string representation of the enumeration value.
    * @return The corresponding enumeration value (<code>null</code> if not a valid enumeration value).
    */
   public static BooleanEnum valueOf(final String string) {
      // A null string yields null instead of an exception. An unknown string such as "TRUE" also
      // yields null, because the lookup is case-sensitive.
      if (string == null) {
         return null;
      }

      return (BooleanEnum)sMembers.get(string);
   }

   /**
    * Returns a more descriptive text which might e.g. be displayed to the user instead of the plain enumeration value.
    */
   public String getDescriptiveText() {
      return (String)sDescriptiveTexts.get(this);
   }

   /**
    * Returns the enumeration value as a string.
    * @return The string representation of the enumeration value.
    */
   public String toString() {
      return mStringValue;
   }

   private static HashMap init() {
      HashMap lMembers = new HashMap();

      lMembers.put("false",FALSE);
      lMembers.put("not_set",NOT_SET);
      lMembers.put("true",TRUE);

      return lMembers;
   }

   private static ArrayList initSorted() {
      ArrayList lMembersSorted = new ArrayList();

      lMembersSorted.add(FALSE);
      lMembersSorted.add(TRUE);
      lMembersSorted.add(NOT_SET);

      return lMembersSorted;
   }

   private static HashMap initTexts() {
      HashMap lTexts = new HashMap();

      lTexts.put(FALSE,"false");
      lTexts.put(NOT_SET,"not_set");
      lTexts.put(TRUE,"true");

      return lTexts;
   }
}
