/*
 * Provides the in-memory handle for one Type development object, whose data lives in a TypeState
 * reached through _mState. It holds proxies for two single-valued child aggregations, Original and
 * SoapExtensionType, and keeps those fields in step with the children stored in the state. It also
 * maintains the multi-valued ParentTypes association, which the state stores as references and
 * which _getParentTypes resolves to proxies on each call. Public accessors lock _mMetamodel, call
 * _prepareForRead or _prepareForModify before touching state, mark the object MODIFIED on change
 * and fire events only when the root has eventing enabled. State injection, clipboard paste,
 * comparison and validation hooks are called by the surrounding metamodel framework.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionType;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.Type;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Declared abstract, so only subclasses are ever instantiated; the metaclass description below
 * names Elementary, Structure and Table as those subclasses.
 */
abstract class TypeProxy extends DevelopmentObjectProxy implements Type {

    /**
     * Logging location for error and info traces; callers test beError or beInfo before building a
     * message, so no text is formatted when that level is off.
     */
    private static final com.sap.tc.logging.Location sLocation =
        com.sap.tc.logging.Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.TypeProxy");

    /**
     * The metaclass is built in this nested class's static initializer, which the JVM runs once,
     * under its class-initialization lock, on the first read of metaClass through _getMetaClass.
     * Loading TypeProxy alone therefore does not build it.
     */
    private static class MetaClassHolder { // on-demand initialization holder class

        static WebServicesMetaClass metaClass = null;

