package com.sap.ide.metamodel.composition.composition;

/**
 * Adds nothing to ControlGroup.
 */
public interface MeltingGroup extends ControlGroup{
	
}
