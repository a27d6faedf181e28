/*
 * A deletable MIME mapping entry, identified by the file extension it maps.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IMimeMapping extends com.sap.ide.j2ee.adapter.core.IDeletable {

  String getExtension();
}
