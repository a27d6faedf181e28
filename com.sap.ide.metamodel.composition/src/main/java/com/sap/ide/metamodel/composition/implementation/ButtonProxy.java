/*
 * Represents a Button development object as a proxy over a ButtonState, extending
 * UnboundControlProxy without adding properties, aggregations or associations. A nested holder
 * builds the Button metaclass once, with empty tables and UnboundControl as parent. The
 * initializing constructor leaves the proxy HOLLOW. _createState then installs a fresh state
 * marked NEW, _injectState attaches a loaded state and marks it SYNCED, and clipboard injection
 * moves pasted texts into the text pool and marks it NEW. Adding or removing a child calls
 * _prepareForModify first and sets MODIFIED afterwards, and most other overrides defer to
 * UnboundControlProxy.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Button;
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

//
///---------------------------------------------------------------------------
///
///     Description:    Development Object Proxy
///
///---------------------------------------------------------------------------
///
class ButtonProxy extends UnboundControlProxy implements Button{
    //---Trace location for this class---
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ButtonProxy");
    
    //
    // LOCAL STATIC MODEL CLASS REPRESENTATION
    //
    private static class MetaClassHolder
    {
        /**
         * Assigned by the static block below when MetaClassHolder is first initialized, which
         * happens on the first read of this field through _getMetaClass.
         */
        static CompositionMetaClass metaClass = null;

        static
        {
            // All tables are empty: Button declares no properties, overridden defaults, outgoing
            // or incoming aggregations, associations or subclasses of its own.
            String[][] lProperties                  = new String[][]{
            };
            String[][] lOverriddenDefaultValues     = new String[][]{
            };            
            String[][] lOutgoingAggregations        = new String[][]{
            };
            String[][] lIncomingAggregations        = new String[][]{
            };            
            String[][] lAssociations                = new String[][]{
            };
            String[][] lIncomingAssociations        = new String[][]{
            };                        
            String[] lSubClasses                    = new String[]{ 
            };
            // Built with the qualified Button interface name, UnboundControl as parent, not
            // abstract, not lightweight, and empty GML class name and reference.
            metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Button",                           // name
                                                               "UnboundControl",           // parent
                                                               lSubClasses,                         // subtypes
                                                               false,                               // isAbstract
                                                               false,                               // _isLightWeight
                                                               lProperties,                         // properties
                                                               lOverriddenDefaultValues,            // overridden default values
                                                               lOutgoingAggregations,               // aggregations outgoing (parent->child)
                                                               lIncomingAggregations,               // aggregations incoming (child->parent)
                                                               lAssociations,                       // associations outgoing
                                                               lIncomingAssociations,               // associations incoming
                                                               "",                                 // GMLClassName
                                                               "");                                // GMLReference
        }
    } // MetaClassHolder

    //
    // DEVELOPMENT OBJECT CONSTRUCTOR
    //
    protected ButtonProxy(){
        // Sets no root, name or parent; only the initializing constructor below assigns them.
        super();
    }

    //
    // DEVELOPMENT OBJECT INITIALIZATION CONSTRUCTOR CALLED FROM CREATE METHOD
    //
    public ButtonProxy(RootImpl root, String buttonName, DevelopmentObjectProxy parent)
    {
        // The name and parent are assigned before the aggregation key is computed from this proxy,
        // and the proxy ends HOLLOW, without a state object until one is created or injected.
        super();                
        // set attributes
        _initialize(root);
        _mName = buttonName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // set state
        _setDataState(DataState.HOLLOW);
    }
    
    @Override
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return CompositionDevelopmentObjectEnum.BUTTON;
	}

    /**
     * Only a CompositionVisitor gets the visitButton callback; any other visitor type is ignored
     * without error.
     */
    @Override
    public void accept(MetamodelVisitor visitor)
    {
    	// accept visitor
        if (visitor instanceof CompositionVisitor)
        {
            ((CompositionVisitor)visitor).visitButton(this);
        }
    }
    
    @Override
    protected DevelopmentObjectState _createState()
    {
        // A new empty ButtonState replaces the current one, the proxy is marked NEW, and the state
        // takes the name held by the proxy.
        _mState = new ButtonState();
     // set state
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }   
    
    @Override
    public Vector /*<DevelopmentObjectProxy>*/ _getAllChildren(boolean includeMDOs)
    {
        // Button has no children of its own, so the result holds exactly the superclass children,
        // in a new Vector separate from the one the superclass returns.
        Vector lResult = new Vector();
        // add all children from the super class first
        lResult.addAll(super._getAllChildren(includeMDOs));
        
        return lResult;
    }    
    
    @Override
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // Read preparation runs before the lookup; since both branches yield the superclass role,
        // or the empty string when none matched, the result equals the superclass result.
        _prepareForRead();        
       
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")){
            return lRole;
        }
        return "";
    }       
    
    @Override
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // The state is assigned before the superclass injects child states, and the proxy is
        // marked SYNCED only after that finishes.
        _mState = state;

        // inject child states
        super._injectState(parentPath, state);

        // set state
        _setDataState(DataState.SYNCED);
        return;
    }
    
    @Override
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException{
        _mState = state;
      //   Texts
     LanguageState lLanguageState = (LanguageState) languageStates.get(state);
     // Texts pasted with this state are found by using the state object as the map key; when
     // present they go into the model's text pool and the entry is removed from the map.
     if (lLanguageState != null){
        ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
        languageStates.remove(state);
     }

        // The superclass injection runs after the texts are handled; the proxy then ends NEW,
        // unlike _injectState, which ends SYNCED.
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // set state
        _setDataState(DataState.NEW);
        return;        
        
    }    
	 
    @Override
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		// Any exception while preparing for modification is wrapped in CreateException, the only
		// checked exception this method declares.
		try
		{
			_prepareForModify();   
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
		// A null aggregation skips the ownership check; an aggregation not listed in Button's
		// metaclass is handed unchanged to the superclass, and its result is returned directly.
		if (aggregation != null)
		{
			// aggregation not owned by this class -> let the super class handle it
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)){
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// For a null or owned aggregation, the superclass is called only when there are ordered
		// states to paste; an empty list yields an empty result list.
		if (objectStatesOrdered.isEmpty() == false){
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}

		return lResult;
	}     
    
    @Override
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}     
        
    @Override
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName){
        // As in _addChildObject, preparation precedes the change and MODIFIED is set only after
        // the superclass has removed the child.
        _prepareForModify();
        super._removeChildObject(object,roleName);        
        // update the state of the object
        _setDataState(DataState.MODIFIED);
    }
    
    @Override
    public void _addChildObject(DevelopmentObjectProxy object, String roleName){
        // Preparation precedes the change and MODIFIED is set only after the superclass has added
        // the child.
        _prepareForModify();
        super._addChildObject(object, roleName);
        // update the state of the object
        _setDataState(DataState.MODIFIED);
    }
    
    @Override
    public void _delete(boolean unsetAssociations) throws DeleteException{        
        // delegate to super class
        super._delete(unsetAssociations);
        
    }    
    
    @Override
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject){
        // delegate to super class
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            // A mismatch found by the superclass returns before the cast below, so the cast is
            // reached only for objects the superclass accepted.
            return false;
        }
        
        // now make the more expensive object comparison
        ButtonProxy lProxy = (ButtonProxy)object;
        // Both proxies must hold a state here; comparison then defers to ButtonState.isEqualTo
        // with the same root flag.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return false;
        }
        return true;
    }

    @Override
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject){

        ButtonProxy lProxy = (ButtonProxy) object;

        // visit super class
        super._compareTo(object, compareService, isRootObject);
    }

