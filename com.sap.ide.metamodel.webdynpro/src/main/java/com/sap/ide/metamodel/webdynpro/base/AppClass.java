package com.sap.ide.metamodel.webdynpro.base;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.type.Type;

import java.util.Comparator;

/**
 * An application class.
 * 
 * A class that constitutes modeling units standard classes to a certain extent
 */
public interface AppClass extends Type {

	/**
	 * Sets the body of the source code.
	 * 
	 * @param aCodeBody
	 *            The new source code body.
	 * 
	 * @see #getCodeBody()
	 */
	public void setCodeBody(String aCodeBody);

	/**
	 * Returns the body of the source code.
	 * 
	 * @return The body of the source code.
	 * 
	 * @see #setCodeBody(String)
	 */
	public String getCodeBody();

	/**
	 * Sets the visibility of the class, which defines where the class can be
	 * accessed.
	 * 
	 * @param aVisibility
	 *            The new visibility.
	 * 
	 * @see #getVisibility()
	 */
	public void setVisibility(VisibilityEnum aVisibility);

	/**
	 * Returns the visibility of the class, which defines where the class can be
	 * accessed.
	 * 
	 * @return The visibility.
	 * 
	 * @see #setVisibility(VisibilityEnum)
	 */
	public VisibilityEnum getVisibility();

	/**
	 * Creates a new error handler within this application class.
	 * 
	 * @return The created error handler.
	 * 
	 * @param aName
	 *            The name of the error handler.
	 * 
	 * @exception CreateException
	 *                If a submitted parameter is invalid.
	 * 
	 * @see #createErrorHandler(String, int)
	 */
	public ErrorHandler createErrorHandler(String aName) throws CreateException;

	/**
	 * Creates a new error handler within this application class.
	 * 
	 * @return The created error handler.
	 * 
	 * @param aName
	 *            The name of the error handler.
	 * @param aPosition
	 *            The position of the error handler, that is the position within
	 *            the list of all error handlers of this application class,
	 *            which is zero based, i.e. the first error handler has index 0.
	 * 
	 * @exception CreateException
	 *                If a submitted parameter is invalid.
	 * 
	 * @see #createErrorHandler(String)
	 */
	public ErrorHandler createErrorHandler(String aName, int aPosition)
			throws CreateException;

	/**
	 * Checks, if this application class contains or inherits an error handler
	 * with the specified name.
	 * 
	 * @param aName
	 *            The name of the error handler.
	 * 
	 * @return <code>true</code>, if this application class contains or
	 *         inherits an error handler with the specified name, otherwise
	 *         <code>false</code>.
	 */
	public boolean hasErrorHandler(String aName);

	/**
	 * Returns the total number of error handlers for this application class
	 * including all inherited error handlers from super types.
	 * 
	 * @return The total number of error handlers for this application class
	 *         including all inherited error handlers from super types.
	 */
	public int getErrorHandlerCount();

	/**
	 * Returns the error handler with the specified name within this application
	 * class.
	 * 
	 * @param aName
	 *            The name of the error handler, which must be within this
	 *            application class.
	 * 
	 * @return The corresponding error handler, or <code>null</code>, if no
	 *         error handler with the specified name is contained in this
	 *         application class.
	 */
	public ErrorHandler getErrorHandler(String aName);

	/**
	 * Returns the error handler at the specified position within the list of
	 * all error handlers of this application class including inherited error
	 * handlers from super types. Each operation that changes the error handler
	 * list of this application class invalidates the positions that are stored
	 * somewhere outside.
	 * 
	 * @return The error handler at the specified position.
	 * 
	 * @param aPosition
	 *            The position of the error handler within the list of all error
	 *            handlers of this application class, which is zero based, that
	 *            is the fist error handler has position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aPosition</code> is &lt; 0 or &gt;=
	 *                <code>getErrorHandlerCount()</code>.
	 * 
	 * @see #getErrorHandler(String)
	 * @see #getErrorHandlerPosition(ErrorHandler)
	 */
	public ErrorHandler getErrorHandler(int aPosition);

