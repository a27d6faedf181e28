package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ImageLoader;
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
 * The implementation of proxy <code>ImageLoader</code> 
 * of meta class <code>ImageLoader</code>.
 */

class ImageLoaderProxy extends ReadonlyControlProxy
    implements ImageLoader
{

	/**
	 * The location for trace/log of the class <code>ImageLoaderProxy</code>.
	 */
	private final static Location sLocation = Location.getLocation(
  		"com.sap.ide.metamodel.composition.implementation.ImageLoaderProxy");
  		

	/**
	 * Definition of meta information.
	 */
	private static class MetaClassHolder
	{         
        /**
         * Built once, on first use of the holder class, so the meta class exists before any proxy
         * asks for it through _getMetaClass.
         */
        static CompositionMetaClass metaClass = null;
        static {
            // definition of meta class
            String[][] lProperties = new String[0][];
            // ImageLoader adds no properties, overrides, aggregations or associations of its own;
            // everything it has comes from ReadonlyControl.
            String[][] lOverriddenDefaultValues = new String[0][];
            String[][] lOutgoingAggregations = new String[0][];
            String[][] lIncomingAggregations = new String[0][];
            String[][] lAssociations = new String[0][];
            String[][] lIncomingAssociations = new String[0][];

            // No subclasses, so this meta class is a leaf of the hierarchy.
            String[] lSubClasses = new String[0];
            // create the meta class instance
            metaClass = new CompositionMetaClass(
                "com.sap.ide.metamodel.composition.composition.ImageLoader",
                "ReadonlyControl",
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
	protected ImageLoaderProxy() {  }

	
	/** Creates a hollow proxy with the given name and parent. */
	public ImageLoaderProxy(RootImpl root, String imageLoaderName, DevelopmentObjectProxy parent) {
		// The root must be set up before the aggregation key is computed, because getKey reads
		// this proxy's name and parent.
		_initialize(root);
		_mName = imageLoaderName;
		_mParent = parent;
		// The key is taken from the name and parent just assigned; if either changes later, this
		// key is stale until the proxy is refactored.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A hollow proxy has no state loaded yet; its state is read in later on the first
		// _prepareForRead or _prepareForModify.
		_setDataState(DataState.HOLLOW);
	}

	// ---------------------------------------------------------------------
	// access to implemented interfaces
	// ---------------------------------------------------------------------
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// Identifies this object as an image loader to code that switches on the development
		// object kind.
		return CompositionDevelopmentObjectEnum.IMAGELOADER;
	}

	/**
	 * Visitors that are not CompositionVisitors are silently ignored, so a generic
	 * MetamodelVisitor never reaches this object.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitImageLoader(this);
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
		 _mState = new ImageLoaderState();
		 // set data state to NEW
	     _setDataState(DataState.NEW);
		 // set the name of the new state
		 _mState.setName(_mName);
     
		 // The state is named after the proxy, so a newly created object and its state agree on
		 // the name from the start.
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
		 // Loads a hollow proxy first so the role lookup sees the aggregations that are actually
		 // stored.
		 _prepareForRead();
         // determine role!
         String lRole = super._getAggregatedViaRole(child);
         // An empty string from the super class means the child is not aggregated here; this class
         // adds no roles of its own, so "" is passed on.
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
		 // The state must be assigned before the super call, because the super class may already
		 // read _mState while injecting children.
		 _mState = state;         
		 super._injectState(parentPath, state);
		 // Injected state matches the persisted data, so the proxy counts as synced, not modified.
		 _setDataState(DataState.SYNCED);        
	 }
     
	/**
	 * Only used internally, see {@link DevelopmentObjectProxy#_injectStateFromClipboard}.
	 */
	 protected void _injectStateFromClipboard(DevelopmentObjectState state,
	 										  HashMap objectStates,
	 										  HashMap languageStates,
	 										  SourcePathIdentifier sourcePathIdentifier) throws CreateException {
	 	// The state is set before the text pool is touched, so _getMDO and the super call work on
	 	// the pasted state.
	 	_mState = state;
        
		// Pasted texts are keyed by their state; an entry is used once and then removed, so the
		// super class does not add the same texts again.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
	 
		super._injectStateFromClipboard(state,objectStates, languageStates, sourcePathIdentifier);
		// A pasted object has not been saved yet, so it is marked new even if its source was
		// synced.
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
    // Loads the full state before pasting; any failure, including an unchecked one, is reported as
    // a CreateException.
    try {
            _prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        // A null aggregation skips the ownership check and goes on to the empty check below.
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation that is not declared on this meta class is left entirely to the super
            // class, and its result is returned unchanged.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                                             languageStates, sourcePathIdentifier);
            }
        }
        // With nothing to paste the result stays an empty list and the super class is never
        // called.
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
         // Marked modified only after the super call succeeds; if the super call throws, the data
         // state is left as it was.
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
         // Same as removal: the modified flag is set only once the child has actually been added.
         _setDataState(DataState.MODIFIED);
			}

	/**
	 * Called from sub class on deleting this object.
	 * 
	 * @param unsetAssociations Determines if also associations must be removed.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException{
	    super._delete(unsetAssociations);
	}
	
	/**
	 * Compares two imageLoaders.
	 * Called from super class.
	 * 
	 * @param object The image loader to compare to.
	 * @param compareService The compare service to send messages to.
	 * 
	 * @return <code>true</code> if the two imageLoaders are the same,<br>
	 *         <code>false</code> otherwise.
	 */
	public boolean _isEqualTo(DevelopmentObject object,
							   CompareService compareService,
							   boolean isRootObject) {

		 // compare common part
		 if (!super._isEqualTo(object, compareService, isRootObject)) {
		 	// The super class compares the common part, and when it succeeds the cast below
		 	// assumes the object is an ImageLoaderProxy.
		 	return false;
		 }
	 
		 // cast object to proxy class
		 ImageLoaderProxy lProxy = (ImageLoaderProxy) object;
	 
		 // compare states
		 if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
		 	// Both proxies must have a loaded _mState; nothing here reads them in first.
		 	return false;
		 }
      
		 // all comparisons are successful
		 return true;
	
	}
	
	/**
	 * Compares two imageLoaders concerning their contents.
	 * Called from super class.
	 * 
	 * @param object The image loader to compare to.
	 * @param compareService The compare service to send messages to.
	 */
	public void _compareTo(DevelopmentObjectProxy object,
						   CompareService compareService,
						   boolean isRootObject) {

		 // cast object to proxy class
		 ImageLoaderProxy lProxy = (ImageLoaderProxy) object;
     
		 // compare common part
		 super._compareTo(object, compareService, isRootObject);
	}


    
		/**
		 * Converts the corresponding state into the own type.
		 * 
		 * @return The state casted to the correct type.
		 */
		 private ImageLoaderState getImageLoaderState() {
		// Valid only once a state exists; for a hollow proxy _mState may still be null.
		return (ImageLoaderState) _mState;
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
	        // Touching the holder here is what triggers the meta class to be built the first time.
	        return ImageLoaderProxy.MetaClassHolder.metaClass;
	    }    
		
		/**
		 * Returns the implementation class name of this proxy.
		 */
		 public String _getClassName() { 
		 	// Short class name, without the package.
		 	return "ImageLoader";
		 }

	/**
	 * Validates this object and all inner objects.
	 *
	 * @return Vector of validation problems within this or inner objects.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();

		// Validation runs while holding the metamodel lock, so concurrent changes cannot
		// interleave with it.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	
	/**
	 * Returns the image loader as string.
	 * @return The image loader as string.
	 */
	public String _toString() {
		 StringBuffer lText = new StringBuffer();
		 // Each getter may load a hollow proxy, so printing an object can read it in from storage.
		 lText.append("ImageLoader[" + _getDataState() + "]:" +
		 		" Key=" + _getKey() + System.getProperty("line.separator"));
		 lText.append(" ->action: " + getAction() + System.getProperty("line.separator"));
		 lText.append(" ->colspan: " + getColspan() + System.getProperty("line.separator"));
		 lText.append(" ->dataType: " + getDataType() + System.getProperty("line.separator"));
		 lText.append(" ->disable: " + getDisable() + System.getProperty("line.separator"));
		 lText.append(" ->explanation: " + getExplanation() + System.getProperty("line.separator"));
		 lText.append(" ->forceSync: " + getForceSync() + System.getProperty("line.separator"));
		 lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		 lText.append(" ->hasCRLF: " + getHasCRLF() + System.getProperty("line.separator"));
		 lText.append(" ->hide: " + getHide() + System.getProperty("line.separator"));
		 lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		 lText.append(" ->index: " + getIndex() + System.getProperty("line.separator"));
		 lText.append(" ->label: " + getLabel() + System.getProperty("line.separator"));
		 lText.append(" ->mandatory: " + getMandatory() + System.getProperty("line.separator"));
		 lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		 lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		 lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));
		 lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator"));
		 lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		 lText.append(" ->rowspan: " + getRowspan() + System.getProperty("line.separator"));
		 lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
		 lText.append(" ->sortAllowed: " + getSortAllowed() + System.getProperty("line.separator"));
		 lText.append(" ->tab: " + getTab() + System.getProperty("line.separator"));
		 lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
		 lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
		 lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));
		 lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
		 lText.append(" ->wrap: " + getWrap() + System.getProperty("line.separator"));
           
		 return lText.toString();
	}
	
}
