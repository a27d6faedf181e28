package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Holds the data state of a User in memory.
 */
class UserState extends DevelopmentObjectState {

    /**
     * Default Constructor
     */
    public UserState() {
        // Only the name is held, and the superclass keeps it; this class adds no fields.
        super();
    }
    


    /**
     * Returns true if this state is equals to parameter object. Depending on <code>ignoreAutoIds</code> only ids of
     * persistent objects are compared. Overwrite this method to add hierarchy specific checks.
     * 
     * @param object
     *            DevelopmentObjectState to compare this state with.
     * @param ignoreAutoIds
     *            If false autoIds will be compared, otherwise ignored.
     * @return Returns true if equals otherwise false.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean ignoreAutoIds) {
        // A User has no data beyond the base state, so equality is exactly the superclass check.
        if (!super.isEqualTo(object, ignoreAutoIds)) {
            return false;
        }

        return true;
    }

    /**
     * Method to compare and higlight the differences between a state and this state. An additional message is created
     * for every difference.
     * 
     * @parameter sourceObject Object which ownes the state 'object'
     * @param object
     *            DevelopmentObjectState containing the state which is compared to this state.
     * @param compareService
     *            Main service for comparison. It will surve as event target when differences are detected.
     * @param ignoreAutoIds
     *            If true, only ids of persistent objects are compared.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
            boolean ignoreAutoIds) {
    }

    /**
     * Creates and returns a copy of this state. Overwrite this method to add hierarchy specific checks.
     * 
     * @return Object Copy of this state.
     * @throws CloneNotSupportedException
     *             Thrown if subobjects don't support clone.
     */

    public Object clone() throws CloneNotSupportedException {
        // Call primary _clone-method.
        UserState lState = (UserState) super.clone();

        // A plain super clone is enough since there are no child states or collections to copy
        // deeply.
        return lState;
    }

    /**
     * The root implementation just has a name
     * 
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(java.util.ArrayList)
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        // just the name no reference data 
    }

    
    public void refactor(ClipboardService service) {
        if (mProxyRef != null) {
            // The name is replaced only when a proxy reference is set, and the reference is
            // cleared afterwards, so a second call leaves the name unchanged.
            setName(service.getNewName(mProxyRef));
            mProxyRef = null;
        }
    }
    
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
	// nothing to be done here
    }
    
    
    
    /** 
     * Tests whether there are any references to Relations
     * of the given list of references. 
     * If refactoring is needed Refactoring service is used.
     * If true is returned every state which overwrites this method must do a refactoring of its inner
     * objects manually like this (if inner object contains refrences itself):
     * <code>
     * Iterator iterator = allChilds.iterator ();
     * while (iterator.hasNext ())
     * {
     *     DevelopmentObjectState state = (DevelopmentObjectState)iterator.next ();
     *     state.refactorReferences (refactoringService);
     * }
     * </code>
     * 
     * @param removedRef reference to be refactored
     * @return returns true if this state or a subobject has references of given type, false otherwise
     * @see ReferenceManager
     */	
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference removedRef) {
	// A User holds no references, so it never reports any that need refactoring.
	return false;
    }
    
    /**
     * Refactors all outgoing references of this object.
     * It uses ReferenceManager (getAllReferences()) to get all outgoing references. For all 
     * references is checked, if they have to be refactored.
     * If necessary the Refactoring service is used.
     * 
     * @param refactoringService Refactoring service which handles the refactoring process
     * @see ReferenceManager
     */
    public void refactorReferences(RefactoringService refactoringService) {
	// no references
    }
    
    
 

    /**
     * Sets the property value.
     *
     * @param  propertyName              Name of the property.
     * @param  value                     Value object to set (converted from string if necessary during parsing).
     *
     */
    public void setProperty(String propertyName, Object value)
    {
        // Only "name" is handled here; every other property goes to the superclass. A non-String
        // value causes a ClassCastException.
        if (propertyName.equals("name")) { setName((String) value); return; }
        super.setProperty(propertyName, value);
    }
    
    /**
     * Any access to the data dom is mapped to this method. Between attributes
     * and associations is not differentiated here. For any <code>roleName</code> which isn't recognized (after a File Format
     * Enhancement) the <code>data</code> will be returned wrapped in a <code>UnrecognizedState</code> object. For one
     * reference relation the method setReferenceVariable() will be called.
     *
     * @param roleName                   Name of the role which is the object added to.
     * @param data                       Value or state of the 1:1 related object which should be added.
     *
     */
    public void addData(String roleName, Object data)
    {
        // Unrecognized data is stored unchanged under its role, so unknown content in a file
        // survives a load and save.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
            return;
        }
        super.addData(roleName, data);
    }

}
