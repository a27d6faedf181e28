/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the request to draw a link of a metaclass from one node to another.
 */
package com.tssap.selena.gde.internal.commands;

import org.eclipse.gef.requests.CreateConnectionRequest;

public class CreateLinkRequest extends CreateConnectionRequest {

  private String metaClass;

  public String getMetaClass() {
    return metaClass;
  }

  public void setMetaClass(String metaClass) {
    this.metaClass = metaClass;
  }
}
