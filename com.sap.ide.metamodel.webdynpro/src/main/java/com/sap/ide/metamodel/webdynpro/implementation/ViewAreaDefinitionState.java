/*
 * Holds the persisted state of a view area definition on top of CommonDevelopmentObjectState:
 * three optional references to dimension definitions. The loader fills them through addData or
 * setReferenceVariable, keyed by role or relation name. The refactoring methods rewrite them when
 * objects are pasted or renamed. Each method handles its three references and passes everything
 * else to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * State of the meta object ViewAreaDefinition: its name and references to the dimension
 * definitions X, Y and Z.
 */
class ViewAreaDefinitionState extends CommonDevelopmentObjectState {

    /**
     * Null while no dimension X is set; the Y and Z references below follow the same rule.
     */
    private ReferenceManager.Reference mDimensionXRef = null;

    private ReferenceManager.Reference mDimensionYRef = null;

    private ReferenceManager.Reference mDimensionZRef = null;

    ViewAreaDefinitionState() {
        super();
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * When a proxy reference is present, the name is taken from the clipboard's new name for it
     * and the field is cleared, so a repeated call does not rename again; the superclass then
     * refactors its own state.
     */
    public void refactor( ClipboardService clipboardService ) {
        if(mProxyRef!=null){
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor( clipboardService );
    }

    public void refactorInnerReferences( ArrayList innerObjectKeys,
                                         ClipboardService clipboardService ) {
        super.refactorInnerReferences( innerObjectKeys, clipboardService );
        // Each dimension reference is rewritten independently, and a null one stays null.
        mDimensionXRef = refactorInnerReference( mDimensionXRef, innerObjectKeys, clipboardService );
        mDimensionYRef = refactorInnerReference( mDimensionYRef, innerObjectKeys, clipboardService );
        mDimensionZRef = refactorInnerReference( mDimensionZRef, innerObjectKeys, clipboardService );
    }

    private static ReferenceManager.Reference refactorInnerReference( ReferenceManager.Reference reference,
                                                                      ArrayList innerObjectKeys,
                                                                      ClipboardService clipboardService ) {
        // A reference to an excluded object is dropped to null, and one whose reference string is
        // among the copied inner object keys is redirected by the clipboard service; any other
        // reference, and null, is returned unchanged.
        if (reference != null) {
            if (clipboardService.isExcluded(reference)){
                return null;
            } else if(innerObjectKeys.contains(reference.toReferenceString())){
                return clipboardService.refactor(reference);
            }
        }
        return reference;
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if(super._hasReferencesToRefactor(oldReference)){
            return true;
        }
        // The test is a prefix match, not equality: a stored reference string that merely begins
        // with the old reference string also counts as needing refactoring.
        String lOld = oldReference.toReferenceString();
        return ((mDimensionXRef != null) && mDimensionXRef.toReferenceString().startsWith(lOld))
            || ((mDimensionYRef != null) && mDimensionYRef.toReferenceString().startsWith(lOld))
            || ((mDimensionZRef != null) && mDimensionZRef.toReferenceString().startsWith(lOld));
    }

    public void refactorReferences( RefactoringService refactoringService ) {
        super.refactorReferences( refactoringService );
        // Null references are skipped, so refactoringService is handed only references that are
        // set.
        if (mDimensionXRef != null) {
            mDimensionXRef = refactoringService.refactor( mDimensionXRef );
        }
        if (mDimensionYRef != null) {
            mDimensionYRef = refactoringService.refactor( mDimensionYRef );
        }
        if (mDimensionZRef != null) {
            mDimensionZRef = refactoringService.refactor( mDimensionZRef );
        }
    }

    public void setReferenceVariable( Relation relation,
                                      ReferenceManager.Reference reference ) {
        // Relation names must match exactly; any other relation goes to the superclass.
        if(relation.getName().equals( "DimensionX" )){
            mDimensionXRef = reference;
        }else if(relation.getName().equals( "DimensionY" )){
            mDimensionYRef = reference;
        }else if(relation.getName().equals( "DimensionZ" )){
            mDimensionZRef = reference;
        }else{
            super.setReferenceVariable( relation, reference );
        }
    }

    ReferenceManager.Reference getDimensionX() {
        return mDimensionXRef;
    }

    void setDimensionX(ReferenceManager.Reference reference) {
        mDimensionXRef = reference;
    }

    ReferenceManager.Reference getDimensionY() {
        return mDimensionYRef;
    }

    void setDimensionY(ReferenceManager.Reference reference) {
        mDimensionYRef = reference;
    }

    ReferenceManager.Reference getDimensionZ() {
        return mDimensionZRef;
    }

    void setDimensionZ(ReferenceManager.Reference reference) {
        mDimensionZRef = reference;
    }

    public void addData( String roleName, Object data ) {
        // Checked before the role names, so unrecognized data under a dimension role is stored as
        // unrecognized rather than cast to a reference.
        if( data instanceof UnrecognizedState ){
            addUnrecognizedData( roleName, data );
        }else if(roleName.equals("DimensionX")){
            // Data for a dimension role must be a ReferenceManager.Reference; anything else throws
            // ClassCastException at this cast.
            setDimensionX((ReferenceManager.Reference)data);
        }else if(roleName.equals("DimensionY")){
            setDimensionY((ReferenceManager.Reference)data);
        }else if(roleName.equals("DimensionZ")){
            setDimensionZ((ReferenceManager.Reference)data);
        }else{
            super.addData( roleName, data );
        }
    }
}
