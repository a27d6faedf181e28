package com.sap.ide.metamodel.core.services;

/**
 * This class is used by InvokeHelper to give a result.
 *
 * @see com.sap.ide.metamodel.core.services.InvokeHelper#dynamicInvoke(String, String, String, Class[], Object[])
 */
public class InvocationResult
{

	/**
	 * Is true, when the result in mResult is the result of the Method invoked with dynamicInvoke.
	 * Otherwise, an error occured during dynamic invocation.
	 */
	public boolean mSucceeded = false;


	/**
	 * Package-private so only classes in this package, such as InvokeHelper, create results.
	 */
	InvocationResult(boolean succeeded, Object result)
	{
		this.mSucceeded = succeeded;
		// On failure the result is always null, so a null result alone does not tell success from
		// failure; check mSucceeded.
		this.mResult = result;
	}



	/**
	 * The result of the invoked method.
	 */
	public Object mResult = null;



	/**
	 * See {@link InvocationResult#mSucceeded}.

	 */
	public boolean getSucceeded()
	{
		return this.mSucceeded;
	}

	/**
	 * See {@link InvocationResult#mResult}.

	 */

	public Object getResult()
	{
		return this.mResult;
	}
}
