/*
 * Empty marker interface: it declares no methods, so implementing it only tags a type.
 */
package com.sap.ide.j2ee.util.core.filter;
public interface IDCProjectFilter {
}
