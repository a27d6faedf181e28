package com.sap.ide.metamodel.importers.xmi.mom;

/**
 * Contains all information about a MetaModel attribute
 */
public class MetamodelAttribute implements Comparable {

  private String mName = "";
  private String mNameFirstCharUpper = "";
  private String mVisibility = "";
  private String mType = "";
  private String mDefaultValue = "";
  private String mStereoType = "";
  private boolean mNoImport = false;
  private boolean mReadOnly = false;

  public MetamodelAttribute() {
  }

      /**
   * Sets the stereotype
   * @param stereoType  the stereotype
   */
  public void setStereoType(String stereoType) {
    mStereoType = stereoType;
  }

  /**
   * Returns the stereotype
   * @return  the stereotype
   */
  public String getStereoType() {
    return mStereoType;
  }

  /**
   * Returns the value to detect if this attribute should be generated
   * @return  True if the attribute should not be generated, else false
   */
  public boolean getNoImport() {
    return mNoImport;
  }

  /**
   * Sets the value to detect if this attribute should be generated
   * @param value the new value
   */
  public void setNoImport(boolean value) {
    mNoImport = value;
  }

  /**
   * True means the attribute should be read-only.
   */
  public boolean getReadOnly() {
    return mReadOnly;
  }

  /**
   * Sets the value to detect if this attribute should be readonly
   * @param value the new value
   */
  public void setReadOnly(boolean value) {
    mReadOnly = value;
  }



  /**
   * Interface method to compare the attributes
   * @param Object  the object to compare
   */
  public int compareTo(Object o) {
    // Orders by name only, so attributes with the same name collapse to one in a class's TreeSet.
    return mName.compareTo(((MetamodelAttribute)o).getName());
  }

  /**
   * Returns the attribute name
   * @return  the attribute name
   */
  public String getName() {
    return mName;
  }

  /**
   * Sets the attribute name
   * @param value the new attribute name
   */
  public void setName(String value) {
    mName = value;
  }

  /**
   * Sets the attribute type
   * @param value the new attribute type
   */
   public void setType(String value) {
    mType = value;
  }

  /**
   * Returns the attribute type
   * @return  the attribute type
   */
  public String getType() {
    return mType;
  }

  /**
   * Returns the attribute visibility
   * @return  the attribute visibility
   */
  public String getVisibility() {
    return mVisibility;
  }

  /**
   * Sets the attribute visibility
   * @param value the new attribute visibility
   */
  public void setVisibility(String value) {
    mVisibility = value;
  }

  /**
   * Returns true if the attribute has an inital value, else false
   * @return  true if the attribute has an inital value
   */
  public boolean hasDefaultValue() {
    // Throws a NullPointerException if setDefaultValue was given null; "" means there is no
    // default.
    return !mDefaultValue.equals("");
  }

  /**
   * Returns the initial value of the attribute
   * @return  the initial value
   */
  public String getDefaultValue() {
    return mDefaultValue;
  }

  /**
   * Sets the initial value of the attribute
   * @param value the new initial value
   */
  public void setDefaultValue(String value) {
    mDefaultValue = value;
  }

  /**
   * Returns the string representation of the attribute
   * @return  a string representation of this object
   */
  public String toString() {
    String lText = "Name: " + mName + ", Visibility: " + mVisibility
        + ", Type: " + mType;
    if (!mDefaultValue.equals("")) {
      lText += ", Initial value: " + mDefaultValue;
    }
    return lText;
  }

}
