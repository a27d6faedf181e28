/*
 * Exposes the children/parent association through the typed ChildrenParent interface on
 * ClassificationSystemValue arguments, by delegating to the ChildrenParentImpl it wraps on its own
 * connection. Every operation takes the same path: optionally lock, check the connection is alive,
 * attach it if required, unwrap the arguments, call the impl's connection form, wrap any result,
 * then unlock. Reads take the read lock of synchronizationManager, while add and remove
 * synchronize on its prohibit-write object. A JmiException is handed to wrapJmiExceptionArgs and
 * then rethrown unchanged in identity.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.ChildrenParent;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

public class ChildrenParentWrapper
		extends
			RefAssociationWrapperImpl<ChildrenParent>
		implements
			ChildrenParent,
			Partitionable {

	public ChildrenParentWrapper(CoreConnection conn,
			ChildrenParentImpl baseObject, boolean synchronize) {
		super(conn, baseObject, synchronize);
	}

	/**
	 * Narrows the wrapped object to ChildrenParentImpl so its connection-taking overloads can be
	 * called.
	 */
	private ChildrenParentImpl getCastWrappedObject() {
		return (ChildrenParentImpl) getWrappedObject();
	}

	/**
	 * Gives callers the underlying object, which skips the locking and connection checks this
	 * wrapper performs.
	 */
	public ChildrenParent unwrap() {
		return (ChildrenParent) getWrappedObject();
	}

	/**
	 * @see com.sap.ide.es.config.mc.model.mc.logicalsystem.ChildrenParent#exists(ClassificationSystemValue, ClassificationSystemValue)
	 */
	public boolean exists(ClassificationSystemValue _Children,
			ClassificationSystemValue _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			// The read lock is released in finally, so a failing impl call still unlocks. Without
			// synchronize the same steps run with no lock at all.
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					// The connection is checked before it is attached, and both happen before
					// unwrapArg and the impl call use the connection field.
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().exists(connection,
							(RefBaseObject) unwrapArg(_Children),
							(RefBaseObject) unwrapArg(_Parent));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return ((ChildrenParentImpl) getWrappedObject()).exists(
						connection, (RefBaseObject) unwrapArg(_Children),
						(RefBaseObject) unwrapArg(_Parent));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see com.sap.ide.es.config.mc.model.mc.logicalsystem.ChildrenParent#getChildren(ClassificationSystemValue)
	 */
	@SuppressWarnings("unchecked")
	public java.util.Collection getChildren(ClassificationSystemValue _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The impl's collection goes through wrapResult before it is returned,
					// mirroring unwrapArg on the way in.
					return (java.util.Collection) wrapResult(getCastWrappedObject()
							.getChildren(connection, (RefBaseObject) unwrapArg(_Parent)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (java.util.Collection) wrapResult(getCastWrappedObject()
						.getChildren(connection, (RefBaseObject) unwrapArg(_Parent)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see com.sap.ide.es.config.mc.model.mc.logicalsystem.ChildrenParent#getParent(ClassificationSystemValue)
	 */
	public ClassificationSystemValue getParent(
			ClassificationSystemValue _Children)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
				synchronizationManager.acquireReadLock();
				try {
					assertConnectionAlive();
					attachConnectionIfRequired();
					// The wrapped parent is cast to ClassificationSystemValue, so the association
					// is expected to hold only that type at its parent end.
					return (ClassificationSystemValue) wrapResult(getCastWrappedObject()
							.getParent(connection, (RefBaseObject) unwrapArg(_Children)));
				} finally {
					synchronizationManager.releaseReadLock();
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return (ClassificationSystemValue) wrapResult(getCastWrappedObject()
						.getParent(connection, (RefBaseObject) unwrapArg(_Children)));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see com.sap.ide.es.config.mc.model.mc.logicalsystem.ChildrenParent#add(ClassificationSystemValue, ClassificationSystemValue)
	 */
	public boolean add(ClassificationSystemValue _Children,
			ClassificationSystemValue _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
				// Writes do not use the read lock. They hold the monitor of the prohibit-write
				// object across the check, the attach and the link change, so synchronized add and
				// remove calls sharing that manager run one at a time.
				synchronized (synchronizationManager
						.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().add(connection,
							(RefBaseObject) unwrapArg(_Children),
							(RefBaseObject) unwrapArg(_Parent));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return ((ChildrenParentImpl) getWrappedObject()).add(
						connection, (RefBaseObject) unwrapArg(_Children),
						(RefBaseObject) unwrapArg(_Parent));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	/**
	 * @see com.sap.ide.es.config.mc.model.mc.logicalsystem.ChildrenParent#remove(ClassificationSystemValue, ClassificationSystemValue)
	 */
	public boolean remove(ClassificationSystemValue _Children,
			ClassificationSystemValue _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		try {
			if (synchronize) {
				// Same locking as add: the whole remove runs inside the prohibit-write monitor.
				synchronized (synchronizationManager
						.getProhibitWriteSyncObject()) {
					assertConnectionAlive();
					attachConnectionIfRequired();
					return getCastWrappedObject().remove(connection,
							(RefBaseObject) unwrapArg(_Children),
							(RefBaseObject) unwrapArg(_Parent));
				}
			} else {
				assertConnectionAlive();
				attachConnectionIfRequired();
				return ((ChildrenParentImpl) getWrappedObject()).remove(
						connection, (RefBaseObject) unwrapArg(_Children),
						(RefBaseObject) unwrapArg(_Parent));
			}
		} catch (JmiException ex) {
			wrapJmiExceptionArgs(ex);
			throw ex;
		}
	}

	public Class<ChildrenParent> get___JmiInterface() {
		return ChildrenParent.class;
	}

	/**
	 * Names both the Java interface and the MOF type, on two lines, for this wrapper's string
	 * form.
	 */
	@Override
	protected String metaObjectToString() {
		return "com.sap.ide.es.config.mc.model.mc.logicalsystem.ChildrenParent (Java Type)\n"
				+ "mc.logicalsystem.children_parent (MOF Type)";
	}
}
