/*
 * Proxy for a WSDL file object, built on the file proxy behaviour it inherits. It starts hollow,
 * creates a new state on demand and marks the data state as synced, new or modified depending on
 * how the state came in or changed. Clipboard paste, child management, comparison and validation
 * delegate to the inherited logic, because the Wsdl meta class declares no properties,
 * aggregations or associations of its own. The meta class is built once in a nested holder class.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.Wsdl;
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

class WsdlProxy extends FileProxy implements Wsdl
{
	// constructors & methods -----------------------------------------------------------------------------------------



	protected WsdlProxy()
	{
	}



	/**
	 * The proxy starts hollow, meaning its state is not loaded yet; the aggregation key is
	 * computed only after name and parent are set.
	 */
	public WsdlProxy(RootImpl root, String wsdlName, DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName = wsdlName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}



	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.WSDL;
	}



	public void accept(MetamodelVisitor visitor)
	{
		if(visitor instanceof WebServicesVisitor) {
			((WebServicesVisitor) visitor).visitWsdl(this);
		}
	}



	protected DevelopmentObjectState _createState()
	{
		// A state created here is marked NEW and takes the proxy's name, so new objects start with
		// a matching name.
		_mState = new WsdlState();
		_setDataState(DataState.NEW);
	
		_mState.setName(_mName);
	
		return _mState;
	}



	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
	
		lResult.addAll(super._getAllChildren(includeMDOs));
	
		return lResult;
	}



	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// Loads the state if it is still hollow before the child's role is looked up.
		_prepareForRead();
	
		String lRole = super._getAggregatedViaRole(child);
		// No role is declared for Wsdl itself, so only an inherited role can match, and the empty
		// string means none was found.
		if(!lRole.equals("")) {
			return lRole;
		}
	
		return "";
	}



	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// do not call _prepareForModify!
		_mState = state;
	
		// The state is assigned first so the inherited injection works on the new state; SYNCED
		// then marks it as matching what was loaded.
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}



	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// do not call _prepareForModify!
		_mState = state;
	
		// Texts copied with this object are added to the text pool of its main object and removed
		// from the map, so they are not added a second time.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if(lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
	
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// A pasted object is not yet stored, so it is marked NEW rather than SYNCED.
		_setDataState(DataState.NEW);
	}



	/**
	 * paste objects given by objectStates to this object by using the aggregation
	 * from the collection aggregations matching the aggregation instance aggregation
	 * 
	 * @returns the list of new objects created including sub objects
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try {
			// Any failure while preparing the state for change is wrapped in a CreateException.
			_prepareForModify();
		} catch(Exception ex) {
			throw new CreateException(ex);
		}
	
		ArrayList lResult = new ArrayList();
		if(aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// Since the Wsdl meta class lists no outgoing aggregations, a non-null aggregation
			// that is not in this list is passed to the inherited paste as is.
			if(!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// With nothing to paste, an empty list is returned without calling the inherited paste.
		if(!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
	
		return lResult;
	}



	/**
	 * A notification when a child object has changed its name ( = refactor = change in the physical folder path ).
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}



	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// The state is made ready for change before removing the child and is marked MODIFIED
		// afterwards.
		_prepareForModify();
	
		super._removeChildObject(object, roleName);
	
		_setDataState(DataState.MODIFIED);
	}



	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Adding follows the same order: prepare for change, delegate, then mark MODIFIED.
		_prepareForModify();
	
		super._addChildObject(object, roleName);
	
		_setDataState(DataState.MODIFIED);
	}



	public void _delete(boolean unsetAssociations)
		throws DeleteException
	{
		super._delete(unsetAssociations);
	}



	/**
	 * compares this _WsdlProxy_ with another _WsdlProxy_
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		// The inherited comparison covers the file properties; the state comparison below runs
		// only if those match.
		if(!super._isEqualTo(object, compareService, isRootObject)) {
			// properties are different
			return false;
		}
	
		// The cast presumes the other object is a WsdlProxy; a different type raises
		// ClassCastException.
		WsdlProxy lProxy = (WsdlProxy) object;
	
		if(!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
	
	
		return true;
	}



	/**
	 * compares this _WsdlProxy_ to another _WsdlProxy_
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		WsdlProxy lProxy = (WsdlProxy) object;
	
		super._compareTo(object, compareService, isRootObject);
	}



	private WsdlState getWsdlState()
	{
		return (WsdlState) _mState;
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
		return "Wsdl";
	}



	/**
	 * inherited from DevelopmentObject.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
	
		// Validation runs while holding the metamodel's lock.
		synchronized(_mMetamodel) {
	
			lResult.addAll(super._validate());
		}
	
		return lResult;
	}



	// members --------------------------------------------------------------------------------------------------------



	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
	
		// Each entry ends with the platform line separator, so the output has one line per value.
		lText.append(new StringBuilder().append("Wsdl[").append(_getDataState()).append("]:").append(" Key=").append(_getKey()).append(System.getProperty("line.separator")).toString());
	
		lText.append(" ->displayName: " + getDisplayName() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->relativeLocation: " + getRelativeLocation() + System.getProperty("line.separator"));
	
		return lText.toString();
	}



	// static ---------------------------------------------------------------------------------------------------------



	private static final Location                sLocation            = Location.
		                                                                      getLocation("com.sap.ide.es.ws.mm.libs.implementation.WsdlProxy");



	/**
	 * The nested class defers building the meta class until _getMetaClass first touches it, and
	 * the JVM runs its static initializer only once.
	 */
	private static class MetaClassHolder
	{
		static WebServicesMetaClass metaClass = null;

		static {
			String[][] lProperties = new String[0][0];
			String[][] lOverriddenDefaultValues = new String[0][0];
			String[][] lOutgoingAggregations = new String[0][0];
			String[][] lIncomingAggregations = new String[0][0];
			String[][] lAssociations = new String[0][0];

			String[][] lIncomingAssociations = new String[0][0];
			String[] lSubClasses = new String[0];



			// All description arrays are empty: Wsdl extends "File", is neither abstract nor a
			// main development object, and has no subclasses, file extension or foreign model
			// name.
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.Wsdl",
					                                                  "File",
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



}
