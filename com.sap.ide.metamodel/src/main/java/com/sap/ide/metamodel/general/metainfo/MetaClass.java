package com.sap.ide.metamodel.general.metainfo;

/**
 * Describes a class of the metamodel: its hierarchy position, properties, aggregations and
 * associations, both local and inherited.
 */
public interface MetaClass {
	
	public String getModelName();
	
	public String getForeignModelName();
	
	public String getName();
	
	/**
	 * Super class 
	 * @return null, if the current metaclass is the top hierarchy node
	 * @precondition current class must be registered
	 */
	public MetaClass getSuperClass();

	/**
	 * All immediately derived classes from this node.
	 * @return empty array if this node is a leaf in the class hierarchy tree (i.e. there is nothing below)
	 * @precondition current class must be registered
	 */
	public MetaClass[] getSubClasses();

	/**
	 * Unlike getSubClasses, this goes below the immediately derived classes.
	 */
	public MetaClass[] getAllSubClasses();

	/**
	 * Returns the direct derived class with the given classname.
	 */
	public MetaClass getSubClass(String localName); 
	
	public boolean getIsAbstract();
	
	public boolean getIsMDO();

	public boolean getIsDerivedMDO();

	public boolean getIsForeign();

	public Property[] getProperties();

	/**
	 * The "All" variants include members declared on super classes; the plain variants return only
	 * this class's own members.
	 */
	public Property[] getAllProperties();

	public Property[] getTranslatableProperties();

	public Property[] getAllTranslatableProperties();

	public Property getProperty(String localName);

	/**
	 * Looks up a relation by name; it may be either an aggregation or an association.
	 */
	public com.sap.ide.metamodel.general.metainfo.Relation getRelation(String localName); 

	public Aggregation[] getAggregations();

	public Aggregation[] getAllAggregations();
	
	public Aggregation getAggregation(String localName);

	public Association[] getAssociations();

	public Association[] getAllAssociations();

	public Association getAssociation(String localName);	
	
	/**
	 * Associations from other classes that target this class.
	 */
	public Association[] getIncomingAssociations();
	
	public Association[] getAllIncomingAssociations();
	public Aggregation[] getIncomingAggregations();
	public Aggregation[] getAllIncomingAggregations();

	public String getFileExtension();

}
