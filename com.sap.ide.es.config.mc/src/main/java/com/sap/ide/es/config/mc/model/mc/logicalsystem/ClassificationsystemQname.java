/*
 * Types the association that pairs a Qname with a ClassificationSystemValue. Each lookup returns
 * one object rather than a collection, whichever end it starts from. Every method that takes both
 * ends puts the Qname first and the value second.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem;

import com.sap.tc.moin.repository.mmi.descriptors.AssociationDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;

public interface ClassificationsystemQname extends RefAssociation {

	public final static AssociationDescriptor<ClassificationsystemQname> ASSOCIATION_DESCRIPTOR = new AssociationDescriptor<ClassificationsystemQname>(
			"471DAFAC55EE2508814111DC90B3003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
			new String[] { "mc", "logicalsystem", "classificationsystem_qname" });

	public boolean exists(Qname qname, ClassificationSystemValue value) throws JmiException;

	public Qname getQname(ClassificationSystemValue value) throws JmiException;

	public ClassificationSystemValue getValue(Qname qname) throws JmiException;

	public boolean add(Qname qname, ClassificationSystemValue value) throws JmiException;

	public boolean remove(Qname qname, ClassificationSystemValue value) throws JmiException;

}
