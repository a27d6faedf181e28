package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ImageProxy extends UIElementProxy implements Image {

	private static final Location 										sLocation = 
			Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ImageProxy");

	/**
	 * This holder class builds the meta class lazily, the first time _getMetaClass is called.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
			// Each row lists name, metamodel type, Java type, default, max length and a flag.
			// Example: "border" is an Integer/int with default "0".
			String[][] lProperties = {

				{
					"alt",
					"TranslatableText",
					"String",
					"",
					"255",
					"false"
				},

				{
					"border",
					"Integer",
					"int",
					"0",
					"255",
					"false"
				},

				{
					"height",
					"String",
					"String",
					"",
					"255",
					"false"
				},

				{
					"source",
					"String",
					"String",
					"",
					"255",
					"false"
				},

				{
					"width",
					"String",
					"String",
					"",
					"255",
					"false"
				}
			};

			String[][] lOverriddenDefaultValues = new String[0][];

			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];

			String[] lSubClasses = new String[0];

			metaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.component.view.uielement.Image",
				"UIElement",
				lSubClasses,
				false,
				false,
				lProperties,
				lOverriddenDefaultValues,
				lOutgoingAggregations,
				lIncomingAggregations,
				lAssociations,
				lIncomingAssociations,
				"",
				"");
		}
	}

	/**
	Create an empty Proxy object. Used in conjunction with injectState.
	*/
	protected ImageProxy() {}

	/**
	Create a new Proxy object.

	@param root The root to which this object belongs.

	@param imageName The name of the new object.

	@param parent The parent object.
	*/
	public ImageProxy(RootImpl root, String imageName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = imageName;
		_mParent = parent;

		_mAggregationKey = 
				AggregationCollectionImpl.getKey(this);

		// A new proxy starts HOLLOW; _createState later moves it to NEW, and _injectState moves it
		// to SYNCED.
		_setDataState(DataState.HOLLOW);
	}

	/**
	Get the development object enum.

	@return DevelopmentObjectEnum
	*/
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.IMAGE;
	}

	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor)visitor).visitImage(this);
		}
	}

	/**
	Create the state object for the object (only called by the system).
	*/
	protected DevelopmentObjectState _createState() {
		_mState = new ImageState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	Retrieve a vector containing all children of this development object.

	@param  includeMDOs		Passed on to the superclass.
	@return Vector
	*/
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	Determine the role according to which the specified child object is aggregated.

	@param	child		<code>DevelopmentObjectProxy</code> instance of which the role of the aggregation
	must be determined.
	@return	<code>String</code> the role, or an empty string.
	*/
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {

		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);

		if(!lRole.equals(""))
			return lRole;

		return "";
	}

	/**
	Injects a new ImageState in this proxy and sets the DataState to SYNCED.
	@param parentPath the path of the parent
	@param state image state
	*/
	protected void _injectState(String parentPath,
		DevelopmentObjectState state) {
		// _mState is assigned before super._injectState, so the superclass works on this state.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);

	}

	// --- PASTE ********************************************************************************************

	/**
	Clipboard paste: add state data.

	@param state The state being pasted.

	@param objectStates Map containing all referenced DevelopmentObjectStates.

	@param languageStates Map containing all language-dependent states used in this object.

	@param sourcePathIdentifier Identifier of the source path.
	*/
	protected void _injectStateFromClipboard(
	DevelopmentObjectState state,
	HashMap objectStates,
	HashMap languageStates,
	SourcePathIdentifier sourcePathIdentifier) throws CreateException {

		_mState = state;

		// The language state is keyed by the pasted object state. It is removed after its texts
		// are added, so the superclass paste does not add those texts a second time.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);

		if(lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		_setDataState(DataState.NEW);
	}

	/**
	Add children to this object on clipboard paste.
	@param aggregation Old aggregation role.
	@param targetAggregations OLD key to NEW aggregation role map for aggregated objects.
	@param objectStatesOrdered Ordered inner objects keys.
	@param objectsToPaste Map for collecting DevelopmentObjectState objects to paste in their parents.
	Map keys are the parent states.
	@param languageStates Map for collecting LanguageState objects to paste in their parents.
	Map keys are the parent states.
	@param sourcePathIdentifier Identifier of the source path.
	@return ArrayList containing top-level objects to paste in the current scope.
	*/
	public ArrayList _clipboardPaste(AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectsToPaste,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException {

		/* prepare target */
		try {
			_prepareForModify();
		} catch(Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		// Aggregations this meta class does not declare are handed wholly to the superclass. Since
		// Image declares none, any non-null aggregation takes that path.
		if(aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();

			if(!lAggregations.contains(aggregation)) {

				/* aggregation not defined by this class: let the superclass handle it */
				return super._clipboardPaste(aggregation,
					targetAggregations,
					objectStatesOrdered,
					objectsToPaste,
					languageStates,
					sourcePathIdentifier);
			}
		}

		// With nothing ordered to paste, an empty list is returned without calling the superclass.
		if(!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation,
				targetAggregations,
				objectStatesOrdered,
				objectsToPaste,
				languageStates,
				sourcePathIdentifier));
		}

		return lResult;
	}

	/**
	Called when an aggregated child object has been renamed.

	@param oldAggregateKey the key under which this aggregated object
	has been previously registered in this proxy.
	@param refactoredChild the renamed child object.
	*/
	public void _childObjectRefactored(
		String oldAggregateKey,
		DevelopmentObjectProxy refactoredChild) {
		super._childObjectRefactored(oldAggregateKey,
			refactoredChild);
	}

	/**
	Remove a child that should be deleted.

	@param object		<code>DevelopmentObjectProxy</code> instance that needs to be deleted.
	@param roleName The aggregation role name.
	*/
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	Add a child to be added.

	@param object		The instance of the child which must be added.

	@param roleName Role in which the child has been aggregated.
	*/
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	// --- property value read/write methods *************************************************************


	public String getAlt() {

		synchronized(_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			// The alt text is looked up by the path of this object, so a rename that changes the
			// path changes the key. getAlt, setAlt and _delete must all build the key the same
			// way.
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@alt";
			TextData lTextData = lTextPool.getTextData(lKey);

			// Missing text reads as "", never null; _isEqualTo relies on this when it calls
			// equals.
			if(lTextData != null)
				return lTextData.getText();
			else
				return "";
		}
	}

	/**
	* Retrieves the alt property for the given language.
	*/
	public String getAlt(String language) {

		synchronized(_mMetamodel) {

			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@alt";
			TextData lTextData = lTextPool.getTextData(lKey, language);

			if(lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}

	public void setAlt(java.lang.String text) {

		synchronized(_mMetamodel) {
			// get old text data to provide maxLength and type to the changed text
			String lMaxLength = "255";
			String lTextType = "label";

			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@alt";
			TextData lOldData = lTextPool.getTextData(lKey);

			if(lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}

			lTextPool.setTextData(lKey,
				text,
				lTextType,
				lMaxLength);

			if(_mRoot.isEventingEnabled()) {
				// The old value is null when no text existed before, not "".
				_notifyPropertyChanged("alt",
					lOldData != null ? lOldData.getText() : null,
					text);
			}
		}
	}

	public TranslatableText getAltAsTranslatableText() {

		synchronized(_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@alt");
		}
	}


	public void setBorder(int value) {
		synchronized(_mMetamodel) {
			_prepareForModify();

			// The comparison is done on the string form of the old value so that the event can
			// carry old and new values as strings. Setting the same value returns early, without
			// marking the object MODIFIED and without an event.
			String lOldValue = String.valueOf(getImageState().getBorder());

			if(lOldValue.equals(String.valueOf(value)))
				return;

			getImageState().setBorder(value);
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled())
				_notifyPropertyChanged("border", lOldValue, String.valueOf(value));

		}

	}

	public int getBorder() {
		synchronized(_mMetamodel) {
			_prepareForRead();

			return getImageState().getBorder();
		}

	}

	public void setHeight(String value) {
		synchronized(_mMetamodel) {
			_prepareForModify();

			String lOldValue = getImageState().getHeight();

			// Null and an equal string both count as "no change", so the data state is left as is
			// and no event is sent.
			if(lOldValue == null && value == null)
				return;

			if(lOldValue != null && value != null && lOldValue.equals(value))
				return;

			getImageState().setHeight(value);
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled())
				_notifyPropertyChanged("height", lOldValue, value);

		}

	}

	public String getHeight() {
		synchronized(_mMetamodel) {
			_prepareForRead();

			return getImageState().getHeight();
		}

	}

	public void setSource(String value) {
		synchronized(_mMetamodel) {
			_prepareForModify();

			String lOldValue = getImageState().getSource();

			if(lOldValue == null && value == null)
				return;

			if(lOldValue != null && value != null && lOldValue.equals(value))
				return;

			getImageState().setSource(value);
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled())
				_notifyPropertyChanged("source", lOldValue, value);

		}

	}

	public String getSource() {
		synchronized(_mMetamodel) {
			_prepareForRead();

			return getImageState().getSource();
		}

	}

	public void setWidth(String value) {
		synchronized(_mMetamodel) {
			_prepareForModify();

			String lOldValue = getImageState().getWidth();

			if(lOldValue == null && value == null)
				return;

			if(lOldValue != null && value != null && lOldValue.equals(value))
				return;

			getImageState().setWidth(value);
			_setDataState(DataState.MODIFIED);

			if(_mRoot.isEventingEnabled())
				_notifyPropertyChanged("width", lOldValue, value);

		}

	}

	public String getWidth() {
		synchronized(_mMetamodel) {
			_prepareForRead();

			return getImageState().getWidth();
		}

	}


	// ------------------------------------------------------------------------
	// Development Object Services
	// ------------------------------------------------------------------------

	/**
	For internal use only. Delete the object together with its texts.
	@param unsetAssociations 	Passed on to the superclass.
	*/
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// Texts in the pool are not children of this object, so they are deleted explicitly before
		// the superclass deletes the object.
		TranslatableText lText = null;
		// delete texts
		lText = getAltAsTranslatableText();

		if(lText != null)
			lText.delete();

		super._delete(unsetAssociations);
	}

	/**
	Check deep equality of this object with the passed object.

	@param object Object to compare with this object.
	@return boolean True if the objects are equal.
	*/
	public boolean _isEqualTo(
		DevelopmentObject object, CompareService compareService, boolean isRootObject) {

		if(!super._isEqualTo(object, compareService, isRootObject))
			return false;

		ImageProxy lProxy = (ImageProxy) object;

		/* compare states */
		if(!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;

		/* compare alt texts */
		if(!getAlt().equals(lProxy.getAlt()))
			return false;

		return true;
	}

	/** Creates a difference object for this object vs. the passed object.
	@param object Object that needs to be compared with this object.
	*/
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

		ImageProxy lProxy = (ImageProxy) object;
		// The cast comes first, so an object that is not an ImageProxy fails before any delta is
		// added.
		super._compareTo(object, compareService, isRootObject);

		compareService.computeDeltaForTranslatableProperty(this, lProxy, "alt");

	}

	// ------------------------------------------------------------------------
	// internal methods for development object services
	// ------------------------------------------------------------------------

	/**
	Return the state object as ImageState.

	@return ImageState
	*/
	private ImageState getImageState() {
		return (ImageState) _mState;
	}

	/**
	Return the MetaClass object for this class.
	*/
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	Return the MetaClass object for this class.
	*/
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	/**
	Return class name.
	*/
	public String _getClassName() {
		return "Image";
	}

	public Vector _validate() {
		Vector lResult = new Vector();

		synchronized(_mMetamodel) {
			lResult.addAll(super._validate());
		}

		return lResult;
	}

	/**
	Describe internal data as text.
	*/
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		lText.append("Image[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->alt: " + getAlt() + System.getProperty("line.separator"));
		lText.append(" ->border: " + getBorder() + System.getProperty("line.separator"));
		lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
		lText.append(" ->height: " + getHeight() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->source: " + getSource() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
		lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
