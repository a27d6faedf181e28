package com.sap.ide.metamodel.webdynpro.base;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.type.NativeType;

/**
 * A procedure.
 */
public interface Procedure extends ParameterizedFeature {

	/**
	 * Sets the body of the source code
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
	 * @return The source code body.
	 * 
	 * @see #setCodeBody(String)
	 */
	public String getCodeBody();

	/**
	 * Sets the visibility of the procedure, which defines where the procedure can be
	 * accessed.
	 * 
	 * @param aVisibility
	 *            The new visibility.
	 * 
	 * @see #getVisibility()
	 */
	public void setVisibility(VisibilityEnum aVisibility);

	/**
	 * Returns the visibility of the procedure, which defines where the procedure can be
	 * accessed.
	 * 
	 * @return The visibility.
	 * 
	 * @see #setVisibility(VisibilityEnum)
	 */
	public VisibilityEnum getVisibility();

	/**
	 * Creates a nativetype for the procedure which is as close as possible to the
	 * model type of this procedure.
	 * 
	 * @return Returns the created JavaNativeType
	 * 
	 * @exception CreateException
	 *                If a native type is already created for this procedure.
	 * @see #createNativeTypeAsJavaNativeType(String)
	 * 
	 */
	public JavaNativeType createNativeTypeAsJavaNativeType()
			throws CreateException;

	/**
	 * Creates a nativetype for the procedure which is as close as possible to the
	 * model type of this procedure, but by defining an imagestring on this procedure.
	 * 
	 * @param aImageString
	 *            the imagestring for the nativetype
	 * 
	 * @return Returns the created JavaNativeType
	 * 
	 * @exception CreateException
	 *                If a native type is already created for this procedure.
	 * @see #createNativeTypeAsJavaNativeType()
	 * 
	 */
	public JavaNativeType createNativeTypeAsJavaNativeType(String aImageString)
			throws CreateException;

	/**
	 * Checks, if this procedure overrides a nativetype.
	 * 
	 * @return <code>true</code>, if an nativetype is overriden, otherwise
	 *         <code>false</code>.
	 * 
	 * @see #getNativeType()
	 */
	public boolean hasNativeType();

	/**
	 * Returns the nativetype which gets overriden for this procedure.
	 * 
	 * @return The overriden nativetype or <code>null</code>.
	 * 
	 * @see #hasNativeType()
	 */
	public NativeType getNativeType();

	/**
	 * Sets the return type of this procedure.
	 * 
	 * @param aReturnType
	 *            This procedure's return type.
	 * @see #hasReturnType()
	 * @see #getReturnType()
	 */
	public void setReturnType(DevelopmentObject aReturnType);

	/**
	 * Returns the return type of this procedure.
	 * 
	 * @return This procedure's return type.
	 * @see #setReturnType(DevelopmentObject)
	 * @see #hasReturnType()
	 */
	public DevelopmentObject getReturnType();

	/**
	 * Checks, if this procedure has a return type.
	 * 
	 * @return <code>true</code>, if this procedure has a return type, otherwise <code>false</code>.
	 * @see #setReturnType(DevelopmentObject)
	 * @see #getReturnType()
	 */
	public boolean hasReturnType();
	
}
