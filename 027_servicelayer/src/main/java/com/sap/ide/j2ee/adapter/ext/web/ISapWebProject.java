package com.sap.ide.j2ee.adapter.ext.web;
public interface ISapWebProject extends com.sap.ide.j2ee.adapter.core.IDescriptorProject {

  void getWebJ2eeEngine();
}
