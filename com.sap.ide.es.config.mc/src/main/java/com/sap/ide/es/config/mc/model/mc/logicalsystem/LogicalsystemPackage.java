/*
 * Groups the logical-system model as a JMI reflective package. Three getters return untyped
 * RefClass proxies for LogicalSystem, ClassificationSystemValue and Qname, and four return the
 * typed association interfaces.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem;

import com.sap.tc.moin.repository.mmi.descriptors.PackageDescriptor;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

public interface LogicalsystemPackage extends RefPackage {

	/**
	 * The name path has the two segments shared as a prefix by every class and association path in
	 * this package.
	 */
	public final static PackageDescriptor<LogicalsystemPackage> PACKAGE_DESCRIPTOR = new PackageDescriptor<LogicalsystemPackage>(
			"471DAFAC55EE2509814111DC8D8E003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
			new String[] { "mc", "logicalsystem" });

	public RefClass getLogicalSystem();

	public RefClass getClassificationSystemValue();

	public RefClass getQname();

	public SystemContextRestrictions getSystemContextRestrictions();

	public SystemClassifications getSystemClassifications();

	public ClassificationsystemQname getClassificationsystemQname();

	public ChildrenParent getChildrenParent();

}
