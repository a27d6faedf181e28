/*
 * Implements the dictionary object for a table property that carries one optional text value and
 * is owned by a database table through the "SapDbProperty" role. The proxy keeps the name, parent,
 * aggregation key and data state, and holds its data in a DtSapDbTablePropertyState. That state is
 * either built empty by _createState (NEW), injected from stored data (SYNCED) or injected from a
 * clipboard paste (NEW). Reads call _prepareForRead and writes call _prepareForModify under the
 * metamodel lock. Writes then mark the object MODIFIED and may fire a change event. getDbTable
 * walks back to the owning table, and _delete detaches the property from it. The metaclass is
 * built once in a holder class.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtSapDbTableProperty;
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
 * DtSapDbTableProperty business object implementation.
 */
class DtSapDbTablePropertyProxy
      extends CommonDevelopmentObjectProxy
      implements DtSapDbTableProperty
{

   /**
    * Logging location named with this class's fully qualified name.
    */
   private static final Location sLocation = //
         Location
               .getLocation("com.sap.ide.metamodel.dictionary.implementation.DtSapDbTablePropertyProxy");

// *** DtSapDbTableProperty ***

   protected DtSapDbTablePropertyProxy()
   {
      // Leaves name, parent, state and aggregation key unset; the public constructor is the one
      // that wires a proxy into a root and a parent.
      super();
   }

// *** CommonDevelopmentObject ***

   public DtSapDbTablePropertyProxy( RootImpl root,
                                     String dtSapDbTablePropertyName,
                                     DevelopmentObjectProxy parent )
   {
      super();

      // The root must be attached first, before the proxy's own fields are filled in.
      _initialize(root);
      _mName = dtSapDbTablePropertyName;
      _mParent = parent;
      // The key is taken from this proxy, so it is computed only after the name and parent have
      // been assigned.
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      // No state object exists yet at this point; _createState or _injectState attach one and move
      // the data state to NEW or SYNCED.
      _setDataState(DataState.HOLLOW);
   }

   public DevelopmentObjectEnum getDevelopmentObjectEnum()
   {
      return DtDictionaryDevelopmentObjectEnum.DTSAPDBTABLEPROPERTY;
   }

   public void accept( MetamodelVisitor visitor )
   {
      // A visitor that is not a DtDictionaryVisitor gets no callback for this object.
      if (visitor instanceof DtDictionaryVisitor)
         ((DtDictionaryVisitor)visitor).visitDtSapDbTableProperty(this);
   }

   protected DevelopmentObjectState _createState()
   {
      // A fresh state starts empty, so it is marked NEW and given the proxy's name to keep both
      // names in line.
      _mState = new DtSapDbTablePropertyState();
      _setDataState(DataState.NEW);
      _mState.setName(_mName);
      return _mState;
   }

   public Vector _getAllChildren( boolean includeMDOs )
   {
      // This class adds no children of its own, since its outgoing aggregation list is empty; the
      // result is the superclass's children copied into a new Vector.
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren(includeMDOs));
      return lResult;
   }

   // ---- DtDbTable ----

   public DtDbTable getDbTable()
   {
      // The parent is returned as the table only when it reports holding this object under the
      // role "SapDbProperty{1}". With no parent, or with any other role, the result is null, so
      // callers must handle null.
      synchronized (_mMetamodel) {
         _prepareForRead();
         // handle inverse parent composition
         if (_mParent != null
               && _mParent._getAggregatedViaRole(this).equals("SapDbProperty{1}"))
            return (DtDbTable)_mParent;
         return null;
      }
   }

   public String _getAggregatedViaRole( DevelopmentObjectProxy child )
   {
      // Loads the state before asking the superclass for the child's role; the result is that
      // role, or an empty string when the superclass returns one.
      _prepareForRead();
      String lRole = super._getAggregatedViaRole(child);
      if (!lRole.equals("")) {
         return lRole;
      }
      return "";
   }

   protected void _injectState( String parentPath, DevelopmentObjectState state )
   {
      // The state is stored before the superclass runs; afterwards the object counts as SYNCED
      // with its stored data.
      _mState = state;
      super._injectState(parentPath, state);
      _setDataState(DataState.SYNCED);
   }

   protected void _injectStateFromClipboard( DevelopmentObjectState state,
                                             HashMap objectStates,
                                             HashMap languageStates,
                                             SourcePathIdentifier sourcePathIdentifier )
         throws CreateException
   {
      // take over the pasted state
      _mState = state;

      // add language state
      LanguageState lLanguageState = (LanguageState)languageStates.get(state);
      // Language data is looked up by the pasted state object; when present, its texts go into the
      // text pool of the main development object, and the entry is then removed from the shared
      // map.
      if (lLanguageState != null) {
         TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
         lTextPool.addTextsOnClipboardPaste(lLanguageState);
         languageStates.remove(state);
      }

      super._injectStateFromClipboard(state,
                        objectStates,
                        languageStates,
                        sourcePathIdentifier);
      // A pasted object has not been stored yet, so it ends up NEW whatever state the superclass
      // left it in.
      _setDataState(DataState.NEW);
   }

   /**
    * Pastes the given clipboard states into this object.
    */
   public ArrayList _clipboardPaste( AggregationImpl aggregation,
                                     HashMap targetAggregations,
                                     ArrayList objectStatesOrdered,
                                     HashMap objectStates,
                                     HashMap languageStates,
                                     SourcePathIdentifier sourcePathIdentifier )
         throws CreateException
   {
      try {
         // Any failure while preparing for modification is wrapped and rethrown as a
         // CreateException, so callers only see the declared exception.
         _prepareForModify();
      }
      catch (Exception ex) {
         throw new CreateException(ex);
      }

      ArrayList lResult = new ArrayList();

      // aggregation not owned by this class: let the superclass handle it
      if (aggregation != null) {
         // An aggregation that this metaclass does not list is handed to the superclass unchanged,
         // and its result is returned directly.
         ArrayList lAggregations = _getMetaClass()._getAggregations();
         if (!lAggregations.contains(aggregation)) {

            return super._clipboardPaste(aggregation,
                              targetAggregations,
                              objectStatesOrdered,
                              objectStates,
                              languageStates,
                              sourcePathIdentifier);
         }
      }

      // With an empty ordered state list the superclass is never called and an empty list comes
      // back; for example, a null aggregation with no states returns [].
      if (objectStatesOrdered.isEmpty() == false) {
         lResult.addAll(super._clipboardPaste(aggregation,
                           targetAggregations,
                           objectStatesOrdered,
                           objectStates,
                           languageStates,
                           sourcePathIdentifier));
      }

      return lResult;
   }

   /**
    * Called when a child object was refactored.
    */
   public void _childObjectRefactored( String oldAggregationKey,
                                       DevelopmentObjectProxy childObject )
   {
      super._childObjectRefactored(oldAggregationKey, childObject);
   }

   public void _removeChildObject( DevelopmentObjectProxy object, String roleName )
   {
      // Same order as _addChildObject: prepare, let the superclass change the children, then mark
      // this object MODIFIED.
      _prepareForModify();

      super._removeChildObject(object, roleName);

      _setDataState(DataState.MODIFIED);
   }

   public void _addChildObject( DevelopmentObjectProxy object, String roleName )
   {
      _prepareForModify();

      super._addChildObject(object, roleName);

      _setDataState(DataState.MODIFIED);
   }

   // ---- Attribute Access ----

   // text - Text:

   /**
    * Sets the text property.
    */
   public void setText( String value )
   {
      // A set to the current value does nothing, and two nulls count as equal. For example, "A"
      // then "A" leaves the state and events untouched, while "A" then null unsets the text, marks
      // the object MODIFIED and, with eventing on, reports old "A" and new null.
      synchronized (_mMetamodel) {
         _prepareForModify();
         String lOldValue = getDtSapDbTablePropertyState().getText();
         if (lOldValue == null && value == null)
            return;
         if (lOldValue != null && value != null && lOldValue.equals(value))
            return;
         getDtSapDbTablePropertyState().setText(value);
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled())
            _notifyPropertyChanged("text", lOldValue, value);
      }
   }

   /**
    * Returns the text property.
    */
   public String getText()
   {
      // Reads under the same lock as setText, after making sure the state is loaded; the result is
      // null when no text is set.
      synchronized (_mMetamodel) {
         _prepareForRead();
         return getDtSapDbTablePropertyState().getText();
      }
   }

   public void _delete( boolean unsetAssociations )
         throws DeleteException
   {
      // The superclass delete runs first; only then is this proxy taken out of its owning table,
      // and only when the parent is a DtDbTableProxy.
      super._delete(unsetAssociations);

      // detach from the owning table
      if (_mParent != null && _mParent instanceof DtDbTableProxy)
         ((DtDbTableProxy)_mParent)._removeSapDbProperty(this);
   }

   public boolean _isEqualTo( DevelopmentObject object,
                              CompareService compareService,
                              boolean isRootObject )
   {
      // The state comparison runs only after the superclass reports equality; at that point the
      // other object must be a DtSapDbTablePropertyProxy, or the cast throws ClassCastException.
      if (!super._isEqualTo(object, compareService, isRootObject))
         return false;

      DtSapDbTablePropertyProxy lProxy = (DtSapDbTablePropertyProxy)object;

      if (!_mState.isEqualTo(lProxy._mState, isRootObject))
         return false;

      return true;
   }

   public void _compareTo( DevelopmentObjectProxy object,
                           CompareService compareService,
                           boolean isRootObject )
   {
      // The cast comes before any delta is recorded, so a proxy of another type fails before the
      // superclass compares anything.
      DtSapDbTablePropertyProxy lProxy = (DtSapDbTablePropertyProxy)object;

      super._compareTo(object, compareService, isRootObject);
      // The superclass records its deltas first, and the state then adds a "text" delta when the
      // texts differ.
      _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
   }

   /** typed state of this object */
   private DtSapDbTablePropertyState getDtSapDbTablePropertyState()
   {
      // Valid only while _mState holds a DtSapDbTablePropertyState, which _createState and the
      // inject methods are expected to supply.
      return (DtSapDbTablePropertyState)_mState;
   }

   public MetaClass getMetaClass()
   {
      return _getMetaClass();
   }

   public static MetaClassImpl _getMetaClass()
   {
      // One metaclass instance is shared by every proxy of this class.
      return MetaClassHolder.metaClass;
   }

