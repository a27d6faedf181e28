/*
 * Exposes a ServiceReferenceImpl through the ServiceReference interface by forwarding each
 * attribute and reference accessor to the wrapped object. Every forwarding call follows one
 * pattern. When synchronize is set, reads hold the synchronization manager's read lock and writes
 * hold its prohibit-write monitor. The connection is then asserted alive and attached if required,
 * and the wrapped object is called, with this wrapper's connection for writes and reference reads.
 * The four plain attribute getters first try the object already resolved by mriReference and skip
 * locking and connection checks entirely when it is present. Any JmiException raised on the
 * guarded paths is passed to wrapJmiExceptionArgs and the same object is rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationProfile;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReferenceCustomAttributes;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReferenceType;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class ServiceReferenceWrapper extends RefObjectWrapperImpl<ServiceReferenceImpl>
		implements ServiceReference, Partitionable
{
	/**
	 * The synchronize flag is handed to the superclass and read by every accessor below to choose
	 * between the guarded and the unguarded branch.
	 */
	public ServiceReferenceWrapper(CoreConnection conn, ServiceReferenceImpl baseObject, boolean synchronize)
	{
		super(conn, baseObject, synchronize);
	}

	/**
	 * Narrows getWrappedObject to ServiceReferenceImpl; used only on the guarded paths, after the
	 * connection checks.
	 */
	private ServiceReferenceImpl getCastWrappedObject()
	{
		return (ServiceReferenceImpl)getWrappedObject();
	}

	/**
	 * Only casts the object returned by mriReference.getIfResolved(); a resolved object of another
	 * class raises ClassCastException, not JmiException.
	 */
	private ServiceReferenceImpl getCastWrappedObject(CorePartitionable alive)
	{
		return (ServiceReferenceImpl)alive;
	}

	/**
	 * Public counterpart of getCastWrappedObject(), returning the same wrapped instance with no
	 * connection check and no locking.
	 */
	public ServiceReferenceImpl unwrap()
	{
		return (ServiceReferenceImpl)getWrappedObject();
	}

	public String getId()
		throws JmiException
	{
		// Fast path: if the reference already resolves to a live object, the id is read straight
		// from it with no lock, no connection check and no wrapJmiExceptionArgs handling; only a
		// null result falls through to the guarded path.
		CorePartitionable alive = mriReference.getIfResolved();
		if (alive != null)
		{
			return getCastWrappedObject(alive).getId();
		}
		else
		{
			try
			{
				if (synchronize)
				{
					// The read lock is released in the finally block, so an exception from the
					// connection checks or the read cannot leave it held.
					synchronizationManager.acquireReadLock();
					try
					{
						// The liveness check runs before attaching, so a dead connection fails
						// here before anything is attached or read.
						assertConnectionAlive();
						attachConnectionIfRequired();
						return getCastWrappedObject().getId();
					}
					finally
					{
						synchronizationManager.releaseReadLock();
					}
				}
				else
				{
					// Same checks and read as the locked branch, with no lock taken.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getId();
				}
			}
			catch (JmiException e)
			{
				// wrapJmiExceptionArgs processes the exception's arguments and the same exception
				// object is rethrown, so callers still see the original exception type.
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	public void setId(String value)
		throws JmiException
	{
		try
		{
			if (this.synchronize)
			{
				// Writes take the prohibit-write monitor rather than the read lock, and unlike the
				// getters there is no resolved-object shortcut, so every write goes through the
				// connection checks.
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The connection is passed along so the wrapped object applies the change
					// through this wrapper's connection.
					getCastWrappedObject().setId(connection, value);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setId(connection, value);
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public ServiceReferenceType getType()
		throws JmiException
	{
		// Same resolved-object shortcut as getId: a non-null resolved object is read directly and
		// unguarded.
		CorePartitionable alive = mriReference.getIfResolved();
		if (alive != null)
		{
			return getCastWrappedObject(alive).getType();
		}
		else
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
						return getCastWrappedObject().getType();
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
					return getCastWrappedObject().getType();
				}
			}
			catch (JmiException e)
			{
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	public void setType(ServiceReferenceType value)
		throws JmiException
	{
		try
		{
			if (this.synchronize)
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setType(connection, value);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setType(connection, value);
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public String getBindingType()
		throws JmiException
	{
		// Same resolved-object shortcut as getId.
		CorePartitionable alive = mriReference.getIfResolved();
		if (alive != null)
		{
			return getCastWrappedObject(alive).getBindingType();
		}
		else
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
						return getCastWrappedObject().getBindingType();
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
					return getCastWrappedObject().getBindingType();
				}
			}
			catch (JmiException e)
			{
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	public void setBindingType(String value)
		throws JmiException
	{
		try
		{
			if (this.synchronize)
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setBindingType(connection, value);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setBindingType(connection, value);
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public String getScdlBindingType()
		throws JmiException
	{
		// Same resolved-object shortcut as getId.
		CorePartitionable alive = mriReference.getIfResolved();
		if (alive != null)
		{
			return getCastWrappedObject(alive).getScdlBindingType();
		}
		else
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
						return getCastWrappedObject().getScdlBindingType();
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
					return getCastWrappedObject().getScdlBindingType();
				}
			}
			catch (JmiException e)
			{
				wrapJmiExceptionArgs(e);
				throw e;
			}
		}
	}

	public void setScdlBindingType(String value)
		throws JmiException
	{
		try
		{
			if (this.synchronize)
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setScdlBindingType(connection, value);
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setScdlBindingType(connection, value);
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	/**
	 * Reference getters have no resolved-object shortcut; they always take the guarded path, and
	 * the wrapped lookup receives the connection as an argument.
	 */
	public LogicalSystem getLogicalSystem()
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
					// The raw result is passed through wrapResult and then cast; a value that is
					// not a LogicalSystem after wrapResult fails with ClassCastException rather
					// than JmiException.
					return (LogicalSystem)wrapResult(getCastWrappedObject().getLogicalSystem(connection));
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
				return (LogicalSystem)wrapResult(getCastWrappedObject().getLogicalSystem(connection));
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public void setLogicalSystem(LogicalSystem value)
		throws JmiException
	{
		try
		{
			if (this.synchronize)
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The argument goes through unwrapArg before the cast to RefBaseObject, so the
					// wrapped object receives whatever unwrapArg returns for the caller's value.
					getCastWrappedObject().setLogicalSystem(connection, (RefBaseObject)unwrapArg(value));
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setLogicalSystem(connection, (RefBaseObject)unwrapArg(value));
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public AuthenticationProfile getAuthenticationProfile()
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
					// Same wrapResult-then-cast path as getLogicalSystem, here cast to
					// AuthenticationProfile.
					return (AuthenticationProfile)wrapResult(getCastWrappedObject().getAuthenticationProfile(connection));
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
				return (AuthenticationProfile)wrapResult(getCastWrappedObject().getAuthenticationProfile(connection));
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public void setAuthenticationProfile(AuthenticationProfile value)
		throws JmiException
	{
		try
		{
			if (this.synchronize)
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setAuthenticationProfile(connection, (RefBaseObject)unwrapArg(value));
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setAuthenticationProfile(connection, (RefBaseObject)unwrapArg(value));
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public Qname getPorttype()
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
					// Port type follows the same wrapResult-then-cast path as the other reference
					// getters, cast to Qname.
					return (Qname)wrapResult(getCastWrappedObject().getPorttype(connection));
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
				return (Qname)wrapResult(getCastWrappedObject().getPorttype(connection));
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public void setPorttype(Qname value)
		throws JmiException
	{
		try
		{
			if (this.synchronize)
			{
				synchronized (synchronizationManager.getProhibitWriteSyncObject())
				{
					assertConnectionAlive();
					attachConnectionIfRequired();
					// As with the other reference setters, the Qname is unwrapped and cast to
					// RefBaseObject before being passed with the connection.
					getCastWrappedObject().setPorttype(connection, (RefBaseObject)unwrapArg(value));
				}
			}
			else
			{
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setPorttype(connection, (RefBaseObject)unwrapArg(value));
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	public Collection<ServiceReferenceCustomAttributes> getSrCustomAttributes()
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
					// Unchecked cast: element types of the collection returned through wrapResult
					// are not verified here, so a mismatched element surfaces only when the caller
					// reads it.
					return (Collection<ServiceReferenceCustomAttributes>)wrapResult(getCastWrappedObject().getSrCustomAttributes(connection));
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
				return (Collection<ServiceReferenceCustomAttributes>)wrapResult(getCastWrappedObject().getSrCustomAttributes(connection));
			}
		}
		catch (JmiException e)
		{
			wrapJmiExceptionArgs(e);
			throw e;
		}
	}

	/**
	 * Returns the ServiceReference interface class, the type this wrapper presents to callers.
	 */
	public Class<ServiceReference> get___JmiInterface()
	{
		return ServiceReference.class;
	}

	/**
	 * Fixed description naming both the Java interface and the MOF type, separated by a newline.
	 */
	protected String metaObjectToString()
	{
		return "com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference (Java Type)\nmc.servicereferences.ServiceReference (MOF Type)";
	}
 }
