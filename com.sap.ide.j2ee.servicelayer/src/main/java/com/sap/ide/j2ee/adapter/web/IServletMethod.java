package com.sap.ide.j2ee.adapter.web;

import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;

/**
 * A method of a servlet class, and the signatures of the methods that generic and HTTP servlets
 * override.
 */
public interface IServletMethod {

	/** The methods of javax.servlet.GenericServlet. */
	interface GenericServletMethodSignatures {
		/**
		 * init takes no parameters and returns void, so the generated method has an empty
		 * parameter list.
		 */
		MethodSignature INIT = new MethodSignature("init", new String[0], "void");
	}

	/** The methods of javax.servlet.http.HttpServlet. */
	interface HttpServletMethodSignatures {
		/**
		 * Parameter types shared by doGet and doPost, request first; the parameter names on each
		 * signature follow the same order.
		 */
		String[] REQUEST_RESPONSE = { "javax.servlet.http.HttpServletRequest", "javax.servlet.http.HttpServletResponse" };
		MethodSignature GET = new MethodSignature("doGet", REQUEST_RESPONSE, new String[] { "request", "response" }, "void");
		MethodSignature POST = new MethodSignature("doPost", REQUEST_RESPONSE, new String[] { "request", "response" }, "void");
	}
}
