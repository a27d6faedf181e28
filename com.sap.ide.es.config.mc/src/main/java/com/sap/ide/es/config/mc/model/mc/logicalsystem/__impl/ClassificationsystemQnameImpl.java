/*
 * Implements the association between a Qname and a ClassificationSystemValue at the repository
 * level. Each operation has a form that uses the current connection and a form that takes an
 * explicit CoreConnection. The connection-less forms either fetch get___CurrentConnection() and
 * call the other form, or call the refAddLink and refRemoveLink overloads that take no connection.
 * The connection forms delegate to RefAssociationImpl helpers. createWrapper pairs this
 * association with the ClassificationsystemQnameWrapper class.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationsystemQname;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

public final class ClassificationsystemQnameImpl extends RefAssociationImpl 
  {

  public ClassificationsystemQnameImpl() { }

  public ClassificationsystemQnameImpl(
    Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
    super(workspace, mofId, immediatePackage, metaObject); 
  }

  public boolean exists(
    RefBaseObject _Qname,
    RefBaseObject _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    return this.exists(this.get___CurrentConnection(),_Qname,_Value);
  }
  /**
   * Passes the value end before the Qname end to ___existsMult1, the reverse of this method's
   * parameter order, along with the same fixed string argument that getQname passes.
   */
  public boolean exists(
    com.sap.tc.moin.repository.core.CoreConnection connection,
    RefBaseObject _Qname,
    RefBaseObject _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
        return ___existsMult1(connection, _Value, _Qname, "471DAFAC55EE2506814111DC8598003005C6B92C");
  }

  public RefBaseObject getQname(RefBaseObject _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    return this.getQname(this.get___CurrentConnection(),_Value);
  }
  /**
   * Finds the Qname as the element at the other link end from the value; the value is cast to
   * CorePartitionable, so an argument of another type fails with ClassCastException.
   */
  public RefBaseObject getQname(
    com.sap.tc.moin.repository.core.CoreConnection connection,
    RefBaseObject _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    return this.___getElementAtOtherLinkEnd(connection,
      (com.sap.tc.moin.repository.core.CorePartitionable)_Value,
      "471DAFAC55EE2506814111DC8598003005C6B92C");
}

  public RefBaseObject getValue(RefBaseObject _Qname) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    return this.getValue(this.get___CurrentConnection(),_Qname);
  }
  public RefBaseObject getValue(
    com.sap.tc.moin.repository.core.CoreConnection connection,
    RefBaseObject _Qname) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
  // Looks up the value through the metadata of end index 0 and the composite-parent helper applied
  // to the Qname, rather than through the other-link-end lookup that getQname uses.
  com.sap.tc.moin.repository.core.EndAndMetaObject endAndMetaObject = this.get___EndAndMetaObject(0);
  return this.get___CompositeParentForEndAndMetaObject(connection, _Qname, endAndMetaObject);
  }

  public boolean add(
    RefBaseObject _Qname,
    RefBaseObject _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    // Both ends are cast to RefObject, so a RefBaseObject that is not a RefObject fails with
    // ClassCastException; the boolean result of refAddLink is returned unchanged.
    return this.refAddLink((RefObject)_Qname,(RefObject)_Value);
  }
  public boolean add(
    com.sap.tc.moin.repository.core.CoreConnection connection,
    RefBaseObject _Qname,
    RefBaseObject _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    return this.refAddLink(connection, (RefObject)_Qname,(RefObject)_Value);
  }

  public boolean remove(
    RefBaseObject _Qname,
    RefBaseObject _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    // Same casts as add; the boolean result of refRemoveLink is returned unchanged.
    return this.refRemoveLink((RefObject)_Qname,(RefObject)_Value);
  }
  public boolean remove(
    com.sap.tc.moin.repository.core.CoreConnection connection,
    RefBaseObject _Qname,
    RefBaseObject _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    return this.refRemoveLink(connection, (RefObject)_Qname,(RefObject)_Value);
  }

  public boolean refLinkExists(
    com.sap.tc.moin.repository.core.CoreConnection connection,
    RefObject firstEnd,
    RefObject secondEnd) 
      throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    // A null on either end answers false before any type check, so checkTypesForRefLinkExists only
    // ever sees two non-null ends.
    if (firstEnd == null || secondEnd == null) { return false; }
    checkTypesForRefLinkExists(connection,firstEnd, secondEnd);
      // The first end is passed as the Qname and the second as the value.
      return this.exists(connection,firstEnd,secondEnd);
  }
  public Class<ClassificationsystemQname> get___JmiInterface() {
      return com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationsystemQname.class;
  }
  /**
   * Each call builds a new wrapper for the given connection and synchronize flag.
   */
  public Wrapper<ClassificationsystemQname> createWrapper(CoreConnection conn, boolean synchronize) {
    return new ClassificationsystemQnameWrapper(conn, this, synchronize);
      }
}
