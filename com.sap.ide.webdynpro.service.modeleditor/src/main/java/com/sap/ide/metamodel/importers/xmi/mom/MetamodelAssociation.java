package com.sap.ide.metamodel.importers.xmi.mom;

/**
 * Contains all information about a MetaModel association
 */
public class MetamodelAssociation implements Comparable {

  private String mName = "";
  private MetamodelAssociationEnd mRoleA = null;
  private MetamodelAssociationEnd mRoleB = null;
  private boolean mNoImport = false;
  private String mStereoType = "";

  public MetamodelAssociation() {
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
   * Returns the value to detect if this association should be generated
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
   * Interface method to compare the associations
   * @param Object  the object to compare
   */
  public int compareTo(Object o) {
    // Orders by name only, so two associations with the same name count as equal and a TreeSet
    // keeps just one.
    return mName.compareTo(((MetamodelAssociation)o).getName());
  }

  /**
   * Returns the name of the association
   * @return  the name
   */
  public String getName() {
    return mName;
  }

  /**
   * Sets the name of the association
   * @param name  the name
   */
  public void setName(String name) {
    // A name that starts with '{' is ignored and the previous name is kept, so it stays "" if
    // never set.
    if (name.startsWith("{")) {
      return;
    }
    // Everything from the first '{' on is dropped, so "owner{ordered}" becomes "owner".
    if (name.indexOf('{') != -1) {
      mName = name.substring(0, name.indexOf('{'));
    } else {
      mName = name;
    }
  }

  /**
   * Creates a unique association name from the two role names.<br>
   * This method is called when an association has no explicitly given name.
   */
  public void createUniqueName() {
    // Both roles must be set with role classes before this call, or it throws a
    // NullPointerException.
    if ((!mRoleA.getAggregation()) && (mRoleA.getNavigable())) {
      if ((!mRoleB.getAggregation()) && (mRoleB.getNavigable())) {
        // Both ends are plain and navigable, so both directions go into the name, e.g. "A.b:B.a".
        mName = mRoleA.getRoleClass().getName() + "." + mRoleB.getName() + ":" + mRoleB.getRoleClass().getName() + "." + mRoleA.getName();
      } else {
        mName = mRoleB.getRoleClass().getName() + "." + mRoleA.getName();
      }
    } else {
      // Role A is an aggregate or not navigable, so the name is built from A's class and B's role
      // name.
      mName = mRoleA.getRoleClass().getName() + "." + mRoleB.getName();
    }
  }

  /**
   * Sets role A of the association
   * @param roleA the association end for role A
   */
  public void setRoleA(MetamodelAssociationEnd roleA) {
    mRoleA = roleA;
  }

  /**
   * Returns role A of the association
   * @return  the association end for role A
   */
  public MetamodelAssociationEnd getRoleA() {
    return mRoleA;
  }

  /**
   * Sets role B of the association
   * @param roleB the association end for role B
   */
  public void setRoleB(MetamodelAssociationEnd roleB) {
    mRoleB = roleB;
  }

  /**
   * Returns role B of the association
   * @return  the association end for role B
   */
  public MetamodelAssociationEnd getRoleB() {
    return mRoleB;
  }

  /**
   * Returns the parent of this association
   */
  public MetamodelAssociationEnd getParent() {
    // Role A is checked first, so if both ends are aggregations, A counts as the parent.
    if (mRoleA.getAggregation()) {
      return mRoleA;
    } else if (mRoleB.getAggregation()) {
      return mRoleB;
    } else {
      // No end is an aggregation, so there is no parent and callers must handle null.
      return null;
    }
  }

  /**
   * Returns the child of this association
   */
  public MetamodelAssociationEnd getChild() {
    if (mRoleA.getAggregation()) {
      return mRoleB;
    } else if (mRoleB.getAggregation()) {
      return mRoleA;
    } else {
      return null;
    }
  }

  public boolean getIsBidirectional() {
    return mRoleA.getNavigable() && mRoleB.getNavigable();
  }

  /**
   * Creates a string represenation of this association
   * @return  The string represenation of this association
   */
  public String toString() {
    return "Name=" + mName +
           "\nRole A: " + mRoleA +
           "\nRole B: " + mRoleB;
    }

}
