/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii): files checked for
 * their relevance to the source repository.
 */
package com.tssap.dii.dtri;
public class DtriCheckedObjects {
  final java.util.List relevant = new java.util.ArrayList();

  public boolean hasDtrRelevantObjects() {
    return !relevant.isEmpty();
  }

  public java.util.List getDtrRelevantObjectList() {
    return relevant;
  }
}
