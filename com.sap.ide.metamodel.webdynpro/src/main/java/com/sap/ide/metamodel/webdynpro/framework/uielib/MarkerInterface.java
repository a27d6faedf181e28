package com.sap.ide.metamodel.webdynpro.framework.uielib;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * A named type tag that view element definitions implement and aggregation definitions can target.
 * Extended interfaces form a relation, not an aggregation. An interface may not extend itself or
 * an interface it is already linked to by inheritance or association, and adding a duplicate
 * raises IncompatibleObjectException. Removing an interface that is not present, or clearing an
 * empty relation, does nothing.
 */
public interface MarkerInterface extends WebDynproObject {

  /**
   * The specified object will be added to the extended-interfaces relation.
   * The specified object cannot be the object the operation is applied on.
   * Furthermore, there must be no inheritance or association relation
   * between the specified object and the object the operation is applied on.
   * If there is already another object with the same kind of 
   * information, an exception of class IncompatibleObjectException will be thrown.
   * @param  extendedInterface The extended-interfaces value to be added
   * @exception com.sap.ide.metamodel.general.exception.IncompatibleObjectException
   *   The specified MarkerInterface has already been assigned.
   */
  void addExtendedInterface(MarkerInterface extendedInterface);

  /**
   * Removes the specified object from the extended-interfaces relation. 
   * If the same object is currently not assigned no exception will be thrown.
   * @param  extendedInterface The extended-interfaces value to be removed
   */
  void removeExtendedInterface(MarkerInterface extendedInterface);

  /**
   * Checks to see if the extended-interfaces relation contains the specified object. 
   * If the specified object is not contained in the aggregation no Exception will be thrown.
   * @param  extendedInterface to check existence of
   * @return true if the value is in the relation otherwise false
   */
  boolean hasExtendedInterface(MarkerInterface extendedInterface);

  /**
   * Returns all objects of the extended-interfaces relation.
   * @return all objects of the extended-interfaces relation
   */
  MarkerInterface[] getExtendedInterfaces();

  /**
   * Removes all entries of the extended-interfaces relation. 
   * If there are no entries in the relation nothing will happen. 
   */
  void removeAllExtendedInterfaces();

  /**
   * Returns the number of extended-interfaces entries contained in this relation. 
   * @return the number of extended-interfaces entries contained in this relation 
   */
  int getExtendedInterfaceCount();
}
