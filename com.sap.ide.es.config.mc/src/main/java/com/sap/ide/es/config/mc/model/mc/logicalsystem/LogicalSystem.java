/*
 * Models a logical system in the repository: a name, a display name and a description of type
 * TranslatableText, string fields for classification link, origin and guid, a Boolean flag, and
 * two collections of ClassificationSystemValue objects. The getters and setters read and change
 * one instance, while the nested Descriptors supplies a metadata handle for each of the same nine
 * features, built on first request and kept for later calls. The two collections have matching
 * association types, SystemContextRestrictions and SystemClassifications, which look up the same
 * pairs of types from either end.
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
import com.sap.tc.moin.textverticalization.TranslatableText;

import java.util.Collection;

/**
 * The flag uses the Boolean wrapper on both getter and setter, so null is allowed by type and
 * unboxing the result without a check would throw NullPointerException. Only the two collection
 * references lack setters.
 */
public interface LogicalSystem extends RefObject {

	/**
	 * Built from an opaque string, the model container path and a name path ending in
	 * "LogicalSystem".
	 */
	public final static ClassDescriptor<RefClass, LogicalSystem> CLASS_DESCRIPTOR = new ClassDescriptor<RefClass, LogicalSystem>(
			"471DAFAC55EC9E66814111DCC42E003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
			new String[] { "mc", "logicalsystem", "LogicalSystem" });

	/**
	 * The shared holder for this interface; its package-private constructor means code in other
	 * packages uses this constant.
	 */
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
	 * @PropertyType com.sap.tc.moin.textverticalization.TranslatableText
	 */
	public TranslatableText getDisplayName() throws JmiException;

	/**
	 * @PropertyType com.sap.tc.moin.textverticalization.TranslatableText
	 */
	public void setDisplayName(TranslatableText aDisplayName)
			throws JmiException;

	/**
	 * @PropertyType com.sap.tc.moin.textverticalization.TranslatableText
	 */
	public TranslatableText getDescription() throws JmiException;

	/**
	 * @PropertyType com.sap.tc.moin.textverticalization.TranslatableText
	 */
	public void setDescription(TranslatableText aDescription)
			throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public String getClassificationLink() throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public void setClassificationLink(String aClassificationLink)
			throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public String getOrigin() throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public void setOrigin(String aOrigin) throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public String getGuid() throws JmiException;

	/**
	 * @PropertyType java.lang.String
	 */
	public void setGuid(String aGuid) throws JmiException;

	/**
	 * @PropertyType java.lang.Boolean
	 */
	public Boolean isLocalProviderSystem() throws JmiException;

	/**
	 * @PropertyType java.lang.Boolean
	 */
	public void setLocalProviderSystem(Boolean isLocalProviderSystem)
			throws JmiException;

	/**
	 * @PropertyType java.util.Collection< com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue>
	 */
	public Collection<ClassificationSystemValue> getContextRestrictions()
			throws JmiException;

	/**
	 * @PropertyType java.util.Collection< com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue>
	 */
	public Collection<ClassificationSystemValue> getSystemClassifications()
			throws JmiException;

	/**
	 * Every accessor follows one pattern: synchronized on the holder, build the descriptor only
	 * when its field is still null, store it and return the stored object. For example, the first
	 * NAME() call creates and caches the descriptor, and a second call skips the branch and
	 * returns that same instance. A new feature needs a private field plus an accessor of this
	 * shape whose name path ends in the feature name.
	 */
	public final static class Descriptors {

		Descriptors() {
		}

		/**
		 * Cache for NAME(); null until the first call.
		 */
		private AttributeDescriptor<Attribute, LogicalSystem, String> __name;

