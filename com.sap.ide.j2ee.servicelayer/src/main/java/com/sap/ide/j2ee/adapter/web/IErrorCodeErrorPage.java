/*
 * A deletable error page entry, keyed by its numeric HTTP error code.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IErrorCodeErrorPage extends com.sap.ide.j2ee.adapter.core.IDeletable {

  int getErrorCode();
}
