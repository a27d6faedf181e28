package com.sap.ide.metamodel.general;

/**
 * This object represents any metamodel element that is not resolvable.
 * Examples are invalid files or sub objects that are not properly defined in the metamodel.
 */
public interface UnresolvableObject extends DevelopmentObject
{
}