	/**
	 * Returns an array with all error handlers in the correct order of
	 * appearance from super types to this application class.
	 * 
	 * @return An array with all error handlers in the correct order of
	 *         appearance from super types to this application class.
	 * 
	 * @see #getErrorHandlerCount()
	 */
	public ErrorHandler[] getErrorHandlers();

	/**
	 * Returns the position of the specified error handler within the list of
	 * all error handlers of this application class including inherited error
	 * handlers from super types.
	 * 
	 * @return The position of the specified error handler within the list of
	 *         all error handlers of this application class, which is zero based
	 *         or -1, if <code>aErrorHandler</code> is not part of the list of
	 *         all error handlers of this application class.
	 * 
	 * @param aErrorHandler
	 *            The error handler to find the position for.
	 * 
	 * @see #getErrorHandler(int)
	 * @see #getErrorHandlers()
	 */
	public int getErrorHandlerPosition(ErrorHandler aErrorHandler);

	/**
	 * Moves the error handler at the specified position within the list of all
	 * error handlers to a new position.
	 * 
	 * @param aFromPosition
	 *            The position of the error handler within the list of all error
	 *            handlers, which is zero based, that is the fist error handler
	 *            has position 0, that must be moved.
	 * @param aToPosition
	 *            The target position of the error handler within the list of
	 *            all error handlers, which is zero based, that is the fist
	 *            error handler has position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aFromPosition</code> or <code>aToPosition</code>
	 *                is not a position of an error handler within the list of
	 *                all error handlers of this application class or the given
	 *                <code>aFromPosition</code> is an error handler belonging
	 *                to a supertype.
	 * 
	 * @see #sortErrorHandlers(Comparator)
	 */
	public void moveErrorHandler(int aFromPosition, int aToPosition);

	/**
	 * 
	 * Sorts this class' error handlers. The order of inherited error handlers
	 * from super types is not affected.
	 * 
	 * @param aComparator
	 *            The comparator to be used for sorting.
	 * 
	 * @see #moveErrorHandler(int, int)
	 */
	public void sortErrorHandlers(Comparator aComparator);

	/**
	 * Checks, if this application class contains or inherits an event handler
	 * with the specified name.
	 * 
	 * @param aName
	 *            The name of the event handler.
	 * 
	 * @return <code>true</code>, if this application class contains or
	 *         inherits an event handler with the specified name, otherwise
	 *         <code>false</code>.
	 */
	public boolean hasEventHandler(String aName);

	/**
	 * Returns the total number of event handlers for this application class
	 * including all inherited event handlers from super types.
	 * 
	 * @return The total number of event handlers for this application class
	 *         including all inherited event handlers from super types.
	 */
	public int getEventHandlerCount();

	/**
	 * Returns the event handler with the specified name within this application
	 * class.
	 * 
	 * @param aName
	 *            The name of the event handler, which must be within this
	 *            application class.
	 * 
	 * @return The corresponding event handler, or <code>null</code>, if no
	 *         event handler with the specified name is contained in this
	 *         application class.
	 */
	public EventHandler getEventHandler(String aName);

	/**
	 * Returns the event handler at the specified position within the list of
	 * all event handlers of this application class including inherited event
	 * handlers from super types. Each operation that changes the event handler
	 * list of this application class invalidates the positions that are stored
	 * somewhere outside.
	 * 
	 * @return The event handler at the specified position.
	 * 
	 * @param aPosition
	 *            The position of the event handler within the list of all event
	 *            handlers of this application class, which is zero based, that
	 *            is the fist event handler has position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aPosition</code> is &lt; 0 or &gt;=
	 *                <code>getEventHandlerCount()</code>.
	 * 
	 * @see #getEventHandler(String)
	 * @see #getEventHandlerPosition(EventHandler)
	 */
	public EventHandler getEventHandler(int aPosition);

