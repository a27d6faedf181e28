/*
 * Typed facade that implements RefCustomAttributes by forwarding every call to a
 * RefCustomAttributesImpl, always passing the wrapper's own connection. When the synchronize flag
 * is set, reads hold the synchronization manager's read lock and writes hold the monitor of its
 * prohibit-write object; otherwise both run without locking. Inside either path each call asserts
 * the connection is alive, attaches it if required, converts typed arguments with unwrapArg, calls
 * the connection-taking overload on the implementation and passes query results through
 * wrapResult. A JmiException is handed to wrapJmiExceptionArgs and then rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

import com.sap.ide.es.config.mc.model.mc.servicereferences.RefCustomAttributes;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReferenceCustomAttributes;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

// <generated>

public class RefCustomAttributesWrapper extends RefAssociationWrapperImpl<RefCustomAttributes> implements RefCustomAttributes, Partitionable {

	public RefCustomAttributesWrapper(CoreConnection conn, RefCustomAttributesImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * The cast relies on the constructor accepting only a RefCustomAttributesImpl as the wrapped
	 * base object.
	 */
	private RefCustomAttributesImpl getCastWrappedObject() {
		return (RefCustomAttributesImpl)this.getWrappedObject();
	}

	public RefCustomAttributes unwrap() {
		return (RefCustomAttributes)this.getWrappedObject();
	}

	public boolean exists(ServiceReferenceCustomAttributes _SrCustomAttributes, ServiceReference _SRef) throws JmiException {
		try {
			// The read lock is released in the finally block, so an exception from the connection
			// checks or the query cannot leave it held.
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					// The connection must be confirmed alive and attached before the
					// implementation is called, because every forwarded call uses this.connection
					// rather than the implementation's current connection.
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_SrCustomAttributes), (RefBaseObject)unwrapArg(_SRef));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return this.getCastWrappedObject().exists(this.connection, (RefBaseObject)unwrapArg(_SrCustomAttributes), (RefBaseObject)unwrapArg(_SRef));
			}
		} catch (JmiException ex) {
			// The same exception object is rethrown after its arguments are processed, so callers
			// see the original exception type.
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Collection getSrCustomAttributes(ServiceReference _SRef) throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// The implementation's result is passed through wrapResult before being
					// returned as a raw Collection, so callers receive wrapped elements rather
					// than the implementation's objects.
					return (Collection)wrapResult(this.getCastWrappedObject().getSrCustomAttributes(this.connection, (RefBaseObject)unwrapArg(_SRef)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (Collection)wrapResult(this.getCastWrappedObject().getSrCustomAttributes(this.connection, (RefBaseObject)unwrapArg(_SRef)));
			}
		} catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public ServiceReference getSRef(ServiceReferenceCustomAttributes _SrCustomAttributes) throws JmiException {
		try {
			if (synchronize) {
				this.synchronizationManager.acquireReadLock();
				try {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// The single object found at the reference end is wrapped, then cast to
					// ServiceReference for the typed interface.
					return (ServiceReference)wrapResult(this.getCastWrappedObject().getSRef(this.connection, (RefBaseObject)unwrapArg(_SrCustomAttributes)));
				} finally {
					this.synchronizationManager.releaseReadLock();
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return (ServiceReference)wrapResult(this.getCastWrappedObject().getSRef(this.connection, (RefBaseObject)unwrapArg(_SrCustomAttributes)));
			}
		} catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean add(ServiceReferenceCustomAttributes _SrCustomAttributes, ServiceReference _SRef) throws JmiException {
		try {
			// Without synchronization the write returns early and takes no lock at all.
			if (!synchronize) {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return this.getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_SrCustomAttributes), (RefBaseObject)unwrapArg(_SRef));
			}

			// Writes lock on the prohibit-write object instead of the read lock used by queries,
			// so add and remove in synchronized mode are serialized on that monitor.
			synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return this.getCastWrappedObject().add(this.connection, (RefBaseObject)unwrapArg(_SrCustomAttributes), (RefBaseObject)unwrapArg(_SRef));
			}
		} catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public boolean remove(ServiceReferenceCustomAttributes _SrCustomAttributes, ServiceReference _SRef) throws JmiException {
		try {
			if (!synchronize) {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_SrCustomAttributes), (RefBaseObject)unwrapArg(_SRef));
			}

			synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				return this.getCastWrappedObject().remove(this.connection, (RefBaseObject)unwrapArg(_SrCustomAttributes), (RefBaseObject)unwrapArg(_SRef));
			}
		} catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<RefCustomAttributes> get___JmiInterface() {
		return RefCustomAttributes.class;
	}

	/**
	 * Names the Java interface and the MOF type on two lines, for textual descriptions of this
	 * association's meta object.
	 */
	protected String metaObjectToString() {
		return "com.sap.ide.es.config.mc.model.mc.servicereferences.RefCustomAttributes (Java Type)\nmc.servicereferences.ref_CustomAttributes (MOF Type)";
	}
}

// </generated>
