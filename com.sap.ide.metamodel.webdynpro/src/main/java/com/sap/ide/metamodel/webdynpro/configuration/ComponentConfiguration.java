/*
 * Declares a configuration of a Component that groups several kinds of children: an accessibility
 * info, usage configuration mappings, usage configurations, configuration object references and
 * used backend resources. Each kind is made through create methods that may throw CreateException
 * and is read back by name. Usage configurations and object references are also ordered, so they
 * add positional getters, position lookup, moves and sorting. Object references come in foreign,
 * local and main kinds, each with its own create pair, but are read back through one set of
 * accessors.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo;
import com.sap.ide.metamodel.webdynpro.component.BackendResource;
import com.sap.ide.metamodel.webdynpro.component.Component;

import java.util.Comparator;

public interface ComponentConfiguration extends WebDynproObject  {

  /**
   * A single accessibility info is held, so the getter takes no argument and this interface offers
   * no lookup by the name given to the second overload.
   */
  public AccessibilityInfo createAccessibilityInfo() throws com.sap.ide.metamodel.general.exception.CreateException;
  public AccessibilityInfo createAccessibilityInfo(java.lang.String pName) throws com.sap.ide.metamodel.general.exception.CreateException;  
  public boolean hasAccessibilityInfo();
  public AccessibilityInfo getAccessibilityInfo();

  /**
   * Mappings have one create method without a position and no move or sort, so they are reached
   * only by name or as the full array.
   */
  public CompUsgConfigurationMapping createCompUsgConfigurationMapping(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public boolean hasCompUsgConfigurationMapping(String pName);
  public int getCompUsgConfigurationMappingCount();
  public CompUsgConfigurationMapping getCompUsgConfigurationMapping(String pName);
  public CompUsgConfigurationMapping[] getCompUsgConfigurationMappings();

  /**
   * The positioned overload takes an index into the same ordered list that
   * getCompUsgConfiguration(int) reads.
   */
  public CompUsgConfiguration createCompUsgConfiguration(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public CompUsgConfiguration createCompUsgConfiguration(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;
  public boolean hasCompUsgConfiguration(String pName);
  public int getCompUsgConfigurationCount();
  public CompUsgConfiguration getCompUsgConfiguration(String pName);
  public CompUsgConfiguration getCompUsgConfiguration(int pPosition);
  public CompUsgConfiguration[] getCompUsgConfigurations();
  /**
   * The index returned here is the kind moveCompUsgConfiguration takes as its old position.
   */
  public int getCompUsgConfigurationPosition(CompUsgConfiguration pCompUsgConfiguration);
  public void moveCompUsgConfiguration(int pOldPosition, int pNewPosition);
  @SuppressWarnings("unchecked") public void sortCompUsgConfigurations(Comparator pComparator);

  /**
   * The references made by these create pairs are read back below typed only as
   * ConfigurationObjectReference, so callers must cast to reach members of a specific kind.
   */
  public ForeignConfigObjReference createConfigurationObjectReferenceAsForeignConfigObjReference(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public ForeignConfigObjReference createConfigurationObjectReferenceAsForeignConfigObjReference(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;
  
  public LocalConfigObjReference createConfigurationObjectReferenceAsLocalConfigObjReference(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public LocalConfigObjReference createConfigurationObjectReferenceAsLocalConfigObjReference(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;
  
  public MainConfigObjReference createConfigurationObjectReferenceAsMainConfigObjReference(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public MainConfigObjReference createConfigurationObjectReferenceAsMainConfigObjReference(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;
  
  public boolean hasConfigurationObjectReference(String pName);
  public int getConfigurationObjectReferenceCount();
  public ConfigurationObjectReference getConfigurationObjectReference(String pName);
  public ConfigurationObjectReference getConfigurationObjectReference(int pPosition);
  public ConfigurationObjectReference[] getConfigurationObjectReferences();
  public int getConfigurationObjectReferencePosition(ConfigurationObjectReference pConfigurationObjectReference);
  public void moveConfigurationObjectReference(int pOldPosition, int pNewPosition);
  @SuppressWarnings("unchecked") public void sortConfigurationObjectReferences(Comparator pComparator);

  /**
   * Used backend resources are kept like the mappings: created by name only, read by name or as an
   * array, with no ordering members.
   */
  public BackendResource createUsedBackendResource(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public boolean hasUsedBackendResource(String pName);
  public int getUsedBackendResourceCount();
  public BackendResource getUsedBackendResource(String pName);
  public BackendResource[] getUsedBackendResources();
  
  /**
   * Link to a Component, paired with a has test.
   */
  public void setComponent(Component pComponent);
  public Component getComponent();
  public boolean hasComponent();
	
}
