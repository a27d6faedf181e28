/*
 * Proxy for a framework event in the metamodel. It holds deprecatedSince and eventType in a
 * FrameworkEventState, and stores the translatable deprecatedDescription and documentation in the
 * owning object's text pool, keyed by this object's path plus "@" and the property name. Public
 * accessors lock on _mMetamodel and call _prepareForRead or _prepareForModify before touching
 * _mState. Each setter that changes a state value also marks the proxy MODIFIED and fires a
 * property-changed event when eventing is on. The data state moves through HOLLOW at construction,
 * NEW on _createState or clipboard paste, and SYNCED on _injectState. The event's metaclass is
 * built once, the first time _getMetaClass is called.
 */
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
import com.sap.ide.metamodel.webdynpro.enums.EventTypeEnum;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class FrameworkEventProxy extends EventProxy implements FrameworkEvent {

	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.FrameworkEventProxy");
	
	////////////////////////////////////////////////////////////////
	//          Static definition of the meta class               //
	////////////////////////////////////////////////////////////////
	
	private static class MetaClassHolder {
		/**
		 * Built in the holder's static initializer, so the metaclass is only created when
		 * _getMetaClass first reads this field.
		 */
		static WebDynproMetaClass metaClass = null;
		static { // init static section
			// Each row gives a property name, its metamodel and Java type, a default ("server" for
			// eventType), a length limit matching the 16384 that the text setters use, and a flag.
			String[][] lProperties = new String[][] { 
				new String[] { "deprecatedDescription", "TranslatableText", "String", "", "16384", "false"},
				new String[] { "deprecatedSince", "Integer", "int", "", "255", "false"},
				new String[] { "documentation", "TranslatableText", "String", "", "16384", "false"},
				new String[] { "eventType", "EventTypeEnum", "com.sap.ide.metamodel.webdynpro.enums.EventTypeEnum", "server", "255", "false"}
				};
			String[][] lOverriddenDefaultValues = new String[][] { 
				};
			String[][] lOutgoingAggregations = new String[][] { 
				};
			String[][] lIncomingAggregations = new String[][] { 
				new String[] { "FrameworkObjectDefinition", "Events" }
				};
			String[][] lAssociations = new String[][] { 
				};
			String[][] lIncomingAssociations = new String[][] { 
				new String[] { "UIElementEventBinding", "UIElementEvent" }
				};
			String[] lSubClasses = new String[] { 
				};
			metaClass = new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent", 
					"Event", 
					lSubClasses, false, false,
					lProperties, 
					lOverriddenDefaultValues, 
					lOutgoingAggregations, 
					lIncomingAggregations,
					lAssociations,
					lIncomingAssociations,
					"",  
					"");
		}
	} // class MetaClassHolder 
	
	/**
	 * Leaves every field unset; a proxy made this way relies on its caller to initialize it.
	 */
	protected FrameworkEventProxy () {
		// $JL-SUPER_CALL$
		// Nothing to do
	} 
	
	public FrameworkEventProxy (RootImpl root, String frameworkEventName, DevelopmentObjectProxy parent) {
		// _initialize runs first. The aggregation key is computed last, after the name and parent
		// are assigned, because getKey receives this object.
		_initialize(root);
		_mName = frameworkEventName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW: no state has been created or injected yet.
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum () {
		return WebDynproDevelopmentObjectEnum.FRAMEWORKEVENT;
	} // getDevelopmentObjectEnum

	/**
	 * Visitor accept method.
	 */
	public void accept (MetamodelVisitor visitor) {
		// Visitors that are not WebDynproVisitor instances are ignored without error.
		if ((Object) visitor instanceof WebDynproVisitor)
			((WebDynproVisitor) (Object) visitor).visitFrameworkEvent(this);
	} // accept

	// Creates a new empty state.
	protected DevelopmentObjectState _createState () {
		// A newly created state is marked NEW and gets a copy of the proxy's name, so the two
		// agree from the start.
		_mState = new FrameworkEventState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState; 
	} // _createState

	public Vector _getAllChildren (boolean includeMDOs) {
		// Returns a fresh Vector holding only the inherited children; an event adds none of its
		// own.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	} // _getAllChildren

	//////////////////////////////////////////////////////////////////////////////
	//                                Get Relatives                             //
	//////////////////////////////////////////////////////////////////////////////

	public FrameworkObjectDefinition getEventSourceType () {
		// Returns null when the event has no parent, or when the parent holds it under any other
		// role.
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The parent is returned only when it aggregates this event under the role "Event",
			// the singular form FrameworkObjectDefinitionProxy._getAggregatedViaRole reports, not
			// the "Events" role name in the incoming aggregation table.
			if ((_mParent != null) && (_mParent._getAggregatedViaRole(this).equals("Event"))) {
				return (FrameworkObjectDefinition) _mParent;
			}
			return null;
		}
	}

	public String _getAggregatedViaRole (DevelopmentObjectProxy child) {
		// The event declares no outgoing aggregations, so only inherited roles are reported; an
		// empty string means the child is not aggregated here.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) return lRole;
		return "";
	} // _getAggregatedViaRole

	/**
	 * Only for internal use.
	 */
	protected void _injectState (String parentPath, DevelopmentObjectState state) {
		// The state is assigned first so that _mState already holds it while the superclass
		// injection runs; the proxy then counts as SYNCED.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	} // _injectState

	// For internal use only!
	protected void _injectStateFromClipboard (DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// The pasted texts are moved into the owning object's text pool, and the language state is
		// removed from the map so the same texts are not added again. The proxy ends up NEW, like
		// a freshly created one.
		_mState = state;
		// Restore text pool information
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		_setDataState(DataState.NEW);
	} // _injectStateFromClipboard

	/**
	 * Paste the state of this object to the specified aggregation.
	 */
	public ArrayList _clipboardPaste (AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// NOTE: Not synchronized!
		try {
			// Failures while preparing for modification are passed on as CreateException, the only
			// checked exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			// Check if the aggregation is owned by this object
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation that this metaclass does not list is passed to the superclass, and
			// its result is returned as is.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// Paste into internal aggregations
		if (!objectStatesOrdered.isEmpty()) {
			// With no ordered states there is nothing to paste, and the result is an empty list.
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	} // _clipboardPaste

	public void _childObjectRefactored (String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	} // _childObjectRefactored

	public void _removeChildObject (DevelopmentObjectProxy object, String roleName) {
		// Child changes use the same sequence as property setters: prepare, change, then mark
		// MODIFIED.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	} // _removeChildObject

	public void _addChildObject (DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	} // _addChildObject

	//////////////////////////////////////////////////////////////////////////////
	//                                 Properties                               //
	//////////////////////////////////////////////////////////////////////////////

	//deprecatedDescription
	/**
	 * Text of the deprecation message of the event.
	 */
	public String getDeprecatedDescription () {
		// Unlike the state-backed getters, this one does not call _prepareForRead; it looks up key
		// path + "@deprecatedDescription" in the text pool (for path "X", the key is
		// "X@deprecatedDescription"). A missing entry gives "".
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			}
			return "";
		}
	}
	
	public String getDeprecatedDescription (String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription";
			// Get text for given language code
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}
	
	/**
     * java.lang.String
	 * Text maxLength: 16384
	 * defaultValue: "-empty-string"
	 */
	public void setDeprecatedDescription (String text) {
		synchronized (_mMetamodel) {
			// Use default from metamodel
			String lMaxLength = "16384";
			String lTextType = "technicaltextlong";
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			// Get old text to fire property-changed event
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription";
			TextData lOldData = lTextPool.getTextData(lKey);
			// Take over lOldData.getMaxLength() if old value was maintained in the textpool
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			// The text lives only in the text pool, so _mState and the data state are not changed
			// here.
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			if (_mRoot.isEventingEnabled()) {
				// The old value in the event is null when the text was never set.
				_notifyPropertyChanged("deprecatedDescription", (lOldData != null) ? lOldData.getText() : null, text);
			}
		}
	}
	
	/**
	 * Returns the translatable text of this property from the underlying text pool.
	 */
	public TranslatableText getDeprecatedDescriptionAsTranslatableText () {
		synchronized (_mMetamodel) {
			TranslatableText text = null;
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			// May return null; _delete checks for that before deleting.
			text = lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription");
			return text;
		}
	}
	
	//deprecatedSince
	/**
	 * Releasecode of the release since when the event is deprecated.
	 */
	public void setDeprecatedSince (int value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Get old value to fire property-changed event
			String lOldValue = String.valueOf(getFrameworkEventState().getDeprecatedSince());
			// Values are compared as strings. If the stored value is already 5 and 5 is set again,
			// the method returns with no state change and no event.
			if (lOldValue.equals(String.valueOf(value))) return;
			// Set value
			getFrameworkEventState().setDeprecatedSince(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("deprecatedSince", lOldValue, String.valueOf(value));
			}
		}
	}
	
	public int getDeprecatedSince () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getFrameworkEventState().getDeprecatedSince();
		}
	}	

	//documentation
	/**
	 * Documentation for the event.
	 */
	public String getDocumentation () {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@documentation";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null) {
				return lTextData.getText();
			}
			// Returns "" when no documentation text exists, never null.
			return "";
		}
	}
	
	public String getDocumentation (String language) {
		synchronized (_mMetamodel) {
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@documentation";
			// Get text for given language code
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null) {
				return lTextData.getText();
			} else {
				return "";
			}
		}
	}
	
	/**
     * java.lang.String
	 * Text maxLength: 16384
	 * defaultValue: "-empty-string"
	 */
	public void setDocumentation (String text) {
		synchronized (_mMetamodel) {
			// Use default from metamodel
			String lMaxLength = "16384";
			String lTextType = "technicaltextlong";
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			// Get old text to fire property-changed event
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@documentation";
			TextData lOldData = lTextPool.getTextData(lKey);
			// Take over lOldData.getMaxLength() if old value was maintained in the textpool
			if (lOldData != null) {
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("documentation", (lOldData != null) ? lOldData.getText() : null, text);
			}
		}
	}
	
	/**
	 * Returns the translatable text of this property from the underlying text pool.
	 */
	public TranslatableText getDocumentationAsTranslatableText () {
		synchronized (_mMetamodel) {
			TranslatableText text = null;
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			text = lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@documentation");
			return text;
		}
	}
	
	//eventType
	/**
	 * Type of the event.
	 */
	public void setEventType (EventTypeEnum value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Get old value to fire property-changed event
			String lOldValue = String.valueOf(getFrameworkEventState().getEventType());
			// The enum is stored by its toString form, and getEventType turns it back with
			// EventTypeEnum.valueOf. The two must stay compatible for a value to survive a set and
			// get.
			if (lOldValue.equals(value.toString())) return;
			// Set value
			getFrameworkEventState().setEventType(value.toString());
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("eventType", lOldValue, String.valueOf(value));
			}
		}
	}
	
	public EventTypeEnum getEventType () {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Reads the stored string back as an enum; the metaclass default for this property is
			// "server".
			return EventTypeEnum.valueOf(getFrameworkEventState().getEventType());
		}
	}	

	/**
	 * Deletes this object.
	 */
	public void _delete (boolean unsetAssociations) throws DeleteException {
		// Delete all translatable texts
		TranslatableText lText = null;
		// Both translatable texts are deleted first, so no text pool entries keyed by this
		// object's path remain after deletion.
		lText = getDeprecatedDescriptionAsTranslatableText();
		if (lText != null) lText.delete();
		lText = getDocumentationAsTranslatableText();
		if (lText != null) lText.delete();
		super._delete(unsetAssociations);
		// After the superclass deletion, the event is also taken out of its parent definition's
		// event list.
		if ((_mParent != null) && (_mParent instanceof FrameworkObjectDefinitionProxy)) {
			((FrameworkObjectDefinitionProxy) _mParent)._removeEvent(this);
		}
	} // _delete

	public boolean _isEqualTo (DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// The cast assumes the other object is a FrameworkEventProxy. Texts are compared in the
		// default language only, through the no-argument getters.
		if (!super._isEqualTo(object, compareService, isRootObject)) return false;
		FrameworkEventProxy lProxy = (FrameworkEventProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
		if (!getDeprecatedDescription().equals(lProxy.getDeprecatedDescription())) return false;
		if (!getDocumentation().equals(lProxy.getDocumentation())) return false;
		return true;
	} // _isEqualTo

	public void _compareTo (DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		FrameworkEventProxy lProxy = (FrameworkEventProxy) object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo (this, lProxy._mState, compareService, isRootObject);
		// Translatable properties are compared through the compare service rather than through the
		// state, because their values live in the text pool.
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "deprecatedDescription");
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "documentation");
	} // _compareTo

	private FrameworkEventState getFrameworkEventState() {
		// Only valid while _mState holds a FrameworkEventState, which is what _createState
		// creates.
		return (FrameworkEventState) _mState;
	}

	public MetaClass getMetaClass () {
		return _getMetaClass();
	} // getMetaClass

	/**
	 * The first call triggers the holder's static initializer, so the metaclass is built lazily
	 * and only once.
	 */
	public static MetaClassImpl _getMetaClass () {
		return MetaClassHolder.metaClass;
	} // _getMetaClass

	public String _getClassName () {
		return "FrameworkEvent";
	} // _getClassName

	public Vector _validate () {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			// Adds no checks of its own; only the inherited validation runs, under the metamodel
			// lock.
			lResult.addAll(super._validate());
		}
		return lResult;
	} // _validate

	/**
	 * Returns a detailed string representation of the object.
	 */
	public String _toString () {
		// Each getter below takes the metamodel lock itself, and each value goes on its own line
		// using the platform line separator.
		StringBuffer lText = new StringBuffer();
		lText.append("FrameworkEvent" + "[" + _getDataState() + "]:" + 
			" Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->deprecatedDescription: " + getDeprecatedDescription() + System.getProperty("line.separator"));
		lText.append(" ->deprecatedSince: " + getDeprecatedSince() + System.getProperty("line.separator"));
		lText.append(" ->documentation: " + getDocumentation() + System.getProperty("line.separator"));
		lText.append(" ->eventType: " + getEventType() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	} // _toString


} // FrameworkEventProxy
