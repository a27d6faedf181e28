package com.sap.ide.metamodel.general.query.api;

import com.sap.ide.metamodel.general.MetamodelObject;

import java.util.Iterator;
import java.util.List;

/**
 * The Interface to the XtQ Engine. This is the Expression Engine Kernel for XtQ.
 */
public interface QueryExecutor {

	/**
	 * Returns a single value for the expression evaluated with source as its context; unlike
	 * select, the result is meant to be one object rather than an array.
	 */
	public Object selectSingle(MetamodelObject source, String xtqPathExpression); 
	
	/**
	 * Execute a xpath Expression on a MetamodelObject. This is then the "context" of the Expression.
	 * @param source Context Object
	 * @param xtqPathExpression Expression String
	 * @return result of the expression as Object: Can be an array of MetamodelObjects or any other datatype, like Integer,String.
	 */
	public Object select(MetamodelObject source, String xtqPathExpression); 

	/**
	 * Execute a xpath Expression on a MetamodelObject. This is then the "context" of the Expression.
	 * @param source Context Object
	 * @param xtqPathExpression Expression String
	 * @return iterator over the result of the expression
	 */
	public Iterator selectIterator(MetamodelObject source, String xtqPathExpression); 
	
	
	/**
	 * Execute a xpath Expression on a MetamodelObject. This is then the "context" of the Expression.
	 * @param source Context Object
	 * @param xtqPathExpression Expression String
	 * @return result of the expression as List
	 */
	public List selectList(MetamodelObject source, String xtqPathExpression); 
	
	/**
	 * Execute a xpath Expression on a List of MetamodelObject. This is not just "map" but need Set semantics.
	 * @param source List<MetamodelObject>
	 * @param xtqPathExpression Expression String
	 * @return result as List
	 */
	List evaluateOnEach(List source, String xtqPathExpression);

	/**
	 * Evaluates an Expression as "finished expression". There is no concept of "context" used. This is 
	 * like a simple expression without any Metamodel Relation Names used, so it "does not need" a 
	 * valid source (it should be null). 
	 * Only use this for expressions which can be used in "client" mode without a Server.  
	 * @param source Can be null or any MetamodelObject not checked at all
	 * @param xtqPathExpression Expression String
	 * @return result as Object
	 */
	public Object evaluate(MetamodelObject source, String xtqPathExpression); 
	
	
	
}