// *** CommonDevelopmentObject ***

   public String _getClassName()
   {
      return "DtSapDbTableProperty";
   }

// *** Validate ***
   public Vector _validate()
   {
      // Adds no checks of its own; the superclass's findings are copied under the metamodel lock.
      Vector lResult = new Vector();
      synchronized (_mMetamodel) {
         lResult.addAll(super._validate());
      }
      return lResult;
   }

   public String _toString()
   {
      // Builds one line per entry, each ending in the platform line separator: the data state and
      // key, then name, then text. getText takes the lock and loads the state, so calling this on
      // a HOLLOW proxy loads it.
      StringBuffer lText = new StringBuffer();

      lText.append("DtSapDbTableProperty["
            + _getDataState()
            + "]:"
            + " Key="
            + _getKey()
            + System.getProperty("line.separator"));
      lText.append(" ->" + "name" + ": " + getName()
            + System.getProperty("line.separator"));

      lText.append(" ->" + "text" + ": " + getText()
            + System.getProperty("line.separator"));

      return lText.toString();
   }

   /** description of this object's class */

   private static class MetaClassHolder
   {

      /**
       * Built in the static initializer below, so the JVM creates it only on first use of the
       * holder, which happens through _getMetaClass.
       */
      static DtDictionaryMetaClass metaClass = null;

      static {
         // properties
         String[][] lProperties = {
                                   // | name | type | stacksType | defaultValue | size | autoConversion
                                   { "text", "String", "String", "", "255", "false" }
         };

         // overriddenDefaultValues
         String[][] lOverriddenDefaultValues =
         {
         };

         // outgoing aggregations
         String[][] lOutgoingAggregations =
         {
         };

         // incoming aggregations
         String[][] lIncomingAggregations = {
                                             // | sourceClass | roleName |
                                             { "DtDbTable",
                                              "SapDbProperty" }
         };

         // associations
         String[][] lAssociations = {
         };

         // incoming associations
         String[][] lIncomingAssociations =
         {
         };

         String[] lSubClasses = {};

         // Describes a CommonDevelopmentObject subtype with no subclasses. Its one property,
         // "text", is a String with default "", size 255 and no auto conversion, and it has one
         // incoming aggregation: from DtDbTable via role "SapDbProperty", the role getDbTable
         // checks for.
         metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtSapDbTableProperty",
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
   }

}