        static {
            // Each row describes one property by its name and type names, followed by further
            // attributes that are handed unchanged to WebServicesMetaClass; the five names match
            // the five properties printed by _toString.
            String[][] lProperties = {
                {"isAbstract", "Boolean", "boolean", "false", "255", "false"},
                {"isInterface", "Boolean", "boolean", "false", "255", "false"},
                {"name", "String", "String", "", "255", "false"},
                {"parentTypeName", "String", "String", "", "255", "false"},
                {"qualifier", "String", "String", "", "255", "false"}
            };

            String[][] lOverriddenDefaultValues = {};

            // The two single aggregations here correspond to the fields mOriginal and
            // mSoapExtensionType and to the role keys "Original{1}" and "SoapExtensionType{1}"
            // used further down.
            String[][] lOutgoingAggregations = {
                {"Original","Original","single","ComplexTypeReference","false","Copy","normal",""},
                {"SoapExtensionType","SoapExtensionType","single","SoapExtensionType","false","Type","normal",""}
            };

            // Type is aggregated by a Collection under its Types role, which matches _delete
            // detaching this object from a CollectionProxy parent.
            String[][] lIncomingAggregations = {
                {"Collection","Types"}
            };

            // ParentTypes is a multiple association from Type to Type, so it points back at the
            // same metaclass; the incoming row records the same link from the target's side.
            String[][] lAssociations = {
                {"ParentTypes","ParentType","multiple","Type","false","normal","", "false"}
            };

            String[][] lIncomingAssociations = {
                {"Type","ParentTypes"}
            };

            String[] lSubClasses = {"Elementary","Structure","Table"};

            // Metaclass for the Type interface with the property, aggregation and association
            // tables above and the three subclasses.
            metaClass = new WebServicesMetaClass(
                "com.sap.ide.es.ws.mm.libs.types.Type",
                "",
                lSubClasses,
                true,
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
     * Proxy for the Original child, or null when the state has none. It may also hold a
     * FaultProxy, so FaultProxy is assignable to ComplexTypeReferenceProxy. Creation, paste,
     * injection and removal all set this field together with the state's Original.
     */
    private ComplexTypeReferenceProxy mOriginal = null;

    /**
     * Proxy for the optional SoapExtensionType child, or null; it is kept in step with
     * getTypeState().getSoapExtensionType() the same way mOriginal is.
     */
    private SoapExtensionTypeProxy mSoapExtensionType = null;

    /**
     * Maps a single-valued relation to its child proxy by relation name. Any other name, including
     * the multi-valued ParentTypes, yields null; that one is served by getRelationCollection.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {

        super.getRelationVariable(relation);

        if( relation.getName().equals("Original") ) {
          return mOriginal;
        } else if( relation.getName().equals("SoapExtensionType") ) {
          return mSoapExtensionType;
        }

        return null;
    }

    /**
     * For ParentTypes this replaces the superclass result with the resolved proxies and then adds
     * a placeholder UnresolvableObjectProxy for each reference that still cannot be resolved. For
     * example, with state references [A, U, B] where U is unresolvable, _getParentTypes returns
     * [A, B] and U's placeholder is inserted at index 1, giving [A, U', B].
     */
    public MetamodelCollection getRelationCollection(Relation relation) {

        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        MetamodelCollection lStateCollection = null;

        // _getParentTypes must run before the state collection is read, because it exchanges
        // references inside that collection. After it runs, a reference counts as unresolvable
        // only if its target is really missing.
        if(relation.getName().equals("ParentTypes") && getTypeState().hasParentType()) {
            lProxyCollection = _getParentTypes();
            lStateCollection = getTypeState().getParentTypesCollection();
        }

        // If the relation is not ParentTypes or the state holds no parent types, lStateCollection
        // stays null and the superclass collection is returned unchanged.
        if( lStateCollection != null && lProxyCollection != null ) {
            for( Iterator it = lStateCollection.iterator(); it.hasNext(); ) {
                ReferenceManager.Reference lReference =
                    (ReferenceManager.Reference)it.next();
                if( lReference instanceof ReferenceManager.UnresolvableReference ) {
                    // the proxy, which was created from the unresolvable reference
                    // and which we create here
                    UnresolvableObjectProxy lProxy =
                        new UnresolvableObjectProxy(lReference);
                    // An ordered collection gets each placeholder at its reference's position in
                    // the state, so the list order matches the stored order; an unordered
                    // collection just appends it.
                    if(lProxyCollection instanceof MetamodelOrderedCollection) {
                        ((MetamodelOrderedCollection)lProxyCollection).add(
                            ((MetamodelOrderedCollection)lStateCollection).indexOf(lReference),
                            lProxy);
                    } else {
                        lProxyCollection.add(lProxy);
                    }
                }
            }
        }
        return lProxyCollection;
    }

    /**
     * Returns the aggregated children that are present, Original first, so the vector has zero to
     * two entries; the flag does not change the result.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        if( mOriginal != null ) {
          lResult.add(mOriginal);
        }
        if( mSoapExtensionType != null ) {
          lResult.add(mSoapExtensionType);
        }
        return lResult;
    }

    /**
     * Finds the child by identity and returns its role key with the "{1}" suffix; these same
     * strings are matched by _removeChildObject and _addChildObject. A proxy that is not one of
     * the two children yields the empty string.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {

        if( mOriginal == child ) {
          return "Original{1}";
        } else if( mSoapExtensionType == child ) {
          return "SoapExtensionType{1}";
        }
        return "";
    }

    /**
     * Re-attaches this proxy's children to a new state tree, reusing a child proxy when the state
     * still holds a child of the same name and kind. Otherwise it builds a fresh proxy, caches it
     * under a path built from parentPath, and recurses into it with the child state.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {

        DevelopmentObjectState lState = null;
        Object lObject = null;

        // Component: Original

        if( mOriginal != null ) {
          // The state may have been replaced underneath this proxy. A missing child, or one whose
          // name (compared ignoring case) or kind differs, means the child was deleted or re-inserted. In
          // that case the old proxy is discarded and a new one is built from the state's concrete
          // class.
          lObject = getTypeState().getOriginal();
          if( lObject == null ||
              ! ((DevelopmentObjectState)lObject).getName().
                equalsIgnoreCase(mOriginal.getName()) ||
              ! FieldProxy._isSameKind(mOriginal, lObject) ) {
            // A child proxy that is still HOLLOW is dropped without _deleteInternal; any other
            // data state is deleted internally before the field is replaced or cleared.
            if( mOriginal._getDataState() != DataState.HOLLOW ) {
              mOriginal._deleteInternal();
            }
            if( lObject != null ) {
              lState = (DevelopmentObjectState)lObject;
              // The proxy class is chosen by the exact runtime class of the state; a
              // ComplexTypeReferenceState gives a ComplexTypeReferenceProxy and a FaultState gives
              // a FaultProxy.
              if( lState.getClass() == ComplexTypeReferenceState.class ) {
                mOriginal = new ComplexTypeReferenceProxy(_mRoot,
                                                          lState.getName(),
                                                          this);
              } else if( lState.getClass() == FaultState.class ) {
                mOriginal = new FaultProxy(_mRoot,
                                           lState.getName(),
                                           this);
              }
              // The child path extends the parent path by the role name, for example "Types/T1"
              // becomes "Types/T1/Original"; a null parentPath gives just "Original". The proxy is
              // cached before its own _injectState runs, so its descendants are cached under paths
              // that extend this one.
              String childPath = parentPath != null ? (parentPath + "/Original") : "Original";
              _getMDO().cachePut(childPath, mOriginal);
              mOriginal._injectState(childPath, lState);
            } else {
              mOriginal = null;
            }
          } else if(lObject instanceof DevelopmentObjectState){
            String childPath = parentPath != null ? (parentPath + "/Original") : "Original";
            _getMDO().cachePut(childPath, mOriginal);
            mOriginal._injectState(childPath, (DevelopmentObjectState)lObject);
          }
      } else if( getTypeState().getOriginal() != null ) {

        // No proxy existed yet but the new state has an Original, so a proxy of the matching kind
        // is created and injected just as in the replacement case above.
        lObject = getTypeState().getOriginal();
        lState = (DevelopmentObjectState)lObject;
        if( lState.getClass() == ComplexTypeReferenceState.class ) {
          mOriginal = new ComplexTypeReferenceProxy(_mRoot,
                                                    lState.getName(),
                                                    this);
        } else if( lState.getClass() == FaultState.class ) {
          mOriginal = new FaultProxy(_mRoot,
                                     lState.getName(),
                                     this);
        }
        String childPath = parentPath != null ? (parentPath + "/Original") : "Original";
        _getMDO().cachePut(childPath, mOriginal);
        mOriginal._injectState(childPath, lState);
      }

      // Component: SoapExtensionType

      if( mSoapExtensionType != null ) {
          // SoapExtensionType has only one proxy class, so a changed name or a missing state alone
          // decides whether the proxy is replaced; there is no kind check.
          lObject = getTypeState().getSoapExtensionType();
          if( lObject == null || // no MDO has been set in this association
              ! ((DevelopmentObjectState)lObject).getName().
                equalsIgnoreCase(mSoapExtensionType.getName()) ) { // deleted and reinserted
            if( mSoapExtensionType._getDataState() != DataState.HOLLOW ) {
              mSoapExtensionType._deleteInternal();
            }
            // A replacement state exists, so a fresh proxy named after it is cached under the
            // parent path plus "/SoapExtensionType" and filled recursively.
            if( lObject != null ) {
              lState = (DevelopmentObjectState)lObject;
              mSoapExtensionType = new SoapExtensionTypeProxy(_mRoot,
                                                              lState.getName(),
                                                              this);
              String childPath = parentPath != null ? (parentPath + "/SoapExtensionType") : "SoapExtensionType";
              _getMDO().cachePut(childPath, mSoapExtensionType);
              mSoapExtensionType._injectState(childPath, lState);
            } else {
              mSoapExtensionType = null;
            }
          } else if(lObject instanceof DevelopmentObjectState){                      // element still exists and not deleted/inserted
            String childPath = parentPath != null ? (parentPath + "/SoapExtensionType") : "SoapExtensionType";
            _getMDO().cachePut(childPath, mSoapExtensionType);
            mSoapExtensionType._injectState(childPath, (DevelopmentObjectState)lObject);
          }
      } else if( getTypeState().getSoapExtensionType() != null ) {

        lObject = getTypeState().getSoapExtensionType();
        lState = (DevelopmentObjectState)lObject;
        mSoapExtensionType = new SoapExtensionTypeProxy(_mRoot,
                                                        lState.getName(),
                                                        this);
        String childPath = parentPath != null ? (parentPath + "/SoapExtensionType") : "SoapExtensionType";
        _getMDO().cachePut(childPath, mSoapExtensionType);
        mSoapExtensionType._injectState(childPath, lState);
      }
    }

    /**
     * Used when pasted states are attached. For each child present in the state it builds a new
     * proxy, choosing the Original kind by exact state class, and recurses with the same maps and
     * source-path identifier. Unlike _injectState, it neither reuses old proxies nor caches paths,
     * and a CreateException from a child propagates out.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                             HashMap objectStates,
                                             HashMap languageStates,
                                             SourcePathIdentifier sourcePathIdentifier)
                                       throws CreateException {

        DevelopmentObjectState lState = null;
        Object lObject = null;

        // Component: Original

        if( getTypeState().getOriginal() != null ) {
            lObject = getTypeState().getOriginal();
            lState = (DevelopmentObjectState)lObject;
            if( lState.getClass() == ComplexTypeReferenceState.class ) {
              mOriginal = new ComplexTypeReferenceProxy(_mRoot,
                                                        lState.getName(),
                                                        this);
            } else if( lState.getClass() == FaultState.class ) {
              mOriginal = new FaultProxy(_mRoot,
                                         lState.getName(),
                                         this);
            }
            mOriginal._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }

        // Component: SoapExtensionType

        if( getTypeState().getSoapExtensionType() != null ) {
            lObject = getTypeState().getSoapExtensionType();
            lState = (DevelopmentObjectState)lObject;
            mSoapExtensionType = new SoapExtensionTypeProxy(_mRoot,
                                                            lState.getName(),
                                                            this);
            mSoapExtensionType._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
    }

    /**
     * Consumes, in order, the pasted states this object can aggregate. A ComplexTypeReferenceState
     * or FaultState fills Original and a SoapExtensionTypeState fills SoapExtensionType; each
     * consumed entry is removed from objectStatesOrdered and its new proxy is returned. For
     * example, [FaultState, SoapExtensionTypeState, X] on an empty Type returns two proxies and
     * leaves [X] in the list. A second state aimed at an occupied slot throws CreateException, and
     * children pasted earlier in the same call are kept.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                     HashMap targetAggregations,
                                     ArrayList objectStatesOrdered,
                                     HashMap objectStates,
                                     HashMap languageStates,
                                     SourcePathIdentifier sourcePathIdentifier)
                               throws CreateException {
        // Any failure to get this object ready for change is wrapped into CreateException, the
        // only checked exception this method declares.
        try {
            _prepareForModify();
        } catch(Exception ex){
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();
        boolean lModified = false;

        for(Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
            DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
            // The match uses exact class equality, so a subclass of one of these state classes
            // falls through every branch and stays in the list.
            if( lState.getClass() == ComplexTypeReferenceState.class ) {
                if(hasOriginal()) {
                    String lMessage = "\"Original\" already exists (this: " + _getKey() + ")";
                    if( sLocation.beError() ) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                } else {
                    ComplexTypeReferenceProxy lProxy =
                        new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
                    mOriginal = lProxy;
                    // The state is linked before the child's own state is injected. If that
                    // injection fails, the new proxy is deleted internally and the same exception
                    // is rethrown to the caller.
                    getTypeState().setOriginal((ComplexTypeReferenceState)lState);
                    try {
                        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                    } catch(CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex; // rethrow
                    }
                    // The entry is removed only after a successful injection, so on failure the
                    // caller still sees the unconsumed state in the list.
                    it.remove();
                    // Events fire only after the child is fully built: first the parent's
                    // sub-object-created event for the role, then the child's own created event.
                    if( _mRoot.isEventingEnabled() ) {
                        _notifySubObjectCreated("Original", lProxy);
                        lProxy._notifyObjectCreated();
                    }
                    lModified = true;
                    lResult.add(lProxy);
                }
            } else if( lState.getClass() == FaultState.class ) {
                if(hasOriginal()) {
                    String lMessage = "\"Original\" already exists (this: " + _getKey() + ")";
                    if( sLocation.beError() ) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                } else {
                    FaultProxy lProxy =
                        new FaultProxy(_mRoot, lState.getName(), this);
                    mOriginal = lProxy;
                    getTypeState().setOriginal((FaultState)lState);
                    try {
                        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                    } catch(CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex; // rethrow
                    }
                    it.remove();
                    if( _mRoot.isEventingEnabled() ) {
                        _notifySubObjectCreated("Original", lProxy);
                        lProxy._notifyObjectCreated();
                    }
                    lModified = true;
                    lResult.add(lProxy);
                }
            } else if( lState.getClass() == SoapExtensionTypeState.class ) {
                if(hasSoapExtensionType()) {
                    String lMessage = "\"SoapExtensionType\" already exists (this: " + _getKey() + ")";
                    if( sLocation.beError() ) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                } else {
                    SoapExtensionTypeProxy lProxy =
                        new SoapExtensionTypeProxy(_mRoot, lState.getName(), this);
                    mSoapExtensionType = lProxy;
                    getTypeState().setSoapExtensionType((SoapExtensionTypeState)lState);
                    try {
                        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                    } catch(CreateException ex) {
                        lProxy._deleteInternal();
                        throw ex; // rethrow
                    }
                    it.remove();
                    if( _mRoot.isEventingEnabled() ) {
                        _notifySubObjectCreated("SoapExtensionType", lProxy);
                        lProxy._notifyObjectCreated();
                    }
                    lModified = true;
                    lResult.add(lProxy);
                }
            }
        }

        // The data state becomes MODIFIED only when at least one child was pasted; a list with no
        // matching states leaves this object untouched.
        if( lModified ) {
            _setDataState(DataState.MODIFIED);
        }
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
 }

    /**
     * Clears the field and the state link for the role key given by _getAggregatedViaRole, without
     * firing an event. The object is marked MODIFIED even when the role key matches neither slot.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();

        if( roleName.equals("Original{1}") ) {
            mOriginal = null;
            getTypeState().setOriginal(null);
        } else if( roleName.equals("SoapExtensionType{1}") ) {
            mSoapExtensionType = null;
            getTypeState().setSoapExtensionType(null);
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Installs an existing proxy under the given role and links its state into this object's
     * state. For "Original{1}" the object must be a ComplexTypeReferenceProxy, a FaultProxy
     * included, and for "SoapExtensionType{1}" a SoapExtensionTypeProxy; anything else fails the
     * cast with ClassCastException.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();

        if( roleName.equals("Original{1}") ) {
            mOriginal = (ComplexTypeReferenceProxy)object;
            getTypeState().setOriginal((ComplexTypeReferenceState)mOriginal._getState());
        } else if( roleName.equals("SoapExtensionType{1}") ) {
            mSoapExtensionType = (SoapExtensionTypeProxy)object;
            getTypeState().setSoapExtensionType((SoapExtensionTypeState)mSoapExtensionType._getState());
        }
        _setDataState(DataState.MODIFIED);
    }

    /* ------------------------------------------------------------------------ */
    /* methods implementing the Type interface                                  */
    /* ------------------------------------------------------------------------ */

    public void setIsAbstract(boolean value) {

        // Old and new values are compared as strings, for example "false" against "false", and an
        // equal value returns with no data-state change and no event. _prepareForModify runs
        // before this check, so it is called even for a no-op.
        synchronized( _mMetamodel ) {
          _prepareForModify();

          String lOldValue = String.valueOf( getTypeState().getIsAbstract() );
          if( lOldValue.equals( String.valueOf( value ) ) ) {
              return;
          }

          getTypeState().setIsAbstract(value);
          _setDataState(DataState.MODIFIED);

          if( _mRoot.isEventingEnabled() ) {
              _notifyPropertyChanged("isAbstract", lOldValue, String.valueOf( value ));
          }
        }
    }
    public boolean getIsAbstract() {

        // Reads are also done under the metamodel lock after _prepareForRead, so they never see a
        // property half written by a setter.
        synchronized( _mMetamodel ) {
          _prepareForRead();

          return getTypeState().getIsAbstract();
        }
    }
    public void setIsInterface(boolean value) {

        // Same no-op check and event pattern as setIsAbstract, for the isInterface flag.
        synchronized( _mMetamodel ) {
          _prepareForModify();

          String lOldValue = String.valueOf( getTypeState().getIsInterface() );
          if( lOldValue.equals( String.valueOf( value ) ) ) {
              return;
          }

          getTypeState().setIsInterface(value);
          _setDataState(DataState.MODIFIED);

          if( _mRoot.isEventingEnabled() ) {
              _notifyPropertyChanged("isInterface", lOldValue, String.valueOf( value ));
          }
        }
    }
    public boolean getIsInterface() {

        synchronized( _mMetamodel ) {
          _prepareForRead();

          return getTypeState().getIsInterface();
        }
    }
    public void setParentTypeName(String value) {

        synchronized( _mMetamodel ) {
          _prepareForModify();

          // Null-aware equality: both null or equal strings is a no-op. If exactly one side is
          // null, it counts as a change, so going from null to "" marks MODIFIED and fires an
          // event whose old value is null.
          String lOldValue = getTypeState().getParentTypeName();
          if( lOldValue == null && value == null ) {
              return;
          } else if( lOldValue != null && value != null ) {
              if( lOldValue.equals(value) ) {
                  return;
              }
          }

          getTypeState().setParentTypeName(value);
          _setDataState(DataState.MODIFIED);

          if( _mRoot.isEventingEnabled() ) {
              _notifyPropertyChanged("parentTypeName", lOldValue, value);
          }
        }
    }
    public String getParentTypeName() {

        synchronized( _mMetamodel ) {
          _prepareForRead();

          return getTypeState().getParentTypeName();
        }
    }
    public void setQualifier(String value) {

        synchronized( _mMetamodel ) {
          // Same null-aware comparison and event pattern as setParentTypeName, for the qualifier
          // property.
          _prepareForModify();

          String lOldValue = getTypeState().getQualifier();
          if( lOldValue == null && value == null ) {
              return;
          } else if( lOldValue != null && value != null ) {
              if( lOldValue.equals(value) ) {
                  return;
              }
          }

          getTypeState().setQualifier(value);
          _setDataState(DataState.MODIFIED);

          if( _mRoot.isEventingEnabled() ) {
              _notifyPropertyChanged("qualifier", lOldValue, value);
          }
        }
    }
    public String getQualifier() {

        synchronized( _mMetamodel ) {
          _prepareForRead();

          return getTypeState().getQualifier();
        }
    }

    // getter / creation / deletion methods

    public ComplexTypeReference createOriginalAsComplexTypeReference()
                                throws CreateException {
        // Uses the role name "Original" as the child's name.
        return createOriginalAsComplexTypeReference("Original");
    }

    /**
     * Steps run in a fixed order: prepare for change, validate the name, reject if Original is
     * already set, create the proxy, create its state and link it into this state, then fire
     * events. A DataStateException from any of these steps is rethrown as CreateException.
     */
    public ComplexTypeReference createOriginalAsComplexTypeReference(String complexTypeReferenceName)
                                throws CreateException {

        String method = "createOriginalAsComplexTypeReference()";

        synchronized( _mMetamodel ) {
          try {
              _prepareForModify();

              try {
                  // An empty or illegal name is logged and rethrown as CreateException with the
                  // naming exception as its cause, before anything is created.
                  sNamingService.checkDevelopmentObjectName(complexTypeReferenceName);
              } catch(IllegalNamingException ex) {
                  String lMessage = "ComplexTypeReference name \"" + complexTypeReferenceName + "\" is empty or contains illegal characters";

                  if( sLocation.beError() ) {
                      sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage, ex);
              }

              // Original holds a single child of either kind, so this rejects a second
              // ComplexTypeReference and also one added after a Fault.
              if(hasOriginal()) {
                String lMessage = "\"Original\" already exists (this: " + _getKey() + ")";
                if( sLocation.beError() ) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
              }

              // The field is set before the state is created, so the proxy exists for _createState
              // to work on.
              mOriginal = new ComplexTypeReferenceProxy(_mRoot, complexTypeReferenceName, this);
              getTypeState().setOriginal((ComplexTypeReferenceState)mOriginal._createState());

              if( _mRoot.isEventingEnabled() ) {
                _notifySubObjectCreated("Original", mOriginal);
                mOriginal._notifyObjectCreated();
              }

              return mOriginal;
          } catch(DataStateException ex) {
              throw new CreateException(ex);
          }
        }
    }

    public Fault createOriginalAsFault()
                throws CreateException {
        // Uses the role name "Original" as the fault's name.
        return createOriginalAsFault("Original");
    }

    /**
     * Fills the same Original slot as createOriginalAsComplexTypeReference, so a Type holds either
     * a ComplexTypeReference or a Fault there, never both.
     */
    public Fault createOriginalAsFault(String faultName)
                throws CreateException {

        String method = "createOriginalAsFault()";

        synchronized( _mMetamodel ) {
          try {
              _prepareForModify();

              try {
                  sNamingService.checkDevelopmentObjectName(faultName);
              } catch(IllegalNamingException ex) {
                  String lMessage = "Fault name \"" + faultName + "\" is empty or contains illegal characters";

                  if( sLocation.beError() ) {
                      sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage, ex);
              }

              if(hasOriginal()) {
                String lMessage = "\"Original\" already exists (this: " + _getKey() + ")";
                if( sLocation.beError() ) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
              }

              mOriginal = new FaultProxy(_mRoot, faultName, this);
              getTypeState().setOriginal((FaultState)((FaultProxy)mOriginal)._createState());

              if( _mRoot.isEventingEnabled() ) {
                _notifySubObjectCreated("Original", mOriginal);
                mOriginal._notifyObjectCreated();
              }

              // The stored proxy is a FaultProxy and is returned through the Fault interface;
              // callers of getOriginal see it typed as ComplexTypeReference.
              return (Fault)mOriginal;
          } catch(DataStateException ex) {
              throw new CreateException(ex);
          }
        }
    }

    public SoapExtensionType createSoapExtensionType() throws CreateException {
        // Uses the role name "SoapExtensionType" as the child's name.
        return createSoapExtensionType("SoapExtensionType");
    }
    /**
     * Same order of steps as the Original creators: name check, single-slot check, proxy and state
     * creation, then events when eventing is enabled.
     */
    public SoapExtensionType createSoapExtensionType(String soapExtensionTypeName) throws CreateException {

        String method = "createSoapExtensionType()";

        synchronized( _mMetamodel ) {
          try {
              _prepareForModify();

              try {
                  sNamingService.checkDevelopmentObjectName(soapExtensionTypeName);
              } catch(IllegalNamingException ex) {
                  String lMessage = "SoapExtensionType name \"" + soapExtensionTypeName + "\" is empty or contains illegal characters";

                  if( sLocation.beError() ) {
                      sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage, ex);
              }

              if(hasSoapExtensionType()) {
                String lMessage = "\"SoapExtensionType\" already exists (this: " + _getKey() + ")";
                if( sLocation.beError() ) {
                    sCategoryMisc.errorT(sLocation, method, lMessage);
                }
                throw new CreateException(lMessage);
              }

              mSoapExtensionType = new SoapExtensionTypeProxy(_mRoot, soapExtensionTypeName, this);
              getTypeState().setSoapExtensionType((SoapExtensionTypeState)mSoapExtensionType._createState());

              if( _mRoot.isEventingEnabled() ) {
                _notifySubObjectCreated("SoapExtensionType", mSoapExtensionType);
                mSoapExtensionType._notifyObjectCreated();
              }

              return mSoapExtensionType;
          } catch(DataStateException ex) {
              throw new CreateException(ex);
          }
        }
    }

    public ComplexTypeReference getOriginal() {

        synchronized( _mMetamodel ) {
          _prepareForRead();

          // Returns the cached proxy, which may be a FaultProxy, or null when absent; no state
          // lookup happens here.
          return mOriginal;
        }
    }
    public SoapExtensionType getSoapExtensionType() {

        synchronized( _mMetamodel ) {
          _prepareForRead();

          return mSoapExtensionType;
        }
    }

    public boolean hasOriginal() {

        boolean lHasOriginal;
        synchronized( _mMetamodel ) {
          _prepareForRead();

          // getOriginal takes the same monitor again, which Java monitors allow because they are
          // reentrant.
          lHasOriginal = (getOriginal() != null);
        }
        return lHasOriginal;
    }

    public boolean hasSoapExtensionType() {

        boolean lHasSoapExtensionType;
        synchronized( _mMetamodel ) {
          _prepareForRead();

          lHasSoapExtensionType = (getSoapExtensionType() != null);
        }
        return lHasSoapExtensionType;
    }

    public boolean hasParentType(Type object) {

        synchronized( _mMetamodel ) {
          _prepareForRead();
          // The state flag is checked first so that no association collection is built for an
          // empty association; the containment test then uses resolved proxies, so unresolvable
          // references never match.
          if( ! getTypeState().hasParentType() ) {
              return false;
          }
          return _getParentTypes().contains(object);
        }
    }
    public void addParentType(Type object) {

        synchronized( _mMetamodel ) {
          // A null argument is ignored. An object from another root or one that is no longer valid
          // is rejected with IllegalObjectException before any state is touched.
          if( object == null ) {
              return;
          }
          if( object.getRoot() != _mRoot ) {
              throw new IllegalObjectException("Object belongs to different address space!");
          }
          if( ! ((DevelopmentObjectProxy)object)._isValid() ) {
              throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
          }
          _prepareForRead();
          ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
          // A reference already present makes this a no-op. Because this check happens under read
          // preparation only, _prepareForModify is called just when something is really added.
          if( getTypeState().getParentTypesCollection().get(lReference) != null ) {
              return;
          }
          _prepareForModify();
          getTypeState().getParentTypesCollection().add(lReference);
          _setDataState(DataState.MODIFIED);
          if( _mRoot.isEventingEnabled() ) {
              _notifyReferencedObjectAdded("ParentTypes", (DevelopmentObjectProxy)object);
          }
        }
    }
    public Type[] getParentTypes() {

        synchronized( _mMetamodel ) {
          _prepareForRead();
          if( ! getTypeState().hasParentType() ) {
              return new Type[0];
          }
          // Only targets that resolve are returned; with no parent types the result is an empty
          // array, never null.
          return (Type[])_getParentTypes().toArray(new Type[0]);
        }
    }
    /**
     * Builds a fresh collection of proxies by looking up every stored reference in the metamodel
     * and repairs the stored references as it goes. A reference whose target is missing is swapped
     * for an unresolvable one with the same package, name, type and path, and it is left out of
     * the result. An unresolvable reference whose target now exists is swapped for that proxy's
     * real reference. For example, [R1 found, R2 missing, U3 found] yields [P1, P3].
     */
    private MetamodelCollection _getParentTypes() {

        String method = "_getParentTypes()";
        MetamodelCollection lResult = new AssociationCollectionImpl(this, "ParentTypes");

        // get a clone of the (unresolved) collection from the state, as
        // exchangeReferences() below changes that collection while
        // iterating over it
        MetamodelCollection lCollection = null;

        try {
            lCollection =
                (MetamodelCollection)getTypeState().getParentTypesCollection().clone();
        } catch(CloneNotSupportedException ex) {
            // should not happen
        }
        for( Iterator it = lCollection.iterator(); it.hasNext(); ) {
            ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);

            if(lProxy == null) {
                // associated object does not exist
                if( ! (lReference instanceof ReferenceManager.UnresolvableReference) ) {
                    // replace a non-unresolvable reference to a
                    // not-existing object
                    AssociationHelper.exchangeReferences(getTypeState().getParentTypesCollection(),
                                                         lReference,
                                                         _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                                     lReference.getMDOName(),
                                                                                                     lReference.getMDOType(),
                                                                                                     lReference.getPath()));
                }

            } else {
                lResult.add(lProxy);
                if(lReference instanceof ReferenceManager.UnresolvableReference) {
                    // replace an unresolvable reference to an object
                    // which exists
                    AssociationHelper.exchangeReferences(getTypeState().getParentTypesCollection(),
                                                         lReference,
                                                         lProxy._getReference());
                }
            }
        }
        return lResult;
    }
    /**
     * Counts resolved targets only, so it can be smaller than the number of references held in the
     * state.
     */
    public int getParentTypeCount() {

        synchronized( _mMetamodel ) {
          _prepareForRead();
          if( ! getTypeState().hasParentType() ) {
              return 0;
          }
          return _getParentTypes().size();
        }
    }
    public void removeParentType(Type object) {

        synchronized( _mMetamodel ) {
          if( object == null ) {
              return;
          }
          if( object.getRoot() != _mRoot ) {
              throw new IllegalObjectException("Object belongs to different address space!");
          }
          if( ! ((DevelopmentObjectProxy)object)._isValid() ) {
              throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
          }
          // The reference is read from the argument before the state is prepared. If no matching
          // reference is stored, the call returns without modifying anything.
          ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
          _prepareForRead();
          if( ! getTypeState().hasParentType() ) {
              return;
          }
          if(getTypeState().getParentTypesCollection().get(lReference) == null) {
            return;
          }
          _prepareForModify();
          // Removal is by the argument's reference, and the event names the argument proxy itself.
          getTypeState().getParentTypesCollection().remove(((DevelopmentObjectProxy)object)._getReference());
          _setDataState(DataState.MODIFIED);
          if( _mRoot.isEventingEnabled() ) {
              _notifyReferencedObjectRemoved("ParentTypes", (DevelopmentObjectProxy)object);
          }
        }
    }
    /**
     * Removes the reference of every target that currently resolves. References that
     * _getParentTypes leaves unresolvable are not in that list and stay in the state. The
     * bulk-removed event fires before the data state is set to MODIFIED. Each element is cast to
     * TypeProxy, so every resolved parent must be one.
     */
    public void removeAllParentTypes() {

        synchronized( _mMetamodel ) {
          _prepareForRead();

          if( ! getTypeState().hasParentType() ) {
              return;
          }

          _prepareForModify();

          for(Iterator it = _getParentTypes().iterator(); it.hasNext();) {
              TypeProxy lProxy =
                  (TypeProxy)it.next();
              ReferenceManager.Reference lReference = lProxy._getReference();
              getTypeState().getParentTypesCollection().remove(lReference);
          }

          if( _mRoot.isEventingEnabled() ) {
              _notifyAllReferencedObjectsRemoved("ParentTypes");
          }

          _setDataState(DataState.MODIFIED);
        }
    }

