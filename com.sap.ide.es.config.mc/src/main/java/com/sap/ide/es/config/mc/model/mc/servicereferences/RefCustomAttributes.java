/*
 * Declares the association that links a ServiceReference to its ServiceReferenceCustomAttributes
 * elements, identified to the repository by ASSOCIATION_DESCRIPTOR. The link can be queried from
 * either end and is changed one pair at a time with add and remove.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface RefCustomAttributes extends RefAssociation {

   /**
    * The AssociationDescriptor for this association, containing all information
    * about it.
    */
  public static final AssociationDescriptor<RefCustomAttributes> ASSOCIATION_DESCRIPTOR =
    new AssociationDescriptor<RefCustomAttributes>(
      "E071FFE6FAC645EF384611E08198002710A58A9C",
      "sap.com/com/sap/ide/es/config/mc/model",
       new String[] { "mc", "servicereferences", "ref_CustomAttributes" }
    );
  
  public boolean exists(
        ServiceReferenceCustomAttributes srCustomAttributes,
        ServiceReference sRef)
    throws JmiException;
  
  
  /**
   * Returns every custom-attributes element linked to sRef. getSRef below returns a single
   * ServiceReference for one element, so by these signatures one reference owns many elements and
   * each element belongs to at most one reference.
   */
  public Collection<ServiceReferenceCustomAttributes>  getSrCustomAttributes(
        ServiceReference sRef)
    throws JmiException;
  
  
 public ServiceReference  getSRef(
        ServiceReferenceCustomAttributes srCustomAttributes)
    throws JmiException;
  
  
 public boolean  add(
        ServiceReferenceCustomAttributes srCustomAttributes,
        ServiceReference sRef)
    throws JmiException;
  
  
 public boolean  remove(
        ServiceReferenceCustomAttributes srCustomAttributes,
        ServiceReference sRef)
    throws JmiException;
}
