package com.sap.ide.metamodel.webdynpro.base;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;

import java.util.Comparator;

/**
 * Interface for parameterizable features.
 */
public interface ParameterizedFeature extends WebDynproObject {

	/**
	 * Creates a new parameter within this parameterized feature.
	 * 
	 * @param aName
	 *            The name of the parameter, which must be unique within this
	 *            parameterized feature.
	 * 
	 * @return The created parameter.
	 * 
	 * @exception CreateException
	 *                If a submitted parameter is invalid.
	 * 
	 * @see #createParameter(String, int)
	 */
	public Parameter createParameter(String aName) throws CreateException;

	/**
	 * Creates a new parameter within this parameterized feature.
	 * 
	 * @param aName
	 *            The name of the parameter, which must be unique within this
	 *            parameterized feature.
	 * @param aPosition
	 *            The position of the parameter, that is the position within the
	 *            list of all parameters of this parameterized feature, which
	 *            is zero based, i.e. the first parameter has index 0.
	 * 
	 * @return The created parameter.
	 * 
	 * @exception CreateException
	 *                If a submitted parameter is invalid.
	 * 
	 * @see #createParameter(String)
	 */
	public Parameter createParameter(String aName, int aPosition)
			throws CreateException;

	/**
	 * Checks, if this parameterized feature contains a parameter with the
	 * specified name.
	 * 
	 * @param aName
	 *            The name of the parameter.
	 * 
	 * @return <code>true</code>, if this parameterized feature contains a
	 *         parameter with the specified name, otherwise <code>false</code>.
	 */
	public boolean hasParameter(String aName);

	/**
	 * Returns the number of parameters for this parameterized feature.
	 * 
	 * @return The number of parameters for this parameterized feature.
	 */
	public int getParameterCount();

	/**
	 * Returns the parameter with the specified name in this parameterized
	 * feature.
	 * 
	 * @param aName
	 *            The name of the parameter, which must be in this parameterized
	 *            feature.
	 * 
	 * @return The corresponding parameter, or <code>null</code>, if no
	 *         parameter with the specified name exists in this parameterized
	 *         feature.
	 * 
	 * @see #getParameter(int)
	 */
	public Parameter getParameter(String aName);

	/**
	 * Returns the parameter at the specified position within this
	 * parameterized feature. Each operation that changes the parameters of this
	 * parameterized feature invalidates the positions that are stored
	 * somewhere outside.
	 * 
	 * @return The parameter at the specified position.
	 * 
	 * @param aPosition
	 *            The position of the parameter within the this parameterized
	 *            feature, which is zero based, that is the fist parameter has
	 *            position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aPosition</code> is &lt; 0 or &gt;=
	 *                <code>getParameterCount()</code>.
	 * 
	 * @see #getParameter(String)
	 * @see #getParameterPosition(Parameter)
	 */
	public Parameter getParameter(int aPosition);

	/**
	 * Returns an array with all parameters of this parameterized feature in the
	 * correct order of appearance.
	 * 
	 * @return An array with all parameters this parameterized feature in the
	 *         correct order of appearance.
	 * 
	 * @see #getParameterCount()
	 */
	public Parameter[] getParameters();

	/**
	 * Returns the position of the specified parameter within this
	 * parameterized feature.
	 * 
	 * @return The position of the specified parameter within the this
	 *         parameterized feature, which is zero based or -1, if
	 *         <code>aParameter</code> is not part of this parameterized
	 *         feature.
	 * 
	 * @param aParameter
	 *            The parameter to find the position for.
	 * 
	 * @see #getParameter(int)
	 * @see #getParameters()
	 */
	public int getParameterPosition(Parameter aParameter);

	/**
	 * Moves the parameter at the specified position within this parameterized
	 * feature to a new position.
	 * 
	 * @param aFromPosition
	 *            The position of the parameter within this parameterized
	 *            feature, which is zero based, that is the fist parameter has
	 *            position 0, that must be moved.
	 * @param aToPosition
	 *            The target position of the parameter within this
	 *            parameterized feature, which is zero based, that is the fist
	 *            parameter has position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aFromPosition</code> or <code>aToPosition</code>
	 *                is not a position of a parameter within this parameterized
	 *                feature.
	 * 
	 * @see #sortParameters(Comparator)
	 */
	public void moveParameter(int aFromPosition, int aToPosition);

	/**
	 * Sorts this parameterized features's parameters.
	 * 
	 * @param aComparator
	 *            The comparator to be used for sorting.
	 * 
	 * @see #moveParameter(int, int)
	 */
	public void sortParameters(Comparator aComparator);

}
