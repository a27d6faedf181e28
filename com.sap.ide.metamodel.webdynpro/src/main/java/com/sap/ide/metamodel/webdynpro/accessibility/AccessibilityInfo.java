package com.sap.ide.metamodel.webdynpro.accessibility;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * Information about the Accessibility to be exposed by a metamodel object.
 * 
 * @see AccessibilityComplianceEnum
 * @see AccessibilityRelevanceEnum
 */
public interface AccessibilityInfo extends WebDynproObject {

  /**
   * Sets the compliance of this object to the accessibility standard.
   * 
   * @param aAccessibilityCompliant The compliance of this object to the accessibility standard.
   */
  public void setAccessibilityCompliant(AccessibilityComplianceEnum aAccessibilityCompliant);

  /**
   * Returns the compliance of this object to the accessibility standard.
   * 
   * @return The compliance of this object to the accessibility standard.
   */
  public AccessibilityComplianceEnum getAccessibilityCompliant();

  /**
   * Sets the relevance for application independent and exception less usability.
   * 
   * @param aAccessibilityRelevant The relevance for application independent and exception less usability.
   */
  public void setAccessibilityRelevant(AccessibilityRelevanceEnum aAccessibilityRelevant);

  /**
   * Returns the relevance for application independent and exception less usability
   * 
   * @return The relevance for application independent and exception less usability
   */
  public AccessibilityRelevanceEnum getAccessibilityRelevant();

}