	/**
	 * Returns an array with all event handlers in the correct order of
	 * appearance from super types to this application class.
	 * 
	 * @return An array with all event handlers in the correct order of
	 *         appearance from super types to this application class.
	 * 
	 * @see #getEventHandlerCount()
	 */
	public EventHandler[] getEventHandlers();

	/**
	 * Returns the position of the specified event handler within the list of
	 * all event handlers of this application class including inherited event
	 * handlers from super types.
	 * 
	 * @return The position of the specified event handler within the list of
	 *         all event handlers of this application class, which is zero based
	 *         or -1, if <code>aEventHandler</code> is not part of the list of
	 *         all event handlers of this application class.
	 * 
	 * @param aEventHandler
	 *            The event handler to find the position for.
	 * 
	 * @see #getEventHandler(int)
	 * @see #getEventHandlers()
	 */
	public int getEventHandlerPosition(EventHandler aEventHandler);

	/**
	 * Moves the event handler at the specified position within the list of all
	 * event handlers to a new position.
	 * 
	 * @param aFromPosition
	 *            The position of the event handler within the list of all event
	 *            handlers, which is zero based, that is the fist event handler
	 *            has position 0, that must be moved.
	 * @param aToPosition
	 *            The target position of the event handler within the list of
	 *            all event handlers, which is zero based, that is the fist
	 *            event handler has position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aFromPosition</code> or <code>aToPosition</code>
	 *                is not a position of an event handler within the list of
	 *                all event handlers of this application class or the given
	 *                <code>aFromPosition</code> is an event handler belonging
	 *                to a supertype.
	 * 
	 * @see #sortEventHandlers(Comparator)
	 */
	public void moveEventHandler(int aFromPosition, int aToPosition);

	/**
	 * Sorts this class' event handlers. The order of inherited event handlers
	 * from super types is not affected.
	 * 
	 * @param aComparator
	 *            The comparator to be used for sorting.
	 * 
	 * @see #moveEventHandler(int, int)
	 */
	public void sortEventHandlers(Comparator aComparator);

	/**
	 * Creates a new event within this application class.
	 * 
	 * @return The created event.
	 * 
	 * @param aName
	 *            The name of the event.
	 * 
	 * @exception CreateException
	 *                If a submitted parameter is invalid.
	 */
	public CustomEvent createEvent(String aName) throws CreateException;

	/**
	 * Checks, if this application class contains or inherits an event with the
	 * specified name.
	 * 
	 * @param aName
	 *            The name of the event.
	 * 
	 * @return <code>true</code>, if this application class contains or
	 *         inherits an event with the specified name, otherwise
	 *         <code>false</code>.
	 */
	public boolean hasEvent(String aName);

	/**
	 * Returns the total number of events for this application class including
	 * all inherited events from super types.
	 * 
	 * @return The total number of events for this application class including
	 *         all inherited events from super types.
	 */
	public int getEventCount();

	/**
	 * Returns the event with the specified name.
	 * 
	 * @param aName
	 *            The name of the event.
	 * 
	 * @return The corresponding event, or <code>null</code>, if no event with
	 *         the specified name is contained or inherited in this application
	 *         class.
	 */
	public CustomEvent getEvent(String aName);

	/**
	 * Returns an array with all events of this application class.
	 * 
	 * @return An array with all events of this application class.
	 * 
	 * @see #getEventCount()
	 */
	public CustomEvent[] getEvents();

	/**
	 * Checks, if this application class contains or inherits a method with the
	 * specified name.
	 * 
	 * @param aName
	 *            The name of the method.
	 * 
	 * @return <code>true</code>, if this application class contains or
	 *         inherits a method with the specified name, otherwise
	 *         <code>false</code>.
	 */
	public boolean hasMethod(String aName);

