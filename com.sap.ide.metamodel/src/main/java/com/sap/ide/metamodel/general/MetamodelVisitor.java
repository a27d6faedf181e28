package com.sap.ide.metamodel.general;

/**
 * Represents a visitor in the metamodel domain.
 * NOTE that only a tagging interface is provided here; it is up to the metamodel implementations
 * to provide visitor functionality.
 */
public interface MetamodelVisitor
{
}
