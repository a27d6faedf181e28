/*
 * Proxy for a file object in the metamodel; it holds no children and keeps its display name, name
 * and relative location in a FileState. Public getters and setters lock the metamodel and prepare
 * the state for reading or modifying, and a setter that changes a value marks the proxy MODIFIED
 * and may fire a property-change event. State enters in three ways: created empty as NEW, injected
 * as SYNCED, or pasted from the clipboard as NEW. Comparison checks the superclass first, then
 * hands the property-level work to FileState, and deleting detaches the file from a parent
 * CollectionProxy.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.File;
import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class FileProxy extends DevelopmentObjectProxy
		implements File {

	private static final Location sLocation =
			Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.FileProxy");


	/**
	 * Reflection API support
	 *
	 */
	static private class MetaClassHolder
	{
		/**
		 * Built once when the holder class is initialised, which happens on the first
		 * _getMetaClass call.
		 */
		static WebServicesMetaClass metaClass = null;

		static
		{
			// Each row describes one property; the meta class lists no outgoing aggregations, one
			// incoming aggregation from Collection through its ReferencedFiles role, and Wsdl as
			// its only subclass.
			String[][] lProperties =
			{
					{"displayName", "String", "String", "", "255", "false"},
					{"name", "String", "String", "", "255", "false"},
					{"relativeLocation", "String", "String", "", "255", "false"}
			};
			String[][] lOverriddenDefaultValues = new String[0][];

			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations =
			{
					{"Collection", "ReferencedFiles"}
			};
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			String[] lSubClasses =
			{
					"Wsdl"
			};

			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.File", "", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}

	protected FileProxy()
	{
	}

	public FileProxy(RootImpl root, String fileName, DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName = fileName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.FILE;
	}

	public void accept(MetamodelVisitor visitor)
	{
		// Visitors that are not WebServicesVisitors are ignored.
		if (visitor instanceof WebServicesVisitor)
			((WebServicesVisitor)visitor).visitFile(this);
}

	protected DevelopmentObjectState _createState()
	{
		// The new state takes the proxy's name so both agree from the start.
		_mState = new FileState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return (_mState);
	}

	/**
	 * Always empty, matching the meta class, which declares no outgoing aggregations.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		return new Vector();
}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		_mState = state;
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Moves any texts captured for this state into the text pool and removes the map entry so they
	 * are added only once, then marks the state NEW.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, java.util.HashMap objectStates, java.util.HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;

		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null)
		{
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		_setDataState(DataState.NEW);
	}


	public ArrayList _clipboardPaste(AggregationImpl aggregation, java.util.HashMap targetAggregations, java.util.ArrayList objectStatesOrdered, java.util.HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// A failure while preparing for modification is rethrown as CreateException; the returned
		// list is always empty.
		try
		{
			_prepareForModify();
		}
		catch(Exception ex)
		{
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
	}

	/**
	 * No child list exists here, so removing or adding a child only marks the proxy MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		_setDataState(DataState.MODIFIED);
	}

	public void setDisplayName(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();

			// An unchanged value returns early with no MODIFIED mark and no event: null to null or
			// a to a stops here, while null to a goes on.
			String lOldValue = getFileState().getDisplayName();
			 if (lOldValue == null && value == null) return;
			 if (lOldValue != null && value != null && lOldValue.equals(value))	return;

			getFileState().setDisplayName(value);
			_setDataState(DataState.MODIFIED);
			// The event carries both old and new values and fires only when the root has eventing
			// enabled.
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("displayName", lOldValue, value);
		}
	}

	public String getDisplayName()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();

			return getFileState().getDisplayName();
	}
	}

	public void setRelativeLocation(String value)
	{
		synchronized(_mMetamodel)
		{
			_prepareForModify();

			String lOldValue = getFileState().getRelativeLocation();
			 if (lOldValue == null && value == null) return;
			 if (lOldValue != null && value != null && lOldValue.equals(value))	return;

			getFileState().setRelativeLocation(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("relativeLocation", lOldValue, value);
		}
	}

	public String getRelativeLocation()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();

			return getFileState().getRelativeLocation();
	}
	}

	/**
	 * Only a CollectionProxy parent is told to drop this file; with another parent or none,
	 * nothing happens.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{

		// remove the referenced file from the parent collection
		if (_mParent != null && _mParent instanceof CollectionProxy)
		{
			((CollectionProxy)_mParent)._removeReferencedFile(this);
		}

	}

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		// The superclass check runs first; only if it passes are the two FileState objects
		// compared property by property.
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		FileProxy lProxy = (FileProxy)object;

		if(!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		FileProxy lProxy = (FileProxy)object;

		super._compareTo(object, compareService, isRootObject);
		// Deltas are recorded against this proxy and carry the other proxy's values.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	private FileState getFileState()
	{
		return (FileState)_mState;
	}

	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	public String _getClassName()
	{
			return "File";
	}

	/**
	 * Returns an empty result; the synchronized block checks nothing.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();

		synchronized(_mMetamodel)
		{
		}

		return lResult;
	}

	public String _toString()
	{
		// Each getter used here takes the metamodel lock and calls _prepareForRead, so this text
		// goes through the same read path as other callers.
		StringBuffer lText = new StringBuffer();
		lText.append("File[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(	" ->displayName: " + getDisplayName() + System.getProperty("line.separator"));
		lText.append(	" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(	" ->relativeLocation: " + getRelativeLocation() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