    // _delete() method

    public void _delete(boolean unsetAssociations) throws DeleteException {

        // Deletion only detaches this object from a CollectionProxy parent via _removeType; any
        // other kind of parent leaves nothing to do here, and unsetAssociations plays no part.
        if(_mParent != null) {
            if(_mParent instanceof CollectionProxy) {
                ((CollectionProxy)_mParent)._removeType(this);
            }
        }
    }

    /**
     * Called with the child being removed; the identity check ignores a proxy that is no longer
     * the current Original. A match clears the state and the field, marks MODIFIED and fires the
     * sub-object-deleted event.
     */
    void _removeOriginal(ComplexTypeReferenceProxy child) {

        _prepareForModify();

        if( mOriginal == child) {
            getTypeState().setOriginal(null);
            mOriginal = null;
            _setDataState(DataState.MODIFIED);
            if( _mRoot.isEventingEnabled() ) {
                _notifySubObjectDeleted("Original", child);
            }
        }
    }

    /**
     * Same identity-checked removal as _removeOriginal, applied to the SoapExtensionType slot.
     */
    void _removeSoapExtensionType(SoapExtensionTypeProxy child) {

        _prepareForModify();

        if( mSoapExtensionType == child) {
            getTypeState().setSoapExtensionType(null);
            mSoapExtensionType = null;
            _setDataState(DataState.MODIFIED);
            if( _mRoot.isEventingEnabled() ) {
                _notifySubObjectDeleted("SoapExtensionType", child);
            }
        }
    }

