/*
 * Provides the abstract proxy for a common development object that owns four child aggregations:
 * check result annotations, embedded diagrams and template instances (each many, keyed by name)
 * and at most one documentation object. Each proxy is paired with a CommonDevelopmentObjectState
 * held in _mState, and every mutating path changes the proxy collection and the matching state
 * collection together before marking the data state MODIFIED. Child proxies come from three
 * routes: the create methods, _injectState, which reconciles existing proxies against a new state
 * tree and registers them in the MDO cache, and the clipboard methods, which build fresh proxies
 * from copied states. Child collections are created lazily and reset to null when emptied, so a
 * null field means no children. Public reads and creates lock _mMetamodel and call _prepareForRead
 * or _prepareForModify before touching the fields.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;
import com.sap.ide.metamodel.common.DocumentationObject;
import com.sap.ide.metamodel.common.check.CheckResultAnnotation;
import com.sap.ide.metamodel.common.diagram.EmbeddedDiagram;
import com.sap.ide.metamodel.common.template.EmbeddedTemplateInstance;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public abstract class CommonDevelopmentObjectProxy
  extends DevelopmentObjectProxy
  implements CommonDevelopmentObject
{
  /**
   * Tracing location for every error path below; each path writes to sCategoryMisc only inside a
   * sLocation.beError() check, so the message text is logged only when error tracing is enabled
   * for this location.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy");
  
  /**
   * Holder idiom: the JVM runs the static block once, on the first access to MetaClassHolder,
   * which happens in _getMetaClass, so the meta class is built on first use and not when the proxy
   * class loads.
   */
  private static class MetaClassHolder
  {
    static CommonMetaClass metaClass = null;
    
    static {
      // One descriptor row per property; the only property declared at this level is "name".
      String[][] lProperties = { { "name", "String", "String", "", "255", "false" } };
      


      String[][] lOverriddenDefaultValues = new String[0][];
      

      // One row per outgoing aggregation. The first column matches the relation names tested in
      // getRelationCollection and getRelationVariable and passed to _compareTo and the event
      // calls. The second column matches the segment names that _injectState uses when it builds
      // child cache paths. The third column, "multiple" or "single", matches the three collection
      // fields and the single documentation field below.
      String[][] lOutgoingAggregations = { { "CheckResultAnnotations", "CheckResultAnnotation", "multiple", "CheckResultAnnotation", "false", "", "normal", "" }, { "Diagrams", "Diagram", "multiple", "EmbeddedDiagram", "false", "", "normal", "" }, { "DocumentationObject", "DocumentationObject", "single", "DocumentationObject", "false", "", "normal", "" }, { "TemplateInstances", "TemplateInstance", "multiple", "EmbeddedTemplateInstance", "false", "", "normal", "" } };
      

      String[][] lIncomingAggregations = new String[0][];
      

      String[][] lAssociations = new String[0][];
      

      // Pairs of another class name and the role under which that class points at this object;
      // this class keeps no field for these incoming links.
      String[][] lIncomingAssociations = { { "Diagram", "ReferencedObject" }, { "DiagramElement", "ReferencedObject" }, { "TemplateMarker", "Participant" } };
      




      String[] lSubClasses = new String[0];
      

      // Every relation kind is handed over, empty arrays included, so each table the
      // CommonMetaClass constructor receives is non-null even where this class declares nothing.
      metaClass = new CommonMetaClass("com.sap.ide.metamodel.common.CommonDevelopmentObject", "", lSubClasses, true, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }
  
  /**
   * Proxies of the annotation children. The field stays null until
   * getCheckResultAnnotationsCollection creates it, and the remove methods set it back to null
   * once it empties, so null here means no annotations. The same lifecycle applies to mDiagrams
   * and mTemplateInstances.
   */
  private AggregationCollectionImpl mCheckResultAnnotations = null;
  

  private AggregationCollectionImpl mDiagrams = null;
  

  /**
   * The single documentation child, or null when there is none; unlike the other three
   * aggregations it is a plain reference and is not kept in a keyed collection.
   */
  private DocumentationObjectProxy mDocumentationObject = null;
  

  private AggregationCollectionImpl mTemplateInstances = null;
  


  /**
   * Only the single-valued relation "DocumentationObject" has a variable here, so any other
   * relation name yields null. The result of the super call is discarded and serves only for
   * whatever that call does itself.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    super.getRelationVariable(relation);
    if (relation.getName().equals("DocumentationObject")) {
      return this.mDocumentationObject;
    }
    return null;
  }
  


  /**
   * For the three multi-valued relations the caller gets a clone of the proxy collection, so
   * changes to the returned collection leave this proxy's own collection untouched. When the field
   * is still null (no children), when the name is none of the three, or when cloning fails, the
   * collection from the super call is returned instead.
   */
  public MetamodelCollection getRelationCollection(Relation relation)
  {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    
    MetamodelCollection lStateCollection = null;
    
    if ((relation.getName().equals("CheckResultAnnotations")) && (this.mCheckResultAnnotations != null)) {
      try {
        return (MetamodelCollection)this.mCheckResultAnnotations.clone();
      } catch (CloneNotSupportedException ex) {
        return lProxyCollection;
      }
    }
    if ((relation.getName().equals("Diagrams")) && (this.mDiagrams != null)) {
      try {
        return (MetamodelCollection)this.mDiagrams.clone();
      } catch (CloneNotSupportedException ex) {
        return lProxyCollection;
      }
    }
    if ((relation.getName().equals("TemplateInstances")) && (this.mTemplateInstances != null)) {
      try {
        return (MetamodelCollection)this.mTemplateInstances.clone();
      } catch (CloneNotSupportedException ex) {
        return lProxyCollection;
      }
    }
    return lProxyCollection;
  }
  



  /**
   * Collects every direct child in a fixed order: annotations, diagrams, the documentation object,
   * then template instances. Null collections are skipped, so a proxy with no children yields an
   * empty Vector and never null.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    if (this.mCheckResultAnnotations != null) {
      lResult.addAll(this.mCheckResultAnnotations);
    }
    if (this.mDiagrams != null) {
      lResult.addAll(this.mDiagrams);
    }
    if (this.mDocumentationObject != null) {
      lResult.add(this.mDocumentationObject);
    }
    if (this.mTemplateInstances != null) {
      lResult.addAll(this.mTemplateInstances);
    }
    return lResult;
  }
  

  /**
   * Returns the role string that _removeChildObject and _addChildObject dispatch on, or an empty
   * string if the object is not a child. The documentation role carries the suffix "{1}", and the
   * string must match exactly for those methods to find the right branch. The identity test for
   * the documentation object comes before the template instance check, so checks run in
   * declaration order.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    if ((this.mCheckResultAnnotations != null) && (this.mCheckResultAnnotations.contains(child))) {
      return "CheckResultAnnotation";
    }
    if ((this.mDiagrams != null) && (this.mDiagrams.contains(child))) {
      return "Diagram";
    }
    if (this.mDocumentationObject == child) {
      return "DocumentationObject{1}";
    }
    if ((this.mTemplateInstances != null) && (this.mTemplateInstances.contains(child))) {
      return "TemplateInstance";
    }
    return "";
  }
  



  // Synchronizes the child proxies with the current state: existing proxies are reused,
  // missing ones are created, and proxies no longer present in the state are deleted.
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // Shared by the three multi-valued passes below; each pass assigns it afresh before iterating
    // it.
    MetamodelCollection stateCollection = null;
    AggregationCollectionImpl lPreviousCheckResultAnnotations = null;
    
    // A snapshot of the current proxies. Each proxy that is matched to a state is removed from the
    // snapshot, so whatever is left after the loop has no state any more and is deleted further
    // down.
    if (this.mCheckResultAnnotations != null) {
      try {
        lPreviousCheckResultAnnotations = (AggregationCollectionImpl)this.mCheckResultAnnotations.clone();
      }
      catch (CloneNotSupportedException ex) {}
    }
    if (getCommonDevelopmentObjectState().hasCheckResultAnnotation()) {
      try {
        // The loop runs over a clone of the state collection, so adds or removes on the live state
        // collection during the child injections do not disturb the iteration.
        stateCollection = (MetamodelCollection)getCommonDevelopmentObjectState().getCheckResultAnnotationsCollection().clone();
      } catch (CloneNotSupportedException ex) {}
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        CheckResultAnnotationState lState = (CheckResultAnnotationState)it.next();
        CheckResultAnnotationProxy lProxy = null;
        if (this.mCheckResultAnnotations != null) {
          // The lookup key is the state's lowercased name, which matches the case-insensitive
          // uniqueness that the create methods enforce. For example, a state named "Check1" is
          // looked up as "check1".
          lProxy = (CheckResultAnnotationProxy)this.mCheckResultAnnotations.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          // A state without a proxy gets a new one. It goes into the live collection and not into
          // the snapshot, so the clean-up below never deletes it.
          lProxy = new CheckResultAnnotationProxy(this._mRoot, lState.getName(), this);
          getCheckResultAnnotationsCollection().add(lProxy);
        } else {
          // The snapshot is non-null here: a proxy can only be found if mCheckResultAnnotations
          // was non-null, and in that case it was cloned above.
          lPreviousCheckResultAnnotations.remove(lProxy);
        }
        // Builds the cache path from the parent path, the segment name and the child name. For
        // example, parentPath "P" and a state named "A1" give "P/CheckResultAnnotation:A1", while
        // a null parentPath gives "CheckResultAnnotation:A1".
        String childPath = parentPath != null ? parentPath + "/" + "CheckResultAnnotation" + ":" + lState.getName() : "CheckResultAnnotation" + ":" + lState.getName();
        
        // The proxy is cached under its path before its own injection runs, and the recursive call
        // passes childPath on, so grandchildren receive paths extended from this one.
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    } else {
      // If the state has no annotations, the field is dropped. Any proxies still held by the
      // snapshot are then deleted by the loop that follows.
      this.mCheckResultAnnotations = null;
    }
    if (lPreviousCheckResultAnnotations != null) {
      Iterator it = lPreviousCheckResultAnnotations.iterator();
      while (it.hasNext()) {
        CheckResultAnnotationProxy proxy = (CheckResultAnnotationProxy)it.next();
        // Leftover proxies in the HOLLOW data state are skipped; all other leftovers are deleted
        // through _deleteInternal.
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
    // Same reconcile-and-delete pass as for the annotations, with "Diagram" as the path segment.
    AggregationCollectionImpl lPreviousDiagrams = null;
    
    if (this.mDiagrams != null) {
      try {
        lPreviousDiagrams = (AggregationCollectionImpl)this.mDiagrams.clone();
      }
      catch (CloneNotSupportedException ex) {}
    }
    if (getCommonDevelopmentObjectState().hasDiagram()) {
      try {
        stateCollection = (MetamodelCollection)getCommonDevelopmentObjectState().getDiagramsCollection().clone();
      } catch (CloneNotSupportedException ex) {}
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        EmbeddedDiagramState lState = (EmbeddedDiagramState)it.next();
        EmbeddedDiagramProxy lProxy = null;
        if (this.mDiagrams != null) {
          lProxy = (EmbeddedDiagramProxy)this.mDiagrams.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new EmbeddedDiagramProxy(this._mRoot, lState.getName(), this);
          getDiagramsCollection().add(lProxy);
        } else {
          lPreviousDiagrams.remove(lProxy);
        }
        String childPath = parentPath != null ? parentPath + "/" + "Diagram" + ":" + lState.getName() : "Diagram" + ":" + lState.getName();
        
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    } else {
      this.mDiagrams = null;
    }
    if (lPreviousDiagrams != null) {
      Iterator it = lPreviousDiagrams.iterator();
      while (it.hasNext()) {
        EmbeddedDiagramProxy proxy = (EmbeddedDiagramProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
    // The documentation object is reconciled by name and not by key. An existing proxy is kept
    // when the state's documentation name equals its name ignoring case; otherwise the old proxy
    // is deleted and a new one is built from the state, or the field is cleared.
    if (this.mDocumentationObject != null)
    {
      Object lObject = getCommonDevelopmentObjectState().getDocumentationObject();
      if ((lObject != null) && 
        (((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(this.mDocumentationObject.getName()))) {
        if ((lObject instanceof DevelopmentObjectState))
        {

          // No name segment is needed in this path because at most one documentation object
          // exists. For example, parentPath "P" gives "P/DocumentationObject".
          String childPath = parentPath != null ? parentPath + "/" + "DocumentationObject" : "DocumentationObject";
          
          _getMDO().cachePut(childPath, this.mDocumentationObject);
          this.mDocumentationObject._injectState(childPath, (DevelopmentObjectState)lObject);
        }
        
      }
      else
      {
        // The existing proxy no longer matches, either because the state has none or because the
        // name differs. It is deleted first unless it is HOLLOW, and only then is it replaced.
        if (this.mDocumentationObject._getDataState() != DataState.HOLLOW) {
          this.mDocumentationObject._deleteInternal();
        }
        
        if (lObject != null) {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          this.mDocumentationObject = new DocumentationObjectProxy(this._mRoot, lState.getName(), this);
          

          String childPath = parentPath != null ? parentPath + "/" + "DocumentationObject" : "DocumentationObject";
          
          _getMDO().cachePut(childPath, this.mDocumentationObject);
          this.mDocumentationObject._injectState(childPath, lState);
        }
        else {
          this.mDocumentationObject = null;
        }
      }
    } else if (getCommonDevelopmentObjectState().getDocumentationObject() != null) {
      Object lObject = getCommonDevelopmentObjectState().getDocumentationObject();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      this.mDocumentationObject = new DocumentationObjectProxy(this._mRoot, lState.getName(), this);
      
      String childPath = parentPath != null ? parentPath + "/" + "DocumentationObject" : "DocumentationObject";
      
      _getMDO().cachePut(childPath, this.mDocumentationObject);
      this.mDocumentationObject._injectState(childPath, lState);
    }
    

















    // Same reconcile-and-delete pass for template instances, with "TemplateInstance" as the path
    // segment.
    AggregationCollectionImpl lPreviousTemplateInstances = null;
    
    if (this.mTemplateInstances != null) {
      try {
        lPreviousTemplateInstances = (AggregationCollectionImpl)this.mTemplateInstances.clone();
      }
      catch (CloneNotSupportedException ex) {}
    }
    if (getCommonDevelopmentObjectState().hasTemplateInstance()) {
      try {
        stateCollection = (MetamodelCollection)getCommonDevelopmentObjectState().getTemplateInstancesCollection().clone();
      } catch (CloneNotSupportedException ex) {}
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        EmbeddedTemplateInstanceState lState = (EmbeddedTemplateInstanceState)it.next();
        EmbeddedTemplateInstanceProxy lProxy = null;
        if (this.mTemplateInstances != null) {
          lProxy = (EmbeddedTemplateInstanceProxy)this.mTemplateInstances.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new EmbeddedTemplateInstanceProxy(this._mRoot, lState.getName(), this);
          getTemplateInstancesCollection().add(lProxy);
        } else {
          lPreviousTemplateInstances.remove(lProxy);
        }
        String childPath = parentPath != null ? parentPath + "/" + "TemplateInstance" + ":" + lState.getName() : "TemplateInstance" + ":" + lState.getName();
        
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    } else {
      this.mTemplateInstances = null;
    }
    if (lPreviousTemplateInstances != null) {
      Iterator it = lPreviousTemplateInstances.iterator();
      while (it.hasNext()) {
        EmbeddedTemplateInstanceProxy proxy = (EmbeddedTemplateInstanceProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
  }
  









  /**
   * Builds a fresh proxy for each child state in the four aggregations and recurses into it with
   * the same maps and identifier. Nothing is looked up, reused, deleted or cached here, so the
   * children come out exactly as the state describes them, added after any proxies already
   * present. The children are added to the proxy collections only, because the states already sit
   * in this object's state.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    Vector lVector = null;
    if (getCommonDevelopmentObjectState().hasCheckResultAnnotation()) {
      Iterator it = getCommonDevelopmentObjectState().getCheckResultAnnotationsCollection().iterator();
      while (it.hasNext()) {
        CheckResultAnnotationState lState = (CheckResultAnnotationState)it.next();
        CheckResultAnnotationProxy lProxy = new CheckResultAnnotationProxy(this._mRoot, lState.getName(), this);
        
        getCheckResultAnnotationsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    if (getCommonDevelopmentObjectState().hasDiagram()) {
      Iterator it = getCommonDevelopmentObjectState().getDiagramsCollection().iterator();
      while (it.hasNext()) {
        EmbeddedDiagramState lState = (EmbeddedDiagramState)it.next();
        EmbeddedDiagramProxy lProxy = new EmbeddedDiagramProxy(this._mRoot, lState.getName(), this);
        
        getDiagramsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    if (getCommonDevelopmentObjectState().getDocumentationObject() != null) {
      Object lObject = getCommonDevelopmentObjectState().getDocumentationObject();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      this.mDocumentationObject = new DocumentationObjectProxy(this._mRoot, lState.getName(), this);
      
      this.mDocumentationObject._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
    

    if (getCommonDevelopmentObjectState().hasTemplateInstance()) {
      Iterator it = getCommonDevelopmentObjectState().getTemplateInstancesCollection().iterator();
      while (it.hasNext()) {
        EmbeddedTemplateInstanceState lState = (EmbeddedTemplateInstanceState)it.next();
        EmbeddedTemplateInstanceProxy lProxy = new EmbeddedTemplateInstanceProxy(this._mRoot, lState.getName(), this);
        
        getTemplateInstancesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
  }
  







  /**
   * Pastes the states from objectStatesOrdered whose exact class is one of the four child state
   * classes; getClass() equality means subclasses of those classes do not match. Each match is
   * checked for a duplicate, wrapped in a new proxy, added to both the proxy side and the state
   * side, filled from the clipboard maps, removed from the list and announced through events. The
   * return value lists the new proxies in list order.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
      // Any failure of _prepareForModify is wrapped, so callers only have to handle
      // CreateException.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    
    boolean lModified = false;
    

    // States handled here are removed from the list so the caller only sees the remaining ones
    Iterator it = objectStatesOrdered.iterator();
    while (it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      if (lState.getClass() == CheckResultAnnotationState.class) {
        // A name clash ends the whole paste with a CreateException. Children pasted earlier in
        // this call stay in place, and states not yet reached stay in the caller's list.
        if (hasCheckResultAnnotation(lState.getName())) {
          String lMessage = "CheckResultAnnotation \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        
        CheckResultAnnotationProxy lProxy = new CheckResultAnnotationProxy(this._mRoot, lState.getName(), this);
        getCheckResultAnnotationsCollection().add(lProxy);
        // The state is registered on the parent side before injection, so the proxy and state
        // collections gain the child together.
        getCommonDevelopmentObjectState().getCheckResultAnnotationsCollection().add((CheckResultAnnotationState)lState);
        
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // If filling the child fails, the new proxy is deleted through _deleteInternal before
          // the original exception is rethrown.
          lProxy._deleteInternal();
          throw ex;
        }
        
        // The state leaves the caller's list only after a successful injection, so a state whose
        // injection failed stays in the list.
        it.remove();
        
        // Events fire only when eventing is enabled on the root: first the parent's sub-object
        // event for the relation, then the child's own created event.
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("CheckResultAnnotations", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      } else if (lState.getClass() == EmbeddedDiagramState.class) {
        if (hasDiagram(lState.getName())) {
          String lMessage = "EmbeddedDiagram \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        
        EmbeddedDiagramProxy lProxy = new EmbeddedDiagramProxy(this._mRoot, lState.getName(), this);
        getDiagramsCollection().add(lProxy);
        getCommonDevelopmentObjectState().getDiagramsCollection().add((EmbeddedDiagramState)lState);
        
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Diagrams", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      } else if (lState.getClass() == DocumentationObjectState.class) {
        // A second documentation object is refused whatever its name, because the aggregation is
        // single-valued.
        if (hasDocumentationObject()) {
          String lMessage = "\"DocumentationObject\" already exists (this: " + this._getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        
        DocumentationObjectProxy lProxy = new DocumentationObjectProxy(this._mRoot, lState.getName(), this);
        // The field is set before injection, so while the child is being filled,
        // hasDocumentationObject already reports it.
        this.mDocumentationObject = lProxy;
        getCommonDevelopmentObjectState().setDocumentationObject((DocumentationObjectState)lState);
        
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("DocumentationObject", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      } else if (lState.getClass() == EmbeddedTemplateInstanceState.class) {
        if (hasTemplateInstance(lState.getName())) {
          String lMessage = "EmbeddedTemplateInstance \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        
        EmbeddedTemplateInstanceProxy lProxy = new EmbeddedTemplateInstanceProxy(this._mRoot, lState.getName(), this);
        getTemplateInstancesCollection().add(lProxy);
        getCommonDevelopmentObjectState().getTemplateInstancesCollection().add((EmbeddedTemplateInstanceState)lState);
        
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        
        it.remove();
        
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TemplateInstances", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }
    
    // The data state moves to MODIFIED once for the whole batch, and only when at least one state
    // was pasted.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
    return lResult;
  }
  

  /**
   * Called after a child's name has changed. It rekeys the child in the proxy collection and its
   * state in the state collection, for the first aggregation that contains it. The documentation
   * object is not keyed by name and needs no rekeying, and a child found in no collection leaves
   * this object unchanged.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    if ((this.mCheckResultAnnotations != null) && (this.mCheckResultAnnotations.contains(childObject))) {
      _prepareForModify();
      this.mCheckResultAnnotations.updateKey(childObject);
      getCommonDevelopmentObjectState().getCheckResultAnnotationsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    }
    else if ((this.mDiagrams != null) && (this.mDiagrams.contains(childObject))) {
      _prepareForModify();
      this.mDiagrams.updateKey(childObject);
      getCommonDevelopmentObjectState().getDiagramsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    }
    else if ((this.mTemplateInstances != null) && (this.mTemplateInstances.contains(childObject))) {
      _prepareForModify();
      this.mTemplateInstances.updateKey(childObject);
      getCommonDevelopmentObjectState().getTemplateInstancesCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    }
  }
  



  /**
   * Detaches a child by the role string from _getAggregatedViaRole, removing both the proxy and
   * its state and freeing emptied collections on both sides. No events fire here. The data state
   * becomes MODIFIED even when the role matches no branch.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    if (roleName.equals("CheckResultAnnotation")) {
      if (this.mCheckResultAnnotations != null) {
        this.mCheckResultAnnotations.remove(object);
        if (this.mCheckResultAnnotations.isEmpty()) {
          this.mCheckResultAnnotations = null;
        }
      }
      // The state's own collection is released once it is empty, mirroring how the proxy field is
      // set to null, so the state's has-checks report no children.
      getCommonDevelopmentObjectState().getCheckResultAnnotationsCollection().remove((CheckResultAnnotationState)object._getState());
      if (getCommonDevelopmentObjectState().getCheckResultAnnotationsCollection().isEmpty()) {
        getCommonDevelopmentObjectState().freeCheckResultAnnotationsCollection();
      }
    } else if (roleName.equals("Diagram")) {
      if (this.mDiagrams != null) {
        this.mDiagrams.remove(object);
        if (this.mDiagrams.isEmpty()) {
          this.mDiagrams = null;
        }
      }
      getCommonDevelopmentObjectState().getDiagramsCollection().remove((EmbeddedDiagramState)object._getState());
      if (getCommonDevelopmentObjectState().getDiagramsCollection().isEmpty()) {
        getCommonDevelopmentObjectState().freeDiagramsCollection();
      }
    } else if (roleName.equals("DocumentationObject{1}")) {
      this.mDocumentationObject = null;
      getCommonDevelopmentObjectState().setDocumentationObject(null);
    } else if (roleName.equals("TemplateInstance"))
    {
      if (this.mTemplateInstances != null) {
        this.mTemplateInstances.remove(object);
        if (this.mTemplateInstances.isEmpty()) {
          this.mTemplateInstances = null;
        }
      }
      getCommonDevelopmentObjectState().getTemplateInstancesCollection().remove((EmbeddedTemplateInstanceState)object._getState());
      if (getCommonDevelopmentObjectState().getTemplateInstancesCollection().isEmpty()) {
        getCommonDevelopmentObjectState().freeTemplateInstancesCollection();
      }
    }
    _setDataState(DataState.MODIFIED);
  }
  



  /**
   * Inverse of _removeChildObject: attaches an existing proxy and its state under the given role,
   * creating collections as needed. There is no duplicate check and no event. The child's state
   * must be of the class the role implies, or the cast throws ClassCastException.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    if (roleName.equals("CheckResultAnnotation")) {
      getCheckResultAnnotationsCollection().add(object);
      getCommonDevelopmentObjectState().getCheckResultAnnotationsCollection().add((CheckResultAnnotationState)object._getState());
    } else if (roleName.equals("Diagram")) {
      getDiagramsCollection().add(object);
      getCommonDevelopmentObjectState().getDiagramsCollection().add((EmbeddedDiagramState)object._getState());
    } else if (roleName.equals("DocumentationObject{1}")) {
      this.mDocumentationObject = ((DocumentationObjectProxy)object);
      getCommonDevelopmentObjectState().setDocumentationObject((DocumentationObjectState)this.mDocumentationObject._getState());
    } else if (roleName.equals("TemplateInstance"))
    {
      getTemplateInstancesCollection().add(object);
      getCommonDevelopmentObjectState().getTemplateInstancesCollection().add((EmbeddedTemplateInstanceState)object._getState());
    }
    _setDataState(DataState.MODIFIED);
  }
  

  /**
   * Creates a named annotation under the metamodel lock. The steps are: prepare for modify,
   * validate the name with the naming service, reject a name that already exists ignoring case,
   * add the proxy and a newly created state to their collections, then fire events if enabled. A
   * DataStateException is rethrown as CreateException.
   */
  public CheckResultAnnotation createCheckResultAnnotation(String checkResultAnnotationName)
    throws CreateException
  {
    String method = "createCheckResultAnnotation()";
    CheckResultAnnotationProxy lProxy;
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(checkResultAnnotationName);
        } catch (IllegalNamingException ex) {
          String lMessage = "CheckResultAnnotation name \"" + checkResultAnnotationName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createCheckResultAnnotation()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // hasCheckResultAnnotation locks _mMetamodel again. Java monitors are reentrant, so this
        // nested lock by the same thread does not block.
        if (hasCheckResultAnnotation(checkResultAnnotationName)) {
          String lMessage = "CheckResultAnnotation \"" + checkResultAnnotationName + "\" already exists (ignoring case)";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createCheckResultAnnotation()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        
        lProxy = new CheckResultAnnotationProxy(this._mRoot, checkResultAnnotationName, this);
        getCheckResultAnnotationsCollection().add(lProxy);
        // _createState supplies the child's new state, which is added to this object's state
        // collection so that proxy and state stay paired.
        getCommonDevelopmentObjectState().getCheckResultAnnotationsCollection().add((CheckResultAnnotationState)lProxy._createState());
        
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("CheckResultAnnotations", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }
  

  public EmbeddedDiagram createDiagram(String embeddedDiagramName)
    throws CreateException
  {
    String method = "createDiagram()";
    EmbeddedDiagramProxy lProxy;
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(embeddedDiagramName);
        } catch (IllegalNamingException ex) {
          String lMessage = "EmbeddedDiagram name \"" + embeddedDiagramName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createDiagram()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasDiagram(embeddedDiagramName)) {
          String lMessage = "EmbeddedDiagram \"" + embeddedDiagramName + "\" already exists (ignoring case)";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createDiagram()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        
        lProxy = new EmbeddedDiagramProxy(this._mRoot, embeddedDiagramName, this);
        getDiagramsCollection().add(lProxy);
        getCommonDevelopmentObjectState().getDiagramsCollection().add((EmbeddedDiagramState)lProxy._createState());
        
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Diagrams", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }
  

  /**
   * Uses the fixed name "DocumentationObject" as the default.
   */
  public DocumentationObject createDocumentationObject()
    throws CreateException
  {
    return createDocumentationObject("DocumentationObject");
  }
  


  public DocumentationObject createDocumentationObject(String documentationObjectName)
    throws CreateException
  {
    String method = "createDocumentationObject()";
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(documentationObjectName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DocumentationObject name \"" + documentationObjectName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createDocumentationObject()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Fails if any documentation object is already present, whatever its name, because only
        // one can exist.
        if (hasDocumentationObject()) {
          String lMessage = "\"DocumentationObject\" already exists (this: " + this._getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createDocumentationObject()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        
        this.mDocumentationObject = new DocumentationObjectProxy(this._mRoot, documentationObjectName, this);
        
        // The field is assigned before the state is set, and the state comes from the new proxy's
        // _createState, so both sides point at the same child.
        getCommonDevelopmentObjectState().setDocumentationObject((DocumentationObjectState)this.mDocumentationObject._createState());
        
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("DocumentationObject", this.mDocumentationObject);
          this.mDocumentationObject._notifyObjectCreated();
        }
        
        return this.mDocumentationObject;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  

  public EmbeddedTemplateInstance createTemplateInstance(String embeddedTemplateInstanceName)
    throws CreateException
  {
    String method = "createTemplateInstance()";
    EmbeddedTemplateInstanceProxy lProxy;
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(embeddedTemplateInstanceName);
        } catch (IllegalNamingException ex) {
          String lMessage = "EmbeddedTemplateInstance name \"" + embeddedTemplateInstanceName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTemplateInstance()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTemplateInstance(embeddedTemplateInstanceName)) {
          String lMessage = "EmbeddedTemplateInstance \"" + embeddedTemplateInstanceName + "\" already exists (ignoring case)";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTemplateInstance()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        
        lProxy = new EmbeddedTemplateInstanceProxy(this._mRoot, embeddedTemplateInstanceName, this);
        getTemplateInstancesCollection().add(lProxy);
        getCommonDevelopmentObjectState().getTemplateInstancesCollection().add((EmbeddedTemplateInstanceState)lProxy._createState());
        
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TemplateInstances", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }
  
  /**
   * Returns null both when no annotation collection exists yet and when the collection holds no
   * entry for the name. The has-methods and the duplicate checks in the create methods build on
   * this lookup.
   */
  public CheckResultAnnotation getCheckResultAnnotation(String checkResultAnnotationName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mCheckResultAnnotations == null) {
        return null;
      }
      return (CheckResultAnnotation)this.mCheckResultAnnotations.get(checkResultAnnotationName);
    }
  }
  
  /**
   * Always returns a new array, empty when there are no annotations and never null, so callers can
   * change it without affecting the collection.
   */
  public CheckResultAnnotation[] getCheckResultAnnotations()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mCheckResultAnnotations == null) {
        return new CheckResultAnnotation[0];
      }
      return (CheckResultAnnotation[])this.mCheckResultAnnotations.toArray(new CheckResultAnnotation[0]);
    }
  }
  
  /**
   * Package-private lazy accessor. Calling it creates an empty collection, so code paths that only
   * read test the field for null instead of calling it.
   */
  MetamodelCollection getCheckResultAnnotationsCollection() {
    if (this.mCheckResultAnnotations == null) {
      this.mCheckResultAnnotations = new AggregationCollectionImpl(this, "CheckResultAnnotations");
    }
    
    return this.mCheckResultAnnotations;
  }
  
  /**
   * Same lookup as getCheckResultAnnotation, for diagrams.
   */
  public EmbeddedDiagram getDiagram(String embeddedDiagramName) {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mDiagrams == null) {
        return null;
      }
      return (EmbeddedDiagram)this.mDiagrams.get(embeddedDiagramName);
    }
  }
  
  /**
   * Fresh array, empty and never null when there are no diagrams.
   */
  public EmbeddedDiagram[] getDiagrams()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mDiagrams == null) {
        return new EmbeddedDiagram[0];
      }
      return (EmbeddedDiagram[])this.mDiagrams.toArray(new EmbeddedDiagram[0]);
    }
  }
  
  /**
   * Lazy accessor for diagrams; calling it creates the collection.
   */
  MetamodelCollection getDiagramsCollection() {
    if (this.mDiagrams == null) {
      this.mDiagrams = new AggregationCollectionImpl(this, "Diagrams");
    }
    return this.mDiagrams;
  }
  
  /**
   * Returns the reference itself, so null means no documentation object.
   */
  public DocumentationObject getDocumentationObject() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return this.mDocumentationObject;
    }
  }
  
  /**
   * Same lookup as getCheckResultAnnotation, for template instances.
   */
  public EmbeddedTemplateInstance getTemplateInstance(String embeddedTemplateInstanceName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mTemplateInstances == null) {
        return null;
      }
      return (EmbeddedTemplateInstance)this.mTemplateInstances.get(embeddedTemplateInstanceName);
    }
  }
  
  /**
   * Fresh array, empty and never null when there are no template instances.
   */
  public EmbeddedTemplateInstance[] getTemplateInstances()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mTemplateInstances == null) {
        return new EmbeddedTemplateInstance[0];
      }
      return (EmbeddedTemplateInstance[])this.mTemplateInstances.toArray(new EmbeddedTemplateInstance[0]);
    }
  }
  
  /**
   * Lazy accessor for template instances; calling it creates the collection.
   */
  MetamodelCollection getTemplateInstancesCollection() {
    if (this.mTemplateInstances == null) {
      this.mTemplateInstances = new AggregationCollectionImpl(this, "TemplateInstances");
    }
    return this.mTemplateInstances;
  }
  
  /**
   * True exactly when getCheckResultAnnotation finds the name, so the has-method and the getter
   * always agree.
   */
  public boolean hasCheckResultAnnotation(String checkResultAnnotationName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getCheckResultAnnotation(checkResultAnnotationName) != null;
    }
  }
  
  /**
   * A null collection counts as zero; since emptied collections are reset to null, zero is also
   * what remains after the last removal.
   */
  public int getCheckResultAnnotationCount() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mCheckResultAnnotations == null) {
        return 0;
      }
      return this.mCheckResultAnnotations.size();
    }
  }
  
  public boolean hasDiagram(String embeddedDiagramName) {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getDiagram(embeddedDiagramName) != null;
    }
  }
  
  public int getDiagramCount() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mDiagrams == null) {
        return 0;
      }
      return this.mDiagrams.size();
    }
  }
  
  public boolean hasDocumentationObject() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getDocumentationObject() != null;
    }
  }
  
  public boolean hasTemplateInstance(String embeddedTemplateInstanceName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getTemplateInstance(embeddedTemplateInstanceName) != null;
    }
  }
  
  public int getTemplateInstanceCount() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mTemplateInstances == null) {
        return 0;
      }
      return this.mTemplateInstances.size();
    }
  }
  



  /**
   * Overrides the inherited method with an empty body, so this level adds no deletion steps of its
   * own.
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {}
  


  /**
   * Detaches one annotation. It returns without changes when there is no collection or the child
   * is not in it, although _prepareForModify has already run by then. Otherwise it removes the
   * proxy and then its state, frees emptied collections on both sides, fires the sub-object
   * deleted event if eventing is on, and marks the data state MODIFIED.
   */
  void _removeCheckResultAnnotation(CheckResultAnnotationProxy child)
  {
    _prepareForModify();
    if (this.mCheckResultAnnotations == null) return;
    if (!this.mCheckResultAnnotations.contains(child)) return;
    this.mCheckResultAnnotations.remove(child);
    if (this.mCheckResultAnnotations.isEmpty()) {
      this.mCheckResultAnnotations = null;
    }
    getCommonDevelopmentObjectState().getCheckResultAnnotationsCollection().remove((CheckResultAnnotationState)child._getState());
    if (getCommonDevelopmentObjectState().getCheckResultAnnotationsCollection().isEmpty()) {
      getCommonDevelopmentObjectState().freeCheckResultAnnotationsCollection();
    }
    if (this._mRoot.isEventingEnabled()) {
      _notifySubObjectDeleted("CheckResultAnnotations", child);
    }
    _setDataState(DataState.MODIFIED);
  }
  



  /**
   * Same detach sequence as _removeCheckResultAnnotation, for diagrams.
   */
  void _removeDiagram(EmbeddedDiagramProxy child)
  {
    _prepareForModify();
    if (this.mDiagrams == null) return;
    if (!this.mDiagrams.contains(child)) return;
    this.mDiagrams.remove(child);
    if (this.mDiagrams.isEmpty()) {
      this.mDiagrams = null;
    }
    getCommonDevelopmentObjectState().getDiagramsCollection().remove((EmbeddedDiagramState)child._getState());
    if (getCommonDevelopmentObjectState().getDiagramsCollection().isEmpty()) {
      getCommonDevelopmentObjectState().freeDiagramsCollection();
    }
    if (this._mRoot.isEventingEnabled()) {
      _notifySubObjectDeleted("Diagrams", child);
    }
    _setDataState(DataState.MODIFIED);
  }
  



  /**
   * Identity check: only the exact current documentation proxy is detached. Here the data state is
   * set to MODIFIED before the deleted event fires, the reverse of the order used in the other
   * remove methods.
   */
  void _removeDocumentationObject(DocumentationObjectProxy child)
  {
    _prepareForModify();
    if (this.mDocumentationObject != child) return;
    getCommonDevelopmentObjectState().setDocumentationObject(null);
    this.mDocumentationObject = null;
    _setDataState(DataState.MODIFIED);
    if (this._mRoot.isEventingEnabled()) {
      _notifySubObjectDeleted("DocumentationObject", child);
    }
  }
  



  /**
   * Same detach sequence as _removeCheckResultAnnotation, for template instances.
   */
  void _removeTemplateInstance(EmbeddedTemplateInstanceProxy child)
  {
    _prepareForModify();
    if (this.mTemplateInstances == null) return;
    if (!this.mTemplateInstances.contains(child)) return;
    this.mTemplateInstances.remove(child);
    if (this.mTemplateInstances.isEmpty()) {
      this.mTemplateInstances = null;
    }
    getCommonDevelopmentObjectState().getTemplateInstancesCollection().remove((EmbeddedTemplateInstanceState)child._getState());
    if (getCommonDevelopmentObjectState().getTemplateInstancesCollection().isEmpty()) {
      getCommonDevelopmentObjectState().freeTemplateInstancesCollection();
    }
    if (this._mRoot.isEventingEnabled()) {
      _notifySubObjectDeleted("TemplateInstances", child);
    }
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * The super check runs first and the cast assumes the other object is also a
   * CommonDevelopmentObjectProxy. Own state is compared next, and children are compared only when
   * the compare service asks for them. Children are always compared with isRootObject false.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    CommonDevelopmentObjectProxy lProxy = (CommonDevelopmentObjectProxy)object;
    

    if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (compareService.getIncludeChildren()) {
      // A null collection on exactly one side means unequal: one proxy has children of this kind
      // and the other has none.
      if (((this.mCheckResultAnnotations == null) && (lProxy.mCheckResultAnnotations != null)) || ((this.mCheckResultAnnotations != null) && (lProxy.mCheckResultAnnotations == null))) {
        return false;
      }
      // Children are matched by name and compared one by one
      if ((this.mCheckResultAnnotations != null) && (lProxy.mCheckResultAnnotations != null)) {
        if (this.mCheckResultAnnotations.size() != lProxy.mCheckResultAnnotations.size()) {
          return false;
        }
        Iterator it = this.mCheckResultAnnotations.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mCheckResultAnnotations.get(lFirstProxy.getName());
          if ((lSecondProxy == null) || (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))) {
            return false;
          }
        }
      }
      if (((this.mDiagrams == null) && (lProxy.mDiagrams != null)) || ((this.mDiagrams != null) && (lProxy.mDiagrams == null))) {
        return false;
      }
      if ((this.mDiagrams != null) && (lProxy.mDiagrams != null)) {
        if (this.mDiagrams.size() != lProxy.mDiagrams.size()) {
          return false;
        }
        Iterator it = this.mDiagrams.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mDiagrams.get(lFirstProxy.getName());
          if ((lSecondProxy == null) || (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))) {
            return false;
          }
        }
      }
      // Unequal when exactly one side has a documentation object, or when this side's is not equal
      // to the other's. For example, this null and other non-null makes both clauses true and
      // returns false, while both null skips the block.
      if (((this.mDocumentationObject != null) || (lProxy.mDocumentationObject != null)) && ((this.mDocumentationObject == null) || 
        (!this.mDocumentationObject._isEqualTo(lProxy.mDocumentationObject, compareService, false))))
      {
        return false;
      }
      if (((this.mTemplateInstances == null) && (lProxy.mTemplateInstances != null)) || ((this.mTemplateInstances != null) && (lProxy.mTemplateInstances == null))) {
        return false;
      }
      if ((this.mTemplateInstances != null) && (lProxy.mTemplateInstances != null)) {
        if (this.mTemplateInstances.size() != lProxy.mTemplateInstances.size()) {
          return false;
        }
        Iterator it = this.mTemplateInstances.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mTemplateInstances.get(lFirstProxy.getName());
          if ((lSecondProxy == null) || (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))) {
            return false;
          }
        }
      }
    }
    return true;
  }
  
  /**
   * The inherited delta runs first. The service then computes one delta per aggregation, using the
   * same relation names as the meta class, passing this side's and the other side's children, null
   * fields included.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    CommonDevelopmentObjectProxy lProxy = (CommonDevelopmentObjectProxy)object;
    
    super._compareTo(object, compareService, isRootObject);
    

    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "CheckResultAnnotations", this.mCheckResultAnnotations, lProxy.mCheckResultAnnotations);
      

      compareService.computeDeltaForMultipleNonMDOAggregation(this, "Diagrams", this.mDiagrams, lProxy.mDiagrams);
      

      compareService.computeDeltaForSingleNonMDOAggregation(this, "DocumentationObject", this.mDocumentationObject, lProxy.mDocumentationObject);
      

      compareService.computeDeltaForMultipleNonMDOAggregation(this, "TemplateInstances", this.mTemplateInstances, lProxy.mTemplateInstances);
    }
  }
  



  /**
   * Narrows _mState, which for this class is expected to be a CommonDevelopmentObjectState; any
   * other state type makes the cast throw ClassCastException.
   */
  private CommonDevelopmentObjectState getCommonDevelopmentObjectState()
  {
    return (CommonDevelopmentObjectState)this._mState;
  }
  


  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }
  



  /**
   * Static accessor; its first call triggers the one-time initialization of MetaClassHolder.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }
  

  public String _getClassName()
  {
    return "CommonDevelopmentObject";
  }
  




  /**
   * Always returns a new empty Vector, so this class contributes no validation messages of its
   * own.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();
    synchronized (this._mMetamodel) {}
    return lResult;
  }
  



  /**
   * Produces two lines, each ended with the platform line separator. The first is
   * "CommonDevelopmentObject[<data state>]: Key=<key>" and the second is " ->name: <name>".
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append(new StringBuilder().append("CommonDevelopmentObject[").append(_getDataState()).append("]:").append(" Key=").append(_getKey()).append(System.getProperty("line.separator")).toString());
    
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    
    return lText.toString();
  }
}
