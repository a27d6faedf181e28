/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public class VfsException extends Exception {

  public VfsException(String message) {
    super(message);
  }

  public VfsException(String message, Throwable cause) {
    super(message, cause);
  }
}
