package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

/**
 * MOIN implementation of the association
 * @see com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname
 */
public final class ServicerefQnameImpl extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl {

    /**
     * Constructor.
     */
    public ServicerefQnameImpl() {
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
    public ServicerefQnameImpl(Object workspace, String mofId, com.sap.tc.moin.repository.mmi.reflect.RefPackage immediatePackage, com.sap.tc.moin.repository.mmi.reflect.RefObject metaObject) {
        super(workspace, mofId, immediatePackage, metaObject);
    }
  
    /**
     * Method: exists.
     * 
     * @param _Porttype   Association end of a Porttype.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean exists(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Porttype, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return exists(get___CurrentConnection(), _Porttype, _Serviceref);
    }
    
    /**
     * Method: exists.
     * 
     * @param _Porttype   Association end of a Porttype.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean exists(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Porttype, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        // As with the other association, Serviceref is passed first because its opposite end,
        // Porttype, is the single-valued one used by the existence check.
        return ___existsMult1(connection, _Serviceref, _Porttype, "471DAFAC55EFABA6814111DCC18C003005C6B92C");
    }

    /**
     * Gets the linked element at the other end (method should only be used for association ends with maximum multiplicity 1).
     * 
     * @param _Serviceref   Association end of a Servicereference.
     * @return Porttype.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getPorttype(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return getPorttype(get___CurrentConnection(), _Serviceref);
    }
    
    /**
     * Gets the linked element at the other end (method should only be used for association ends with maximum multiplicity 1).
     * 
     * @param _Serviceref   Association end of a Servicereference.
     * @return Porttype.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getPorttype(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        // The identifier here must match the one in exists so lookup and existence check refer to
        // the same end.
        return ___getElementAtOtherLinkEnd(connection, ((com.sap.tc.moin.repository.core.CorePartitionable) _Serviceref), "471DAFAC55EFABA6814111DCC18C003005C6B92C");
}

    /**
     * Gets the composite parent element for the given _Porttype.
     * 
     * @param _Porttype   Element for which the composite parent element is requested.
     * @return Servicereference.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getServiceref(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Porttype) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return getServiceref(get___CurrentConnection(), _Porttype);
    }
    
    /**
     * Gets the composite parent element for the given _Porttype.
     * 
     * @param _Porttype   Element for which the composite parent element is requested.
     * @return Servicereference.
     */
    public com.sap.tc.moin.repository.mmi.reflect.RefBaseObject getServiceref(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Porttype) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        // End 0 is the composite end; its parent for a given Porttype is the Serviceref that owns
        // it.
        com.sap.tc.moin.repository.core.EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
        // Because the association is a composition, a Porttype has at most one parent Serviceref,
        // so a single object rather than a collection is returned.
        return get___CompositeParentForEndAndMetaObject(connection, _Porttype, endAndMetaObject);
    }
    
    /**
     * Method: add.
     * 
     * @param _Porttype   Association end of a Porttype.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean add(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Porttype, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return refAddLink((com.sap.tc.moin.repository.mmi.reflect.RefObject) _Porttype, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _Serviceref);
    }

    /**
     * Method: add.
     * 
     * @param _Porttype   Association end of a Porttype.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean add(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Porttype, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return refAddLink(connection, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _Porttype, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _Serviceref);
    }
    
    /**
     * Method: remove.
     * 
     * @param _Porttype   Association end of a Porttype.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean remove(com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Porttype, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return refRemoveLink((com.sap.tc.moin.repository.mmi.reflect.RefObject) _Porttype, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _Serviceref);
    }

    /**
     * Method: remove.
     * 
     * @param _Porttype   Association end of a Porttype.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean remove(com.sap.tc.moin.repository.core.CoreConnection connection, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Porttype, com.sap.tc.moin.repository.mmi.reflect.RefBaseObject _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException  {
        return refRemoveLink(connection, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _Porttype, (com.sap.tc.moin.repository.mmi.reflect.RefObject) _Serviceref);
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
        // A null end short-circuits to false before type checks or the repository lookup.
        if(firstEnd == null || secondEnd == null) {
            return false;
        }
        
        // Wrongly typed ends raise an exception here instead of yielding false from the lookup.
        checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
        return exists(connection, firstEnd, secondEnd);
    }
    
    /**
     * Returns the Java interface that is modelled by this MOFAPI class
     * (as there is a potential one-to-many mapping between MOF and the Java interfaces).
     */
    public Class<com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname> get___JmiInterface() {
        return com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname.class;
    }
    
    /**
     * Creates a new Wrapper Object for the RefAssociationImpl object.
     *
     * @param conn The current CoreConnection.
     * @param isSyncEnabled Defining if sync is to be done or not.
     * @return the new wrapper
     */
    @Override
    public com.sap.tc.moin.repository.spi.core.Wrapper<com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname> createWrapper(com.sap.tc.moin.repository.core.CoreConnection conn, boolean isSyncEnabled) {
        return new com.sap.ide.es.config.mc.model.mc.servicereferences.__impl.ServicerefQnameWrapper(conn, this, isSyncEnabled);
    }
}
