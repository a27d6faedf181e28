package com.sap.ide.j2ee.adapter.core.common;
public interface IEnvEntry {


  Object getEnvEntryName();
}
