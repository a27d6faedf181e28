/*
 * Proxy for a leaf generation info object with two properties, a provider string and an
 * implementation language, whose values live in a GenerationInfoState. The public getters and
 * setters lock on the metamodel and call _prepareForRead or _prepareForModify before touching the
 * state. The setters mark the proxy MODIFIED, and raise a property change only when eventing is
 * enabled, only when the value actually changed. The proxy starts HOLLOW and becomes NEW when a
 * state is created or pasted, and SYNCED when a state is injected. A nested holder builds the
 * metaclass description on first use.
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
import com.sap.ide.metamodel.webdynpro.enums.ImplementationLanguageEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class GenerationInfoProxy
   extends com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy
   implements com.sap.ide.metamodel.webdynpro.framework.GenerationInfo
{
   private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.GenerationInfoProxy");


   /**
    * The holder's static block runs when metaClass is first read, so the description is built
    * once, on demand.
    */
   private static class MetaClassHolder
   {
      static WebDynproMetaClass metaClass = null;
      static
      {
         // Each row gives the property name, short type, qualified type and default value, then
         // two further settings. The "java" default matches the initial value in
         // GenerationInfoState.
         String[][] lProperties =
         {
            { "generationInfoProvider", "String", "String", "", "255", "false" },
            { "implementationLanguage", "ImplementationLanguageEnum", "com.sap.ide.metamodel.webdynpro.enums.ImplementationLanguageEnum", "java", "255", "false" }
         };
         String[][] lOverriddenDefaultValues =
         {
         };
         String[][] lOutgoingAggregations =
         {
         };
         // The only relation declared: this class is aggregated by ModelType through its
         // GenerationInfos role; there are no outgoing aggregations or associations.
         String[][] lIncomingAggregations =
         {
            { "ModelType", "GenerationInfos" }
         };
         String[][] lAssociations =
         {
         };
         String[][] lIncomingAssociations =
         {
         };

         String[] lSubClasses =
         {
         };

         metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.GenerationInfo",
            "CommonDevelopmentObject",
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

   }  // End of holder class

   protected GenerationInfoProxy()
   {
   }

   /**
    * Constructor for creating objects. This object is a leaf. Initializes the object properties in an undefined state.
    */
   public GenerationInfoProxy(RootImpl root, String generationInfoName, DevelopmentObjectProxy parent)
   {
      // The proxy starts HOLLOW with no state object. The name is kept on the proxy until
      // _createState passes it on.
      _initialize(root);
      _mName = generationInfoName;
      _mParent = parent;
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      _setDataState(DataState.HOLLOW);
   }

   public DevelopmentObjectEnum getDevelopmentObjectEnum()
   {
      return WebDynproDevelopmentObjectEnum.GENERATIONINFO;
   }

   /**
    * Defined by the Visitor design pattern.
    */
   public void accept(MetamodelVisitor visitor)
   {
      // Visitors that are not WebDynproVisitor instances are ignored.
      if (visitor instanceof WebDynproVisitor )
      {
         ((WebDynproVisitor)visitor).visitGenerationInfo(this);
      }
   }

   protected DevelopmentObjectState _createState()
   {
      // A newly created state is marked NEW and receives the name held on the proxy.
      _mState = new GenerationInfoState();
      _setDataState(DataState.NEW);
      _mState.setName(this._mName);
      return _mState;
   }

   /**
    * It creates a vector of all children of this object.
    */
   public Vector _getAllChildren(boolean includeMDOs)
   {
      // This class adds no children of its own and returns the superclass list in a new Vector.
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren(includeMDOs));
      return lResult;
   }

   /**
    * Retrieves the name of the role through which a possible child
    * is aggregated by this object.
    *
    * @param child The aggregated object whose role should be retrieved
    *
    * @return An empty string if the child is not aggregated, or
    *         the role name otherwise.
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy child)
   {
      // Only the superclass can know a role; an empty string means the child is not aggregated.
      _prepareForRead();
      //first ask the superclass
      String lRole = super._getAggregatedViaRole(child);
      if (!lRole.equals(""))
      {
         return lRole;
      }
      return "";
   }

   /**
    * This method adds a state object to this proxy. It can be seen as a setter for the state object.
    */
   protected void _injectState(String parentPath, DevelopmentObjectState state)
   {
      // _mState is assigned before the superclass call, which is handed the same object; the proxy
      // is then marked SYNCED.
      _mState = state;
      super._injectState(parentPath, _mState);
      _setDataState(DataState.SYNCED);
   }

   /**
    * This method adds a state object to this proxy. To be invoked while copying proxies.
    */
   protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException
   {
      this._mState = state;
      // Replace target language dependent texts.
      LanguageState lLanguageState = (LanguageState)languageStates.get(state);

      if (lLanguageState != null)
      {
         ((TextPoolProxy)this._getMDO().getTextPool())
            .addTextsOnClipboardPaste(lLanguageState);
         languageStates.remove(state);
      }
      super._injectStateFromClipboard(state,
         objectStates,
         languageStates,
         sourcePathIdentifier);
      _setDataState(DataState.NEW);
   }

   public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException
   {
      try
      {
         // Any failure to prepare for modification is rethrown wrapped in CreateException.
         _prepareForModify();
      }
      catch (Exception ex)
      {
         throw new CreateException(ex);
      }
      ArrayList lResult = new ArrayList();
      if (aggregation != null)
      {
         ArrayList lAggregations = _getMetaClass()._getAggregations();

         // If the given aggregation is not one of this metaclass's own, the superclass handles the
         // whole paste and its result is returned directly.
         if (!lAggregations.contains(aggregation))
         {
            return super._clipboardPaste(aggregation,
               targetAggregations,
               objectStatesOrdered,
               objectStates,
               languageStates,
               sourcePathIdentifier);
         }
      }

      // Otherwise the superclass is called only when there are states to paste; an empty list
      // yields an empty result.
      if (!objectStatesOrdered.isEmpty())
      {
         lResult.addAll(super._clipboardPaste(aggregation,
               targetAggregations,
               objectStatesOrdered,
               objectStates,
               languageStates,
               sourcePathIdentifier));
      }
      return lResult;
   }

   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
   {
      super._childObjectRefactored(oldAggregationKey, childObject);
   }

   /**
    * The following method removes the specified object from the given aggregation collection.
    */
   public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
   {
      _prepareForModify();
      super._removeChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   /**
    * The following method adds the specified object to the given aggregation collection.
    */
   public void _addChildObject(DevelopmentObjectProxy object, String roleName)
   {
      _prepareForModify();
      super._addChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   /**
    * Implementation of GenerationInfo.setGenerationInfoProvider
    */
   public void setGenerationInfoProvider(String value)
   {
      synchronized (_mMetamodel)
      {
         _prepareForModify();
         String lOldValue = getGenerationInfoState().getGenerationInfoProvider();
         // Two nulls or two equal strings return early, without marking the object modified or
         // firing an event. For example, old "X" and new "X" change nothing, while old null and
         // new "X" stores the value and reports null to "X".
         if ((lOldValue == null) && (value == null))
         {
            return;
         }
         if ((lOldValue != null) && (value != null) && lOldValue.equals(value))
         {
            return;
         }
         getGenerationInfoState().setGenerationInfoProvider(value);
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled())
         {
            _notifyPropertyChanged("generationInfoProvider", lOldValue, value);
         }
      }
   }

   /**
    * Implementation of GenerationInfo.getGenerationInfoProvider
    */
   public String getGenerationInfoProvider()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         return this.getGenerationInfoState().getGenerationInfoProvider();
      }
   }

   /**
    * Implementation of GenerationInfo.setImplementationLanguage
    */
   public void setImplementationLanguage(ImplementationLanguageEnum value)
   {
      synchronized (_mMetamodel)
      {
         _prepareForModify();
         // The stored string goes through String.valueOf, so a null becomes "null". The argument
         // must not be null, because toString is called on it.
         String lOldValue = String.valueOf(getGenerationInfoState().getImplementationLanguage());
         if (lOldValue.equals(value.toString()))
         {
            return;
         }
         getGenerationInfoState().setImplementationLanguage(value.toString());
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled())
         {
            _notifyPropertyChanged("implementationLanguage", lOldValue, String.valueOf(value));
         }
      }
   }

   /**
    * Implementation of GenerationInfo.getImplementationLanguage
    */
   public ImplementationLanguageEnum getImplementationLanguage()
   {
      synchronized (_mMetamodel)
      {
         _prepareForRead();
         // The state stores the language as text, and this converts it back with
         // ImplementationLanguageEnum.valueOf.
         return ImplementationLanguageEnum.valueOf(this.getGenerationInfoState().getImplementationLanguage());
      }
   }


   public void _delete(boolean unsetAssociations)
      throws DeleteException
   {
      super._delete(unsetAssociations);
      // After the superclass delete, the object detaches itself from a ModelTypeProxy parent;
      // other parent types are left alone.
      if (_mParent != null && _mParent instanceof ModelTypeProxy)
      {
         ((ModelTypeProxy)_mParent)._removeGenerationInfo(this);
      }
   }

   public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
   {
      if ( ! super._isEqualTo(object, compareService, isRootObject) )
      {
         return false;
      }
      GenerationInfoProxy lProxy = (GenerationInfoProxy)object;
        // The state comparison runs only after the superclass check passes, and the cast assumes
        // the other object is a GenerationInfoProxy.
        if ( ! _mState.isEqualTo(lProxy._mState, isRootObject) )
           return false;
      return true;
   }

   public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
   {
      GenerationInfoProxy lProxy = (GenerationInfoProxy)object;
      super._compareTo(object, compareService, isRootObject);
        // Property deltas from the state are recorded with this proxy as the source object.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
   }

   private GenerationInfoState getGenerationInfoState()
   {
      return ((GenerationInfoState)_mState);
   }

   public MetaClass getMetaClass()
   {
      return _getMetaClass();
   }

   public static MetaClassImpl _getMetaClass()
   {
      return MetaClassHolder.metaClass;
   }

   public String _getClassName()
   {
      return "GenerationInfo";
   }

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
      // Values are read through the public getters, so each line takes the metamodel lock and
      // prepares for read.
      lText.append("GenerationInfo[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
      lText.append(" ->generationInfoProvider: " + String.valueOf(this.getGenerationInfoProvider()) + System.getProperty("line.separator"));
      lText.append(" ->implementationLanguage: " + this.getImplementationLanguage() + System.getProperty("line.separator"));
      lText.append(" ->name: " + String.valueOf(this.getName()) + System.getProperty("line.separator"));
      return lText.toString();
   }

}
