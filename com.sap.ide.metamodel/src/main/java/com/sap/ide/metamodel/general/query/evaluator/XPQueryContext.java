package com.sap.ide.metamodel.general.query.evaluator;

import com.sap.ide.metamodel.general.query.IMMQueryNamespaceManager;
import com.sap.ide.metamodel.general.query.common.DefaultAssertImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Per-query state: variable values by name for variable references.
 */
public class XPQueryContext extends XPQueryContextBase
{

	/**
	 * mVariableValues contains the values of the defined variables,
	 * keyed by variable name.
	 */
	Map	mVariableValues = new HashMap();
	
	HashSet root = new HashSet();

	IMMQueryNamespaceManager nsp = null;
	
	/**
	 * @param variableValues the variable values; null keeps an empty map
	 */
	XPQueryContext(Map variableValues)
	{
		if(variableValues != null)
			mVariableValues = variableValues;
	}


	Object getReferencedVariableValue(String varName)
	{

		// containsKey is checked so that a variable bound to null is returned as null without the
		// unknown-variable assert.
		if(mVariableValues.containsKey(varName))
		{
			return mVariableValues.get(varName);
		}
		else if(DefaultAssertImpl.checkAssert(false))
		{
			DefaultAssertImpl.failAssert("Unknown Variable " + varName);
		}
		return null;
	}

	
}
