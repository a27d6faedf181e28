/*
 * Types the links between ClassificationSystemValue objects that form a parent–child tree, as a
 * JMI reflective association. Lookups run both ways: one parent yields a collection of children,
 * while one child yields a single parent.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

import java.util.Collection;

public interface ChildrenParent extends RefAssociation {

	public final static AssociationDescriptor<ChildrenParent> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ChildrenParent>(
			"473D61FED8A009E2942511DC83EE003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
			new String[] { "mc", "logicalsystem", "children_parent" });

	/**
	 * Every method that names both ends takes the parent first and the child second; both ends
	 * share a type, so swapped arguments still compile but address the opposite link.
	 */
	public boolean exists(ClassificationSystemValue parent, ClassificationSystemValue children) throws JmiException;

	public Collection<ClassificationSystemValue> getChildren(ClassificationSystemValue parent) throws JmiException;

	public ClassificationSystemValue getParent(ClassificationSystemValue child) throws JmiException;

	public boolean add(ClassificationSystemValue parent, ClassificationSystemValue children) throws JmiException;

	public boolean remove(ClassificationSystemValue parent, ClassificationSystemValue children) throws JmiException;
}
