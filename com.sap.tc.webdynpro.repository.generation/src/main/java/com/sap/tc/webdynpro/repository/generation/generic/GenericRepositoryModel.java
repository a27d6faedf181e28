package com.sap.tc.webdynpro.repository.generation.generic;

import com.sap.tc.cmi.metadata.ICMIModelInfo;
import com.sap.tc.webdynpro.repository.model.RepositoryModel;

/**
 * This class represents the root node of the data model of a Web Dynpro application (or component)
 * used at runtime. I.e., it is the corresponding runtime system for Model
 * in the Web Dynpro model. This class should not be used directly. Use
 * RepositoryInfo or IRepositoryModel instead.
 */
public final class GenericRepositoryModel extends RepositoryModel {

  private static final long serialVersionUID = -1;

   /** Model info                                            */
  private transient GenericRepositoryModelInfo associatedModelInfo;

  /**
   * Constructor for corresponding runtime class
   * @param associatedModelInfo related modelInfo object
   */
 
  public GenericRepositoryModel(GenericRepositoryModelInfo associatedModelInfo) {
    this.associatedModelInfo = associatedModelInfo;
  }


  /**
   * get RepositoryInfo
   * @return associatedModelInfo associated model information
   */
 
  public ICMIModelInfo associatedModelInfo() {
    return this.associatedModelInfo;
  }
}
