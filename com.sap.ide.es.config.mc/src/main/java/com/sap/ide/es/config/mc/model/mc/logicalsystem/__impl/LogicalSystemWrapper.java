/*
 * Wraps a logical-system model object so that property reads and writes go through a repository
 * connection's liveness check and attach step, with optional locking. Scalar getters first try the
 * already-resolved reference and return from it directly. Otherwise they, like every setter and
 * both collection getters, call assertConnectionAlive, then attachConnectionIfRequired, and then
 * delegate to the impl. The connection, the synchronize flag, the synchronization manager and the
 * reference are inherited state that all accessors share. Setters and collection getters pass the
 * connection into the impl, and collection results go through wrapResult before they are returned.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/**
 * Connection-bound facade over a LogicalSystemImpl. Every accessor checks that the connection is
 * alive and attaches it before touching the wrapped object, and every JmiException is passed to
 * wrapJmiExceptionArgs before it is rethrown to the caller.
 */
public class LogicalSystemWrapper
	extends RefObjectWrapperImpl<LogicalSystemImpl>
	implements LogicalSystem, Partitionable
{
	/**
	 * The synchronize flag given here is stored in the superclass and decides, for every accessor,
	 * whether the read lock or the prohibit-write monitor is used. No state of its own is kept in
	 * this class.
	 */
	public LogicalSystemWrapper(
		CoreConnection conn,
		LogicalSystemImpl baseObject,
		boolean synchronize)

	{
		super(conn, baseObject, synchronize);
	}

	/**
	 * The cast relies on the constructor only accepting a LogicalSystemImpl. If another object
	 * were wrapped, the cast would throw ClassCastException rather than JmiException, so the catch
	 * blocks below would not see it.
	 */
	private LogicalSystemImpl getCastWrappedObject() {
		return (LogicalSystemImpl) getWrappedObject();
	}

	/**
	 * Used only on the fast path. It casts the partitionable returned by getIfResolved without any
	 * lookup or connection check.
	 */
	private LogicalSystemImpl getCastWrappedObject(CorePartitionable cp) {
		return (LogicalSystemImpl) cp;
	}

	/**
	 * Hands out the impl itself, so calls made on the result skip the liveness check, the attach
	 * and the locking that the wrapper's accessors perform.
	 */
	public LogicalSystemImpl unwrap() {
		return (LogicalSystemImpl) getWrappedObject();
	}

	public java.lang.String getName() throws JmiException {
		// Fast path: if the reference is already resolved, the value is read from that object with
		// no lock and no connection check. Only scalar getters take this path; the collection
		// getters always go through the locked path because they need wrapResult.
		CorePartitionable cp = mriReference.getIfResolved();
		if (cp != null) {
			// This return sits outside the try, so a JmiException raised by the impl here is not
			// passed through wrapJmiExceptionArgs.
			return getCastWrappedObject(cp).getName();
		}
		// The catch covers both branches, so a JmiException from the liveness check, the attach or
		// the read is always passed through wrapJmiExceptionArgs before it propagates.
		try {
			// With synchronize false, the same steps run without any lock. The check-then-attach
			// order is identical in both branches.
			if (synchronize) {
				// The read lock is released in the finally block, so an exception from
				// assertConnectionAlive or the getter cannot leave it held.
				synchronizationManager.acquireReadLock();
				try {
					// The liveness check comes before the attach, so a dead connection fails
					// without being attached first.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getName();
				} finally {
					synchronizationManager.releaseReadLock();
				}                    
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getName();
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			// The original exception object is rethrown rather than a new one. Any return value of
			// wrapJmiExceptionArgs is ignored, so its effect on the caller has to come from
			// changing the exception itself.
			throw je;
		}
	}

	/**
	 * Writes pass the wrapper's connection to the impl, unlike reads, which take no connection
	 * argument.
	 */
	public void setName(java.lang.String name) throws JmiException {
		try {
			if (synchronize) {
				// Writes do not take the read lock. They synchronize on the prohibit-write monitor
				// instead, so two synchronized writers on the same manager are serialized.
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// Unlike getName, the impl setter receives the wrapper's connection as its
					// first argument.
					getCastWrappedObject().setName(connection, name);
				}
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				// In the unsynchronized branch, nothing stops a concurrent reader or writer on the
				// same manager, because no monitor is entered.
				getCastWrappedObject().setName(connection, name);
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * Same shape as getName. The TranslatableText is returned exactly as the impl gives it, with
	 * no wrapResult call, unlike the collection getters.
	 */
	public com.sap.tc.moin.textverticalization.TranslatableText getDisplayName() throws JmiException {
		CorePartitionable cp = mriReference.getIfResolved();
		if (cp != null) {
			return getCastWrappedObject(cp).getDisplayName();
		}
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getDisplayName();
				} finally {
					synchronizationManager.releaseReadLock();
				}                    
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getDisplayName();
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * Same pattern as setName. The monitor is held across the liveness check, the attach and the
	 * impl write, so all three happen as one step relative to other synchronized writers.
	 */
	public void setDisplayName(com.sap.tc.moin.textverticalization.TranslatableText displayName) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDisplayName(connection, displayName);
				}
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDisplayName(connection, displayName);
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * Reads the description by the same fast-path-then-locked-path sequence as getDisplayName.
	 */
	public com.sap.tc.moin.textverticalization.TranslatableText getDescription() throws JmiException {
		CorePartitionable cp = mriReference.getIfResolved();
		if (cp != null) {
			return getCastWrappedObject(cp).getDescription();
		}
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getDescription();
				} finally {
					synchronizationManager.releaseReadLock();
				}                    
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getDescription();
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * Writes the description with the connection passed through. A JmiException from any of the
	 * three steps is routed through wrapJmiExceptionArgs before it propagates.
	 */
	public void setDescription(com.sap.tc.moin.textverticalization.TranslatableText description) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setDescription(connection, description);
				}
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setDescription(connection, description);
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * The classification link is a plain String. It is read through the resolved reference when
	 * possible, otherwise under the read lock.
	 */
	public java.lang.String getClassificationLink() throws JmiException {
		CorePartitionable cp = mriReference.getIfResolved();
		if (cp != null) {
			return getCastWrappedObject(cp).getClassificationLink();
		}
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getClassificationLink();
				} finally {
					synchronizationManager.releaseReadLock();
				}                    
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getClassificationLink();
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * Setter for the classification link. It follows the same monitor, check and attach order as
	 * the other setters.
	 */
	public void setClassificationLink(java.lang.String classificationLink) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setClassificationLink(connection, classificationLink);
				}
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setClassificationLink(connection, classificationLink);
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * The origin getter repeats the scalar-read pattern. Only the impl method that is called
	 * differs.
	 */
	public java.lang.String getOrigin() throws JmiException {
		CorePartitionable cp = mriReference.getIfResolved();
		if (cp != null) {
			return getCastWrappedObject(cp).getOrigin();
		}
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getOrigin();
				} finally {
					synchronizationManager.releaseReadLock();
				}                    
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getOrigin();
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * The origin is forwarded to the impl unchanged, together with the connection.
	 */
	public void setOrigin(java.lang.String origin) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setOrigin(connection, origin);
				}
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setOrigin(connection, origin);
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * The GUID is read like every other scalar. This wrapper does not cache the value, so each
	 * call reaches the impl again.
	 */
	public java.lang.String getGuid() throws JmiException {
		CorePartitionable cp = mriReference.getIfResolved();
		if (cp != null) {
			return getCastWrappedObject(cp).getGuid();
		}
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().getGuid();
				} finally {
					synchronizationManager.releaseReadLock();
				}                    
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().getGuid();
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * The new GUID is passed straight to the impl. This wrapper makes no format or uniqueness
	 * check.
	 */
	public void setGuid(java.lang.String guid) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setGuid(connection, guid);
				}
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setGuid(connection, guid);
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * Returns a boxed Boolean, so callers that unbox it must handle a null result.
	 */
	public java.lang.Boolean isLocalProviderSystem() throws JmiException {
		CorePartitionable cp = mriReference.getIfResolved();
		if (cp != null) {
			// The fast path returns the impl's Boolean as is, so a null from the impl reaches the
			// caller here too.
			return getCastWrappedObject(cp).isLocalProviderSystem();
		}
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().isLocalProviderSystem();
				} finally {
					synchronizationManager.releaseReadLock();
				}                    
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return getCastWrappedObject().isLocalProviderSystem();
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * A null Boolean is passed to the impl unchanged, because this wrapper does not unbox the
	 * argument.
	 */
	public void setLocalProviderSystem(java.lang.Boolean localProviderSystem) throws JmiException {
		try {
			if (synchronize) {
				synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					getCastWrappedObject().setLocalProviderSystem(connection, localProviderSystem);
				}
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				getCastWrappedObject().setLocalProviderSystem(connection, localProviderSystem);
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * Collection getters have no resolved-reference fast path, so every call takes the read lock
	 * when synchronize is true. The impl getter is given the connection.
	 */
	public java.util.Collection<com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue> getContextRestrictions() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// wrapResult is applied so the collection handed out holds wrapped elements
					// rather than raw impl objects. The unchecked cast relies on wrapResult
					// keeping the collection type.
					return (java.util.Collection<com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue>) wrapResult(getCastWrappedObject().getContextRestrictions(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}                    
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue>) wrapResult(getCastWrappedObject().getContextRestrictions(connection));
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * Same structure as getContextRestrictions. Only the impl getter differs, and its result is
	 * also passed through wrapResult under the lock.
	 */
	public java.util.Collection<com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue> getSystemClassifications() throws JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return (java.util.Collection<com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue>) wrapResult(getCastWrappedObject().getSystemClassifications(connection));
				} finally {
					synchronizationManager.releaseReadLock();
				}                    
			} else  {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection<com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue>) wrapResult(getCastWrappedObject().getSystemClassifications(connection));
			}
		} catch (JmiException je) {
			wrapJmiExceptionArgs(je);
			throw je;
		}
	}

	/**
	 * Tells the reflective layer which JMI interface this wrapper exposes.
	 */
	public Class<LogicalSystem> get___JmiInterface() {
		return LogicalSystem.class;
	}
	/**
	 * Gives both the Java type and the MOF type name for diagnostic strings.
	 */
	protected String metaObjectToString() {
		// The embedded newline splits the text into two lines, one for the Java type and one for
		// the MOF type.
		return "com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem (Java Type)\nmc.logicalsystem.LogicalSystem (MOF Type)";
	}
}
