/*
 * A deletable servlet mapping entry that adds no members of its own.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IServletMapping extends com.sap.ide.j2ee.adapter.core.IDeletable {
}
