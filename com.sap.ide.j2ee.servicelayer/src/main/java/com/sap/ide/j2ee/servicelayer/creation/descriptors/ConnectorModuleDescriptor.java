/*
 * Describes a connector module of an enterprise application by URI and alternate deployment
 * descriptor, always reporting kind 2.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.ear.descriptor.IConnectorModuleDescriptor;

public class ConnectorModuleDescriptor implements IConnectorModuleDescriptor {

  private String altDD;

  private String uri;

  public ConnectorModuleDescriptor(IJ2EEProject prj) {
    super();
    // The URI is read from the project once, so later changes to the project are not picked up; a
    // null project throws NullPointerException.
    uri = prj.getURI();
  }

  @Override
  public int getKind() {
    return 2;
  }

  @Override
  public String getAltDd() {
    return altDD;
  }

  @Override
  public String getUri() {
    return uri;
  }

  public void setAltDD(String altDD) {
    this.altDD = altDD;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  @Override
  public void setAltDd(String altDd) {
    this.altDD = altDd;

  }
}
