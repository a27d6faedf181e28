/*
 * Implements the association between service references and authentication profiles on top of
 * RefAssociationImpl. It answers link existence, navigates in both directions and adds or removes
 * links. Each operation has an overload without a connection that delegates to the
 * connection-taking overload using get___CurrentConnection(). createWrapper pairs an instance with
 * a ServicerefAuthenticationProfileWrapper, which calls the connection-taking overloads.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

import com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefAuthenticationProfile;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

public final class ServicerefAuthenticationProfileImpl extends RefAssociationImpl
{
	public ServicerefAuthenticationProfileImpl() {
		super();
	}

	public ServicerefAuthenticationProfileImpl(Object workspace, String amofId, RefPackage container, RefObject metaObject) {
		super(workspace, amofId, container, metaObject);
	}

	public boolean exists(RefBaseObject _AuthenticationProfile,RefBaseObject _Serviceref)
		throws JmiException
	{
		return exists(get___CurrentConnection(),_AuthenticationProfile,_Serviceref);
	}

	public boolean exists(CoreConnection connection,RefBaseObject _AuthenticationProfile,RefBaseObject _Serviceref)
		throws JmiException
	{
		// Arguments are handed to ___existsMult1 in the order serviceref then authentication
		// profile, the reverse of this method's parameter order; the same identifier string also
		// appears in getAuthenticationProfile.
		return ___existsMult1(connection,	_Serviceref,	_AuthenticationProfile,	"471DAFAC55EFABA3814111DCB54A003005C6B92C");
	}

	public RefBaseObject getAuthenticationProfile(RefBaseObject _Serviceref)
		throws JmiException
	{
		return getAuthenticationProfile(get___CurrentConnection(),_Serviceref);
	}

	public RefBaseObject getAuthenticationProfile(CoreConnection connection,RefBaseObject _Serviceref)
		throws JmiException
	{
		// Navigates from the service reference to a single element at the other end, so the result
		// is one RefBaseObject; an argument that is not a CorePartitionable fails the cast.
		return ___getElementAtOtherLinkEnd(connection,	(CorePartitionable)_Serviceref,	"471DAFAC55EFABA3814111DCB54A003005C6B92C");
	}

	public Collection<RefBaseObject> getServiceref(RefBaseObject _AuthenticationProfile)
		throws JmiException
	{
		return getServiceref(get___CurrentConnection(),_AuthenticationProfile);
	}

	public Collection<RefBaseObject> getServiceref(CoreConnection connection,RefBaseObject _AuthenticationProfile)
		throws JmiException
	{
		// The profile-to-references direction returns a collection and addresses the association
		// end through get___EndAndMetaObject(0) rather than the identifier string.
		return ___queryElementsAtOtherLinkEnd(connection,	(CorePartitionable)_AuthenticationProfile,	get___EndAndMetaObject(0));
	}

	public boolean add(RefBaseObject _AuthenticationProfile,RefBaseObject _Serviceref)
		throws JmiException
	{
		// Both arguments are cast to RefObject; a RefBaseObject that is not a RefObject raises
		// ClassCastException before refAddLink runs.
		return refAddLink((RefObject)_AuthenticationProfile, (RefObject)_Serviceref);
	}

	public boolean add(CoreConnection connection,RefBaseObject _AuthenticationProfile,RefBaseObject _Serviceref)
		throws JmiException
	{
		return refAddLink(connection,(RefObject)_AuthenticationProfile, (RefObject)_Serviceref);
	}

	public boolean remove(RefBaseObject _AuthenticationProfile,RefBaseObject _Serviceref)
		throws JmiException
	{
		return refRemoveLink((RefObject)_AuthenticationProfile, (RefObject)_Serviceref);
	}

	public boolean remove(CoreConnection connection,RefBaseObject _AuthenticationProfile,RefBaseObject _Serviceref)
		throws JmiException
	{
		return refRemoveLink(connection,(RefObject)_AuthenticationProfile, (RefObject)_Serviceref);
	}

	public boolean refLinkExists(CoreConnection connection, RefObject _AuthenticationProfile, RefObject _Serviceref)
		throws JmiException
	{
		// Null on either end yields false before any type check, so a missing object never
		// produces an exception here.
		if( _AuthenticationProfile == null || _Serviceref == null)
			return false;
		// The type check runs only after the null test, and exists is consulted only if the check
		// returns normally.
		checkTypesForRefLinkExists(connection, _AuthenticationProfile, _Serviceref);
		return exists(connection,_AuthenticationProfile,_Serviceref);
	}

	public Class<ServicerefAuthenticationProfile> get___JmiInterface()
	{
		return ServicerefAuthenticationProfile.class;
	}

	public Wrapper<ServicerefAuthenticationProfile> createWrapper(CoreConnection conn,boolean synchronize)
	{
		return new ServicerefAuthenticationProfileWrapper(conn,this,synchronize);
	}
 }
