package com.sap.ide.mmservices.core.checklayer;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.UnresolvableObject;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Aggregation;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.mmservices.core.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 *  Provides several helper methods for a meta model object to check the existence of references to other meta model objects, 
 *  e.g. when checking the consistency of a MMO.
 * 
 */
public class ReferenceChecker {

	/**
	 * Check whether the AssociatedObject is an UnresolvableObject.
	 * @param source the meta model object in which the association with the given role name should be checked
	 * @param roleName the role name of the checked association 
	 * @return a DanglingRefInfo in the case that the AssociatedObject is an UnresolvableObject, otherwise null  
	 */
	public static DanglingRefInfo checkAssociatedObject(DevelopmentObject source, String roleName) {
		// An unknown role name is a programming error, so it is thrown as an unchecked exception
		// rather than returned.
		Association lAssoc = source.getMetaClass().getAssociation(roleName);
		
		if(lAssoc == null) {
			throw new RuntimeException(Messages.getString("MetamodelCoreServices.ReferenceChecker.GettingAssociationFailed_XMSG") + roleName);			
		}

		DevelopmentObject lAssociatedObject = null;
		try {
			// The second argument is passed as true to the model call.
			lAssociatedObject = source.getAssociatedObject(lAssoc, true);
		}
		catch (ReflectionException refEx) {
			// The checked reflection failure is wrapped, so callers of every method here only ever
			// see unchecked exceptions.
			throw new RuntimeException(refEx);			
		}
		
		// A null associated object is not an instance of anything, so an empty reference gives
		// null, the same as a resolved one.
		if(lAssociatedObject instanceof UnresolvableObject) {
			return new DanglingRefInfo((UnresolvableObject)lAssociatedObject); 
		} else { 
			return null;
		}
	}
// end of checkAssociatedObject
	
	/**
	 * Check whether there are UnresolvableObjects among the AssociatedObjects.
	 * @param source the meta model object in which the association with the given role name should be checked
	 * @param roleName the role name of the checked association
	 * @return an array of DanglingRefInfo containing dangling references of the given association
	 */
	public static DanglingRefInfo[] checkAssociatedObjects(DevelopmentObject source, String roleName) {
		Association lAssoc = source.getMetaClass().getAssociation(roleName);

		// This message is formatted with the role name as a parameter, unlike
		// checkAssociatedObject, which appends the role name to the text.
		if(lAssoc == null) {
			throw new RuntimeException(
					Messages.getString("MetamodelCoreServices.ReferenceChecker.GettingAssociationFailed_XMSG", 
					new String[]{roleName}));			
		}

		DevelopmentObject[] lAssociatedObources = null;
		try {
			lAssociatedObources = source.getAssociatedObjects(lAssoc, true);
		} catch (ReflectionException refEx) {
			throw new RuntimeException(refEx);			
		}
		
		List<DanglingRefInfo> lResult = new ArrayList<DanglingRefInfo>();
		// Only unresolvable objects are collected, in their original order. When none are found,
		// the result is an empty array, never null.
		for(int i=0; i<lAssociatedObources.length;i++) {
			DevelopmentObject lAssociatedObouce = lAssociatedObources[i];
			if (lAssociatedObouce instanceof UnresolvableObject) {
				lResult.add(new DanglingRefInfo((UnresolvableObject)lAssociatedObouce));
			}
		}	

		return lResult.toArray(new DanglingRefInfo[lResult.size()]);
	}
// end of checkAssociatedObjects
	
	/**
	 * Check whether the AggregatedObject is an UnresolvableObject.
	 * @param source the meta model object in which the aggregation with the given role name should be checked
	 * @param roleName the role name of the checked aggregation
	 * @return a DanglingRefInfo in the case that the AggregatedObject is an UnresolvableObject, otherwise null
	 */
	public static DanglingRefInfo checkAggregatedObject(DevelopmentObject source, String roleName){
		Aggregation lAggregation = source.getMetaClass().getAggregation(roleName);

		if(lAggregation == null){
			throw new RuntimeException(
					Messages.getString("MetamodelCoreServices.ReferenceChecker.GettingAggregationFailed_XMSG",
					new String[]{roleName}));			
		}
		DevelopmentObject lAggregatedObject = null;
		try {
			lAggregatedObject = source.getAggregatedObject(lAggregation, true);
		} catch (ReflectionException refEx) {
			throw new RuntimeException(refEx);			
		}
		
		// Null means that the aggregated object is either resolved or absent.
		if(lAggregatedObject instanceof UnresolvableObject){
			return new DanglingRefInfo((UnresolvableObject)lAggregatedObject);
		}
		else{ 
			return null;
		}
	}
// end of checkAggregatedObject
	
	/**
	 * Check whether there are UnresolvableObjects among the AggregatedObjects.
	 * @param source the meta model object in which the aggregation with the given role name should be checked
	 * @param roleName the role name of the checked aggregation
	 * @return an array of DanglingRefInfo containing dangling references of the given aggregation  
	 */
	public static DanglingRefInfo[] checkAggregatedObjects(DevelopmentObject source, String roleName){
		Aggregation lAggregation = source.getMetaClass().getAggregation(roleName);

		if(lAggregation == null){
			throw new RuntimeException(
					Messages.getString("MetamodelCoreServices.ReferenceChecker.GettingAggregationFailed_XMSG",
					new String[]{roleName}));			
		}
		
		DevelopmentObject[] lAggregatedObjects = null;
		try {
			lAggregatedObjects = source.getAggregatedObjects(lAggregation, true);
		} catch (ReflectionException refEx) {
			throw new RuntimeException(refEx);			
		}
		
		List<DanglingRefInfo> lResult = new ArrayList<DanglingRefInfo>();
		// This works the same way as checkAssociatedObjects: an empty array when nothing dangles.
		for(int i=0; i<lAggregatedObjects.length;i++){
			DevelopmentObject lAggregatedObject = lAggregatedObjects[i];
			if (lAggregatedObject instanceof UnresolvableObject){
				lResult.add(new DanglingRefInfo((UnresolvableObject)lAggregatedObject));
			}
		}
		
		return lResult.toArray(new DanglingRefInfo[lResult.size()]);
	}
// end of checkAggregatedObjects
}
