/*
 * Holds the state of a table reference: an integer dimension plus two optional child states, a
 * line type and a SOAP extension table, layered over the inherited converted-type reference state.
 * Beyond the superclass checks, equality and comparison look only at the dimension. Cloning,
 * external-reference removal and refactoring also descend into each child that is non-null.
 * Loaders fill the state through setProperty and addData, keyed by property name or role name.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class ConvertedTableReferenceState extends AbstractConvertedTypeReferenceState {
    /**
     * Starts at 0; mHasDimension becomes true only through setDimension, so hasDimension tells an
     * explicit 0 apart from a dimension that was never set.
     */
    private int mDimension;
    private boolean mHasDimension=false;
    private ConvertedTypeReferenceState mLineType=null;
    private SoapExtensionTableState mSoapExtensionTable=null;

    
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject)) {
            return false;
        }
        ConvertedTableReferenceState otherState = (ConvertedTableReferenceState) object;
        // Dimensions are compared as decimal strings, so 3 and 3 both give "3" and match; child
        // states are not compared, so states differing only in line type count as equal.
        if (!String.valueOf(mDimension).equals(String.valueOf(otherState.mDimension))) {
            return false;
        }
        return true;
    }
    
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object,CompareService compareService, boolean isRootObject) {
        super.compareTo (sourceObject, object, compareService, isRootObject);

        ConvertedTableReferenceState otherState = (ConvertedTableReferenceState) object;
        if (!String.valueOf(mDimension).equals(String.valueOf(otherState.mDimension))) {
            // The delta carries the other state's dimension as the new value under the "dimension"
            // property.
            compareService.addPropertyDelta(sourceObject, "dimension", new Integer(otherState.mDimension));
        }

    }

    
    public Object clone() throws CloneNotSupportedException {
        ConvertedTableReferenceState otherState = (ConvertedTableReferenceState) super.clone();
        
        // Each non-null child is replaced with its own clone, so the copy does not hold the
        // original child objects.
        if (mLineType!=null) otherState.mLineType=(ConvertedTypeReferenceState) mLineType.clone();
        if (mSoapExtensionTable!=null) otherState.mSoapExtensionTable=(SoapExtensionTableState) mSoapExtensionTable.clone();
        return otherState;
    }

    
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);

        if(mLineType!=null) mLineType.removeExternalReferences(innerObjectKeys);
        if(mSoapExtensionTable!=null) mSoapExtensionTable.removeExternalReferences(innerObjectKeys);
    }

    
    public void refactor(ClipboardService clipboardService) {
        // The clipboard's new name for the proxy reference is applied, and the proxy reference is
        // cleared before super.refactor runs, so the superclass sees it as null.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);

        if (mLineType!=null) {
            // A child whose proxy reference the clipboard excludes is dropped rather than
            // refactored, leaving that slot null.
            if(clipboardService.isExcluded(mLineType.getProxyReference())) {
                mLineType=null;
            } else {
                mLineType.refactor(clipboardService);
            }
        }
        if (mSoapExtensionTable!=null) {
            if(clipboardService.isExcluded(mSoapExtensionTable.getProxyReference())) {
                mSoapExtensionTable=null;
            } else {
                mSoapExtensionTable.refactor(clipboardService);
            }
        }
    }

    
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

        if (mLineType!=null) {
            mLineType.refactorInnerReferences(innerObjectKeys,clipboardService);
        }

        if (mSoapExtensionTable!=null) {
            mSoapExtensionTable.refactorInnerReferences(innerObjectKeys, clipboardService);
        }

    }

    
    /**
     * Only the superclass is consulted; the line type and extension table children are not checked
     * here.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) return true;

        return false;

    }

    
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
        super.setReferenceVariable(relation, reference);
    }

    
    // get/set from/to Relations

    void setDimension(int value) {
        mDimension = value;
        mHasDimension=true;
    }

    int getDimension() {
        return mDimension;
    }

    boolean hasDimension() {
        return mHasDimension;
    }

    

    void setLineType(ConvertedTypeReferenceState state) {
        this.mLineType=state;
    }

    ConvertedTypeReferenceState getLineType() {
        return mLineType;
    }

    

    void setSoapExtensionTable(SoapExtensionTableState state) {
        this.mSoapExtensionTable=state;
    }

    SoapExtensionTableState getSoapExtensionTable() {
        return mSoapExtensionTable;
    }

    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("dimension")) {
            // The value must be a String holding a decimal integer: "5" sets dimension 5 and marks
            // it present, while a non-String value throws ClassCastException and non-numeric text
            // throws NumberFormatException.
            setDimension(new Integer((String) value));
        } else {
            super.setProperty(propertyName, value);
        }
    }

    

    public void addData(String roleName, Object data) {
        // The unrecognized check comes first, so such data is kept as unrecognized even under the
        // LineType or SoapExtensionTable roles; other unknown roles go to the superclass.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName,data);
        } else if (roleName.equals("LineType")) {
            setLineType((ConvertedTypeReferenceState) data);
        } else if (roleName.equals("SoapExtensionTable")) {
            setSoapExtensionTable((SoapExtensionTableState) data);
        } else {
            super.addData(roleName, data);
        }
    }
}
