package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.util.Documentation;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy implementation of a documentation object, which holds a long text,
 * a short text (both translatable, stored in the text pool) and a technical text.
 */
class DocumentationProxy extends DevelopmentObjectProxy implements Documentation {

	/** Trace location for this class. */
	private static final Location sLocation =
		Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.DocumentationProxy");

	/**
	 * Holds the meta class in a nested class so it is built lazily, on the first call of
	 * _getMetaClass(), by the JVM's thread-safe class initialization.
	 */
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass = null;
		static {
			// Each row is name, type, return type, multiplicity, maxLength and builtIn, in that
			// order. Rows are sorted by property name; keep both the order and the column layout
			// when adding a property.
			String[][] lProperties = new String[][] {{"longText", //$NON-NLS-1$
			                                          "TranslatableText", //$NON-NLS-1$	    /* type */
			                                          "String", //$NON-NLS-1$	/* return type */
			                                          "", //$NON-NLS-1$	/* multiplicity */
			                                          "16384", //$NON-NLS-1$	/* maxLength */
			                                          "false" //$NON-NLS-1$	/* builtIn */
			                                         },
			                                         {"name", //$NON-NLS-1$
			                                          "String", //$NON-NLS-1$	/* type */
			                                          "String", //$NON-NLS-1$	/* return type */
			                                          "", //$NON-NLS-1$	/* multiplicity */
			                                          "255", //$NON-NLS-1$	/* maxLength */
			                                          "false" //$NON-NLS-1$	/* builtIn */
			                                         },
			                                         {"shortText", //$NON-NLS-1$
			                                          "TranslatableText", //$NON-NLS-1$	    /* type */
			                                          "String", //$NON-NLS-1$	/* return type */
			                                          "", //$NON-NLS-1$	/* multiplicity */
			                                          "255", //$NON-NLS-1$	/* maxLength */
			                                          "false" //$NON-NLS-1$	/* builtIn */
			                                         },
			                                         {"technicalText", //$NON-NLS-1$
			                                          "String", //$NON-NLS-1$	/* type */
			                                          "String", //$NON-NLS-1$	/* return type */
			                                          "", //$NON-NLS-1$	/* multiplicity */
			                                          "255", //$NON-NLS-1$	/* maxLength */
			                                          "false" //$NON-NLS-1$	/* builtIn */
			                                         }};

			String[][] lOverriddenDefaultValues = new String[][] {
			};

			String[][] lOutgoingAggregations = new String[][] {
			};

			// Each pair names a class that aggregates a documentation and the role it uses. A
			// documentation is only ever owned by a Function or an InterfaceDescription, which
			// matches the two parent types handled in _delete.
			String[][] lIncomingAggregations = new String[][] {{"Function", //$NON-NLS-1$
			                                                    "Documentation"}, //$NON-NLS-1$
			                                                   {"InterfaceDescription", //$NON-NLS-1$
			                                                    "Documentation"}};  //$NON-NLS-1$

			String[][] lAssociations = new String[][] {
			};

			String[][] lIncomingAssociations = new String[][] {
			};

			String[] lSubClasses = new String[] {

			};


			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.util.Documentation", //$NON-NLS-1$
			                                     "", //$NON-NLS-1$
			                                     lSubClasses,
			                                     false,
			                                     false,
			                                     lProperties,
			                                     lOverriddenDefaultValues,
			                                     lOutgoingAggregations,
			                                     lIncomingAggregations,
			                                     lAssociations,
			                                     lIncomingAssociations,
			                                     "", //$NON-NLS-1$
			                                     ""); //$NON-NLS-1$
		}
	}

	/*-----------------------------------------------------------------------------*
	 *---   Constructors                                                          ---*
	 *-----------------------------------------------------------------------------*/


	/**
	 * Default constructor without any initialization.
	 */
	protected DocumentationProxy() {
	}

	/**
	 * Constructor that creates a short live development object and passes all registration information.
	 * @param   root                       the root object
	 * @param   documentationName                the database name of this object
	 * @param   parent                     the parent object
	 */
	public DocumentationProxy(RootImpl root, String documentationName, DevelopmentObjectProxy parent) {
		// The root must be set before the name, parent and aggregation key, because the proxy is
		// registered with it here.
		_initialize(root);

		_mName = documentationName;
		_mParent = parent;

		// The key is computed from the name and parent set just above. Moving this line before
		// those assignments would give a key without them.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// Before the facade is used or physical data are requested, the hollow state must be set.
		_setDataState(DataState.HOLLOW);
	}

	/*-----------------------------------------------------------------------------*
	 *---   Implementation of methods for DevelopmentObjectProxy                  ---*
	 *-----------------------------------------------------------------------------*/

	/**
	 * Get the Enum object for this DO type
	 * @return Returns type specific enumeration constant
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.DOCUMENTATION;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebServicesVisitor) {
			((WebServicesVisitor) visitor).visitDocumentation(this);
		}
	}

	/**
	 * Create a new DevelopmentObjectState object
	 * @return The new StateObject
	 */
	protected DevelopmentObjectState _createState() {
		// A freshly created state is NEW, not HOLLOW. The name is copied from the proxy so that
		// the state and the proxy agree from the start.
		_mState = new DocumentationState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Get RootImpl/local children of this development object.
	 * @param  includeMDOs   flag for please read children from MDO
	 * @return Vector    List of all purely local children in the state (always empty)
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// A documentation never has children, so every call returns a new empty Vector.
		return new Vector();
	}

	/**
	*  Method returns the name of the role under which a given child
	*  object (sibling) of this proxy object is aggregated.
	*
	* @param child      the child DevelopmentObjectProxy object
	* @return the name of the role (string) under which the
	*         passed child is aggregated in this object.
	*/
	@Override
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// nothing is aggregated in the state area
		_prepareForRead();
		// _prepareForRead runs first so that the data state is loaded even though nothing is
		// aggregated. The empty role is returned for any child.
		return ""; //$NON-NLS-1$

	}

	/**
	 * Inject a new State to this object.
	 * @param  parentPath   the path of the parent object
	 * @param  state        the state to inject
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The injected state is marked SYNCED, meaning it matches persisted data. Contrast this
		// with the clipboard path below, which marks it NEW.
		_mState = state;
		_setDataState(DataState.SYNCED);
	}


	/**
	 * Inject a new State from Clipboard to this object
	 * and fill the text pool from the language states.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		// fill textpool from language states
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		// A state may have no language state, for example when it had no translatable texts. The
		// texts are added only when there is an entry.
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// The consumed entry is removed so that the same texts are not added to the pool a
			// second time by a later pass over languageStates.
			languageStates.remove(state);
		}

		// Pasted objects are new to the target, so they are marked NEW whether or not texts were
		// found.
		_setDataState(DataState.NEW);
	}

	/**
	 * DOP method to perform the clipboard paste on
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
	                                 SourcePathIdentifier targetSourcePathIdentifier) throws CreateException {
		// _prepareForModify may throw an unchecked exception. It is wrapped so that callers only
		// have to handle CreateException.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		// The result is always empty because a documentation has no outgoing aggregations.
		ArrayList lResult = new ArrayList();
		// since documentations don't have any children,
		// it's not possible to add any children
		return lResult;
	}

	/**
	 * Called when contained objects has been refactored
	 * @param oldAggregationKey
	 * @param childObject
	 */
	@Override
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		// Do nothing
	}

	/**
	 * Removes a child object; only marks this object as modified.
	 * @param child      the child object
	 * @param roleName   the role name
	 */
	@Override
	public void _removeChildObject(DevelopmentObjectProxy child, String roleName) {
		// No child list is kept, so the only effect is to mark this object as modified.
		_prepareForModify();
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds a child object; only marks this object as modified.
	 * @param child      the child object
	 * @param roleName   the role name
	 */
	@Override
	public void _addChildObject(DevelopmentObjectProxy child, String roleName) {
		_prepareForModify();
		_setDataState(DataState.MODIFIED);
	}

	/*-----------------------------------------------------------------------------*
	 *---   Methods for Property: longText                                        ---*
     *-----------------------------------------------------------------------------*/
	/**
	 * Method, which retrieves the long text of the current documentation.
	 * @return  a string containing the long text of the current documentation.
	 */
	public String getLongText() {
		// Every access is serialized on the shared metamodel lock. Text pool keys depend on the
		// object path, and that path can change during a refactoring.
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			// The long text lives in the MDO's text pool and not in the state. Its key is the
			// object path plus "@longText", for example "<path>@longText".
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@longText"; //$NON-NLS-1$
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			}
			// A missing text entry reads as an empty string, never as null.
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Method, which retrieves the long text of the current documentation.
	 * If there is no value which corresponds to the given language code, an empty
	 * string is returned.
	 * @param   language           a string identifying the language in 
	 *                             which the translation should be returned.
	 * @return  a string containing the long text of the current documentation.
	 */
	public String getLongText(String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@longText"; //$NON-NLS-1$
			// Same key as getLongText(), but the lookup is limited to the given language. It falls
			// back to an empty string when that language has no entry.
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			}
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Method, which sets the long text of the current documentation.
	 * @param longText             a string containing the long text of the 
	 *                             current documentation.
	 */
	public void setLongText(String longText) {
		synchronized (_mMetamodel) {
			// These are the defaults used only when no entry exists yet. The 16384 limit matches
			// maxLength in the meta class.
			String lMaxLength = "16384"; //$NON-NLS-1$
			String lTextType = "technicaltextlong"; //$NON-NLS-1$
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@longText"; //$NON-NLS-1$
			// If an entry already exists, its maxLength and type are reused so that overwriting
			// the text does not change them.
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, longText, lTextType, lMaxLength);
			// The old value passed on is null when there was no previous entry, not an empty
			// string. Unlike the getter, the notification tells "unset" apart from "empty".
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("longText", lOldData != null ? lOldData.getText() : null, longText); //$NON-NLS-1$
			}
		}
	}
	/**
	 * Method, which retrieves the long text of the current documentation
	 * as a translatable text object.
	 * @return  a translatable text object, which contains the long text of 
	 *          the current documentation.
	 */
	public TranslatableText getLongTextAsTranslatableText() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			// This may return null. _delete checks for null before calling delete().
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@longText"); //$NON-NLS-1$
		}
	}
	
	/*-----------------------------------------------------------------------------*
	 *---   Methods for Property: shortText                                       ---*
     *-----------------------------------------------------------------------------*/
	/**
	 * Method, which retrieves the short text of the current documentation.
	 * @return  a string containing the short text of the current documentation.
	 */
	public String getShortText() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@shortText"; //$NON-NLS-1$
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			}
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Method, which retrieves the short text of the current documentation.
	 * If there is no value which corresponds to the given language code, an empty
	 * string is returned.
	 * @param   language           a string identifying the language in 
	 *                             which the translation should be returned.
	 * @return  a string containing the short text of the current documentation.
	 */
	public String getShortText(String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@shortText"; //$NON-NLS-1$
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			}
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Method, which sets the short text of the current documentation.
	 * @param shortText             a string containing the short text of the 
	 *                             current documentation.
	 */
	public void setShortText(String shortText) {
		synchronized (_mMetamodel) {
			// The default limit here is 255, unlike the 16384 used for the long text. It matches
			// maxLength for shortText in the meta class.
			String lMaxLength = "255"; //$NON-NLS-1$
			String lTextType = "technicaltextlong"; //$NON-NLS-1$
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			// This uses the "@shortText" suffix. The long and short texts share one pool and are
			// told apart only by this suffix.
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@shortText"; //$NON-NLS-1$
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, shortText, lTextType, lMaxLength);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("shortText", lOldData != null ? lOldData.getText() : null, shortText); //$NON-NLS-1$
			}
		}
	}
	/**
	 * Method, which retrieves the short text of the current documentation
	 * as a translatable text object.
	 * @return  a translatable text object, which contains the short text of 
	 *          the current documentation.
	 */
	public TranslatableText getShortTextAsTranslatableText() {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@shortText"); //$NON-NLS-1$
		}
	}
	/*-----------------------------------------------------------------------------*
	 *---   Methods for Property: technicalText                                   ---*
	 *-----------------------------------------------------------------------------*/

	/**
	 * Set technical text of the documentation with the given value
	 * @param value new technical text
	 */
	public void setTechnicalText(String value) {
		synchronized (_mMetamodel) {
			// The state must be loaded before the old value is read. Otherwise
			// getDocumentationState() could return a hollow or null state.
			_prepareForModify();
			String lOldValue = getDocumentationState().getTechnicalText();
			// If the value is unchanged, including null to null, the method returns early. In that
			// case the object is not marked MODIFIED and no event fires.
			if (lOldValue == null && value == null) {
				return;
			}
			if ((lOldValue != null) && (value != null)) {
				if (lOldValue.equals(value)) {
					return;
				}
			}

			// Passing null here unsets the text, which clears both the value and the "has value"
			// flag in the state.
			getDocumentationState().setTechnicalText(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("technicalText", lOldValue, value); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Get technical text of the documentation
	 * @return the technical text of this documentation
	 */
	public String getTechnicalText() {
		synchronized (_mMetamodel) {
			// The state is loaded before it is read. A HOLLOW proxy may have no state until this
			// call.
			_prepareForRead();
			return getDocumentationState().getTechnicalText();
		}
	}

	/**
	 * Delete the documentation texts and remove the documentation from its parent.
	 * @param unsetAssociations this flag is not used
	 * @throws DeleteException if the documentation could not be deleted
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {

		//delete the textData
		TranslatableText lText = null;
		// The translatable texts are deleted from the pool before the object is unlinked from its
		// parent. The keys are built from the object path, and that path still depends on the
		// parent.
		lText = getLongTextAsTranslatableText();
		if (lText != null) {
			lText.delete();
		}
		lText = getShortTextAsTranslatableText();
		if (lText != null) {
			lText.delete();
		}

		// Only FunctionProxy and InterfaceDescriptionProxy parents are detached, which are the two
		// incoming aggregations in the meta class.
		if (_mParent != null) {
			if (_mParent instanceof FunctionProxy) {
				((FunctionProxy)_mParent)._removeDocumentation(this);
			}
			if (_mParent instanceof InterfaceDescriptionProxy) {
				((InterfaceDescriptionProxy)_mParent)._removeDocumentation(this);
			}
		}
	}

	/**
	 * Checks, if two development objects are equal.
	 * It uses the isEqualTo method of the
	 * DevelopmentObjectState objects and compares the long and short texts.
	 * @param object The development object, which should be compared
	 * @param compareService The compare service which manages the deltas
	 * @param includeOwningRelations flag, if owning relations should be traversed
	 * @return true if development objects are equal.
	 */
	@Override
	public boolean _isEqualTo(DevelopmentObject object,
	                          CompareService compareService, boolean includeOwningRelations) {


		// The cast below relies on the super check. It is assumed to reject objects of another
		// type before the cast is reached.
		if (!super._isEqualTo(object, compareService, includeOwningRelations)) {
			return false;
		}

		DocumentationProxy lProxy = (DocumentationProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, includeOwningRelations)) {
			return false;
		}


		// getLongText() never returns null, so calling equals on the result cannot throw.
		String lValue = getLongText();
		if (!lValue.equals(lProxy.getLongText())) {
			return false;
		}

		lValue = getShortText();
		if (!lValue.equals(lProxy.getShortText())) {
			return false;
		}

		return true;
	}

	/**
	 * Compares two development objects.
	 * It uses the compareTo method of the DevelopmentObjectState objects
	 * and computes the deltas of the translatable properties.
	 * @param object The development object, which should be compared
	 * @param compareService The compare service which manages the deltas
	 * @param includeOwningRelations flag, if owning relations should be traversed
	 */
	@Override
	public void _compareTo(DevelopmentObjectProxy object,
	                       CompareService compareService, boolean includeOwningRelations) {

		// The object is cast before the super call, so a proxy of the wrong type fails with a
		// ClassCastException before any delta is recorded.
		DocumentationProxy lProxy = (DocumentationProxy) object;
		super._compareTo(object, compareService, includeOwningRelations);

		_mState.compareTo     (this, lProxy._mState, compareService, includeOwningRelations);


		// Translatable texts live in the text pool and not in the state. Their deltas must be
		// computed separately from the state comparison above.
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "longText"); //$NON-NLS-1$
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "shortText"); //$NON-NLS-1$
	}

	private DocumentationState getDocumentationState() {
		return (DocumentationState)_mState;
	}

	/**
	 * Gets the MetaClass of this DevelopmentObject.
	 * @return The MetaClass of this DevelopmentObject.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Gets the MetaClass of this DevelopmentObject and avoids the cast at 
	 * {@link #getMetaClass()}.
	 * @return The MetaClass of this DevelopmentObject.
	 */
	public static MetaClassImpl _getMetaClass() {
		// Reading this field triggers the holder's static initializer the first time it is
		// accessed.
		return MetaClassHolder.metaClass;
	}

	/**
	 * Returns the class name of this development object.
	 */
	public String _getClassName() {
		return "Documentation"; //$NON-NLS-1$
	}

	/**
	 * Checks for consistency of this object
	 * @return  The validation result
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		// There are no rules to check, so the result is always empty. The lock is still taken so
		// that the method is synchronized like the other accessors.
		synchronized (_mMetamodel) {
		}
		return lResult;
	}
	/*-----------------------------------------------------------------------------*
	 *---   Helper methods                                                        ---*
	 *-----------------------------------------------------------------------------*/


	/**
	 * Get a string representation based on the content
	 * @return  textlike representation
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Building this string reads all properties, including the state through
		// getTechnicalText(), so calling toString can load a HOLLOW object.
		lText.append("Documentation[" + _getDataState() + "]:" // //$NON-NLS-1$ //$NON-NLS-2$
		             + " Key=" + _getKey() + System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$

		lText.append(" ->longText: " + getLongText() + System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$
		   lText.append(" ->name: " + getName() + System.getProperty("line.separator")); //$NON-NLS-1$ 
		   lText.append(" ->shortText: " + getShortText() + System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$
		   lText.append(" ->technicalText: " + getTechnicalText() + System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$
		     return lText.toString();
	}

}
