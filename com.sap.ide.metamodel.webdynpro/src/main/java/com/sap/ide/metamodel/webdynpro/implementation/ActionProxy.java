package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ActionTypeEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The class implements the <b>Action</b> interface for the Meta Model. <br>
 * 
 */
class ActionProxy extends IncomingEventProxy implements Action
{
    /**
     * The location object. 
     */
    private static final Location sLocation= Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ActionProxy");

    
    /*********************************************************************/
    /*                     LifeCycle of the Object                       */
    /*********************************************************************/

    /** Class holding the {@link MetaClass} object for this class */
    private static class MetaClassHolder
    {
        /**
         * Built once by the class loader when _getMetaClass() first touches the holder, so every
         * ActionProxy shares this one instance.
         */
        static WebDynproMetaClass metaClass=null;
        static {  
            // Each row reads name, declared type, storage type, default value, maximum length and
            // a flag; "type" defaults to "standard", which matches the initial value held in
            // ActionState.
            String[][] lProperties=
            new String[][]{ 
                {"imageSource", "String", "String", "", "255", "false"},
                {"text", "TranslatableText", "String", "", "255", "false"},
                {"type", "ActionTypeEnum", "com.sap.ide.metamodel.webdynpro.enums.ActionTypeEnum", "standard", "255", "false"}
            };

            String[][] lOverriddenDefaultValues=
            new String[][]{ 
            };

            String[][] lOutgoingAggregations=
            new String[][]{ 
            };

            // An Action is only ever aggregated by a Controller through its "Actions" role.
            String[][] lIncomingAggregations=
            new String[][]{ 
              {"Controller","Actions"}
            };

            String[][] lAssociations=
            new String[][]{ 
            };

            // UIElementEventBinding refers to an Action through "BoundAction", so deleting or
            // renaming an action has to keep that association in step.
            String[][] lIncomingAssociations=
            new String[][]{ 
              {"UIElementEventBinding","BoundAction"}
            };

            String[] lSubClasses=
            new String[]{ 
            };


            // The name string passed here must stay equal to the fully qualified Action interface
            // name, and the parent name must match IncomingEvent's meta class.
            metaClass=new WebDynproMetaClass( 
            "com.sap.ide.metamodel.webdynpro.component.controller.Action", 
            "IncomingEvent", //The parent class
            lSubClasses, //all direct sub classes

            false, //domainSpecific
            false, //abstract

            lProperties, 
            lOverriddenDefaultValues,
            lOutgoingAggregations, 
            lIncomingAggregations, 
            lAssociations, 
            lIncomingAssociations,
            "",  // restrictions
            ""); // namespace
        }
    };

    /**
     * Returns the meta class object via the holder. <br>
     */
    public MetaClass getMetaClass()
    {
        // Instances carry no meta class of their own; they all return the shared holder value.
        return _getMetaClass();
    }
    
