package com.sap.tc.webdynpro.repository.generation.mdapiadapter;

import com.sap.tc.webdynpro.repository.info.RepositoryModelClassInfo;

/**
 * Abstract adapter for information about MD API classes.
 */
public abstract class MdApiAbstractObjectInfoAdapter extends RepositoryModelClassInfo {

  /**
   * 
   * Constructor. Called by a concrete subclass for each MD API meta data class to wrap.
   * 
   * @param repository
   *          The ModelInfo the new adapter is part of.
   * @param name
   *          The fully qualified name of the class to adapt.
   * @param superClass
   *          The fully qualified name of the super class, or <code>null</code>.
   * @param isMDO true if the object represented by the class is versionable.
   */
  protected MdApiAbstractObjectInfoAdapter(MdApiRepositoryInfoAdapter repository, String name, String superClass, boolean isMDO) {
    // The third argument is always false for these adapters.
    super(name, isMDO, false);
    modelInfo = repository;
    superClassName = superClass;
  }

  /**
   * 
   * Returns the super class of this CMIModelClassInfo. Returns <code>null</code> if this
   * class has no super class. The super class info is looked up lazily.
   * 
   * @return The super class info.
   */
  @Override
  public final RepositoryModelClassInfo getSuperClass() {
    // The lookup may register the super class on first use, so it runs only when first asked, not
    // in the constructor.
    if (superClassInfo == null && superClassName != null) {
      // If the lookup finds nothing, the field stays null and the lookup is repeated on the next
      // call.
      superClassInfo = (RepositoryModelClassInfo)getModelInfo().getModelClassInfo(superClassName);
    }
    return superClassInfo;
  }

  /**
   * 
   * The ModelInfo this adapter is part of.
   * 
   * @return The model info.
   */
  @Override
  public final MdApiRepositoryInfoAdapter getModelInfo() {
    return modelInfo;
  }

  /**
   * 
   * Registers the relation roles in which this class takes part.
   * 
   * @param repository The ModelInfo instance to register the roles with.
   */
  protected abstract void registerRelations(MdApiRepositoryInfoAdapter repository);
  
  // internal attributes 

  private final MdApiRepositoryInfoAdapter modelInfo;

  private final String superClassName;
  /**
   * Filled in by getSuperClass; stays null while no super class name is set or none is found.
   */
  private RepositoryModelClassInfo superClassInfo = null;
}
