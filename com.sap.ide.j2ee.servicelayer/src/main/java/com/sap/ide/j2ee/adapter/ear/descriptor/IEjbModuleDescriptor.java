/*
 * Same members as the connector module descriptor: kind, URI and settable AltDd.
 */
package com.sap.ide.j2ee.adapter.ear.descriptor;
public interface IEjbModuleDescriptor {

  int getKind();

  String getAltDd();

  String getUri();

  void setAltDd(String altDd);
}
