/*
 * Declares one method through which callers obtain an IMMXPEvaluator instance.
 */
package com.sap.ide.metamodel.general.query.parser;

public interface IMMXPEvalutorProvider {
	IMMXPEvaluator getEvaluator();
}
