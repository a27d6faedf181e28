/*
 * Computes, for one development object, the set of main development object keys it depends on by
 * walking the model reflectively. Metaclass metadata lists each aggregation and association with a
 * cardinality. The walk calls the matching getter on the object and recurses into each target not
 * seen before. Aggregations are followed through every target. Associations stop at any main
 * object other than the starting one: they record it but do not descend. Results are cached per
 * object key until initialize clears them.
 */
package com.sap.ide.metamodel.core.generation;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

public class GenerationObjectRelationEvaluator {

  private static final Location TRACE_LOCATION =
    Location.getLocation(GenerationObjectRelationEvaluator.class.getName());

  /**
   * Result of the current evaluation. It is replaced by a copy on cache hits.
   */
  private HashSet mRelatedMainDevObjectKeys = new HashSet();
  /**
   * Keys visited in the current walk. It keeps cycles from recursing forever and stops objects
   * from being processed twice.
   */
  private HashSet mRelatedDevObjectKeys = new HashSet();
  
  /**
   * Maps a development object key to a private copy of its related main object keys.
   */
  private HashMap mCache = new HashMap();	
  
  public GenerationObjectRelationEvaluator() {
    
	}
  
  /**
   * Cached results never expire on their own, so this must be called before evaluating again after
   * the model changes.
   */
  public void initialize() {
    getRelatedDevObjectKeys().clear();
    getRelatedMainDevObjectKeys().clear();
    getCache().clear();
  }
  
