/*
 * Read-only view of a module entry's kind, getAltDd value and URI.
 */
package com.sap.ide.j2ee.adapter.ext.ear.descriptor;
public interface IModuleDescriptor {

  int getKind();

  String getAltDd();

  String getUri();
}
