/*
 * Reads and edits an EJB module's deployment descriptor DOM, which holds bean, security-role and
 * relationship entries found under named sections of the root. Creating a bean first generates the
 * Java types its descriptor asks for through TypeWriter, skipping any marked as using an existing
 * type. It then appends the bean element, adding the common children before the kind-specific
 * ones, and returns a wrapper over that element. The create paths call changed() before editing.
 * The read paths swallow J2EEException and answer empty or null, and wrappers read their element
 * again on each call.
 */
package com.sap.ide.j2ee.adapter.ejb.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.w3c.dom.Element;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.common.ISecurityRole;
import com.sap.ide.j2ee.adapter.core.common.descriptor.ISecurityRoleDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.JndiEntries;
import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.core.impl.TypeWriter;
import com.sap.ide.j2ee.adapter.core.impl.XmlDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.XmlEntry;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.adapter.ejb.ICmrField;
import com.sap.ide.j2ee.adapter.ejb.IEjbJar;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ejb.IEjbRelation;
import com.sap.ide.j2ee.adapter.ejb.IEjbRelationshipRole;
import com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean;
import com.sap.ide.j2ee.adapter.ejb.IRelationships;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IClientViewDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IEjbMethodDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.AbstractEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.AccessibleEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EntityEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.MessageDrivenEjbDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SessionEjbDescriptor;

/**
 * The ejb-jar.xml of an EJB module, read and edited as a DOM: its enterprise beans (a new bean
 * also gets the Java types its descriptor describes), security roles and relationships.
 */
public class EjbJarModel extends XmlDescriptor implements IEjbJar {

	/**
	 * The owning module nature, returned as the EJB project and used by findType to reach the Java
	 * project.
	 */
	private final EjbProjectNature module;

	public EjbJarModel(IFile file, EjbProjectNature module) {
		super(file, "ejb-jar");
		this.module = module;
	}

	public IEjbProject getEjbProject() {
		return module;
	}

	/** The child of the root of that name, added when missing and create is set. */
	private Element section(String name, boolean create) throws J2EEException {
		// Only the first child of that name is used. With create set, a missing section is
		// appended to the root, so later calls find that same element.
		List<Element> found = children(root(), name);
		if (!found.isEmpty()) {
			return found.get(0);
		}
		return create ? addChild(root(), name, null) : null;
	}

	public IEnterpriseBean[] getEnterpriseBeans() {
		List<IEnterpriseBean> beans = new ArrayList<IEnterpriseBean>();
		try {
			Element section = section("enterprise-beans", false);
			// A missing enterprise-beans section leaves n null, so the loop does not run and the
			// result is empty.
			for (org.w3c.dom.Node n = section == null ? null : section.getFirstChild(); n != null; n = n.getNextSibling()) {
				// The instanceof test skips text and comment nodes. EnterpriseBean.kind answering
				// 0 excludes elements that are not bean kinds.
				if (n instanceof Element && EnterpriseBean.kind(localName(n)) != 0) {
					beans.add(new EnterpriseBean(this, (Element) n));
				}
			}
		} catch (J2EEException e) {
			// an unreadable descriptor has no beans
		}
		return beans.toArray(new IEnterpriseBean[beans.size()]);
	}

	public IEnterpriseBean getEnterpriseBean(String ejbName) {
		IEnterpriseBean[] beans = getEnterpriseBeans();
		for (int i = 0; i < beans.length; i++) {
			// Beans with a null name never match, and the first match in document order is
			// returned.
			if (beans[i].getEjbName() != null && beans[i].getEjbName().equals(ejbName)) {
				return beans[i];
			}
		}
		return null;
	}

	public IEnterpriseBean createEnterpriseBean(SessionEjbDescriptor d, IProgressMonitor monitor) throws J2EEException {
		// The call order fixes the order of the children in the document: name entries, then
		// client view interfaces, service-endpoint, ejb-class, session-type and transaction-type.
		Element bean = createBean("session", d, monitor);
		addClientViews(bean, d, monitor);
		ITypeCreationDescriptor endpoint = d.getServiceEndpoint();
		// A null endpoint or one using an existing type generates no Java type.
		if (endpoint != null && !endpoint.isUsingExistingType()) {
			TypeWriter.create(endpoint, null, null, monitor);
		}
		add(bean, "service-endpoint", JndiEntries.typeName(endpoint));
		// ejb-class goes through addChild directly rather than add, so it is not skipped for a
		// null class name.
		addChild(bean, "ejb-class", d.getBeanclassQName());
		add(bean, "session-type", d.getSessionType());
		add(bean, "transaction-type", d.getTransactionType());
		return new EnterpriseBean(this, bean);
	}

