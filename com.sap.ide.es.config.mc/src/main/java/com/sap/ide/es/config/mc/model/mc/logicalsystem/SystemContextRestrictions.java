/*
 * Types the association between a LogicalSystem and the ClassificationSystemValue objects that
 * restrict its context. It has the same shape as SystemClassifications: a collection from the
 * system side, one system from the value side, and the value first in exists, add and remove.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface SystemContextRestrictions extends RefAssociation {

	public final static AssociationDescriptor<SystemContextRestrictions> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<SystemContextRestrictions>(
			"471DAFAC55EE2502814111DCBC18003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
			new String[] { "mc", "logicalsystem", "system_contextRestrictions" });

	public boolean exists(ClassificationSystemValue clszfnvalue, LogicalSystem restrictedSystem) throws JmiException;

	public Collection<ClassificationSystemValue> getContextRestrictions(LogicalSystem ref) throws JmiException;

	/**
	 * Returns a single LogicalSystem for a value, the reverse of getContextRestrictions.
	 */
	public LogicalSystem getContextSysten(ClassificationSystemValue ref) throws JmiException;

	public boolean add(ClassificationSystemValue clszfnvalue, LogicalSystem restrictedSystem) throws JmiException;

	public boolean remove(ClassificationSystemValue clszfnvalue, LogicalSystem restrictedSystem) throws JmiException;

}
