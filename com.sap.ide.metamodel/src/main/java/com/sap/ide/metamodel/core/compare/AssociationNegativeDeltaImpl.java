/*
 * Removes one reference from an association of a source object and adds it back on revert. The
 * referenced object itself is never deleted or copied; only the reference, taken from the object's
 * key, changes. Unresolvable references are wrapped in a proxy first, so both kinds are handled
 * the same way through _getKey.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.compare.AssociationNegativeDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.metainfo.Association;

public class AssociationNegativeDeltaImpl
		extends MetamodelDeltaImpl
		implements AssociationNegativeDelta
{
	private DevelopmentObjectProxy mObjectToRemove;
	private Association mAssociation;
	/**
	 * Where the reference stood before removal, used only by revert and the neighbour getters; may
	 * be null.
	 */
	private PositionInfo mInsertionPosition;
	
	public AssociationNegativeDeltaImpl(DevelopmentObjectProxy aSourceObject, String aAssociationName, Object aObjectToRemove, PositionInfo aInsertionPosition) {
		super(aSourceObject);
		mAssociation = mSourceObject.getMetaClass().getAssociation(aAssociationName);
		// Wrapping lets an unresolvable reference sit in the same proxy-typed field as a resolved
		// object.
		if (aObjectToRemove instanceof ReferenceManager.UnresolvableReference) {
			mObjectToRemove = new UnresolvableObjectProxy((ReferenceManager.Reference) aObjectToRemove);
		} else {
			mObjectToRemove = (DevelopmentObjectProxy) aObjectToRemove;
		}
		mInsertionPosition = aInsertionPosition;
	}
	
	@Override
	public void _apply() throws MetamodelException {
		// The key is cast to a ReferenceManager.Reference, the form removeReference and
		// addReference take.
		mSourceObject.removeReference(mAssociation, (ReferenceManager.Reference) mObjectToRemove._getKey());
	}
	
	@Override
	public void _revert() throws MetamodelException {
		mSourceObject.addReference(mAssociation, (ReferenceManager.Reference) mObjectToRemove._getKey());
		// Without a recorded position the reference stays where addReference put it.
		if (mInsertionPosition != null) {
			mSourceObject.moveReference(mAssociation, (ReferenceManager.Reference) mObjectToRemove._getKey(), mInsertionPosition);
		}
	}
	
	@Override
	public Association getAssociation() {
		return mAssociation;
	}
	
	@Override
	public DevelopmentObject getObjectToRemove() {
		return mObjectToRemove;
	}
	
	@Override
	public DevelopmentObjectKey[] getKeysOfPredecessors() {
		// Returns null instead of an empty array when no position was recorded.
		if (mInsertionPosition != null) {
			return mInsertionPosition.getKeysOfPredecessors();
		}
		return null;
	}
	
	@Override
	public DevelopmentObjectKey[] getKeysOfSuccessors() {
		if (mInsertionPosition != null) {
			return mInsertionPosition.getKeysOfSuccessors();
		}
		return null;
	}
	
	@Override
	public String toString() {
		return "AssociationNegativeDelta(" + mSourceObject._getKey() + ", " + mAssociation.getName() + ": " +
		    mObjectToRemove._getKey() + ")";
	}
}
