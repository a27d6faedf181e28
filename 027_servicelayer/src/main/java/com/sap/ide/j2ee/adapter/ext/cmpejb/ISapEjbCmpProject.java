package com.sap.ide.j2ee.adapter.ext.cmpejb;
public interface ISapEjbCmpProject extends com.sap.ide.j2ee.adapter.core.IDescriptorProject {

  void getPersistentEjbMap();
}
