package com.sap.ide.j2ee.adapter.ext.ear;
public interface IReference {


  Object getReferenceTarget();
}
