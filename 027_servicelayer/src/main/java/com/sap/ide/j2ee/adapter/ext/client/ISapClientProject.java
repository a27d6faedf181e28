package com.sap.ide.j2ee.adapter.ext.client;
public interface ISapClientProject {

  void getAppClientJ2eeEngine();
}
