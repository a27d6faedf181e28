/*
 * Represents one JavaClass development object in the web services metamodel as a proxy that loads
 * or receives its data on demand. A proxy starts HOLLOW with only a name, parent and aggregation
 * key. It gets a JavaClassState either by creating one (NEW), by injection from persisted data
 * (SYNCED) or by clipboard paste (NEW). It declares no properties or aggregations of its own, so
 * reads, compares and validation mostly hand off to JavaTypeProxy. Its own additions are
 * data-state changes around edits and detaching itself from its parent on delete.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.endpointreferences.JavaClass;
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

class JavaClassProxy extends JavaTypeProxy implements JavaClass {

  private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.JavaClassProxy");
  
  /**
   * Holder idiom: the static block runs on first access to metaClass, through _getMetaClass, so
   * the metaclass is built once and only when needed. JVM class initialization makes that first
   * build thread-safe.
   */
  private static class MetaClassHolder {
    
    static WebServicesMetaClass metaClass = null;

    static {
      final String[][] lProperties = new String[][]{
      };
      
      final String[][] lOverriddenDefaultValues = new String[][]{
      };

      final String[][] lOutgoingAggregations = new String[][]{
      };

      // Each row is {aggregating class, role}: a JavaClass can be aggregated only by these three
      // parents in these roles, matching the three parent types handled in _delete.
      final String[][] lIncomingAggregations = new String[][]{
        {"ClassEndpointReference", "ImplementationClass"},
        {"ConsumerJAXRPCProxyEndpointReference", "StubImplClass"},
        {"JavaInterface", "ImplementationClasses"},
      };

      final String[][] lAssociations = new String[][]{
      };

      final String[][] lIncomingAssociations = new String[][]{
      };

      final String[] lSubClasses = new String[]{ 
      };

      // Names JavaType as the super metaclass. The empty arrays mean this class adds no
      // properties, default overrides, outgoing aggregations, associations or subclasses.
      metaClass = new WebServicesMetaClass(
         "com.sap.ide.es.ws.mm.libs.endpointreferences.JavaClass", "JavaType", lSubClasses,
         false, false, lProperties, lOverriddenDefaultValues,
         lOutgoingAggregations, lIncomingAggregations, 
         lAssociations, lIncomingAssociations, "", ""
      );
    }
  }
  
  //////////////////////////////////////////////////////////////////////////

  protected JavaClassProxy() {
    super();
  }

  /**
   * Builds a HOLLOW proxy with no state loaded yet. The aggregation key is computed from this
   * proxy only after name and parent have been assigned.
   */
  public JavaClassProxy(RootImpl root, String javaClassName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = javaClassName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebServicesDevelopmentObjectEnum.JAVACLASS;
  }

  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not WebServicesVisitor instances are ignored without error.
    if(visitor instanceof WebServicesVisitor){
      ((WebServicesVisitor)visitor).visitJavaClass(this);
    }
  }

  protected DevelopmentObjectState _createState() {    
    // Builds an empty state, marks it NEW and copies the constructor's name into it, so a newly
    // created object keeps the name the proxy was built with.
    _mState = new JavaClassState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }
  
  //////////////////////////////////////////////////////////////////////
  // Read Operations
  //////////////////////////////////////////////////////////////////////
  
  // The _getAllChildren() Method
  
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    // Returns a fresh Vector holding only the base class children, since this class aggregates
    // nothing of its own.
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  // The _getAggregatedViaRole() Method
  
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // Loads the state first, because the role lookup needs the child list. An empty result from
    // the base means child is not aggregated here.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if(!lRole.equals("")){
      return lRole;
    }
    return "";
  }
  
  //////////////////////////////////////////////////////////////////////
  // Modify Operations
  //////////////////////////////////////////////////////////////////////
  
  // The Inject Operation
  
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is stored before the base injection runs. It is then marked SYNCED because it came
    // from existing data rather than a new edit.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  // The Inject From Clipboard Operation
  
  protected void _injectStateFromClipboard(DevelopmentObjectState state, 
    HashMap objectStates, HashMap languageStates, 
    SourcePathIdentifier sourcePathIdentifier) throws CreateException{
    
    _mState = state;
    
    // languageStates maps each state to its texts. Once the texts are added to the text pool, the
    // entry is removed so this map cannot hand the same texts out a second time.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A pasted object is marked NEW, unlike the SYNCED of _injectState.
    _setDataState(DataState.NEW);
  }

  // The Clipboard Paste Operation
  
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, 
    ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, 
    SourcePathIdentifier sourcePathIdentifier) throws CreateException{
        
    try {
      // Any failure to prepare for modification is wrapped, because this method can throw only
      // CreateException.
      _prepareForModify();
    }catch (Exception ex) {
      throw new CreateException(ex);
    }
    
    ArrayList lResult = new ArrayList();
    
    // an aggregation that does not belong to this class is handled by the base class
    if (aggregation != null) {
      // A null aggregation skips this check and goes on to the paste below.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    
    // With an empty ordered list nothing is pasted: the base is not called and an empty list is
    // returned.
    if (!objectStatesOrdered.isEmpty()){
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }
  
  // Modification Notifications
  
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }
  
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Each child change first prepares the state for modification, then marks this proxy MODIFIED.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }
  
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _delete(boolean unsetAssociations) throws DeleteException {
    
    // The base deletion runs first. The parent then drops its reference through the removal method
    // for the role it holds this class in. A null parent skips this step.
    super._delete(unsetAssociations);
    if (_mParent != null) {
      if (_mParent instanceof ClassEndpointReferenceProxy) {
        ((ClassEndpointReferenceProxy) _mParent)._removeImplementationClass(this);
      }
      if (_mParent instanceof ConsumerJAXRPCProxyEndpointReferenceProxy) {
        ((ConsumerJAXRPCProxyEndpointReferenceProxy) _mParent)._removeStubImplClass(this);
      }
      if (_mParent instanceof JavaInterfaceProxy) {
        ((JavaInterfaceProxy) _mParent)._removeImplementationClass(this);
      }
    }
  }
  
  //////////////////////////////////////////////////////////////////////
  // Comparison and Reference Inspection
  //////////////////////////////////////////////////////////////////////

  // The _isEqualTo() method
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // The base comparison must pass before the states are compared. The cast below expects object
    // to be a JavaClassProxy.
    if ( !super._isEqualTo(object, compareService, isRootObject) ) {
      return false;
    }
    
    // have to cast the DevelopmentObject to its type here:
    JavaClassProxy lProxy = (JavaClassProxy) object;
    
    // State equality is decided by JavaClassState.isEqualTo.
    if( !_mState.isEqualTo(lProxy._mState, isRootObject) ) {
      return false;
    }
    
    return true;
  }

  // The _compareTo() method
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject){
    // have to cast the DevelopmentObject to its type here:
    JavaClassProxy lProxy = (JavaClassProxy) object;

    //do the base class compare
    super._compareTo(object, compareService, isRootObject);

    // After the base comparison, state differences are reported to compareService, with this proxy
    // as the source object.
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }
    
  //////////////////////////////////////////////////////////////////////
  // Auxiliary Methods
  //////////////////////////////////////////////////////////////////////

  // get the state of this proxy:
  private JavaClassState getJavaClassState(){
    return (JavaClassState) _mState;
  }
  
  //////////////////////////////////////////////////////////////////////
  // Default methods, you normally don't need to change them
  //////////////////////////////////////////////////////////////////////

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }
  
  public static MetaClassImpl _getMetaClass() { 
    // Touching the holder here triggers its one-time static initialization.
    return MetaClassHolder.metaClass;
  }
  
  public String _getClassName() { 
    return "JavaClass";
  }
  
  //////////////////////////////////////////////////////////////////////
  // Validation methods
  //////////////////////////////////////////////////////////////////////
  // The validate() Method 
  public Vector _validate() {
    Vector lResult = new Vector();

    // Validation holds the metamodel lock, so it cannot interleave with other code that
    // synchronizes on the same object.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }

    return lResult;
  }
  
  // toString() method, implements more detailed _toString:
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Produces three lines, e.g. "JavaClass[<data state>]: Key=<key>", then " ->name: <name>" and
    // " ->package: <package>". Each line ends with the platform line separator.
    lText.append("JavaClass[" + _getDataState() + "]:" 
                  + " Key=" + _getKey()
                  + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName()  + System.getProperty("line.separator"));
    lText.append(" ->package: " + getPackage() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
