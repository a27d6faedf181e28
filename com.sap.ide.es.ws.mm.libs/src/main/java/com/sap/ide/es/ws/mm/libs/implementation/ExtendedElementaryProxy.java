package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.types.ExtendedElementary;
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

class ExtendedElementaryProxy extends ElementaryProxy implements ExtendedElementary {

   // location for logging/tracing
   private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ExtendedElementaryProxy");

   /**
      This holder class is used for lazily creating the MetaClass only when it is really needed.
    */
   private static class MetaClassHolder {
      /**
       * The holder is loaded only on the first call to _getMetaClass(), so the meta class is built
       * once per class loader and not when the proxy class itself loads.
       */
      static WebServicesMetaClass metaClass = null;

      static {
         // Create the metaclass.
         // In detail allow an access of the meta class object to all properties, aggregations, and so on.

         String[][] lProperties = new String[][]{
            // {property name, builtInType, property kind, type name, length, readOnly}
            {"cctRepresentationTerm", "String", "String", "", "255", "false"},
            {"textObject", "String", "String", "", "255", "false"},
            {"valueSetContextProxyName", "String", "String", "", "255", "false"},
         };

         {
            // The empty tables mean this type declares no aggregations or associations of its own,
            // so _getAggregations() on this meta class adds nothing beyond what the meta class
            // inherits.
            String[][] lOverriddenDefaultValues = new String[][]{
               // {property name, application scenario, default value}
            };
            String[][] lOutgoingAggregations = new String[][]{
               // {aggregation name, sub class name, plural form, minOccurs, maxOccurs}
            };
            String[][] lIncomingAggregations = new String[][]{
               // {aggregation name, super class name, plural form, minOccurs, maxOccurs}
            };
            String[][] lAssociations = new String[][]{
               // {association name, sub class name, plural form, minOccurs, maxOccurs}
            };
            String[][] lIncomingAssociations = new String[][]{
               // {association name, super class name, plural form, minOccurs, maxOccurs}
            };

            String[] lSubClasses = new String[]{};
            // "Elementary" names the super class; no sub classes are given and the two false flags
            // are passed as the third and fourth constructor arguments.
            metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.types.ExtendedElementary", "Elementary", lSubClasses,
                                     false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
                                     lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
         }
      }
   }

   /**
      Default constructor.
    */
   protected ExtendedElementaryProxy() {
   }

   /**
      This constructor creates a new object of type <code>ExtendedElementary</code>.
      @param root Root object which is needed for transactions
      @param extendedElementaryName Name of the ExtendedElementary
      @param parent Parent proxy
    */
   public ExtendedElementaryProxy(RootImpl root, String extendedElementaryName, DevelopmentObjectProxy parent) {
      super();
      // Initialization against the root has to happen before the aggregation key is derived,
      // because the key is computed from this proxy's current fields.
      _initialize(root);

      _mName = extendedElementaryName;
      _mParent = parent;
      // The key is computed after name and parent are set, since both are assigned just above;
      // computing it earlier would use unset values.
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      // A HOLLOW proxy has no state loaded yet; reads and writes go through _prepareForRead or
      // _prepareForModify first.
      _setDataState(DataState.HOLLOW);
   }

