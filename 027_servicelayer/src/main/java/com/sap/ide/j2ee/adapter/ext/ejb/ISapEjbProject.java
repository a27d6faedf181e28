package com.sap.ide.j2ee.adapter.ext.ejb;
public interface ISapEjbProject extends com.sap.ide.j2ee.adapter.core.IDescriptorProject {

  void getEjbJ2eeEngine();
}
