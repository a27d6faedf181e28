package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MDOLocation;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

public class WebDynproRootImpl extends RootImpl implements WebDynproRoot {

		private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.WebDynproImpl");

		
		// aggregations
		private AggregationCollectionImpl mAllProjectProperties = new AggregationCollectionImpl(this, "AllProjectProperties");
		private boolean mAllProjectProperties_searched = false;
		private AggregationCollectionImpl mApplicationPropertyDefinitionSets = new AggregationCollectionImpl(this, "ApplicationPropertyDefinitionSets");
		private boolean mApplicationPropertyDefinitionSets_searched = false;
		private AggregationCollectionImpl mApplications = new AggregationCollectionImpl(this, "Applications");
		private boolean mApplications_searched = false;
		private AggregationCollectionImpl mComponentConfigurations = new AggregationCollectionImpl(this, "ComponentConfigurations");
		private boolean mComponentConfigurations_searched = false;
		private AggregationCollectionImpl mComponentInterfaceDefinitions = new AggregationCollectionImpl(this, "ComponentInterfaceDefinitions");
		private boolean mComponentInterfaceDefinitions_searched = false;
		private AggregationCollectionImpl mComponents = new AggregationCollectionImpl(this, "Components");
		private boolean mComponents_searched = false;
		private AggregationCollectionImpl mConfigurationObjects = new AggregationCollectionImpl(this, "ConfigurationObjects");
		private boolean mConfigurationObjects_searched = false;
		private AggregationCollectionImpl mModelTypes = new AggregationCollectionImpl(this, "ModelTypes");
		private boolean mModelTypes_searched = false;
		private AggregationCollectionImpl mModels = new AggregationCollectionImpl(this, "Models");
		private boolean mModels_searched = false;
		private AggregationCollectionImpl mUIElementLibraries = new AggregationCollectionImpl(this, "UIElementLibraries");
		private boolean mUIElementLibraries_searched = false;
		private AggregationCollectionImpl mViewsetDefinitions = new AggregationCollectionImpl(this, "ViewsetDefinitions");
		private boolean mViewsetDefinitions_searched = false;
		
	public Window[] getWindows() throws LoadException {
		_prepareForAccess();
		String method = "getWindows()";
		// The whole lookup runs under the metamodel lock, which is also taken by the reload and
		// has methods, so locating and resolving windows does not interleave with them.
		synchronized ( _mMetamodel ) {
			ArrayList lResult = new ArrayList();

			// get the locations from the MDOLocator(s)
			ArrayList lLocations = new ArrayList();
			// A failure in the MDO locator is logged and swallowed so the archive manager is still
			// asked; a window found by either source is returned.
			try {
				lLocations.addAll(Arrays.asList( _mMDOLocator.getMDOLocations( WebDynproMDOEnum.WINDOW ) ));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation,
						sCategoryMDOLocating, method,
						"MDOLocator " + _mMDOLocator + " threw exception: ");
			}
			// Archive locations are appended after the locator's, so a location reported by both
			// sources is processed twice and can yield two proxies for it.
			try {
				lLocations.addAll(Arrays.asList( _mArchiveManager.getMDOLocations( WebDynproMDOEnum.WINDOW ) ));
			} catch (Throwable t) {
				sLoggingService.logException(t, sLocation, sCategoryMDOLocating,
						method, "ArchiveManager threw exception: ");
			}

			// retrieve the located (root) MDOs and add them to the result
			for( Iterator it = lLocations.iterator(); it.hasNext(); ) {
				MDOLocation lMDOLocation = (MDOLocation) it.next();
				WindowProxy lProxy = _getWindow( lMDOLocation.getPackage(),
						_mFilesystemService.getMDOName(lMDOLocation),
						lMDOLocation );
				// A location that does not resolve to a window proxy is skipped, so the array may
				// be shorter than the number of located MDOs and is empty, never null, when
				// nothing is found.
				if ( lProxy != null ) {
					lResult.add( lProxy );
				}
			}

			// Logs the located list only when at least one location was found and info-level
			// tracing is enabled, so an empty lookup leaves no trace here.
			if (lLocations.size() != 0 && sLocation.beInfo() )
				sCategoryMDOLocating.infoT(sLocation, method,
						"MDOLocator provided MDO locations for \"Window\" type root MDOs: "
								+ lLocations);

			return (Window[]) (Window[]) lResult.toArray( new Window[0] );
		}
	}

/**
 * Each getter call fills its aggregation before its contents are copied; a LoadException on one
 * aggregation is swallowed, so the result then just lacks that aggregation's children instead of
 * failing as a whole.
 */
