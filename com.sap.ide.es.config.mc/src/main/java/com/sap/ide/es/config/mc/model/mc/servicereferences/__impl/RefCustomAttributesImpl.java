/*
 * Implements the association between a service reference end (_SRef) and its custom attribute
 * objects (_SrCustomAttributes) on top of the repository's generic RefAssociationImpl. Each public
 * operation comes in a pair: the short overload uses the current connection and delegates to the
 * overload that takes an explicit CoreConnection. Queries navigate by end index, with end 1
 * yielding a collection of custom attributes for one reference and end 0 yielding the single
 * reference for one custom attribute object. Link changes go through refAddLink and refRemoveLink,
 * and createWrapper hands typed callers a RefCustomAttributesWrapper around this instance.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

import com.sap.ide.es.config.mc.model.mc.servicereferences.RefCustomAttributes;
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

// <generated>

public final class RefCustomAttributesImpl extends RefAssociationImpl {
	public RefCustomAttributesImpl() {
		super();
	}

	public RefCustomAttributesImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject) {
		super(workspace, mofId, immediatePackage, metaObject);
	}

	public boolean exists(RefBaseObject _SrCustomAttributes, RefBaseObject _SRef) throws JmiException {
		return this.exists(this.get___CurrentConnection(), _SrCustomAttributes, _SRef);
	}

	public boolean exists(CoreConnection connection, RefBaseObject _SrCustomAttributes, RefBaseObject _SRef) throws JmiException {
		// The SRef end is passed to ___existsMultN before the custom attributes end, the reverse
		// of this method's parameter order, together with the association's fixed identifier.
		return this.___existsMultN(connection, _SRef, _SrCustomAttributes, "E071FFE6FAC645ED384611E08FD4002710A58A9C");
	}

	public Collection<RefBaseObject> getSrCustomAttributes(RefBaseObject _SRef) throws JmiException {
		return this.getSrCustomAttributes(this.get___CurrentConnection(), _SRef);
	}

	public Collection<RefBaseObject> getSrCustomAttributes(CoreConnection connection, RefBaseObject _SRef) throws JmiException {
		// The cast to CorePartitionable throws ClassCastException for any argument that is not
		// one, and end index 1 selects the custom attributes side, so the result can hold several
		// objects.
		return this.___getElementsAtOtherLinkEnd(connection, (CorePartitionable)_SRef, this.get___EndAndMetaObject(1));
	}

	public RefBaseObject getSRef(RefBaseObject _SrCustomAttributes) throws JmiException {
		return this.getSRef(this.get___CurrentConnection(), _SrCustomAttributes);
	}

	public RefBaseObject getSRef(CoreConnection connection, RefBaseObject _SrCustomAttributes) throws JmiException {
		// End index 0 is the reference side, so this navigation returns at most one object rather
		// than a collection.
		EndAndMetaObject endAndMetaObject = this.get___EndAndMetaObject(0);
		return this.___queryElementAtOtherLinkEnd(connection, (CorePartitionable)_SrCustomAttributes, endAndMetaObject);
	}

	public boolean add(RefBaseObject _SrCustomAttributes, RefBaseObject _SRef) throws JmiException {
		// Both arguments are cast to RefObject, so a RefBaseObject that is not a RefObject fails
		// with ClassCastException before any link is added.
		return this.refAddLink((RefObject)_SrCustomAttributes, (RefObject)_SRef);
	}

	public boolean add(CoreConnection connection, RefBaseObject _SrCustomAttributes, RefBaseObject _SRef) throws JmiException {
		return this.refAddLink(connection, (RefObject)_SrCustomAttributes, (RefObject)_SRef);
	}

	public boolean remove(RefBaseObject _SrCustomAttributes, RefBaseObject _SRef) throws JmiException {
		return this.refRemoveLink((RefObject)_SrCustomAttributes, (RefObject)_SRef);
	}

	public boolean remove(CoreConnection connection, RefBaseObject _SrCustomAttributes, RefBaseObject _SRef) throws JmiException {
		return this.refRemoveLink(connection, (RefObject)_SrCustomAttributes, (RefObject)_SRef);
	}

	public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException {
		// A null on either end returns false without the type check, so only calls with both ends
		// present can raise a type error.
		if ( (firstEnd != null) && (secondEnd != null) ) {
			this.checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
			// firstEnd is treated as the custom attributes object and secondEnd as the reference,
			// matching the parameter order of exists.
			return this.exists(connection, firstEnd, secondEnd);
		} else {
			return false;
		}
	}

	public Class<RefCustomAttributes> get___JmiInterface() {
		return RefCustomAttributes.class;
	}

	public Wrapper<RefCustomAttributes> createWrapper(CoreConnection conn, boolean synchronize) {
		return new RefCustomAttributesWrapper(conn, this, synchronize);
	}
}

// </generated>
