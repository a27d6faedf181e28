/*
 * A deletable tag library entry, identified by its taglib URI.
 */
package com.sap.ide.j2ee.adapter.web;
public interface ITaglib extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getTaglibUri();
}
