/*
 * Stands in for an object whose reference could not be resolved: it keeps only the reference key,
 * and both constructors set the data state to UNRESOLVABLE. Key access and toString work. The meta
 * class, traversal, tree-editing, clipboard, state, validation and lifecycle hooks inherited from
 * DevelopmentObjectProxy all throw UnsupportedOperationException. As a result, code that walks
 * proxies in general reaches this exception for any call beyond the key and toString.
 */
package com.sap.ide.metamodel.core;

import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.UnresolvableObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateCorruptException;
import com.sap.ide.metamodel.general.exception.DataStateDeletedException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * A proxy that represents an unresolvable object; it only holds the object's key.
 */
public class UnresolvableObjectProxy extends DevelopmentObjectProxy implements UnresolvableObject
{

    /**
     * Accepts the general key type but casts it, so a key that is not a ReferenceManager.Reference
     * throws ClassCastException; a null key passes the cast and is stored.
     */
    public UnresolvableObjectProxy(DevelopmentObjectKey key) {
		mKey = (ReferenceManager.Reference)key;
		// The data state is set right after the key, and no method here changes it again.
		_setDataState(DataState.UNRESOLVABLE);
	}

    public UnresolvableObjectProxy(ReferenceManager.Reference key) {
	    mKey = key;
		_setDataState(DataState.UNRESOLVABLE);
	}


	/**
	 * Works without any loaded state, unlike _toString below, which throws; it prints
	 * "Unresolvable object: " followed by the key's own toString.
	 */
	public String toString() {
		return "Unresolvable object: " + mKey;
	}

 
	/**
	 * Return an unresolvable object's key value object. 
	 * 
	 * @see com.sap.ide.metamodel.general.DevelopmentObject
	 */
	public DevelopmentObjectKey getKey(){
		// getKey and _getKey return the same stored reference.
		return mKey;
	}


	/**
	 * Returns the DevelopmentObjectKey (==Reference) of the proxy object.
	 */
	public DevelopmentObjectKey _getKey(){
		return mKey;
	}

	/**
	 * not supported
	 * @see com.sap.ide.metamodel.general.DevelopmentObject
	 */
	public void accept(MetamodelVisitor paVisitor){
		throw new UnsupportedOperationException();
	}

	/**
	 * not supported
	 * @see com.sap.ide.metamodel.general.DevelopmentObject
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		throw new UnsupportedOperationException();
	}

	/**
	 * not supported
	 * @see com.sap.ide.metamodel.general.DevelopmentObject
	 */
	public MetaClass getMetaClass(){
		// Throws, so code that reads each child's meta class, as RootImpl.compareTo does when
		// choosing an aggregation for a delta, ends with this exception if it reaches one of these
		// proxies.
		throw new UnsupportedOperationException();
	}


	/** * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	public void _addChildObject(DevelopmentObjectProxy paObject, java.lang.String paRoleName) {
 		throw new UnsupportedOperationException();
	}
	
	/** * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	public void _childObjectRefactored(java.lang.String paOldKeyName, DevelopmentObjectProxy paChild) {
		throw new UnsupportedOperationException();
	}

	/** * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	public ArrayList _clipboardPaste(
		AggregationImpl paAggregation,
		HashMap paTargetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectStates,
		HashMap paLanguageStates,
		SourcePathIdentifier paPasteContext)
		throws CreateException {
		throw new UnsupportedOperationException();
	}

	/** * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	protected DevelopmentObjectState _createState() {
		throw new UnsupportedOperationException();
	}

	/** * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		throw new UnsupportedOperationException();
	}

	/**
	 * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy 
	 */
	protected void _dropReferences() {
		throw new UnsupportedOperationException();
	}

	/**
	 * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */	
	public Vector _getAllChildren(boolean withArchives){
 		// Throws regardless of withArchives, so traversal cannot descend through this proxy.
 		throw new UnsupportedOperationException();
	}
	
	public String _getClassName(){
 		throw new UnsupportedOperationException();
	}

	/** * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	protected void _injectState(String paTag, DevelopmentObjectState paState) {
		throw new UnsupportedOperationException();
	}
	
	/** * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	protected void _injectStateFromClipboard(
		DevelopmentObjectState state,
		HashMap objectStates,
		HashMap paLanguageStates,
		SourcePathIdentifier paPasteContext)
		throws CreateException {
		
		throw new UnsupportedOperationException();
	}

	/**
	 * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */		
	public void _invalidateAssociations(){
		throw new UnsupportedOperationException();
	}

	/**
	 * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy 
	 */
	public void _removeChildObject(DevelopmentObjectProxy paObject, java.lang.String paRoleName){
 		throw new UnsupportedOperationException();
	}

	
	/**
	 *@see com.sap.ide.metamodel.core.DevelopmentObjectProxy 
	 */
	public String _toString() {
		// Unlike toString, this internal string form is not available and throws.
		throw new UnsupportedOperationException();
	}

	/**
	 * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	public Vector _validate() {
		throw new UnsupportedOperationException();
	}

    /**
     * not supported
     */
	public String _getAggregatedViaRole(DevelopmentObjectProxy paChild) {
		throw new UnsupportedOperationException();
	}

	/**
	 * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	protected void _prepareForDelete() throws ObjectNotModifiableException, DataStateDeletedException, DataStateCorruptException {
		// Throws the unchecked UnsupportedOperationException rather than any of the declared
		// checked exceptions, so a caller that catches only those will not catch this one; the
		// other _prepareFor methods behave the same way.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy 
	 */
	protected void _prepareForModify() throws ObjectNotModifiableException, DataStateDeletedException, DataStateCorruptException {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	protected void _prepareForRead() throws DataStateDeletedException, DataStateCorruptException {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * not supported
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
	 */
	protected void _prepareForSave() throws ObjectNotModifiableException, DataStateDeletedException, DataStateCorruptException {
		throw new UnsupportedOperationException();
	}

	/**
	 * not supported 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy 
	 */
	public boolean isOutdated() {
		// Even the outdated check throws, so no freshness test can be made on an unresolvable
		// object.
		throw new UnsupportedOperationException();
	}

}
