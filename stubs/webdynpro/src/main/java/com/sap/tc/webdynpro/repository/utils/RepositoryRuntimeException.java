// Stand-in for the Web Dynpro runtime repository's unchecked exception.
package com.sap.tc.webdynpro.repository.utils;

import java.text.MessageFormat;

public class RepositoryRuntimeException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public RepositoryRuntimeException(String message) {
    super(message);
  }

  public RepositoryRuntimeException(Throwable cause) {
    super(cause);
  }

  public RepositoryRuntimeException(String message, Object[] arguments) {
    super(MessageFormat.format(message, arguments));
  }
}
