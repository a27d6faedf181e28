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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputFieldSize;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Class implementing the InputField model class
 */
class InputFieldProxy extends AbstractInputFieldProxy implements InputField {
    private static final Location sLocation = Location.getLocation(InputFieldProxy.class.getName()); 
    
    /**
     * Holder class for method getMetaClass (lazy initialization)
    */
   private static class MetaClassHolder {
     /**
      * Filled once by the static initializer below, which runs the first time _getMetaClass
      * touches this holder, so the metaclass is built lazily and only once per class loader.
      */
     static WebDynproMetaClass metaClass=null;
     
     static {
       // self properties
       String[][] lProperties = {
           {"size","InputFieldSize","com.sap.ide.metamodel.webdynpro.component.view.uielement.InputFieldSize","standard","255","false"}
       };
     
         // overridden default values
         String[][] lOverriddenDefaultValues = 
       new String[][] {
     };
     
       // outgoing aggregations ->whole
       String[][] lOutgoingAggregations = new String[][] {
       };
   
         // incoming aggregations ->part
         String[][] lIncomingAggregations = new String[][] {
     };
     
       // outgoing associations ->references
       String[][] lAssociations = new String[][] {
     };
   
         // incoming associations <-referenced by
         String[][] lIncomingAssociations = new String[][] {
       };
   
         // subclasses
         String[] lSubClasses = new String[] {
       };
   
       // create metaclass from arrays
       metaClass = new WebDynproMetaClass(
                   "com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField", "AbstractInputField", lSubClasses, false, false,
                   lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, 
                   lAssociations, lIncomingAssociations, "", "");
     }
     
     
   };
   
   /**
    * No-argument constructor leaves name, parent, state and aggregation key unset; callers that
    * use it must fill them before the proxy is read or modified.
    */
   protected InputFieldProxy() {
   }
   
   /**
    * Create new InputField instance with an actual key
    *
    * @param parent parent.
    */
   public InputFieldProxy (RootImpl root, String inputFieldName, DevelopmentObjectProxy parent) {
     // initialize
     _initialize (root);
     
     // MDO and parent
     _mName = inputFieldName;
     // The parent has to be set before the aggregation key is computed on the next line, since the
     // key is derived from this proxy.
     _mParent = parent;
     
     // initialize new RuntimeObject
        _mAggregationKey = AggregationCollectionImpl.getKey ((DevelopmentObjectProxy)this);
   
        // mark this object as hollow ("as new as possible"). also note metamodel internal
        // initialization when injecting state !
        _setDataState (DataState.HOLLOW);
   }
   
