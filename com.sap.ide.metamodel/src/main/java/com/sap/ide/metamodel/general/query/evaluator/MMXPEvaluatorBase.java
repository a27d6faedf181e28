/*
 * Abstract joint of the query context base and the parser's evaluator interface, adding no
 * members.
 */
package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.query.parser.IMMXPEvaluator;

public abstract class MMXPEvaluatorBase extends XPQueryContextBase implements IMMXPEvaluator
{

	public MMXPEvaluatorBase()
	{
		super();
	}

}
