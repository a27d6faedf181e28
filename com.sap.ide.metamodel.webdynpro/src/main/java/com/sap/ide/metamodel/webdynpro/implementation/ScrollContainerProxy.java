/*
 * Acts as the proxy for a scroll container UI element, holding its name, parent and aggregation
 * key while its property data lives in a separate ScrollContainerState. The proxy starts HOLLOW
 * with no state. It becomes NEW when _createState builds an empty state, SYNCED when _injectState
 * supplies one, NEW again on clipboard paste, and MODIFIED after child or property changes.
 * Property access runs under a lock on _mMetamodel and calls _prepareForRead or _prepareForModify
 * before touching the state. Children, paste, comparison and validation are handled by
 * UIElementContainerProxy, with this class adding its own data-state and scrollingMode steps. Type
 * metadata is built once, lazily, in a nested holder class.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollingMode;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ScrollContainerProxy extends UIElementContainerProxy implements ScrollContainer {

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ScrollContainerProxy"); 

	//  initialization-on-demand holder pattern
	private static class MetaClassHolder{
		/**
		 * Assigned by the static block below, which the JVM runs only when MetaClassHolder is
		 * first used, that is on the first _getMetaClass call; class initialization is thread-safe
		 * by language rules, so no lock is needed.
		 */
		static WebDynproMetaClass metaClass = null;
		static {
			//  Properties description for ScrollContainerProxy.
			String[][] lProperties = new String[][]{
				{"scrollingMode","ScrollingMode","com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollingMode","none","255","false"}
			};
			
			// These tables are empty but are still passed to the WebDynproMetaClass constructor,
			// so this type adds only the single property row above.
			String[][] lOverriddenDefaultValues = new String[][]{
			};
			
			//  Outgoing aggregations description for ScrollContainerProxy.
			String[][] lOutgoingAggregations = new String[][]{                
			};
			
			//  Incoming aggregations description for ScrollContainerProxy.
			String[][] lIncomingAggregations = new String[][]{                
			};
			
			//  Associations description for ScrollContainerProxy.
			String[][] lAssociations = new String[][]{           
			};
			
			//  Incoming associations description for ScrollContainerProxy.
			String[][] lIncomingAssociations = new String[][]{           
			};        
			// Group and Tray are named to the metaclass as subclasses of this type.
			String[] lSubClasses = new String[]{"Group","Tray"};  
		
			//add MetaClass information for ScrollContainerProxy
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer","UIElementContainer", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");      
			
		}
	}
	
    /**
     * Does no initialization, so root, name, parent and aggregation key stay unset.
     */
    protected ScrollContainerProxy(){     
    }

    /** Development Object constructor for object creation. */
	public ScrollContainerProxy(RootImpl root, String scrollContainerName, DevelopmentObjectProxy parent) {
		// Root is initialized first, and the aggregation key is taken only after name and parent
		// are assigned, since getKey is handed the whole proxy.
		_initialize(root);
		 _mName = scrollContainerName;
		 _mParent = parent;
		 _mAggregationKey = AggregationCollectionImpl.getKey(this);
		 // No state object exists yet; _createState or _injectState supplies one later.
		 _setDataState(DataState.HOLLOW);
	}   

	public DevelopmentObjectEnum getDevelopmentObjectEnum(){
		return WebDynproDevelopmentObjectEnum.SCROLLCONTAINER;
	}
	
    /**
     * Visitors that are not WebDynproVisitor instances are ignored without error.
     */
    public void accept(MetamodelVisitor visitor){
	    if( visitor instanceof WebDynproVisitor){
		    ((WebDynproVisitor)visitor).visitScrollContainer(this);
        }
    }

	/**
	 * Builds an empty state, marks the proxy NEW and copies the proxy's name into the state so the
	 * two agree.
	 */
	protected DevelopmentObjectState _createState(){		
	    _mState = new ScrollContainerState();
        _setDataState(DataState.NEW);
	    _mState.setName(_mName);
		return _mState;
	}  

	/**
	 * Adds no children of its own, but returns a new Vector rather than the superclass result
	 * itself.
	 */
	public Vector _getAllChildren(boolean includeMDOs){
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		
		return lResult;
	}


	/**
	 * This method gives the role-name of the aggregation, over which this child is related to this objects.
	 * If internal check fails "" will be returned.
	 * @param  child  The child via which the analyzed object is related to this mObject.
	 * @return  Role-name over which the child is related to this objects. If no such relation exists, "" is returned.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child){		   	 		
		// Reads are prepared before delegating; a non-empty superclass role is returned as is,
		// otherwise the result is "".
		_prepareForRead();
		
		String lRole = super._getAggregatedViaRole(child);
		if(!lRole.equals("")){			
			return lRole;
		}
		
		return "";
	}
	
	/**
	 * _mState is set before the superclass call so it is in place during the superclass injection;
	 * the proxy then counts as synced with its stored data.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state){
		_mState =state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}


	/**
	 * languageStates maps a state to its LanguageState; any entry found has its texts added to the
	 * owning object's text pool and is then removed from the map, and the pasted proxy ends up
	 * NEW.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException{
		 _mState = state;
		 LanguageState lLanguageState = (LanguageState) languageStates.get(state);

		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		 
		 super._injectStateFromClipboard(state, objectStates,languageStates, sourcePathIdentifier);
		 _setDataState(DataState.NEW);
	}

	/*
	 * @see DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
	 */	
	public ArrayList _clipboardPaste(
		AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {
		// Any failure while preparing to modify is wrapped in CreateException, the only checked
		// exception this method declares.
		try{
		_prepareForModify();
		}catch(Exception ex){
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();

		// With a non-null aggregation that is not among this metaclass's aggregations, the whole
		// paste goes to the superclass and its list is returned directly. With a null aggregation
		// this check is skipped.
		if (aggregation != null) {
			ArrayList lAggregations =_getMetaClass()._getAggregations();    


			if (!lAggregations.contains(aggregation)) { 		
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,objectStates, languageStates, sourcePathIdentifier);  
			}

		} 
		
		// Paste (create) and set all children.
		if (!objectStatesOrdered.isEmpty()) {
			// An empty objectStatesOrdered list skips the superclass call, so an empty list is
			// returned.
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}
	
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		 super._childObjectRefactored(oldAggregationKey, childObject);
	}  
	
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// The state is prepared before the superclass removes the child, and marked MODIFIED only
		// after it.
		_prepareForModify();
		super._removeChildObject(object,roleName);
        _setDataState(DataState.MODIFIED);     
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object,roleName);
        _setDataState(DataState.MODIFIED);	    
	}


	public void setScrollingMode(ScrollingMode value){

        // Uses the same lock as getScrollingMode, so the read, compare and write below happen as
        // one step for all code locking _mMetamodel.
        synchronized(_mMetamodel){
			 _prepareForModify();
			 // Compares string forms. Example: stored "none" and a value whose toString is "none"
			 // return early, with no state change, no MODIFIED and no event.
			 String lOldValue = String.valueOf(getScrollContainerState().getScrollingMode());
			 if(lOldValue.equals(value.toString())){
			 	return;
			 }
			 // Stored as a string; getScrollingMode turns it back with ScrollingMode.valueOf.
			 getScrollContainerState().setScrollingMode(value.toString()); 
			 _setDataState(DataState.MODIFIED);		 	

			 // The change event fires only when the root has eventing enabled, and only after the
			 // state is updated, carrying the old and new strings.
			 if(_mRoot.isEventingEnabled()){
				_notifyPropertyChanged("scrollingMode",lOldValue,String.valueOf(value));
			 }
        }
	}

	public ScrollingMode getScrollingMode(){
		synchronized(_mMetamodel){
				  _prepareForRead();
					// Converts the stored string back to a ScrollingMode on every read.
					return ScrollingMode.valueOf(getScrollContainerState().getScrollingMode());
		}
	}

	public void _delete(boolean unsetAssociations) throws DeleteException{
		super._delete(unsetAssociations);
	}

	/**
	 * The superclass checks first. Only if it reports equal is object cast to ScrollContainerProxy
	 * and the two states compared.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
		    return false;
		}
		ScrollContainerProxy lProxy = (ScrollContainerProxy)object;
		if(!_mState.isEqualTo(lProxy._mState, isRootObject)){
			return false;
		}
		return true;
	}

	/**
	 * All delta collection is left to the superclass. The cast throws ClassCastException if object
	 * is not a ScrollContainerProxy.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject){
		ScrollContainerProxy lProxy = (ScrollContainerProxy)object;
		super._compareTo(object, compareService, isRootObject);
	}

	/**
	 * This method gives the state of the development object.
	 * @return  State instance. 
	 */
	private ScrollContainerState getScrollContainerState(){		
		// The cast relies on _mState being a ScrollContainerState, as _createState builds.
		return (ScrollContainerState)_mState;
	}


	/************************** Meta functionality ********************************************/

	/**
	 * This method gives the MetaClass instance of the development object.
	 * @return  MetaClass instance. 
	 */
	public MetaClass getMetaClass(){
		return _getMetaClass();
	}


	public static MetaClassImpl _getMetaClass(){
		// The first call here triggers the holder's static initialization.
		return MetaClassHolder.metaClass;
	}


    /** This method gets the Development Object type name. */
	public String _getClassName (){
		return "ScrollContainer";
	}

	public Vector _validate(){
	    Vector lResult = new Vector();
	    // Superclass validation results are copied into a new Vector while holding the metamodel
	    // lock.
	    synchronized(_mMetamodel){
	        lResult.addAll(super._validate());

		return lResult;
	    }
	}



    /**
     *  This method gives access to internal information used for debugging purposes.
     * @return  Internal information, used for debugging purposes
     */
    public String _toString(){
	    StringBuffer lText = new StringBuffer();
	    // Values come through the public getters, so getScrollingMode takes the metamodel lock and
	    // calls _prepareForRead like any other read; each line ends with the system line
	    // separator.
	    lText.append("ScrollContainer[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty ("line.separator"));
		lText.append(" ->enabled: " + getEnabled() + System.getProperty ("line.separator")); 	
		lText.append(" ->height: " + getHeight() + System.getProperty ("line.separator")); 	
		lText.append(" ->name: " + getName() + System.getProperty ("line.separator")); 	
		lText.append(" ->scrollingMode: " + getScrollingMode() + System.getProperty ("line.separator")); 	
		lText.append(" ->tooltip: " + getTooltip() + System.getProperty ("line.separator")); 	
		lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty ("line.separator")); 	
		lText.append(" ->visible: " + getVisible() + System.getProperty ("line.separator")); 	
		lText.append(" ->width: " + getWidth() + System.getProperty ("line.separator")); 	
	    return lText.toString();
    }
}
