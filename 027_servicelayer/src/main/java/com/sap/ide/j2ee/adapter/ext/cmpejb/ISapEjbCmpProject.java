package com.sap.ide.j2ee.adapter.ext.cmpejb;
public interface ISapEjbCmpProject {

  void getPersistentEjbMap();
}
