/*
 * A deletable context parameter entry, looked up by its parameter name.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IContextParam extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getParamName();
}
