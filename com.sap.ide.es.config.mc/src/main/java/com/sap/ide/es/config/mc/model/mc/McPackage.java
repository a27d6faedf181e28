/*
 * Declares the repository package interface for the model package named "mc", with typed access to
 * its logicalsystem, servicereferences and authentication subpackages.
 */
package com.sap.ide.es.config.mc.model.mc;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationPackage;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalsystemPackage;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServicereferencesPackage;
import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

public interface McPackage extends RefPackage {

  /**
   * Identifies this package by an ID string, the model container name and its qualified path
   * ["mc"]; subpackage descriptors extend this path.
   */
  public static final PackageDescriptor<McPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<McPackage>("471DA641B876CFC4813B11DCA545003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model", new String[]{"mc"});

  public LogicalsystemPackage getLogicalsystem();

  public ServicereferencesPackage getServicereferences();

  public AuthenticationPackage getAuthentication();

}
