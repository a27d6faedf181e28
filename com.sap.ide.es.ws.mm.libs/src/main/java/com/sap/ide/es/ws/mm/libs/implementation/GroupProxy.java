package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.configuration.project.Group;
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

/**
 *
 *	Group:just a group
 * Proxy class to access data objects (development objects) of the repository. 
 * These proxies are used to parse the model tree. Development objects get loaded 
 * on demand.
 * Public methods can be used to access and modify the state and as well as to 
 * delete objects.
 */
class GroupProxy extends DevelopmentObjectProxy implements Group {

	private static final Location sLocation = Location
	.getLocation("com.sap.ide.es.ws.mm.libs.implementation.GroupProxy");
	/**
	 * Holder idiom: the meta class is built on first access to _getMetaClass, and class
	 * initialization runs it once.
	 */
	private static class MetaClassHolder {
		static WebServicesMetaClass metaClass = null;

		static {
			// Properties
			String[][] lProperties = {
				// name //String //String // // 255// false
				{"name", "String", "String", "", "255", "false"}
			};
			String[][] lOverriddenDefaultValues = new String[][]{};
			// Outgoing Aggregations
			String[][] lOutgoingAggregations = new String[][]{};
			// Incoming Aggregations
			String[][] lIncomingAggregations = new String[][]{
				// SecurityRole Groups
				{"SecurityRole", "Groups"}
			};
			// Outgoing Associations
			String[][] lAssociations = new String[][] {};
			// Incoming Associations
			String[][] lIncomingAssociations = new String[][] {};
			// create meta class
			String[] lSubClasses = new String[] {};	
			metaClass = new WebServicesMetaClass(
				  "com.sap.ide.es.ws.mm.libs.configuration.project.Group",
				  "",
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
				  ""
				);

		}
	}
	/**
	 * constructor used to create a proxy object descriptor 
	 */
	protected GroupProxy() {
	}

	/**
	 * constructor of class
	 * @param root root instance to which this object belongs
	 * @param groupName name of the group
	 * @param parent parent development object
	 */
	public GroupProxy(RootImpl root, String groupName, DevelopmentObjectProxy parent) {
		// Name and parent are assigned before the aggregation key is derived from this proxy.
		_initialize(root);
		_mName = groupName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW means no state is loaded yet; _createState or _injectState supplies it later.
		_setDataState(DataState.HOLLOW);
	}


	// ****************************************************************************
	// * M E T H O D S   O V E R R I D D E N   F R O M   DevelopmentObjectProxy
	// ****************************************************************************

