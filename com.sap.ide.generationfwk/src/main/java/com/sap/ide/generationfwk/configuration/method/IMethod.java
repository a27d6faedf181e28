/*
 * Describes a generation unit backed by a method, named by its class and method name, possibly
 * static.
 */
package com.sap.ide.generationfwk.configuration.method;

import com.sap.ide.generationfwk.configuration.IGenerationUnit;

public interface IMethod extends IGenerationUnit {
	String getMethodClassName();

	String getMethodName();

	boolean isStatic();

	Class getMethodClass() throws Exception;
}
