package com.sap.ide.metamodel.core.services;

import java.text.MessageFormat;

/**
 * Subclasses supply the raw texts through getText(int). The formatting overloads are final, so
 * every subclass formats the same way.
 */
public abstract class TextPoolBase {

	/**
	 * Static method to parse the string provided and insert values at {} for arguments.
	 * @param aString The string to format.
	 * @param anArguments An array of Objects to insert in the string.
	 * @return The formatted string, or null if the given string is null.
	 */
	private static String insertArguments(String aString, Object[] anArguments) {
		// A null text, such as an unknown ID, skips formatting and stays null.
		if (aString != null) {
			// The pattern is parsed on each call. A text with an unmatched brace makes
			// MessageFormat throw IllegalArgumentException.
			MessageFormat aMF= new MessageFormat(aString);
			
			// Argument {n} takes anArguments[n]. Extra arguments are ignored, and a placeholder
			// with no matching argument stays in the output as {n}.
			return aMF.format(anArguments);
		}
		else return null;
	}
	//End static method insert arguments

	
	/**
	 * The method that returns the text of a given ID
	 * @param anID The ID of the text
	 * @return The text
	 */
	abstract public String getText(int anID);
	
	/**
	 * Method that returns the text for a given ID, formatting it using the arguments list
	 * @param anID Base id for the text
	 * @param anArguments Array with the arguments for the formatter
	 * @return The formatted text
	 */
	public final String getText(int anID, Object[] anArguments) {
		return insertArguments(getText(anID), anArguments);
	}
	//End getText with arguments

	
	/**
	 * Method that returns the text for a given ID, formatting it using the arguments provided
	 * @param anID Base id for the text
	 * @param anArgument1 An argument for the text
	 * @return The formatted text
	 */
	public final String getText(int anID, Object anArgument1) {
		// Wraps the single argument in an array so the call resolves to the array overload, not
		// back to this one.
		Object[] anArguments= new Object[1];
		
		anArguments[0]= anArgument1;
		
		return getText(anID, anArguments);
	}
	//End getText one argument

	
	/**
	 * Method that returns the text for a given ID, formatting it using the arguments provided
	 * @param anID Base id for the text
	 * @param anArgument1 The first argument for the text
	 * @param anArgument2 The second argument for the text
	 * @return The formatted text
	 */
	public final String getText(int anID, Object anArgument1, Object anArgument2) {
		// Index order matters: anArgument1 fills {0} and anArgument2 fills {1}.
		Object[] anArguments= new Object[2];
		
		anArguments[0]= anArgument1;
		anArguments[1]= anArgument2;
		
		return getText(anID, anArguments);
	}
	//End getText two arguments
}
