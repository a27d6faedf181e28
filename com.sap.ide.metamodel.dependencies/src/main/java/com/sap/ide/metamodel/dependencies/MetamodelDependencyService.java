package com.sap.ide.metamodel.dependencies;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.exception.InvalidKeyException;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.general.metainfo.CardinalityEnum;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * Keeps forward and reverse dependency maps between development objects of one metamodel, persists
 * them to a properties file, and computes them with registered custom calculators or by walking
 * aggregations and associations. After every add or remove, both maps should mirror each other.
 */
public class MetamodelDependencyService {
	
	// where is the metamodel of the current project managed ?
	private Metamodel mMetamodel;
	
	// is this dependency service for mdo (true) or for do (false) level ?
	private boolean mIsMDOLevel;
	
	// forward dependencies: maps the key of a using development object to
	// the keys of the development objects it uses
	private Map<DevelopmentObjectKey, Set<DevelopmentObjectKey>> mUsingDOs = new HashMap<DevelopmentObjectKey, Set<DevelopmentObjectKey>>();
	
	// reverse dependencies: maps the key of a used development object to
	// the keys of the development objects that use it
	private Map<DevelopmentObjectKey, Set<DevelopmentObjectKey>> mUsedDOs = new HashMap<DevelopmentObjectKey, Set<DevelopmentObjectKey>>();
	
	// to save and to read a set of dependencies
	private IDependencyFile mDependencyFile;

	// absolute pathname of the dependency file
	private String mAbsolutePathName;
	
	// custom calculator
	private static Set<ICustomDependenciesCalculator> mCustomDependenciesCalculators = new HashSet<ICustomDependenciesCalculator>();
	
	// separator around the index prefix of the property keys
	private static final String AT_SIGN = "@";
	
	// a usual location for all logable content.
	private static final Location TRACE_LOCATION = Location.getLocation(MetamodelDependencyService.class.getName());
	
	public MetamodelDependencyService(Metamodel metamodel,
			String absolutePathName) throws MetamodelDependencyException {
		if (metamodel == null) {
			throw new MetamodelDependencyException(TextPool.getMessage("Invalid call of method {0}", //$NON-NLS-1$
					new String[] {"MetamodelDependencyService"})); //$NON-NLS-1$
		}
		setMetamodel(metamodel);
		setAbsolutePathName(absolutePathName);
		// A service built here always works on mdo level. There is no other place that changes the
		// level.
		setIsMDOLevel(true);
	    mDependencyFile = new DependencyFile(getAbsolutePathName());
	    // The constructor loads the saved dependencies at once, so a read error fails
	    // construction.
	    read();
	}
	
	/**
	 * Deletes the dependencies that were computed early.
	 */
	public final synchronized void clear() {
		mUsedDOs.clear();
		mUsingDOs.clear();
	}
		
	/**
	 * Saves all computed dependencies in a properties file.
	 * The key of a property is created from the key of the using object with
	 * a prefix @index@, so that a using object can have several entries, and
	 * the value of the property is created from the key of the used object.
	 * 
	 * @throws MetamodelDependencyException
	 */
	public final synchronized void save() throws MetamodelDependencyException {
		// save writes only the forward map. The reverse map is rebuilt from it by read().
		Properties properties = createProperties();
		getDependencyFile().save(properties);
	}
		
	/**
	 * Creates a properties object from the forward dependencies between
	 * metamodel development objects, one property per dependency.
	 */
	private Properties createProperties() {
		Properties properties = new Properties();
		
		int index = -1;
		
		Set KeySet = mUsingDOs.keySet();
		Iterator iter = KeySet.iterator();
		while (iter.hasNext()) {
			DevelopmentObjectKey devObjectKey = (DevelopmentObjectKey) iter.next();
			Set devObjectKeys = (Set) mUsingDOs.get(devObjectKey);
			if (devObjectKey != null && devObjectKeys != null) {
				// Without this reset the indices would keep counting across using keys. The read
				// side drops the prefix anyway.
				index = -1;
				Iterator iterator = devObjectKeys.iterator();
				while (iterator.hasNext()) {
					DevelopmentObjectKey usedDevObjectKey = (DevelopmentObjectKey) iterator.next();
					if (usedDevObjectKey != null) {
						index++;
						// One property per dependency. The index restarts at 0 for each using key,
						// so the prefix is only unique per key. For example, K using A and B gives
						// "@0@K"=A and "@1@K"=B.
						String propertyKey = AT_SIGN + Integer.toString(index) + AT_SIGN + devObjectKey.toString();
						properties.put(propertyKey, usedDevObjectKey.toString());
					}
				}
			}
		}
		
		return properties;
	}
	
