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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a transparent container UI element. It adds no properties of its own, so nearly every
 * override delegates to UIElementContainerProxy and only adds data-state transitions around the
 * call.
 */
class TransparentContainerProxy extends UIElementContainerProxy implements TransparentContainer
{
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.TransparentContainerProxy");
	
	/** MetaClass. Holds information about attributes and associations */
	private static class MetaClassHolder
	{
		/** the only instance */
		static WebDynproMetaClass metaClass = null;
		
		/**
		 * Every relation table is empty because a transparent container declares no attributes,
		 * aggregations or associations beyond those inherited from "UIElementContainer", the
		 * parent name passed here.
		 */
		static
		{
			String[][] lProperties = {};
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			String[][] lIncomingAggregations = {};
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {};
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer", "UIElementContainer", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}
	
	/** default constructor */
	protected TransparentContainerProxy(){}
	
	
  /**
   * Only name, parent and aggregation key are set. No state is loaded, so the proxy starts HOLLOW
   * until a state is created or injected.
   */
  public TransparentContainerProxy(RootImpl root, String transparentContainerName, DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName = transparentContainerName;
		_mParent = parent;
		// The key is computed from this proxy, so _mName and _mParent must be assigned before this
		// line.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}
	
	/**
	 * Returns the DevelopmentObjectEnum of this object
	 *
	 * @return DevelopmentObjectEnum
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.TRANSPARENTCONTAINER;
	}
	
	/**
	 * Method accept.
	 * @param visitor
	 */
	public void accept(MetamodelVisitor visitor)
	{
		if(visitor instanceof WebDynproVisitor)
			((WebDynproVisitor)visitor).visitTransparentContainer(this);
	}
	
	/**
	 * creates a new state of this class
	 *
	 * @return the newly created state
	 */
	protected DevelopmentObjectState _createState()
	{
		// A freshly created state is NEW, not MODIFIED. It has no persisted counterpart yet, and
		// its name is copied from the proxy so both agree.
		_mState = new TransparentContainerState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}
	
	/**
	 * Method _getAllChildren.
	 * @param includeMDOs
	 * @return Vector
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}
	
	
	/**
	 * Method _getAggregatedViaRole.
	 * @param child
	 * @return String
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// Ensures the state is loaded before the superclass inspects aggregations. The branch
		// below returns the superclass role unchanged, or "" when none matched.
		_prepareForRead();
		String lRole;
		lRole = super._getAggregatedViaRole(child);
		if(!lRole.equals(""))
		{
			return lRole;
		}
		return "";
	}
	
	 /**
   * injects a state of this class
   *
   */	
  protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The state is assigned before the superclass call so that inherited injection logic sees
		// this state.
		_mState = state;
		super._injectState(parentPath, state);
		// Injected state is SYNCED because it matches the persisted content.
		_setDataState(DataState.SYNCED);
	}
	
	/**
	 * Method _injectStateFromClipboard.
	 * @param state
	 * @param objectStates
	 * @param languageStates
	 * @param sourcePathIdentifier
	 * @throws CreateException
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
		HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;
		// Language texts belonging to this state are moved into the text pool once and then
		// removed from the map. This stops a later pass over languageStates from adding them
		// again.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if(lLanguageState != null)
		{
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted content is NEW because it has not been persisted at its new location.
		_setDataState(DataState.NEW);
	}
	
	 /**
     * injects all aggregated children of this class
     */ 
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
		ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try {
			// Any failure while preparing for modification is reported as a CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);}
		
		ArrayList lResult = new ArrayList(); 
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
		
			// An aggregation belonging to this meta class is handled here. Any other aggregation
			// goes straight to the superclass, and its result is returned as is.
			if (lAggregations.contains(aggregation)) {; // Aggregationsrolle ist aus diesem Objekt
			} else {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
					objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// With no ordered states there is nothing to paste, so an empty list is returned.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
				objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}	
	
	
	/**
	 * Method _childObjectRefactored.
	 * @param oldAggregationKey
	 * @param childObject
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}
	
	/**
	 * Method _removeChildObject.
	 * @param object
	 * @param roleName
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// Both child mutations load the state first and mark the proxy MODIFIED afterwards, so the
		// change is picked up when saving.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * Method _addChildObject.
	 * @param object
	 * @param roleName
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}
	
	 /**
   * Method _delete.
   * @param unsetAssociations
   * @throws DeleteException
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
   */
  public void _delete(boolean unsetAssociations) throws DeleteException
	{
		super._delete(unsetAssociations);
	}
	
  /**
   * Method _isEqualTo.
   * @param object
   * @param compareService
   * @param isRootObject
   * @return boolean
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(DevelopmentObject, CompareService, boolean)
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		
		// The cast assumes the superclass comparison has already rejected objects of another type.
		TransparentContainerProxy lProxy = (TransparentContainerProxy) object;
		
		// Equality of the two proxies also requires equal state contents.
		if(!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		
		return true;
	}
	
	 /**
   * Method _compareTo.
   * @param object
   * @param compareService
   * @param isRootObject
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService,
		boolean isRootObject)
	{
		TransparentContainerProxy lProxy = (TransparentContainerProxy) object;
		
		super._compareTo(object, compareService, isRootObject);
	}
	
  /**
   * Gibt die spezialisierte Zustandsklasse zurück.
   *
   * @returns Zustandsklasse des Proxyobjekts
   */
  private TransparentContainerState getTransparentContainerState()
	{
		return (TransparentContainerState) _mState;
	}
	
  /**
   * Method getMetaClass.
   * @return MetaClass
   */
  public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
  /**
   * Method _getMetaClass.
   * @return MetaClassImpl
   */
  public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
	
	/**
	 * Method _getClassName.
	 * @return String
	 */
	public String _getClassName()
	{
		return "TransparentContainer";
	}
	
	
	/**
	 * Prüfung auf Konsistenz der Daten des Proxys. Es werden Fehler, Warnungen, Infos gesammelt
	 * und zurückgegeben.
	 *
	 * @returns den Vector aller Validierungsergebnissse dieses
	 * Proxyobjekt und seiner Unterobjekte
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		// Validation runs while holding the metamodel lock, so the inherited checks see a
		// consistent model.
		synchronized(_mMetamodel)
		{
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	
  
	/**
	 * Methode um eine Zeichenkettenrepräsentation des gesamten
	 * Proxyobjektes mit allen enthaltenen Werten zu erhalten.
	 * @return Zeichenkettenrepräsentation des Proxyobjekts.
	 */
	public String _toString()
	{
		StringBuffer lText;
		
		lText = new StringBuffer();
		// Lists the inherited properties, each on its own line using the platform line separator.
		lText.append("TransparentContainer[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
		lText.append(" ->height: " + getHeight() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
		lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
		lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
		
		return lText.toString();
	}
}
