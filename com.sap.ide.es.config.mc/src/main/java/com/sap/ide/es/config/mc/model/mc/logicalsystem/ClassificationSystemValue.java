/*
 * Describes a classification value in the repository model: a code string, a value string, a
 * Qname, a single parent and a collection of children of the same type. Callers read and write
 * these through the getters and setters below, while the nested Descriptors hands out a metadata
 * handle for each of the five features. Each handle is created on first request and reused
 * afterwards.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem;

import com.sap.tc.moin.repository.mmi.descriptors.AttributeDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ClassDescriptor;
import com.sap.tc.moin.repository.mmi.descriptors.ReferenceDescriptor;
import com.sap.tc.moin.repository.mmi.model.Attribute;
import com.sap.tc.moin.repository.mmi.model.Reference;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

/**
 * getParent and setParent cover the single-valued parent reference, but getChildren has no setter;
 * ChildrenParent offers the same two directions as lookups that take the object as an argument.
 */
public interface ClassificationSystemValue extends RefObject {

	/**
	 * Built from three fixed values: an opaque string, the model container path and the name path
	 * ending in "ClassificationSystemValue".
	 */
	public final static ClassDescriptor<RefClass, ClassificationSystemValue> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, ClassificationSystemValue>(
			"471DAFAC55EC9E69814111DCA1B2003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
			new String[] { "mc", "logicalsystem", "ClassificationSystemValue" });

	/**
	 * The one shared holder for this interface; because the Descriptors constructor is
	 * package-private, code outside this package reaches the descriptors only through this
	 * constant.
	 */
	public final static Descriptors DESCRIPTORS = new Descriptors();

	/**
	 * @PropertyType java.lang.String
	 */
	public String getCode() throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public void setCode(String aCode) throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public String getValue() throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public void setValue(String aValue) throws JmiException;

	/**
	 * @PropertyType com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname
	 */
	public Qname getQname() throws JmiException;

	/**
	 * @PropertyType com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname
	 * @param aQname
	 */
	public void setQname(Qname aQname) throws JmiException;

	/**
	 * @PropertyType com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue
	 */
	public ClassificationSystemValue getParent() throws JmiException;

	/**
	 * @PropertyType com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue
	 * @param aParent
	 */
	public void setParent(ClassificationSystemValue aParent)
			throws JmiException;

	/**
	 * @PropertyType java.util.Collection< com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue>
	 */
	public Collection<ClassificationSystemValue> getChildren()
			throws JmiException;

	/**
	 * Each accessor checks its field, builds the descriptor only while the field is still null,
	 * stores it and returns the stored object, so later calls on the same holder yield the
	 * identical instance. The methods are synchronized on the holder, so two threads making the
	 * first call at once cannot both build one.
	 */
	public final static class Descriptors {

		Descriptors() {
		}

		/**
		 * Null until CODE() is first called; after that it holds the descriptor for the code
		 * attribute.
		 */
		private AttributeDescriptor<Attribute, ClassificationSystemValue, String> __code;

		/**
		 * The third type argument, String, matches the return type of getCode, and the name path
		 * ends in "code".
		 */
		public synchronized AttributeDescriptor<Attribute, ClassificationSystemValue, String> CODE() {
			if (this.__code == null) {
				this.__code = new AttributeDescriptor<Attribute, ClassificationSystemValue, String>(
						"471DAFAC55EC9E68814111DCC36A003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "ClassificationSystemValue", "code" });
			}
			return this.__code;
		}

		private AttributeDescriptor<Attribute, ClassificationSystemValue, String> __value;

		/**
		 * Same lazy pattern as CODE(), for the value attribute typed String.
		 */
		public synchronized AttributeDescriptor<Attribute, ClassificationSystemValue, String> VALUE() {
			if (this.__value == null) {
				this.__value = new AttributeDescriptor<Attribute, ClassificationSystemValue, String>(
						"47343FAF1B12B2E08EB411DC9B7E003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "ClassificationSystemValue", "value" });
			}
			return this.__value;
		}

		private ReferenceDescriptor<Reference, ClassificationSystemValue, Qname> __qname;

		/**
		 * A ReferenceDescriptor rather than an AttributeDescriptor, because qname points to
		 * another model object of type Qname.
		 */
		public synchronized ReferenceDescriptor<Reference, ClassificationSystemValue, Qname> QNAME() {
			if (this.__qname == null) {
				this.__qname = new ReferenceDescriptor<Reference, ClassificationSystemValue, Qname>(
						"471DAFAC55EC9E67814111DCA98F003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "ClassificationSystemValue", "qname" });
			}
			return this.__qname;
		}

		private ReferenceDescriptor<Reference, ClassificationSystemValue, ClassificationSystemValue> __parent;

		/**
		 * The third type argument is ClassificationSystemValue itself, so this reference points
		 * back into the same type.
		 */
		public synchronized ReferenceDescriptor<Reference, ClassificationSystemValue, ClassificationSystemValue> PARENT() {
			if (this.__parent == null) {
				this.__parent = new ReferenceDescriptor<Reference, ClassificationSystemValue, ClassificationSystemValue>(
						"4733278A2088FD808E0D11DCC397003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "ClassificationSystemValue", "parent" });
			}
			return this.__parent;
		}

		private ReferenceDescriptor<Reference, ClassificationSystemValue, Collection<ClassificationSystemValue>> __children;

		/**
		 * The third type argument is a Collection, matching the many-valued getChildren.
		 */
		public synchronized ReferenceDescriptor<Reference, ClassificationSystemValue, Collection<ClassificationSystemValue>> CHILDREN() {
			if (this.__children == null) {
				this.__children = new ReferenceDescriptor<Reference, ClassificationSystemValue, Collection<ClassificationSystemValue>>(
						"473D61FED89CFCA0942511DC9337003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "ClassificationSystemValue", "children" });
			}
			return this.__children;
		}

	}

}
