package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures;

import org.eclipse.draw2d.IFigure;

/**
 * Figure whose settings are stored as string properties in the model; non-string values go through
 * a named marshaler.
 */
public interface IFigureWithProperties extends IFigure {

	/**
	 * Retrieve a property by name.
	 * @param propName The property name.
	 * @return The property value as a String (null if not set or unknown property).
	 */
	public String getProperty(String propName);
	
	/**
	 * Set a property's value.
	 * @param propName The property name.
	 * @param propValue The property value (String).
	 */
	public void setProperty(String propName, String propValue);

	/**
	 * Retrieve a stored non-string value object
	 * @param id The storage identifier (property name).
	 * @param marshalerClassName The classname to be used to unmarshal the object.
	 * @return An object, null if there is no value for the property.
	 */
	public Object getPropertyObject(String id, String marshalerClassName);

	/**
	 * Set a non-string value object.
	 * @param id The storage identifier (property name).
	 * @param value The object value.
	 * @param marshalerClassName The classname to be used to marshal the object.
	 */
	public void setPropertyObject(String id, Object value, String marshalerClassName);

}
