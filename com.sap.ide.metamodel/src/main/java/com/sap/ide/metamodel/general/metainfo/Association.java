package com.sap.ide.metamodel.general.metainfo;

/**
 * A relation that refers to objects elsewhere; compare Aggregation, which the query layer uses for
 * creating sub-objects.
 */
public interface Association extends Relation {
	
	/**
	 * True if the association is a foreign key on the target side,
	 * and this side of the association must be filled with a FK
	 * (which also must exist in the reflected attributes).
	 * Otherwise, the association works like a simple foreign key,
	 * and this information is only for optimization.
	 */
	public boolean getIsForeign();
	
	/*
	 * Reflection - get a reverse association to this one if it exists, or null (not all is reflected)
	 */
	public Association getReverseAssociation();	

}
