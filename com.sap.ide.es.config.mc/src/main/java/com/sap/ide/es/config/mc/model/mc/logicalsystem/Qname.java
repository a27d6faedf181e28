/*
 * Holds a name and a namespace string as a repository object, with getters, setters and a
 * Descriptors holder that builds each attribute descriptor once, on demand.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

public interface Qname extends RefObject {

	/**
	 * The name path spells the class "QName" while the Java type is Qname; the descriptors below
	 * use the path form as well.
	 */
	public final static ClassDescriptor<RefClass, Qname> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, Qname>(
			"471DAFAC55EC9E6C814111DCA447003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
			new String[] { "mc", "logicalsystem", "QName" });

	public final static Descriptors DESCRIPTORS = new Descriptors();

	/**
	 * @PropertyType java.lang.String
	 */
	public String getName() throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public void setName(String aName) throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public String getNamespace() throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public void setNamespace(String aNamespace) throws JmiException;

	/**
	 * Same lazy, synchronized accessor pattern as the other model interfaces: a null field means
	 * its descriptor has not been built yet.
	 */
	public final static class Descriptors {

		Descriptors() {
		}

		private AttributeDescriptor<Attribute, Qname, String> __name;

		/**
		 * The third type argument, String, matches getName, and the name path ends in "name".
		 */
		public synchronized AttributeDescriptor<Attribute, Qname, String> NAME() {
			if (this.__name == null) {
				this.__name = new AttributeDescriptor<Attribute, Qname, String>(
						"471DAFAC55EC9E6A814111DC9FD6003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "QName", "name" });
			}
			return this.__name;
		}

		private AttributeDescriptor<Attribute, Qname, String> __namespace;

		/**
		 * Descriptor for the namespace attribute, cached in __namespace after the first call.
		 */
		public synchronized AttributeDescriptor<Attribute, Qname, String> NAMESPACE() {
			if (this.__namespace == null) {
				this.__namespace = new AttributeDescriptor<Attribute, Qname, String>(
						"471DAFAC55EC9E6B814111DCAAA4003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "QName", "namespace" });
			}
			return this.__namespace;
		}

	}

}
