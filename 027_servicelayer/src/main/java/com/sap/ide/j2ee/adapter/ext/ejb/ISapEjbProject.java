package com.sap.ide.j2ee.adapter.ext.ejb;
public interface ISapEjbProject {

  void getEjbJ2eeEngine();
}