	private IDependencyFile getDependencyFile() {
		return mDependencyFile;
	}
	
	public File getDependenciesFile() {
		return getDependencyFile().getPropertyFile();
	}
		
	/**
	 * Reads all saved dependencies from the properties file.
	 * The key of a property is the key of the using object with the prefix
	 * @index@, the value of a property is the key of the used object.
	 * Both dependency maps are filled from each property.
	 * 
	 *  @throws MetamodelDependencyException if an error occurred during the reading of dependencies
	 */
	public final synchronized void read() throws	MetamodelDependencyException {
		long startingTime = System.currentTimeMillis();
		// Reading replaces the in-memory state, and nothing computed earlier is merged.
		clear();
		Properties properties = getDependencyFile().load();
	    
	    // #1 properties may be null if dependency file doesn't exist
		// #2 there is nothing to read if the properties are empty
	    if (properties == null || properties.isEmpty()) {
	    	return;
	    }
	    	        
		Set keySet = properties.keySet();
		Iterator iter = keySet.iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			String value = (String) properties.get(key);
			DevelopmentObjectKey usingDevObjectKey = getDevObjectKeyFromPropertyString(key, true);
			DevelopmentObjectKey usedDevObjectKey = getDevObjectKeyFromPropertyString(value, false);

			// add dependencies between both dev objects to the both dependency maps
			addDevObjectKeyToDependencyMap(usingDevObjectKey, usedDevObjectKey, mUsingDOs);
			addDevObjectKeyToDependencyMap(usedDevObjectKey, usingDevObjectKey, mUsedDOs);
		}
		
		long endingTime = System.currentTimeMillis();
		TRACE_LOCATION.infoT("reading dependency file for project " + getMetamodel().getName() + ": " + (endingTime - startingTime) + " ms)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	private boolean isMDOLevel() {
		return mIsMDOLevel;
	}
	
	/**
	 * Removes the dependencies of the mdos from list of all existing dependencies.
	 * Note that this removes only the dependencies for which the mdo is the using
	 * mdo but not those for which it is the used mdo.
	 * 
	 * @param devObjects the objects which dependencies will be deleted
	 */
	public final synchronized void removeDependencies(MainDevelopmentObject[] devObjects) {
		if (devObjects == null || devObjects.length == 0) {
			return;
		}
		for (int i = 0; i < devObjects.length; i++) {
			removeDependencies(devObjects[i]);
		}
	}

	/**
	 * Removes the dependencies of the mdo from list of all existing dependencies.
	 * Note that this removes only the dependencies for which this mdo is the using
	 * mdo but not those for which it is the used mdo.
	 * 
	 * @param devObject which dependencies the method must deleted
	 */
	public final synchronized void removeDependencies(MainDevelopmentObject devObject) {
		if (devObject == null) {
			return;
		}
		removeDependencies(devObject.getKey());
	}

	/**
	 * Removes the dependencies of the object with the key from the list of all
	 * existing dependencies.
	 * 
	 * @param devObjectKey : the key of the dev object which dependencies we must remove.
	 */
	public final synchronized void removeDependencies(DevelopmentObjectKey devObjectKey) {
		// Saved dependencies are loaded before removing. Otherwise a later lazy read could bring
		// back the removed entries.
		loadDependencies();
		
		if (devObjectKey == null) {
				return;
		}
		removeUsingDevObjectKeys(devObjectKey);
	}
	
	/**
	 * Removes the forward dependencies of the dev object key and removes the
	 * key from the reverse dependencies of each dev object it uses.
	 * @param devObjectKey
	 */
	private void removeUsingDevObjectKeys(DevelopmentObjectKey devObjectKey) {
		// The set must be fetched before the forward entry is removed, or the reverse cleanup
		// below has nothing to iterate.
		HashSet usedDOs = (HashSet) mUsingDOs.get(devObjectKey);
		
		mUsingDOs.remove(devObjectKey);
		
		if (usedDOs == null || usedDOs.isEmpty()) {
			return;
		}
		
		DevelopmentObjectKey devObjKey = null;
		HashSet devObjectKeys = null;
		Iterator iter = usedDOs.iterator();
		while (iter.hasNext()) {
			devObjKey = (DevelopmentObjectKey) iter.next();
			// This relies on every used key having a reverse set. addDependencies and read create
			// the reverse set together with the forward entry. Emptied reverse sets stay in the
			// map.
			devObjectKeys = (HashSet) mUsedDOs.get(devObjKey);
			devObjectKeys.remove(devObjectKey);
		}
	}
	
