/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public class VfsRuntimeException extends com.tssap.dtr.client.lib.exceptions.ClientLibraryRuntimeException {

  public VfsRuntimeException(String message) {
    super(message);
  }

  public VfsRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
