/*
 * Declares the "authentication" subpackage of "mc", whose descriptor path ["mc", "authentication"]
 * nests under the parent path, with one accessor returning the untyped class proxy for
 * AuthenticationProfile.
 */
package com.sap.ide.es.config.mc.model.mc.authentication;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

public interface AuthenticationPackage extends RefPackage {

  public static final PackageDescriptor<AuthenticationPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<AuthenticationPackage>("471DA641B876CFC3813B11DCADB9003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model", new String[]{
      "mc", "authentication"});

  public RefClass getAuthenticationProfile();

}