	public IEnterpriseBean createEnterpriseBean(EntityEjbDescriptor d, IProgressMonitor monitor) throws J2EEException {
		Element bean = createBean("entity", d, monitor);
		addClientViews(bean, d, monitor);
		addChild(bean, "ejb-class", d.getBeanclassQName());
		add(bean, "persistence-type", d.getPersistenceType());
		add(bean, "reentrant", d.getReentrant());
		add(bean, "cmp-version", d.getCmpVersion());
		add(bean, "abstract-schema-name", d.getAbstractSchemaName());
		EnterpriseBean entity = new EnterpriseBean(this, bean);
		// A null field array means no CMP fields are created. Fields are created before the
		// primary key, which is created only when a descriptor is given.
		for (int i = 0; d.getCmpFieldDescriptors() != null && i < d.getCmpFieldDescriptors().length; i++) {
			entity.createCmpField(d.getCmpFieldDescriptors()[i], monitor);
		}
		if (d.getPrimaryKeyDescriptor() != null) {
			entity.createPrimaryKey(d.getPrimaryKeyDescriptor(), monitor);
		}
		return entity;
	}

	public IEnterpriseBean createEnterpriseBean(MessageDrivenEjbDescriptor d, IProgressMonitor monitor) throws J2EEException {
		Element bean = createBean("message-driven", d, monitor);
		// Message-driven beans take the class name from the creation descriptor's type name and
		// get no client views.
		addChild(bean, "ejb-class", JndiEntries.typeName(d.getEjbClassCreationDescriptor()));
		add(bean, "transaction-type", d.getTransactionType());
		add(bean, "message-selector", d.getMessageSelector());
		add(bean, "message-destination-type", d.getDestinationType());
		return new EnterpriseBean(this, bean);
	}

	/** The bean's entry with its name, and its class (with the descriptor's methods) unless it exists. */
	private Element createBean(String kind, AbstractEjbDescriptor d, IProgressMonitor monitor) throws J2EEException {
		// The descriptor is marked changed before any type is generated or element added.
		changed();
		ITypeCreationDescriptor type = d.getEjbClassCreationDescriptor();
		if (type != null && !type.isUsingExistingType()) {
			IEjbMethodDescriptor[] methods = d.getEjbMethodDescriptors();
			// The bodies array runs parallel to the signatures. A null method list gives zero
			// signatures, so the class is generated without methods. Bodies stay null for
			// descriptors that are not EjbMethodDescriptor.
			MethodSignature[] signatures = new MethodSignature[methods == null ? 0 : methods.length];
			String[] bodies = new String[signatures.length];
			for (int i = 0; i < signatures.length; i++) {
				signatures[i] = methods[i].getMethodSignature();
				if (methods[i] instanceof com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbMethodDescriptor) {
					bodies[i] = ((com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbMethodDescriptor) methods[i]).getMethodBody();
				}
			}
			TypeWriter.create(type, signatures, bodies, monitor);
		}
		// In a descriptor without beans, this first appends enterprise-beans to the root and then
		// the bean element inside it. Later beans are appended after the existing ones.
		Element bean = addChild(section("enterprise-beans", true), kind, null);
		add(bean, "description", d.getDescription());
		add(bean, "display-name", d.getDisplayName());
		// ejb-name is written even for a null name, while description and display-name appear only
		// when non-null.
		addChild(bean, "ejb-name", d.getEjbName());
		return bean;
	}

	/** The home and component interfaces of the bean's client views, written unless they exist. */
	private void addClientViews(Element bean, AccessibleEjbDescriptor d, IProgressMonitor monitor) throws J2EEException {
		// Types are generated before the interface names are written into the bean element.
		writeTypes(d.getRemoteClientViewDescriptor(), monitor);
		writeTypes(d.getLocalClientViewDescriptor(), monitor);
		// Each name element is written only when its view exists and the name is non-null. For
		// example, with no remote view neither home nor remote appears.
		add(bean, "home", d.getRemoteClientViewDescriptor() == null ? null : d.getHomeIFQN());
		add(bean, "remote", d.getRemoteClientViewDescriptor() == null ? null : d.getRemoteIFQN());
		add(bean, "local-home", d.getLocalClientViewDescriptor() == null ? null : d.getLocalHomeIFQN());
		add(bean, "local", d.getLocalClientViewDescriptor() == null ? null : d.getLocalIFQN());
	}

	private static void writeTypes(IClientViewDescriptor view, IProgressMonitor monitor) throws J2EEException {
		if (view == null) {
			return;
		}
		// The home type comes before the component type, and a null entry is skipped.
		ITypeCreationDescriptor[] types = { view.getHomeViewCreationDescriptor(), view.getComponentViewCreationDescriptor() };
		for (int i = 0; i < types.length; i++) {
			if (types[i] != null && !types[i].isUsingExistingType()) {
				TypeWriter.create(types[i], null, null, monitor);
			}
		}
	}