	/**
	 * Returns the total number of methods for this application class including
	 * all inherited methods from super types.
	 * 
	 * @return The total number of methods for this application class including
	 *         all inherited methods from super types.
	 */
	public int getMethodCount();

	/**
	 * Returns the method with the specified name within this application
	 * class.
	 * 
	 * @param aName
	 *            The name of the method, which must be within this application
	 *            class.
	 * 
	 * @return The corresponding method, or <code>null</code>, if no method
	 *         with the specified name is contained in this application class.
	 */
	public Method getMethod(String aName);

	/**
	 * Returns the method at the specified position within the list of all
	 * methods of this application class including inherited methods from super
	 * types. Each operation that changes the method list of this application
	 * class invalidates the positions that are stored somewhere outside.
	 * 
	 * @return The method at the specified position.
	 * 
	 * @param aPosition
	 *            The position of the method within the list of all methods of
	 *            this application class, which is zero based, that is the fist
	 *            method has position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aPosition</code> is &lt; 0 or &gt;=
	 *                <code>getMethodCount()</code>.
	 * 
	 * @see #getMethod(String)
	 * @see #getMethodPosition(Method)
	 */
	public Method getMethod(int aPosition);

	/**
	 * Returns an array with all methods in the correct order of appearance from
	 * super types to this application class.
	 * 
	 * @return An array with all methods in the correct order of appearance from
	 *         super types to this application class.
	 * 
	 * @see #getMethodCount()
	 */
	public Method[] getMethods();

	/**
	 * Returns the position of the specified method within the list of all
	 * methods of this application class including inherited methods from super
	 * types.
	 * 
	 * @return The position of the specified method within the list of all
	 *         methods of this application class, which is zero based or -1, if
	 *         <code>aMethod</code> is not part of the list of all methods of
	 *         this application class.
	 * 
	 * @param aMethod
	 *            The method to find the position for.
	 * 
	 * @see #getMethod(int)
	 * @see #getMethods()
	 */
	public int getMethodPosition(Method aMethod);

	/**
	 * Moves the method at the specified position within the list of all methods
	 * to a new position.
	 * 
	 * @param aFromPosition
	 *            The position of the method within the list of all methods,
	 *            which is zero based, that is the fist method has position 0,
	 *            that must be moved.
	 * @param aToPosition
	 *            The target position of the method within the list of all
	 *            methods, which is zero based, that is the fist method has
	 *            position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aFromPosition</code> or <code>aToPosition</code>
	 *                is not a position of a method within the list of all
	 *                methods of this application class or the given
	 *                <code>aFromPosition</code> is a method belonging to a
	 *                supertype.
	 * 
	 * @see #sortMethods(Comparator)
	 */
	public void moveMethod(int aFromPosition, int aToPosition);

	/**
	 * Sorts this class' methods. The order of inherited methods from super types
	 * is not affected.
	 * 
	 * @param aComparator
	 *            The comparator to be used for sorting.
	 * 
	 * @see #moveMethod(int, int)
	 */
	public void sortMethods(Comparator aComparator);

	/**
	 * Checks, if this application class contains or inherits a property with
	 * the specified name.
	 * 
	 * @param aName
	 *            The name of the property.
	 * 
	 * @return <code>true</code>, if this application class contains or
	 *         inherits a property with the specified name, otherwise
	 *         <code>false</code>.
	 */
	public boolean hasProperty(String aName);

	/**
	 * Returns the total number of properties for this application class
	 * including all inherited properties from super types.
	 * 
	 * @return The total number of properties for this application class
	 *         including all inherited properties from super types.
	 */
	public int getPropertyCount();

	/**
	 * Returns the property with the specified name within this application
	 * class.
	 * 
	 * @param aName
	 *            The name of the property, which must be within this
	 *            application class.
	 * 
	 * @return The corresponding property, or <code>null</code>, if no
	 *         property with the specified name is contained in this application
	 *         class.
	 */
	public Property getProperty(String aName);

