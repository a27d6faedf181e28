/*
 * Implements the metamodel proxy for a translatable view-element property definition. The proxy
 * holds name, parent and data state, and keeps the scalar properties defaultMaxLength and textType
 * in a separate state object. The translatable text initialValue is kept in the text pool of the
 * object returned by _getMDO, under the key formed by the object's path plus "@initialValue". The
 * public constructor leaves the proxy HOLLOW until a state is created (NEW) or injected from a
 * read (SYNCED); modifications mark it MODIFIED. Scalar getters call _prepareForRead and setters
 * call _prepareForModify, both inside a lock on the shared _mMetamodel. Deletion, comparison and
 * clipboard paste add handling of the pooled text to the superclass behaviour.
 */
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
import com.sap.ide.metamodel.webdynpro.enums.TextTypeEnum;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TranslatableViewElementPropertyDef;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class TranslatableViewElementPropertyDefProxy extends AbstractViewElementPropertyDefProxy implements TranslatableViewElementPropertyDef {
    private static final Location sLocation = Location.getLocation(
            "com.sap.ide.metamodel.webdynpro.implementation.TranslatableViewElementPropertyDefProxy");

    //nested static holder for the meta class
   private static class MetaClassHolder {
        /**
         * Set by the static block below when the holder class is first initialized, which happens
         * on the first call to _getMetaClass, so the meta class is built once and only when it is
         * needed.
         */
        static WebDynproMetaClass metaClass = null;

        static  {
           //property table
           String lProperties[][] = {
                 {"defaultMaxLength", "Integer", "int", "", "255", "false"},
                 {"initialValue", "TranslatableText", "String", "", "255", "false"},
                 {"textType", "TextTypeEnum", "com.sap.ide.metamodel.webdynpro.enums.TextTypeEnum", "not_specified", "255", "false"}    
           };

            //overridden default value table
            String lOverriddenDefaultValues[][] = new String[0][];

           //outgoing aggregation table
           String lOutgoingAggregations[][] = new String[0][];

           //incoming aggregation table
           String lIncomingAggregations[][] = new String[0][];

           //association table
           String lAssociations[][] = new String[0][];
            
           //incoming association table
           String lIncomingAssociations[][] = new String[][] {{"TranslatableViewElementProperty", "Definition"}};

           //subclasses
           String lSubClasses[] = new String[0];

            //create the meta class
           metaClass = new WebDynproMetaClass(
                        "com.sap.ide.metamodel.webdynpro.framework.uielib.TranslatableViewElementPropertyDef",
                        "AbstractViewElementPropertyDef",
                        lSubClasses,
                        false,
                        false,
                        lProperties,
                        lOverriddenDefaultValues,
                        lOutgoingAggregations,
                        lIncomingAggregations,
                        lAssociations,
                        lIncomingAssociations
                        ,"",""
                 ); 
        }
   } //End - MetaClassHolder


    /**
     * Sets no root, name, parent or data state; only the public constructor initializes those.
     */
    protected TranslatableViewElementPropertyDefProxy() {
    }


    /**
    * constructors
    */
    public TranslatableViewElementPropertyDefProxy(
        RootImpl     root,
        String       translatableViewElementPropertyDefName,
        DevelopmentObjectProxy parent
    ) {
        // Binds the proxy to its root before the name and parent fields are filled in.
        _initialize(root);
        _mName = translatableViewElementPropertyDefName;

       _mParent = parent;
       // Computed last, with this proxy as input, after name and parent have been assigned.
       _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // No state object exists yet; one is built later by _createState or supplied by
        // _injectState.
        _setDataState(DataState.HOLLOW);
    }


    /**
    * @see DevelopmentObjectProxy#getDevelopmentObjectEnum()
    */
    public DevelopmentObjectEnum  getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.TRANSLATABLEVIEWELEMENTPROPERTYDEF;
    }


    /**
    * @see DevelopmentObject#accept(MetamodelVisitor)
    */
    public void  accept(MetamodelVisitor visitor) {
        // Visitors that are not WebDynproVisitor instances are ignored without any call.
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitTranslatableViewElementPropertyDef(this);
        }
    }


    /**
    * @see DevelopmentObjectProxy#_createState()
    */
    protected DevelopmentObjectState  _createState() {
        // A fresh state starts with defaultMaxLength 0 and textType "not_specified", both marked
        // as not set; the proxy becomes NEW and its name is copied into the state.
        _mState = new TranslatableViewElementPropertyDefState();
        _setDataState(DataState.NEW);

        _mState.setName(_mName);
        return _mState;
    }


    /**
     * @see DevelopmentObject#_getAllChildren(boolean)
     */
    @Override
    public Vector  _getAllChildren(boolean createNewObjects) {
        // The outgoing aggregation table is empty, so the only children are the superclass's
        // children, copied into a new Vector.
        Vector lResult = new Vector();

        // Development Objects 
        lResult.addAll(super._getAllChildren(createNewObjects));
        return lResult;
    }



    /**
    * @see DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
    */
    @Override
    public String  _getAggregatedViaRole(DevelopmentObjectProxy aggregatedObject) {
        _prepareForRead();

        // Any role comes from the superclass; an empty role from it leads to the same empty string
        // being returned here.
        String lRole = super._getAggregatedViaRole(aggregatedObject);
        if (!lRole.equals(""))
            return lRole; 
        
        return "";
    }


    /**
    * injects state during read
    *
    * @see DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
    */
    @Override
    protected void  _injectState(
        String                  instancePath,
        DevelopmentObjectState  state
    ) {
        // The state is stored before the superclass handles it, and the proxy is marked SYNCED
        // afterwards because it now mirrors read data.
        _mState = state;
        super._injectState(instancePath, state);

        _setDataState(DataState.SYNCED);
    }


    /**
    * injects state during paste action from clipboard
    *
    * @see DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
    */
    @Override
    protected void  _injectStateFromClipboard(
        DevelopmentObjectState  state,
        HashMap                 objectStates,
        HashMap                 languageStates,
        SourcePathIdentifier    instancePathIdentifier
    ) throws CreateException {
        _mState = state;

        //add language states to TextPool
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            // Removing the entry keeps these texts from being added to the pool again when the map
            // is passed on to the superclass.
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, instancePathIdentifier);
        // A pasted object is marked NEW, like one created in place, rather than SYNCED.
        _setDataState(DataState.NEW);
    }




    /**
    * @see DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
    */
    @Override
    public ArrayList  _clipboardPaste(
        AggregationImpl        aggregation,                             //may be null
        HashMap                targetAggregations,        //for injectStateFromClipboard
        ArrayList              objectStatesOrdered,       //object states to replicate, ordered
        HashMap                objectStates,              //original object states
        HashMap                languageStates,            //language states of the texts
        SourcePathIdentifier   instancePathIdentifier
    ) throws CreateException
    {
        try {
            // Any failure to prepare for modification is rethrown as a CreateException, the only
            // checked exception this method declares.
            _prepareForModify();
        } catch (Exception e) {
            throw new CreateException(e);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null){
            // An aggregation that is not among this meta class's aggregations is not handled here;
            // the whole paste is handed to the superclass unchanged.
            if (!_getMetaClass()._getAggregations().contains(aggregation)){
                //No child of TranslatableViewElementPropertyDef
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, instancePathIdentifier);            
            }
        }

        // With a null aggregation and no states to paste, the superclass is not called and an
        // empty list is returned; otherwise its result is copied into lResult.
        if (!objectStatesOrdered.isEmpty()) {
             lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, instancePathIdentifier));
        }

        return lResult;
    }


    /**
    * @see DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
    */
    @Override
    public void  _childObjectRefactored(
        String                  oldParentKey,
        DevelopmentObjectProxy  childObject
    ) {
        super._childObjectRefactored(oldParentKey, childObject);
    }


    /**
    * @see DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
    */
    @Override
    public void  _removeChildObject(DevelopmentObjectProxy child, String aggregationKey) {
        // The proxy is prepared before the superclass changes the children and is marked MODIFIED
        // afterwards; the same order is used in _addChildObject.
        _prepareForModify();
        super._removeChildObject(child, aggregationKey);
        _setDataState(DataState.MODIFIED);
    }


    /**
    * @see DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
    */
    @Override
    public void  _addChildObject(DevelopmentObjectProxy child, String aggregationKey) {
        _prepareForModify();
        super._addChildObject(child, aggregationKey);
        _setDataState(DataState.MODIFIED);
    }


    /**
    * Set 'defaultMaxLength' property
    */
    public void  setDefaultMaxLength(int defaultMaxLength) {
		synchronized(_mMetamodel) {
	            _prepareForModify();
				//type is int. So just compare String representations 
			   String lOldValue = String.valueOf(getTranslatableViewElementPropertyDefState().getDefaultMaxLength());
	 		    if (lOldValue.equals(String.valueOf(defaultMaxLength)) ){
				 return;
			   }
            getTranslatableViewElementPropertyDefState().setDefaultMaxLength(defaultMaxLength);
            _setDataState(DataState.MODIFIED);

            //eventing
            if (_mRoot.isEventingEnabled()) {
                // Old and new values are passed to listeners as strings, not as ints.
                _notifyPropertyChanged("defaultMaxLength", lOldValue, String.valueOf(defaultMaxLength));
            }
 		}
    }


    /**
    * Get 'defaultMaxLength' property
    */
    public int  getDefaultMaxLength() {
	    synchronized (_mMetamodel) {
            _prepareForRead();
            return  getTranslatableViewElementPropertyDefState().getDefaultMaxLength();
        }
    }


    /**
    * gets 'initialValue' property
    */
    public String  getInitialValue() {
        synchronized (_mMetamodel) {
            // No _prepareForRead is needed here because the text is read from the text pool rather
            // than from the state object; a missing entry yields "" instead of null.
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@initialValue";
            TextData lTextData = lTextPool.getTextData(lKey);
            
            if (lTextData != null)
                return lTextData.getText();
            else 
                return "";            
        }
    }

    public String  getInitialValue(String language) {
        synchronized (_mMetamodel) {
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@initialValue";
            // Same lookup under the same key, but for the given language; a missing text in that
            // language also yields "".
            TextData lTextData = lTextPool.getTextData(lKey, language);
            
            if (lTextData != null)
                return lTextData.getText();
            else 
                return "";            
        }
    }

    /**
    * sets 'initialValue' property
    */
    public void  setInitialValue(String initialValue) {
        synchronized (_mMetamodel) {

            // These defaults apply only when the pool has no entry for the key yet; an existing
            // entry keeps its own max length and type.
            String lMaxLength = "255";
            String lTextType = "label";

            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@initialValue";
            TextData lOldData = lTextPool.getTextData(lKey);
            if (lOldData != null) {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();    
            }

            // Unlike the scalar setters, this method does not compare old and new values and does
            // not change the proxy's data state; the write goes to the text pool only.
            lTextPool.setTextData(lKey, initialValue, lTextType, lMaxLength);

            //eventing
           if (_mRoot.isEventingEnabled()) {
                // When no text existed before, listeners receive null as the old value.
                _notifyPropertyChanged("initialValue", lOldData != null ?  lOldData.getText() : null, initialValue);
            }
        }    
    }

    /**
    * gets 'initialValue' property as TranslatableText
    */
    public TranslatableText  getInitialValueAsTranslatableText() {
        synchronized (_mMetamodel) {
            TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@initialValue";
            // The pool may return null when no text is stored under the key; _delete checks for
            // that case.
            return lTextPool.getText(lKey);
        }    
    }


    /**
    * sets 'textType' property
    */
    public void  setTextType(TextTypeEnum textType) {
		synchronized(_mMetamodel) {
	            _prepareForModify();
			   String lOldValue = String.valueOf(getTranslatableViewElementPropertyDefState().getTextType());    
	 		   // textType must not be null. The state stores its toString form, and getTextType
	 		   // turns that string back into an enum with TextTypeEnum.valueOf.
	 		   if (lOldValue.equals(textType.toString())){
				//was already set.
				return;
			   }
            getTranslatableViewElementPropertyDefState().setTextType(textType.toString());
            _setDataState(DataState.MODIFIED);

            //eventing
            if (_mRoot.isEventingEnabled()) {
                // Listeners receive the old and new text types as strings.
                _notifyPropertyChanged("textType", lOldValue, String.valueOf(textType));
            }
		}
    }


    /**
    * Get 'textType' property
    */
    public TextTypeEnum  getTextType() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            // Until a text type is set, the stored string is the state's default "not_specified".
            return TextTypeEnum.valueOf(getTranslatableViewElementPropertyDefState().getTextType());
        }
    }

    /**
    * @see DevelopmentObjectProxy#_delete(boolean)
    */
    @Override
    public void  _delete(boolean considerAssociations) throws DeleteException {

        // delete the text of the translatable property

        // initialValue
        TranslatableText lText = null;
        // The pooled initialValue text is removed first and the object itself afterwards; when no
        // text is stored, only the superclass deletion runs.
        lText = getInitialValueAsTranslatableText();
        if (lText != null)
            lText.delete();

        super._delete(considerAssociations);
    }


    /**
    * checks if this object is equal to the given other object
    *
    * @see com.sap.ide.metamodel.general.DevelopmentObject#_isEqualTo(DevelopmentObject, CompareService, boolean)
    */
    public boolean _isEqualTo(DevelopmentObject other, CompareService compareService, boolean considerOnlySkeletonData) {
        if (!super._isEqualTo(other, compareService, considerOnlySkeletonData)) {
            return false;
        }

        // The cast is done only after the superclass comparison has returned true.
        TranslatableViewElementPropertyDefProxy lProxy = (TranslatableViewElementPropertyDefProxy)other;

        // State equality covers defaultMaxLength and textType on top of the inherited state.
        if (!_mState.isEqualTo(lProxy._mState, considerOnlySkeletonData)) {
            return false;
        }

        // Only the text that getInitialValue() returns when called without a language is compared.
        if (!getInitialValue().equals(lProxy.getInitialValue())) {
            return false;
        }
        return true;
    }


    /**
     * Compares this object to the given other object. The differences are saved in the given compare service.
     * 
     * @see com.sap.ide.metamodel.general.DevelopmentObject#_compareTo(DevelopmentObject, CompareService, boolean)
     */
    public void _compareTo(DevelopmentObjectProxy other, CompareService compareService,
                           boolean considerOnlySkeletonData) {

        TranslatableViewElementPropertyDefProxy lOtherProxy = (TranslatableViewElementPropertyDefProxy) other;
        
        super._compareTo(other, compareService, considerOnlySkeletonData);
        // State differences are recorded first, then the initialValue text delta is computed from
        // the pool by the compare service.
        _mState.compareTo(this, lOtherProxy._mState, compareService, considerOnlySkeletonData);

        compareService.computeDeltaForTranslatableProperty(this, lOtherProxy, "initialValue");    
    }
    

    /**
    * returns the state cast to its concrete type
    */
    private TranslatableViewElementPropertyDefState  getTranslatableViewElementPropertyDefState() {
        // Valid only once a state has been created or injected; before that _mState has not been
        // set by this class.
        return (TranslatableViewElementPropertyDefState) _mState;
    }


    /**
    * @see DevelopmentObjectProxy#getMetaClass()
    */
    public MetaClass  getMetaClass() {
        return _getMetaClass();
    }
    

    /**
    * @see DevelopmentObjectProxy#_getMetaClass()
    */
    public static MetaClassImpl  _getMetaClass() {
       // The static accessor and getMetaClass return the same holder instance.
       return MetaClassHolder.metaClass;
    }


    /**
    * @see DevelopmentObjectProxy#_getClassName()
    */
    public String  _getClassName() {
       return "TranslatableViewElementPropertyDef";
    }


    /**
     * No checks specific to this class are added; the superclass validation runs while holding the
     * metamodel lock.
     */
    public Vector  _validate() {
      Vector lResult = new Vector();
      synchronized (_mMetamodel){
        lResult.addAll(super._validate());
      }
      return lResult;
    }


    /**
    * returns a text describing this object and its properties
    */
    public String  _toString() {
        StringBuffer lText = new StringBuffer();

        // The header line shows the data state and key; each following line holds one property,
        // ending with the platform line separator.
        lText.append(
            "TranslatableViewElementPropertyDef[" + _getDataState() + "]:" +
            " Key=" + _getKey() +
            System.getProperty("line.separator")
        );


        lText.append(" ->" + "advanced: "+ getAdvanced() + System.getProperty("line.separator"));
        lText.append(" ->" + "apiVisible: "+ getApiVisible() + System.getProperty("line.separator"));
        lText.append(" ->" + "bindable: "+ getBindable() + System.getProperty("line.separator"));
        lText.append(" ->" + "bindingType: "+ getBindingType() + System.getProperty("line.separator"));
        lText.append(" ->" + "convertible: "+ getConvertible() + System.getProperty("line.separator"));
        lText.append(" ->" + "ddicBindable: "+ getDdicBindable() + System.getProperty("line.separator"));

        // getDefaultMaxLength and getTextType call _prepareForRead, so building this text can load
        // the state of a hollow proxy.
        lText.append(" ->" + "defaultMaxLength: "+ getDefaultMaxLength() + System.getProperty("line.separator"));
        lText.append(" ->" + "dependencySupported: "+ getDependencySupported() + System.getProperty("line.separator"));
        lText.append(" ->" + "deprecatedDescription: "+ getDeprecatedDescription() + System.getProperty("line.separator"));
        lText.append(" ->" + "deprecatedSince: "+ getDeprecatedSince() + System.getProperty("line.separator"));
        lText.append(" ->" + "documentation: "+ getDocumentation() + System.getProperty("line.separator"));
        lText.append(" ->" + "initialValue: "+ getInitialValue() + System.getProperty("line.separator"));
        lText.append(" ->" + "name: "+ getName() + System.getProperty("line.separator"));
        lText.append(" ->" + "primary: "+ getPrimary() + System.getProperty("line.separator"));
        lText.append(" ->" + "readonly: "+ getReadonly() + System.getProperty("line.separator"));
        lText.append(" ->" + "required: "+ getRequired() + System.getProperty("line.separator"));
        lText.append(" ->" + "textType: "+ getTextType() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
