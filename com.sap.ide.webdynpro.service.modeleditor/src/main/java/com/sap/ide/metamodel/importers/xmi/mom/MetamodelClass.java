package com.sap.ide.metamodel.importers.xmi.mom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Contains all information about a metamodel class
 */
public class MetamodelClass implements Comparable {

  private String mName = "";
  private String mPackage = "";
  private String mVisibility = "";
  private boolean mIsAbstract = false;
  private boolean mIsInterface = false;
  private MetamodelClass mSuperClass = null;
  /**
   * These TreeSets order by each element's compareTo, which compares names only, so a same-named
   * element is not added again.
   */
  private TreeSet mAttributes = new TreeSet();
  private TreeSet mOperations = new TreeSet();
  private TreeSet mAssociations = new TreeSet();
  private TreeSet mImplementedInterfaces = new TreeSet();
  private TreeSet mExtendedInterfaces = new TreeSet();
  private Vector mSubClasses = new Vector();
  private String mStereoType = "";
  private boolean mImport = false;

  public MetamodelClass() {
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
   * Returns the value to detect if this class should be generated
   * @return  True if the class should be generated, else false
   */
  public boolean getImport() {
    return mImport;
  }

  /**
   * Sets the value to detect if this class should be generated
   * @param value the new value
   */
  public void setImport(boolean value) {
    mImport = value;
  }

  /**
   * Gets the getter operation for a attribute
   * @param attribute Getter for this attribute to search
   * @return Corresponding operstion or null if there is no getter
   */
  public MetamodelOperation getGetter(MetamodelAttribute attribute) {
    MetamodelOperation lOperation;
    // Throws if the attribute name is empty. For "size" the name searched for is "getSize".
    String lGetterName = "get" + attribute.getName().substring(0, 1).toUpperCase() + attribute.getName().substring(1);

    Iterator it = mOperations.iterator();
    while (it.hasNext()) {
      lOperation = (MetamodelOperation) it.next();
      // The return type must match the attribute type exactly as a string, so "int" and "Integer"
      // do not match.
      if ((lOperation.getName().equals(lGetterName)) &&
          (lOperation.getParameters().isEmpty()) &&
          (lOperation.getReturnType().equals(attribute.getType()))) {
        return lOperation;
      }
    }

    return null;
  }

  /**
   * Gets all valid public getters
   * @return List of getters (MetamodelOperation)
   */
  public ArrayList getAllPublicGetters() {
    ArrayList lResult = new ArrayList();

    MetamodelOperation lOperation;
    Iterator it = mOperations.iterator();
    while (it.hasNext()) {
      lOperation = (MetamodelOperation) it.next();
      // Checking "void" as well as "" covers return types that were stored without going through
      // setReturnType.
      if ((lOperation.getName().startsWith("get")) &&
          (lOperation.getVisibility().equals("public")) &&
          (lOperation.getParameters().isEmpty()) &&
          (!lOperation.getReturnType().equals("")) &&
          (!lOperation.getReturnType().equals("void"))) {
        lResult.add(lOperation);
      }
    }

    return lResult;
  }

  /**
   * Gets the setter operation for a attribute
   * @param attribute Setter for this attribute to search
   * @return Corresponding operstion or null if there is no setter
   */
  public MetamodelOperation getSetter(MetamodelAttribute attribute) {
    MetamodelOperation lOperation;
    // For "size" the name searched for is "setSize"; the single parameter type must equal the
    // attribute type.
    String lGetterName = "set" + attribute.getName().substring(0, 1).toUpperCase() + attribute.getName().substring(1);

    Iterator it = mOperations.iterator();
    while (it.hasNext()) {
      lOperation = (MetamodelOperation) it.next();
      if ((lOperation.getName().equals(lGetterName)) &&
          (lOperation.getParameters().size() == 1) &&
          (((MetamodelParameter)lOperation.getParameters().get(0)).getType().equals(attribute.getType())) &&
          ((lOperation.getReturnType().equals("") || lOperation.getReturnType().equals("void")))) {
        return lOperation;
      }
    }

    return null;
  }

  /**
   * Interface method to compare the classes
   * @param Object  the object to compare
   */
   public int compareTo(Object o) {
    String lName = ((MetamodelClass)o).getName();
    return mName.compareTo(lName);
  }

  /**
   * Returns a class name
   * @return  the class name
   */
   public String getName() {
    return mName;
  }

  /**
   * Sets the class name
   * @param value the new class name
   */
  public void setName(String value) {
    mName = value;
  }

  /**
   * Returns a package name
   * @return  the package name
   */
  public String getPackage() {
    return mPackage;
  }

  /**
   * Sets the package name
   * @param value the new package name
   */
  public void setPackage(String value) {
    // A null package is stored as "", so getPackage never returns null.
    if (value==null) {
      mPackage = "";
    } else {
      mPackage = value;
    }
  }

  /**
   * Returns a class visibility
   * @return  the class visibility
   */
  public String getVisibility() {
    return mVisibility;
  }

  /**
   * Sets the class visibility
   * @param value the new class visibility
   */
  public void setVisibility(String value) {
    mVisibility = value;
  }

  /**
   * Returns a flag
   * @return  true if the class is abstract
   */
  public boolean getIsAbstract() {
    return mIsAbstract;
  }

  /**
   * Sets the abstract flag
   * @param value the new abstract flag
   */
  public void setIsAbstract(boolean value) {
    mIsAbstract = value;
  }

  /**
   * Returns a flag
   * @return  true if the class is an interface
   */
  public boolean getIsInterface() {
    return mIsInterface;
  }

  /**
   * Sets the interface flag
   * @param value the new interface flag
   */
  public void setIsInterface(boolean value) {
    mIsInterface = value;
  }

  /**
   * Returns the superclass of this class
   * @return  the superclass, null if this class has no superclass
   */
  public MetamodelClass getSuperClass() {
    return mSuperClass;
  }

  /**
   * Returns true if this class has a superclass, else false
   * @return  true if this class has a superclass, else false
   */
  public boolean hasSuperClass() {
    return mSuperClass != null;
  }

  /**
   * Sets the superclass of the class
   * @param value the new superclass
   */
  public void setSuperClass(MetamodelClass value) {
    mSuperClass = value;
  }

  /**
   * Adds a subclass to this class.
   * Please note: The class is not tested for recursions.
   * @param value the new subclass
   */
  public void addSubClass(MetamodelClass value) {
    mSubClasses.add(value);
    // The list is sorted again on every add, so getSubClasses always returns it in name order.
    Collections.sort(mSubClasses);
  }

  /**
   * Returns the sorted Vector of subclasses
   * @return  the sorted vector of subclasses
   */
  public Vector getSubClasses() {
    return mSubClasses;
  }

  /**
   * Returns the sorted Vector of all subclasses (direct and indirect)
   * @return  the sorted Vector of subclasses
   */
  public Vector getAllSubClasses() {
    // There is no cycle check; a class that is its own subclass, directly or indirectly, recurses
    // until the stack overflows.
    Vector lResult = new Vector();
    MetamodelClass lClass;

    // Subclasses reachable by more than one path appear more than once in the result.
    for (int i=0; i<mSubClasses.size(); i++) {
      lClass = (MetamodelClass)mSubClasses.get(i);
      lResult.add(lClass);
      lResult.addAll(lClass.getAllSubClasses());
    }
    Collections.sort(lResult);
    return lResult;
  }

  /**
   * Adds an attribute to the class
   * @param attribute the new attribute
   */
  public void addAttribute(MetamodelAttribute attribute) {
    mAttributes.add(attribute);
  }

  /**
   * Adds an operation to the class
   * @param operation the new operation
   */
  public void addOperation(MetamodelOperation operation) {
    mOperations.add(operation);
  }

  /**
   * Returns the sorted TreeSet of the classes own attributes
   * @return  the sorted TreeSet of the classes own attributes
   */
  public TreeSet getAttributes() {
    return mAttributes;
  }

  /**
   * Returns the Vector of all attributes, own and attributes
   * of parent classes
   * @return  the Vector of all attributes
   */
  public Vector getAllAttributes() {
    Vector lResult = new Vector();
    // Own attributes come first, then inherited ones; overridden names are not merged, so
    // duplicates are possible.
    lResult.addAll(mAttributes);

    if (mSuperClass != null) {
      lResult.addAll(mSuperClass.getAllAttributes());
    }
    return lResult;
  }

  /**
   * Adds an association to the class
   * @param association the new association
   */
  public void addAssociation(MetamodelAssociation association) {
    // An unnamed association gets a generated name before it is added, because the TreeSet orders
    // and dedups by name.
    if (association.getName().equals("")) {
      association.createUniqueName();
    }
    mAssociations.add(association);
  }

  /**
   * Returns the sorted TreeSet of the classes associations
   * @return  the sorted TreeSet of the classes associations
   */
  public TreeSet getAssociations() {
    return mAssociations;
  }

  /**
   * Returns the other role of an association
   * @param association the association which contains this classes role and the other role
   * @return  the other role of the association
   */
 public MetamodelAssociationEnd otherRole(MetamodelAssociation association) {
   // This compares identity, so any class other than role A's class, including one outside the
   // association, gets role A back.
   if (this == association.getRoleA().getRoleClass()) {
     return association.getRoleB();
   } else {
     return association.getRoleA();
   }
  }

  /**
   * Returns the own role of an association
   * @param association the association which contains the role of this class and the other role
   * @return  the own role of the association
   */
 public MetamodelAssociationEnd ownRole(MetamodelAssociation association) {
   if (this == association.getRoleA().getRoleClass()) {
     return association.getRoleA();
   } else {
     return association.getRoleB();
   }
  }

  /**
   * Returns the sorted TreeSet of the classes operations
   * @return  the sorted TreeSet of the classes operations
   */
  public TreeSet getOperations() {
    return mOperations;
  }

  /**
   * Adds an implemented interface to the class
   * @param clazz the new implemented interface
   */
  public void addImplementedInterface(MetamodelClass clazz) {
    mImplementedInterfaces.add(clazz);
  }

  /**
   * Returns the sorted TreeSet of interfaces which are implemented
   * @return  the sorted TreeSet of interfaces which are implemented
   */
  public TreeSet getImplementedInterfaces() {
    return mImplementedInterfaces;
  }

  /**
   * Adds an extended interfaces
   * @param clazz the new extended interfaces
   */
  public void addExtendedInterface(MetamodelClass clazz) {
    mExtendedInterfaces.add(clazz);
  }

  /**
   * Returns the sorted TreeSet of the extended interfaces
   * @return  the sorted TreeSet of the extended interfaces
   */
  public TreeSet getExtendedInterfaces() {
    return mExtendedInterfaces;
  }

  /**
   * Returns the string representation of the class
   * @return  a string representation of this object
   */
  public String toString() {
    Iterator lIterator;
    String lText = "Name: " + mName
        + ", Package: " + mPackage
        + ", Visibility: " + mVisibility
        + ", isAbstract: " + mIsAbstract;
    if (mSuperClass != null) {
      lText += ", SuperClass: " + mSuperClass.getName();
    }
    if (!mAttributes.isEmpty()) {
      lText += "\n  Attributes:";
      lIterator = mAttributes.iterator();
      while (lIterator.hasNext()) {
        lText += "\n    ->" + ((MetamodelAttribute)lIterator.next()).toString();
      }
    }
    if (!mAssociations.isEmpty()) {
      lText += "\n  Relations:";
      lIterator = mAssociations.iterator();
      while (lIterator.hasNext()) {
        lText += "\n    ->" + ((MetamodelAssociation)lIterator.next()).toString();
      }
    }
    return lText;
  }

}
