package com.sap.ide.j2ee.adapter.ext.web;
public interface ISapWebProject {

  void getWebJ2eeEngine();
}
