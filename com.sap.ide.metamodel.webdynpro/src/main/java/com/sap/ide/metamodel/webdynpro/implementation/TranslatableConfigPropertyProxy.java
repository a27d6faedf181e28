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
import com.sap.ide.metamodel.webdynpro.configuration.TranslatableConfigProperty;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
  * Class which contains all data/behaviour and meta information of a DevelopmentObject (MDO).
  */
class TranslatableConfigPropertyProxy extends ConfigPropertyProxy implements TranslatableConfigProperty
  {
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.TranslatableConfigPropertyProxy");

    protected TranslatableConfigPropertyProxy()
    {
    }

    /** Creates an object of this class. Use the constructor to create a new, not yet given TranslatableConfigProperty object.
      * @param root  the root object
      * @param translatableConfigPropertyName  the name of a not given TranslatableConfigProperty object
      * @param parent  reference to the object to which the TranslatableConfigProperty was added
      * @see           com.sap.ide.metamodel.webdynpro.configuration.TranslatableConfigProperty
      */
    public TranslatableConfigPropertyProxy(RootImpl root, String translatableConfigPropertyName, DevelopmentObjectProxy parent)
    {
      // The proxy starts HOLLOW: it has a name and an aggregation key but no state until the state
      // is created or injected.
      _initialize(root);
      _mName = translatableConfigPropertyName;
      _mParent = parent;

      // The key is derived from this proxy after the name and parent are set, so those assignments
      // must come first.
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      _setDataState(DataState.HOLLOW);
    }

    /**
     * Returns the type of this MDO
     * @return The META type of this MDO 
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
      return WebDynproDevelopmentObjectEnum.TRANSLATABLECONFIGPROPERTY;
    }

    /**
      * Method for visitor pattern 
      * Use like: <CODE>visitor.visitTranslatableConfigProperty(this);</CODE>
      * <BR><BR>Parameter: Visitor for native types and MDOs                        */
    public void accept(MetamodelVisitor visitor)
    {
      if (visitor instanceof WebDynproVisitor)
      {
        ((WebDynproVisitor)visitor).visitTranslatableConfigProperty(this);
      }
    }

    /**
      * Create the internal state object <code>TranslatableConfigPropertyState</code>.
      * @return  the state object for this MDO
      * @see DevelopmentObjectState
      * @see ConfigPropertyState
      */
    protected DevelopmentObjectState _createState()
    {
      _mState = new TranslatableConfigPropertyState();
      // A freshly created state is NEW, and it takes over the proxy's name.
      _setDataState(DataState.NEW);
      ((ConfigPropertyState)_mState).setName(_mName);

      return _mState;
    }

    public Vector _getAllChildren(boolean includeMDOs)
    {
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren( includeMDOs));


      return lResult;
    }

    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
      _prepareForRead();
      String lRole = "";      lRole = super._getAggregatedViaRole( child);
      if (!lRole.equals("")) return lRole;


      return "";
    }

    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
      // The state must be assigned before the superclass injection runs, and it is marked SYNCED
      // only afterwards.
      _mState = state;

      super._injectState(parentPath, state);

      // set DataState
      _setDataState(DataState.SYNCED);
    }

    /**
      * Extracts reference data from state and enqueue it into the RootImpl.
      */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
      _mState = state;
      // Texts that were copied with this state are added to the current text pool first, and the
      // entry is removed so that they are not added a second time.
      LanguageState lLanguageState = (LanguageState)(languageStates.get(state));
      if (lLanguageState != null)
      {
        ((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
        languageStates.remove(state);
      }

      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

      // set DataState
      _setDataState(DataState.NEW);
    }

    /**
      * Perform the clipboard-paste operation on the copied state objects
      * @param aggregation The aggregation relation
      * @param targetAggregations Hashmap which caches the target aggregations
      * @param objectStatesOrdered ArrayList which caches the state objects
      * @param objectStates Hashmap which caches all object states that will be added to the RootImpl
      * @param languageStates <CODE>Hashmap</CODE> with the data for the language dependant values (set of <CODE>TextData</CODE>)
      */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
      try
      {
        // Any failure while preparing for modification is rethrown as a CreateException, so
        // callers deal with a single exception type.
        _prepareForModify();

      } catch (Exception ex)
      {
        throw new CreateException(ex);
      }

      ArrayList lResult = new ArrayList();
      // An aggregation that this class does not declare is handed to the superclass whole;
      // otherwise the superclass runs only when states are waiting to be pasted.
      if ((aggregation != null) && (! _getMetaClass()._getAggregations().contains(aggregation)))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
      if (! objectStatesOrdered.isEmpty())
      {
        lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
      return lResult;
    }

    /**
      * Clear all fields which are influenced by the named object.
      * Is called by the named object.
      */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
      super._childObjectRefactored(oldAggregationKey, childObject);

    }

    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
      _prepareForModify();

      super._removeChildObject(object, roleName);

      // Any change to the child set marks this object MODIFIED.
      _setDataState(DataState.MODIFIED);
    }

    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
      _prepareForModify();

      super._addChildObject(object, roleName);

      _setDataState(DataState.MODIFIED);
    }

    /**
      * @return text for the default language
      */
    public String getValue()
    {
      synchronized (_mMetamodel)
      {
        TextPoolProxy lTextPool = (TextPoolProxy)(_getMDO().getTextPool());
        // Texts are stored in the text pool under the object's path plus "@value", so renaming or
        // moving the object changes the key.
        String lKey = sObjectPathResolver.getPathFromObject(this) + "@value";

        // get text from textpool
        TextData lTextData = lTextPool.getTextData(lKey);

        if (lTextData != null)
        {
          return lTextData.getText();
        } else
        {
          // A missing text yields an empty string, never null, so callers such as _isEqualTo can
          // call equals on the result.
          return "";
        }
      }
    }

    /**
      * @param language  language key
      * @return text for a language
      */
    public String getValue(String language)
    {
      synchronized (_mMetamodel)
      {
        TextPoolProxy lTextPool = (TextPoolProxy)(_getMDO().getTextPool());
        String lKey = sObjectPathResolver.getPathFromObject(this) + "@value";

        // get text from textpool
        TextData lTextData = lTextPool.getTextData(lKey, language);

        if (lTextData != null)
        {
          return lTextData.getText();
        } else
        {
          return "";
        }
      }
    }

    public void setValue(String text)
    {
      synchronized (_mMetamodel)
      {
        // The defaults of length 255 and type label apply only to a new text; an existing entry
        // keeps its own maximum length and type.
        String lMaxLength = "255";
        String lTextType = "label";
        TextPoolProxy lTextPool = (TextPoolProxy)(_getMDO().getTextPool());
        String lKey = sObjectPathResolver.getPathFromObject(this) + "@value";

        // create/update in textpool
        TextData lOldData = lTextPool.getTextData(lKey);
        if (lOldData != null)
        {
          lMaxLength = lOldData.getMaxLength();
          lTextType = lOldData.getType();
        }

        lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

        //-- text value transferred to the textpool, no need to set delta for this property change
        if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("value", (lOldData != null) ? lOldData.getText() : null, text);
      }
    }

    public TranslatableText getValueAsTranslatableText()
    {
      synchronized (_mMetamodel)
      {
        TextPoolProxy lTextPool = (TextPoolProxy)(_getMDO().getTextPool());

        // get text from textpool
        return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@value");
      }
    }

    /**
      * This method is invoked just before the deletion of the MDO itself.
      * First delete embedded objects if not deleted so far, then always invoke super method at the very end.
      * @param unsetAssociations  passed on to the super method
      */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
      TranslatableText lText = null;
      // The text-pool entry is deleted before the superclass delete, while the object's path still
      // resolves to the key.
      lText = getValueAsTranslatableText();
      if (lText != null) lText.delete();
      super._delete(unsetAssociations);
    }

    //  This method checks if the content of this MDO is euqal to the content of the passed MDO.
    //  Basically the <code>_isEqualTo()</code> method compares the return values of <code>getState</code>
    //  of both MDOs.
    //  @param object DevelopmentObjectProxy: reference to the proxy or state object of the MDO
    //  @param compareService CompareService: reference to the compare service
    //  @param isRootObject boolean: specifies if called on root MDO or not
    //  @return true: if the states of all properties are equal.
    //  @return false: if at least one property is not equal(deep compare).
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
      if (! super._isEqualTo(object, compareService, isRootObject)) return false;
      TranslatableConfigPropertyProxy lProxy = (TranslatableConfigPropertyProxy)object;
      if (! _mState.isEqualTo(lProxy._mState, isRootObject)) return false;
      // Only the default-language texts are compared here; other languages are not checked.
      if (! (getValue()).equals(lProxy.getValue())) return false;

      return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
      TranslatableConfigPropertyProxy lProxy = (TranslatableConfigPropertyProxy)object;
      super._compareTo(object, compareService, isRootObject);
      _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
      // The value is compared through the translatable-property delta because it lives in the text
      // pool, not in the state.
      compareService.computeDeltaForTranslatableProperty(this, lProxy, "value");
    }

    private TranslatableConfigPropertyState getTranslatableConfigPropertyState()
    {
      return (TranslatableConfigPropertyState)_mState;
    }

    /**
      * Return MetaInfo for this class.
      */
    public MetaClass getMetaClass()
    {
      return _getMetaClass();
    }

    /**
      * Return MetaInfo for this class, but overloaded internally (throws no CheckedException), so MetaClassImpl is returned.
      */
    public static MetaClassImpl _getMetaClass()
    {
      return MetaClassHolder.metaClass;
    }

    /**
     * A holder class builds the meta class lazily, on first use, and the JVM runs that
     * initialization only once.
     */
    private static class MetaClassHolder
    {
      static WebDynproMetaClass metaClass = null;
      static
      {
        String[][] lProperties =
        {
          // propertyName, propertyType, simpleDataType, defaultValue, maxLengthIfString, isFixed
          {"value", "TranslatableText", "String", "", "255", "false"}
        };

        String[][] lOverriddenDefaultValues = {};
        String[][] lOutgoingAggregations = {};
        String[][] lIncomingAggregations = {};
        String[][] lAssociations = {};
        String[][] lIncomingAssociations = {};
        String[] lSubClasses = {};
        metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.TranslatableConfigProperty", "ConfigProperty",
                                            lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
                                            lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
      }; // static block in MetaClassHolder
    }; // private static class MetaClassHolder

    /** Return name of this class. */
    public String _getClassName()
    {
      return "TranslatableConfigProperty";
    }

    /** Constraint check for _validate. */
    public Vector _validate()
    {
      Vector lResult = new Vector();
      synchronized (_mMetamodel)
      {
        lResult.addAll(super._validate());

      }

      return lResult;
    }

    public String _toString()
    {
      StringBuffer lText = new StringBuffer();
      lText.append("TranslatableConfigProperty["+_getDataState()+"]:" + " Key="+_getKey() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->value: " + this.getValue()+ System.getProperty("line.separator"));

      return lText.toString();
    }

  }
