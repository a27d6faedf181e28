/*
 * Proxy for a DB2 view property that holds its data in a DtDb2ViewPropertyState and tracks that
 * state's lifecycle through data states. The constructor leaves it HOLLOW, _createState and
 * clipboard paste mark it NEW, _injectState marks it SYNCED, and changes mark it MODIFIED. Public
 * reads and writes lock _mMetamodel and call _prepareForRead or _prepareForModify before they
 * touch the state. The meta class is built lazily in a holder class. The parent is treated as a
 * DtDbView only when it aggregates this proxy under the role "Db2Property".
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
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

class DtDb2ViewPropertyProxy extends CommonDevelopmentObjectProxy implements DtDb2ViewProperty
{
   private static final Location sLocation = Location.getLocation(DtDb2ViewPropertyProxy.class.getName());

   /**
    * The holder's static initializer runs on the first access to metaClass, so the
    * DtDictionaryMetaClass is built once, and only when _getMetaClass is first called.
    */
   private static class MetaClassHolder
   {
      static DtDictionaryMetaClass metaClass = null;

      static
      {
         String lName = "com.sap.ide.metamodel.dictionary.datatype.DtDb2ViewProperty";
         String lSuperClassName = "CommonDevelopmentObject";
         String[] lSubClasses = new String[0];
         boolean lDbAccess = false;
         boolean lDeterminesProcLanguage = false;
         // Declares a single property row, "text" of type String, which matches the one field
         // stored in DtDb2ViewPropertyState.
         String[][] lProperties = 
		 {
             {"text", "String", "String", "", "255", "false"}
         }
		 ;
         String[][] lOverriddenDefaultValues = new String[0][];
         String[][] lOutgoingAggregations = new String[0][];
         // The only incoming aggregation is from DtDbView through role Db2Property; getDbView
         // relies on this role when it resolves its parent.
         String[][] lIncomingAggregations = 
		 {
             {"DtDbView", "Db2Property"}
         }
		 ;
         String[][] lAssociations = new String[0][];
         String[][] lIncomingAssociations = new String[0][];
         String lDefaultLaunchDelegate = "";
         String lDefaultProperty = "";

         metaClass = new DtDictionaryMetaClass(lName,
                                                lSuperClassName,
                                                lSubClasses,
                                                lDbAccess,
                                                lDeterminesProcLanguage,
                                                lProperties,
                                                lOverriddenDefaultValues,
                                                lOutgoingAggregations,
                                                lIncomingAggregations,
                                                lAssociations,
                                                lIncomingAssociations,
                                                lDefaultLaunchDelegate,
                                                lDefaultProperty);
      }
   }

   protected DtDb2ViewPropertyProxy()
   {
   }

   public DtDb2ViewPropertyProxy(RootImpl root, String dtDb2ViewPropertyName, DevelopmentObjectProxy parent)
   {
      // No state object exists yet: the aggregation key is taken only after the name and parent
      // are assigned, and the proxy stays HOLLOW until a state is created or injected.
      _initialize(root);
      _mName = dtDb2ViewPropertyName;
      _mParent = parent;
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      _setDataState(DataState.HOLLOW);
   }

   public DevelopmentObjectEnum getDevelopmentObjectEnum()
   {
      return DtDictionaryDevelopmentObjectEnum.DTDB2VIEWPROPERTY;
   }

   public void accept(MetamodelVisitor visitor)
   {
      if (visitor instanceof DtDictionaryVisitor)
         ((DtDictionaryVisitor)visitor).visitDtDb2ViewProperty(this);
   }

   /**
    * The new state receives the proxy's name at once, so the state and the proxy agree on the name
    * from the start.
    */
   protected DevelopmentObjectState _createState()
   {
      _mState = new DtDb2ViewPropertyState();
      _setDataState(DataState.NEW);
      _mState.setName(_mName);

      return _mState;
   }

   public Vector _getAllChildren(boolean includeMDOs)
   {
      // A new Vector is returned, so a caller that changes the result does not change the
      // collection the superclass returned.
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren(includeMDOs));
      return lResult;
   }

   public DtDbView getDbView()
   {
      synchronized(_mMetamodel)
      {
         _prepareForRead();

         // Returns the parent only if it aggregates this proxy as "Db2Property{1}". With no
         // parent, or any other role, the result is null.
         if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Db2Property{1}"))
         {
            return (DtDbView)_mParent;
         }
         return null;
      }
   }

   public String _getAggregatedViaRole(DevelopmentObjectProxy child)
   {
      _prepareForRead();
      // This class adds no role of its own, so the superclass role is returned, or "" when there
      // is none.
      String lRole = super._getAggregatedViaRole(child);
      if (!lRole.equals(""))
      {
         return lRole;
      }
      return "";
   }

   protected void _injectState(String parentPath, DevelopmentObjectState state)
   {
      // The loaded state replaces the current one, and the proxy ends SYNCED, meaning it matches
      // the stored data.
      _mState = state;
      super._injectState(parentPath, state);
      _setDataState(DataState.SYNCED);
   }

   protected void _injectStateFromClipboard(DevelopmentObjectState state, 
                                             HashMap objectStates, 
                                             HashMap languageStates, 
                                             SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
      // inject state of this object
      _mState = state;

      // write text
      LanguageState lLanguageState = (LanguageState)languageStates.get(state);
      // Language states are looked up by the state object itself. After their texts are added to
      // the MDO's text pool, the entry is removed from the map so those texts are pasted only
      // once.
      if (lLanguageState != null)
      {
         ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
         languageStates.remove(state);
      }

      // handle child objects
      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

      // mark proxy as new
      _setDataState(DataState.NEW);
   }

   public ArrayList _clipboardPaste(AggregationImpl aggregation, 
                                     HashMap targetAggregations, 
                                     ArrayList objectStatesOrdered, 
                                     HashMap objectStates, 
                                     HashMap languageStates, 
                                     SourcePathIdentifier sourcePathIdentifier) throws CreateException
   {
      try
      {
         _prepareForModify();
      }
      catch (Exception ex)
      {
         // Any failure in _prepareForModify is wrapped in CreateException, the only checked
         // exception this method declares.
         throw new CreateException(ex);
      }

      ArrayList lResult = new ArrayList();

      // aggregations not defined by this class are handled by the superclass
      if (aggregation != null)
      {
         ArrayList lAggregations = _getMetaClass()._getAggregations();
         // An aggregation that this meta class does not list is handed to the superclass as a
         // whole. A null or own aggregation pastes only when objectStatesOrdered has entries; an
         // empty list returns an empty ArrayList.
         if (!lAggregations.contains(aggregation))
         {
            return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
         }
      }

      // paste the objects
      if (!objectStatesOrdered.isEmpty())
         lResult.addAll(super._clipboardPaste(aggregation, 
                                               targetAggregations, 
                                               objectStatesOrdered, 
                                               objectStates, 
                                               languageStates, 
                                               sourcePathIdentifier));

      return lResult;
   }

   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
   {
      super._childObjectRefactored(oldAggregationKey, childObject);
   }

   public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
   {
      // Prepares for modification, lets the superclass detach the child, then marks this proxy
      // MODIFIED.
      _prepareForModify();
      super._removeChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   public void _addChildObject(DevelopmentObjectProxy object, String roleName)
   {
      // Prepares for modification, lets the superclass attach the child, then marks this proxy
      // MODIFIED.
      _prepareForModify();
      super._addChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   public void setText(String value)
   {
      synchronized(_mMetamodel)
      {
         _prepareForModify();

         String lOldValue = getDtDb2ViewPropertyState().getText();
         // Nothing changes and no event is sent when both values are null or equal. For example,
         // old "A" and new "A" returns here, while old null and new "B" stores "B", marks MODIFIED
         // and notifies with (null, "B").
         if (lOldValue == null && value == null)
         {
            return;
         }
         if ((lOldValue != null) && (value != null))
            if (lOldValue.equals(value))
            {
               return;
            }

         // set protected property
         getDtDb2ViewPropertyState().setText(value);
         _setDataState(DataState.MODIFIED);

         // notify listeners
         if (_mRoot.isEventingEnabled())
            _notifyPropertyChanged("text", lOldValue, value);
      }
   }

   public String getText()
   {
      synchronized(_mMetamodel)
      {
         String text;
         // The state is read only after _prepareForRead, and under the metamodel lock, so a HOLLOW
         // proxy is prepared before its text is read.
         _prepareForRead();
         text = getDtDb2ViewPropertyState().getText();

         return text;
      }
   }

   public void _delete(boolean unsetAssociations) throws DeleteException
   {
      // delete all child objects and itself
      super._delete(unsetAssociations);

      // remove reference at db view proxy
      if (_mParent != null && _mParent instanceof DtDbViewProxy)
      {
         ((DtDbViewProxy)_mParent)._removeDb2Property(this);
      }
   }

   public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
   {
      if (!super._isEqualTo(object, compareService, isRootObject))
      {
         return false;
      }

      // Assumes the other object is a DtDb2ViewPropertyProxy; the state-level text comparison runs
      // only if the inherited check passes.
      DtDb2ViewPropertyProxy lProxy = (DtDb2ViewPropertyProxy)object;
      if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      {
         return false;
      }

      return true;
   }

   public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
   {
      // The cast happens before the superclass call, so an object of the wrong type fails before
      // any delta is reported.
      DtDb2ViewPropertyProxy lProxy = (DtDb2ViewPropertyProxy)object;

      super._compareTo(object, compareService, isRootObject);
      _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
   }

   private DtDb2ViewPropertyState getDtDb2ViewPropertyState()
   {
      return (DtDb2ViewPropertyState)_mState;
   }

   public MetaClass getMetaClass()
   {
      return _getMetaClass();
   }

   public static MetaClassImpl _getMetaClass()
   {
      // Reading the holder field triggers building the meta class on the first call.
      return MetaClassHolder.metaClass;
   }

   public String _getClassName()
   {
      return "DtDb2ViewProperty";
   }

   public Vector  _validate()
   {
      Vector lResult = new Vector();

      // Only the inherited checks run, under the metamodel lock; this class adds no checks of its
      // own.
      synchronized(_mMetamodel)
      {
         // MDO checks
         lResult.addAll(super._validate());
      }

      return lResult;
   }

   public String _toString()
   {
      StringBuffer lText = new StringBuffer();
      lText.append("DtDb2ViewProperty[" + _getDataState() + "]:" +
                    " Key=" + _getKey() +
                    System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      // Goes through getText, so building this string takes the metamodel lock and calls
      // _prepareForRead.
      lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
      return lText.toString();
   }
}
