/*
 * Presents ServicerefAuthenticationProfileImpl through the ServicerefAuthenticationProfile
 * interface. Typed arguments are converted with unwrapArg and typed results with wrapResult around
 * calls to the connection-taking overloads of the wrapped association. With synchronize set, the
 * queries exists, getAuthenticationProfile and getServiceref hold the synchronization manager's
 * read lock, while add and remove hold its prohibit-write monitor. Every call first asserts the
 * connection alive and attaches it if required. A JmiException from any of these methods is passed
 * to wrapJmiExceptionArgs and rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationProfile;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefAuthenticationProfile;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class ServicerefAuthenticationProfileWrapper extends RefAssociationWrapperImpl<ServicerefAuthenticationProfile>
		implements ServicerefAuthenticationProfile, Partitionable
{
	public ServicerefAuthenticationProfileWrapper(CoreConnection conn, ServicerefAuthenticationProfileImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}

	private ServicerefAuthenticationProfileImpl getCastWrappedObject()
	{
		return (ServicerefAuthenticationProfileImpl)getWrappedObject();
	}

	/**
	 * Casts to the association interface, unlike getCastWrappedObject, which casts to the Impl
	 * class.
	 */
	public ServicerefAuthenticationProfile unwrap()
	{
		return (ServicerefAuthenticationProfile)getWrappedObject();
	}

	public boolean exists(AuthenticationProfile _AuthenticationProfile,ServiceReference _Serviceref)
		throws JmiException
	{
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Both typed arguments are unwrapped before being passed as RefBaseObject, and
					// the wrapped exists performs the check through this wrapper's connection.
					return getCastWrappedObject().exists(connection,(RefBaseObject)unwrapArg(_AuthenticationProfile),(RefBaseObject)unwrapArg(_Serviceref));
				}
				finally
				{
					// Released in finally so a failing check or query never leaves the read lock
					// held.
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().exists(connection,(RefBaseObject)unwrapArg(_AuthenticationProfile),(RefBaseObject)unwrapArg(_Serviceref));
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public AuthenticationProfile getAuthenticationProfile(ServiceReference _Serviceref)
		throws JmiException
	{
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The single element found from the service reference is passed through
					// wrapResult before the cast to AuthenticationProfile.
					return (AuthenticationProfile)wrapResult(getCastWrappedObject().getAuthenticationProfile(connection,(RefBaseObject)unwrapArg(_Serviceref)));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (AuthenticationProfile)wrapResult(getCastWrappedObject().getAuthenticationProfile(connection,(RefBaseObject)unwrapArg(_Serviceref)));
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public Collection getServiceref(AuthenticationProfile _AuthenticationProfile)
		throws JmiException
	{
		try
		{
			if (synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The whole collection from the wrapped query goes through wrapResult; the raw
					// Collection return type leaves element types unchecked.
					return (Collection)wrapResult(getCastWrappedObject().getServiceref(connection,(RefBaseObject)unwrapArg(_AuthenticationProfile)));
				}
				finally
				{
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (Collection)wrapResult(getCastWrappedObject().getServiceref(connection,(RefBaseObject)unwrapArg(_AuthenticationProfile)));
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public boolean add(AuthenticationProfile _AuthenticationProfile,ServiceReference _Serviceref)
		throws JmiException
	{
		try
		{
			// Branch order is inverted relative to the queries: the unsynchronized path comes
			// first, and the synchronized path takes the prohibit-write monitor, not the read
			// lock.
			if (!this.synchronize)
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_AuthenticationProfile),(RefBaseObject)unwrapArg(_Serviceref));
			}
			else
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Returns the boolean from the wrapped add unchanged, with the monitor held
					// for the whole call.
					return getCastWrappedObject().add(connection,(RefBaseObject)unwrapArg(_AuthenticationProfile),(RefBaseObject)unwrapArg(_Serviceref));
				}
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public boolean remove(AuthenticationProfile _AuthenticationProfile,ServiceReference _Serviceref)
		throws JmiException
	{
		try
		{
			// Same structure as add: unguarded first, prohibit-write monitor when synchronize is
			// set.
			if (!this.synchronize)
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_AuthenticationProfile),(RefBaseObject)unwrapArg(_Serviceref));
			}
			else
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection,(RefBaseObject)unwrapArg(_AuthenticationProfile),(RefBaseObject)unwrapArg(_Serviceref));
				}
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public Class<ServicerefAuthenticationProfile> get___JmiInterface()
	{
		return ServicerefAuthenticationProfile.class;
	}

	/**
	 * Fixed description naming the Java interface and the MOF association, separated by a newline.
	 */
	protected String metaObjectToString()
	{
		return "com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefAuthenticationProfile (Java Type)\nmc.servicereferences.serviceref_authenticationProfile (MOF Type)";
	}
 }
