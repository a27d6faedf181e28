/*
 * Extends BaseUsage with a primary flag and one target Unit, and hasTarget lets a caller test for
 * the target before reading getTarget.
 */
package com.sap.ide.metamodel.composition.composition;

/*******************************************************************************
 * Class definition for the metaclass Usage
 * Description: Usage type
 *******************************************************************************
 */
public interface Usage extends BaseUsage {
	public void setIsPrimary(boolean isPrimary);
	public boolean getIsPrimary();
	public void setTarget(Unit data);
	public Unit getTarget();
	public boolean hasTarget();
	
}
