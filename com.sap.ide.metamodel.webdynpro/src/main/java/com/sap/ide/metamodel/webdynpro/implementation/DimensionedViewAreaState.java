package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * The class encapsulates the state of the meta model class.
 * It has references to the mdo-state objects that include the
 * details of the real development object which is behind this
 * meta model object.<br>
 * It is encapsulated in order to enforce pulling of the data.
 */
class DimensionedViewAreaState extends ViewAreaState {

    // ---- property values -------------------------------------------
    private String mAlias = null;
     private boolean mHasAlias = false;
    private int mX;
     private boolean mHasX = false;
    private int mY;
     private boolean mHasY = false;
    private int mZ;
     private boolean mHasZ = false;

    // ------------- compare -------------------------------------------------------

    /**
     * Compares the internal state with the state of another dimensionedviewarea state object.
     * The method compares in current class and also calls the method in the direct
     * superclass.
     *
     * @param           object The state of the other dimensionedviewarea
     * @return          True, if both are equal ...
     *
     * @generated
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object, isRootObject))
            return false;
        DimensionedViewAreaState lState = (DimensionedViewAreaState) object;
         if (!String.valueOf(mAlias).equals( String.valueOf(lState.mAlias))) { return false; };
         if (!String.valueOf(mX).equals( String.valueOf(lState.mX))) { return false; };
         if (!String.valueOf(mY).equals( String.valueOf(lState.mY))) { return false; };
         if (!String.valueOf(mZ).equals( String.valueOf(lState.mZ))) { return false; };
        return true;
    }

    /**
     * Compares the internal state with the state of another dimensionedviewarea state object.
     * The method compares in current class and also calls the method in the direct
     * superclass.
     *
     * @param           sourceObject  The source dimensionedviewarea
     * @param           object The state of the other dimensionedviewarea
     * @param           compareService service to which the real delta objects must be added
     *
     * @generated
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        DimensionedViewAreaState lState = (DimensionedViewAreaState) object;
         if (!String.valueOf(mAlias).equals( String.valueOf(lState.mAlias))) { compareService.addPropertyDelta(sourceObject, "alias", lState.mAlias); };
         if (!String.valueOf(mX).equals( String.valueOf(lState.mX))) { compareService.addPropertyDelta(sourceObject, "x", new java.lang.Integer(lState.mX)); };
         if (!String.valueOf(mY).equals( String.valueOf(lState.mY))) { compareService.addPropertyDelta(sourceObject, "y", new java.lang.Integer(lState.mY)); };
         if (!String.valueOf(mZ).equals( String.valueOf(lState.mZ))) { compareService.addPropertyDelta(sourceObject, "z", new java.lang.Integer(lState.mZ)); };
    }

    // ----------------- clone and copy --------------------------------------
    /**
     * Clones the state object, aggregations are cloned with the new
     * development object. Associations are cloned that they point to the
     * same objects. Strings are really cloned, etc...
     *
     * @return              The cloned state.
     * @exception CloneNotSupportedException
     *
     * @generated
     */
    public Object clone() throws CloneNotSupportedException {
        return (DimensionedViewAreaState) super.clone();
    }

    /**
     * Cleanes all collections from inner association keys which point to dimensionedviewarea.
     * The corresponding assoications are specified in mInnerObjectKeys. Associations to other dimensionedviewarea
     * remain untouched, they are only translated by the refactor method (however, note that clipboard paste does
     * not cut associations !).
     *
     * Collections of associations to dimensionedviewarea have to be refactored from old inner object keys to the
     * new mdo version for which the keys are created.
     *
     * @param  innerObjectKeys  The vector from add description containing the inner association keys
     *
     *                                   @generated
     */
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * Refactors all keys that are stored in this object. There are the following types of keys:
     * <ul>
     * <li>outgoing and incoming aggregations (lists of children)
     * <li>outgoing and incoming associations (lists of targets and sources)
     * </ul>
     * For aggregations the parent keys do not has to be refactored. For associations only those keys
     * are refactored that point to children of the root dimensionedviewarea.
     * The new keys must be generated with the keygenerator. Only keys pointing to children, selected
     * from the originial object may be refactored.
     *
     * Note that the clipboardService here is always the one invoked by the
     * general base class mdo implementation
     *
     * @param  clipboardService     The clipboard service for refactoring.
     *
     *                                           @generated
     */
    public void refactor(ClipboardService clipboardService) {
    	if (mProxyRef != null) {
    		// Replace old name with new name
    		setName(clipboardService.getNewName(mProxyRef));
    		mProxyRef = null;
    	}
        super.refactor(clipboardService);
    }

