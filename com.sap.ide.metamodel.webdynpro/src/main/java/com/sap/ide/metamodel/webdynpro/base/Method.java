package com.sap.ide.metamodel.webdynpro.base;

import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/**
 * A method.
 */
public interface Method extends Procedure {

	/**
	 * Returns the application class, where this method is defined.
	 * 
	 * @return the application class, where this method is defined.
	 */
	public AppClass getAppClass();

	/**
	 * Creates a new custom exception to be thrown by this method.
	 * 
	 * @return The created custom exception.
	 * 
	 * @param name
	 *            A name for the exception, unique for this method.
	 * 
	 * @exception CreateException
	 *                If a submitted parameter is invalid.
	 * 
	 * @see #createException(String, int)
	 */
	public CustomException createException(String name) throws CreateException;

	/**
	 * Creates a new custom exception to be thrown by this method.
	 * 
	 * @return The created custom exception.
	 * 
	 * @param name
	 *            A name for the exception, unique for this method.
	 * 
	 * @param position
	 *            The position of the custom exception, that is the position of
	 *            the custom exception within the list of all custom exceptions
	 *            of this method, which is zero based, i.e. the first custom
	 *            exception has index 0.
	 * 
	 * @exception CreateException
	 *                If a submitted parameter is invalid.
	 * 
	 * @see #createException(String)
	 */
	public CustomException createException(String name, int position)
			throws CreateException;

	/**
	 * Checks, if this method contains or inherits a custom exception with
	 * the specified name.
	 * 
	 * @param name
	 *            The name of the custom exception.
	 * 
	 * @return <code>true</code>, if this method contains or
	 *         inherits a custom exception with the specified name, otherwise <code>false</code>.
	 */
	public boolean hasException(String name);	

	/**
	 * Returns the total number of custom exceptions for this method
	 * including all inherited custom exceptions from parent interface views or
	 * overridden methods.
	 * 
	 * @return The total number of custom exceptions for this method
	 *         including all inherited custom exceptions from parent interface views or
	 * 		   overridden methods.
	 */
	public int getExceptionCount();

	/**
	 * Returns the custom exception with the specified name within this
	 * method.
	 * 
	 * @param name
	 *            The name of the custom exception, which must be within this
	 *            method.
	 * 
	 * @return The corresponding custom exception, or <code>null</code>, if
	 *         no custom exception with the specified name is contained in this
	 *         method.
	 */
	public CustomException getException(String name);

	/**
	 * Returns the custom exception at the specified position within the list of
	 * all custom exceptions of this method including inherited custom exceptions
	 * from parent interface views or overridden methods. Each operation that changes the 
	 * custom exception list of this method invalidates the positions that are stored
	 * somewhere outside.
	 * 
	 * @return The custom exception at the specified position.
	 * 
	 * @param position
	 *            The position of the custom exception within the list of all
	 *            custom exceptions of this method, which is zero based, that is
	 *            the fist custom exception has position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>position</code> is &lt; 0 or &gt;=
	 *                <code>getExceptionCount()</code>.
	 * 
	 * @see #getException(String)
	 * @see #getExceptionPosition(CustomException)
	 */
	public CustomException getException(int position);

	/**
	 * Returns an array with all custom exceptions in the correct order of
	 * appearance from parent interface views or overridden methods to this
	 * method.
	 * 
	 * @return An array with all custom exceptions in the correct order of
	 *         appearance from parent interface views or overridden methods to this
	 *         method.
	 * @see #getExceptionCount()
	 */
	public CustomException[] getExceptions();

	/**
	 * Returns the position of the specified custom exception within the list of
	 * all custom exceptions of this method including inherited custom exceptions
	 * from parent interface views or overridden methods.
	 * 
	 * @return The position of the specified custom exception within the list of
	 *         all custom exceptions of this method, which is zero based or -1,
	 *         if <code>aException</code> is not part of the list of
	 *         all custom exceptions of this method.
	 * 
	 * @param aException
	 *            The custom exception to find the position for.
	 * 
	 * @see #getException(int)
	 * @see #getExceptions()
	 */
	public int getExceptionPosition(CustomException aException);

	/**
	 * Moves the custom exception at the specified position within the list of all
	 * custom exceptions to a new position.
	 * 
	 * @param fromPosition
	 *            The position of the custom exception within the list of all
	 *            custom exceptions, which is zero based, that is the fist
	 *            custom exceptions has position 0, that must be moved.
	 * @param toPosition
	 *            The target position of the custom exception within the list of
	 *            all custom exceptions, which is zero based, that is the fist
	 *            custom exceptions has position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>fromPosition</code> or <code>toPosition</code>
	 *                is not a position of a custom exception within the list of
	 *                all custom exceptions of this method or the given
	 *                <code>fromPosition</code> is a custom exception 
	 *                belonging to a parent interface view or overridden method.
	 * 
	 * @see #sortExceptions(Comparator)
	 */
	public void moveException(int fromPosition, int toPosition);

	/**
	 * Sorts this method's custom exceptions. The order of inherited 
	 * custom exceptions from parent interface views or overridden methods is not affected.
	 * 
	 * @param comparator
	 *            The comparator to be used for sorting.
	 * 
	 * @see #moveException(int, int)
	 */
	public void sortExceptions(Comparator comparator);

}
