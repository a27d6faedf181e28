package com.sap.ide.metamodel.importers.xmi.mom;

/**
 * Contains all information about a MetaModel method parameter
 */
public class MetamodelParameter implements Comparable {

  private String mName = "";
  /**
   * Stays "" here; no method in this class reads or writes it.
   */
  private String mTypeId = "";
  private String mType = "";
  private String mStereoType = "";

  public MetamodelParameter() {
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
   * Interface method to compare the parameters
   * @param Object  the object to compare
   */
   public int compareTo(Object o) {
    // Parameters with equal names compare as equal; the operation keeps them in a Vector, so both
    // are kept there.
    return mName.compareTo(((MetamodelParameter)o).getName());
  }

  /**
   * Returns the parameter name
   * @return  the parameter name
   */
  public String getName() {
    return mName;
  }

  /**
   * Sets the parameter name
   * @param value the new parameter name
   */
  public void setName(String value) {
    mName = value;
  }

  /**
   * Sets the parameter type
   * @param value the new parameter type
   */
  public void setType(String value) {
    mType = value;
  }

  /**
   * Returns the parameter type
   * @return  the parameter type
   */
  public String getType() {
    return mType;
  }

  /**
   * Returns the string representation of the parameter
   * @return  a string representation of this object
   */
  public String toString() {
    return "Name: " + mName + ", Type: " + mType;
  }

}
