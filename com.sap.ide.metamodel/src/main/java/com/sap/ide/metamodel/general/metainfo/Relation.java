/*
 * Describes a named relation owned by a metaclass: its target metaclass, cardinality, ordering,
 * declaration type and whether it is bidirectional.
 */
package com.sap.ide.metamodel.general.metainfo;

public interface Relation {

	public String getName();

	public String getSingularName();

	public com.sap.ide.metamodel.general.metainfo.CardinalityEnum getCardinality();

	public MetaClass getTargetClass();

	public boolean getIsOrdered();

	public MetaClass getParent();

	public com.sap.ide.metamodel.general.metainfo.DeclarationTypeEnum getDeclarationType();

	public boolean getIsBidirectional(); 	
}
