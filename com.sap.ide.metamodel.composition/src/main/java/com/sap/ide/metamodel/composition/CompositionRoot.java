/*
 * Declares root-level operations for composition models, all keyed by logical name and namespace:
 * creating a Model, checking whether one exists, fetching one or listing several, and reloading
 * them.
 */
package com.sap.ide.metamodel.composition;

import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.general.Root;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.LoadException;

public interface CompositionRoot extends Root {

  
  Model createModel(String logicalName,
                    String namespace) throws CreateException;

  /**
   * Same as the two-argument overload, but also takes a SourcePathIdentifier for the new model.
   */
  Model createModel(String logicalName,
                    String namespace,
                    SourcePathIdentifier sourcePath) throws CreateException;

  /**
   * Unlike getModel, this declares no checked exception.
   */
  boolean hasModel(String logicalName,
                   String namespace);

  Model getModel(String logicalName,
                 String namespace) throws LoadException;

  Model[] getModels(String namespace) throws LoadException;

  /**
   * Overload of the listing call without a namespace filter.
   */
  Model[] getModels() throws LoadException;

  void reloadModels() throws LoadException;
}
