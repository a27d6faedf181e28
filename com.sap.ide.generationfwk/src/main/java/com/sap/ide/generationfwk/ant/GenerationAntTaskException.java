/*
 * Unchecked exception subclass with the four standard RuntimeException constructors and no added
 * state.
 */
package com.sap.ide.generationfwk.ant;

public class GenerationAntTaskException extends RuntimeException
{
	public GenerationAntTaskException()
	{
	}

	public GenerationAntTaskException(String message)
	{
		super(message);
	}

	public GenerationAntTaskException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public GenerationAntTaskException(Throwable cause)
	{
		super(cause);
	}

	private static final long	serialVersionUID	= 4734546276784325021L;
}
