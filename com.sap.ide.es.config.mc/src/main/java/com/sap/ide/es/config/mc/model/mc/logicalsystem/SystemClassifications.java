/*
 * Types the association between a LogicalSystem and the ClassificationSystemValue objects that
 * classify it. From the system side getSystemClassifications returns a collection, and from the
 * value side getSystem returns one LogicalSystem. Every method that takes both ends puts the value
 * first and the system second.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface SystemClassifications extends RefAssociation {

	public final static AssociationDescriptor<SystemClassifications> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<SystemClassifications>(
			"471DAFAC55EE2505814111DCA3C9003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
			new String[] { "mc", "logicalsystem", "system_classifications" });

	public boolean exists(ClassificationSystemValue clszfnvalue, LogicalSystem classifiedSystem) throws JmiException;

	public Collection<ClassificationSystemValue> getSystemClassifications(LogicalSystem ref) throws JmiException;

	public LogicalSystem getSystem(ClassificationSystemValue ref) throws JmiException;

	public boolean add(ClassificationSystemValue clszfnvalue, LogicalSystem classifiedSystem) throws JmiException;

	public boolean remove(ClassificationSystemValue clszfnvalue, LogicalSystem classifiedSystem) throws JmiException;

}
