/*
 * Typed facade that implements ServiceReferenceCustomAttributes by delegating to a
 * ServiceReferenceCustomAttributesImpl. Getters first ask mriReference.getIfResolved() for the
 * object; if one is returned they read from it directly, skipping locks and connection checks.
 * Only when that returns null do they take the read lock (if synchronize is set), assert and
 * attach the connection, and read from the wrapped object. Setters always take the full path,
 * synchronizing on the prohibit-write object when required and calling the implementation setter
 * that takes this wrapper's connection; any JmiException has its arguments wrapped and is
 * rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

import com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReferenceCustomAttributes;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

// <generated>

public class ServiceReferenceCustomAttributesWrapper extends RefObjectWrapperImpl<ServiceReferenceCustomAttributesImpl> implements ServiceReferenceCustomAttributes, Partitionable {

	public ServiceReferenceCustomAttributesWrapper(CoreConnection conn, ServiceReferenceCustomAttributesImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	private ServiceReferenceCustomAttributesImpl getCastWrappedObject() {
		return (ServiceReferenceCustomAttributesImpl)getWrappedObject();
	}

	/**
	 * The resolved partitionable is cast straight to the implementation class; anything else
	 * throws ClassCastException.
	 */
	private ServiceReferenceCustomAttributesImpl getCastWrappedObject(CorePartitionable p) {
		return (ServiceReferenceCustomAttributesImpl)p;
	}

	public ServiceReferenceCustomAttributesImpl unwrap() {
		return (ServiceReferenceCustomAttributesImpl)getWrappedObject();
	}

	public String getKey() throws JmiException {
		// A resolved reference allows a direct read of the field, with no lock and no connection
		// check.
		CorePartitionable p = this.mriReference.getIfResolved();
		if (p != null) {
			return this.getCastWrappedObject(p).getKey();
		} else {
			// Fallback when the reference is not resolved; the read lock, when taken, is released
			// in finally.
			try {
				if (synchronize) {
					this.synchronizationManager.acquireReadLock();
					try {
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						return this.getCastWrappedObject().getKey();
					} finally {
						this.synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().getKey();
				}
			} catch (JmiException ex) {
				this.wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	public void setKey(String newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// The connection-taking overload is used so the change is applied on this
					// wrapper's connection rather than the implementation's current one.
					this.getCastWrappedObject().setKey(this.connection, newValue);
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setKey(this.connection, newValue);
			}
		} catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public String getValue() throws JmiException {
		CorePartitionable p = this.mriReference.getIfResolved();
		if (p != null) {
			// Same resolved-reference fast path as getKey, applied to the value field.
			return this.getCastWrappedObject(p).getValue();
		} else {
			try {
				if (synchronize) {
					this.synchronizationManager.acquireReadLock();
					try {
						this.assertConnectionAlive();
						this.attachConnectionIfRequired();
						return this.getCastWrappedObject().getValue();
					} finally {
						this.synchronizationManager.releaseReadLock();
					}
				} else {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					return this.getCastWrappedObject().getValue();
				}
			} catch (JmiException ex) {
				this.wrapJmiExceptionArgs(ex);
				throw ex;
			}
		}
	}

	public void setValue(String newValue) throws JmiException {
		try {
			if (synchronize) {
				synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
					this.assertConnectionAlive();
					this.attachConnectionIfRequired();
					// Like setKey, the write passes this wrapper's connection and, in synchronized
					// mode, runs while holding the prohibit-write monitor.
					this.getCastWrappedObject().setValue(this.connection, newValue);
				}
			} else {
				this.assertConnectionAlive();
				this.attachConnectionIfRequired();
				this.getCastWrappedObject().setValue(this.connection, newValue);
			}
		} catch (JmiException ex) {
			this.wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<ServiceReferenceCustomAttributes> get___JmiInterface() {
		return ServiceReferenceCustomAttributes.class;
	}

	/**
	 * Names the Java interface and the MOF type on two lines, for textual descriptions of the
	 * wrapped object's meta object.
	 */
	protected String metaObjectToString() {
		return "com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReferenceCustomAttributes (Java Type)\nmc.servicereferences.ServiceReferenceCustomAttributes (MOF Type)";
	}
}

// </generated>