		/**
		 * The third type argument, String, matches getName and setName.
		 */
		public synchronized AttributeDescriptor<Attribute, LogicalSystem, String> NAME() {
			if (this.__name == null) {
				this.__name = new AttributeDescriptor<Attribute, LogicalSystem, String>(
						"471DAFAC55EC9E61814111DC8156003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "LogicalSystem", "name" });
			}
			return this.__name;
		}

		private AttributeDescriptor<Attribute, LogicalSystem, TranslatableText> __displayName;

		/**
		 * Typed by TranslatableText rather than String, matching getDisplayName and
		 * setDisplayName.
		 */
		public synchronized AttributeDescriptor<Attribute, LogicalSystem, TranslatableText> DISPLAY_NAME() {
			if (this.__displayName == null) {
				this.__displayName = new AttributeDescriptor<Attribute, LogicalSystem, TranslatableText>(
						"471DAFAC55EC9E62814111DCAC5F003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "LogicalSystem", "displayName" });
			}
			return this.__displayName;
		}

		private AttributeDescriptor<Attribute, LogicalSystem, TranslatableText> __description;

		/**
		 * Same shape as DISPLAY_NAME(), for the description attribute, also typed by
		 * TranslatableText.
		 */
		public synchronized AttributeDescriptor<Attribute, LogicalSystem, TranslatableText> DESCRIPTION() {
			if (this.__description == null) {
				this.__description = new AttributeDescriptor<Attribute, LogicalSystem, TranslatableText>(
						"471DAFAC55EC9E63814111DC91A8003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "LogicalSystem", "description" });
			}
			return this.__description;
		}

		private AttributeDescriptor<Attribute, LogicalSystem, String> __classificationLink;

		/**
		 * Descriptor for the classificationLink attribute, a plain String like
		 * getClassificationLink.
		 */
		public synchronized AttributeDescriptor<Attribute, LogicalSystem, String> CLASSIFICATION_LINK() {
			if (this.__classificationLink == null) {
				this.__classificationLink = new AttributeDescriptor<Attribute, LogicalSystem, String>(
						"471DAFAC55EC9E64814111DCBF50003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "LogicalSystem", "classificationLink" });
			}
			return this.__classificationLink;
		}

		private AttributeDescriptor<Attribute, LogicalSystem, String> __origin;

		/**
		 * Descriptor for the origin attribute, typed String like getOrigin.
		 */
		public synchronized AttributeDescriptor<Attribute, LogicalSystem, String> ORIGIN() {
			if (this.__origin == null) {
				this.__origin = new AttributeDescriptor<Attribute, LogicalSystem, String>(
						"471DAFAC55EC9E65814111DCB6EE003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "LogicalSystem", "origin" });
			}
			return this.__origin;
		}

		private AttributeDescriptor<Attribute, LogicalSystem, String> __guid;

		/**
		 * Descriptor for the guid attribute, typed String like getGuid.
		 */
		public synchronized AttributeDescriptor<Attribute, LogicalSystem, String> GUID() {
			if (this.__guid == null) {
				this.__guid = new AttributeDescriptor<Attribute, LogicalSystem, String>(
						"49424D3E6B2577F0C84111DDC96E000FFE93A387", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "LogicalSystem", "guid" });
			}
			return this.__guid;
		}

		private AttributeDescriptor<Attribute, LogicalSystem, Boolean> __isLocalProviderSystem;

		/**
		 * Typed Boolean; the name path keeps the full "isLocalProviderSystem", while the Java
		 * accessors are isLocalProviderSystem and setLocalProviderSystem.
		 */
		public synchronized AttributeDescriptor<Attribute, LogicalSystem, Boolean> IS_LOCAL_PROVIDER_SYSTEM() {
			if (this.__isLocalProviderSystem == null) {
				this.__isLocalProviderSystem = new AttributeDescriptor<Attribute, LogicalSystem, Boolean>(
						"494A52984FBC8EA0CD0911DDAE13000FFE93A387", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "LogicalSystem", "isLocalProviderSystem" });
			}
			return this.__isLocalProviderSystem;
		}

		private ReferenceDescriptor<Reference, LogicalSystem, Collection<ClassificationSystemValue>> __contextRestrictions;

		/**
		 * A ReferenceDescriptor with a Collection target, matching getContextRestrictions; the
		 * SystemContextRestrictions association links the same two types.
		 */
		public synchronized ReferenceDescriptor<Reference, LogicalSystem, Collection<ClassificationSystemValue>> CONTEXT_RESTRICTIONS() {
			if (this.__contextRestrictions == null) {
				this.__contextRestrictions = new ReferenceDescriptor<Reference, LogicalSystem, Collection<ClassificationSystemValue>>(
						"471DAFAC55EB17C0814111DC93E2003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "LogicalSystem", "contextRestrictions" });
			}
			return this.__contextRestrictions;
		}

		private ReferenceDescriptor<Reference, LogicalSystem, Collection<ClassificationSystemValue>> __systemClassifications;

		/**
		 * Same shape as CONTEXT_RESTRICTIONS(); both references target collections of
		 * ClassificationSystemValue, so only the descriptor, not its type, tells them apart.
		 */
		public synchronized ReferenceDescriptor<Reference, LogicalSystem, Collection<ClassificationSystemValue>> SYSTEM_CLASSIFICATIONS() {
			if (this.__systemClassifications == null) {
				this.__systemClassifications = new ReferenceDescriptor<Reference, LogicalSystem, Collection<ClassificationSystemValue>>(
						"471DAFAC55EC9E60814111DC8A31003005C6B92C", "sap.com/com/sap/ide/es/config/mc/model",
						new String[] { "mc", "logicalsystem", "LogicalSystem", "systemClassifications" });
			}
			return this.__systemClassifications;
		}

	}

}
