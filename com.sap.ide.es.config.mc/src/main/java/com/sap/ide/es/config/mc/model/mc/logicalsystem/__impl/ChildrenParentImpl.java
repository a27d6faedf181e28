/*
 * Provides the link operations of a parent-to-children association: checking whether a link
 * exists, listing a parent's children, finding a child's parent, and adding or removing links.
 * Each operation has two forms. The form without a connection passes get___CurrentConnection() to
 * the connection form, or calls the inherited refAddLink/refRemoveLink without one.
 * ChildrenParentWrapper calls the connection forms. Link storage and lookup are done by the
 * inherited RefAssociationImpl helpers; this class supplies the end indexes, the association end
 * identifier and the argument order. createWrapper hands out a ChildrenParentWrapper bound to a
 * connection.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.ChildrenParent;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

public final class ChildrenParentImpl extends RefAssociationImpl {

	public ChildrenParentImpl() {
		super();
	}

	public ChildrenParentImpl(Object workspace, String mofId,
			RefPackage immediatePackage, RefObject metaObject) {
		super(workspace, mofId, immediatePackage, metaObject);
	}

	public boolean exists(RefBaseObject _Children, RefBaseObject _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		return exists(get___CurrentConnection(), _Children, _Parent);
	}

	public boolean exists(CoreConnection connection, RefBaseObject _Children,
			RefBaseObject _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// The parent is passed before the children, the reverse of this method's own parameter
		// order. The identifier string is the same one ClassificationSystemValueImpl uses to key
		// its stored children links.
		return ___existsMultN(connection, _Parent, _Children,
				"473D61FED8A009E0942511DCCEA5003005C6B92C");
	}

	public Collection<RefBaseObject> getChildren(RefBaseObject _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		return getChildren(get___CurrentConnection(), _Parent);
	}

	@SuppressWarnings("unchecked")
	public Collection<RefBaseObject> getChildren(CoreConnection connection,
			RefBaseObject _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// Starting from a parent uses end index 1, while getParent starts from a child with index
		// 0. A parent that is not a CorePartitionable fails on the cast with ClassCastException.
		return ___getElementsAtOtherLinkEnd(connection,
				(CorePartitionable) _Parent, get___EndAndMetaObject(1));
	}

	public RefBaseObject getParent(RefBaseObject _Children)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		return getParent(get___CurrentConnection(), _Children);
	}

	public RefBaseObject getParent(CoreConnection connection,
			RefBaseObject _Children)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// The parent is resolved as a composite parent through end 0 rather than by a collection
		// lookup, so at most one object comes back.
		EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
		return get___CompositeParentForEndAndMetaObject(
				connection, _Children, endAndMetaObject);
	}

	public boolean add(RefBaseObject _Children, RefBaseObject _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		// An argument that is not a RefObject fails on the cast with ClassCastException before any
		// link is touched. Arguments go to refAddLink in children, parent order.
		return refAddLink((RefObject) _Children, (RefObject) _Parent);
	}

	public boolean add(CoreConnection connection, RefBaseObject _Children,
			RefBaseObject _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		return refAddLink(connection, (RefObject) _Children,
				(RefObject) _Parent);
	}

	public boolean remove(RefBaseObject _Children, RefBaseObject _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		return refRemoveLink((RefObject) _Children, (RefObject) _Parent);
	}

	public boolean remove(CoreConnection connection, RefBaseObject _Children,
			RefBaseObject _Parent)
			throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
		return refRemoveLink(connection, (RefObject) _Children,
				(RefObject) _Parent);
	}

	/**
	 * Reflective check: firstEnd is treated as the children end and secondEnd as the parent end,
	 * matching the parameter order of exists(connection, ...).
	 */
	public boolean refLinkExists(CoreConnection connection, RefObject firstEnd,
			RefObject secondEnd) throws JmiException {
		// Precondition: no link can exist with a missing end
		if ((firstEnd == null) || (secondEnd == null)) {
			return false;
		}
		// Precondition: Check argument types
		checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
		return exists(connection, (RefBaseObject) firstEnd,
				(RefBaseObject) secondEnd);
	}

	public Class<ChildrenParent> get___JmiInterface() {
		return ChildrenParent.class;
	}

	/**
	 * Each call builds a new wrapper around this same instance. The synchronize flag decides
	 * whether the wrapper locks around each delegated call.
	 */
	public Wrapper<ChildrenParent> createWrapper(CoreConnection conn,
			boolean synchronize) {
		return new ChildrenParentWrapper(conn, this, synchronize);
	}
}