	/**
	 * Returns the property at the specified position within the list of all
	 * properties of this application class including inherited properties from
	 * super types. Each operation that changes the property list of this
	 * application class invalidates the positions that are stored somewhere
	 * outside.
	 * 
	 * @return The property at the specified position.
	 * 
	 * @param aPosition
	 *            The position of the property within the list of all properties
	 *            of this application class, which is zero based, that is the
	 *            fist property has position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aPosition</code> is &lt; 0 or &gt;=
	 *                <code>getPropertyCount()</code>.
	 * 
	 * @see #getProperty(String)
	 * @see #getPropertyPosition(Property)
	 */
	public Property getProperty(int aPosition);

	/**
	 * Returns an array with all properties in the correct order of appearance
	 * from super types to this application class.
	 * 
	 * @return An array with all properties in the correct order of appearance
	 *         from super types to this application class.
	 * 
	 * @see #getPropertyCount()
	 */
	public Property[] getProperties();

	/**
	 * Returns the position of the specified property within the list of all
	 * properties of this application class including inherited properties from
	 * super types.
	 * 
	 * @return The position of the specified property within the list of all
	 *         properties of this application class, which is zero based or -1,
	 *         if <code>aProperty</code> is not part of the list of all
	 *         properties of this application class.
	 * 
	 * @param aProperty
	 *            The property to find the position for.
	 * 
	 * @see #getProperty(int)
	 * @see #getProperties()
	 */
	public int getPropertyPosition(Property aProperty);

	/**
	 * Moves the property at the specified position within the list of all
	 * properties to a new position.
	 * 
	 * @param aFromPosition
	 *            The position of the property within the list of all
	 *            properties, which is zero based, that is the fist property has
	 *            position 0, that must be moved.
	 * @param aToPosition
	 *            The target position of the property within the list of all
	 *            properties, which is zero based, that is the fist property has
	 *            position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aFromPosition</code> or <code>aToPosition</code>
	 *                is not a position of a property within the list of all
	 *                properties of this application class or the given
	 *                <code>aFromPosition</code> is a property belonging to a
	 *                supertype.
	 * 
	 * @see #sortProperties(Comparator)
	 */
	public void moveProperty(int aFromPosition, int aToPosition);

	/**
	 * Sorts this class' properties. The order of inherited properties from super
	 * types is not affected.
	 * 
	 * @param aComparator
	 *            The comparator to be used for sorting.
	 * 
	 * @see #moveProperty(int, int)
	 */
	public void sortProperties(Comparator aComparator);

	/**
	 * Creates a new validator within this application class.
	 * 
	 * @return The created validator.
	 * 
	 * @param aName
	 *            The name of the validator.
	 * 
	 * @exception CreateException
	 *                If a submitted parameter is invalid.
	 * 
	 * @see #createValidator(String, int)
	 */
	public Validator createValidator(String aName) throws CreateException;

	/**
	 * Creates a new validator within this application class.
	 * 
	 * @return The created validator.
	 * 
	 * @param aName
	 *            The name of the validator.
	 * @param aPosition
	 *            The position of the validator, that is the position within the
	 *            list of all validators of this application class which
	 *            is zero based, i.e. the first validator has index 0.
	 * 
	 * @exception CreateException
	 *                If a submitted parameter is invalid.
	 * 
	 * @see #createValidator(String)
	 */
	public Validator createValidator(String aName, int aPosition)
			throws CreateException;

	/**
	 * Checks, if this application class contains or inherits a validator with
	 * the specified name.
	 * 
	 * @param aName
	 *            The name of the validator.
	 * 
	 * @return <code>true</code>, if this application class contains or
	 *         inherits a validator with the specified name, otherwise <code>false</code>.
	 */
	public boolean hasValidator(String aName);

