package com.sap.ide.eclipse.component.core;

import com.sap.ide.eclipse.component.dcmdcommons.model.ActionStatus;
import com.sap.tc.complib.namecheck.NameCheckException;
import com.sap.tc.complib.namecheck.NameChecker;

/**
 * Helper class for name check. 
 * @see NameChecker
 */
public class ComponentNameChecker {
    
  /**
   * Convenience method for com.sap.tc.complib.namecheck.NameChecker.
   * 
   * Check, if an alias name is valid. Convenience method for
   * NameChecker.checkAliasName(anAlias).
   * 
   * @param anAlias the name to check
   * @return item status with {@link com.sap.tc.complib.namecheck.NameCheckException} as nested exception
   */
  public static ActionStatus checkAliasName(String anAlias) {
    // Starts as the shared OKAY status; a new status object is only built when the check throws,
    // so a valid name always returns that same instance.
    ActionStatus result = ActionStatus.OKAY;
    try {
        NameChecker.checkAliasName(anAlias);
    } catch (NameCheckException e) {
        // A failed check is returned as a non-OK status with the checker's message and the
        // exception nested as cause, so callers never have to catch NameCheckException.
        result = new ActionStatus(false, e.getMessage(), e);
    }
    return result;
  }

  /**
   * Convenience method for com.sap.tc.complib.namecheck.NameChecker.
   * 
   * Check, if a build variant name is valid. Convenience method for
   * NameChecker.checkBuildVariantName(aBuildVariant).
   * 
   * @param aBuildVariant the name to check
   * @return item status with {@link com.sap.tc.complib.namecheck.NameCheckException} as nested exception
   */
  public static ActionStatus checkBuildVariantName(String aBuildVariant) {
    // Same pattern as the alias check: OKAY unless the build variant check throws.
    ActionStatus result = ActionStatus.OKAY;
    try {
        NameChecker.checkBuildVariantName(aBuildVariant);
    } catch (NameCheckException e) {
        // The exception message becomes the status text, so its wording reaches the user
        // unchanged.
        result = new ActionStatus(false, e.getMessage(), e);
    }
    return result;
  }

  /**
   * Convenience method for com.sap.tc.complib.namecheck.NameChecker.
   * 
   * Check, if a compartment name is valid. Convenience method for
   * NameChecker.checkCompartmentName(aCompName).
   * 
   * @param aCompName the name to check
   * @return item status with {@link com.sap.tc.complib.namecheck.NameCheckException} as nested exception
   */
  public static ActionStatus checkCompartmentName(String aCompName) {
    // Compartment names go through the same try/convert pattern; nothing but NameCheckException is
    // caught here.
    ActionStatus result = ActionStatus.OKAY;
    try {
        NameChecker.checkCompartmentName(aCompName);
    } catch (NameCheckException e) {
        result = new ActionStatus(false, e.getMessage(), e);
    }
    return result;
  }

  /**
   * Convenience method for com.sap.tc.complib.namecheck.NameChecker.
   * 
   * Check, if a development component name is valid. Convenience method for
   * NameChecker.checkComponentName(aDCName).
   * 
   * @param aDCName the name to check
   * @return item status with {@link com.sap.tc.complib.namecheck.NameCheckException} as nested exception
   */
  public static ActionStatus checkDCName(String aDCName) {
    // Development component names are checked with checkComponentName, not the underscore-prefixed
    // variant used by checkComponentName below.
    ActionStatus result = ActionStatus.OKAY;
    try {
        // Any unchecked exception thrown by the checker propagates to the caller instead of
        // turning into a status.
        NameChecker.checkComponentName(aDCName);
    } catch (NameCheckException e) {
        result = new ActionStatus(false, e.getMessage(), e);
    }
    return result;
  }

  /**
   * Convenience method for com.sap.tc.complib.namecheck.NameChecker.
   * 
   * Check, if a development configuration name is valid. Convenience method for
   * NameChecker.checkDevelopmentConfigurationName(aDevConfCName).
   * 
   * @param aDevConfCName the name to check
   * @return item status with {@link com.sap.tc.complib.namecheck.NameCheckException} as nested exception
   */
  public static ActionStatus checkDevelopmentConfigurationName(String aDevConfCName) {
    // Same pattern for development configuration names.
    ActionStatus result = ActionStatus.OKAY;
    try {
        NameChecker.checkDevelopmentConfigurationName(aDevConfCName);
    } catch (NameCheckException e) {
        result = new ActionStatus(false, e.getMessage(), e);
    }
    return result;
  }

  /**
   * Convenience method for com.sap.tc.complib.namecheck.NameChecker.
   * 
   * Check, if a public part name is valid. Convenience method for
   * NameChecker.checkPublicPartName(aPPName).
   * 
   * @param aPPName the name to check
   * @return item status with {@link com.sap.tc.complib.namecheck.NameCheckException} as nested exception
   */
  public static ActionStatus checkPublicPartName(String aPPName) {
    // Same pattern for public part names.
    ActionStatus result = ActionStatus.OKAY;
    try {
        NameChecker.checkPublicPartName(aPPName);
    } catch (NameCheckException e) {
        result = new ActionStatus(false, e.getMessage(), e);
    }
    return result;
  }

  /**
   * Convenience method for com.sap.tc.complib.namecheck.NameChecker.
   * 
   * Check, if a software component name is valid. Convenience method for
   * NameChecker.checkSoftwareComponentName(aSCName).
   * 
   * @param aSCName the name to check
   * @return item status with {@link com.sap.tc.complib.namecheck.NameCheckException} as nested exception
   */
  public static ActionStatus checkSoftwareComponentName(String aSCName) {
    // Same pattern for software component names.
    ActionStatus result = ActionStatus.OKAY;
    try {
        NameChecker.checkSoftwareComponentName(aSCName);
    } catch (NameCheckException e) {
        result = new ActionStatus(false, e.getMessage(), e);
    }
    return result;
  }

  /**
   * Convenience method for com.sap.tc.complib.namecheck.NameChecker.
   * 
   * Check, if a vendor name is valid. Convenience method for
   * NameChecker.checkVendorName(aVendorName).
   * 
   * @param aVendorName the name to check
   * @return item status with {@link com.sap.tc.complib.namecheck.NameCheckException} as nested exception
   */
  public static ActionStatus checkVendorName(String aVendorName) {
    // Same pattern for vendor names.
    ActionStatus result = ActionStatus.OKAY;
    try {
        NameChecker.checkVendorName(aVendorName);
    } catch (NameCheckException e) {
        result = new ActionStatus(false, e.getMessage(), e);
    }
    return result;
  }
  
  /**
   * Convenience method for com.sap.tc.complib.namecheck.NameChecker.
   * 
   * Check, if a component name is valid. Convenience method for
   * NameChecker._checkComponentName(aCompName).
   * 
   * @param aCompName the name to check
   * 
   * @return action status with {@link com.sap.tc.complib.namecheck.NameCheckException} as nested exception
   */
  public static ActionStatus checkComponentName(String aCompName) {
    // Unlike checkDCName, this delegates to _checkComponentName, so the two methods may accept
    // different sets of names.
    ActionStatus result = ActionStatus.OKAY;
    try {
      // Only NameCheckException is turned into a failed status; other exceptions pass through.
      NameChecker._checkComponentName(aCompName);
    } catch (NameCheckException e) {
      result = new ActionStatus(false, e.getMessage(), e);
    }
    return result;
  }

}