public java.util.Vector _getAllChildren() {
	Vector lResult = new Vector();
	try {
		getAllProjectProperties();
		lResult.addAll(mAllProjectProperties);
	} catch (LoadException ex) {  }
	try {
		getApplicationPropertyDefinitionSets();
		lResult.addAll(mApplicationPropertyDefinitionSets);
	} catch (LoadException ex) {  }
	try {
		getApplications();
		lResult.addAll(mApplications);
	} catch (LoadException ex) {  }
	try {
		getComponentConfigurations();
		lResult.addAll(mComponentConfigurations);
	} catch (LoadException ex) {  }
	try {
		getComponentInterfaceDefinitions();
		lResult.addAll(mComponentInterfaceDefinitions);
	} catch (LoadException ex) {  }
	try {
		getComponents();
		lResult.addAll(mComponents);
	} catch (LoadException ex) {  }
	try {
		getConfigurationObjects();
		lResult.addAll(mConfigurationObjects);
	} catch (LoadException ex) {  }
	try {
		getModelTypes();
		lResult.addAll(mModelTypes);
	} catch (LoadException ex) {  }
	try {
		getModels();
		lResult.addAll(mModels);
	} catch (LoadException ex) {  }
	try {
		getUIElementLibraries();
		lResult.addAll(mUIElementLibraries);
	} catch (LoadException ex) {  }
	try {
		getViewsetDefinitions();
		lResult.addAll(mViewsetDefinitions);
	} catch (LoadException ex) {  }
	return lResult;			
}

/**
 * The aggregations are checked in a fixed order and the first one holding the child names its
 * role, so a child in two aggregations gets the earlier role. A child in none yields the empty
 * string, not null.
 */
