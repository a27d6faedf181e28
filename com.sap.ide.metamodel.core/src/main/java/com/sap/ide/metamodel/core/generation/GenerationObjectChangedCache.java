/*
 * Records which main development objects of one workspace project have changed, by observing
 * metamodel events and keeping their keys in a set. Every update overload reduces its input to a
 * main development object, checks that its metamodel is named like the project, and adds the
 * object's key. A validity flag controls clearing: once the flag is false, the next update empties
 * the set before adding. Only the last generation builder found in the project's build spec can
 * change the flag through the consumer variant of setValid. The consumer list is read from the
 * build spec at construction.
 */
package com.sap.ide.metamodel.core.generation;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.tc.logging.Location;

import java.util.HashSet;
import java.util.Vector;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class GenerationObjectChangedCache implements DevelopmentObjectObserver {
  
  private static final Location TRACE_LOCATION =
    Location.getLocation(GenerationObjectChangedCache.class.getName());
  
  private static final String WEB_DYNPRO_BUILDER_ID = "com.sap.ide.webdynpro.generation.GenerationBuilder";
  private static final String DICTIONARY_BUILDER_ID = "com.sap.dictionary.tools.generation.GenerationBuilder";
  
  private IProject mProject = null;

  private HashSet mModifiedMainDevObjectKeys = new HashSet();
  private boolean mValid = false;

  private String[] mConsumers = new String[] {};
  
  
  /**
   * Needs a running workspace. The consumer list is computed once here and later only by explicit
   * evaluateConsumers calls. With the no-argument constructor the project stays null and the
   * consumer list empty.
   */
  public GenerationObjectChangedCache(String pProjectName) {
    this();
    setProject(ResourcesPlugin.getWorkspace().getRoot().getProject(pProjectName));
    evaluateConsumers();
  }
  
  public GenerationObjectChangedCache(){}
  
  ///////////////////////////////////////////////////////////////////
  // Interface DevelopmentObjectObserver
  ///////////////////////////////////////////////////////////////////

  public final void update(MetamodelEvent[] pEvents) {
	for (int i = 0; i < pEvents.length; ++i) {
      update(pEvents[i]);
    }
  }
  
  /**
   * The event's modified object may be any development object; getMDO lifts it to its main object,
   * so a change anywhere inside an MDO marks the whole MDO.
   */
  public final void update(MetamodelEvent pEvent) {
    update(pEvent.getModifiedObject().getMDO());
  }

  public final void update(MainDevelopmentObject[] pMds) {
    for (int i = 0; i < pMds.length; i++) {
      update(pMds[i]);
    }
  }
  
  public final void update(MainDevelopmentObject pMd) {
    // Objects whose metamodel is null are ignored without tracing.
    Metamodel lMetamodel = ((MetamodelObject)pMd).getMetamodel();
    if (lMetamodel==null) return;

    //sanity check
    if (!lMetamodel.getName().equals(getProject().getName())) {
      TRACE_LOCATION.errorT("MDO " + ((DevelopmentObject)pMd).getKey().toString() + " has wrong meta model " +
        lMetamodel.getName() +  ". Meta model " + getProject().getName() + " was expected.");
      return;
    }
    //is cache valid?
    if (!isValid()) {
      clear();
      setValid(true);
    }
    //add upcoming element if not already member
    if (!getModifiedMainDevObjectKeys().contains(((DevelopmentObject)pMd).getKey())){
      getModifiedMainDevObjectKeys().add(((DevelopmentObject)pMd).getKey());
    }

  }

  ///////////////////////////////////////////////////////////////////
  // Public methods
  ///////////////////////////////////////////////////////////////////

  public final void clear() {
    getModifiedMainDevObjectKeys().clear();
    setValid(true);
  }
  
  public final boolean isEmpty(){
    return getModifiedMainDevObjectKeys().isEmpty();
  }
  
  public final boolean isMainDevObjectModified(DevelopmentObjectKey pMdoKey){
    return getModifiedMainDevObjectKeys().contains(pMdoKey);
  }
  
  /**
   * Returns the live set rather than a copy, so callers that change it change the cache.
   */
  public HashSet getModifiedMainDevObjectKeys(){
    return mModifiedMainDevObjectKeys;
  }
  
  public final void removeMainDevObject(DevelopmentObjectKey pMdoKey) {
    if (getModifiedMainDevObjectKeys().contains(pMdoKey)){
      getModifiedMainDevObjectKeys().remove(pMdoKey);
    }
  }
          
  public final boolean isValid() {
    return mValid;
  }
  
  /**
   * Ignored unless pConsumer equals the last consumer. Example: build spec [X, first id, second
   * id] gives consumers [first id, second id]; setValid(false, first id) does nothing,
   * setValid(false, second id) clears the flag.
   */
  public final void setValid(boolean pValid, String pConsumer) {
    if (isLastConsumer(pConsumer)) {
      setValid(pValid);
    }
  }
    
  public final void setValid(boolean pValid) {
    mValid = pValid;
  }
  
  public final IProject getProject() {
    return mProject;
  }
  
  private void setProject(IProject pProject) {
    this.mProject = pProject;
  }

  private String[] getConsumers() {
    return mConsumers;
  }

  private void setConsumers(String[] pConsumers) {
    mConsumers = pConsumers;
  }
  
  /**
   * An empty consumer list matches no consumer, so the consumer variant of setValid has no effect.
   */
  private boolean isLastConsumer(String pConsumer) {
    if (getConsumers().length > 0) {
      return getConsumers()[getConsumers().length-1].equals(pConsumer);
    } else {
      return false;
    }
  }

  /**
   * Keeps only build commands whose builder name equals one of the two ids, in build spec order.
   * That order decides which builder counts as last.
   */
  public final String[] evaluateConsumers() {
    IProjectDescription lDescription = null;
    try {
      lDescription = getProject().getDescription();
    } catch (CoreException e) {
      // On failure the empty array is returned, but the stored consumer list keeps its previous
      // value.
      return new String[] {};
    }
    ICommand[] lCommands = lDescription.getBuildSpec();
    
    Vector lConsumersVector = new Vector();
    for (int i = 0; i < lCommands.length; i++) {
      if (lCommands[i].getBuilderName().equals(WEB_DYNPRO_BUILDER_ID) || lCommands[i].getBuilderName().equals(DICTIONARY_BUILDER_ID)) {
        lConsumersVector.add(lCommands[i].getBuilderName());
      }
    }
    String[] lConsumers = new String[] {};
    // The zero-length array only supplies the element type; toArray allocates a String array of
    // the right size.
    setConsumers((String[])lConsumersVector.toArray(lConsumers));
    
    return getConsumers();
  }

	
}
