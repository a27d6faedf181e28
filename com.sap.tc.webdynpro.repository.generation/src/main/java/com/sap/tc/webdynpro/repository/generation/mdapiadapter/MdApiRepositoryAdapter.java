package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.tc.cmi.model.ICMIModel;
import com.sap.tc.cmi.model.ICMIModelClass;
import com.sap.tc.webdynpro.repository.fpi.IRepositoryModelClass;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Generic Model Interfaces on top of an MD API root.
 */
public final class MdApiRepositoryAdapter implements ICMIModel {

  /**
   * Constructor.
   * 
   * @param implementor The MD API root to wrap.
   */
  public MdApiRepositoryAdapter(Root implementor) {
    this.implementor = implementor;
    associatedModelInfo = new MdApiRepositoryInfoAdapter(this);
  }

  /**
   * 
   * Returns the adapter for the specified DevelopmentObject. Adapters are cached per object.
   * 
   * @param impl
   *          The DevelopmentObject implementation to wrap in the adapter.
   * @return The adapter for the parameter, or <code>null</code> for a <code>null</code> parameter.
   */
  public final IRepositoryModelClass getAdapter(DevelopmentObject impl) {
    // Null in gives null out and is never cached.
    if (impl == null) {
      return null;
    }
    IRepositoryModelClass result = (IRepositoryModelClass)repositoryObjectCache.get(impl);
    if (result == null) {
        // Configuration objects get the specialised adapter; every other development object uses
        // the generic one.
        if (impl instanceof ConfigurationObject) {
            result = new MdApiConfigurationObjectAdapter(this, (ConfigurationObject)impl);
        } else {
            // Generic adapter for all other development objects
            result = new MdApiRepositoryObjectAdapter(this, impl);
        }
      // Cached under the object itself, so the adapter lives as long as this repository adapter
      // and is reused for every later request.
      repositoryObjectCache.put(impl, result);
    }
    return result;
  }

  /**
   * 
   * The meta information about this model.
   * 
   * @return Metadata of this model.
   */
  public final MdApiRepositoryInfoAdapter associatedModelInfo() {
    return associatedModelInfo;
  }

  /**
   * 
   * Not supported; always returns <code>null</code>.
   * 
   * @param modelClassClazz
   *          The model object class.
   * @return Always <code>null</code>.
   */
  final public ICMIModelClass createModelObject(final Class modelClassClazz) {
    return null;
  }
  
	/**
	 * 
	 * Not supported; always returns <code>null</code>.
	 * 
	 * @param name
	 *          Name of the model object class.
	 * @return Always <code>null</code>.
	 */
  final public ICMIModelClass createModelObject(final String name) {
    return null;
  }
  
  /**
   * 
   * The name of this model and the name of the wrapped root.
   * 
   * @return the name of {@link #associatedModelInfo} followed by the name of the wrapped root in parentheses
   */
  @Override
  public final String toString() {
    return associatedModelInfo.getName() + "(" + implementor.getName() +")";
  }

  final Root getImplementor() {
    return implementor;
  }

  // internal attributes

  private final Root implementor;
  private final MdApiRepositoryInfoAdapter associatedModelInfo;

  /**
   * Not synchronized; lookups and inserts assume a single thread.
   */
  private final Map repositoryObjectCache = new HashMap();
}
