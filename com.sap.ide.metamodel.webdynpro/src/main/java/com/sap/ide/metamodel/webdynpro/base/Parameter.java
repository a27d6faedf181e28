package com.sap.ide.metamodel.webdynpro.base;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.type.JavaNativeType;
import com.sap.ide.metamodel.webdynpro.type.NativeType;

/**
 * Interface for a parameter object. The Parameter belongs to a
 * ParameterizedFeature used by <code>Method</code> or <code>Procedure</code>.
 */
public interface Parameter extends WebDynproObject {

	/**
	 * Sets the deprecated description.
	 * 
	 * @param aDescription
	 *            The deprecated description.
	 * @see #getDeprecatedDescription(String)
	 * @see #getDeprecatedDescriptionAsTranslatableText()
	 */
	public void setDeprecatedDescription(String aDescription);

	/**
	 * Returns the deprecated description.
	 * 
	 * @return The deprecated description.
	 * @see #setDeprecatedDescription(String)
	 * @see #getDeprecatedDescriptionAsTranslatableText()
	 */
	public String getDeprecatedDescription();

	/**
	 * 
	 * Returns a String that describes why this element is deprecated and
	 * specifies which element should be used instead. aDefault is returned, if
	 * no deprecated description is set.
	 * 
	 * @param aDefault
	 *            Default value if no value is set.
	 * @return The deprecated description.
	 * @see #setDeprecatedDescription(String)
	 * @see #getDeprecatedDescriptionAsTranslatableText()
	 */
	public String getDeprecatedDescription(String aDefault);

	/**
	 * Returns a String that describes why this element is deprecated and
	 * specifies which element should be used instead, as a TranslatableText.
	 * 
	 * Returns the deprecated description.
	 * 
	 * @return The deprecated description.
	 * @see #setDeprecatedDescription(String)
	 * @see #getDeprecatedDescription(String)
	 */
	public TranslatableText getDeprecatedDescriptionAsTranslatableText();

	/**
	 * Sets the version since which this Parameter has been deprecated. A value of 0
	 * means that this Parameter is not deprecated.
	 * 
	 * @param aDeprecatedSince
	 *            The version since which this Parameter has been deprecated
	 *            (0=not deprecated).
	 * @see #setDeprecatedDescription(String)
	 * @see #getDeprecatedDescription(String)
	 * @see #getDeprecatedDescriptionAsTranslatableText()
	 */

	public void setDeprecatedSince(int aDeprecatedSince);

	/**
	 * Returns the version since which this Parameter has been deprecated. A value
	 * of 0 means that this Parameter is not deprecated.
	 * 
	 * @return The version since which this Parameter has been deprecated
	 *         (0=not deprecated).
	 * @see #setDeprecatedDescription(String)
	 * @see #getDeprecatedDescription(String)
	 * @see #getDeprecatedDescriptionAsTranslatableText()
	 */
	public int getDeprecatedSince();

	/**
	 * Sets a documentation of ths Parameter in HTML format.
	 * 
	 * @param aDocumentation
	 *            The Parameter documentation in HTML format, or <code>null</code>
	 *            to delete the documentation.
	 * 
	 * @see #getDocumentation(String)
	 * @see #getDocumentationAsTranslatableText()
	 */
	public void setDocumentation(String aDocumentation);

	/**
	 * Returns a documentation of ths Parameter in HTML format, or an empty
	 * string if the Parameter documentation is not set. Note that this method
	 * does not return <code>null</code> if the Parameter documentation is
	 * missing
	 * 
	 * @return The documentation of this Parameter in HTML format, or an empty
	 *         string if no documentation is available.
	 * @see #getDocumentation(String)
	 * @see #getDocumentationAsTranslatableText()
	 * @see #setDocumentation(String)
	 */
	public String getDocumentation();

	/**
	 * Returns a Parameter documentation in HTML format, or the specified default
	 * value if the Parameter documentation is not set. Note that this method does
	 * not return <code>null</code> if the Parameter documentation is missing and
	 * aDefault is <code>null</code>.
	 * 
	 * @param aDefault
	 *            The default value.
	 * 
	 * @return The Parameter documentation in HTML format, or <code>aDefault</code>
	 *         if the Parameter documentation is not set.
	 * 
	 * @see #getDocumentation()
	 * @see #getDocumentationAsTranslatableText()
	 * @see #setDocumentation(String)
	 */
	public String getDocumentation(String aDefault);

	/**
	 * Returns the Parameter documentation as a translatable text, or
	 * <code>null</code> if the Parameter documentation is not set.
	 * 
	 * @return The Parameter documentation as a translatable text, or
	 *         <code>null</code> if the Parameter documentation is not set.
	 * 
	 * @see #getDocumentation()
	 * @see #getDocumentation(String)
	 * @see #setDocumentation(String)
	 */
	public TranslatableText getDocumentationAsTranslatableText();

	/**
	 * Gets the ParameterizedFeature, which owns this Parameter.
	 * 
	 * @return The Parameterized feature that is the owner of this Parameter.
	 */
	public ParameterizedFeature getOwner();

	/**
	 * Creates a nativetype for the parameter which is as close as possible to the
	 * model type of this parameter.
	 * 
	 * @return Returns the created JavaNativeType
	 * 
	 * @exception CreateException
	 *                If a native type is already created for this parameter.
	 * @see #createNativeTypeAsJavaNativeType(String)
	 * 
	 */
	public JavaNativeType createNativeTypeAsJavaNativeType()
			throws CreateException;

	/**
	 * Creates a nativetype for the parameter which is as close as possible to the
	 * model type of this Parameter, but by defining an imagestring on this Parameter.
	 * 
	 * @param aImageString
	 *            the imagestring for the nativetype
	 * 
	 * @return Returns the created JavaNativeType
	 * 
	 * @exception CreateException
	 *                If a native type is already created for this parameter.
	 * @see #createNativeTypeAsJavaNativeType()
	 * 
	 */
	public JavaNativeType createNativeTypeAsJavaNativeType(String aImageString)
			throws CreateException;

	/**
	 * Checks, if this Parameter overrides a nativetype.
	 * 
	 * @return <code>true</code>, if an nativetype is overridden, otherwise
	 *         <code>false</code>.
	 * 
	 * @see #getNativeType()
	 */
	public boolean hasNativeType();

	/**
	 * Returns the nativetype which gets overridden for this Parameter.
	 * 
	 * @return The overridden nativetype or <code>null</code>.
	 * 
	 * @see #hasNativeType()
	 */
	public NativeType getNativeType();

	/**
	 * Sets the type of this Parameter.
	 * 
	 * @param aType
	 *            This Parameter's type.
	 * @see #hasType()
	 * @see #getType()
	 */
	public void setType(DevelopmentObject aType);

	/**
	 * Returns the type of this Parameter.
	 * 
	 * @return This Parameter's type.
	 * @see #setType(DevelopmentObject)
	 * @see #hasType()
	 */
	public DevelopmentObject getType();

	/**
	 * Checks, if this Parameter is typed.
	 * 
	 * @return <code>true</code>, if this Parameter is typed, otherwise <code>false</code>.
	 * @see #setType(DevelopmentObject)
	 * @see #getType()
	 */
	public boolean hasType();
}
