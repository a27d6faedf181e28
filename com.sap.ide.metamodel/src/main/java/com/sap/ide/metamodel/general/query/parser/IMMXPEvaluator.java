/*
 * Declares a single-method contract that evaluates one parse tree element within a given
 * XPContext.
 */
package com.sap.ide.metamodel.general.query.parser;

import com.sap.ide.metamodel.general.query.evaluator.XPContext;

/**
 * evaluation element 
 */
public interface IMMXPEvaluator 
{
 
	
	public  Object eval(XPContext ctx, MMXPathParser.XPParseTreeElement n) ;
	
}
