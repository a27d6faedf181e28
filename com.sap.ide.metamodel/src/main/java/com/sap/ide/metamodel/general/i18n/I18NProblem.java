package com.sap.ide.metamodel.general.i18n;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.SeverityEnum;

/**
 * Super interface for any validation problem that refers to internationalization
 * (i18n) issues.
 * 
 */
public interface I18NProblem {

  /**
   * Gets the main development object which is associated with this problem.
   * 
   * @return the main development object
   */
  MainDevelopmentObject getMDO();
  
  /**
   * Gets the message which explains the problem.
   * 
   * @return the message to explain this problem
   */
  String getMessage();
  
  /**
   * Gets the severity which can be related to this problem.
   * 
   * @return the severity
   */
  SeverityEnum getSeverity();
}