	/**
	 * Calculates all metamodel dependencies anew for all non external
	 * mdos aggregated by the roots of the metamodel.
	 * 
	 * @throws MetamodelDependencyException
	 */
	public final synchronized void calculate() throws MetamodelDependencyException {
		// A full recalculation starts from empty maps, so the saved file is not consulted. Mdos
		// not reachable from the roots lose their dependencies.
		clear();
		DevelopmentObject[] rootMDOs = getRootMDOs();
		long lStartingTime = System.currentTimeMillis();
		for (int i = 0; i < rootMDOs.length; i++) {
			// ignore external dependencies
			if (!rootMDOs[i].getMDO().isExternal()) {
				calculateInternal(rootMDOs[i].getMDO());
			}
		}
		long lEndingTime = System.currentTimeMillis();
		TRACE_LOCATION.infoT("Calculating dependencies for project " + getMetamodel().getName() + ": " + (lEndingTime - lStartingTime) + " ms)"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	
	/**
	 * Calculates the dependencies of the mdos anew, replacing their
	 * existing dependencies.
	 *  
	 * @param MDOs the mdos which dependencies will be deleted and new calculated
	 */
	public final synchronized void calculate(MainDevelopmentObject[] MDOs) {
		if (MDOs == null || MDOs.length == 0) {
			return;
		}
		for (int i = 0; i < MDOs.length; i++) {
			calculate(MDOs[i]);
		}
	}
	
	/**
	 * Calculates the dependencies of the mdo anew, replacing its
	 * existing dependencies.
	 * 
	 * @param MDO the mdo which dependencies will be deleted and new calculated
	 */
	public final synchronized void calculate(MainDevelopmentObject MDO) {
		if (MDO == null) {
			return;
		}
		// The saved state is loaded first, so the recalculated mdo is merged into it rather than
		// replacing everything.
		loadDependencies();
		calculateInternal(MDO);
	}
	
	/**
	 * Replaces the dependencies of the mdo by newly calculated ones.
	 * @param MDO
	 */
	private void calculateInternal(MainDevelopmentObject MDO) {
		if (MDO == null) {
			return;
		}
		long lStartingTime = System.currentTimeMillis();
		long lEndingTime = lStartingTime;
		
		// Both branches do the same thing. The old forward dependencies and their reverse entries
		// are removed before recalculation.
		if (isMDOLevel()) {
			// remove dependencies of the mdo from both lists
			removeUsingDevObjectKeys(MDO.getKey());
		}
		else {
			// remove all dependencies  of the mdo from both lists
			removeUsingDevObjectKeys(MDO.getKey());
		}
		
		// calculate all dependencies:
		// first we try to calculate the dependencies by a custom based calculator
		Set relatedDevObjectKeys = calculateByCustomCalculator(MDO);
		// The default walk runs in fast mode here.
		if (relatedDevObjectKeys == null) {
			// if we have not found a custom based calculator we calculate the
			// dependencies by using our default calculator
			relatedDevObjectKeys = calculateByDefaultCalculator(MDO, true);
		}
		addDependencies(MDO, relatedDevObjectKeys);
		lEndingTime = System.currentTimeMillis();
		TRACE_LOCATION.infoT("Calculating dependencies for " + MDO.getKey() //$NON-NLS-1$
				+ ": " + (lEndingTime - lStartingTime) + " ms)"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Returns the development objects that use the specified development object.
	 * On mdo level only mdos are returned.
	 * 
	 * @param devObject - we want to get all dependencies for
	 */
	public DevelopmentObject[] getUsedMDOs(DevelopmentObject devObject) {
		return getUsedMDOs(devObject.getKey());
	}

	/**
	 * Returns the development objects that use the development object with
	 * the specified key. If there are no dependencies an empty array is returned.
	 * 
	 * @param devObjectKey
	 * @return
	 */
	public synchronized DevelopmentObject[] getUsedMDOs(DevelopmentObjectKey devObjectKey) {
		loadDependencies();
		return getUsedOrUsingDOs(devObjectKey, mUsedDOs);
	}
	
	/**
	 * Returns the development objects that the specified development object uses.
	 * On mdo level only mdos are returned.
	 * 
	 * @param devObject - we want to get all dependencies for
	 * @return
	 */
	public DevelopmentObject[] getUsingMDOs(DevelopmentObject devObject) {
		return getUsingMDOs(devObject.getKey());
	}

	/**
	 * Returns the development objects that the development object with the
	 * specified key uses. If there are no dependencies an empty array is returned.
	 * 
	 * @param devObjectKey 
	 * @return
	 */
	public synchronized DevelopmentObject[] getUsingMDOs(DevelopmentObjectKey devObjectKey) {
		loadDependencies();
		return getUsedOrUsingDOs(devObjectKey, mUsingDOs);
	}
	
	private DevelopmentObject[] getUsedOrUsingDOs(DevelopmentObjectKey devObjectKey, Map hashMap) {
		// Only the two own maps are accepted. Any other map gives an empty result.
		if (hashMap != mUsedDOs && hashMap != mUsingDOs) {
			return new DevelopmentObject[0];
		}

		HashSet usedDOs = (HashSet) hashMap.get(devObjectKey);
		if (usedDOs == null || usedDOs.isEmpty()) {
			return new DevelopmentObject[0];
		}
		DevelopmentObject devObj = null;
		DevelopmentObjectKey devObjKey = null;
		Vector<DevelopmentObject> vDOs = new Vector<DevelopmentObject>();
		Iterator iter = usedDOs.iterator();
		while (iter.hasNext()) {
			devObjKey = (DevelopmentObjectKey) iter.next();
			devObj = getDevObject(devObjKey);
			// Keys that no longer resolve are skipped. On mdo level non-mdos are skipped too, so
			// the result can be shorter than the stored set.
			if (devObj == null || isMDOLevel() && !devObj.isMDO()) {
				continue;
			}
			vDOs.add(devObj);
		}
		
		DevelopmentObject[] DOs = new DevelopmentObject[vDOs.size()];
		vDOs.toArray(DOs);
		return DOs;
	}
	
	/*
	 * The dependencies have to be calculated by using all associations and
	 * aggregations of a development object and his super classes.
	 */
	private void evaluateAggregations(MainDevelopmentObject originMainDevObject,
			                          DevelopmentObject devObject, 
	                                  MetaClass metaClass, 
	                                  Set<DevelopmentObjectKey> relatedMainDevObjectKeys,
	                                  Set<DevelopmentObjectKey> relatedDevObjectKeys,
	                                  boolean isFastCalculation) {
		// first call this method with the super class in order to include
		// aggregated dev objects out of this super class
		if (metaClass.getSuperClass() != null) {
			evaluateAggregations(originMainDevObject, 
			                     devObject, 
			                     metaClass.getSuperClass(), 
			                     relatedMainDevObjectKeys, 
			                     relatedDevObjectKeys, 
			                     isFastCalculation);
			evaluateAssociations(originMainDevObject, 
								 devObject, 
								 metaClass.getSuperClass(), 
								 relatedMainDevObjectKeys, 
								 relatedDevObjectKeys, 
								 isFastCalculation);		
		}
		
		Aggregation[] lAggregations = metaClass.getAggregations();
		DevelopmentObject[] lDevObjects = null;
		DevelopmentObject lDevObject = null;
		for (int i = 0; i < lAggregations.length; i++) {
			lDevObjects = null;
			lDevObject = null;
			// Use either getAggregatedObject or getAggregatedObjects
			// dependending on the cardinality of the aggregation
			if (CardinalityEnum.MULTIPLE.equals(lAggregations[i].getCardinality())) {
				try {
					lDevObjects = devObject.getAggregatedObjects(lAggregations[i]);
				}
				catch (Exception e) {
					// we can't handle this case further
					TRACE_LOCATION.catching(e);
				}
			}
			else if (CardinalityEnum.SINGLE.equals(lAggregations[i].getCardinality())) {
				try {
					lDevObject = devObject.getAggregatedObject(lAggregations[i]);
					if (lDevObject != null) {
						lDevObjects = new DevelopmentObject[]{lDevObject};
					}
				}
				catch (Exception e) {
					// we can't handle this case further
					TRACE_LOCATION.catching(e);
				}
			}
			
			if (lDevObjects != null) {
				for (int j = 0; j < lDevObjects.length; j++) {
					// relatedDevObjectKeys doubles as the visited set. Each object is expanded at
					// most once, which ends the recursion on cyclic aggregation or association
					// graphs.
					if (!relatedDevObjectKeys.contains(lDevObjects[j].getKey())) {
						relatedDevObjectKeys.add(lDevObjects[j].getKey());
						if (lDevObjects[j].getMetaClass().getIsMDO()) {
							relatedMainDevObjectKeys.add(((MainDevelopmentObject)lDevObjects[j]).getKey());
							// External mdos are recorded as related, but their contents are not
							// walked.
							if (lDevObjects[j].isExternal()) {
								continue;
							}
						}
						evaluateAggregations(originMainDevObject, 
											 lDevObjects[j], 
											 lDevObjects[j].getMetaClass(), 
											 relatedMainDevObjectKeys, 
											 relatedDevObjectKeys, 
											 isFastCalculation);
						evaluateAssociations(originMainDevObject, 
											 lDevObjects[j], 
											 lDevObjects[j].getMetaClass(), 
											 relatedMainDevObjectKeys, 
											 relatedDevObjectKeys, 
											 isFastCalculation);
					}
				}
			}
		}
	}

	/*
	 * The dependencies have to be calculated by using all associations and
	 * aggregations of a development object and his super classes.
	 */
	private void evaluateAssociations(MainDevelopmentObject originMainDevObject,
			                          DevelopmentObject devObject, 
	                                  MetaClass metaClass, 
	                                  Set<DevelopmentObjectKey> relatedMainDevObjectKeys,
	                                  Set<DevelopmentObjectKey> relatedDevObjectKeys,
	                                  boolean isFastCalculation) {
		// first call this method with the super class in order to include
		// associated dev objects out of this super class
		if (metaClass.getSuperClass() != null) {
			evaluateAssociations(originMainDevObject, 
					             devObject, 
					             metaClass.getSuperClass(), 
					             relatedMainDevObjectKeys, 
					             relatedDevObjectKeys, 
					             isFastCalculation);
			evaluateAggregations(originMainDevObject, 
								 devObject, 
								 metaClass.getSuperClass(), 
								 relatedMainDevObjectKeys, 
								 relatedDevObjectKeys, 
								 isFastCalculation);		
		}
		
		Association[] lAssociations = metaClass.getAssociations();
		DevelopmentObject[] lDevObjects = null;
		DevelopmentObject lDevObject = null;
		for (int i = 0; i < lAssociations.length; i++) {
			lDevObjects = null;
			lDevObject = null;
			// Use either getAssociatedObject or getAssociatedObjects
			// dependending on the cardinality of the association
			if (CardinalityEnum.MULTIPLE.equals(lAssociations[i].getCardinality())) {
				try {
					lDevObjects = devObject.getAssociatedObjects(lAssociations[i]);
				}
				catch (Exception e) {
					// we can't handle this case further
					TRACE_LOCATION.catching(e);
				}
			}
			else if (CardinalityEnum.SINGLE.equals(lAssociations[i].getCardinality())) {
				try {
					lDevObject = devObject.getAssociatedObject(lAssociations[i]);
					if (lDevObject != null) {
						lDevObjects = new DevelopmentObject[]{lDevObject};
					}
				}
				catch (Exception e) {
					// we can't handle this case further
					TRACE_LOCATION.catching(e);
				}
			}
			
			if (lDevObjects != null) {
				for (int j = 0; j < lDevObjects.length; j++) {
					if (!relatedDevObjectKeys.contains(lDevObjects[j].getKey())) {
						relatedDevObjectKeys.add(lDevObjects[j].getKey());
						// The origin mdo is never added to the related main keys here, but it is
						// still walked if reached again. In practice the visited set stops that,
						// because the origin key is added first.
						if (lDevObjects[j].getMetaClass().getIsMDO() 
								&& !originMainDevObject.getKey().equals(lDevObjects[j].getKey())) {
							relatedMainDevObjectKeys.add(((MainDevelopmentObject)lDevObjects[j]).getKey());
							// Fast calculation does not follow associations into other mdos. Only
							// the mdo itself is recorded. A full calculation also walks its
							// aggregations and associations.
							if (isFastCalculation) {
								continue;
							}	
						}
						evaluateAssociations(originMainDevObject, 
											 lDevObjects[j],  
											 lDevObjects[j].getMetaClass(), 
											 relatedMainDevObjectKeys, 
											 relatedDevObjectKeys,
											 isFastCalculation);
						evaluateAggregations(originMainDevObject, 
											 lDevObjects[j], 
											 lDevObjects[j].getMetaClass(), 
											 relatedMainDevObjectKeys, 
											 relatedDevObjectKeys, 
											 isFastCalculation);									
					}
				}
			}
		}
	}
	
	/**
	 * An array with all development objects aggregated by the roots of the meta model.
	 * @return a dev object array of sub development objects from the roots
	 */
	private DevelopmentObject[] getRootMDOs() {
		ArrayList<DevelopmentObject> result = new ArrayList<DevelopmentObject>();
		Root[] roots = getMetamodel().getRoots();
		DevelopmentObject[] rootMDOs;
		for (int i = 0; i < roots.length; i++) {
			Aggregation[] rootAggregations = roots[i].getMetaClass().getAggregations();
			for (int j = 0; j < rootAggregations.length; j++) {
				try {
					// Only objects directly aggregated by a root are collected. Failing
					// aggregations are traced and skipped.
					rootMDOs = roots[i].getAggregatedObjects(rootAggregations[j]);
					for (int k = 0; k < rootMDOs.length; k++) {
						result.add(rootMDOs[k]);
					}
				}
				catch (ReflectionException e) {
					// we can't handle this case further
					TRACE_LOCATION.catching(e);
				}
			}
		}
		DevelopmentObject[] developmentObjects = new DevelopmentObject[result.size()];
		result.toArray(developmentObjects);
		
		return developmentObjects;
	}
	
	/**
	 * Makes new entries in both lists from all objects used by the
	 * specified mdo.
	 * @param MDO - whose dependencies must be added
	 * @param relatedDevObjectKeys - the keys of the related development objects
	 */
	private void addDependencies(MainDevelopmentObject MDO, Set relatedDevObjectKeys) {
		DevelopmentObjectKey devObjectKey = null;
		HashSet<DevelopmentObjectKey> usingDOs =
			new HashSet<DevelopmentObjectKey>();

		Iterator iter = relatedDevObjectKeys.iterator();
		while (iter.hasNext()) {
			devObjectKey = (DevelopmentObjectKey) iter.next();
			
			// if the devObjectKey is the same as the origin Key so continue
			// since we should not make MDO dependent on itself
			if (devObjectKey.equals(MDO.getKey())) {
				continue;
			}
			
			// Keys that no longer resolve in the metamodel are dropped. On mdo level only mdos are
			// kept as dependencies.
			if (getDevObject(devObjectKey) == null || (isMDOLevel() && !getDevObject(devObjectKey).isMDO())) {
				continue;
			}
			usingDOs.add(devObjectKey);
			// fill the reverse dependencies
			HashSet<DevelopmentObjectKey> usedDOs =
				(HashSet<DevelopmentObjectKey>) mUsedDOs.get(devObjectKey);
			if (usedDOs == null) {
				usedDOs = new HashSet<DevelopmentObjectKey>();
				mUsedDOs.put(devObjectKey, usedDOs);
			}
			usedDOs.add(MDO.getKey());
		}
		// The forward set is replaced as a whole, not merged. An mdo with no valid related keys
		// ends up with an empty set.
		mUsingDOs.put(MDO.getKey(), usingDOs);
	}
	
	/**
	 * Returns the development object matches to the specified development object key.
	 * @param devObjectKey - to search the development object in the metamodel
	 * @return
	 */
	private DevelopmentObject getDevObject(DevelopmentObjectKey devObjectKey) {
		return getMetamodel().getObjectFromKey(devObjectKey);
	}

	/*
	 * Creates the dev object key of the property string and does return this dev key.
	 * For a property key the prefix @index@ is removed first.
	 */
	private DevelopmentObjectKey getDevObjectKeyFromPropertyString(String propertyString, boolean isPropertyKey) {
		if (Util.isEmpty(propertyString)) {
			return null;
		}
		
		// Only property keys carry the prefix, so values are never stripped.
		if (isPropertyKey && propertyString.indexOf(AT_SIGN) == 0) {
			// Searching from position 1 skips the leading '@' and finds the closing one. For
			// "@12@K" this is 3, and substring(4) gives "K". Without a closing '@' the string is
			// used unchanged.
			int index = propertyString.indexOf(AT_SIGN, 1);
			if (index != -1) {
				// ignore the first two @characters with their prefix (index) from the string
				propertyString = propertyString.substring(index+1);
				if (Util.isEmpty(propertyString)) {
					return null;
				}
			}
		}

		return createDevObjectKeyFromString(propertyString);
	}

	/**
	 * Creates a dev object key from a string
	 * @param devObjectKey
	 * @return
	 */
	private DevelopmentObjectKey createDevObjectKeyFromString(String devObjectKey) {
		try {
			return getMetamodel().createDevelopmentObjectKeyFromString(devObjectKey);
		} catch (InvalidKeyException e) {
			// we cannot handle this case further
			TRACE_LOCATION.catching(e);
		}
		
		return null;
	}
	
	private void addDevObjectKeyToDependencyMap(DevelopmentObjectKey devObjectKey1, 
			                               DevelopmentObjectKey devObjectKey2,
							               Map<DevelopmentObjectKey, Set<DevelopmentObjectKey>> dependencyMap) {
		HashSet<DevelopmentObjectKey> devObjectKeys = (HashSet<DevelopmentObjectKey>) dependencyMap.get(devObjectKey1);
		if (devObjectKeys == null) {
			devObjectKeys = new HashSet<DevelopmentObjectKey>();
			dependencyMap.put(devObjectKey1, devObjectKeys);
		}
		devObjectKeys.add(devObjectKey2);
	}
	
	/**
	 * Sets the metamodel of this dependency object
	 */
	private void setMetamodel(Metamodel metamodel) {
		mMetamodel = metamodel;
	}
	
	/**
	 * Gets the metamodel of this dependency object
	 */
	private Metamodel getMetamodel() {
		return mMetamodel;
	}
	
	private String setAbsolutePathName(String absoluePathName) {
		mAbsolutePathName = absoluePathName;
		return absoluePathName;
	}
	
	private String getAbsolutePathName() {
		return mAbsolutePathName;
	}
	
	private void setIsMDOLevel(boolean isMDOLevel) {
		this.mIsMDOLevel = isMDOLevel;
	}

	/**
	 * Writes the objects used by the specified object to the trace
	 * and to the standard output.
	 */
	public void dumpUsingMDOs(DevelopmentObject devObject) {
		dumpUsingMDOs(devObject.getKey());
	}

	/**
	 * Writes the objects used by the object with the specified key to the
	 * trace and to the standard output.
	 */
	public void dumpUsingMDOs(DevelopmentObjectKey devObjectKey) {
		TRACE_LOCATION.infoT(TextPool.getMessage("Development object {0} is using the following development objects", new Object[] {devObjectKey.toString()})); //$NON-NLS-1$
		System.out.println(TextPool.getMessage("Development object {0} is using the following development objects", new Object[] {devObjectKey.toString()})); //$NON-NLS-1$
		DevelopmentObject[] devObjects = getUsingMDOs(devObjectKey);
		for (int i = 0; i < devObjects.length; i++) {
			// The value is computed here but never used.
			devObjects[i].getKey().toString();
			TRACE_LOCATION.infoT("   " + devObjects[i].getKey().toString()); //$NON-NLS-1$
			System.out.println("   " + devObjects[i].getKey().toString()); //$NON-NLS-1$
		}
	}

	/**
	 * Writes the objects using the specified object to the trace
	 * and to the standard output.
	 */
	public void dumpUsedMDOs(DevelopmentObject devObject) {
		dumpUsedMDOs(devObject.getKey());
	}

	/**
	 * Writes the objects using the object with the specified key to the
	 * trace and to the standard output.
	 */
	public void dumpUsedMDOs(DevelopmentObjectKey devObjectKey) {
		TRACE_LOCATION.infoT(TextPool.getMessage("Development object {0} is used by the following development objects", new Object[] {devObjectKey.toString()})); //$NON-NLS-1$
		System.out.println(TextPool.getMessage("Development object {0} is used by the following development objects", new Object[] {devObjectKey.toString()})); //$NON-NLS-1$
		DevelopmentObject[] devObjects = getUsedMDOs(devObjectKey);
		for (int i = 0; i < devObjects.length; i++) {
			TRACE_LOCATION.infoT("   " + devObjects[i].getKey().toString()); //$NON-NLS-1$
			System.out.println("   " + devObjects[i].getKey().toString()); //$NON-NLS-1$
		}
	}

	/**
	 * Registers a custom dependencies calculator object.
	 * 
	 * @param customDependenciesCalculator
	 *            the instance of a class which implements the custom dependency
	 *            calculator interface
	 */
	public static void registerCustomDependenciesCalculator(ICustomDependenciesCalculator customDependenciesCalculator) {
		// The registry is static and shared by all service instances and metamodels.
		mCustomDependenciesCalculators.add(customDependenciesCalculator);
	}

	/**
	 * Unregisters a prior registered custom dependencies calculator object.
	 * 
	 * @param customDependenciesCalculator
	 *            the instance of a class which implements the custom dependency
	 *            calculator interface.
	 */
	public static void unregisterCustomDependenciesCalculator(
			ICustomDependenciesCalculator customDependenciesCalculator) {
		mCustomDependenciesCalculators.remove(customDependenciesCalculator);
	}

	private Set calculateByCustomCalculator(MainDevelopmentObject MDO) {
		Set<DevelopmentObjectKey> relatedDevObjectKeys = new HashSet<DevelopmentObjectKey>();
		
		MDOEnum mdoEnum = MDO.getKey().getMDOType();
		boolean hasCustomCalculator = false;
		// look for a custom based calculator
		Iterator lIterator = mCustomDependenciesCalculators.iterator();
		while (lIterator.hasNext()) {
			ICustomDependenciesCalculator calculator = (ICustomDependenciesCalculator) lIterator.next();
			// Every registered calculator for the mdo type contributes, and their results are
			// merged. A match that returns no keys still yields a non-null empty set, so the
			// default calculator is skipped for that type.
			if (calculator.getMDOType().equals(mdoEnum)) {
				hasCustomCalculator = true;
				DevelopmentObjectKey[] devObjectKeys = calculator.calculate(this, MDO);
				for (int i = 0; i < devObjectKeys.length; i++) {
					relatedDevObjectKeys.add(devObjectKeys[i]);
				}
			}
		}
		// null means no calculator matched, and that sends calculateInternal to the default
		// calculator.
		if (hasCustomCalculator) {
			return relatedDevObjectKeys;
		}
		
		return null;
	}
	
	private Set calculateByDefaultCalculator(MainDevelopmentObject MDO, boolean isFastCalculation) {
		Set<DevelopmentObjectKey> relatedDevObjectKeys = new HashSet<DevelopmentObjectKey>();
		Set<DevelopmentObjectKey> relatedMainDevObjectKeys = new HashSet<DevelopmentObjectKey>();
		// The origin key is put in both sets first. It marks the origin as visited, and it is also
		// part of the returned set. addDependencies later filters it out.
		relatedMainDevObjectKeys.add(MDO.getKey());
		relatedDevObjectKeys.add(MDO.getKey());
		
		try {
			evaluateAggregations(MDO, MDO, MDO.getMetaClass(), relatedMainDevObjectKeys ,relatedDevObjectKeys, isFastCalculation);
			evaluateAssociations(MDO, MDO, MDO.getMetaClass(), relatedMainDevObjectKeys ,relatedDevObjectKeys, isFastCalculation);
		} catch (Exception e) {
			// we can not handle this case further
			TRACE_LOCATION.catching(e);
			TRACE_LOCATION.errorT(TextPool.getMessage("Calculating dependencies for {0} is terminated with an exception ({1})", //$NON-NLS-1$
					new Object[] {MDO.getQualifiedName(), e.getMessage()}));
		}
		return relatedDevObjectKeys;
	}
	
	/**
	 * Calculates all related development objects by using the default calculator without
	 * storing the result in the service; the resulting keys are returned to the caller.
	 * 
	 * @param MDO  which dependencies we want to calculate
	 * @param isFastCalculation ask for a fast calculation or not
	 * @return all related development objects by using the default calculator
	 */
	public DevelopmentObjectKey[] getRelatedDevObjectKeysByDefaultCalculation(MainDevelopmentObject MDO, boolean isFastCalculation) {
		// The result contains the mdo's own key, and nothing is written into the dependency maps.
		Set devObjectKeySet = calculateByDefaultCalculator(MDO, isFastCalculation);
		DevelopmentObjectKey[] devObjectKeys = new DevelopmentObjectKey[devObjectKeySet.size()];
		
		int i = 0;
		Iterator iter = devObjectKeySet.iterator();
		while (iter.hasNext()) {
			devObjectKeys[i] = (DevelopmentObjectKey) iter.next();
			i++;
		}
		
		return devObjectKeys;
	}
	
	/**
	 * Lazy reload. The file is read only while both maps are empty, so after clear() the next
	 * query or update reloads the saved state. A read failure leaves the maps empty, so the next
	 * call retries.
	 */
	private final synchronized void loadDependencies() {
		// A service whose file holds no dependencies re-reads the file on every call that passes
		// through here.
		if (mUsingDOs.isEmpty() && mUsedDOs.isEmpty()) {
			try {
				read();
			} catch (MetamodelDependencyException e) {
				TRACE_LOCATION.catching(e);
				TRACE_LOCATION.errorT(TextPool.getMessage("Reading dependencies for project {0} is terminated with an exception ({1})", //$NON-NLS-1$
						new Object[] {getMetamodel().getName(), e.getMessage()}));
				clear();
			}
		}
	}
	
}
