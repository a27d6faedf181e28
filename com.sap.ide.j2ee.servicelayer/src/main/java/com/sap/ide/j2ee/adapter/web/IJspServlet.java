/*
 * An empty interface for servlets that are backed by a JSP file rather than a class.
 */
package com.sap.ide.j2ee.adapter.web;
public interface IJspServlet {
}
