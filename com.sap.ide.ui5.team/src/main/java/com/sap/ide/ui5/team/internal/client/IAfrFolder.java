/*
 * Folder resource whose child list can be read and replaced.
 */
package com.sap.ide.ui5.team.internal.client;

import java.util.List;

public interface IAfrFolder extends IAfrResource {
  
  public List<IAfrResource> getChildren();
  public void setChildren(List<IAfrResource> children);
}