public String _getAggregatedViaRole(
	DevelopmentObjectProxy child) {

	// The aggregation field is named AllProjectProperties, but the role returned is the singular
	// "ProjectProperties".
	if (mAllProjectProperties.contains(child)) {
		return "ProjectProperties";
	} else 		if (mApplicationPropertyDefinitionSets.contains(child)) {
		return "ApplicationPropertyDefinitionSet";
	} else 		if (mApplications.contains(child)) {
		return "Application";
	} else 		if (mComponentConfigurations.contains(child)) {
		return "ComponentConfiguration";
	} else 		if (mComponentInterfaceDefinitions.contains(child)) {
		return "ComponentInterfaceDefinition";
	} else 		if (mComponents.contains(child)) {
		return "Component";
	} else 		if (mConfigurationObjects.contains(child)) {
		return "ConfigurationObject";
	} else 		if (mModelTypes.contains(child)) {
		return "ModelType";
	} else 		if (mModels.contains(child)) {
		return "Model";
	} else 		if (mUIElementLibraries.contains(child)) {
		return "UIElementLibrary";
	} else 		if (mViewsetDefinitions.contains(child)) {
		return "ViewsetDefinition";
	} else  {
		return "";
	}
}

	
	/**
	 * Removes only from the cached aggregation; a later reload may bring the object back if it is
	 * still located.
	 */
	void _removeProjectProperties( ProjectPropertiesProxy object ) {
		mAllProjectProperties.remove(  object );
	}
	void _removeApplicationPropertyDefinitionSet( ApplicationPropertyDefinitionSetProxy object ) {
		mApplicationPropertyDefinitionSets.remove(  object );
	}
	void _removeApplication( ApplicationProxy object ) {
		mApplications.remove(  object );
	}
	void _removeComponentConfiguration( MainComponentConfigProxy object ) {
		mComponentConfigurations.remove(  object );
	}
	void _removeComponentInterfaceDefinition( ComponentInterfaceDefinitionProxy object ) {
		mComponentInterfaceDefinitions.remove(  object );
	}
	void _removeComponent( ComponentProxy object ) {
		mComponents.remove(  object );
	}
	void _removeConfigurationObject( MainConfigObjectProxy object ) {
		mConfigurationObjects.remove(  object );
	}
	void _removeModelType( ModelTypeProxy object ) {
		mModelTypes.remove(  object );
	}
	void _removeModel( ModelProxy object ) {
		mModels.remove(  object );
	}
	void _removeUIElementLibrary( UIElementLibraryProxy object ) {
		mUIElementLibraries.remove(  object );
	}
	void _removeViewsetDefinition( ViewsetDefinitionProxy object ) {
		mViewsetDefinitions.remove(  object );
	}

	/**
	 * Every aggregation is emptied, but only those already searched are read again; an aggregation
	 * never searched stays empty and keeps its flag false, so its next getter still performs the
	 * first search.
	 */
	public void _reload() throws LoadException {
			// Clearing comes before the reload so that entries no longer found are not kept next
			// to the newly loaded ones.
			mAllProjectProperties.clear();
		// A LoadException from one reload leaves the aggregations after it cleared but not
		// reloaded, and their searched flags still true.
		if (mAllProjectProperties_searched)
		  reloadAllProjectProperties();
	
			mApplicationPropertyDefinitionSets.clear();
		if (mApplicationPropertyDefinitionSets_searched)
		  reloadApplicationPropertyDefinitionSets();
	
			mApplications.clear();
		if (mApplications_searched)
		  reloadApplications();
	
			mComponentConfigurations.clear();
		if (mComponentConfigurations_searched)
		  reloadComponentConfigurations();
	
			mComponentInterfaceDefinitions.clear();
		if (mComponentInterfaceDefinitions_searched)
		  reloadComponentInterfaceDefinitions();
	
			mComponents.clear();
		if (mComponents_searched)
		  reloadComponents();
	
			mConfigurationObjects.clear();
		if (mConfigurationObjects_searched)
		  reloadConfigurationObjects();
	
			mModelTypes.clear();
		if (mModelTypes_searched)
		  reloadModelTypes();
	
			mModels.clear();
		if (mModels_searched)
		  reloadModels();
	
			mUIElementLibraries.clear();
		if (mUIElementLibraries_searched)
		  reloadUIElementLibraries();
	
			mViewsetDefinitions.clear();
		if (mViewsetDefinitions_searched)
		  reloadViewsetDefinitions();
	}

	/**
	 * This method discards all cached information about all children.
	 */
	public void _dropState() {
		// Resetting each searched flag together with its collection makes the next getter search
		// again instead of returning the now empty collection.
		mAllProjectProperties.clear();
  mAllProjectProperties_searched = false;
  		mApplicationPropertyDefinitionSets.clear();
  mApplicationPropertyDefinitionSets_searched = false;
  		mApplications.clear();
  mApplications_searched = false;
  		mComponentConfigurations.clear();
  mComponentConfigurations_searched = false;
  		mComponentInterfaceDefinitions.clear();
  mComponentInterfaceDefinitions_searched = false;
  		mComponents.clear();
  mComponents_searched = false;
  		mConfigurationObjects.clear();
  mConfigurationObjects_searched = false;
  		mModelTypes.clear();
  mModelTypes_searched = false;
  		mModels.clear();
  mModels_searched = false;
  		mUIElementLibraries.clear();
  mUIElementLibraries_searched = false;
  		mViewsetDefinitions.clear();
  mViewsetDefinitions_searched = false;

	}

	/**
	 * Resetting the searched flag under the metamodel lock and then calling the getter forces a
	 * fresh search; without the reset the getter would return the cached contents.
	 */
	public void reloadAllProjectProperties() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mAllProjectProperties_searched = false;
		getAllProjectProperties();
		}
	}
	public void reloadApplicationPropertyDefinitionSets() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mApplicationPropertyDefinitionSets_searched = false;
		getApplicationPropertyDefinitionSets();
		}
	}
	public void reloadApplications() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mApplications_searched = false;
		getApplications();
		}
	}
	public void reloadComponentConfigurations() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mComponentConfigurations_searched = false;
		getComponentConfigurations();
		}
	}
	public void reloadComponentInterfaceDefinitions() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mComponentInterfaceDefinitions_searched = false;
		getComponentInterfaceDefinitions();
		}
	}
	public void reloadComponents() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mComponents_searched = false;
		getComponents();
		}
	}
	public void reloadConfigurationObjects() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mConfigurationObjects_searched = false;
		getConfigurationObjects();
		}
	}
	public void reloadModelTypes() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mModelTypes_searched = false;
		getModelTypes();
		}
	}
	public void reloadModels() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mModels_searched = false;
		getModels();
		}
	}
	public void reloadUIElementLibraries() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mUIElementLibraries_searched = false;
		getUIElementLibraries();
		}
	}
	public void reloadViewsetDefinitions() throws LoadException {
		_prepareForAccess();
		synchronized (_mMetamodel){
		mViewsetDefinitions_searched = false;
		getViewsetDefinitions();
		}
	}


  /**
   * Checks the already loaded aggregation first and asks the metamodel only on a miss, so an
   * object found here answers true without a metamodel query.
   */
  public boolean hasProjectProperties(String projectPropertiesPackage, String projectPropertiesName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mAllProjectProperties.get(projectPropertiesPackage, projectPropertiesName) != null )
        return true;
      // The fallback asks the metamodel for an object of the project properties type only, so an
      // object with the same package and name but another type does not count.
      return _mMetamodel.objectExists(projectPropertiesPackage, projectPropertiesName,
            WebDynproMDOEnum.PROJECTPROPERTIES);
    }
  }
  public boolean hasApplicationPropertyDefinitionSet(String applicationPropertyDefinitionSetPackage, String applicationPropertyDefinitionSetName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mApplicationPropertyDefinitionSets.get(applicationPropertyDefinitionSetPackage, applicationPropertyDefinitionSetName) != null )
        return true;
      return _mMetamodel.objectExists(applicationPropertyDefinitionSetPackage, applicationPropertyDefinitionSetName,
            WebDynproMDOEnum.APPLICATIONPROPERTYDEFINITIONSET);
    }
  }
  public boolean hasApplication(String applicationPackage, String applicationName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mApplications.get(applicationPackage, applicationName) != null )
        return true;
      return _mMetamodel.objectExists(applicationPackage, applicationName,
            WebDynproMDOEnum.APPLICATION);
    }
  }
  public boolean hasComponentConfiguration(String mainComponentConfigPackage, String mainComponentConfigName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mComponentConfigurations.get(mainComponentConfigPackage, mainComponentConfigName) != null )
        return true;
      // Component configurations are looked up under the MAINCOMPONENTCONFIG type, which matches
      // the MainComponentConfigProxy held in this aggregation.
      return _mMetamodel.objectExists(mainComponentConfigPackage, mainComponentConfigName,
            WebDynproMDOEnum.MAINCOMPONENTCONFIG);
    }
  }
  public boolean hasComponentInterfaceDefinition(String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mComponentInterfaceDefinitions.get(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName) != null )
        return true;
      return _mMetamodel.objectExists(componentInterfaceDefinitionPackage, componentInterfaceDefinitionName,
            WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
    }
  }
  public boolean hasComponent(String componentPackage, String componentName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mComponents.get(componentPackage, componentName) != null )
        return true;
      return _mMetamodel.objectExists(componentPackage, componentName,
            WebDynproMDOEnum.COMPONENT);
    }
  }
  public boolean hasConfigurationObject(String mainConfigObjectPackage, String mainConfigObjectName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mConfigurationObjects.get(mainConfigObjectPackage, mainConfigObjectName) != null )
        return true;
      // Configuration objects are looked up under the MAINCONFIGOBJECT type, which matches the
      // MainConfigObjectProxy held in this aggregation.
      return _mMetamodel.objectExists(mainConfigObjectPackage, mainConfigObjectName,
            WebDynproMDOEnum.MAINCONFIGOBJECT);
    }
  }
  public boolean hasModelType(String modelTypePackage, String modelTypeName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mModelTypes.get(modelTypePackage, modelTypeName) != null )
        return true;
      return _mMetamodel.objectExists(modelTypePackage, modelTypeName,
            WebDynproMDOEnum.MODELTYPE);
    }
  }
  public boolean hasModel(String modelPackage, String modelName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mModels.get(modelPackage, modelName) != null )
        return true;
      return _mMetamodel.objectExists(modelPackage, modelName,
            WebDynproMDOEnum.MODEL);
    }
  }
  public boolean hasUIElementLibrary(String uIElementLibraryPackage, String uIElementLibraryName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mUIElementLibraries.get(uIElementLibraryPackage, uIElementLibraryName) != null )
        return true;
      return _mMetamodel.objectExists(uIElementLibraryPackage, uIElementLibraryName,
            WebDynproMDOEnum.UIELEMENTLIBRARY);
    }
  }
  public boolean hasViewsetDefinition(String viewsetDefinitionPackage, String viewsetDefinitionName) {
    _prepareForAccess();
    synchronized ( _mMetamodel ) {
      // first look in the known ("active", "valid") elements
      if ( mViewsetDefinitions.get(viewsetDefinitionPackage, viewsetDefinitionName) != null )
        return true;
      return _mMetamodel.objectExists(viewsetDefinitionPackage, viewsetDefinitionName,
            WebDynproMDOEnum.VIEWSETDEFINITION);
    }
  }

  /**
   * Unlike the overloads below, this one calls _prepareForAccess first and returns the static meta
   * class shared by all instances.
   */
  public MetaClass getMetaClass() {
    _prepareForAccess();
    return _getMetaClass();
  }

  /**
   * By calling this method the meta class of this element can be accessed
   * without having an instance of this element.
   * @return the static MetaClassImpl object for this meta element
   */
  public static MetaClassImpl _getMetaClass() {
    // The meta class is read from a holder class, so it is created when first needed rather than
    // when this class loads.
    return MetaClassHolder.metaClass;
  }

  /**
   * Returns the meta class for the given enum if it belongs to the WebDynpro model, otherwise null.
   */
  public MetaClass getMetaClass(DevelopmentObjectEnum clazz) {
    // Only enums whose model name is exactly "WebDynpro" are resolved here; a null enum throws a
    // NullPointerException instead of returning null.
    if (clazz.getModelName().equals("WebDynpro"))
      return WebDynproMetaClass._getMetaClassForName(clazz.toString());
    else
      return null;
  }

  /**
   * A null name returns null without a lookup; any other name is passed on unchanged, so the
   * result for an unknown name depends on the lookup.
   */
  public MetaClass getMetaClass(String clazz) {
    if (clazz != null)
      return WebDynproMetaClass._getMetaClassForName(clazz);
    else
      return null;
  }
}
