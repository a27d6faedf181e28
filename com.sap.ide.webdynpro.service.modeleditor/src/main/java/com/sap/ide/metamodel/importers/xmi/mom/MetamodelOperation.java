package com.sap.ide.metamodel.importers.xmi.mom;

import java.util.Vector;

/**
 * Contains all information about a MetaModel operation
 */
public class MetamodelOperation implements Comparable {

  private String mName = "";
  private String mVisibility = "";
  private String mReturnType = "";
  /**
   * Parameters keep the order in which they were added, which getSetter relies on when it reads
   * index 0.
   */
  private Vector mParameters = new Vector();
  private String mStereoType = "";
  private boolean mNoImport = false;

  public MetamodelOperation() {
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
   * Returns the value to detect if this operation should be generated
   * @return  True if the operation should not be generated, else false
   */
  public boolean getNoImport() {
    return mNoImport;
  }

  /**
   * Sets the value to detect if this operation should be generated
   * @param value the new value
   */
  public void setNoImport(boolean value) {
    mNoImport = value;
  }



  /**
   * Interface method to compare the operations
   * @param Object  the object to compare
   */
  public int compareTo(Object o) {
    // Orders by name only, so overloaded operations collapse to one entry in a class's TreeSet.
    return mName.compareTo(((MetamodelOperation)o).getName());
  }

  /**
   * Returns the operation name
   * @return  the operation name
   */
  public String getName() {
    return mName;
  }

  /**
   * Sets the operation name
   * @param value the new operation name
   */
  public void setName(String value) {
    mName = value;
  }

  /**
   * Gets the operation visibility
   * @return  the operation visibility
   */
  public String getVisibility() {
    return mVisibility;
  }

  /**
   * Sets the value of the operation visibility
   * @param value the new value of the operation visibility
   */
  public void setVisibility(String value) {
    mVisibility = value;
  }

  /**
   * Gets the operation return type
   * @return  the return type
   */
  public String getReturnType() {
    return mReturnType;
  }

  /**
   * Sets the operation return type
   * @param value the new value of the return type
   */
  public void setReturnType(String value) {
    // "void" is stored as "", so a return type of "" means void; a null value throws a
    // NullPointerException.
    if (!value.equals("void")) {
      mReturnType = value;
    } else {
      mReturnType = "";
    }
  }

  /**
   * Adds a parameter
   * @param parameter the new parameter
   */
   public void addParameter(MetamodelParameter parameter) {
    mParameters.add(parameter);
  }

  /**
   * Gets the parameters
   * @return  a vector of parameters
   */
  public Vector getParameters() {
    return mParameters;
  }

  /**
   * Returns the string representation of the operation
   * @return  a string representation of this object
   */
  public String toString() {
    return "Name: " + mName + ", Visibility: " + mVisibility
        + ", Return type: " + mReturnType;
  }

}
