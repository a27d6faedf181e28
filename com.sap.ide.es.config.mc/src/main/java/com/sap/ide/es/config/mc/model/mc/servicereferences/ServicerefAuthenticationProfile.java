/*
 * Declares the association between service references and authentication profiles. It can be
 * queried from either end and is edited through add and remove, each taking a profile and a
 * reference.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationProfile;
import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface ServicerefAuthenticationProfile extends RefAssociation {

   /**
    * The AssociationDescriptor for this association, containing all information
    * about it.
    */
  public static final AssociationDescriptor<ServicerefAuthenticationProfile> ASSOCIATION_DESCRIPTOR =
    new AssociationDescriptor<ServicerefAuthenticationProfile>(
      "471DAFAC55EFABA5814111DCA3E1003005C6B92C",
      "sap.com/com/sap/ide/es/config/mc/model",
       new String[] { "mc", "servicereferences", "serviceref_authenticationProfile" }
    );
  
  /**
   * Takes the profile first and the reference second; add and remove use the same argument order.
   */
  public boolean exists(
        AuthenticationProfile authenticationprofile,
        ServiceReference serviceref)
    throws JmiException;
  
  
  /**
   * Returns one profile for a reference, while getServiceref below returns a collection. By these
   * signatures a profile can serve many references, but a reference has at most one profile.
   */
  public AuthenticationProfile   getAuthenticationProfile(
        ServiceReference serviceref)
    throws JmiException;
  
  
 public Collection<ServiceReference> getServiceref(
        AuthenticationProfile authenticationprofile)
    throws JmiException;
  
  
 public boolean add(
        AuthenticationProfile authenticationprofile,
        ServiceReference serviceref)
    throws JmiException;
  
  
 public boolean remove(
        AuthenticationProfile authenticationprofile,
        ServiceReference serviceref)
    throws JmiException;
}
