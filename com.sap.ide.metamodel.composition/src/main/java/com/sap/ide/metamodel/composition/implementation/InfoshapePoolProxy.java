package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.InfoshapePool;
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
 * The implementation of proxy <code>InfoshapePool</code> 
 * of meta class <code>InfoshapePool</code>.
 */

class InfoshapePoolProxy extends UnitProxy
    implements InfoshapePool
{

	/**
	 * The location for trace/log of the class <code>InfoshapePoolProxy</code>.
	 */
	private final static Location sLocation = Location.getLocation(
  		"com.sap.ide.metamodel.composition.implementation.InfoshapePoolProxy");
  		

	/**
	 * Definition of meta information.
	 */
	private static class MetaClassHolder
	{         
        /**
         * Built once, on first use of the holder class, so the meta class exists before any proxy
         * asks for it.
         */
        static CompositionMetaClass metaClass = null;
        static {
            // definition of meta class
            String[][] lProperties = {
            new String[] {"systemName", "String", "String", "", "255", "false"}
            };
            // Only the systemName property is declared here, as a String with an empty default,
            // limit 255 and flag false; the rest is inherited from Unit.
            String[][] lOverriddenDefaultValues = new String[0][];
            String[][] lOutgoingAggregations = new String[0][];
            // An InfoshapePool can only be aggregated by a Model, which matches the ModelProxy
            // unlink done in _delete.
            String[][] lIncomingAggregations = {
            new String[] {"Model", "InfoshapePool"}
            };
            String[][] lAssociations = new String[0][];
            String[][] lIncomingAssociations = new String[0][];

            // No subclasses, so this meta class is a leaf of the hierarchy.
            String[] lSubClasses = new String[0];
            // create the meta class instance
            metaClass = new CompositionMetaClass(
                "com.sap.ide.metamodel.composition.composition.InfoshapePool",
                "Unit",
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

	// initialization stuff
	// ---------------------------------------------------------------------
	
	/** Default constructor. */
	protected InfoshapePoolProxy() {  }

	
	/** Creates a hollow proxy with the given name and parent. */
	public InfoshapePoolProxy(RootImpl root, String infoshapePoolName, DevelopmentObjectProxy parent) {
		// The root must be set up before the key is computed, because getKey reads this proxy's
		// name and parent.
		_initialize(root);
		_mName = infoshapePoolName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A hollow proxy has no state yet; its state is loaded on first read or modify.
		_setDataState(DataState.HOLLOW);
	}

	// ---------------------------------------------------------------------
	// access to implemented interfaces
	// ---------------------------------------------------------------------
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// Identifies this object as an infoshape pool to code that switches on the development
		// object kind.
		return CompositionDevelopmentObjectEnum.INFOSHAPEPOOL;
	}

	/**
	 * Visitors that are not CompositionVisitors are ignored.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitInfoshapePool(this);
		}
	}
	
	/**
	 * Called from super class on creating an empty instance.
	 * Creates the initial state of the control for overriding.
	 * 
	 * @return The initial state of the control.
	 */
	 protected DevelopmentObjectState _createState() {
		 // create state
		 _mState = new InfoshapePoolState();
		 // set data state to NEW
	     _setDataState(DataState.NEW);
		 // set the name of the new state
		 _mState.setName(_mName);
     
		 // The state is named after the proxy, so a new object and its state agree on the name.
		 return _mState;
	 }

	/**
	 * Returns all children of this object.
	 *
	 * @return All children of this object (vector of DevelopmentObjectProxy).
	 */
	 public Vector _getAllChildren(boolean includeMDOs) {
	 	 // create result
	 	 Vector lResult = new Vector();
     
		 // use super class
		 lResult.addAll(super._getAllChildren(includeMDOs));
     
		 // return result
		 return lResult;
	 }
	
	/**
	 * Returns the name of the role in which the composite object holds the
	 * child object.
	 * 
	 * @param child The child for which the role name is required.
	 * 
	 * @return Name of role which the composite holds the given child,
	 *         <code>""</code> if the given child is not aggregated by this.
	 */
	 public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		 // Loads a hollow proxy before looking up the role.
		 _prepareForRead();
         // determine role!
         String lRole = super._getAggregatedViaRole(child);
         if (!lRole.equals("")) {
         	return lRole;
         }
         return "";
	 }
	
	/**
	 * Called from super class on setting a new state.
	 * i.e. on initializing the proxy.
	 * Injects the new state.
	 * 
	 * @param parentPath Path of parent DO.
	 * @param state The state to inject.
	 */
	 protected void _injectState(String parentPath, DevelopmentObjectState state) {
		 // The state must be assigned before the super call, which may read _mState.
		 _mState = state;         
		 super._injectState(parentPath, state);
		 // Injected state equals the persisted data, so the proxy counts as synced.
		 _setDataState(DataState.SYNCED);        
	 }
     
	/**
	 * Only used internally, see {@link DevelopmentObjectProxy#_injectStateFromClipboard}.
	 */
	 protected void _injectStateFromClipboard(DevelopmentObjectState state,
	 										  HashMap objectStates,
	 										  HashMap languageStates,
	 										  SourcePathIdentifier sourcePathIdentifier) throws CreateException {
	 	// The state is set before the text pool is touched, so _getMDO works on the pasted state.
	 	_mState = state;
        
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// The entry is consumed here so the super class does not paste the same texts a second
			// time.
			languageStates.remove(state);
		}
	 
		super._injectStateFromClipboard(state,objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects are unsaved, so they are marked new.
		_setDataState(DataState.NEW);
	}
        
 
    /**
     * Only used internally, you MUST NOT call this method manually.
     * Pastes the given clipboard states into this object.
     *
     * @return    List of pasted objects.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
                                     ArrayList objectStatesOrdered, HashMap objectStates,
                                     HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
                                     throws CreateException {  
    // Any failure while loading, including an unchecked one, is reported as a CreateException.
    try {
            _prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // Aggregations that are not declared on this meta class are left to the super class.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                                             languageStates, sourcePathIdentifier);
            }
        }
        // Nothing to paste gives an empty list without calling the super class.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                                             languageStates, sourcePathIdentifier));
        }
        return lResult;
    }
    
    /**
     * Called from super class after a child object is refactored.
     * 
     * @param oldAggregationKey old key of refactored object as used in collection.
     * @param childObject proxy of refactored object.
     */
         public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    

	/**
	 * Called from super class on removing a child.
	 * 
	 * @param object The child object to remove.
	 * @param roleName The role via which the object is related.
	 *                 (Must not be null because there is always a role if called via _removeChildObject).
	 */
	 public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Read all collections because we must provide consistent data when removing a child.
		_prepareForModify();
		// remove object from collection
         super._removeChildObject(object, roleName);
         // Marked modified only after the super call has removed the child.
         _setDataState(DataState.MODIFIED);
	 }
    
	/**
		 * Called from super class on adding a child.
		 * 
		 * @param object The child object to add.
		 * @param roleName The role via which the object is aggregated.
		 */
		 public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// Read all collections because we must provide consistent data when adding a child.
		_prepareForModify();
		// add this as aggregation partner of object
		super._addChildObject(object, roleName);
         // Marked modified only after the super call has added the child.
         _setDataState(DataState.MODIFIED);
			}
	
	/**
	 * Sets the SystemName property.
	 * 
	 * @param value The new value of the property.
	 */
	 
	 public void setSystemName(String value) {
		// The compare and the set run under one metamodel lock, so no other thread can change the
		// value in between.
		synchronized (_mMetamodel) {
            
            // Loads the state first; otherwise a hollow proxy would have no state to compare
            // against or write to.
            _prepareForModify();
            
            String lOldValue = getInfoshapePoolState().getSystemName();
            // Setting the current value again is a no-op: no modified flag and no event. This
            // holds for null to null as well as equal strings.
            if (lOldValue == null && value == null) { 
           	    return;
            }
			if (lOldValue != null && value != null && lOldValue.equals(value)) { 
				return;
			}       			
            
	           // Set new data
	        getInfoshapePoolState().setSystemName(value);
            
            // Handle event
            _setDataState(DataState.MODIFIED); 
            // The data state becomes modified even when eventing is off; only the change
            // notification is skipped.
            if (_mRoot.isEventingEnabled()) 
            _notifyPropertyChanged("systemName", lOldValue, value);      
		}
	 }

	/**
	 * Returns the SystemName property.
	 */
	 public String getSystemName() {
		synchronized (_mMetamodel) {
            
            // A hollow proxy is loaded first, so the getter never reads a missing state.
            _prepareForRead();
            
            return getInfoshapePoolState().getSystemName();    
		}
	 }

    /**
	 * Called from sub class on deleting this object.
	 * 
	 * @param unsetAssociations Determines if also associations must be removed.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException{
	    // The super delete runs first, and only then is the parent Model's link to this pool
	    // removed.
	    super._delete(unsetAssociations);
		// The instanceof check already rules out null; any parent that is not a ModelProxy is left
		// untouched.
		if (_mParent != null && _mParent instanceof ModelProxy) {
			// Remove the link from the parent
			((ModelProxy) _mParent)._removeInfoshapePool(this);
		}

	}
	
	/**
	 * Compares two infoshapePools.
	 * Called from super class.
	 * 
	 * @param object The info shape pool to compare to.
	 * @param compareService The compare service to send messages to.
	 * 
	 * @return <code>true</code> if the two infoshapePools are the same,<br>
	 *         <code>false</code> otherwise.
	 */
	public boolean _isEqualTo(DevelopmentObject object,
							   CompareService compareService,
							   boolean isRootObject) {

		 // compare common part
		 if (!super._isEqualTo(object, compareService, isRootObject)) {
		 	// When the common part matches, the cast below assumes the object is an
		 	// InfoshapePoolProxy.
		 	return false;
		 }
	 
		 // cast object to proxy class
		 InfoshapePoolProxy lProxy = (InfoshapePoolProxy) object;
	 
		 // compare states
		 if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
		 	// Both proxies must have a loaded _mState; this method does not load them.
		 	return false;
		 }
      
		 // all comparisons are successful
		 return true;
	
	}
	
	/**
	 * Compares two infoshapePools concerning their contents.
	 * Called from super class.
	 * 
	 * @param object The info shape pool to compare to.
	 * @param compareService The compare service to send messages to.
	 */
	public void _compareTo(DevelopmentObjectProxy object,
						   CompareService compareService,
						   boolean isRootObject) {

		 // cast object to proxy class
		 InfoshapePoolProxy lProxy = (InfoshapePoolProxy) object;
     
		 // compare common part
		 super._compareTo(object, compareService, isRootObject);
	}


	
		/**
		 * Converts the corresponding state into the own type.
		 * 
		 * @return The state casted to the correct type.
		 */
		 private InfoshapePoolState getInfoshapePoolState() {
		// Valid only once a state exists; for a hollow proxy _mState may still be null.
		return (InfoshapePoolState) _mState;
		 }
		
		/**
		 * Returns the meta class of this proxy.
		 * @return The meta class.
		 */
	    public MetaClass getMetaClass() {
	        return _getMetaClass();
	    }
	    
	    /**
	     * Returns the meta class with internal type.
	     * @return The meta class.
	     */
	    public static MetaClassImpl _getMetaClass() {
	        // Touching the holder here triggers the meta class to be built the first time.
	        return InfoshapePoolProxy.MetaClassHolder.metaClass;
	    }    
		
		/**
		 * Returns the implementation class name of this proxy.
		 */
		 public String _getClassName() { 
		 	return "InfoshapePool";
		 }

	/**
	 * Validates this object and all inner objects.
	 *
	 * @return Vector of validation problems within this or inner objects.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();

		// Validation runs under the metamodel lock.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	
	/**
	 * Returns the info shape pool as string.
	 * @return The info shape pool as string.
	 */
	public String _toString() {
		 StringBuffer lText = new StringBuffer();
		 // Each getter may load a hollow proxy, so printing an object can read it in from storage.
		 lText.append("InfoshapePool[" + _getDataState() + "]:" +
		 		" Key=" + _getKey() + System.getProperty("line.separator"));
		 lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		 lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		 lText.append(" ->modified: " + getModified() + System.getProperty("line.separator"));
		 lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		 lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		 lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		 lText.append(" ->systemName: " + getSystemName() + System.getProperty("line.separator"));
		 lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
		 lText.append(" ->unitVersion: " + getUnitVersion() + System.getProperty("line.separator"));
           
		 return lText.toString();
	}
	
}
