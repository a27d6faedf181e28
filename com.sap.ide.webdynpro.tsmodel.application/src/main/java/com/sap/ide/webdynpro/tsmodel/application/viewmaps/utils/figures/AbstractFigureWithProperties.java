package com.sap.ide.webdynpro.tsmodel.application.viewmaps.utils.figures;

import com.tssap.selena.model.elements.PropertyMap;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.ui.IPropertyMarshaler;
import com.tssap.selena.ui.internal.ChromePlugin;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;

/**
 * An IFigureWithProperties implementation that retrieves and sets properties from/to the model
 * (property values are read from the assigned Reference, falling back to its entity, and are
 * written to the Reference)
 */
public class AbstractFigureWithProperties extends Figure implements IFigureWithProperties {

	/**
	 * The ID for this container.
	 */
	protected String myID;
	
	/**
	 * The reference for this container.
	 */
	protected Reference myReference = null;

	/**
	 * Constructor.
	 * 
	 * @param aReferenceEditPart The reference's draw2d editpart.
	 * @param id The ID for this container
	 */
	public AbstractFigureWithProperties(EditPart aReferenceEditPart, String id) {
		// A model that is not a Reference leaves myReference null, so every getter then returns
		// null and every setter does nothing.
		if (aReferenceEditPart.getModel() instanceof Reference) {
			this.myReference = (Reference) aReferenceEditPart.getModel();
		}
		this.myID = id;
	}
	
	/**
	 * Retrieve a property by name.
	 * @param propName The property name.
	 * @return The property value as a String (null if not set or unknown property).
	 */
	public String getProperty(String propName) {
		String result = null;
		if (myReference != null) {
			// The Reference's own value wins; the entity is only asked when the Reference has no
			// value, so a Reference can override a shared entity setting.
			result = ((PropertyMap) myReference).getPropertyValue(propName);
			if (result == null) {
				// A value found on the entity is never copied back to the Reference; reads stay
				// layered.
				result = ((PropertyMap)myReference.getEntity()).getPropertyValue(propName);
			}
		}
		return result;
	}
	
	/**
	 * Retrieve a stored non-string value object
	 * @param id The storage identifier (property name).
	 * @param marshalerClassName The classname to be used to unmarshal the object.
	 * @return An object, null if there is no value for the property.
	 */
	public Object getPropertyObject(String id, String marshalerClassName) {
		Object result = null;
		String value = getProperty(id);
		// An unset property yields null without looking up a marshaler, so an unknown marshaler
		// name only matters once a value exists.
		if (value != null) {
			IPropertyMarshaler marshaler =
				ChromePlugin.getInstance().getPropertyMarshaler(marshalerClassName);
			result = marshaler.unmarshal(value);
		}
		return result;
	}

	/**
	 * Set a property's value.
	 * @param propName The property name.
	 * @param propValue The property value (String).
	 */
	public void setProperty(String propName, String propValue) {
		// Writes always go to the Reference, never to the entity, even if the current value was
		// read from the entity.
		if (myReference != null) {
			((PropertyMap) myReference).setPropertyValue(propName, propValue);
		}
	}

	/**
	 * Set a non-string value object.
	 * @param id The storage identifier (property name).
	 * @param value The object value.
	 * @param marshalerClassName The classname to be used to marshal the object.
	 */
	public void setPropertyObject(String id, Object value, String marshalerClassName) {
		IPropertyMarshaler marshaler =
				ChromePlugin.getInstance().getPropertyMarshaler(marshalerClassName);
		// Whatever string the marshaler produces is stored as is, so it must be one that unmarshal
		// on the same marshaler turns back into the object.
		String resource = marshaler.marshal(value);	
		setProperty(id, resource);
	}

	/**
	 * Retrieve a non-string Point value.
	 * @param id The storage identifier (property name).
	 * @return A Point object (null if not set).
	 */
	protected Point getPointProperty(String id) {
		// The Point class name selects the marshaler; the property must have been written with
		// that same name for the cast to succeed.
		return (Point) getPropertyObject(id, Point.class.getName());
	}
}