   /**
      @return The enumeration value representing the object
    */
   public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return WebServicesDevelopmentObjectEnum.EXTENDEDELEMENTARY;
   }

   /**
      Tells the object to accept the Visitor object.
      @param visitor the Visitor object to accept
    */
   public void accept(MetamodelVisitor visitor) {
      // Visitors that are not WebServicesVisitor are silently ignored, since only that interface
      // declares visitExtendedElementary.
      if (visitor instanceof WebServicesVisitor) {
         ((WebServicesVisitor)visitor).visitExtendedElementary(this);
      }
   }

   /**
      Creates a new empty state holding the default creation values.
      @return new empty state for defining the default creation values
    */
   protected DevelopmentObjectState _createState() {
      // The new state replaces any previous one and marks the proxy NEW; only the name is copied
      // in, all three extra properties start unset (null).
      _mState = new ExtendedElementaryState();
      _setDataState(DataState.NEW);

      // initialize the name
      _mState.setName( _mName );

      return _mState;
   }

   /**
      Get all children of this proxy.
      @return all children
      @param bIncludeMDOs if also the elements from MDOs should be given back
    */
   public Vector _getAllChildren(boolean bIncludeMDOs) {
      // No own children exist, so the result is a fresh copy of the parent's list that callers may
      // change freely.
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren(bIncludeMDOs));
      return lResult;
   }

   /**
     This method tries to find the aggregation role of child
     @param child child object proxy for which the aggregation role has to be
            found
     @return role name found or an empty string if no such role exists
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      _prepareForRead();
      String lRole = super._getAggregatedViaRole(child);
      // Always returns the parent's role or an empty string; this type adds no roles of its own.
      if (!lRole.equals("")) {
         return lRole;
      }
      return "";
   }

   /**
      State injection method.
      @param parentPath path of the parent
      @param state the state to inject
    */
   protected void _injectState(String parentPath, DevelopmentObjectState state) {
      // The state is assigned before the parent injects it so the parent sees this proxy's state;
      // SYNCED is set last so the parent cannot overwrite it.
      _mState = state;
      super._injectState(parentPath, state);
      _setDataState(DataState.SYNCED);
   }

   /**
      State injection method for clipboard pasting
      @param sourcePathIdentifier source path identifier
    */
   protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                            HashMap objectStates,
                                            HashMap languageStates,
                                            SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {
      _mState = state;

      // Language texts are keyed by the state object itself; the entry is removed after being
      // added to the text pool so the parent does not add the same texts a second time.
      LanguageState lLanguageState = (LanguageState) languageStates.get(state);
      if (lLanguageState != null) {
         TextPoolProxy lTextPool = (TextPoolProxy)(_getMDO().getTextPool());
         lTextPool.addTextsOnClipboardPaste(lLanguageState);
         languageStates.remove(state);
      }

      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

      // A pasted object is not yet persisted, so it ends NEW even though state was injected.
      _setDataState(DataState.NEW);
   }

   /**
      Clipboard paste method
      @param objectStatesOrdered ordered list of object states for clipboard paste
      @return the pasted objects
    */
   public ArrayList _clipboardPaste(AggregationImpl aggregationMetaInfo,
                                    HashMap targetAggregations,
                                    ArrayList objectStatesOrdered,
                                    HashMap objectStates,
                                    HashMap languageStates,
                                    SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {
      try {
         // Any failure while preparing is wrapped so callers only have to handle CreateException.
         _prepareForModify();
      } catch (Exception e) {
         throw new CreateException(e);
      }

      ArrayList lResult = new ArrayList();

      // aggregations not declared by this meta class are handled by the parent
      if (aggregationMetaInfo != null) {
         ArrayList lAggregations = _getMetaClass()._getAggregations();
         // A null aggregationMetaInfo skips this check and pastes the whole copy below.
         if (!lAggregations.contains(aggregationMetaInfo)) {
            return super._clipboardPaste(aggregationMetaInfo, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
         }
      }

      // inject the whole copy
      if (objectStatesOrdered.isEmpty() == false) {
         lResult.addAll(super._clipboardPaste(aggregationMetaInfo, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }

      return lResult;
   }

   /**
      This method is invoked on a referencee if the proxy object was refactored.
      @param oldAggregationKey old aggregation key of the referenced object
      @param childObject the refactored referenced object
    */
   public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
      super._childObjectRefactored(oldAggregationKey, childObject);
   }

   /**
    * Remove object from subobject collection
    * @param   object The object to be removed
    * @param   roleName name of the role in the parental aggregation
    */
   public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      super._removeChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   /**
    * Add object to subobject collection
    * @param   object The object to be added
    * @param   roleName name of the role in the parental aggregation
    */
   public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      super._addChildObject(object, roleName);
      _setDataState(DataState.MODIFIED);
   }

   /**
      Set the value for the property "cctRepresentationTerm".
      @param value The value to set
    */
   public void setCctRepresentationTerm(String value) {
      // Each setter holds the metamodel lock so the compare, update, state change and event form
      // one step for other threads.
      synchronized (_mMetamodel) {
         _prepareForModify();
         String lOldValue = getExtendedElementaryState().getCctRepresentationTerm();
         // Setting an equal value, or null over null, returns early: no MODIFIED state and no
         // change event.
         if (lOldValue == null && value == null) {
            return;
         }
         if (lOldValue != null && value != null) {
            if (lOldValue.equals(value)) {
               return;
            }
         }
         // Passing null unsets the property in the state, so it reads back as null and its
         // has-flag becomes false.
         getExtendedElementaryState().setCctRepresentationTerm(value);
         _setDataState(DataState.MODIFIED);
         // The event carries old and new values; with eventing off the change is stored but not
         // announced.
         if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("cctRepresentationTerm", lOldValue, value);
         }
      }
   }

   /**
      Get the value of the property "cctRepresentationTerm".
      @return Value of the property
    */
   public String getCctRepresentationTerm() {
      synchronized (_mMetamodel) {
         _prepareForRead();
         return getExtendedElementaryState().getCctRepresentationTerm();
      }
   }

   /**
      Set the value for the property "textObject".
      @param value The value to set
    */
   public void setTextObject(String value) {
      synchronized (_mMetamodel) {
         _prepareForModify();
         String lOldValue = getExtendedElementaryState().getTextObject();
         if (lOldValue == null && value == null) {
            return;
         }
         if (lOldValue != null && value != null) {
            if (lOldValue.equals(value)) {
               return;
            }
         }
         getExtendedElementaryState().setTextObject(value);
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("textObject", lOldValue, value);
         }
      }
   }

   /**
      Get the value of the property "textObject".
      @return Value of the property
    */
   public String getTextObject() {
      synchronized (_mMetamodel) {
         _prepareForRead();
         return getExtendedElementaryState().getTextObject();
      }
   }

   /**
      Set the value for the property "valueSetContextProxyName".
      @param value The value to set
    */
   public void setValueSetContextProxyName(String value) {
      synchronized (_mMetamodel) {
         _prepareForModify();
         String lOldValue = getExtendedElementaryState().getValueSetContextProxyName();
         if (lOldValue == null && value == null) {
            return;
         }
         if (lOldValue != null && value != null) {
            if (lOldValue.equals(value)) {
               return;
            }
         }
         getExtendedElementaryState().setValueSetContextProxyName(value);
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("valueSetContextProxyName", lOldValue, value);
         }
      }
   }

   /**
      Get the value of the property "valueSetContextProxyName".
      @return Value of the property
    */
   public String getValueSetContextProxyName() {
      synchronized (_mMetamodel) {
         _prepareForRead();
         return getExtendedElementaryState().getValueSetContextProxyName();
      }
   }

   /**
      Delete this ExtendedElementary.
      @param unsetAssociations passed on to the parent's delete
    */
   public void _delete(boolean unsetAssociations) throws DeleteException {
      super._delete(unsetAssociations);
   }

   /**
      Equality method.
      @param object The object to compare the current object with
      @param compareService The CompareService called for constructing the compare tree
      @param rootObject a Boolean
    */
   public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean rootObject) {
      // first call our parent's equality method
      if (!super._isEqualTo(object, compareService, rootObject)) {
         return false;
      }
      // The parent check passed, so the object is cast to this type; a different type is expected
      // to have failed there first.
      ExtendedElementaryProxy lProxy = (ExtendedElementaryProxy)object;
      // now compare our state
      if (_mState.isEqualTo(lProxy._mState, rootObject) == false) {
         return false;
      }
      return true;
   }

   /**
      Compare method.
      @param object The object to compare the current object with
      @param compareService The CompareService called for constructing the compare tree
      @param rootObject a Boolean
    */
   public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean rootObject) {
      // The cast fails with ClassCastException when object is of another type, even though lProxy
      // is not used afterwards.
      ExtendedElementaryProxy lProxy = (ExtendedElementaryProxy)object;

      // Call _compareTo of ExtendedElementary's parents
      super._compareTo(object, compareService, rootObject);
   }

   /**
    * Converts the State to its implementation.
    * @return ExtendedElementaryState the correct state
    */
   private ExtendedElementaryState getExtendedElementaryState() {
      return (ExtendedElementaryState) _mState;
   }

   /**
    * Returns the associated meta class.
    * @return The meta class
    */
   public MetaClass getMetaClass() {
      return _getMetaClass();
   }

   /**
    * Returns the associated meta class.
    * @return The meta class
    */
   public static MetaClassImpl _getMetaClass() {
      return com.sap.ide.es.ws.mm.libs.implementation.ExtendedElementaryProxy.MetaClassHolder.metaClass;
   }

   /**
    * Returns the class name.
    * @return The class name ExtendedElementary
    */
   public String _getClassName() {
      return "ExtendedElementary";
   }
   // Implementation which needs functionality of inherited classes
   // -------------------------------------------------------------

   public Vector _validate() {
      Vector lResult = new Vector();
      synchronized (_mMetamodel) {
         lResult.addAll(super._validate());
      }
      return lResult;
   }

   // inherited
   public String _toString() {
      StringBuffer lText = new StringBuffer();

      // Each getter here runs _prepareForRead and takes the metamodel lock, so building the text
      // may load the state.
      lText.append( "ExtendedElementary[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty
                      ("line.separator") );
      lText.append( " ->builtInType: " + getBuiltInType() + System.getProperty("line.separator") );
      lText.append( " ->cctRepresentationTerm: " + getCctRepresentationTerm() + System.getProperty
                      ("line.separator") );
      lText.append( " ->decimals: " + getDecimals() + System.getProperty("line.separator") );
      lText.append( " ->isAbstract: " + getIsAbstract() + System.getProperty("line.separator") );
      lText.append( " ->isInterface: " + getIsInterface() + System.getProperty("line.separator") );
      lText.append( " ->kind: " + getKind() + System.getProperty("line.separator") );
      lText.append( " ->length: " + getLength() + System.getProperty("line.separator") );
      lText.append( " ->name: " + getName() + System.getProperty("line.separator") );
      lText.append( " ->parentTypeName: " + getParentTypeName() + System.getProperty("line.separator") );
      lText.append( " ->qualifier: " + getQualifier() + System.getProperty("line.separator") );
      lText.append( " ->signed: " + getSigned() + System.getProperty("line.separator") );
      lText.append( " ->textObject: " + getTextObject() + System.getProperty("line.separator") );
      lText.append( " ->valueSetContextProxyName: " + getValueSetContextProxyName() + System.getProperty
                      ("line.separator") );

      return lText.toString();
   }
}