	// ****************************************************************************
	// * M E T A I N F O   M E T H O D S
	// ****************************************************************************
	
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebServicesDevelopmentObjectEnum.GROUP;
	}
	
	 /**
	  * implementation of Visitor pattern
	  * @param visitor visitor instance to support implementation of Visitor pattern 
	 	*/
	 public void accept(MetamodelVisitor visitor) {
	 	// Visitors other than WebServicesVisitor are ignored silently.
	 	if (visitor instanceof WebServicesVisitor) {
	 		((WebServicesVisitor)visitor).visitGroup(this);
	 	}
	 }

	/**
	 * creates a new state object and initializes it with the actual state
	 * of the represented development object
	 * @return newly created development object state
	 */
	 protected DevelopmentObjectState _createState() {
		_mState = new GroupState();
    // A freshly created state is NEW and starts with the proxy's name copied into it.
    _setDataState(DataState.NEW);
  
			((GroupState)_mState).setName(_mName);  
		return _mState;
	}


	// ****************************************************************************
	// * M E T H O D S   o f   this implementation
	// ****************************************************************************

	/**
	 * gets all child objects recursively. A group has no child objects.
	 * @param includeMDOs true if metadata objects shall be included
	 * @return empty Vector
	 */
	 public Vector _getAllChildren(boolean includeMDOs) {
		return new Vector();
	}
    /**
   * Retrieves role of a certain parent object.
   * @return the role of a parent, or an empty string if object has no aggregation relations.
   */
 public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    // The object is still readied for reading, although Group has no aggregations and always
    // returns "".
    _prepareForRead();
    String roleName = "";

    return roleName;
  }
  
  /**
	 * injects a new state for a forcibly reloaded object or for an object which has been
	 * imported from the clipboard. The object representation will be changed if the type of
	 * the injected state is different. In case objects have been reloaded, _prepareForModify
	 * has already been called to obtain a runtime lock of the object. If the object has just
	 * been imported from the clipboard, the corresponding object needs to be transformed to
	 * remove references to objects that have already been used when pasting a clipboard elswhere.
	 * @param parentPath path of the parent object
	 * @param state new state of the object (and all leaf objects)
	 */
	 protected void _injectState(String parentPath, DevelopmentObjectState state) {
		_mState = state;
		// The injected state is taken as matching the repository, hence SYNCED, not NEW.
		_setDataState(DataState.SYNCED);
	}


	/**
	 * injects a new state for an import from the clipboard. The object representation will be 
	 * changed if the type of the injected state is different. Had the object been reloaded, 
	 * _prepareForModify has already been called to obtain a runtime lock of the object. 
	 * The corresponding object needs to be transformed to remove references to objects that 
	 * have already been used when pasting a clipboard elswhere.
	 * @param state new state of the object (and all leaf objects)
	 * @param objectStates contains the new states for the child objects of the object 
	 * @param languageStates to inject the languageStates
	 * @param sourcePathIdentifier to importTexts if it must be done
	 */
	 protected void _injectStateFromClipboard(DevelopmentObjectState state, 
	 																				 HashMap objectStates, 
	 																				 HashMap languageStates,
	 																				 SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
   _mState = state;
   
   // The language state is keyed by the state object. It is removed after it is applied so the
   // same texts are not added twice.
   LanguageState lLanguageState = (LanguageState)languageStates.get(state);
   if(lLanguageState != null) {
     ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState); 
     languageStates.remove(state);
   }

  // A pasted state is NEW because it does not yet exist in the repository.
  _setDataState(DataState.NEW);

  }

	/**
	 * pastes an object from the clipboard below this object. If this proxy already has a child object 
	 * in a certain aggregation relation that is not 0..n, the old child is deleted during
	 * _preparePaste, before _clipboardPaste is called.
	 * @param aggregation according aggregation-object
	 * @param targetAggregations all targetAggregations that are effected by this aggregation relation (so e.g. in case of symmetric aggregations a child in none symmetric aggregations is replaced)
	 * @param objectStatesOrdered (clonedStates) in correct order to paste
	 * @param objectStates contains the new states for the child objects of the object
	 * @param languageStates to inject the languageStates
	 * @param sourcePathIdentifier
	 * @return list of proxies that were generated during _clipboardPaste (to be used for refactoring, etc.)
	 */
	 public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure to get the modify lock is reported as a CreateException. The result is always
      // empty because a group has no children to paste.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }    
    return new ArrayList();
	}


	/**
	 * notifies the proxy that a child object has been locally refactored and a
	 * refactoring needs to the done to the current object as well (to remove
	 * references to the new object)
	 * @param oldAggregationKey original aggregation key of child
	 * @param childObject child object that has been refactored
	 */
	 public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
	}

	/**
	 * childobject was removed, update metamodel....
	 * @param object removed child object
	 * @param roleName role of the removed child object
	 */
	 public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// The object is only marked MODIFIED; a group keeps no child collections to update.
		_prepareForModify();

		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * add new childobject (only after creating a child)
	 * @param object
	 * @param roleName
	 */
	 public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * deletes the development object that is represented by this proxy and all 
	 * non-shared link objects (for -,0..n aggregations)
	 * @param unsetAssociations true if associations of deleted objects must be set to null
	 */
	 public void _delete(boolean unsetAssociations) throws DeleteException {
		// the parent security role removes this group
		if(_mParent != null  && _mParent instanceof SecurityRoleProxy) {
			((SecurityRoleProxy)_mParent)._removeGroup(this);
		}
		

	}


	/**
	 * compares the representation of two development objects for equality
	 * @param object proxy of object to which this one is compared to
	 * @param compareService instance of compare service where state comparisons
	 * 		are reported
	 * @param isRootObject true if this object is the root object for the comparison
	 * @return true if objects are equal, false if not
	 */
	 public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		 if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}	
		// The cast assumes super._isEqualTo has already ruled out objects of a different type.
		GroupProxy lProxy = ((GroupProxy)object);
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			 return false;
		} 
		return true;
	}

	/**
	 * compares the representation of two development objects for differences
	 * and reports it to the compare service instance
	 * @param object proxy of object to which this one is compared to
	 * @param compareService instance of compare service where state comparisons
	 * 		are reported
	 * @param isRootObject true if this object is the root object for the comparison
	 */
	 public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		GroupProxy lProxy = ((GroupProxy)object);


		super._compareTo(object, compareService, isRootObject);
		// The states are compared after the proxy-level comparison; the state reports deltas
		// against this proxy.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	/**
	 * get development object state from current proxy
	 * @return state of current proxy object
	 */
	 private GroupState getGroupState() {
		return (GroupState)_mState;
	}
	
	 public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	
	 public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}


	public String _getClassName() 
	{
		return "Group";
	}

	 public Vector _validate() {
		Vector lResult = new Vector();
		// This synchronizes on the metamodel without checking anything, so the result is always an
		// empty Vector.
		synchronized(_mMetamodel) {
		}
		return lResult;
	}

  
	/**
	 * returns a short textual descripton of this development object for debugging purpose
	 * @return string describing the object
	 */
	 public String _toString() {
		StringBuffer lText = new StringBuffer();
		
		// The key and data state come first, so debug output shows whether the state has been
		// loaded.
		lText.append("Group[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName()+System.getProperty("line.separator"));
		
		return lText.toString();
	}
}
