package com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition;

/**
 * This class describes a simple property definition element of
 * viewset declaration.
 *
 * @metagen
 */
public interface SimplePropertyDefinition extends ViewsetPropertyDefinition {

  /**
  * The translatability flag of the simple property definition.
  * @pattern-kind property
  * @param isTranslatable Denoted translatability.
  */
  public void setIsTranslatable(boolean isTranslatable);

  /**
  * The translatability flag of the simple property definition.
  * @pattern-kind property
  * @return boolean Denoted translatability.
  */
  public boolean getIsTranslatable();

  /**
   * Returns the parent viewset.
   * @return ViewsetDefinition
   */
  public ViewsetDefinition getViewsetDefinition();

  /**
   * Sets the x-dimension of this property.
   * @param dimension
   */
  public void setDimensionX(final DimensionDefinition dimension);

  /**
   * Retrieves the x-dimension of this property.
   * @return DimensionDefinition
   */
  public DimensionDefinition getDimensionX();

  /**
   * Returns whether this property has an x-dimension.
   * @return <code>true</code> if this property has an x-dimension,
   * <code>false</code> otherwise
   */
  public boolean hasDimensionX();

  /**
   * Sets the y-dimension of this property.
   * @param dimension
   */
  public void setDimensionY(final DimensionDefinition dimension);

  /**
   * Retrieves the y-dimension of this property.
   * @return DimensionDefinition
   */
  public DimensionDefinition getDimensionY();

  /**
   * Returns whether this property has an y-dimension.
   * @return <code>true</code> if this property has an y-dimension,
   * <code>false</code> otherwise
   */
  public boolean hasDimensionY();

  /**
   * Sets the z-dimension of this property.
   * @param dimension
   */
  public void setDimensionZ(final DimensionDefinition dimension);

  /**
   * Retrieves the z-dimension of this property.
   * @return DimensionDefinition
   */
  public DimensionDefinition getDimensionZ();

  /**
   * Returns whether this property has an z-dimension.
   * @return <code>true</code> if this property has an z-dimension,
   * <code>false</code> otherwise
   */
  public boolean hasDimensionZ();

}