//---------------------------------------------------------------------------------------
// Private helper methods
//---------------------------------------------------------------------------------------

    //  RETURNS THE STATE AS BUTTON STATE
    private ButtonState getButtonState(){
        return (ButtonState) _mState;
    }


    /**
     * Returns the static metaclass for the class Button.
     */
    @Override
    public MetaClass getMetaClass() {
        // All Button proxies share one metaclass instance, the one held by MetaClassHolder.
        return _getMetaClass();
    }


    /**
     * Returns the static metaclass for the class Button.
     */
    public static MetaClassImpl _getMetaClass()
    {
        // Reading the holder field initializes MetaClassHolder, so the metaclass is built on the
        // first call and reused afterwards.
        return MetaClassHolder.metaClass;
    }

    /**
     * Returns the static (unqualified) name of the class Button.
     */
    @Override
    public String _getClassName()
    {
        return "Button";
    }

    @Override
    public Vector /*<String>*/ _validate()
    {
        Vector lResult = new Vector();

        // The superclass validation runs while holding the _mMetamodel lock; its messages are
        // copied into a new Vector, and Button adds none.
        synchronized (_mMetamodel)
        {
            lResult.addAll(super._validate());
        }

        // return validation messages
        return lResult;
    }

    @Override
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();

        // Every line ends with the system line separator; the header shows the data state and key,
        // and one line per property follows.
        lText.append("Button[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

        // Properties are read through the inherited getters in alphabetical order of property
        // name, one line each.
        lText.append(" ->action: "                          + getAction()                           + System.getProperty("line.separator"));
        lText.append(" ->colspan: "                         + getColspan()                          + System.getProperty("line.separator"));
        lText.append(" ->dataType: "                        + getDataType()                         + System.getProperty("line.separator"));
        lText.append(" ->disable: "                         + getDisable()                          + System.getProperty("line.separator"));
        lText.append(" ->explanation: "                     + getExplanation()                      + System.getProperty("line.separator"));
        lText.append(" ->forceSync: "                       + getForceSync()                        + System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass: "                    + getGmlRealClass()                     + System.getProperty("line.separator"));
        lText.append(" ->hasCRLF: "                         + getHasCRLF()                          + System.getProperty("line.separator"));
        lText.append(" ->hide: "                            + getHide()                             + System.getProperty("line.separator"));
        lText.append(" ->id: "                              + getId()                               + System.getProperty("line.separator"));
        lText.append(" ->index: "                           + getIndex()                            + System.getProperty("line.separator"));
        lText.append(" ->label: "                           + getLabel()                            + System.getProperty("line.separator"));
        lText.append(" ->mandatory: "                       + getMandatory()                        + System.getProperty("line.separator"));
        lText.append(" ->name: "                            + getName()                             + System.getProperty("line.separator"));
        lText.append(" ->notes: "                           + getNotes()                            + System.getProperty("line.separator"));
        lText.append(" ->pos: "                             + getPos()                              + System.getProperty("line.separator"));
        lText.append(" ->readOnly: "                        + getReadOnly()                         + System.getProperty("line.separator"));
        lText.append(" ->roleName: "                        + getRoleName()                         + System.getProperty("line.separator"));
        lText.append(" ->rowspan: "                         + getRowspan()                          + System.getProperty("line.separator"));
        lText.append(" ->size: "                            + getSize()                             + System.getProperty("line.separator"));
        lText.append(" ->sortAllowed: "                     + getSortAllowed()                      + System.getProperty("line.separator"));
        lText.append(" ->tab: "                             + getTab()                              + System.getProperty("line.separator"));
        lText.append(" ->tags: "                            + getTags()                             + System.getProperty("line.separator"));
        lText.append(" ->tooltip: "                         + getTooltip()                          + System.getProperty("line.separator"));
        lText.append(" ->value: "                           + getValue()                            + System.getProperty("line.separator"));
        lText.append(" ->width: "                           + getWidth()                            + System.getProperty("line.separator"));
        lText.append(" ->wrap: "                            + getWrap()                             + System.getProperty("line.separator"));

        return lText.toString();
    }    
	 

}
