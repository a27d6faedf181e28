package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemClassifications;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

/**
 * The SystemClassifications Association.
 */
public final class SystemClassificationsImpl
    extends RefAssociationImpl {


    /**
     * Query whether the specified elements are linked by this association.
     *
     * @param _SystemClassifications Element at the first end of the association. must not be "null".
     * @param _System Element at the second end of the association. must not be "null".
     * @return "true" if the two are linked, otherwise "false".
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public boolean exists(final RefBaseObject _SystemClassifications, final RefBaseObject _System) throws JmiException{
        // Uses the current connection; the overload below takes an explicit one.
        return exists(get___CurrentConnection(), _SystemClassifications, _System);
    }

    /**
     * Query whether the specified elements are linked by this association.
     *
     * @param connection The Connection to be used for executing this method.
     * @param _SystemClassifications Element at the first end of the association. must not be "null".
     * @param _System Element at the second end of the association. must not be "null".
     * @return "true" if the two are linked, otherwise "false".
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public boolean exists(final CoreConnection connection, final RefBaseObject _SystemClassifications, final RefBaseObject _System) throws JmiException{
        // The arguments are passed as System first, then SystemClassifications, the reverse of
        // this method's parameter order.
        return ___existsMultN(connection, _System, _SystemClassifications, "471DAFAC55EE2503814111DC993C003005C6B92C");
    }

    /**
     * Query the elements at the SystemClassifications end.
     *
     * @param _System Element at the System end of the association. must not be "null".
     * @return The linked element(s) at the SystemClassifications end of the association.
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public java.util.Collection<RefBaseObject> getSystemClassifications(final RefBaseObject _System) throws JmiException{
        return getSystemClassifications(get___CurrentConnection(), _System);
    }

    /**
     * Query the elements at the SystemClassifications end.
     *
     * @param connection The Connection to be used for executing this method.
     * @param _System Element at the System end of the association. must not be "null".
     * @return The linked element(s) at the SystemClassifications end of the association.
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public java.util.Collection<RefBaseObject> getSystemClassifications(final CoreConnection connection, final RefBaseObject _System) throws JmiException{
        // Fails with ClassCastException unless _System is a CorePartitionable. End index 1 selects
        // the SystemClassifications end.
        return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable) _System, get___EndAndMetaObject(1));
    }

    /**
     * Query the element at the System end.
     *
     * @param _SystemClassifications Element at the SystemClassifications end of the association. must not be "null".
     * @return The linked element at the System end of the association.
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public RefBaseObject getSystem(final RefBaseObject _SystemClassifications) throws JmiException{
        return getSystem(get___CurrentConnection(), _SystemClassifications);
    }

    /**
     * Query the element at the System end.
     *
     * @param connection The Connection to be used for executing this method.
     * @param _SystemClassifications Element at the SystemClassifications end of the association. must not be "null".
     * @return The linked element at the System end of the association.
     * @throws JmiException If a technical error occurred within the Repository.
     */
    public RefBaseObject getSystem(final CoreConnection connection, final RefBaseObject _SystemClassifications) throws JmiException{
        // End 0 is the System end. It is read as the composite parent, so each
        // SystemClassifications element has at most one System.
        EndAndMetaObject aEndAndMetaObject = get___EndAndMetaObject(0);
        // The result can be null when no parent is linked.
        return get___CompositeParentForEndAndMetaObject(connection, _SystemClassifications, aEndAndMetaObject);
    }

    /**
     * Create a link between the specified elements.
     *
     * @param _SystemClassifications Element at the first end of the association. must not be "null".
     * @param _System Element at the second end of the association. must not be "null".
     * @return <code>true</code> if the link was created and <code>false</code> if it already existed.
     * @throws JmiException If the link could not be created.
     */
    public boolean add(final RefBaseObject _SystemClassifications, final RefBaseObject _System) throws JmiException{
        // Both arguments are cast to RefObject, so a RefBaseObject that is not a RefObject throws
        // ClassCastException. The end order here is SystemClassifications, then System.
        return refAddLink((RefObject)_SystemClassifications, (RefObject)_System);
    }

    /**
     * Create a link between the specified elements.
     *
     * @param connection The Connection to be used for executing this method.
     * @param _SystemClassifications Element at the first end of the association. must not be "null".
     * @param _System Element at the second end of the association. must not be "null".
     * @return <code>true</code> if the link was created and <code>false</code> if it already existed.
     * @throws JmiException If the link could not be created.
     */
    public boolean add(final CoreConnection connection, final RefBaseObject _SystemClassifications, final RefBaseObject _System) throws JmiException{
        // Returns false rather than throwing when the link already exists.
        return refAddLink(connection, (RefObject)_SystemClassifications, (RefObject)_System);
    }

    /**
     * Remove the link between the specified elements.
     *
     * @param _SystemClassifications Element at the first end of the association. must not be "null".
     * @param _System Element at the second end of the association. must not be "null".
     * @return <code>true</code> if the link was removed and <code>false</code> otherwise.
     * @throws JmiException If the link could not be removed.
     */
    public boolean remove(final RefBaseObject _SystemClassifications, final RefBaseObject _System) throws JmiException{
        // Same casts and end order as add. Removing a link that does not exist returns false.
        return refRemoveLink((RefObject)_SystemClassifications, (RefObject)_System);
    }

    /**
     * Remove the link between the specified elements.
     *
     * @param connection The Connection to be used for executing this method.
     * @param _SystemClassifications Element at the first end of the association. must not be "null".
     * @param _System Element at the second end of the association. must not be "null".
     * @return <code>true</code> if the link was removed and <code>false</code> otherwise.
     * @throws JmiException If the link could not be removed.
     */
    public boolean remove(final CoreConnection connection, final RefBaseObject _SystemClassifications, final RefBaseObject _System) throws JmiException{
        return refRemoveLink(connection, (RefObject)_SystemClassifications, (RefObject)_System);
    }


    public boolean refLinkExists(final CoreConnection connection, final RefObject firstEnd, final RefObject secondEnd) throws JmiException {
        // A missing end is never linked.
        if (firstEnd == null || secondEnd == null) { 
            return false;
        }
        // Types are checked only when both ends are non-null; a type mismatch throws instead of
        // returning false.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }

    /**
     * Constructor.
     */
    public SystemClassificationsImpl() {
        super();
    }

    /**
     * Constructor.
     */
    public SystemClassificationsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }



    /**
     * This operations allows you to get the JMI interface of the M1 object, represented by this implementation class.
     *
     * @return The class the M1 object is an instance of.
     */
    public java.lang.Class<SystemClassifications> get___JmiInterface() {
        return com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemClassifications.class;
    }

    /**
     * Each call creates a new wrapper; nothing is cached here.
     */
    public Wrapper<SystemClassifications> createWrapper(CoreConnection conn, boolean synchronize) {
        return new SystemClassificationsWrapper(conn, this, synchronize);
    }

}
