package com.sap.ide.metamodel.general.query;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.query.api.QueryExecutor;

/**
 * Query executor that also creates objects, sets properties and sets associations in the
 * metamodel.
 */
public interface IMMXPathManipulatorProvider extends QueryExecutor {

	/**
	 * Ensures the existence of an item with the given XPATH expression, and
	 * creates it if necessary.
	 * Arguments:
	 * - the parent object to which the xpath refers
	 * - the xpath (pattern!) expression, which must uniquely identify an item to be created or existence tested.
	 * 	 The expression must be in "add" form, which requires an expression of the form:
	 *   (a) .srcName (existence test, return object, no add)
	 *   (b) .srcName:resName (existence test, implicit add if necessary, return object)
	 *   (r) /root/pckgA/pckgB/itemname (create resName - only in absolute paths for roots!).
	 * The expression can contain multiple parts:
	 * the source relation names are separated with ":",
	 * the result relation names are separated with "/".
	 * There is one restriction (apart from the basic constraints defined for the "add" behaviour):
	 * if there are several parts to the expression, only one source relation can be used:
	 * the only valid complex example is .:rel1:rel2, with rel1 and rel2 any AGGREGATION relation names;
	 * note that this is different from the way the evaluation deals with ".rel1:rel2", it corresponds
	 * to an evaluation of ".rel1/rel2".
	 * Example paths:
	 * - .rel1 (add to subobject resulting from multivalued rel1)
	 * - .rel1/rel2 (add to rel2: subobjects of rel1 - need to retrieve the objects and add to them individually)
	 * - .rel1:rel2 (add to rel2: sub-sub-objects - need to retrieve the objects-of-objects and add to them individually: 
	 * 		can't treat this separately)
	 * - .rel1:rel2 where only rel1 defined as multivalued: rel2 not filled.
	 * NB: path (a) will throw an exception if there is more than one relation of that name, a similar way to "getChildWithName".
	 * In the case the item already exists, the exist object is returned, regardless;
	 * otherwise errors in case more than one item is found (and either is to be returned).
	 */
	public Object existOrCreate(MetamodelObject parentObject, String xpathExpression);

	/**
	 * Sets a value (argument 3) in the property with the given name of the
	 * given object (argument 2 & 1).
	 */
	public void setProperty(MetamodelObject devObj, String propName, boolean value);	
	
	/**
	 * Flexible setting of properties with given names and correspondingly suited values.
	 * All missing parameters are ignored for processing - for example if there is no qualifiedName
	 * property in the metaclass, but a name is present, the method doesn't attempt to set it.
	 */
	public void setProperty(MetamodelObject devObj, String propName, Object propValue);	

	/**
	 * Requires an existing associated object;
	 * the Object is overwritten, no previous contents test is made.
	 * @param devObj development object to change
	 * @param assocName the name of the association
	 * @param obj the target development object the subtree development object is to refer to.
	 */
	public void addAssociated(MetamodelObject devObj, String assocName, MetamodelObject obj);

	/**
	 * Creates an aggregated sub-object of the given type with a package name and a name.
	 * @param parentObject
	 * @param relationName
	 * @param resultType class of result type
	 * @param packageName
	 * @param resultName
	 */
	public MetamodelObject createAggregated(MetamodelObject parentObject, String relationName, Class resultType, String packageName, String resultName);
	
	/**
	 * Creates an aggregated sub-object of the given type with a name.
	 * @param parentObject
	 * @param relationName
	 * @param resultType class of result type
	 * @param resultName
	 */	
	public MetamodelObject createAggregated(MetamodelObject parentObject, String relationName, Class resultType, String resultName);
	
	/**
	 * Creates an aggregated sub-object of the given meta class with a package name and a name.
	 * @param parentObject
	 * @param relationName
	 * @param resultMetaClass meta class of result type
	 * @param packageName
	 * @param resultName
	 */
	public MetamodelObject createAggregated(MetamodelObject parentObject, String relationName, MetaClass resultMetaClass, String packageName, String resultName);
	
	/**
	 * Creates an aggregated sub-object of the given meta class with a name.
	 * @param parentObject
	 * @param relationName
	 * @param resultMetaClass meta class of result type
	 * @param resultName
	 */
	public MetamodelObject createAggregated(MetamodelObject parentObject, String relationName, MetaClass resultMetaClass, String resultName);
	
	/**
	 * Expects a relation name, the path, and the name of the containee to be createAggregated.
	 */
	public MetamodelObject createAggregated(MetamodelObject parentObject, String relationName, String packageName, String resultName);

	/**
	 * Expects only a relation name, and a name of the containee to be createAggregated.
	 */
	public MetamodelObject createAggregated(MetamodelObject parentObject, String relationName, String resultName);

}