    /**
     * Returns the meta class object via the holder. <br>
     */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }                      
    

    /**
     * Constructor without initialization. 
     */
    protected ActionProxy() { }                      


    /**
     * Constructor. <br>
     * 
     * @param root The root object of this object.
     * @param actionName The name of the new object.
     * @param parent The parent of this new object if set.
     */
    public ActionProxy(RootImpl root, String actionName, DevelopmentObjectProxy parent)
    {
        // Root must be set before the key is computed, and the state starts out HOLLOW so that
        // data is loaded lazily on first read or modify.
        _initialize(root);
        _mName        = actionName;
        _mParent      = parent;
        // The aggregation key is taken from the name and parent just assigned, so those two fields
        // must be set before this call.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }


    /*********************************************************************/
    /*                General implementation of the object               */
    /*********************************************************************/

    /**
     * Returns the meta model number for this development object. <br>
     * 
     * @see DevelopmentObjectEnum 
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        // Visitors and other generic code dispatch on this value, so it must stay ACTION.
        return WebDynproDevelopmentObjectEnum.ACTION;
    }

    /**
     * Accepts meta model visitors. <br>
     * 
     * @param visitor The visitor for this object.
     */
    public void accept(MetamodelVisitor visitor)
    {
        // Visitors of any other kind are ignored without error, so accept() does nothing for them.
        if(visitor instanceof WebDynproVisitor)
        {
            ((WebDynproVisitor)visitor).visitAction(this);
        }
    } 

    /**
     * Returns the class name of the class (not the meta class!). <br> 
     * 
     * @see ActionState
     */
    public String _getClassName()
    {
        return "Action";
    }

    
    /*********************************************************************/
    /*                       Management of the state                     */
    /*********************************************************************/

    /**
     * Creates the data state for this object. <br>
     * 
     * @return The state.
     * 
     * @see ActionState
     */
    protected DevelopmentObjectState _createState()
    {
        // A freshly created state is NEW rather than SYNCED, because it has never been loaded from
        // persistence; it takes its name from the proxy.
        _mState = new ActionState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }


    /*********************************************************************/
    /*                  Implementation of the interface                  */
    /*********************************************************************/

    /**
     * Returns a list of all development objects within this development object as a Vector. <br>
     * 
     * @param includeMDOs Set true if the MDOs below shall be included.
     * @return The list with DevelopmentObject objects.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    { 
        Vector lResult=new Vector();
        
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }    


    /*********************************************************************/
    /*        Implementation of the "Action" interface                   */
    /*********************************************************************/

    /**
     * Returns the controller. <br>
     * 
     * @return The object.
     */
    public Controller getController()
    {
        // Every read and write on the model is serialized on the shared metamodel lock, not on
        // this object.
        synchronized(_mMetamodel)
        {
            _prepareForRead();
            
            // The role is compared with "Action", so a parent that aggregates this object under
            // any other role yields null rather than a wrongly typed cast.
            if(   (_mParent != null) 
               && (_mParent._getAggregatedViaRole(this).equals("Action")) )
            {
                return (Controller)_mParent;
            }
            return null;
        }
    }


    /*********************************************************************/
    /*                Callbacks for aggregation management               */
    /*********************************************************************/

    /**
     * Returns the role for the aggregation if the object(s) will be added as a child
     * (e.g. Page of a Window).
     * There is no check here if the parameter is a real aggregated object! <br>
     *
     * @param child The child to check the role for.
     * @return The role name or an empty string if the child is not found.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        _prepareForRead();

        // An Action adds no aggregation roles of its own, so any role comes from the super class,
        // and an empty string means the child is unknown.
        String lRole=super._getAggregatedViaRole(child);
        if(!lRole.equals("")) return lRole;

        return "";
    } 




    /*********************************************************************/
    /*                        Management methods                         */
    /*********************************************************************/

    /**
     * Injects the state of this object. <br>
     *
     * @param parentPath The calculated path for this instance 
     *                   if it is aggregated within the parent.
     * @param state The state to inject.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // The state must be assigned before the super call, because the super class may read
        // _mState while injecting.
        _mState = state;

        super._injectState(parentPath, state);          

        // An injected state matches what is stored, so it is marked SYNCED and not MODIFIED.
        _setDataState(DataState.SYNCED);
    }


    /**
     * Injects the state of this object from a clipboard paste. <br>
     *
     * @param state The state to inject. <br>
     * @param objectData Map with all object data.
     * @param languageData Map with all language data,
     *                   keyed by the development object state.
     * @param sourcePathIdentifier The identifier of the source path.
     */
    protected void _injectStateFromClipboard( DevelopmentObjectState state
                                            , HashMap objectData
                                            , HashMap languageData
                                            , SourcePathIdentifier sourcePathIdentifier
                                            )    
        throws CreateException
    {
        _mState = state;

        // The language data is keyed by the state object itself; after its texts are added to the
        // text pool the entry is removed, so the super call and later objects do not paste the
        // same texts a second time.
        LanguageState lLanguageState=(LanguageState)languageData.get(state);
        if(lLanguageState != null)
        {
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState); 
            
            languageData.remove(state);
        }

        super._injectStateFromClipboard( state
                                       , objectData 
                                       , languageData
                                       , sourcePathIdentifier
                                       );          

        // A pasted object has not been persisted yet, so it ends up NEW even when the super class
        // has set some other state.
        _setDataState(DataState.NEW);
    }    


    /**
     * Pastes the passed object states into this object. <br>
     *
     * @return The results of the paste.
     */
    public ArrayList _clipboardPaste( AggregationImpl aggregation
                                    , HashMap targetAggregations
                                    , ArrayList objectStatesOrdered
                                    , HashMap objectStates
                                    , HashMap languageStates
                                    , SourcePathIdentifier sourcePathIdentifier
                                    )
        throws CreateException
    {
        try
        {
            // Any failure to make this object writable is reported as a CreateException, because
            // the paste cannot go ahead.
            _prepareForModify();
        }
        catch(Exception ex)
        {
            throw new CreateException(ex);
        }

        ArrayList lResult=new ArrayList();
        
        /* Here we check, if we can paste a data which is hold within an aggregation.   */
        if(aggregation != null)
        {
            // The Action meta class declares no outgoing aggregations, so in practice any non-null
            // aggregation is passed on to the super class.
            ArrayList lAggregations=_getMetaClass()._getAggregations(); 

            if(!lAggregations.contains(aggregation)) 
            {
                /* Aggregations not known here are handled by the super class.  */
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }  
        
        
        // When there are no states to paste, an empty list is returned and the super class is
        // never called.
        if(!objectStatesOrdered.isEmpty())
        {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }     
        
        return lResult;
    }


    /**
     * Called when a child object was refactored.
     * 
     * @param oldAggregationKey The old aggregation key of the child.
     * @param childObject The refactored child.
     */
    public void _childObjectRefactored( String oldAggregationKey
                                      , DevelopmentObjectProxy childObject
                                      )
    {
        super._childObjectRefactored( oldAggregationKey
                                    , childObject
                                    );
    }


    /**
     * Removes a child object and marks this object as modified.
     * 
     * @param object The removed child.
     * @param roleName The role of this child.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // The object is made writable before the change and marked MODIFIED only once the super
        // call has returned, so a super call that throws leaves the data state unchanged.
        _prepareForModify();
        super._removeChildObject(object, roleName); 
        _setDataState(DataState.MODIFIED);
    }


    /**
     * Adds a child object and marks this object as modified.
     * 
     * @param object The new child.
     * @param roleName The role of this child.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // This follows the same order as removal: prepare, delegate, then mark MODIFIED.
        _prepareForModify();
        super._addChildObject(object, roleName);                    

        _setDataState(DataState.MODIFIED);
    }
    
    
    /**
     * Sets the attribute imageSource.
     * 
     * @param value The new value.
     */
    public void setImageSource(String value)
    {
        synchronized(_mMetamodel)
        {
            _prepareForModify();

            String lOldValue=getActionState().getImageSource();

            // Setting null over an unset value is a no-op, so no MODIFIED state and no event are
            // produced.
            if(   (lOldValue == null) 
               && (value == null) )
            {
                return;
            }
            // An equal value is also a no-op; only a real change marks the object dirty and fires
            // a notification.
            if(   (lOldValue != null) 
               && (value != null) 
               && (lOldValue.equals(value)) )
            {
                return;
            }

            // A null value unsets the attribute in the state, so both its value and its has-flag
            // are cleared.
            getActionState().setImageSource(value);

            _setDataState(DataState.MODIFIED);

            // Property change events are sent only while eventing is enabled on the root; the old
            // value may be null here.
            if(_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("imageSource", lOldValue, value);        
            }
        }
    }


    /**
     * Returns the attribute imageSource.
     * 
     * @return The value.
     */
    public String getImageSource()
    {
        synchronized(_mMetamodel)
        {
            _prepareForRead();

            return getActionState().getImageSource();
        }
    }
    

    /**
     * Returns the attribute text as a String. <br>
     *
     * @return The value. <br>
     */
    public String getText()
    {
        synchronized(_mMetamodel)
        {
            /* We return the text as a String. Please use the method        */
            /* getTextAsTranslatableText to get it as a TranslatableText    */
            TextPoolProxy lTextPool=(TextPoolProxy)_getMDO().getTextPool();
            
            // Texts live in the text pool of the enclosing MDO, keyed by the object path followed
            // by "@text"; moving or renaming the object therefore changes the key.
            String lKey=sObjectPathResolver.getPathFromObject(this)+"@"+"text"; 
    
            TextData lTextData=lTextPool.getTextData(lKey);
            
            if(lTextData != null)
            {
                return lTextData.getText();
            }
            
            // A missing text comes back as "", never null, which lets _isEqualTo call equals() on
            // the result directly.
            return "";    
        }
    }    
    

    /**
     * Returns the attribute text as a String. <br>
     *
     * @param language The language.
     *
     * @return The value. <br>
     */
    public String getText(String language)
    {
        synchronized(_mMetamodel)
        {
            /* We return the text as a String. Please use the method        */
            /* getTextAsTranslatableText to get it as a TranslatableText    */
            TextPoolProxy lTextPool=(TextPoolProxy)_getMDO().getTextPool();
             
            // This is the same key as getText(), with the lookup narrowed to the given language.
            String lKey=sObjectPathResolver.getPathFromObject(this)+"@"+"text";

            TextData lTextData=lTextPool.getTextData(lKey, language);

            if(lTextData != null)
            {
                return lTextData.getText();
            }
            
            return "";   
        }
    }
    

    /**
     * Sets the attribute text as a String. <br>
     *
     * @param text The new value. <br>
     */
    public void setText(String text)
    {
        synchronized(_mMetamodel)
        {
            /* The TextPoolProxy does all we need! */
            String lMaxLength="255";
            // A new text defaults to type "label" with max length "255", the same length as the
            // meta class declares; an existing entry keeps its own type and length.
            String lTextType ="label";
            TextPoolProxy lTextPool=(TextPoolProxy)_getMDO().getTextPool();
            String lKey =sObjectPathResolver.getPathFromObject(this)+"@"+"text";
            // read old text in order to notify with old value afterwards
            TextData lOldData=lTextPool.getTextData(lKey);
            if(lOldData != null) 
            {
                lMaxLength = lOldData.getMaxLength();
                lTextType  = lOldData.getType();
            }
            // Unlike the other setters, this one does not call _prepareForModify, does not set
            // MODIFIED and does not skip unchanged values; the text pool handles storage.
            lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
            if (_mRoot.isEventingEnabled())
            {
            	// When no text existed before, the old value in the event is null rather than "".
            	_notifyPropertyChanged("text", (lOldData != null ? lOldData.getText() : null), text);
            }
        }
    }


    /**
     * Returns the attribute text as a TranslatableText. <br>
     *
     * @return The value. <br>
     */
    public TranslatableText getTextAsTranslatableText()
    {
        synchronized(_mMetamodel)
        {
            /* We return the TranslatableText. Please use the method    */
            /* getText to get it as a String                            */
            TextPoolProxy lTextPool=(TextPoolProxy)_getMDO().getTextPool();
            
            // Unlike getText(), this may return null when no text exists for the key; callers such
            // as _delete check for that.
            TranslatableText lText=lTextPool.getText(sObjectPathResolver.getPathFromObject(this)+"@"+"text");          
            
            return lText;
        }    
    } 

    
    /**
     * Sets the attribute type.
     * 
     * @param value The new value.
     */
    public void setType(ActionTypeEnum value)
    {
        synchronized(_mMetamodel)
        {
            _prepareForModify();

            // String.valueOf turns a null stored type into "null", so the comparison below never
            // throws on the old value.
            String lOldValue=String.valueOf(getActionState().getType());

            // Passing a null value throws a NullPointerException here, after the object has
            // already been prepared for modification.
            if(lOldValue.equals(value.toString())) return;

            getActionState().setType(value.toString());

            _setDataState(DataState.MODIFIED);

            if(_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("type", lOldValue, String.valueOf(value));        
            }
        }
    }


    /**
     * Returns the attribute type.
     * 
     * @return The value.
     */
    public ActionTypeEnum getType()
    {
        synchronized(_mMetamodel)
        {
            _prepareForRead();

            
            // The stored string is turned back into the enum on every read; "standard" is the
            // value used when the type was never set.
            return ActionTypeEnum.valueOf(getActionState().getType());
                }
                }



    /*********************************************************************/
    /*                          Delete management                        */
    /*********************************************************************/

    /**
     * Delete method for a DevelopmentObject. <br> 
     * Deletes the text of this object and removes the action from the
     * parent controller.
     *
     * @param unsetAssociations Passed to the super class.
     *
     * @exception DeleteException No delete is allowed.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        TranslatableText lText = null;

        // The translatable text is deleted before the super delete, while the object path that
        // makes up the text key can still be resolved.
        lText = getTextAsTranslatableText();

        if (lText != null)
        {
            lText.delete();
        }

        super._delete(unsetAssociations);

        // The parent controller drops this action only after the super delete has finished; a
        // parent of any other kind is left alone.
        if (   (_mParent != null)
            && (_mParent instanceof ControllerProxy)  )
        {
            ((ControllerProxy)_mParent)._removeAction(this);
        }
    }
    
    

    /*******************************************************/
    /*                  Compare management                 */
    /*******************************************************/

    /**
     * Returns true if this object is equal to the passed object.
     * 
     * @param object The object to compare with.
     * @param compareService The caller of this method.
     * @param isRootObject Flag to say if this is the root object or not.
     * 
     * @return <b>true</b> if both objects are equal in all properties.
     */
    public boolean _isEqualTo( DevelopmentObject  object          
                             , CompareService     compareService 
                             , boolean            isRootObject   )
    {
        if(!super._isEqualTo(object, compareService, isRootObject)) return false;

        // The cast assumes the super check has already rejected objects of another class.
        ActionProxy lProxy=(ActionProxy)object;

        if(!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

        // Texts are compared through getText(), which always returns a non-null string, in
        // addition to the state comparison.
        if(!getText().equals(lProxy.getText())) return false;

        return true;
    }


    /*******************************************************/
    /*                        Compare                      */
    /*******************************************************/

    /**
     * Compares the object with an other and collects the differences.<br>
     *
     * @param object The object to compare with.
     * @param compareService The caller of this method.
     * @param isRootObject Flag to say if this is the root object or not.
     *
     */
    public void _compareTo( DevelopmentObjectProxy object          
                          , CompareService         compareService 
                          , boolean                isRootObject   )
    {
        ActionProxy lProxy=(ActionProxy)object;

        super._compareTo(object, compareService, isRootObject);

        // State deltas cover imageSource and type; the text lives in the text pool, so it is
        // compared separately below.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

	    /* Compare the text */
	    compareService.computeDeltaForTranslatableProperty(this,lProxy, "text");     
    }



    /*********************************************************************/
    /*                         Internal methods                          */
    /*********************************************************************/

    /** 
     *  Returns the action state to avoid casting within the class. <br> 
     */
    private ActionState getActionState()
    {
        // _mState is expected to hold an ActionState, as created in _createState or injected.
        return (ActionState)_mState;
    }



    /*********************************************************************/
    /*                         Validation                                */
    /*********************************************************************/

    /**
     * Returns the actual validation status. <br>
     * 
     *  @return A vector with the results. 
     *          Never null!
     */
    public Vector _validate()
    {
        // Validation adds no checks of its own; the result is never null even when the super class
        // returns nothing.
        Vector lResult=new Vector(); 
    
        synchronized(_mMetamodel)
        {
            /* All local checks are done in the super classes (if any exists)  */
            lResult.addAll(super._validate());
        }
        
        return lResult;
    }
   

    /*********************************************************************/
    /*                      Global methods                               */
    /*********************************************************************/

    /** 
    * Returns a short string description of the object. 
    * 
    * @return A string with the object type and its properties.
    */
    public String _toString()
    {
        StringBuffer lText=new StringBuffer();
        
        lText.append(   "Action[" 
                      + _getDataState()
                      + "]:" 
                      + " Key=" 
                      + _getKey() 
                      + System.getProperty("line.separator")
                    );

        // Each getter takes the metamodel lock and may load data, so building this string can
        // cause a HOLLOW object to be read.
        lText.append(" ->imageSource: " + getImageSource() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
        lText.append(" ->type: " + getType() + System.getProperty("line.separator"));
                     
        return lText.toString();
    }

} //End of the class