	public final HashSet evaluateRelatedMainDevObjects(DevelopmentObject pDevObject) {
		long lStartingTime = System.currentTimeMillis();
		long lEndingTime   = lStartingTime;
    
    if (getCache().containsKey(pDevObject.getKey())) {
      // work on a copy so that later evaluations do not alter the cached entry
      setRelatedMainDevObjectKeys((HashSet)((HashSet)getCache().get(pDevObject.getKey())).clone());
    } else {
      getRelatedMainDevObjectKeys().clear();
      // The own MDO key is seeded into both sets. The result therefore always contains it, and the
      // walk never re-enters the MDO itself.
      getRelatedMainDevObjectKeys().add(((DevelopmentObject)pDevObject.getMDO()).getKey());
      getRelatedDevObjectKeys().clear();
      getRelatedDevObjectKeys().add(((DevelopmentObject)pDevObject.getMDO()).getKey());
      
      // An exception aborts the walk, but the partial result is still cached and returned.
      try {
        evaluateAggregations(pDevObject.getMDO(), pDevObject, ((MetamodelObject)pDevObject).getMetaClass());
        evaluateAssociations(pDevObject.getMDO(), pDevObject, ((MetamodelObject)pDevObject).getMetaClass());
      } catch (Exception e) {
        TRACE_LOCATION.catching(e);
        e.printStackTrace();
      }
      getCache().put(pDevObject.getKey(), getRelatedMainDevObjectKeys().clone());
    }

		lEndingTime = System.currentTimeMillis();
		TRACE_LOCATION.infoT("Calculating dependencies for " + 
        pDevObject.getKey() +
                   ": " +
		    		   (lEndingTime - lStartingTime) +
                   " ms)");
    
		// Returns a copy, so callers cannot alter the internal set or the cached entry.
		return (HashSet)getRelatedMainDevObjectKeys().clone();
	}
	
  
	/**
	 * Superclass metadata is processed before the class's own. Because a key is marked visited the
	 * first time any path reaches it, the path that reaches an object first decides how far the
	 * walk goes from it. An MDO reached first through an aggregation is descended into; one
	 * reached first through an association is not.
	 */
	private void evaluateAggregations(MainDevelopmentObject pOriginalMainDevObject, DevelopmentObject pMainDevObject, MetaClass pCurrentMetaClass) {
    
		//Careful! the order of invocation is sensitive!
 		if (pCurrentMetaClass.getSuperClass() != null) {
      evaluateAggregations(pOriginalMainDevObject, pMainDevObject, pCurrentMetaClass.getSuperClass());
 			evaluateAssociations(pOriginalMainDevObject, pMainDevObject, pCurrentMetaClass.getSuperClass());
		}
    
		Aggregation[] lAggregations = pCurrentMetaClass.getAggregations();
		String lMethodName = null;
		DevelopmentObject[] lDevObjects = null;
		DevelopmentObject lDevObject = null;
		for (int i=0; i<lAggregations.length; i++) {
			lDevObjects = null;
			lDevObject = null;
			Method lMethod = null;
			// MULTIPLE calls get plus the plural name and expects an array. SINGLE calls get plus
			// the singular name and wraps the result; null becomes an empty array. Example: a
			// MULTIPLE aggregation named Items calls getItems(). Any other cardinality leaves
			// lDevObjects null, and the aggregation is skipped.
			if (CardinalityEnum.MULTIPLE.equals(lAggregations[i].getCardinality())) {
				lMethodName = "get" + lAggregations[i].getName();
				// Only interfaces declared directly by the object's runtime class are searched.
				// The first interface that has the getter wins; a failure on an earlier one is
				// traced and the loop moves on.
				Class[] lInterfaces = pMainDevObject.getClass().getInterfaces();
				for (int y=0; y<lInterfaces.length; y++) {
					try {
						lMethod = lInterfaces[y].getMethod(lMethodName);
						lDevObjects = (DevelopmentObject[])lMethod.invoke(pMainDevObject);
						break;
					} catch (Exception ex) {
            TRACE_LOCATION.catching(ex);
						ex.printStackTrace();
					}
				}
			} else if (CardinalityEnum.SINGLE.equals(lAggregations[i].getCardinality())) {
				lMethodName = "get" + lAggregations[i].getSingularName();
				Class[] lInterfaces = pMainDevObject.getClass().getInterfaces();
				for (int z=0; z<lInterfaces.length; z++) {
					try {
						lMethod = lInterfaces[z].getMethod(lMethodName);
						lDevObject = (DevelopmentObject)lMethod.invoke(pMainDevObject);
						if (lDevObject == null) {
							lDevObjects = new DevelopmentObject[0];
						} else {
							lDevObjects = new DevelopmentObject[]{lDevObject};
						}
						break;
					} catch (Exception ex) {
            TRACE_LOCATION.catching(ex);
						ex.printStackTrace();
					}
				}
			}
			if (lDevObjects != null) {
				for (int x=0; x<lDevObjects.length; x++) {
          if (!getRelatedDevObjectKeys().contains(lDevObjects[x].getKey())){
            getRelatedDevObjectKeys().add(lDevObjects[x].getKey());
            // Every main object reached through an aggregation is recorded, and its contents are
            // walked too.
            if (((MetamodelObject)lDevObjects[x]).getMetaClass().getIsMDO()) {
              getRelatedMainDevObjectKeys().add(((MainDevelopmentObject)lDevObjects[x]).getKey());
            }
            evaluateAggregations(pOriginalMainDevObject, lDevObjects[x], ((MetamodelObject)lDevObjects[x]).getMetaClass());
            evaluateAssociations(pOriginalMainDevObject, lDevObjects[x], ((MetamodelObject)lDevObjects[x]).getMetaClass());            
          }
				}
			}
		}
	}

  
	private void evaluateAssociations(MainDevelopmentObject pOriginalMainDevObject, DevelopmentObject pMainDevObject, MetaClass pCurrentMetaClass) {

 		if (pCurrentMetaClass.getSuperClass() != null) {
      evaluateAssociations(pOriginalMainDevObject, pMainDevObject, pCurrentMetaClass.getSuperClass());
			evaluateAggregations(pOriginalMainDevObject, pMainDevObject, pCurrentMetaClass.getSuperClass());
		}
    
		Association[] lAssociations = pCurrentMetaClass.getAssociations();
		String lMethodName = null;
		DevelopmentObject[] lDevObjects = null;
		DevelopmentObject lDevObject = null;
		for (int i=0; i<lAssociations.length; i++) {
			lDevObjects = null;
			lDevObject = null;
			Method lMethod = null;
			if (CardinalityEnum.MULTIPLE.equals(lAssociations[i].getCardinality())) {
				lMethodName = "get" + lAssociations[i].getName();
				Class[] lInterfaces = pMainDevObject.getClass().getInterfaces();
				for (int y=0; y<lInterfaces.length; y++) {
					try {
						lMethod = lInterfaces[y].getMethod(lMethodName);
						lDevObjects = (DevelopmentObject[])lMethod.invoke(pMainDevObject);
						break;
					} catch (Exception ex) {
            TRACE_LOCATION.catching(ex);
						ex.printStackTrace();
					}
				}
			} else if (CardinalityEnum.SINGLE.equals(lAssociations[i].getCardinality())) {
				lMethodName = "get" + lAssociations[i].getSingularName();
				Class[] lInterfaces = pMainDevObject.getClass().getInterfaces();
				for (int z=0; z<lInterfaces.length; z++) {
					try {
						lMethod = lInterfaces[z].getMethod(lMethodName);
						lDevObject = (DevelopmentObject)lMethod.invoke(pMainDevObject);
						if (lDevObject == null) {
							lDevObjects = new DevelopmentObject[0];
						} else {
							lDevObjects = new DevelopmentObject[]{lDevObject};
						}
						break;
					} catch (Exception ex) {
            TRACE_LOCATION.catching(ex);
						ex.printStackTrace();
					}
				}
			}
			if (lDevObjects != null) {
				for (int x=0; x<lDevObjects.length; x++) {
          if (!getRelatedDevObjectKeys().contains(lDevObjects[x].getKey())){
            getRelatedDevObjectKeys().add(lDevObjects[x].getKey());
            // A main object other than the starting one is recorded as a boundary and not
            // descended into. Non-main objects and the starting MDO are walked further,
            // associations before aggregations.
            if (((MetamodelObject)lDevObjects[x]).getMetaClass().getIsMDO() && !(((DevelopmentObject)pOriginalMainDevObject).getKey().equals(lDevObjects[x].getKey()))) {
              getRelatedMainDevObjectKeys().add(((MainDevelopmentObject)lDevObjects[x]).getKey());
            } else {
              evaluateAssociations(pOriginalMainDevObject, lDevObjects[x], ((MetamodelObject)lDevObjects[x]).getMetaClass());
              evaluateAggregations(pOriginalMainDevObject, lDevObjects[x], ((MetamodelObject)lDevObjects[x]).getMetaClass());
            }
          }
				}
			}
		}
	}
	
  private HashSet getRelatedMainDevObjectKeys() {
    return mRelatedMainDevObjectKeys;
  }

  private void setRelatedMainDevObjectKeys(HashSet pRelatedMainDevObjectKeys) {
    this.mRelatedMainDevObjectKeys = pRelatedMainDevObjectKeys;
  }

  private HashSet getRelatedDevObjectKeys() {
    return mRelatedDevObjectKeys;
  }

  private HashMap getCache() {
    return mCache;
  }

  private void setCache(HashMap pCache) {
    this.mCache = pCache;
  }
  
}