    /**
     * Cleanes all collections from the old inner association keys and sets the new ones.
     * The corresponding assoications are specified in add. Associations from dimensionedviewarea to dimensionedviewarea
     * object and associations to other dimensionedviewarea remain untouched.
     *
     * Collections of associations to dimensionedviewarea must not be refactored from old inner object keys to the
     * new mdo version for which the keys are created as we assume a hollow copy of the target objects.
     *
     * @param  innerObjectKeys          The vector from add description containing the inner association keys
     * @param  clipboardService         The clipboard service for refactoring.
     *
     *                                          @generated
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Checks if there are references that must be refactored. While checking also unsets those
     * references in the state. These refernces must then be set again by using the resolve method during
     * the refactor operation.
     *
     * This method should always be called first with the root mdo if any refactoring must be done.
     *
     * @param  oldReference  the old reference to be checked
     * @return true     if there are references to refactor
     *
     *            @generated
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference))
            return true;
        return false;
    }

    /**
     * Refactors all properties within this mdo that are proxy references and notify as success or failure.
     *
     * @param  refactoringService The refactoring service.
     *
     *          @generated
     */
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }

    // ------------------ property setters and accessors ---------------------------------------
    /**
     * Sets [alias].
     *
     * @param  value    The value.
     *
     * @generated
     */
    void setAlias(String value) {
         if (value == null) { unsetAlias(); return; };
         mAlias = value;
         mHasAlias = true;
    }

    /**
     * Returns [alias].
     *
     * @return          The value.
     *
     * @generated
     */
    String getAlias() {
         return mAlias;
    }

    /**
     * States, if a value is set for [alias].
     *
     * @return state of propery.
     *
     * @generated
     */
    boolean hasAlias() {
         return mHasAlias;
    }

    /**
     * Unsets a value for property [alias].
     *
     * @generated
     */
    void unsetAlias() {
        mAlias = null;
         mHasAlias = false;
    }

    /**
     * Sets [x].
     *
     * @param  value    The value.
     *
     * @generated
     */
    void setX(int value) {
         mX = value;
         mHasX = true;
    }

    /**
     * Returns [x].
     *
     * @return          The value.
     *
     * @generated
     */
    int getX() {
         return mX;
    }

    /**
     * States, if a value is set for [x].
     *
     * @return state of propery.
     *
     * @generated
     */
    boolean hasX() {
         return mHasX;
    }

    /**
     * Sets [y].
     *
     * @param  value    The value.
     *
     * @generated
     */
    void setY(int value) {
         mY = value;
         mHasY = true;
    }

    /**
     * Returns [y].
     *
     * @return          The value.
     *
     * @generated
     */
    int getY() {
         return mY;
    }

    /**
     * States, if a value is set for [y].
     *
     * @return state of propery.
     *
     * @generated
     */
    boolean hasY() {
         return mHasY;
    }

    /**
     * Sets [z].
     *
     * @param  value    The value.
     *
     * @generated
     */
    void setZ(int value) {
         mZ = value;
         mHasZ = true;
    }

    /**
     * Returns [z].
     *
     * @return          The value.
     *
     * @generated
     */
    int getZ() {
         return mZ;
    }

    /**
     * States, if a value is set for [z].
     *
     * @return state of propery.
     *
     * @generated
     */
    boolean hasZ() {
         return mHasZ;
    }

    // ----------------------------------------------------------------------------------
    /**
     * Sets a property to this object. This methods is typically called during import or
     * import from database mechanisms.
     *
     * @param    propertyName           The property name.
     * @param    value                  The value as a string.
     *
     * @generated
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals( "alias" )) {
            setAlias( (java.lang.String) value );
        } else if (propertyName.equals( "x" )) {
            setX( new Integer( (String) value ) );
        } else if (propertyName.equals( "y" )) {
            setY( new Integer( (String) value ) );
        } else if (propertyName.equals( "z" )) {
            setZ( new Integer( (String) value ) );
        } else {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * Adds a data node to the state (create via reflection only, usually
     * called while reading from persistence)
     *
     * @param roleName  the role name where the data belongs to
     * @param data      the data to add
     *
     * @generated
     */
    public void addData(String roleName, Object data) {
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        } else {
            super.addData(roleName, data);
        }
    }
}
