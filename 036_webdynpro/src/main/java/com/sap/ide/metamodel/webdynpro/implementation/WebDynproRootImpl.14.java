package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;

/**
 * Holds the collections of child objects owned by the root and the handler that
 * refreshes a collection's key when a child object of the matching type has been
 * refactored.
 */
public class WebDynproRootImpl extends RootImpl implements WebDynproRoot
{
    
	/**
	 * Each collection is created with this root as owner and a fixed name. Because of the field
	 * initializers, all eleven exist before any constructor body runs, so the refactoring handler
	 * never sees a null collection.
	 */
	private AggregationCollectionImpl mAllProjectProperties = new AggregationCollectionImpl(this, "AllProjectProperties");
	private AggregationCollectionImpl mApplicationPropertyDefinitionSets = new AggregationCollectionImpl(this, "ApplicationPropertyDefinitionSets");

	private AggregationCollectionImpl mApplications = new AggregationCollectionImpl(this, "Applications");

	private AggregationCollectionImpl mComponentConfigurations = new AggregationCollectionImpl(this, "ComponentConfigurations");

	private AggregationCollectionImpl mComponentInterfaceDefinitions = new AggregationCollectionImpl(this, "ComponentInterfaceDefinitions");

	private AggregationCollectionImpl mComponents = new AggregationCollectionImpl(this, "Components");

	private AggregationCollectionImpl mConfigurationObjects = new AggregationCollectionImpl(this, "ConfigurationObjects");

	private AggregationCollectionImpl mModelTypes = new AggregationCollectionImpl(this, "ModelTypes");

	private AggregationCollectionImpl mModels = new AggregationCollectionImpl(this, "Models");

	private AggregationCollectionImpl mUIElementLibraries = new AggregationCollectionImpl(this, "UIElementLibraries");

	private AggregationCollectionImpl mViewsetDefinitions = new AggregationCollectionImpl(this, "ViewsetDefinitions");

    /**
     * @see com.sap.ide.metamodel.core.RootImpl#_childObjectRefactored(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     * 
     * Recalculate key of the refactored child object within the according data structures
     */
	@Override
	public void _childObjectRefactored( DevelopmentObjectProxy childObject )
	{
		// Dispatch uses exact class equality, not instanceof, so a subclass of any listed proxy
		// matches no branch and its key is left stale. Each proxy type maps to exactly one
		// collection.
		if (childObject.getClass() == ProjectPropertiesProxy.class) {
            // The contains check comes first, so a proxy that was never added to the collection is
            // ignored instead of being passed to updateKey.
            if (mAllProjectProperties.contains(childObject)) {
                mAllProjectProperties.updateKey(childObject);
            }
		} else if (childObject.getClass() == ApplicationPropertyDefinitionSetProxy.class) {
            if (mApplicationPropertyDefinitionSets.contains(childObject)) {
                mApplicationPropertyDefinitionSets.updateKey(childObject);
            }
		} else if (childObject.getClass() == ApplicationProxy.class) {
            if (mApplications.contains(childObject)) {
                mApplications.updateKey(childObject);
            }
		} else if (childObject.getClass() == MainComponentConfigProxy.class) {
            // Only MainComponentConfigProxy updates the component configurations collection. Other
            // configuration proxy classes fall through every branch unchanged.
            if (mComponentConfigurations.contains(childObject)) {
                mComponentConfigurations.updateKey(childObject);
            }
		} else if (childObject.getClass() == ComponentInterfaceDefinitionProxy.class) {
            if (mComponentInterfaceDefinitions.contains(childObject)) {
                mComponentInterfaceDefinitions.updateKey(childObject);
            }
		} else if (childObject.getClass() == ComponentProxy.class) {
            if (mComponents.contains(childObject)) {
                mComponents.updateKey(childObject);
            }
		} else if (childObject.getClass() == MainConfigObjectProxy.class) {
            // Likewise, only MainConfigObjectProxy updates the configuration objects collection.
            if (mConfigurationObjects.contains(childObject)) {
                mConfigurationObjects.updateKey(childObject);
            }
		} else if (childObject.getClass() == ModelTypeProxy.class) {
            if (mModelTypes.contains(childObject)) {
                mModelTypes.updateKey(childObject);
            }
		} else if (childObject.getClass() == ModelProxy.class) {
            if (mModels.contains(childObject)) {
                mModels.updateKey(childObject);
            }
		} else if (childObject.getClass() == UIElementLibraryProxy.class) {
            if (mUIElementLibraries.contains(childObject)) {
                mUIElementLibraries.updateKey(childObject);
            }
		} else if (childObject.getClass() == ViewsetDefinitionProxy.class) {
            if (mViewsetDefinitions.contains(childObject)) {
                mViewsetDefinitions.updateKey(childObject);
            }
		}
	}



}
