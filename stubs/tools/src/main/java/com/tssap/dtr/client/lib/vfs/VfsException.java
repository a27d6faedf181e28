/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public class VfsException extends Exception {

  public VfsException(String arg0) {
    super(arg0);
  }

  public VfsException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
