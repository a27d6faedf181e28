package com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * This class describes a view area definition element of viewset declaration.
 *
 * @metagen
 */
public interface ViewAreaDefinition extends WebDynproObject {

  /**
   * Returns the parent viewset definition
   * @return ViewsetDefinition The parent viewset definition.
   */
  public ViewsetDefinition getViewsetDefinition();

  /**
   * Sets the x-dimension of this view area.
   * @param dimension
   */
  public void setDimensionX(final DimensionDefinition dimension);

  /**
   * Retrieves the x-dimension of this view area.
   * @return DimensionDefinition
   */
  public DimensionDefinition getDimensionX();

  /**
   * Returns whether this view area has an x-dimension.
   * @return <code>true</code> if this view area has an x-dimension,
   * <code>false</code> otherwise
   */
  public boolean hasDimensionX();

  /**
   * Sets the y-dimension of this view area.
   * @param dimension
   */
  public void setDimensionY(final DimensionDefinition dimension);

  /**
   * Retrieves the y-dimension of this view area.
   * @return DimensionDefinition
   */
  public DimensionDefinition getDimensionY();

  /**
   * Returns whether this view area has an y-dimension.
   * @return <code>true</code> if this view area has an y-dimension,
   * <code>false</code> otherwise
   */
  public boolean hasDimensionY();

  /**
   * Sets the z-dimension of this view area.
   * @param dimension
   */
  public void setDimensionZ(final DimensionDefinition dimension);

  /**
   * Retrieves the z-dimension of this view area.
   * @return DimensionDefinition
   */
  public DimensionDefinition getDimensionZ();

  /**
   * Returns whether this view area has an z-dimension.
   * @return <code>true</code> if this view area has an z-dimension,
   * <code>false</code> otherwise
   */
  public boolean hasDimensionZ();

}
