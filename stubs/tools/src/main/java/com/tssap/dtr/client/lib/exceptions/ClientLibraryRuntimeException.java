/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.exceptions;
public class ClientLibraryRuntimeException extends RuntimeException {

  public ClientLibraryRuntimeException(String arg0) {
    super(arg0);
  }

  public ClientLibraryRuntimeException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }

  /** Null: the stand-in's client exceptions carry their message only, no category. */
  public com.tssap.dtr.client.lib.vfs.VfsExceptionCategory getCategory() {
    return null;
  }
}
