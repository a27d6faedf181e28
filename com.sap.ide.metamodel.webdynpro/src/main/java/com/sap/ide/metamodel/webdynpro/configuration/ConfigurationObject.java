/*
 * Declares a configuration object linked to a ModelClass that holds an ordered list of properties
 * and two ordered lists of outgoing relations, aggregations and associations. Each list has create
 * methods that may throw CreateException, lookup by name or position, position lookup, moves and
 * sorting. Properties come in a simple and a translatable kind, made through separate create
 * methods but read back together as ConfigProperty. Properties, aggregations and associations each
 * expose getParentObject, which returns a ConfigurationObject.
 */
package com.sap.ide.metamodel.webdynpro.configuration;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

import java.util.Comparator;

public interface ConfigurationObject extends WebDynproObject  {

  /**
   * Each create pair differs only by a position in the list that getConfigurationProperty(int)
   * reads.
   */
  public SimpleConfigProperty createConfigurationPropertyAsSimpleConfigProperty(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public SimpleConfigProperty createConfigurationPropertyAsSimpleConfigProperty(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;
  public TranslatableConfigProperty createConfigurationPropertyAsTranslatableConfigProperty(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public TranslatableConfigProperty createConfigurationPropertyAsTranslatableConfigProperty(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;

  public boolean hasConfigurationProperty(String pName);
  public int getConfigurationPropertyCount();
  public ConfigProperty getConfigurationProperty(String pName);
  public ConfigProperty getConfigurationProperty(int pPosition);
  public ConfigProperty[] getConfigurationProperties();

  /**
   * The index returned here is the kind moveConfigurationProperty and the positional getter take.
   */
  public int getConfigurationPropertyPosition(ConfigProperty pConfigProperty);
  public void moveConfigurationProperty(int pOldPosition, int pNewPosition);
  
  /**
   * Orders the properties with a raw Comparator, so the ConfigProperty elements reach it without
   * generic type checks.
   */
  @SuppressWarnings("unchecked")
  public void sortConfigurationProperties(Comparator pComparator);
	
  /**
   * Outgoing aggregations, each a ConfigAggregation that can in turn create nested
   * LocalConfigObjects.
   */
  public ConfigAggregation createOutgoingAggregation(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public ConfigAggregation createOutgoingAggregation(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;
  public boolean hasOutgoingAggregation(String pName);
  public int getOutgoingAggregationCount();
  public ConfigAggregation getOutgoingAggregation(String pName);
  public ConfigAggregation getOutgoingAggregation(int pPosition);
  public ConfigAggregation[] getOutgoingAggregations();
  public int getOutgoingAggregationPosition(ConfigAggregation pConfigAggregation);
  public void moveOutgoingAggregation(int pOldPosition, int pNewPosition);
  @SuppressWarnings("unchecked")
  public void sortOutgoingAggregations(Comparator pComparator);
	  
  /**
   * Outgoing associations have the same members as the aggregations above, though an association
   * itself only links existing objects.
   */
  public ConfigAssociation createOutgoingAssociation(String pName) throws com.sap.ide.metamodel.general.exception.CreateException;
  public ConfigAssociation createOutgoingAssociation(String pName, int pPosition) throws com.sap.ide.metamodel.general.exception.CreateException;
  public boolean hasOutgoingAssociation(String pName);
  public int getOutgoingAssociationCount();
  public ConfigAssociation getOutgoingAssociation(String pName);
  public ConfigAssociation getOutgoingAssociation(int pPosition);
  public ConfigAssociation[] getOutgoingAssociations();
  public int getOutgoingAssociationPosition(ConfigAssociation pConfigAssociation);
  public void moveOutgoingAssociation(int pOldPosition, int pNewPosition);
  @SuppressWarnings("unchecked")
  public void sortOutgoingAssociations(Comparator pComparator);
		
  /**
   * Link to a ModelClass, paired with a has test.
   */
  public void setConfigModelClass(ModelClass pConfigModelClass);
  public ModelClass getConfigModelClass();
  public boolean hasConfigModelClass();
	
}
