package com.sap.ide.metamodel.webdynpro.base;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.type.NativeType;

/**
 * Interface for a property object.
 */

public interface Property extends WebDynproObject {

	/**
	 * Sets this property as readonly.
	 * 
	 * @param aReadonly
	 *            If true, this property is readonly.
	 * @see #getReadonly()
	 */
	public void setReadonly(boolean aReadonly);

	/**
	 * Returns <code>true</code>, if the property is marked as readonly,
	 * otherwise <code>false</code>.
	 * 
	 * @return The readonly flag of this property.
	 * @see #setReadonly(boolean)
	 */
	public boolean getReadonly();

	/**
	 * Sets the visibility of this property, which describes where the property
	 * is accessible.
	 * 
	 * @param aVisibility
	 *            This property's visibility.
	 * @see #getVisibility()
	 */
	public void setVisibility(VisibilityEnum aVisibility);

	/**
	 * Gets the visibility of this property, which describes where the property
	 * is accessible.
	 * 
	 * @return The visibility of this property.
	 * @see #setVisibility(VisibilityEnum)
	 */
	public VisibilityEnum getVisibility();

	/**
	 * Gets the AppClass, which owns this property.
	 * 
	 * @return The AppClass that is the owner of this property.
	 */
	public AppClass getAppClass();

	/**
	 * Creates a nativetype for the property which is as close as possible to the
	 * model type of this property.
	 * 
	 * @return Returns the created JavaNativeType
	 * 
	 * @exception CreateException
	 *                If a native type is already created for this property.
	 * @see #createNativeTypeAsJavaNativeType(String)
	 *  
	 */
	public JavaNativeType createNativeTypeAsJavaNativeType()
			throws CreateException;

	/**
	 * Creates a nativetype for the property which is as close as possible to the
	 * model type of this Property, but by defining an imagestring on this Property.
	 * 
	 * @param aImageString
	 *            the imagestring for the nativetype
	 * 
	 * @return Returns the created JavaNativeType
	 * 
	 * @exception CreateException
	 *                If a native type is already created for this property.
	 * @see #createNativeTypeAsJavaNativeType()
	 *  
	 */
	public JavaNativeType createNativeTypeAsJavaNativeType(String aImageString)
			throws CreateException;

	/**
	 * Checks, if this property overrides a nativetype.
	 * 
	 * @return <code>true</code>, if an nativetype is overriden, otherwise
	 *         <code>false</code>.
	 * 
	 * @see #getNativeType()
	 */
	public boolean hasNativeType();

	/**
	 * Returns the nativetype which gets overriden for this property.
	 * 
	 * @return The overriden nativetype or <code>null</code>.
	 * 
	 * @see #hasNativeType()
	 */
	public NativeType getNativeType();

	/**
	 * Sets the type of this property.
	 * 
	 * @param aType
	 *            This property's type.
	 * @see #hasType()
	 * @see #getType()
	 */
	public void setType(DevelopmentObject aType);

	/**
	 * Returns the type of this property.
	 * 
	 * @return This property's type.
	 * @see #setType(DevelopmentObject)
	 * @see #hasType()
	 */
	public DevelopmentObject getType();

	/**
	 * Checks, if this property is typed.
	 * 
	 * @return <code>true</code>, if this property is typed, otherwise <code>false</code>.
	 * @see #setType(DevelopmentObject)
	 * @see #getType()
	 */
	public boolean hasType();
}