	/**
	 * Returns the total number of validators for this application class
	 * including all inherited validators from super types.
	 * 
	 * @return The total number of validators for this application class
	 *         including all inherited validators from super types.
	 */
	public int getValidatorCount();

	/**
	 * Returns the validator with the specified name within this application
	 * class.
	 * 
	 * @param aName
	 *            The name of the validator, which must be within this
	 *            application class.
	 * 
	 * @return The corresponding validator, or <code>null</code>, if no
	 *         validator with the specified name is contained in this application
	 *         class.
	 */
	public Validator getValidator(String aName);

	/**
	 * Returns the validator at the specified position within the list of
	 * all validators of this application class including inherited validators
	 * from super types. Each operation that changes the validator
	 * list of this application class invalidates the positions that are stored
	 * somewhere outside.
	 * 
	 * @return The validator at the specified position.
	 * 
	 * @param aPosition
	 *            The position of the validator within the list of all validators
	 *            of this application class, which is zero based, that is the
	 *            fist validator has position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aPosition</code> is &lt; 0 or &gt;=
	 *                <code>getValidatorCount()</code>.
	 * 
	 * @see #getValidator(String)
	 * @see #getValidatorPosition(Validator)
	 */
	public Validator getValidator(int aPosition);

	/**
	 * Returns an array with all validators in the correct order of appearance from
	 * super types to this application class.
	 * 
	 * @return An array with all validators in the correct order of appearance
	 *         from super types to this application class.
	 * 
	 * @see #getValidatorCount()
	 */
	public Validator[] getValidators();

	/**
	 * Returns the position of the specified validator within the list of all
	 * validators of this application class including inherited validators from
	 * super types.
	 * 
	 * @return The position of the specified validator within the list of all
	 *         validators of this application class, which is zero based or -1,
	 *         if <code>aValidator</code> is not part of the list of all
	 *         validators of this application class.
	 * 
	 * @param aValidator
	 *            The validator to find the position for.
	 * 
	 * @see #getValidator(int)
	 * @see #getValidators()
	 */
	public int getValidatorPosition(Validator aValidator);

	/**
	 * Moves the validator at the specified position within the list of all
	 * validators to a new position.
	 * 
	 * @param aFromPosition
	 *            The position of the validator within the list of all
	 *            validators, which is zero based, that is the fist validator has
	 *            position 0, that must be moved.
	 * @param aToPosition
	 *            The target position of the validator within the list of all
	 *            validators, which is zero based, that is the fist validator has
	 *            position 0.
	 * 
	 * @exception IndexOutOfBoundsException
	 *                If <code>aFromPosition</code> or <code>aToPosition</code>
	 *                is not a position of a validator within the list of
	 *                all validators of this application class or the given
	 *                <code>aFromPosition</code> is a validator belonging
	 *                to a supertype.
	 * 
	 * @see #sortValidators(Comparator)
	 */
	public void moveValidator(int aFromPosition, int aToPosition);

	/**
	 * 
	 * Sorts this class' validators. The order of inherited validators
	 * from super types is not affected.
	 * 
	 * @param aComparator
	 *            The comparator to be used for sorting.
	 * 
	 * @see #moveValidator(int, int)
	 */
	public void sortValidators(Comparator aComparator);

	/**
	 * Sets the super class.
	 * 
	 * @param aSuperClass
	 *            The super class.
	 * 
	 * @see #hasSuperClass()
	 * @see #getSuperClass()
	 */
	public void setSuperClass(AppClass aSuperClass);

	/**
	 * Returns the super class.
	 * 
	 * @return The super class.
	 * 
	 * @see #setSuperClass(AppClass)
	 * @see #hasSuperClass()
	 */
	public AppClass getSuperClass();

	/**
	 * Checks, if the super class is already set.
	 * 
	 * @return <code>true</code>, if the super class is already set, otherwise
	 *         <code>false</code>.
	 * 
	 * @see #getSuperClass()
	 */
	public boolean hasSuperClass();

}
