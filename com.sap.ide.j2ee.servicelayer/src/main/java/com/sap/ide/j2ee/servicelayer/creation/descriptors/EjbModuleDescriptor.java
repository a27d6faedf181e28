/*
 * Describes an EJB module of an enterprise application by URI and alternate deployment descriptor
 * path, always reporting kind 1.
 */
package com.sap.ide.j2ee.servicelayer.creation.descriptors;

import com.sap.ide.j2ee.adapter.core.IJ2EEProject;
import com.sap.ide.j2ee.adapter.ear.descriptor.IEjbModuleDescriptor;

public class EjbModuleDescriptor implements IEjbModuleDescriptor {

  private String altDD = null;

  private String uri = null;

  public EjbModuleDescriptor(String uri, String altDD) {
    super();
    this.uri = uri;
    this.altDD = altDD;
  }

  /**
   * Takes only the URI from the project, read once here; altDD stays null, and a null project
   * throws NullPointerException.
   */
  public EjbModuleDescriptor(IJ2EEProject prj) {
    super();
    this.uri = prj.getURI();
  }

  @Override
  public int getKind() {
    return 1;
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