	/**
	 * A null text adds no element at all rather than an empty one.
	 */
	private static void add(Element parent, String name, String text) {
		if (text != null) {
			addChild(parent, name, text);
		}
	}

	public ISecurityRole getSecurityRole(String roleName) {
		try {
			Element assembly = section("assembly-descriptor", false);
			if (assembly != null) {
				for (Element e : children(assembly, "security-role")) {
					// Roles are matched by role-name text, and a null roleName matches nothing.
					// The first match wins.
					if (roleName != null && roleName.equals(text(e, "role-name"))) {
						return new SecurityRole(e);
					}
				}
			}
		} catch (J2EEException e) {
			// an unreadable descriptor has no roles
		}
		return null;
	}

	public ISecurityRole createSecurityRole(ISecurityRoleDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		changed();
		// Each call appends a new security-role, even when one of that name exists.
		// getSecurityRole then returns the earliest of them.
		Element role = addChild(section("assembly-descriptor", true), "security-role", null);
		addChild(role, "role-name", descriptor.getRoleName());
		return new SecurityRole(role);
	}

	public IRelationships getRelationships() {
		final List<IEjbRelation> relations = new ArrayList<IEjbRelation>();
		try {
			Element relationships = section("relationships", false);
			if (relationships == null) {
				// A missing or unreadable section gives null, while a present but empty section
				// gives an object with no relations.
				return null;
			}
			for (Element relation : children(relationships, "ejb-relation")) {
				List<Element> roles = children(relation, "ejb-relationship-role");
				// Only the first two roles are read. Missing ones become null, and any further
				// roles are ignored.
				final IEjbRelationshipRole role1 = roles.size() > 0 ? new RelationshipRole(roles.get(0)) : null;
				final IEjbRelationshipRole role2 = roles.size() > 1 ? new RelationshipRole(roles.get(1)) : null;
				relations.add(new IEjbRelation() {
					public IEjbRelationshipRole getEjbRelationshipRole1() {
						return role1;
					}

					public IEjbRelationshipRole getEjbRelationshipRole2() {
						return role2;
					}
				});
			}
		} catch (J2EEException e) {
			return null;
		}
		// The relation list is complete at this point, so the returned object reflects the DOM as
		// it was when getRelationships ran.
		return new IRelationships() {
			public IEjbRelation[] getEjbRelations() {
				return relations.toArray(new IEjbRelation[relations.size()]);
			}
		};
	}

	private class SecurityRole extends XmlEntry implements ISecurityRole {
		SecurityRole(Element element) {
			super(EjbJarModel.this, element);
		}

		public String getRoleName() {
			return get("role-name");
		}
	}

	/** A role of a relation: its source bean and its container-managed relationship field. */
	private class RelationshipRole extends XmlEntry implements IEjbRelationshipRole {
		RelationshipRole(Element element) {
			super(EjbJarModel.this, element);
		}

		/**
		 * The first cmr-field is read on each call. Without a cmr-field-type text, the type is
		 * taken from the source bean, found by the role source's ejb-name. If that bean is absent
		 * or not an EnterpriseBean, the type stays null.
		 */
		public ICmrField getCmrField() {
			List<Element> fields = children(element, "cmr-field");
			if (fields.isEmpty()) {
				return null;
			}
			final String name = text(fields.get(0), "cmr-field-name");
			final String type = text(fields.get(0), "cmr-field-type");
			IEnterpriseBean source = getEnterpriseBean(getRelationshipRoleSource().getEjbName());
			String fieldType = type;
			if (fieldType == null && source instanceof EnterpriseBean) {
				fieldType = ((EnterpriseBean) source).fieldType(name);
			}
			return new EnterpriseBean.CmrField(name, fieldType);
		}

		public IRelationshipRoleSource getRelationshipRoleSource() {
			List<Element> sources = children(element, "relationship-role-source");
			// The ejb-name is read once, when the source object is made, and is null if the role
			// has no relationship-role-source.
			final String ejbName = sources.isEmpty() ? null : text(sources.get(0), "ejb-name");
			return new IRelationshipRoleSource() {
				public String getEjbName() {
					return ejbName;
				}
			};
		}
	}

	/** The type of the module's Java project of that name, or null. */
	IType findType(String qualifiedName) {
		// A null name short-circuits the lookup. A JavaModelException also gives null, so callers
		// cannot tell a failed lookup from a missing type.
		if (qualifiedName == null) {
			return null;
		}
		try {
			return module.getJ2EEProject().findType(qualifiedName);
		} catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * Lets package code mark the descriptor changed through this model.
	 */
	void edited() throws J2EEException {
		changed();
	}
}
