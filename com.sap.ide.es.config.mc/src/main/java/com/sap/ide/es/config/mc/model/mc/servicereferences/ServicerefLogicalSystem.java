/*
 * Declares the association between service references and logical systems. It can be read from
 * either end and is changed through add and remove, each taking a logical system and a reference.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface ServicerefLogicalSystem extends RefAssociation {

   /**
    * The AssociationDescriptor for this association, containing all information
    * about it.
    */
  public static final AssociationDescriptor<ServicerefLogicalSystem> ASSOCIATION_DESCRIPTOR =
    new AssociationDescriptor<ServicerefLogicalSystem>(
      "471DAFAC55EFABA2814111DCC1B9003005C6B92C",
      "sap.com/com/sap/ide/es/config/mc/model",
       new String[] { "mc", "servicereferences", "serviceref_logicalSystem" }
    );
  
  /**
   * Takes the logical system first and the reference second; add and remove follow the same order.
   */
  public boolean exists(
        LogicalSystem logicalsystem,
        ServiceReference serviceref)
    throws JmiException;
  
  
  /**
   * Returns a single logical system for a reference, while getServiceref returns a collection. By
   * these signatures many references can share one logical system.
   */
  public LogicalSystem   getLogicalSystem(
        ServiceReference serviceref)
    throws JmiException;
  
  
 public Collection<ServiceReference> getServiceref(
        LogicalSystem logicalsystem)
    throws JmiException;
  
  
 public boolean add(
        LogicalSystem logicalsystem,
        ServiceReference serviceref)
    throws JmiException;
  
  
 public boolean remove(
        LogicalSystem logicalsystem,
        ServiceReference serviceref)
    throws JmiException;
}
