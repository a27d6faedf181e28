package com.sap.ide.j2ee.adapter.ext.ra;
public interface ISapConnectorProject {

  void getConnectorJ2eeEngine();
}
