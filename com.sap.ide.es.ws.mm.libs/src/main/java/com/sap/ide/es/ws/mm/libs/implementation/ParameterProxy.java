/*
 * Represents a web-service Parameter as a proxy that keeps its plain properties in a
 * ParameterState and mirrors each aggregated child state with a child proxy. A parameter holds at
 * most one default value, one mapped type reference and one SOAP extension parameter, plus a named
 * collection of field references. Property getters, child getters and creators lock on the shared
 * metamodel object and call _prepareForRead or _prepareForModify first. Changes update the state
 * and the proxy field together, then mark the data state MODIFIED and fire events when the root
 * has eventing enabled. _injectState rebuilds or reuses child proxies from a loaded state tree,
 * caches each one under its path and ends in SYNCED, while the clipboard methods build children
 * from pasted states and leave them NEW. Comparison, validation (which demands a mapped type
 * reference) and a lazily built static metaclass complete the type.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.interfacedescription.DefaultValue;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.interfacedescription.FieldReference;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionParameter;
import com.sap.ide.es.ws.mm.libs.types.ComplexTypeReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTableReference;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
import com.sap.ide.es.ws.mm.libs.types.InlineComplexTableReference;
import com.sap.ide.es.ws.mm.libs.types.InlinePrimitiveTableReference;
import com.sap.ide.es.ws.mm.libs.types.TypeReference;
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
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class ParameterProxy extends DevelopmentObjectProxy implements Parameter
{
  /**
   * Logging location shared by all error and info traces in this class; each message is written
   * only when beError or beInfo reports that level is active.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ParameterProxy");
  
  /**
   * Java initializes this holder only on its first use, so the metaclass below is built once, on
   * the first call to _getMetaClass, and is never rebuilt.
   */
  private static class MetaClassHolder
  {
    static WebServicesMetaClass metaClass = null;
    
    static
    {
      // Each row describes one of the four properties with its wrapper type name, primitive type
      // name and further columns passed as-is to WebServicesMetaClass; the property names match
      // the getters and setters further down.
      String[][] lProperties = 
      {
        {"isExposed", "Boolean", "boolean", "true", "255", "false"}, 
        {"isOptional", "Boolean", "boolean", "false", "255", "false"}, 
        {"name", "String", "String", "", "255", "false"}, 
        {"nameMappedTo", "String", "String", "", "255", "false"}
      };
      String[][] lOverriddenDefaultValues = new String[0][0];
      // The four outgoing aggregations match the four child fields; FieldReferences is the only
      // "multiple" one, which is why it is held in a collection while the other three sit in
      // single fields. MappedTypeReference is declared with type TypeReference, so any of the six
      // concrete proxies created below can fill it.
      String[][] lOutgoingAggregations = 
      {
        {"DefaultValue", "DefaultValue", "single", "DefaultValue", "false", "", "normal", ""}, 
        {"FieldReferences", "FieldReference", "multiple", "FieldReference", "false", "Parameter", "normal", ""}, 
        {"MappedTypeReference", "MappedTypeReference", "single", "TypeReference", "false", "", "normal", ""}, 
        {"SoapExtensionParameter", "SoapExtensionParameter", "single", "SoapExtensionParameter", "false", "Parameter", "normal", ""}
      };
      // A Parameter can be aggregated by a Function in two ways, as an incoming or as an outgoing
      // parameter, which is why _delete asks the parent for its role before removing itself.
      String[][] lIncomingAggregations = 
      {
        {"Function", "IncomingParameters"}, 
        {"Function", "OutgoingParameters"}
      };
      // No associations, incoming associations or subclasses are declared, so this class has only
      // aggregation relations.
      String[][] lAssociations = new String[0][0];
      String[][] lIncomingAssociations = new String[0][0];
      String[] lSubClasses = new String[0];
      // The metaclass is registered under the full name of the Parameter interface, not this proxy
      // class, and all the tables built above are passed in.
      metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter", "", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }
  

  /**
   * Proxy of the single DefaultValue child, or null when there is none; every add, remove and
   * inject path sets it together with the matching entry in the ParameterState.
   */
  private DefaultValueProxy mDefaultValue = null;
  /**
   * Created lazily by getFieldReferencesCollection and reset to null when its last element is
   * removed, so null and empty both mean no field references; every reader checks for null first.
   */
  private AggregationCollectionImpl mFieldReferences = null;
  /**
   * Holds whichever of the six concrete proxy classes matches the class of the state it was built
   * from; all six share this one slot.
   */
  private TypeReferenceProxy mMappedTypeReference = null;
  /**
   * Proxy of the single SoapExtensionParameter child, or null when there is none.
   */
  private SoapExtensionParameterProxy mSoapExtensionParameter = null;
  

  /**
   * Serves only the three single-valued relations, matching the relation by its exact name;
   * FieldReferences and any unknown name yield null, so the multiple relation must be read through
   * getRelationCollection.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    super.getRelationVariable(relation);
    if (relation.getName().equals("DefaultValue")) {
      return mDefaultValue;
    }
    if (relation.getName().equals("MappedTypeReference")) {
      return mMappedTypeReference;
    }
    if (relation.getName().equals("SoapExtensionParameter")) {
      return mSoapExtensionParameter;
    }
    return null;
  }
  
  /**
   * For FieldReferences this returns a clone of the live collection, so callers can iterate or
   * change the result without touching this proxy's children. When no field references exist or
   * cloning fails, the superclass result is returned instead.
   */
  public MetamodelCollection getRelationCollection(Relation relation)
  {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    MetamodelCollection lStateCollection = null;
    if ((relation.getName().equals("FieldReferences")) && 
      (mFieldReferences != null)) {
      try
      {
        return (MetamodelCollection)mFieldReferences.clone();
      }
      catch (CloneNotSupportedException ex) {
        return lProxyCollection;
      }
    }
    
    return lProxyCollection;
  }
  

  /**
   * Leaves root, name, parent and key unset; only the public constructor below initializes them.
   */
  protected ParameterProxy() {}
  
  /**
   * Builds a HOLLOW proxy that has no state yet; a state arrives later through _createState for a
   * new object or _injectState for a loaded one. The aggregation key is computed only after the
   * name and parent are assigned.
   */
  public ParameterProxy(RootImpl root, String parameterName, DevelopmentObjectProxy parent)
  {
    _initialize(root);
    _mName = parameterName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }
  


  /**
   * Identifies this object as a PARAMETER within the web-services development object kinds.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return WebServicesDevelopmentObjectEnum.PARAMETER;
  }
  


  /**
   * Only a WebServicesVisitor can visit a parameter; any other visitor is ignored without an
   * error.
   */
  public void accept(MetamodelVisitor visitor)
  {
    if ((visitor instanceof WebServicesVisitor)) {
      ((WebServicesVisitor)visitor).visitParameter(this);
    }
  }
  


  /**
   * Creates an empty ParameterState that carries only the name and marks this proxy NEW; the
   * creating parent stores the returned state in its own state tree, as the child creators below
   * do with their children's states.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new ParameterState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }
  


  /**
   * Collects the direct children in a fixed order: the default value, the field references in
   * collection order, the mapped type reference, then the SOAP extension parameter. Absent
   * children are skipped, so a parameter with no children yields an empty vector, and includeMDOs
   * does not change the result here.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    if (mDefaultValue != null) {
      lResult.add(mDefaultValue);
    }
    if (mFieldReferences != null) {
      lResult.addAll(mFieldReferences);
    }
    if (mMappedTypeReference != null) {
      lResult.add(mMappedTypeReference);
    }
    if (mSoapExtensionParameter != null) {
      lResult.add(mSoapExtensionParameter);
    }
    return lResult;
  }
  
  /**
   * Maps a child proxy to the role string used by _removeChildObject and _addChildObject;
   * single-valued roles carry a "{1}" suffix and field references use the singular
   * "FieldReference". Single children are matched by identity, and a proxy that is not a child
   * yields the empty string.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();
    if (mDefaultValue == child) {
      return "DefaultValue{1}";
    }
    if ((mFieldReferences != null) && (mFieldReferences.contains(child))) {
      return "FieldReference";
    }
    if (mMappedTypeReference == child) {
      return "MappedTypeReference{1}";
    }
    if (mSoapExtensionParameter == child) {
      return "SoapExtensionParameter{1}";
    }
    return "";
  }
  




  /**
   * Reconciles the child proxies with a newly loaded state tree. For each single child, an
   * existing proxy whose name matches the new state's name ignoring case is reused and
   * re-injected; otherwise the old proxy is deleted (unless HOLLOW) and replaced by a new proxy,
   * or cleared when the state has no such child. Field references are matched one by one and
   * leftovers are deleted. Every child is cached in the MDO under its path before recursing, and
   * the parameter ends SYNCED.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state must be replaced first because every getParameterState call below reads _mState.
    _mState = state;
    MetamodelCollection stateCollection = null;
    if (mDefaultValue != null) {
      // For example, an existing proxy named "DefaultValue" and a new state named "defaultvalue"
      // match through equalsIgnoreCase, so the proxy is kept and only its state is refreshed.
      Object lObject = getParameterState().getDefaultValue();
      if ((lObject != null) && (((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mDefaultValue.getName())))
      {

        if ((lObject instanceof DevelopmentObjectState)) {
          // Child paths nest under the parent's path: a parentPath of "Fn/Param" gives
          // "Fn/Param/DefaultValue", while a null parentPath gives just "DefaultValue".
          String childPath = parentPath != null ? parentPath + "/DefaultValue" : "DefaultValue";
          

          // The proxy is cached under the same path it then passes down, so the paths of its own
          // children are built beneath this one.
          _getMDO().cachePut(childPath, mDefaultValue);
          mDefaultValue._injectState(childPath, (DevelopmentObjectState)lObject);
        } }
      else { if (mDefaultValue._getDataState() != DataState.HOLLOW) {
          mDefaultValue._deleteInternal();
        }
        if (lObject != null) {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          // The replacement proxy takes its name from the new state, so a later reload with the
          // same name will reuse it.
          mDefaultValue = new DefaultValueProxy(_mRoot, lState.getName(), this);
          
          String childPath = parentPath != null ? parentPath + "/DefaultValue" : "DefaultValue";
          

          _getMDO().cachePut(childPath, mDefaultValue);
          mDefaultValue._injectState(childPath, lState);
        } else {
          mDefaultValue = null;
        } }
    } else if (getParameterState().getDefaultValue() != null) { Object lObject = getParameterState().getDefaultValue();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mDefaultValue = new DefaultValueProxy(_mRoot, lState.getName(), this);
      
      String childPath = parentPath != null ? parentPath + "/DefaultValue" : "DefaultValue";
      

      _getMDO().cachePut(childPath, mDefaultValue);
      mDefaultValue._injectState(childPath, lState);
    }
    // Snapshot of the current field references. Each proxy matched by the new state is removed
    // from the snapshot, so whatever remains after the loop is the set of proxies whose states no
    // longer exist.
    AggregationCollectionImpl lPreviousFieldReferences = null;
    if (mFieldReferences != null) {
      try {
        lPreviousFieldReferences = (AggregationCollectionImpl)mFieldReferences.clone();
      }
      catch (CloneNotSupportedException ex) {}
    }
    
    if (getParameterState().hasFieldReference()) {
      try {
        // The loop walks a copy of the state's collection rather than the collection itself.
        stateCollection = (MetamodelCollection)getParameterState().getFieldReferencesCollection().clone();
      }
      catch (CloneNotSupportedException ex) {}
      
      Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        FieldReferenceState lState = (FieldReferenceState)it.next();
        FieldReferenceProxy lProxy = null;
        if (mFieldReferences != null) {
          // Looks up an existing proxy by the state's lower-cased name; a hit reuses that proxy
          // and drops it from the snapshot, while a miss creates a new proxy and adds it to the
          // live collection.
          lProxy = (FieldReferenceProxy)mFieldReferences.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new FieldReferenceProxy(_mRoot, lState.getName(), this);
          getFieldReferencesCollection().add(lProxy);
        } else {
          lPreviousFieldReferences.remove(lProxy);
        }
        
        // For example, parentPath "P" and a state named "F1" give "P/FieldReference:F1", and a
        // null parentPath gives "FieldReference:F1"; the segment uses the singular role name
        // followed by a colon and the child's name.
        String childPath = parentPath != null ? parentPath + "/" + "FieldReference" + ":" + lState.getName() : "FieldReference" + ":" + lState.getName();
        

        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    } else {
      // The new state has no field references, so the live collection is dropped; every earlier
      // proxy is still in the snapshot and is handled by the loop below.
      mFieldReferences = null;
    }
    // Every proxy still in the snapshot has no counterpart in the new state.
    if (lPreviousFieldReferences != null) {
      Iterator it = lPreviousFieldReferences.iterator();
      while (it.hasNext()) {
        FieldReferenceProxy proxy = (FieldReferenceProxy)it.next();
        // HOLLOW proxies never loaded a state, so they have nothing to delete and are only dropped.
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        } else if (mFieldReferences != null) {
          mFieldReferences.remove(proxy);
        }
      }
    }
    // Same reconciliation as for the default value, except that a name match alone is not enough:
    // FieldProxy._isSameKind must also accept the existing proxy together with the new state,
    // otherwise the proxy is replaced by one of the class the state calls for.
    if (mMappedTypeReference != null) {
      Object lObject = getParameterState().getMappedTypeReference();
      if ((lObject != null) && (((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mMappedTypeReference.getName()))
          && FieldProxy._isSameKind(mMappedTypeReference, lObject))
      {

        // Inside the match branch lObject was already cast to DevelopmentObjectState for the name
        // comparison, so this test only repeats that assumption.
        if ((lObject instanceof DevelopmentObjectState)) {
          String childPath = parentPath != null ? parentPath + "/MappedTypeReference" : "MappedTypeReference";
          

          _getMDO().cachePut(childPath, mMappedTypeReference);
          mMappedTypeReference._injectState(childPath, (DevelopmentObjectState)lObject);
        } }
      else { if (mMappedTypeReference._getDataState() != DataState.HOLLOW) {
          mMappedTypeReference._deleteInternal();
        }
        if (lObject != null) {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          // The proxy class is picked by exact class equality with six state classes. The same
          // six-way mapping is repeated in the no-proxy branch below, in _injectStateFromClipboard
          // and in _clipboardPaste, and all copies must be kept in step when a kind is added.
          if (lState.getClass() == ComplexTypeReferenceState.class) {
            mMappedTypeReference = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == ConvertedTableReferenceState.class) {
            mMappedTypeReference = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == ConvertedTypeReferenceState.class) {
            mMappedTypeReference = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == FaultState.class) {
            mMappedTypeReference = new FaultProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == InlineComplexTableReferenceState.class) {
            mMappedTypeReference = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
            mMappedTypeReference = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(), this);
          }
          
          String childPath = parentPath != null ? parentPath + "/MappedTypeReference" : "MappedTypeReference";
          

          _getMDO().cachePut(childPath, mMappedTypeReference);
          mMappedTypeReference._injectState(childPath, lState);
        } else {
          mMappedTypeReference = null;
        } }
    } else if (getParameterState().getMappedTypeReference() != null) { Object lObject = getParameterState().getMappedTypeReference();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      if (lState.getClass() == ComplexTypeReferenceState.class) {
        mMappedTypeReference = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ConvertedTableReferenceState.class) {
        mMappedTypeReference = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ConvertedTypeReferenceState.class) {
        mMappedTypeReference = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == FaultState.class) {
        mMappedTypeReference = new FaultProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == InlineComplexTableReferenceState.class) {
        mMappedTypeReference = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
        mMappedTypeReference = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(), this);
      }
      
      // The path segment is the role name "MappedTypeReference" whichever of the six concrete
      // kinds was created.
      String childPath = parentPath != null ? parentPath + "/MappedTypeReference" : "MappedTypeReference";
      

      _getMDO().cachePut(childPath, mMappedTypeReference);
      mMappedTypeReference._injectState(childPath, lState);
    }
    // The SOAP extension parameter follows the same reuse, replace or clear rules as the default
    // value, with a case-insensitive name match.
    if (mSoapExtensionParameter != null) {
      Object lObject = getParameterState().getSoapExtensionParameter();
      if ((lObject != null) && (((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSoapExtensionParameter.getName())))
      {

        if ((lObject instanceof DevelopmentObjectState)) {
          String childPath = parentPath != null ? parentPath + "/SoapExtensionParameter" : "SoapExtensionParameter";
          

          _getMDO().cachePut(childPath, mSoapExtensionParameter);
          mSoapExtensionParameter._injectState(childPath, (DevelopmentObjectState)lObject);
        } }
      else { if (mSoapExtensionParameter._getDataState() != DataState.HOLLOW) {
          mSoapExtensionParameter._deleteInternal();
        }
        if (lObject != null) {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          mSoapExtensionParameter = new SoapExtensionParameterProxy(_mRoot, lState.getName(), this);
          
          String childPath = parentPath != null ? parentPath + "/SoapExtensionParameter" : "SoapExtensionParameter";
          

          _getMDO().cachePut(childPath, mSoapExtensionParameter);
          mSoapExtensionParameter._injectState(childPath, lState);
        } else {
          mSoapExtensionParameter = null;
        } }
    } else if (getParameterState().getSoapExtensionParameter() != null) { Object lObject = getParameterState().getSoapExtensionParameter();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mSoapExtensionParameter = new SoapExtensionParameterProxy(_mRoot, lState.getName(), this);
      
      String childPath = parentPath != null ? parentPath + "/SoapExtensionParameter" : "SoapExtensionParameter";
      

      _getMDO().cachePut(childPath, mSoapExtensionParameter);
      mSoapExtensionParameter._injectState(childPath, lState);
    }
    // SYNCED is set only after all four child kinds have been reconciled, so the whole subtree has
    // been refreshed by the time the parameter reports it.
    _setDataState(DataState.SYNCED);
  }
  




  /**
   * Builds proxies for a pasted state tree. Unlike _injectState nothing is reconciled: every child
   * state found gets a fresh proxy that recurses with the same maps. Texts stored for this state
   * are handed to the MDO text pool, and the parameter ends NEW, like an object built by
   * _createState.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    _mState = state;
    // languageStates is keyed by the state object itself, so the lookup works only with the same
    // instance that was collected for the paste.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // Removing the entry once its texts are added means the same texts are not added a second
      // time for this state.
      languageStates.remove(state);
    }
    Vector lVector = null;
    
    if (getParameterState().getDefaultValue() != null) {
      Object lObject = getParameterState().getDefaultValue();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mDefaultValue = new DefaultValueProxy(_mRoot, lState.getName(), this);
      mDefaultValue._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
    if (getParameterState().hasFieldReference()) {
      Iterator it = getParameterState().getFieldReferencesCollection().iterator();
      while (it.hasNext()) {
        FieldReferenceState lState = (FieldReferenceState)it.next();
        FieldReferenceProxy lProxy = new FieldReferenceProxy(_mRoot, lState.getName(), this);
        // Each field reference proxy joins the live collection before its own subtree is injected.
        getFieldReferencesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    if (getParameterState().getMappedTypeReference() != null) {
      Object lObject = getParameterState().getMappedTypeReference();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      if (lState.getClass() == ComplexTypeReferenceState.class) {
        mMappedTypeReference = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ConvertedTableReferenceState.class) {
        mMappedTypeReference = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ConvertedTypeReferenceState.class) {
        mMappedTypeReference = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == FaultState.class) {
        mMappedTypeReference = new FaultProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == InlineComplexTableReferenceState.class) {
        mMappedTypeReference = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
        mMappedTypeReference = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(), this);
      }
      
      // By this point the chain above has set the proxy to the class matching the state's exact
      // class.
      mMappedTypeReference._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
    if (getParameterState().getSoapExtensionParameter() != null) {
      Object lObject = getParameterState().getSoapExtensionParameter();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mSoapExtensionParameter = new SoapExtensionParameterProxy(_mRoot, lState.getName(), this);
      mSoapExtensionParameter._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
    _setDataState(DataState.NEW);
  }
  
  /**
   * Pastes child states onto an existing parameter. Each state in objectStatesOrdered is handled
   * by its exact class: duplicates of single children or of an existing field reference name raise
   * CreateException, otherwise proxy and state are linked, the subtree is injected and events
   * fire. Handled states are removed from the list through the iterator, so the caller sees only
   * states this parameter did not take; the created proxies are returned.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
      // Any failure while preparing for modification becomes a CreateException before anything is
      // changed.
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    boolean lModified = false;
    Iterator it = objectStatesOrdered.iterator();
    while (it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      
      if (lState.getClass() == DefaultValueState.class) {
        // A second DefaultValueState in the same paste also fails here, because the first one has
        // already set mDefaultValue.
        if (hasDefaultValue()) {
          String lMessage = "\"DefaultValue\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        DefaultValueProxy lProxy = new DefaultValueProxy(_mRoot, lState.getName(), this);
        
        mDefaultValue = lProxy;
        // Proxy and state are linked before injection. If injection fails, the proxy is deleted
        // and the exception ends the paste, while children pasted earlier in this loop stay in
        // place.
        getParameterState().setDefaultValue((DefaultValueState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        // Removing the handled state through the iterator is what tells the caller this state was
        // consumed.
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("DefaultValue", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      else if (lState.getClass() == FieldReferenceState.class) {
        // Duplicates are judged by hasFieldReference, which looks the name up in the live
        // collection.
        if (hasFieldReference(lState.getName())) {
          String lMessage = "FieldReference \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        FieldReferenceProxy lProxy = new FieldReferenceProxy(_mRoot, lState.getName(), this);
        
        getFieldReferencesCollection().add(lProxy);
        getParameterState().getFieldReferencesCollection().add((FieldReferenceState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("FieldReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ComplexTypeReferenceState.class) {
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ComplexTypeReferenceProxy lProxy = new ComplexTypeReferenceProxy(_mRoot, lState.getName(), this);
        
        mMappedTypeReference = lProxy;
        getParameterState().setMappedTypeReference((ComplexTypeReferenceState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ConvertedTableReferenceState.class) {
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ConvertedTableReferenceProxy lProxy = new ConvertedTableReferenceProxy(_mRoot, lState.getName(), this);
        
        mMappedTypeReference = lProxy;
        getParameterState().setMappedTypeReference((ConvertedTableReferenceState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ConvertedTypeReferenceState.class) {
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ConvertedTypeReferenceProxy lProxy = new ConvertedTypeReferenceProxy(_mRoot, lState.getName(), this);
        
        mMappedTypeReference = lProxy;
        getParameterState().setMappedTypeReference((ConvertedTypeReferenceState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      else if (lState.getClass() == FaultState.class) {
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        FaultProxy lProxy = new FaultProxy(_mRoot, lState.getName(), this);
        
        mMappedTypeReference = lProxy;
        getParameterState().setMappedTypeReference((FaultState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      else if (lState.getClass() == InlineComplexTableReferenceState.class) {
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        InlineComplexTableReferenceProxy lProxy = new InlineComplexTableReferenceProxy(_mRoot, lState.getName(), this);
        
        mMappedTypeReference = lProxy;
        getParameterState().setMappedTypeReference((InlineComplexTableReferenceState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      else if (lState.getClass() == InlinePrimitiveTableReferenceState.class) {
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        InlinePrimitiveTableReferenceProxy lProxy = new InlinePrimitiveTableReferenceProxy(_mRoot, lState.getName(), this);
        
        mMappedTypeReference = lProxy;
        getParameterState().setMappedTypeReference((InlinePrimitiveTableReferenceState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      else if (lState.getClass() == SoapExtensionParameterState.class) {
        if (hasSoapExtensionParameter()) {
          String lMessage = "\"SoapExtensionParameter\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        SoapExtensionParameterProxy lProxy = new SoapExtensionParameterProxy(_mRoot, lState.getName(), this);
        
        mSoapExtensionParameter = lProxy;
        getParameterState().setSoapExtensionParameter((SoapExtensionParameterState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("SoapExtensionParameter", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }
    // MODIFIED is set only if at least one state was pasted; an empty list, or one holding only
    // unrecognized classes, leaves the data state unchanged and returns an empty list.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
    return lResult;
  }
  
  /**
   * Only field references are kept in a collection keyed by name, so only they need re-keying
   * after a rename; the proxy collection and the state collection are both updated so that lookups
   * by the new name work in both. Any other child is ignored and the data state is untouched.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    if ((mFieldReferences != null) && (mFieldReferences.contains(childObject))) {
      _prepareForModify();
      mFieldReferences.updateKey(childObject);
      getParameterState().getFieldReferencesCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
  }
  

  /**
   * Takes the role strings produced by _getAggregatedViaRole and unlinks the child from both the
   * proxy field and the state. No events are fired here, unlike the _remove methods below, and an
   * unknown role still marks the parameter MODIFIED.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    if (roleName.equals("DefaultValue{1}")) {
      mDefaultValue = null;
      getParameterState().setDefaultValue(null);
    }
    else if (roleName.equals("FieldReference")) {
      if (mFieldReferences != null) {
        mFieldReferences.remove(object);
        // Resetting to null keeps the rule that null means no field references; the state's
        // collection is freed the same way when it empties.
        if (mFieldReferences.isEmpty())
          mFieldReferences = null;
      }
      getParameterState().getFieldReferencesCollection().remove((FieldReferenceState)object._getState());
      if (getParameterState().getFieldReferencesCollection().isEmpty()) {
        getParameterState().freeFieldReferencesCollection();
      }
    }
    else if (roleName.equals("MappedTypeReference{1}")) {
      mMappedTypeReference = null;
      getParameterState().setMappedTypeReference(null);
    }
    else if (roleName.equals("SoapExtensionParameter{1}")) {
      mSoapExtensionParameter = null;
      getParameterState().setSoapExtensionParameter(null);
    }
    _setDataState(DataState.MODIFIED);
  }
  

  /**
   * Links an existing child proxy under the given role and stores that child's own state in the
   * ParameterState, so the child must already have a state. There is no duplicate check and no
   * event here.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    if (roleName.equals("DefaultValue{1}")) {
      mDefaultValue = ((DefaultValueProxy)object);
      getParameterState().setDefaultValue((DefaultValueState)mDefaultValue._getState());
    }
    else if (roleName.equals("FieldReference")) {
      getFieldReferencesCollection().add(object);
      getParameterState().getFieldReferencesCollection().add((FieldReferenceState)object._getState());
    }
    else if (roleName.equals("MappedTypeReference{1}")) {
      mMappedTypeReference = ((TypeReferenceProxy)object);
      getParameterState().setMappedTypeReference((TypeReferenceState)mMappedTypeReference._getState());
    }
    else if (roleName.equals("SoapExtensionParameter{1}")) {
      mSoapExtensionParameter = ((SoapExtensionParameterProxy)object);
      getParameterState().setSoapExtensionParameter((SoapExtensionParameterState)mSoapExtensionParameter._getState());
    }
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Old and new values are compared as "true" or "false" strings; an unchanged value returns
   * early, so neither MODIFIED nor a property event occurs.
   */
  public void setIsExposed(boolean value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(getParameterState().getIsExposed());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      getParameterState().setIsExposed(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("isExposed", lOldValue, String.valueOf(value));
    }
  }
  
  /**
   * Read under the metamodel lock after _prepareForRead, like every other getter in this class.
   */
  public boolean getIsExposed()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getParameterState().getIsExposed(); }
  }
  
  /**
   * Same compare-then-set pattern as setIsExposed, applied to isOptional.
   */
  public void setIsOptional(boolean value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(getParameterState().getIsOptional());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      getParameterState().setIsOptional(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("isOptional", lOldValue, String.valueOf(value));
    }
  }
  
  public boolean getIsOptional() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getParameterState().getIsOptional(); }
  }
  
  /**
   * Null-aware equality: both null, or equal strings, is a no-op. Changing null to "x" or "x" to
   * null counts as a change, and the event then carries a null old or new value.
   */
  public void setNameMappedTo(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getParameterState().getNameMappedTo();
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
        return;
      }
      getParameterState().setNameMappedTo(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("nameMappedTo", lOldValue, value);
      }
    }
  }
  
  public String getNameMappedTo() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getParameterState().getNameMappedTo(); }
  }
  
  /**
   * Uses the fixed name "DefaultValue" as the child's name.
   */
  public DefaultValue createDefaultValue() throws CreateException {
    return createDefaultValue("DefaultValue");
  }
  
  /**
   * Validates in a fixed order: prepare for modification, check the name, refuse a second default
   * value, then create. A failed check throws before anything is changed. The child's state comes
   * from the new proxy's _createState, so the child starts NEW, and a DataStateException is
   * wrapped in a CreateException.
   */
  public DefaultValue createDefaultValue(String defaultValueName) throws CreateException {
    String method = "createDefaultValue()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(defaultValueName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "DefaultValue name \"" + defaultValueName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createDefaultValue()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasDefaultValue()) {
          String lMessage = "\"DefaultValue\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createDefaultValue()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        mDefaultValue = new DefaultValueProxy(_mRoot, defaultValueName, this);
        getParameterState().setDefaultValue((DefaultValueState)mDefaultValue._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("DefaultValue", mDefaultValue);
          mDefaultValue._notifyObjectCreated();
        }
        return mDefaultValue;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  

  /**
   * Same flow as createDefaultValue, but duplicates are judged by name through hasFieldReference.
   * The proxy joins the live collection before its state is created and added to the state's
   * collection.
   */
  public FieldReference createFieldReference(String fieldReferenceName)
    throws CreateException
  {
    String method = "createFieldReference()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(fieldReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "FieldReference name \"" + fieldReferenceName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createFieldReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasFieldReference(fieldReferenceName)) {
          String lMessage = "FieldReference \"" + fieldReferenceName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createFieldReference()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        FieldReferenceProxy lProxy = new FieldReferenceProxy(_mRoot, fieldReferenceName, this);
        getFieldReferencesCollection().add(lProxy);
        getParameterState().getFieldReferencesCollection().add((FieldReferenceState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("FieldReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * All six mapped-type creators without a name argument use the same default name
   * "MappedTypeReference".
   */
  public ComplexTypeReference createMappedTypeReferenceAsComplexTypeReference()
    throws CreateException
  {
    return createMappedTypeReferenceAsComplexTypeReference("MappedTypeReference");
  }
  

  /**
   * Each of the six mapped-type creators refuses when any mapped type reference already exists,
   * whatever its kind, so switching kinds requires removing the current one first.
   */
  public ComplexTypeReference createMappedTypeReferenceAsComplexTypeReference(String complexTypeReferenceName)
    throws CreateException
  {
    String method = "createMappedTypeReferenceAsComplexTypeReference()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(complexTypeReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "ComplexTypeReference name \"" + complexTypeReferenceName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsComplexTypeReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsComplexTypeReference()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        mMappedTypeReference = new ComplexTypeReferenceProxy(_mRoot, complexTypeReferenceName, this);
        // The field is typed as TypeReferenceProxy, so it is cast to the concrete proxy to reach
        // _createState, whose result is cast to the matching state class.
        getParameterState().setMappedTypeReference((ComplexTypeReferenceState)((ComplexTypeReferenceProxy)mMappedTypeReference)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", mMappedTypeReference);
          mMappedTypeReference._notifyObjectCreated();
        }
        return (ComplexTypeReference)mMappedTypeReference;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  

  public ConvertedTableReference createMappedTypeReferenceAsConvertedTableReference()
    throws CreateException
  {
    return createMappedTypeReferenceAsConvertedTableReference("MappedTypeReference");
  }
  

  /**
   * Same checks and linking as the complex type variant, producing a ConvertedTableReferenceProxy
   * in the shared slot.
   */
  public ConvertedTableReference createMappedTypeReferenceAsConvertedTableReference(String convertedTableReferenceName)
    throws CreateException
  {
    String method = "createMappedTypeReferenceAsConvertedTableReference()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(convertedTableReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "ConvertedTableReference name \"" + convertedTableReferenceName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsConvertedTableReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsConvertedTableReference()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        mMappedTypeReference = new ConvertedTableReferenceProxy(_mRoot, convertedTableReferenceName, this);
        getParameterState().setMappedTypeReference((ConvertedTableReferenceState)((ConvertedTableReferenceProxy)mMappedTypeReference)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", mMappedTypeReference);
          mMappedTypeReference._notifyObjectCreated();
        }
        return (ConvertedTableReference)mMappedTypeReference;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  

  public ConvertedTypeReference createMappedTypeReferenceAsConvertedTypeReference()
    throws CreateException
  {
    return createMappedTypeReferenceAsConvertedTypeReference("MappedTypeReference");
  }
  

  /**
   * Same checks and linking as the complex type variant, producing a ConvertedTypeReferenceProxy
   * in the shared slot.
   */
  public ConvertedTypeReference createMappedTypeReferenceAsConvertedTypeReference(String convertedTypeReferenceName)
    throws CreateException
  {
    String method = "createMappedTypeReferenceAsConvertedTypeReference()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(convertedTypeReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "ConvertedTypeReference name \"" + convertedTypeReferenceName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsConvertedTypeReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsConvertedTypeReference()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        mMappedTypeReference = new ConvertedTypeReferenceProxy(_mRoot, convertedTypeReferenceName, this);
        getParameterState().setMappedTypeReference((ConvertedTypeReferenceState)((ConvertedTypeReferenceProxy)mMappedTypeReference)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", mMappedTypeReference);
          mMappedTypeReference._notifyObjectCreated();
        }
        return (ConvertedTypeReference)mMappedTypeReference;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  

  public Fault createMappedTypeReferenceAsFault()
    throws CreateException
  {
    return createMappedTypeReferenceAsFault("MappedTypeReference");
  }
  

  /**
   * A Fault is stored in the same mapped type reference slot as the type references and is refused
   * if any of them is present.
   */
  public Fault createMappedTypeReferenceAsFault(String faultName)
    throws CreateException
  {
    String method = "createMappedTypeReferenceAsFault()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(faultName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Fault name \"" + faultName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsFault()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsFault()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        mMappedTypeReference = new FaultProxy(_mRoot, faultName, this);
        getParameterState().setMappedTypeReference((FaultState)((FaultProxy)mMappedTypeReference)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", mMappedTypeReference);
          mMappedTypeReference._notifyObjectCreated();
        }
        return (Fault)mMappedTypeReference;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  

  public InlineComplexTableReference createMappedTypeReferenceAsInlineComplexTableReference()
    throws CreateException
  {
    return createMappedTypeReferenceAsInlineComplexTableReference("MappedTypeReference");
  }
  

  /**
   * Same checks and linking as the complex type variant, producing an
   * InlineComplexTableReferenceProxy in the shared slot.
   */
  public InlineComplexTableReference createMappedTypeReferenceAsInlineComplexTableReference(String inlineComplexTableReferenceName)
    throws CreateException
  {
    String method = "createMappedTypeReferenceAsInlineComplexTableReference()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(inlineComplexTableReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "InlineComplexTableReference name \"" + inlineComplexTableReferenceName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsInlineComplexTableReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsInlineComplexTableReference()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        mMappedTypeReference = new InlineComplexTableReferenceProxy(_mRoot, inlineComplexTableReferenceName, this);
        getParameterState().setMappedTypeReference((InlineComplexTableReferenceState)((InlineComplexTableReferenceProxy)mMappedTypeReference)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", mMappedTypeReference);
          mMappedTypeReference._notifyObjectCreated();
        }
        return (InlineComplexTableReference)mMappedTypeReference;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  

  public InlinePrimitiveTableReference createMappedTypeReferenceAsInlinePrimitiveTableReference()
    throws CreateException
  {
    return createMappedTypeReferenceAsInlinePrimitiveTableReference("MappedTypeReference");
  }
  

  /**
   * Same checks and linking as the complex type variant, producing an
   * InlinePrimitiveTableReferenceProxy in the shared slot.
   */
  public InlinePrimitiveTableReference createMappedTypeReferenceAsInlinePrimitiveTableReference(String inlinePrimitiveTableReferenceName)
    throws CreateException
  {
    String method = "createMappedTypeReferenceAsInlinePrimitiveTableReference()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(inlinePrimitiveTableReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "InlinePrimitiveTableReference name \"" + inlinePrimitiveTableReferenceName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsInlinePrimitiveTableReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasMappedTypeReference()) {
          String lMessage = "\"MappedTypeReference\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createMappedTypeReferenceAsInlinePrimitiveTableReference()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        mMappedTypeReference = new InlinePrimitiveTableReferenceProxy(_mRoot, inlinePrimitiveTableReferenceName, this);
        getParameterState().setMappedTypeReference((InlinePrimitiveTableReferenceState)((InlinePrimitiveTableReferenceProxy)mMappedTypeReference)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MappedTypeReference", mMappedTypeReference);
          mMappedTypeReference._notifyObjectCreated();
        }
        return (InlinePrimitiveTableReference)mMappedTypeReference;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  

  public SoapExtensionParameter createSoapExtensionParameter()
    throws CreateException
  {
    return createSoapExtensionParameter("SoapExtensionParameter");
  }
  

  /**
   * Same name check and single-instance rule as createDefaultValue, applied to the SOAP extension
   * parameter.
   */
  public SoapExtensionParameter createSoapExtensionParameter(String soapExtensionParameterName)
    throws CreateException
  {
    String method = "createSoapExtensionParameter()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(soapExtensionParameterName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "SoapExtensionParameter name \"" + soapExtensionParameterName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createSoapExtensionParameter()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasSoapExtensionParameter()) {
          String lMessage = "\"SoapExtensionParameter\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createSoapExtensionParameter()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        mSoapExtensionParameter = new SoapExtensionParameterProxy(_mRoot, soapExtensionParameterName, this);
        getParameterState().setSoapExtensionParameter((SoapExtensionParameterState)mSoapExtensionParameter._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("SoapExtensionParameter", mSoapExtensionParameter);
          mSoapExtensionParameter._notifyObjectCreated();
        }
        return mSoapExtensionParameter;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  

  /**
   * Returns the live child proxy itself, or null when there is none.
   */
  public DefaultValue getDefaultValue()
  {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return mDefaultValue; }
  }
  
  /**
   * Returns null when no collection exists; otherwise the collection's get decides how the name is
   * matched.
   */
  public FieldReference getFieldReference(String fieldReferenceName) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mFieldReferences == null) {
        return null;
      }
      return (FieldReference)mFieldReferences.get(fieldReferenceName);
    }
  }
  
  /**
   * Always returns an array, empty when there are no field references, so callers never receive
   * null.
   */
  public FieldReference[] getFieldReferences() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mFieldReferences == null) {
        return new FieldReference[0];
      }
      return (FieldReference[])mFieldReferences.toArray(new FieldReference[0]);
    }
  }
  
  /**
   * Package-private helper with no lock and no _prepare call; it creates the collection on demand.
   * Code that only reads should test mFieldReferences instead, since calling this leaves an empty
   * collection behind.
   */
  MetamodelCollection getFieldReferencesCollection()
  {
    if (mFieldReferences == null) {
      mFieldReferences = new AggregationCollectionImpl(this, "FieldReferences");
    }
    return mFieldReferences;
  }
  
  /**
   * Returns whichever concrete proxy fills the slot, typed as the TypeReference interface.
   */
  public TypeReference getMappedTypeReference() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return mMappedTypeReference; }
  }
  
  public SoapExtensionParameter getSoapExtensionParameter() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return mSoapExtensionParameter; }
  }
  
  /**
   * Delegates to the getter, which locks the same monitor again; Java monitors are reentrant, so
   * the nested synchronized block does not block.
   */
  public boolean hasDefaultValue() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getDefaultValue() != null; }
  }
  
  /**
   * True only if getFieldReference finds the name in the live collection.
   */
  public boolean hasFieldReference(String fieldReferenceName) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getFieldReference(fieldReferenceName) != null; }
  }
  
  /**
   * Returns 0 when no collection exists.
   */
  public int getFieldReferenceCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mFieldReferences == null) {
        return 0;
      }
      return mFieldReferences.size();
    }
  }
  
  public boolean hasMappedTypeReference() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getMappedTypeReference() != null; }
  }
  
  public boolean hasSoapExtensionParameter() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getSoapExtensionParameter() != null; }
  }
  
  /**
   * Only a FunctionProxy parent is handled: the role it reports for this parameter decides whether
   * the incoming or the outgoing removal method is called. Any other parent, or none, leaves
   * nothing to do, and unsetAssociations has no effect because a Parameter declares no
   * associations.
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    if ((_mParent != null) && ((_mParent instanceof FunctionProxy)))
    {
      if (_mParent._getAggregatedViaRole(this).equals("IncomingParameter")) {
        ((FunctionProxy)_mParent)._removeIncomingParameter(this);
      }
      if (_mParent._getAggregatedViaRole(this).equals("OutgoingParameter")) {
        ((FunctionProxy)_mParent)._removeOutgoingParameter(this);
      }
    }
  }
  
  /**
   * Acts only if the given proxy is the current child, so a stale proxy is ignored. Unlike
   * _removeChildObject, this path fires a deletion event.
   */
  void _removeDefaultValue(DefaultValueProxy child) {
    _prepareForModify();
    if (mDefaultValue == child) {
      getParameterState().setDefaultValue(null);
      mDefaultValue = null;
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("DefaultValue", child);
      }
    }
  }
  
  /**
   * Removes the child from both collections and nulls or frees each one once it is empty, keeping
   * the null-means-none rule; the data state becomes MODIFIED only when the child was actually
   * found.
   */
  void _removeFieldReference(FieldReferenceProxy child) {
    _prepareForModify();
    if ((mFieldReferences != null) && (mFieldReferences.contains(child))) {
      mFieldReferences.remove(child);
      if (mFieldReferences.isEmpty())
        mFieldReferences = null;
      getParameterState().getFieldReferencesCollection().remove((FieldReferenceState)child._getState());
      if (getParameterState().getFieldReferencesCollection().isEmpty()) {
        getParameterState().freeFieldReferencesCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("FieldReferences", child);
      }
      _setDataState(DataState.MODIFIED);
    }
  }
  
  /**
   * Any of the six concrete mapped type proxies is accepted, but only the one currently held is
   * removed.
   */
  void _removeMappedTypeReference(TypeReferenceProxy child) {
    _prepareForModify();
    if (mMappedTypeReference == child) {
      getParameterState().setMappedTypeReference(null);
      mMappedTypeReference = null;
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("MappedTypeReference", child);
      }
    }
  }
  
  /**
   * Same identity-checked removal as _removeDefaultValue, applied to the SOAP extension parameter.
   */
  void _removeSoapExtensionParameter(SoapExtensionParameterProxy child) {
    _prepareForModify();
    if (mSoapExtensionParameter == child) {
      getParameterState().setSoapExtensionParameter(null);
      mSoapExtensionParameter = null;
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("SoapExtensionParameter", child);
      }
    }
  }
  
  /**
   * Compares in stages: superclass check, then this parameter's state, then the children, but only
   * if the compare service includes children. The first mismatch returns false.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }
    ParameterProxy lProxy = (ParameterProxy)object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }
    if (compareService.getIncludeChildren()) {
      // If either side has a default value, this side must have one that equals the other's; both
      // null passes. For example, this side null and the other set gives false.
      if (((mDefaultValue != null) || (lProxy.mDefaultValue != null)) && ((mDefaultValue == null) || (!mDefaultValue._isEqualTo(lProxy.mDefaultValue, compareService, false))))
      {
        return false;
      }
      

      // Exactly one side without field references means the parameters differ.
      if (((mFieldReferences != null) || (lProxy.mFieldReferences != null)) && ((mFieldReferences == null) || (lProxy.mFieldReferences == null)))
      {
        return false;
      }
      

      // Field references are matched by name rather than by position: sizes must agree and each
      // name must be found in the other collection with an equal proxy, so two collections holding
      // the same names in a different order still compare equal.
      if ((mFieldReferences != null) && (lProxy.mFieldReferences != null)) {
        if (mFieldReferences.size() != lProxy.mFieldReferences.size())
          return false;
        Iterator it = mFieldReferences.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mFieldReferences.get(lFirstProxy.getName());
          if ((lSecondProxy == null) || (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false)))
            return false;
        }
      }
      if (((mMappedTypeReference != null) || (lProxy.mMappedTypeReference != null)) && ((mMappedTypeReference == null) || (!mMappedTypeReference._isEqualTo(lProxy.mMappedTypeReference, compareService, false))))
      {
        return false;
      }
      

      if (((mSoapExtensionParameter != null) || (lProxy.mSoapExtensionParameter != null)) && ((mSoapExtensionParameter == null) || (!mSoapExtensionParameter._isEqualTo(lProxy.mSoapExtensionParameter, compareService, false))))
      {
        return false;
      }
    }
    
    return true;
  }
  
  /**
   * Records differences in the compare service instead of returning a result: the superclass and
   * state deltas come first, then one delta per aggregation when children are included, using the
   * single or multiple helper to match each relation's cardinality.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    ParameterProxy lProxy = (ParameterProxy)object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForSingleNonMDOAggregation(this, "DefaultValue", mDefaultValue, lProxy.mDefaultValue);
      
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "FieldReferences", mFieldReferences, lProxy.mFieldReferences);
      
      compareService.computeDeltaForSingleNonMDOAggregation(this, "MappedTypeReference", mMappedTypeReference, lProxy.mMappedTypeReference);
      
      compareService.computeDeltaForSingleNonMDOAggregation(this, "SoapExtensionParameter", mSoapExtensionParameter, lProxy.mSoapExtensionParameter);
    }
  }
  
  /**
   * Valid only after a state has been set by _createState, _injectState or the clipboard path; it
   * is a plain cast of _mState.
   */
  private ParameterState getParameterState()
  {
    return (ParameterState)_mState;
  }
  
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }
  
  /**
   * The first call triggers the holder's static initializer, which builds the metaclass.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }
  
  /**
   * Returns the short class name "Parameter", the same name used in the validation exception
   * below.
   */
  public String _getClassName() {
    return "Parameter";
  }
  
  /**
   * Returns problems as a vector instead of throwing. The only rule checked is that a mapped type
   * reference is present, so a valid parameter yields an empty vector.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      if (mMappedTypeReference == null) {
        if (sLocation.beInfo()) {
          // Produces, for example: a minimum of 1 object(s) is required for "MappedTypeReference",
          // object: followed by this object's key.
          sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of " + 1 + " object(s) is required for " + '"' + "MappedTypeReference" + '"' + ", object: " + getKey());
        }
        lResult.add(new ObjectRequiredException(this, "Parameter", "MappedTypeReference", "1"));
      }
    }
    return lResult;
  }
  
  /**
   * Writes one line per property using the platform line separator. The values come through the
   * public getters, so each one locks the metamodel and calls _prepareForRead.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("Parameter[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->isExposed: " + getIsExposed() + System.getProperty("line.separator")); lText.append(" ->isOptional: " + getIsOptional() + System.getProperty("line.separator")); lText.append(" ->name: " + getName() + System.getProperty("line.separator")); lText.append(" ->nameMappedTo: " + getNameMappedTo() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
