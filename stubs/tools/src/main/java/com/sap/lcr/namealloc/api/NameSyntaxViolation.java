/*
 * Stand-in for the maker's name-server client (com.sap.lcr.namealloc). A name that breaks the naming rules.
 */
package com.sap.lcr.namealloc.api;

import com.sap.lcr.api.cimclient.WrapperException;

public class NameSyntaxViolation extends WrapperException {

  public NameSyntaxViolation(String message) {
    super(message);
  }
}
