/*
 * A deletable error page entry, keyed by the exception type it handles.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IExceptionErrorPage extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getExceptionType();
}
