/*
 * Proxy for a radio-button-group-by-key UI element that exposes colCount, state and width through
 * typed accessors, while the values live in a RadioButtonGroupByKeyState held in the inherited
 * _mState. Every accessor locks _mMetamodel and calls _prepareForRead or _prepareForModify before
 * it touches the state. Setters return early on an equal value. Otherwise they write the state,
 * mark the proxy MODIFIED and, if the root has eventing enabled, send a property-change notice
 * with the old and new values as strings. Children, clipboard paste, comparison, deletion and
 * validation mostly pass through to UIElementProxy, adding only data-state changes around those
 * calls.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class RadioButtonGroupByKeyProxy
extends UIElementProxy
implements RadioButtonGroupByKey
{
	// Logging
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.RadioButtonGroupByKeyProxy");

	// Meta data information
	private static class MetaClassHolder
	{
		static WebDynproMetaClass metaClass = null;

		static
		{
		    // Each row gives a property name, two type names, a default value and two more
		    // settings; the defaults 1 and "normal" match the field initializers of
		    // RadioButtonGroupByKeyState.
		    String[][] lProperties = { { "colCount","Integer","int","1","255","false" } ,
					{ "state","State","com.sap.ide.metamodel.webdynpro.component.view.uielement.State","normal","255","false" } ,
					{ "width","String","String","","255","false" } };
					
		    String[][] lOverriddenDefaultValues = {  };
		    
		    String[][] lOutgoingAggregations = {  };
		    
		    String[][] lIncomingAggregations = {  };

		    String[][] lAssociations = {  };
		    
		    String[][] lIncomingAssociations = {  };
		    
		    String[] lSubClasses = { };
		    
		    // Runs once, when the holder class is first initialized, which the first call to
		    // _getMetaClass triggers; the empty tables give this element no aggregations,
		    // associations or subclasses of its own.
		    metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey","UIElement",lSubClasses,false,false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}

	/**
	 * Protected constructor.
	 */
	protected RadioButtonGroupByKeyProxy()
	{
		// Leaves name, parent and state unset.
		super();
	}

	/**
	 * Creates a new proxy instance.
	 *
	 * @param root meta model root
	 */
	public RadioButtonGroupByKeyProxy(RootImpl root, String radioButtonGroupByKeyName, DevelopmentObjectProxy parent)
	{
		super();

		// initialize dependencies, else it is not possible to initialize the state
		_initialize(root);

		_mName = radioButtonGroupByKeyName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW means no state is attached yet; _createState, _injectState or
		// _injectStateFromClipboard later set _mState.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Get the correct enum type.
	 *
	 * @return WebDynproDevelopmentObjectEnum.RADIOBUTTONGROUPBYKEY
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.RADIOBUTTONGROUPBYKEY;
	}

	public void accept(MetamodelVisitor visitor)
	{
		// Visitors that are not WebDynproVisitor instances are ignored without error.
		if (visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor)visitor).visitRadioButtonGroupByKey(this);
		}
	}

	protected DevelopmentObjectState _createState()
	{
		// A fresh state starts with colCount 1, state "normal" and width null, and the proxy name
		// is copied into it.
		_mState = new RadioButtonGroupByKeyState();

		_setDataState(DataState.NEW);
		_mState.setName(_mName);

		return this._mState;
	}

	/**
	 * Adds no children of its own, so the result is a new Vector holding the parent's children.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		this._prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		// lRole must be non-null, or equals throws a NullPointerException.
		if (! lRole.equals(""))
		{
			return lRole;
		}

		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		_mState = state;

		// The state is stored before delegating, and the proxy becomes SYNCED only after the
		// parent has injected its part.
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;

		// languageStates is keyed by state object; the matching texts go into the text pool of the
		// object returned by _getMDO, and the entry is then removed so that one state's texts are
		// consumed once.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null)
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove((Object)state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects end up NEW, whereas _injectState leaves them SYNCED.
		_setDataState(DataState.NEW);

		return;
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			// Any failure while preparing is wrapped in CreateException, the only checked
			// exception this method declares.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		if (aggregation != null)
		{
			ArrayList lAggregations = this._getMetaClass()._getAggregations();
			// An aggregation not found in this meta class's list goes to the parent, and the
			// parent's result is returned as is.
			if (!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// With nothing to paste, an empty list is returned without calling the parent.
		if (!objectStatesOrdered.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// The proxy is marked MODIFIED only after the parent's removal returns without throwing.
		_prepareForModify();

		super._removeChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		// As with removal, MODIFIED is set only once the parent has added the child.
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public void setColCount(int value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = String.valueOf(this.getRadioButtonGroupByKeyState().getColCount());

			// Compared as strings: an old value of 1 and a new value of 1 give "1" and "1", so the
			// method returns without a state change or notification.
			if (lOldValue.equals(String.valueOf(value)))
			{
				return;
			}

			this.getRadioButtonGroupByKeyState().setColCount(value);
			
			_setDataState(DataState.MODIFIED);

			// The notice goes out only after the new value is stored and the proxy is marked
			// MODIFIED.
			if (this._mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("colCount", lOldValue, String.valueOf(value));
			}
		}
	}

	public int getColCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			return this.getRadioButtonGroupByKeyState().getColCount();
		}
	}

	public void setState(State value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = String.valueOf(this.getRadioButtonGroupByKeyState().getState());

			// A null value throws a NullPointerException here, because toString is called before
			// anything is stored.
			if (lOldValue.equals(value.toString()))
			{
				return;
			}

			// The state keeps the enum's string form, and getState converts it back with
			// State.valueOf.
			this.getRadioButtonGroupByKeyState().setState(value.toString());
			
			_setDataState(DataState.MODIFIED);

			if (this._mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("state", lOldValue, String.valueOf(value));
			}
		}
	}

	public State getState()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			// Stored strings that came through setProperty were accepted only if State.valueOf
			// returned non-null for them.
			return State.valueOf(this.getRadioButtonGroupByKeyState().getState());
		}
	}

	public void setWidth(String value)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = this.getRadioButtonGroupByKeyState().getWidth();

			// Both null means no change, and so does two equal strings; if exactly one side is
			// null, the method falls through and writes.
			if ((lOldValue == null) && (value == null))
			{
				return;
			}

			if ((lOldValue != null) && (value != null))
			{
				if (lOldValue.equals(value))
				{
					return;
				}
			}
			
			// Passing null unsets width in the state, clearing its has-flag; old "100px" with new
			// null stores null and notifies with null as the new value.
			this.getRadioButtonGroupByKeyState().setWidth(value);
			
			_setDataState(DataState.MODIFIED);

			if (this._mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("width", lOldValue, value);
			}
		}
	}

	public String getWidth()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			return this.getRadioButtonGroupByKeyState().getWidth();
		}
	}



	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		super._delete(unsetAssociations);
		return;
	}

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (! super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}

		// The cast throws ClassCastException unless object is a RadioButtonGroupByKeyProxy.
		RadioButtonGroupByKeyProxy lProxy = (RadioButtonGroupByKeyProxy)object;

		// Compares the inherited state fields, then colCount, state and width by their string
		// forms.
		if (! this._mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		// The cast fails early with ClassCastException if object is not this proxy type; the
		// actual comparison is left to the parent.
		RadioButtonGroupByKeyProxy lProxy = (RadioButtonGroupByKeyProxy)object;
		super._compareTo(object, compareService, isRootObject);
		return;
	}

	/**
	 * Get the state implementation.
	 *
	 * @return radioButtonGroupByKeyState
	 */
	private RadioButtonGroupByKeyState getRadioButtonGroupByKeyState()
	{
		// _mState must hold a RadioButtonGroupByKeyState, as _createState builds it and the inject
		// methods are expected to supply it.
		return (RadioButtonGroupByKeyState) this._mState;
	}

	/**
	 * Get the meta class.
	 *
	 * @return RadioButtonGroupByKey meta class
	 */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	 * Get the meta class implementation.
	 *
	 * @return RadioButtonGroupByKey meta class implementation
	 */
	public static MetaClassImpl _getMetaClass()
	{
		// Reading the holder's field is what triggers its static initializer, so the meta class is
		// built on first use.
		return MetaClassHolder.metaClass;
	}

	/**
	 * Get the short name of the MetamodelElement without the package prefix
	 * @return className
	 */
	public String _getClassName() {
	    return "RadioButtonGroupByKey";
	}

    public Vector _validate()
    {
    	Vector lResult = new Vector();
    	// The lock covers only the parent's validation, because this element adds no checks of its
    	// own.
    	synchronized (_mMetamodel)
    	{
    		lResult.addAll(super._validate());
    	}
    	return lResult;
    }

	/**
    * Override the output
    *
	* @return textual representation of object
	*/
	 public String _toString()
	 {
		StringBuffer lText = new StringBuffer();

		// Each getter below locks the metamodel and calls _prepareForRead, so building this text
		// goes through the same read path as ordinary access.
		lText.append("RadioButtonGroupByKey[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
		
		// Inherited properties are listed together with this element's own, in alphabetical order
		// by name.
		lText.append(" ->" + "colCount" + ": " + this.getColCount() + System.getProperty("line.separator"));
		lText.append(" ->" + "enabled" + ": " + this.getEnabled() + System.getProperty("line.separator"));
		lText.append(" ->" + "name" + ": " + this.getName() + System.getProperty("line.separator"));
		lText.append(" ->" + "state" + ": " + this.getState() + System.getProperty("line.separator"));
		lText.append(" ->" + "tooltip" + ": " + this.getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->" + "tooltip_isDependent" + ": " + this.getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->" + "visible" + ": " + this.getVisible() + System.getProperty("line.separator"));
		lText.append(" ->" + "width" + ": " + this.getWidth() + System.getProperty("line.separator"));
		
		return lText.toString();
     }
}
