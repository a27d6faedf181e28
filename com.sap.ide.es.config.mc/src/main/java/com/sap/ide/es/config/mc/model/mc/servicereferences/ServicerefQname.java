/*
 * Declares the association that ties a service reference to the Qname used as its port type. It
 * can be read from either end and is changed through add and remove, each taking a Qname and a
 * reference.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface ServicerefQname extends RefAssociation {

   /**
    * The AssociationDescriptor for this association, containing all information
    * about it.
    */
  public static final AssociationDescriptor<ServicerefQname> ASSOCIATION_DESCRIPTOR =
    new AssociationDescriptor<ServicerefQname>(
      "471DAFAC55F13240814111DCC062003005C6B92C",
      "sap.com/com/sap/ide/es/config/mc/model",
       new String[] { "mc", "servicereferences", "serviceref_qname" }
    );
  
  public boolean exists(
        Qname qname,
        ServiceReference serviceref)
    throws JmiException;
  
  
  /**
   * Returns the reference's port type. The method name follows the porttype end rather than the
   * Qname type.
   */
  public Qname   getPorttype(
        ServiceReference serviceref)
    throws JmiException;
  
  
 /**
  * Unlike the logical system and profile associations, the reverse lookup returns one
  * ServiceReference, so by this signature each Qname belongs to at most one reference.
  */
 public ServiceReference   getServiceref(
        Qname qname)
    throws JmiException;
  
  
 public boolean add(
        Qname qname,
        ServiceReference serviceref)
    throws JmiException;
  
  
 public boolean remove(
        Qname qname,
        ServiceReference serviceref)
    throws JmiException;
}
