package com.sap.ide.es.config.mc.model.mc.servicereferences;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/**
 * Defines access to the elements contained in the package.
 */
public interface ServicereferencesPackage extends RefPackage {

   /**
    * The PackageDescriptor for this package, containing all the informations
    * about the elements contained in this package.
    */
  public static final PackageDescriptor<ServicereferencesPackage> PACKAGE_DESCRIPTOR =
    new PackageDescriptor<ServicereferencesPackage>(
      "471DAFAC55F13241814111DCC4B8003005C6B92C",
      "sap.com/com/sap/ide/es/config/mc/model",
       new String[] { "mc", "servicereferences" }
    );
  /**
   * Class proxies are returned as plain RefClass; associations have their own typed accessors.
   */
  public RefClass   getServiceReference();
  
  
 public RefClass   getServiceReferenceCustomAttributes();
  
  
 public ServicerefLogicalSystem   getServicerefLogicalSystem();
  
  
 public ServicerefAuthenticationProfile   getServicerefAuthenticationProfile();
  
  
 public ServicerefQname   getServicerefQname();
  
  
 /**
  * Association between references and their custom attribute entries.
  */
 public RefCustomAttributes   getRefCustomAttributes();
  
  
}
