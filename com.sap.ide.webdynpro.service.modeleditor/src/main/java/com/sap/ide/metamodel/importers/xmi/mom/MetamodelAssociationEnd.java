package com.sap.ide.metamodel.importers.xmi.mom;

/**
 * Contains all information about a MetaModel association end
 */
public class MetamodelAssociationEnd {

  private String mName = "";
  private boolean mNavigable = false;
  private boolean mAggregation = false;
  private String mCardinalityLower = "";
  private String mCardinalityUpper = "";
  private MetamodelClass mRoleClass = null;
  private boolean mNoImport = false;
  private String mStereoType = "";

  public MetamodelAssociationEnd() {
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
   * Returns the value to detect if this association end should be generated
   * @return  True if the association should not be generated, else false
   */
  public boolean getNoImport() {
    return mNoImport;
  }

  /**
   * Sets the value to detect if this association should be generated
   * @param value the new value
   */
  public void setNoImport(boolean value) {
    mNoImport = value;
  }


  /**
   * Returns the name of the role
   * @return  the role name
   */
  public String getName() {
    return mName;
  }

  /**
   * Sets the name of the role
   * @param value the new role name
   */
  public void setName(String value) {
    // A null name is ignored, so the role name is never null.
    if (value != null) {
      mName = value;
    }
  }

  /**
   * Returns the class of the role
   * @return  the class of the role
   */
  public MetamodelClass getRoleClass() {
    return mRoleClass;
  }

  /**
   * Sets the class of the role
   * @param value the new class of the role
   */
  public void setRoleClass(MetamodelClass value) {
    mRoleClass = value;
  }

  /**
   * Returns true if the role is navigable, else false
   * @return  true if the association is a navigable associaton
   */
  public boolean getNavigable() {
    return mNavigable;
  }

  /**
   * Sets the navigable flag
   * @param value the value of the navigable flag
   */
  public void setNavigable(boolean value) {
    mNavigable = value;
  }

  /**
   * Returns true if the role is an aggregation role, else false
   * @return  true if the association is an aggregation association
   */
  public boolean getAggregation() {
    return mAggregation;
  }

  /**
   * Sets the aggregation flag
   * @param value the value of the aggregation flag
   */
  public void setAggregation(boolean value) {
    mAggregation = value;
  }

  /**
   * Returns the cardinality as string representation
   * @return  the cardinality
   */
  public String getCardinality() {
    // Any lower bound other than "0", including "" or "2", is treated as 1.
    if (mCardinalityLower.equals("0")) {
      // "-1" marks an unbounded upper limit; any other upper value, "5" included, is reported as
      // bounded to 1.
      if (mCardinalityUpper.equals("-1")) {
        // Upper cardinality is unbound => 0..n
        return "_0_n";
      } else {
        // Upper cardinality bounded => 0..1
        return "_0_1";
      }
    } else {
      if (mCardinalityUpper.equals("-1")) {
        // Upper cardinality is unbound => 1..n
        return "_1_n";
      } else {
        // Upper cardinality bounded => 1..1
        return "_1_1";
      }
    }
  }

  /**
   * Returns the minimal number of allowed occurrences of the role in the association
   * @return  the minimal occurrences
   */
  public String getMinOccurs() {
    return mCardinalityLower;
  }

  /**
   * Returns the maximal number of allowed occurrences of the role in the association
   * @return  the maximal occurrences
   */
  public String getMaxOccurs() {
    // Only "-1" is mapped; other values, including "", are returned as they are.
    if (mCardinalityUpper.equals("-1")) {
      // Upper cardinality is unbound => unbounded
      return "unbounded";
    } else {
      return mCardinalityUpper;
    }
  }

  /**
   * Sets the lower cardinality of the role
   * @param value the new lower cardinality
   */
  public void setCardinalityLower(String value) {
    mCardinalityLower = value;
  }

  /**
   * Sets the upper cardinality of the role
   * @param value the new upper cardinality
   */
  public void setCardinalityUpper(String value) {
    mCardinalityUpper = value;
  }

  /**
   * Returns the string representation of the association end
   * @return  a string representation of this object
   */
  public String toString() {
    return "Name=" + mName +
           ", Navigable=" + mNavigable +
           ", Aggregation=" + mAggregation +
           ", Cardinality=" + getCardinality();
    }

}
