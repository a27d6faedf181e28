/*
 * File resource that also exposes its media type.
 */
package com.sap.ide.ui5.team.internal.client;

public interface IAfrFile extends IAfrResource {
  public String getMediaType();
}
