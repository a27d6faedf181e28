/*
 * Exposes the service references package to callers as a typed interface bound to one connection.
 * Each accessor runs the same steps: it checks that the connection is alive, attaches it if
 * needed, and calls the matching connection-taking method on the wrapped
 * ServicereferencesPackageImpl. It then passes the result through wrapResult and casts it to the
 * typed interface. When the wrapper was built with synchronize set, every call runs under the
 * synchronization manager's read lock, released in a finally block.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

import com.sap.ide.es.config.mc.model.mc.servicereferences.RefCustomAttributes;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefAuthenticationProfile;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServicereferencesPackage;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public class ServicereferencesPackageWrapper extends RefPackageWrapperImpl<ServicereferencesPackageImpl> implements ServicereferencesPackage, Partitionable
{
	/**
	 * The synchronize flag is fixed here and picks the locked or unlocked path in every accessor.
	 */
	public ServicereferencesPackageWrapper(CoreConnection conn, ServicereferencesPackageImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}
	
	/**
	 * Same cast as unwrap, kept private for the accessors' internal use.
	 */
	private ServicereferencesPackageImpl getCastWrappedObject()
	{
		return (ServicereferencesPackageImpl) getWrappedObject();
	}
	
	public ServicereferencesPackageImpl unwrap()
	{
		return (ServicereferencesPackageImpl) getWrappedObject();
	}
	
	/**
	 * Returns the ServiceReference class proxy.
	 */
	public RefClass getServiceReference()
	{
		try
		{
			RefClass result = null;
			if(synchronize)
			{
				// The lock is taken before the connection is checked, so the check and the
				// delegated call happen under the same read lock.
				synchronizationManager.acquireReadLock();
				try
				{
					// The aliveness check comes before attaching, so a closed connection is never
					// attached.
					assertConnectionAlive();
					attachConnectionIfRequired();
					result = (RefClass) wrapResult(getCastWrappedObject().getServiceReference(connection));
				}
				finally
				{
					// Released in finally so that an exception from the check or the delegate
					// cannot leave the read lock held.
					synchronizationManager.releaseReadLock();
				}
			}
			else
			{
				// The same steps without locking, for wrappers created with synchronize false.
				assertConnectionAlive();
				attachConnectionIfRequired();
				result = (RefClass) wrapResult(getCastWrappedObject().getServiceReference(connection));
			}
			return result;
		}
		catch(JmiException ex)
		{
			// The exception's arguments are wrapped before it is rethrown, so callers receive them
			// wrapped.
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the ServiceReferenceCustomAttributes class proxy.
	 */
	public RefClass getServiceReferenceCustomAttributes()
	{
		try
		{
			RefClass result = null;
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					result = (RefClass) wrapResult(getCastWrappedObject().getServiceReferenceCustomAttributes(connection));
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
				result = (RefClass) wrapResult(getCastWrappedObject().getServiceReferenceCustomAttributes(connection));
			}
			return result;
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the serviceref_logicalSystem association, cast to its typed interface.
	 */
	public ServicerefLogicalSystem getServicerefLogicalSystem()
	{
		try
		{
			ServicerefLogicalSystem result = null;
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					result = (ServicerefLogicalSystem) wrapResult(getCastWrappedObject().getServicerefLogicalSystem(connection));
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
				result = (ServicerefLogicalSystem) wrapResult(getCastWrappedObject().getServicerefLogicalSystem(connection));
			}
			return result;
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the serviceref_authenticationProfile association, cast to its typed interface.
	 */
	public ServicerefAuthenticationProfile getServicerefAuthenticationProfile()
	{
		try
		{
			ServicerefAuthenticationProfile result = null;
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					result = (ServicerefAuthenticationProfile) wrapResult(getCastWrappedObject().getServicerefAuthenticationProfile(connection));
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
				result = (ServicerefAuthenticationProfile) wrapResult(getCastWrappedObject().getServicerefAuthenticationProfile(connection));
			}
			return result;
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the serviceref_qname association, cast to its typed interface.
	 */
	public ServicerefQname getServicerefQname()
	{
		try
		{
			ServicerefQname result = null;
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					result = (ServicerefQname) wrapResult(getCastWrappedObject().getServicerefQname(connection));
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
				result = (ServicerefQname) wrapResult(getCastWrappedObject().getServicerefQname(connection));
			}
			return result;
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Returns the ref_CustomAttributes association, cast to its typed interface.
	 */
	public RefCustomAttributes getRefCustomAttributes()
	{
		try
		{
			RefCustomAttributes result = null;
			if(synchronize)
			{
				synchronizationManager.acquireReadLock();
				try
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					result = (RefCustomAttributes) wrapResult(getCastWrappedObject().getRefCustomAttributes(connection));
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
				result = (RefCustomAttributes) wrapResult(getCastWrappedObject().getRefCustomAttributes(connection));
			}
			return result;
		}
		catch(JmiException ex)
		{
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * Reports the same interface as the wrapped package's get___JmiInterface.
	 */
	public Class<ServicereferencesPackage> get___JmiInterface()
	{
		return ServicereferencesPackage.class;
	}
	
	/**
	 * A fixed two-line text naming both the Java interface and the MOF type.
	 */
	protected String metaObjectToString()
	{
		return "com.sap.ide.es.config.mc.model.mc.servicereferences.ServicereferencesPackage (Java Type)\nmc.servicereferences (MOF Type)";
	}
}
