/*
 * Represents a RadioGrp object in the composition metamodel as a proxy that extends the
 * selection-control proxy and declares no properties, aggregations or associations of its own.
 * Most methods hand the work to SelectionControlProxy and then set the data state. The constructor
 * leaves the proxy HOLLOW, _createState and clipboard injection mark it NEW, _injectState marks it
 * SYNCED, and adding or removing a child marks it MODIFIED. The per-object data lives in _mState,
 * which is set by _createState or by one of the inject methods. One metaclass is built in a nested
 * holder class and shared by all instances through _getMetaClass.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.RadioGrp;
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
 * Provides information for RadioGrp object
 *
 */
class RadioGrpProxy extends SelectionControlProxy implements RadioGrp
{
	/**
	 * Location used for logging
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.RadioGrpProxy");
	

	/**
	 * Holder class that holds the meta class.
	 */
	private static class MetaClassHolder {
		/**
		 * Static reference to a metaclass object itself
		 */
		static CompositionMetaClass metaClass = null;
	  
	  	static {
				// Every descriptor array here is empty, so RadioGrp adds no properties, default
				// overrides, aggregations, associations or subclasses of its own; only its class
				// name and the superclass name SelectionControl are given.
				String[][] lProperties                  = 
				    new String[][]{
				                       
				                   };

				String[][] lOverriddenDefaultValues     = 
		            new String[][]{
		                           
		                           };

				String[][] lOutgoingAggregations        = 
				    new String[][]{
				                       
				                   };

				String[][] lIncomingAggregations        = 
			        new String[][]{
		                           
		                           };

				String[][] lAssociations                = 
			        new String[][]{
		                           
		                           };

				String[][] lIncomingAssociations        = 
						new String[][]{
		                           
		                           };

				String[]   lSubClasses                  = new String[]{
		                           
		                       };
				// The JVM runs this static block once, when MetaClassHolder is first used, which
				// is the first call to _getMetaClass; every RadioGrp proxy then shares the
				// resulting object.
				metaClass = new CompositionMetaClass(
				                                    "com.sap.ide.metamodel.composition.composition.RadioGrp",
				                                    "SelectionControl",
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
	 * Constructor. Only for prototype instance.
	 */
	protected RadioGrpProxy()
	{
	}
	
	
	/**
	 * Constructor. Only for real instance.
	 * @param root root object
	 * @param radioGrpName real name
	 * @param parent parent of object
	 */
	public RadioGrpProxy(RootImpl root, String radioGrpName, DevelopmentObjectProxy parent)
	{
		_initialize(root); //Initialize custom data at first
        
		// Name and parent are assigned before the aggregation key is computed, so getKey, which
		// receives this proxy, sees their real values rather than unset fields.
		_mName = radioGrpName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW); //Set the object up for lazy loading at last
        
	}    


	/**
	 * {@inheritDoc}
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		// Fixed value that identifies RadioGrp objects; it does not depend on the proxy's state.
		return CompositionDevelopmentObjectEnum.RADIOGRP;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public void accept(MetamodelVisitor visitor)
	{
		// Only a visitor that implements CompositionVisitor is dispatched to visitRadioGrp; any
		// other visitor is ignored without error.
		if (visitor instanceof CompositionVisitor) {
			((CompositionVisitor)visitor).visitRadioGrp(this);
		} 
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	protected DevelopmentObjectState _createState()
	{
		//Create the state object and set it as state
		_mState = new RadioGrpState();
        
		// A freshly created state is marked NEW, and the proxy's name is copied into it as the
		// natural key so that state and proxy agree.
		_setDataState(DataState.NEW);
        
		//Set the natural key members
		_mState.setName(_mName);
        
		// Returns the same object that is now held in _mState.
		return _mState;
	}

	
	/**
	 * {@inheritDoc}
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		// Copies the superclass's children into a fresh Vector; RadioGrp has no aggregations, so
		// it adds none of its own.
		Vector lResult = new Vector();
        
		lResult.addAll(super._getAllChildren(includeMDOs));

		
    
		return lResult;
	}
    
	
	/**
	 * {@inheritDoc}
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
        
		String lRole = super._getAggregatedViaRole(child);
    
		// RadioGrp defines no roles, so a non-empty role from the superclass is returned as it is
		// and anything else falls through to the empty string.
		if (!lRole.equals("")) {        	
			return lRole;   	
		}
		
       return "";
	}

	
	/**
	 * {@inheritDoc}
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// _mState is assigned before the superclass runs so that code there works on the injected
		// state; SYNCED is set only after the superclass has finished.
		_mState = state;    

		super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;
	  
		// Language data is looked up with the state object itself as the key. Once its texts are
		// added to the text pool of _getMDO(), the entry is removed, so the map keeps only states
		// whose texts are still unhandled.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		
		//Add texts to textpool if language data exists for the state object
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}		
	
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// Unlike _injectState, a pasted object ends as NEW rather than SYNCED.
		_setDataState(DataState.NEW);
    
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try{

              // Any exception from _prepareForModify is wrapped in a CreateException, so callers
              // see only the declared exception type.
              _prepareForModify();

       }catch (Exception ex){

     	 throw new CreateException(ex);
       }
		
		ArrayList lResult = new ArrayList();
		
		// A null aggregation skips this check. A non-null aggregation that this metaclass does not
		// list goes straight to the superclass, and its result is returned. A listed aggregation
		// falls through to the general path below.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (lAggregations.contains(aggregation)) {
        
      		}
			else {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// With no states to paste, the superclass is not called; for example, a null aggregation
		// with an empty objectStatesOrdered returns an empty list.
		if (!objectStatesOrdered.isEmpty()){
            
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
       	
		} 

		return lResult;
	}   

	
	/**
	 * {@inheritDoc}
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);     
	}
	

	/**
	 * {@inheritDoc}
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
	 _prepareForModify();
        
     // _prepareForModify runs first, and MODIFIED is set only after the superclass has removed the
     // child.
     super._removeChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
	}
    
	
	/**
	 * {@inheritDoc}
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
        
        // Same order as removal: prepare, let the superclass add the child, then mark the proxy
        // MODIFIED.
        super._addChildObject(object, roleName);
  
        _setDataState(DataState.MODIFIED);
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		 super._delete(unsetAssociations);
	}
		
	
	/**
	 * {@inheritDoc}
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		//Call _isEqualTo method of parent class
		if (!(super._isEqualTo(object, compareService, isRootObject))) {
			return false;
		}

        // The superclass has already compared the common data. The cast requires object to be a
        // RadioGrpProxy and throws ClassCastException otherwise; equality then rests on the two
        // state objects.
        RadioGrpProxy lProxy = (RadioGrpProxy)object;
            
		if (!(_mState.isEqualTo(lProxy._mState, isRootObject))) {
			return false;
		}
        
		return true;        
	}

    
	/**
	 * {@inheritDoc}
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		RadioGrpProxy lProxy = (RadioGrpProxy)object;

		// The comparison is left entirely to the superclass, but the cast before it still throws
		// ClassCastException for any object that is not a RadioGrpProxy.
		super._compareTo(object, compareService, isRootObject);
	}
	
	
	/**
	 * Get state object
	 * @return state object
	 */
	private RadioGrpState getRadioGrpState()
	{
		return (RadioGrpState)_mState;
	}

    
	/**
	 * {@inheritDoc}
	 */
	public MetaClass getMetaClass() 
	{
		// Instance access to the one static metaclass that all RadioGrp proxies share.
		return _getMetaClass();
	}
	
	
	/**
	 * Get metaclass
	 * @return metaclass
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	
	/**
	 * Returns class name
	 * @return class name
	 */
	public String _getClassName()
	{
		// Unqualified class name; it matches the label that _toString prints.
		return "RadioGrp";
	}


	/**
	 * {@inheritDoc}
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		// Validation runs while holding the lock on _mMetamodel, so it does not interleave with
		// other code synchronized on that object; RadioGrp adds no checks beyond those of its
		// superclasses.
		synchronized (_mMetamodel)
		{
			//Execute validation of all super classes
			lResult.addAll(super._validate());
        
			return lResult;
		}
	}


	/**
	 * {@inheritDoc}
	 */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        
        // The header shows the data state and the key. Each following line prints one inherited
        // property, ended by the platform line separator.
        lText.append("RadioGrp[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->action" + ": " + getAction() + System.getProperty("line.separator"));
		lText.append(" ->colspan" + ": " + getColspan() + System.getProperty("line.separator"));
		lText.append(" ->dataType" + ": " + getDataType() + System.getProperty("line.separator"));
		lText.append(" ->disable" + ": " + getDisable() + System.getProperty("line.separator"));
		lText.append(" ->explanation" + ": " + getExplanation() + System.getProperty("line.separator"));
		lText.append(" ->forceSync" + ": " + getForceSync() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass" + ": " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->hasCRLF" + ": " + getHasCRLF() + System.getProperty("line.separator"));
		lText.append(" ->hide" + ": " + getHide() + System.getProperty("line.separator"));
		lText.append(" ->id" + ": " + getId() + System.getProperty("line.separator"));
		lText.append(" ->index" + ": " + getIndex() + System.getProperty("line.separator"));
		lText.append(" ->label" + ": " + getLabel() + System.getProperty("line.separator"));
		lText.append(" ->mandatory" + ": " + getMandatory() + System.getProperty("line.separator"));
		lText.append(" ->name" + ": " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes" + ": " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->pos" + ": " + getPos() + System.getProperty("line.separator"));
		lText.append(" ->readOnly" + ": " + getReadOnly() + System.getProperty("line.separator"));
		lText.append(" ->roleName" + ": " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->rowspan" + ": " + getRowspan() + System.getProperty("line.separator"));
		lText.append(" ->size" + ": " + getSize() + System.getProperty("line.separator"));
		lText.append(" ->sortAllowed" + ": " + getSortAllowed() + System.getProperty("line.separator"));
		lText.append(" ->tab" + ": " + getTab() + System.getProperty("line.separator"));
		lText.append(" ->tags" + ": " + getTags() + System.getProperty("line.separator"));
		lText.append(" ->tooltip" + ": " + getTooltip() + System.getProperty("line.separator"));
		lText.append(" ->value" + ": " + getValue() + System.getProperty("line.separator"));
		lText.append(" ->width" + ": " + getWidth() + System.getProperty("line.separator"));
		lText.append(" ->wrap" + ": " + getWrap() + System.getProperty("line.separator"));
		return lText.toString();
    }


}