     /* (non-Javadoc)
      * @see com.sap.ide.metamodel.core.DevelopmentObject#getDevelopmentObjectEnum()
      */
     public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return WebDynproDevelopmentObjectEnum.INPUTFIELD;
     }
    
   /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObject#accept (com.sap.ide.metamodel.core.MetamodelVisitor)
     */
    public void accept (MetamodelVisitor visitor) {
      // Visitors that are not WebDynproVisitor are silently ignored for this type.
      if (visitor instanceof WebDynproVisitor) ((WebDynproVisitor) visitor).visitInputField (this);
    }
    
   /**
    * Create and register new state of this instance in the resource.
    *
    * @return created state
    */
    protected DevelopmentObjectState _createState() {
      // A fresh state carries the default size "standard" until setSize or setProperty replaces
      // it.
      _mState = new InputFieldState();
      // NEW marks a state that exists only in memory, unlike SYNCED after _injectState or HOLLOW
      // after the keyed constructor.
      _setDataState (DataState.NEW);
      // The name is copied into the state because the state, not the proxy field, is what is
      // compared, cloned and refactored.
      _mState.setName (_mName);
      
      return _mState;
    }
    
   /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean) */
    public Vector _getAllChildren(boolean includeMDOs) {
      // convert contained elements to vector
      Vector lResult = new Vector();
      lResult.addAll (super._getAllChildren(includeMDOs));
       
      return lResult;
    }
    
   /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
    */
   public String _getAggregatedViaRole (DevelopmentObjectProxy child)
   {
     // Loads the state if the proxy is still hollow, so the super lookup sees the real children.
     _prepareForRead();
     
     // handle 1:n child aggregations via super implementation
     String lRole = super._getAggregatedViaRole (child);
     // An empty string means "no role"; this class has no aggregations of its own, so a non-empty
     // result can only come from the super class.
     if (!lRole.equals (""))
       return lRole;
     
     // no aggregation role found
     return "";
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
    */
   protected void _injectState (String parentPath, DevelopmentObjectState state)
   {
     // The state is assigned before super runs because the super class injects the children out of
     // this state.
     _mState = state;
     
     // inject children after injecting own state
     super._injectState (parentPath, state);
     
     // SYNCED is set last so the object is not marked as loaded while its children are still being
     // injected.
     _setDataState (DataState.SYNCED);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard
    */
   protected void _injectStateFromClipboard (DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
     // Set first so that _getMDO and the super call below work on the pasted state.
     _mState = state;
     
     // check for and inject text pool if exists
     LanguageState lLanguageState = (LanguageState) languageStates.get (state);
     // The text pool is merged once per state and the entry removed, so a later pass over the same
     // map cannot paste the same texts twice.
     if (lLanguageState != null) {
       ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste (lLanguageState);
       languageStates.remove (state);
     }
     
     // inject children after injecting own state
     super._injectStateFromClipboard (state, objectStates, languageStates, sourcePathIdentifier);
     
     // A pasted object has never been stored, so it ends as NEW rather than SYNCED.
     _setDataState (DataState.NEW);
   }
   
   
   
   /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste
    */
   public ArrayList _clipboardPaste (AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
     try {
     // Any failure to get ready for modification is wrapped so that callers only have to handle
     // CreateException.
     _prepareForModify();
     } catch (Exception ex) {
     throw new CreateException (ex);
     }
     
     ArrayList lResult = new ArrayList();
     
     // paste into proper aggregation
     if (aggregation != null) {

     // check if aggregation name is valid
     ArrayList lAggregations = _getMetaClass()._getAggregations();
     // An aggregation not declared on this metaclass, which has none of its own, is handed to the
     // super class whole, and its result is returned directly.
     if (!lAggregations.contains (aggregation))
       {
         // Returning here skips the emptiness check further down, so super is called even when
         // objectStatesOrdered is empty.
         return super._clipboardPaste (aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
         }

     }
   

     // add contained objects via super() routine
     if (!objectStatesOrdered.isEmpty())
       lResult.addAll (super._clipboardPaste (aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));

     // Empty when there was nothing to paste.
     return lResult;
   }
        
   /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     */
    public void _childObjectRefactored (String oldAggregationKey, DevelopmentObjectProxy childObject) {
      super._childObjectRefactored (oldAggregationKey, childObject);
    }
    
    /**
     * Remove a child object from the list of contained entities. Mark this object as modified.
     *
     * @param object object to remove
     */
    public void _removeChildObject (DevelopmentObjectProxy object, String roleName) {
      // The object must be readable before it is changed; MODIFIED is set only after the super
      // call returns without throwing.
      _prepareForModify();
      
      super._removeChildObject (object, roleName);
      _setDataState (DataState.MODIFIED);
    }

    /**
     * Add a newly created child object to the list of contained entities. Mark this object as modified.
     *
     * @param object object to add
     */
    public void _addChildObject (DevelopmentObjectProxy object, String roleName) {
      // Same order as removal: prepare, delegate, then mark as MODIFIED.
      _prepareForModify();
      
      super._addChildObject (object, roleName);
      _setDataState (DataState.MODIFIED);
    }
    
   
   /**
    * Setter for property size.
    * 
    * @param value new value for property
    */
    public void setSize(InputFieldSize value)    {
    // All reads and writes of the state lock the shared metamodel, so the check and update below
    // happen as one step.
    synchronized (_mMetamodel) 
    {

      _prepareForModify();
      // The state keeps size as a string, so old and new values are compared as strings, for
      // example "standard" against value.toString().
      String lOldValue = String.valueOf (getInputFieldState().getSize());
      // An unchanged value returns early, leaving the data state alone and sending no change
      // event. A null value throws NullPointerException here.
      if(lOldValue.equals(value.toString())) return;
      
      // Stored as text, so getSize relies on InputFieldSize.valueOf being able to read this string
      // back.
      getInputFieldState().setSize (value.toString());

      // mark state as modified
      
      this._setDataState (DataState.MODIFIED);

      // notify property change
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged ("size", lOldValue, String.valueOf(value));
    }
    }

    /**
     * Getter for property size.
     * 
     * @return value of property.
     */
    public InputFieldSize getSize()    {
      // Locked on the metamodel like setSize, so a reader never sees a size that is only half
      // updated.
      synchronized (_mMetamodel) 
    {
       
      _prepareForRead();
      // The stored string is turned back into an InputFieldSize each time it is read.
      return InputFieldSize.valueOf(getInputFieldState().getSize());
    }
    }


   /**
    * Deletes the component element.
    *
    * @throws DeleteException if the object cannot be deleted.
    */
   public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo (com.sap.ide.metamodel.general.DevelopmentObject,
    * com.sap.ide.metamodel.core.compare.CompareService, boolean)
    */
   public boolean _isEqualTo (DevelopmentObject object, CompareService compareService,
     boolean isRootObject)
   {
     // The super check must pass first; it is relied on to make the cast below valid.
     if (super._isEqualTo (object, compareService, isRootObject) == false)
       return false;

     // Throws ClassCastException if object is not an InputFieldProxy.
     InputFieldProxy lProxy = (InputFieldProxy) object;

     // use states
     return _mState.isEqualTo (lProxy._mState, isRootObject);
   }

   /*
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo (com.sap.ide.metamodel.core.DevelopmentObjectProxy,
    * com.sap.ide.metamodel.core.compare.CompareService, boolean)
    */
   public void _compareTo (DevelopmentObjectProxy object,
     CompareService compareService, boolean isRootObject)
   {
     // The cast fails early for a proxy of the wrong type; the size delta itself is found by the
     // state comparison.
     InputFieldProxy lProxy = (InputFieldProxy) object;
     
     
     // invoke super method
     super._compareTo (object, compareService, isRootObject);

   }

   /**
     * Accessor method for state
     *
     * @return InputFieldState
     */
    private InputFieldState getInputFieldState(){
         return (InputFieldState) _mState;
    }
    
   public MetaClass getMetaClass() {
     return _getMetaClass();
   }
   
   public static MetaClassImpl _getMetaClass() {
     // Touching MetaClassHolder here is what triggers its static initializer.
     return (MetaClassImpl) MetaClassHolder.metaClass;
   }
   
   public String _getClassName() {
     return "InputField";
   }

    /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
    */
   public Vector _validate() {
 // error messages and results
     Vector lResult = new Vector();
     // super._validate runs under the metamodel lock so validation sees a consistent state.
     synchronized (_mMetamodel)
     {
     // invoke super validation
     lResult.addAll (super._validate());
      }
     return lResult;
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_toString()
    */
   public String _toString() {
       StringBuffer lText = new StringBuffer();
     // Each line ends with the platform line separator; the getters call _prepareForRead, so this
     // can load a hollow object.
     lText.append ("InputField[" + _getDataState() + "]:" +
             " Key=" + _getKey() + System.getProperty ("line.separator"));
     lText.append (" ->enabled: " + this.getEnabled() + System.getProperty ("line.separator"));
     lText.append (" ->length: " + this.getLength() + System.getProperty ("line.separator"));
     lText.append (" ->length_isDependent: " + this.getLength_isDependent() + System.getProperty ("line.separator"));
     lText.append (" ->name: " + this.getName() + System.getProperty ("line.separator"));
     lText.append (" ->passwordField: " + this.getPasswordField() + System.getProperty ("line.separator"));
     lText.append (" ->readOnly: " + this.getReadOnly() + System.getProperty ("line.separator"));
     lText.append (" ->size: " + this.getSize() + System.getProperty ("line.separator"));
     lText.append (" ->state: " + this.getState() + System.getProperty ("line.separator"));
     lText.append (" ->tooltip: " + this.getTooltip() + System.getProperty ("line.separator"));
     lText.append (" ->tooltip_isDependent: " + this.getTooltip_isDependent() + System.getProperty ("line.separator"));
     lText.append (" ->visible: " + this.getVisible() + System.getProperty ("line.separator"));
       return lText.toString();
   }
    
}
