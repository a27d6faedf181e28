package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionTable;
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
 * Proxy class. Represents an instance of the <code>SoapExtensionTable</code> class.
 */
class SoapExtensionTableProxy extends AbstractExtensionProxy implements SoapExtensionTable {
    
	/**
	 * Logging location named after this class's fully qualified name.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.SoapExtensionTableProxy");


    /** 
     * Embedded meta class definition. 
     * Loaded on first reference.
     */
    private static class MetaClassHolder {
        /**
         * Built in the static initializer of this holder, so it exists the first time
         * _getMetaClass is called, without building it when this proxy class loads.
         */
        static WebServicesMetaClass metaClass = null;

        static {
            // One property, itemLabel, of type String with an empty default and a length of 255;
            // the column meanings are set by the WebServicesMetaClass constructor.
            String[][] lProperties = {   
                {"itemLabel", "String", "String", "", "255", "false"}
            };
            
            String[][] lOverriddenDefaultValues = {
            };
    
            String[][] lOutgoingAggregations = {
            };
            
            // The table can be aggregated under two parents, ConvertedTableReference and Table;
            // _delete unlinks from exactly these two proxy types.
            String[][] lIncomingAggregations = {
                {"ConvertedTableReference", "SoapExtensionTable"}, 
                {"Table", "SoapExtensionTable"}
            };

        	String[][] lAssociations = { 
            };

            String[][] lIncomingAssociations = { 
            };

            String[] lSubClasses = {     
            };

            metaClass = new WebServicesMetaClass( 
                "com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionTable",   // name
                "AbstractExtension",   // superClassName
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
	 * Creates a bare proxy with no root, name or parent; the public constructor is the one that
	 * sets them.
	 */
	protected SoapExtensionTableProxy() {
	}
	
	//------------
	
	/** 
	 * Standard constructor. 
	 * 
     * @param root the <code>Metamodel</code> to which this object is attached  
     * @param soapExtensionTableName Name of this proxy as defined in the parent.
	 * @param parent The parent proxy that contains this proxy.
	 */
	public SoapExtensionTableProxy(RootImpl root, String soapExtensionTableName, DevelopmentObjectProxy parent) {
        // Root must be in place before the aggregation key is computed, and the name and parent as
        // well, since the key is taken from this proxy.
        _initialize(root);
     	_mName = soapExtensionTableName;
		_mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // Starts hollow: no state is loaded until it is first read or modified.
        _setDataState(DataState.HOLLOW);
	}
    
    //---------------
    
    // ########################
    /**
     * Returns the proxy enumeration for this object.
     *
     * @return the development object enum
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {  
        return WebServicesDevelopmentObjectEnum.SOAPEXTENSIONTABLE;
    }


    // ########################
    /**
     * Accepts a visitor.
     *
     * @param visitor the visitor
     */
    public void accept(MetamodelVisitor visitor) {
        // Visitors that are not WebServicesVisitor are silently ignored.
        if (visitor instanceof WebServicesVisitor) {
            ((WebServicesVisitor)visitor).visitSoapExtensionTable(this);
        }
    }
    

    // ########################
    /**
     * Creates a state.
     *
     * @return the state
     */

	protected DevelopmentObjectState _createState() {
		// A fresh state counts as new and takes over the proxy's current name.
		_mState = new SoapExtensionTableState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}
    
   
    // ########################
    /**
     * Returns all children of this proxy.
     *
     * @param includeMDOs <code>true</code> includes mdo children in result; 
     *                    <code>false</code> otherwise.
     * @return the children
     */
	public Vector _getAllChildren(boolean includeMDOs) {
    
    	Vector lResult = new Vector();
    	lResult.addAll(super._getAllChildren(includeMDOs));
        
        return lResult;
	}

    //---------------------------
    
    // ########################
    /**
     * Returns the aggregation role for a child proxy.
     *
     * @param child the child
     * @return the aggregation role
     */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Loads the state before the superclass looks up the role of the child.
		_prepareForRead();

        String lRole = super._getAggregatedViaRole(child);
        // This class defines no own aggregations, so a non-empty role from the superclass is
        // returned and otherwise the empty string means the child is not aggregated here.
        if ( ! lRole.equals(""))
            return lRole;

		return "";
	}
	


	// ########################
	/**
	 * Injection of state. Stores the given state object to the development object.
	 * 
     * @param parentPath the parent path
	 * @param state the state
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is stored before the superclass call so the superclass works on it, and marked
		// synced only afterwards.
		_mState = state;
		
        // call super method 
		super._injectState(parentPath, state);

        // now set state to synced.
        _setDataState(DataState.SYNCED);
	}	
	
	
	// ########################
	/**
	 * Injection of state from clipboard. This method is called on copy and paste from clipboard.
	 * 
	 * @param state the state
     * @param objectStates the object states
     * @param languageStates the language states
     * @param sourcePathIdentifier the source path identifier
     * @throws CreateException on failure
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// Language states are keyed by the state object; an entry is used once and removed so its
		// texts are not pasted twice.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		// copy texts to new text pool
		if (lLanguageState != null) {
			((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// Removing the entry keeps the superclass from handling these texts a second time.
			languageStates.remove(state);
		}
		
		// call super method
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		
		// now set state to new.
		_setDataState(DataState.NEW);
	}
	
	
    // ########################
    /**
     * Paste proxy from clipboard.
     * 
     * @param aggregation the aggregation, can be <code>null</code> 
     * @param targetAggregations the collection of target aggregations
     * @param objectStatesOrdered the object states
     * @param objectStates the object references
     * @param languageStates the language references
     * @param sourcePathIdentifier the source path identifier
     * @return the pasted objects
     * @throws CreateException on failure
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, 
    		ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, 
    		SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            // Any failure while preparing for modification is wrapped so callers see only
            // CreateException.
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        
        // aggregations not defined by this class are handled by the super class
        if ((aggregation != null) && 
            ! ((_getMetaClass())._getAggregations()).contains(aggregation)) {
            // A non-null aggregation that this class does not declare goes straight to the
            // superclass; a null aggregation falls through to the handling below.
            return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
        }
        
        // Nothing to paste gives an empty result without calling the superclass.
        if (objectStatesOrdered.isEmpty())
        	return lResult;
        
        lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

        return lResult;
    }
            
    
    // ########################
    /**
     * Called when a child object has been refactored.
     *
     * @param oldAggregationKey the old aggregation key             
     * @param childObject the refactored child object
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    	super._childObjectRefactored(oldAggregationKey, childObject);
    }
	
    
	// ########################
	/**
	 * Removes a child object.
	 * 
	 * @param object the child object 
     * @param roleName the role name
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// State is loaded before the change and marked modified only after the superclass
		// succeeded; on an exception the data state stays as it was.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}
	

	// ########################
	/**
	 * Adds a child object.
	 * 
	 * @param object the child object 
     * @param roleName the role name
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	// ########################

    /**
     * Sets the <code>ItemLabel</code> attribute value.
     * Setting <code>null</code> unsets the value.
     *
     * @param value the new value
     */
    public void setItemLabel(String value) {
        // All attribute access locks the metamodel so a read-compare-write cannot interleave with
        // another thread.
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = this.getSoapExtensionTableState().getItemLabel();
            
            // first null handling
            if (lOldValue == null && value == null) {
                // Null to null and equal values return early, so no modified mark and no change
                // event happen for a no-op.
                return;
            }
            else if (lOldValue == null || value == null) {
            }
            else {
	            // old and new value are both non-null --> compare the values:
	            if (lOldValue.equals(value))
	                return;
            }
			// A null value unsets the label in the state, clearing its set-marker too.
			this.getSoapExtensionTableState().setItemLabel(value);
            _setDataState(DataState.MODIFIED);

            // Events are sent only after the state has changed and only when eventing is on,
            // carrying both old and new value.
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("itemLabel", lOldValue, value);
            }
        }
    }
    

