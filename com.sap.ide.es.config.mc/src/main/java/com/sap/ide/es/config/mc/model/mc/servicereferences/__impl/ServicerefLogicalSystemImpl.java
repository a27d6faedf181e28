package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

/**
 * MOIN implementation of the association
 * @see com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem
 */
public final class ServicerefLogicalSystemImpl extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl {

    /**
     * Constructor.
     */
    public ServicerefLogicalSystemImpl() {
        super();
    }
    
    /**
     * Constructor.
     *
     * @param workspace The workspace the association belongs to.
     * @param mofId The MOF id of the association.
     * @param immediatePackage The package containing the association.
     * @param metaObject The meta object of the association.
     */
    public ServicerefLogicalSystemImpl(Object workspace, String mofId, com.sap.tc.moin.repository.mmi.reflect.RefPackage immediatePackage, com.sap.tc.moin.repository.mmi.reflect.RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }
  
    /**
     * Method: exists.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean exists(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LogicalSystem, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return exists(get___CurrentConnection(), _LogicalSystem, _Serviceref);
    }
    
    /**
     * Method: exists.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean exists(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LogicalSystem, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        // The arguments are passed in reverse order, Serviceref before LogicalSystem, so the check
        // runs from the Serviceref end whose other end has multiplicity at most one; swapping them
        // changes which end is navigated.
        return ___existsMult1(connection, _Serviceref, _LogicalSystem, "471DAFAC55EFABA0814111DC815A003005C6B92C");
    }

    /**
     * Gets the linked element at the other end (method should only be used for association ends with maximum multiplicity 1).
     * 
     * @param _Serviceref   Association end of a Servicereference.
     * @return LogicalSystem.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getLogicalSystem(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return getLogicalSystem(get___CurrentConnection(), _Serviceref);
    }
    
    /**
     * Gets the linked element at the other end (method should only be used for association ends with maximum multiplicity 1).
     * 
     * @param _Serviceref   Association end of a Servicereference.
     * @return LogicalSystem.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getLogicalSystem(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        // The string must match the one used in exists above; both identify the same association
        // end, and a mismatch would make lookup and existence check disagree.
        return ___getElementAtOtherLinkEnd(connection, ((com.sap.tc.moin.repository.core.CorePartitionable) _Serviceref), "471DAFAC55EFABA0814111DC815A003005C6B92C");
}

    /**
     * Gets the linked elements at the other end.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @return Servicereference.
     */
    public java.util.Collection<com.sap.tc.moin.repository.mmi.reflect.RefBaseObject> getServiceref(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LogicalSystem) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return getServiceref(get___CurrentConnection(), _LogicalSystem);
    }
    
    /**
     * Gets the linked elements at the other end.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @return Servicereference.
     */
    public java.util.Collection<com.sap.tc.moin.repository.mmi.reflect.RefBaseObject> getServiceref(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LogicalSystem) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        // End index 0 is used here, while the single-valued lookup above uses the string
        // identifier; both must refer to the LogicalSystem side for the result to be the
        // Servicerefs linked to it.
        return ___queryElementsAtOtherLinkEnd(connection, ((com.sap.tc.moin.repository.core.CorePartitionable) _LogicalSystem), get___EndAndMetaObject(0));
    }
    
    /**
     * Method: add.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean add(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LogicalSystem, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        // The casts to RefObject throw ClassCastException if either argument is only a
        // RefBaseObject, so callers must pass model elements, not packages or associations.
        return refAddLink((com.sap.tc.moin.repository.mmi.reflect.RefObject) _LogicalSystem, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _Serviceref);
    }

    /**
     * Method: add.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean add(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LogicalSystem, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return refAddLink(connection, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _LogicalSystem, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _Serviceref);
    }
    
    /**
     * Method: remove.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean remove(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LogicalSystem, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return refRemoveLink((com.sap.tc.moin.repository.mmi.reflect.RefObject) _LogicalSystem, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _Serviceref);
    }

    /**
     * Method: remove.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean remove(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _LogicalSystem, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return refRemoveLink(connection, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _LogicalSystem, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _Serviceref);
    }
    
    /**
     * Checks whether a link between the given objects exists.
     *
     * @param connection The connection to use.
     * @param firstEnd The object at the first association end.
     * @param secondEnd The object at the second association end.
     * @return false if either end is null, otherwise whether the link exists
     */    
    public boolean refLinkExists(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefObject firstEnd, com.sap.tc.moin.repository.mmi.reflect.RefObject secondEnd) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        // A null end can never be part of a link, so the answer is false without type checking or
        // touching the connection.
        if(firstEnd == null || secondEnd == null) {
            return false;
        }
        
        // Type checking runs before the lookup so that arguments of the wrong metaclass fail with
        // an exception instead of quietly reporting no link.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }
    
    /**
     * Returns the Java interface that is modelled by this MOFAPI class
     * (as there is a potential one-to-many mapping between MOF and the Java interfaces).
     */
    public Class<com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem> get___JmiInterface() {
        return com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem.class;
    }
    
    /**
     * Creates a new Wrapper Object for the RefAssociationImpl object.
     *
     * @param conn The current CoreConnection.
     * @param isSyncEnabled Defining if sync is to be done or not.
     * @return the new wrapper
     */
    @Override
    public com.sap.tc.moin.repository.spi.core.Wrapper<com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem> createWrapper(com.sap.tc.moin.repository.core.CoreConnection conn, boolean isSyncEnabled) {
        // Each call builds a new wrapper bound to the given connection; the wrapper delegates back
        // to this instance.
        return new com.sap.ide.es.config.mc.model.mc.servicereferences.__impl.ServicerefLogicalSystemWrapper(conn, this, isSyncEnabled);
    }
}
