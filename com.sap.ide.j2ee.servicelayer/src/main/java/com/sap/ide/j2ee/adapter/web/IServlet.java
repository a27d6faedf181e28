/*
 * A deletable servlet entry that reports its name and an integer kind code.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IServlet extends com.sap.ide.j2ee.adapter.core.IDeletable {

  int getKind();

  String getServletName();
}