    /* ------------------------------------------------------------------------ */
    /* implementing methods from the DevelopmentObject interface                */
    /* ------------------------------------------------------------------------ */

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject ) {

        // Equality is checked in layers: the superclass check, then the two states, then the
        // children and associations if the compare service includes them. Each layer can return
        // false early.
        if( ! super._isEqualTo(object, compareService, isRootObject) ) {
          return false;
        }
        TypeProxy lProxy = (TypeProxy)object;
        if(!_mState.isEqualTo(lProxy._mState, isRootObject)){
          return false;
        }
        if(compareService.getIncludeChildren()){
          // Two null children are equal. If only the other side has one, mOriginal == null makes
          // this false; otherwise the children are compared recursively as non-root objects.
          if((mOriginal != null || lProxy.mOriginal != null) &&
             (mOriginal == null || !mOriginal._isEqualTo(lProxy.mOriginal, compareService, false))){
            return false;

          }
          if((mSoapExtensionType != null || lProxy.mSoapExtensionType != null) &&
             (mSoapExtensionType == null || !mSoapExtensionType._isEqualTo(lProxy.mSoapExtensionType, compareService, false))){
            return false;

          }
        }
        if(compareService.getIncludeAssociations()) {
            if( getMetamodel() == lProxy.getMetamodel() ) {
                // Exactly one side having parent types means the two differ. Equal sizes plus
                // every left-hand target being found on the right is then treated as equality, so
                // [A, B] and [B, A] compare equal.
                if( ( !getTypeState().hasParentType() && lProxy.getTypeState().hasParentType() )
                    || ( getTypeState().hasParentType() && !lProxy.getTypeState().hasParentType() ) ) {
                    return false;
                } else if(getTypeState().hasParentType()) {
                    MetamodelCollection proxies1 = _getParentTypes();
                    MetamodelCollection proxies2 = lProxy._getParentTypes();
                    if(proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for(Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
                        // Inner objects belong to the compared trees and are matched through the
                        // compare service instead of by identity; other targets must be the same
                        // proxy in the other collection.
                        if(compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for(Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
                                if(compareService.isInnerObject2(lAssociatedProxy2)) {
                                    if(compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                        lSameObjectFound = true;
                                        break;
                                    }
                                }
                            }
                            if(!lSameObjectFound){
                                return false;
                            }
                        } else {
                            if(!proxies2.contains(lAssociatedProxy1)) {
                                return false;
                            }
                        }
                    }
                }
            } else {
                if(( !getTypeState().hasParentType() && lProxy.getTypeState().hasParentType() )
                    || ( getTypeState().hasParentType() && !lProxy.getTypeState().hasParentType() ) ) {
                    return false;
                } else if(getTypeState().hasParentType()) {
                    MetamodelCollection proxies1 = _getParentTypes();
                    MetamodelCollection proxies2 = lProxy._getParentTypes();
                    if(proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for(Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
                        // The other object lives in a different metamodel, so each target is
                        // looked up there by its key; a target with no counterpart there makes the
                        // objects unequal.
                        DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
                        if(compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for(Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
                                if(compareService.isInnerObject2(lAssociatedProxy2)) {
                                    if(compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                        lSameObjectFound = true;
                                        break;
                                    }
                                }
                            }
                            if(!lSameObjectFound){
                                return false;
                            }
                        } else {
                            if(!(lOtherObject != null && proxies2.contains(lOtherObject))) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Records deltas rather than a yes/no answer. Each single child goes to
     * computeDeltaForSingleNonMDOAggregation, and ParentTypes is passed both as resolved proxies
     * and as raw state collections whenever either side has any.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

        TypeProxy lProxy = (TypeProxy)object;
        super._compareTo(object, compareService, isRootObject);
        if(compareService.getIncludeChildren()) {
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Original", mOriginal, lProxy.mOriginal);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "SoapExtensionType", mSoapExtensionType, lProxy.mSoapExtensionType);
        }
        if(compareService.getIncludeAssociations()) {
            if(getTypeState().hasParentType() || lProxy.getTypeState().hasParentType()) {
                compareService.computeDeltaForMultipleAssociation(this, "ParentTypes", _getParentTypes(), lProxy._getParentTypes(), getTypeState().getParentTypesCollection(), lProxy.getTypeState().getParentTypesCollection());
            }
        }
    }

    private TypeState getTypeState() {

        // Every state access in this class goes through this cast, so _mState must hold a
        // TypeState.
        return (TypeState)_mState;
    }

    public MetaClass getMetaClass() {

        return _getMetaClass();
    }

    /**
     * The first call here triggers the holder's static initializer; later calls return the same
     * instance.
     */
    public static MetaClassImpl _getMetaClass() {

        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {

        return "Type";
    }

    /**
     * Reports problems as a vector of exceptions instead of throwing. A missing Original adds one
     * ObjectRequiredException with minimum "1", while SoapExtensionType is optional; an empty
     * vector means nothing was found.
     */
    public Vector _validate() {

        Vector lResult = new Vector();
        synchronized( _mMetamodel ) {
          if(mOriginal == null) {
                if( sLocation.beInfo() ) {
                    sCategoryValidation.infoT(sLocation,
                                              "_validate()",
                                              "a minimum of 1 object(s) is required for \"Original\", object: "
                                              + this.getKey());
                }
                lResult.add( new ObjectRequiredException(this, "Type", "Original", "1" ));
            }
        }
        return lResult;
    }

    public String _toString() {

        StringBuffer lText = new StringBuffer();
        // Each property line goes through the public getters, so every one of them takes the
        // metamodel lock and calls _prepareForRead; children and associations are not printed.
        lText.append("Type[" + _getDataState() + "]:" + " Key=" +  _getKey() + System.getProperty("line.separator"));
        lText.append(" ->isAbstract: " + getIsAbstract() + System.getProperty("line.separator"));
        lText.append(" ->isInterface: " + getIsInterface() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->parentTypeName: " + getParentTypeName() + System.getProperty("line.separator"));
        lText.append(" ->qualifier: " + getQualifier() + System.getProperty("line.separator"));

        return lText.toString();
    }

}
