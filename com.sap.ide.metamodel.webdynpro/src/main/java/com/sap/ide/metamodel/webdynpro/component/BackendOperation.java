package com.sap.ide.metamodel.webdynpro.component;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.BackendOperationTypeEnum;

/**
 * A backend operation inside a backend resource, identified by its operation name and typed by the
 * operation type enum.
 */
public interface BackendOperation extends WebDynproObject {

  /**
   * @param operationName
   *          the desired value for the operationName property
   */
  public void setOperationName(String operationName);

  /**
   * @return value of property
   */
  public String getOperationName();

  /**
   * @param operationType
   *          the desired value for the type property
   */
  public void setType(BackendOperationTypeEnum operationType);

  /**
   * @return value of property
   */
  public BackendOperationTypeEnum getType();
}