    /**
     * Returns the <code>ItemLabel</code> attribute value.
     *
     * @return the value  ( may be <code>null</code> )
     */
    public String getItemLabel() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return this.getSoapExtensionTableState().getItemLabel();
        }
    }

 
 
    /**
     * Deletes this object and removes it from its parent.
     */
	public void _delete( boolean unsetAssociations) throws DeleteException {
		// The superclass deletes first; then the table is detached from whichever of its two
		// possible parent types holds it. A parent of any other type is left alone.
		super._delete(unsetAssociations);
		if(_mParent != null) {
			if(_mParent instanceof ConvertedTableReferenceProxy) {
				((ConvertedTableReferenceProxy) _mParent)._removeSoapExtensionTable(this);
			}
			if(_mParent instanceof TableProxy) {
				((TableProxy) _mParent)._removeSoapExtensionTable(this);
			}
		}
	}
	//---------------

    // ########################
    /**
     * Determines whether this object is equal to another.
     *
     * @param object the other object
     * @returns <code>true</code> if this object is equal to the other; otherwise <code>false</code>
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {    	    
        if ( ! super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        
        // Assumes the other object has the same class; otherwise the cast throws
        // ClassCastException.
        SoapExtensionTableProxy lProxy = (SoapExtensionTableProxy)object;
        
        // check state match
		if ( ! this._mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
        
        return true;
    }
    
    
    // ########################
    /**
     * Compares this object to another <code>DevelopmentObject</code> object and adds differences to the <code>compareService</code>.
     * 
     * @param object The other development object to which this development object is compared.
     * @param compareService Compare service that is used to collect differences.
	 * @param isRootObject <code>true</code>
	 * 						<ul><li> if this development object is identical to the root of the comparison tree.</li> 
	 * 						<li>if this development object occurs several times in the {@link CompareService} tree and 
	 * 						this is the superordinated tree node.</li></ul> 
	 * 						<code>false</code> otherwise.  	
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    	
    	// cast to object
        SoapExtensionTableProxy lProxy = (SoapExtensionTableProxy)object;
        
        // The cast comes before the superclass call, so a proxy of another class fails before any
        // delta is recorded.
        super._compareTo(object, compareService, isRootObject);
        
        // compare state
        this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }    
  

    //---------------------------
    // ########################
    /**
     * Returns the attached state.
     * 
     * @return the state
     */
    private SoapExtensionTableState getSoapExtensionTableState() {
        // The cast assumes the state was created or injected as a SoapExtensionTableState.
        return (SoapExtensionTableState)_mState;
    }
    
	// ########################
	/**
	 * Returns the meta class for this development object type.
	 * 
	 * @return the meta class
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	

    // ########################
    /**
     * See getMetaClass
     */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}
    

	// ########################
	/**
	 * Returns the short class name of the corresponding development object.
	 */
	public String _getClassName() {
        return "SoapExtensionTable";
	}

	
	// ########################
	/**
	 * Validates this proxy.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {  
			lResult.addAll(super._validate());
	    }
		return lResult;
	}

	
	public String _toString() {
		
		StringBuffer lText = new StringBuffer();
		// The itemLabel and name getters below load the state, so calling this on a hollow proxy
		// reads it in.
		lText.append("SoapExtensionTable[" + this._getDataState() + "]:" + " Key=" + this._getKey()
				+ System.getProperty("line.separator"));
		
    	// itemLabel attribute
		lText.append(" ->itemLabel: " + this.getItemLabel()
			+ System.getProperty("line.separator"));
		
    	// name attribute
		lText.append(" ->name: " + this.getName()
			+ System.getProperty("line.separator"));
		
		return (lText.toString());        
	}

	 
}
