package com.sap.ide.metamodel.general;

/**
 * The objects implementing this interface offer the ability to identify 
 * a sourcepath within a project and a package.
 */

public interface SourcePathIdentifier
{
}
