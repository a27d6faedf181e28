/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.exceptions;
public class ClientLibraryRuntimeException extends RuntimeException {

  public ClientLibraryRuntimeException(String message) {
    super(message);
  }

  public ClientLibraryRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  /** Null: the stand-in's client exceptions carry their message only, no category. */
  public com.tssap.dtr.client.lib.vfs.VfsExceptionCategory getCategory() {
    return null;
  }
}
