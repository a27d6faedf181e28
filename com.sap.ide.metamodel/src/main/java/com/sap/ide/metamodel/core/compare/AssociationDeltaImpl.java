/*
 * Pairs the removal of one association target with the addition of another on the same source
 * object, sharing the association name and insertion position. Applying removes the old reference
 * before adding the new one. Reverting undoes the addition first and then restores the removed
 * reference. The getters forward to the inner deltas.
 */
package com.sap.ide.metamodel.core.compare;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.compare.AssociationDelta;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.general.metainfo.Association;

public class AssociationDeltaImpl
		extends MetamodelDeltaImpl
		implements AssociationDelta
{
	private Association mAssociation;
	private AssociationPositiveDeltaImpl mAssociationPositiveDelta;
	private AssociationNegativeDeltaImpl mAssociationNegativeDelta;
	
	public AssociationDeltaImpl(DevelopmentObjectProxy aSourceObject, String aAssociationName, Object aObjectToRemove, Object aObjectToReference,
	                            PositionInfo aInsertionPosition) {
		super(aSourceObject);
		// Looked up by name on the source object's meta class; the two inner deltas repeat this
		// lookup themselves.
		mAssociation = mSourceObject.getMetaClass().getAssociation(aAssociationName);
		mAssociationNegativeDelta = new AssociationNegativeDeltaImpl(aSourceObject, aAssociationName, aObjectToRemove, aInsertionPosition);
		mAssociationPositiveDelta = new AssociationPositiveDeltaImpl(aSourceObject, aAssociationName, aObjectToReference, aInsertionPosition);
	}
	
	@Override
	protected void _apply() throws MetamodelException {
		mAssociationNegativeDelta.apply();
		mAssociationPositiveDelta.apply();
	}
	
	@Override
	protected void _revert() throws MetamodelException {
		// Reverse of _apply, so the new reference is gone before the old one is re-added.
		mAssociationPositiveDelta.revert();
		mAssociationNegativeDelta.revert();
	}
	
	@Override
	public Association getAssociation() {
		return mAssociation;
	}
	
	@Override
	public DevelopmentObject getObjectToRemove() {
		return mAssociationNegativeDelta.getObjectToRemove();
	}
	
	@Override
	public DevelopmentObject getObjectToReference() {
		return mAssociationPositiveDelta.getObjectToReference();
	}
	
	@Override
	public String toString() {
		return "AssociationDelta(" + mSourceObject._getKey() + ") :" +
		    "\n\t" + mAssociationNegativeDelta.toString() +
		    "\n\t" + mAssociationPositiveDelta.toString();
	}
}
