/*
 * Wraps one bean element of the ejb-jar DOM and reads or writes its child entries through the
 * XmlEntry get and set helpers. Methods, fields and keys are resolved against the bean's Java
 * types through the JDT model. Environment entries, references, CMP fields and the security
 * identity go through a fresh JndiEntries on each call. Client views and primary keys are
 * stateless views over the same element, and EjbMethod wraps an IMethod of the bean class.
 * Creating a method writes it into the bean class and declares it in each chosen view interface;
 * editing a method rewrites its source text in place.
 */
package com.sap.ide.j2ee.adapter.ejb.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.w3c.dom.Element;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef;
import com.sap.ide.j2ee.adapter.core.common.IEjbRef;
import com.sap.ide.j2ee.adapter.core.common.IEnvEntry;
import com.sap.ide.j2ee.adapter.core.common.IPortComponentRef;
import com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef;
import com.sap.ide.j2ee.adapter.core.common.IResourceRef;
import com.sap.ide.j2ee.adapter.core.common.IServiceRef;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.FieldSignature;
import com.sap.ide.j2ee.adapter.core.impl.JNDIName;
import com.sap.ide.j2ee.adapter.core.impl.JndiEntries;
import com.sap.ide.j2ee.adapter.core.impl.MethodSignature;
import com.sap.ide.j2ee.adapter.core.impl.XmlDescriptor;
import com.sap.ide.j2ee.adapter.core.impl.XmlEntry;
import com.sap.ide.j2ee.adapter.ejb.IAccessibleBean;
import com.sap.ide.j2ee.adapter.ejb.ICmpField;
import com.sap.ide.j2ee.adapter.ejb.ICmrField;
import com.sap.ide.j2ee.adapter.ejb.IEjbMethod;
import com.sap.ide.j2ee.adapter.ejb.IEjbProject;
import com.sap.ide.j2ee.adapter.ejb.IEnterpriseBean;
import com.sap.ide.j2ee.adapter.ejb.IEntity;
import com.sap.ide.j2ee.adapter.ejb.ILocalClientView;
import com.sap.ide.j2ee.adapter.ejb.IMessageDriven;
import com.sap.ide.j2ee.adapter.ejb.IPrimaryKey;
import com.sap.ide.j2ee.adapter.ejb.IRemoteClientView;
import com.sap.ide.j2ee.adapter.ejb.ISecurityIdentity;
import com.sap.ide.j2ee.adapter.ejb.ISession;
import com.sap.ide.j2ee.adapter.ejb.descriptor.ICmpFieldDescriptor;
import com.sap.ide.j2ee.adapter.ejb.descriptor.IPrimaryKeyDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.BmpPrimaryKeyDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.CmpCompoundPrimaryKeyDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.CmpFieldDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.CompoundPrimaryKeyDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbLocalRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbMethodDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceEnvRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ResourceRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SecurityIdentityDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.SimplePrimaryKeyDescriptor;

/**
 * An enterprise bean entry of ejb-jar.xml (kind 1 entity, 2 session, 4 message-driven): its
 * descriptor entries, its class with the bean's methods (kind 1 business, 2 create, 4 home,
 * 8 finder, 16 select; roles 1 bean class, 2 home, 4 remote, 8 local home, 16 local), its client
 * views, container-managed fields and primary key.
 */
class EnterpriseBean extends XmlEntry implements IEnterpriseBean, ISession, IEntity, IMessageDriven, IAccessibleBean {

	/**
	 * Parallel arrays: prefix i of a bean-class method name gives kind METHOD_KINDS[i], so
	 * ejbFindByName has kind 8. exposedName and createEjbMethod index the prefixes by position (0
	 * create, 2 find), so the order must be kept.
	 */
	private static final String[] METHOD_PREFIXES = { "ejbCreate", "ejbHome", "ejbFind", "ejbSelect" };
	/**
	 * Must keep the same length and order as METHOD_PREFIXES.
	 */
	private static final int[] METHOD_KINDS = { 2, 4, 8, 16 };

	/**
	 * The owning model; it resolves type names and is told of edits before DOM nodes are removed.
	 */
	private final EjbJarModel ejbJar;

	EnterpriseBean(EjbJarModel ejbJar, Element element) {
		super(ejbJar, element);
		this.ejbJar = ejbJar;
	}

	/** The kind of a bean element's name, 0 for another element. */
	static int kind(String elementName) {
		// Exact matches on the local name: "session" gives 2, and any other name, such as "bean",
		// gives 0.
		return "entity".equals(elementName) ? 1 : "session".equals(elementName) ? 2 : "message-driven".equals(elementName) ? 4 : 0;
	}

	public int getKind() {
		// Recomputed from the element's name on every call, so it always follows the DOM and is
		// never cached.
		return kind(XmlDescriptor.localName(element));
	}

	public String getEjbName() {
		return get("ejb-name");
	}

	/**
	 * Writes only the ejb-name child; the bean class is not renamed.
	 */
	public void setEjbName(String name, IProgressMonitor monitor) throws J2EEException {
		set("ejb-name", name);
	}

	public IEjbProject getEjbProject() {
		return ejbJar.getEjbProject();
	}

	public String getEjbClassQualifiedName() {
		return get("ejb-class");
	}

	/**
	 * Callers in this class treat a null result as "class not found".
	 */
	public IType getEjbClass() {
		return ejbJar.findType(getEjbClassQualifiedName());
	}

	/**
	 * Only the class name in the descriptor changes; the type itself is neither created nor
	 * renamed.
	 */
	public void setEjbClass(String className, IProgressMonitor monitor) throws J2EEException {
		set("ejb-class", className);
	}

	/** The files of the bean's class and of its client views' interfaces. */
	public List getAssociatedFiles() {
		List files = new ArrayList();
		// The bean class and the four view interfaces, in a fixed order; an entry missing from the
		// descriptor gives null here.
		String[] names = { getEjbClassQualifiedName(), get("home"), get("remote"), get("local-home"), get("local") };
		for (int i = 0; i < names.length; i++) {
			IType type = ejbJar.findType(names[i]);
			// A name whose type is not found, or a type with no workspace resource (such as one
			// from an external library), adds no file, so the list can hold fewer than five files
			// or be empty.
			IResource file = type == null ? null : type.getResource();
			if (file != null) {
				files.add(file);
			}
		}
		return files;
	}

	// environment and references

	private JndiEntries jndi() {
		// A new helper on each call, working directly on this bean's element, so nothing is cached
		// between calls and every change lands in the shared DOM.
		return new JndiEntries(ejbJar, element);
	}

	public IEnvEntry getEnvEntry(JNDIName name) {
		return jndi().getEnvEntry(name);
	}

	public IEnvEntry createEnvEntry(IEnvEntryDescriptor d, IProgressMonitor monitor) throws J2EEException {
		return jndi().createEnvEntry(d);
	}

	public IEjbRef getEjbRef(JNDIName name) {
		return jndi().getEjbRef(name);
	}

	public IEjbRef createEjbRef(EjbRefDescriptor d, IProgressMonitor monitor) throws J2EEException {
		return jndi().createEjbRef(d);
	}

	public IEjbLocalRef getEjbLocalRef(JNDIName name) {
		return jndi().getEjbLocalRef(name);
	}

	public IEjbLocalRef createEjbLocalRef(EjbLocalRefDescriptor d, IProgressMonitor monitor) throws J2EEException {
		return jndi().createEjbLocalRef(d);
	}

	public IResourceRef getResourceRef(JNDIName name) {
		return jndi().getResourceRef(name);
	}

	public IResourceRef createResourceRef(ResourceRefDescriptor d, IProgressMonitor monitor) throws J2EEException {
		// The descriptor is unpacked into its description, name, type creation descriptor,
		// authentication and sharing scope for the helper.
		return jndi().createResourceRef(d.getDescription(), d.getResRefName(), d.getResTypeCreationDescriptor(), d.getResAuth(), d.getResSharingScope());
	}

	public IResourceEnvRef getResourceEnvRef(JNDIName name) {
		return jndi().getResourceEnvRef(name);
	}

	public IResourceEnvRef createResourceEnvRef(ResourceEnvRefDescriptor d, IProgressMonitor monitor) throws J2EEException {
		// Unpacked like the resource reference above: description, name and type creation
		// descriptor.
		return jndi().createResourceEnvRef(d.getDescription(), d.getResourceEnvRefName(), d.getResourceEnvRefTypeCreationDescriptor());
	}

	/** The bean's security identity: the caller's, or the role the descriptor names. */
	public ISecurityIdentity createSecurityIdentity(SecurityIdentityDescriptor d, IProgressMonitor monitor) throws J2EEException {
		// Adds a security-identity child carrying the description; the returned element receives
		// the identity mode below.
		Element identity = jndi().add("security-identity", "description", d.getDescription());
		// An empty use-caller-identity child marks the default. With a run-as descriptor the
		// nesting is security-identity, then run-as, then role-name.
		if (d.getRunAsDescriptor() == null) {
			XmlDescriptor.addChild(identity, "use-caller-identity", null);
		} else {
			XmlDescriptor.addChild(XmlDescriptor.addChild(identity, "run-as", null), "role-name", d.getRunAsDescriptor().getRoleName());
		}
		// The returned identity has no members and no link to the element written above.
		return new ISecurityIdentity() {
		};
	}

	// session beans

	public String getSessionType() {
		return get("session-type");
	}

	public String getServiceEndpointName() {
		return get("service-endpoint");
	}

	public void setServiceEndpoint(String endpoint, IProgressMonitor monitor) throws J2EEException {
		set("service-endpoint", endpoint);
	}

	/**
	 * Builds a snapshot: the port-component-ref children of each service-ref are wrapped up front,
	 * so ports added to the DOM later are not seen by the returned objects.
	 */
	public IServiceRef[] getServiceReferences() {
		List<IServiceRef> refs = new ArrayList<IServiceRef>();
		for (Element ref : XmlDescriptor.children(element, "service-ref")) {
			// Final so the anonymous IServiceRef below can capture it.
			final List<IPortComponentRef> ports = new ArrayList<IPortComponentRef>();
			for (Element port : XmlDescriptor.children(ref, "port-component-ref")) {
				ports.add(new PortComponentRef(port));
			}
			refs.add(new IServiceRef() {
				public IPortComponentRef[] getPortComponentRefs() {
					// Each call returns a new array over the same captured list.
					return ports.toArray(new IPortComponentRef[ports.size()]);
				}
			});
		}
		return refs.toArray(new IServiceRef[refs.size()]);
	}

	/**
	 * An XmlEntry on the port-component-ref element, so get and set act on that element's
	 * children, not on the bean's.
	 */
	private class PortComponentRef extends XmlEntry implements IPortComponentRef {
		PortComponentRef(Element element) {
			super(ejbJar, element);
		}

		public String getServiceEndPointInterface() {
			return get("service-endpoint-interface");
		}

		public void setServiceEndPointInterface(String name, IProgressMonitor monitor) throws J2EEException {
			set("service-endpoint-interface", name);
		}
	}

	// client views

	public IRemoteClientView getRemoteClientView() {
		// A view exists when either of its two entries is present, so a bean with only a home
		// entry still gets a remote view whose component name is null.
		return get("remote") == null && get("home") == null ? null : new ClientView("home", "remote");
	}

	public ILocalClientView getLocalClientView() {
		// The same rule for the local pair: local-home or local is enough.
		return get("local") == null && get("local-home") == null ? null : new ClientView("local-home", "local");
	}

	/**
	 * One class serves both views; only the two child names differ (home and remote, or local-home
	 * and local). It shares the bean's element, so reads and writes go straight to the bean entry.
	 */
	private class ClientView extends XmlEntry implements IRemoteClientView, ILocalClientView {
		private final String home;
		private final String component;

		ClientView(String home, String component) {
			super(ejbJar, EnterpriseBean.this.element);
			this.home = home;
			this.component = component;
		}

		public IType getComponentView() {
			return ejbJar.findType(getComponentViewQualifiedName());
		}

		public String getComponentViewQualifiedName() {
			return get(component);
		}

		public IType getHomeView() {
			return ejbJar.findType(getHomeViewQualifiedName());
		}

		public String getHomeViewQualifiedName() {
			return get(home);
		}

		public void setComponentView(String qualifiedName, IProgressMonitor monitor) {
			setView(component, qualifiedName);
		}

		public void setHomeView(String qualifiedName, IProgressMonitor monitor) {
			setView(home, qualifiedName);
		}

		/**
		 * The view setters declare no checked exception, so a J2EEException from set is rethrown
		 * unchecked as an IllegalStateException that keeps the cause.
		 */
		private void setView(String name, String qualifiedName) {
			try {
				set(name, qualifiedName);
			} catch (J2EEException e) {
				throw new IllegalStateException(e);
			}
		}

		/** Removes the view's interfaces from the bean's entry. */
		public void delete(IProgressMonitor monitor) throws J2EEException {
			// The model's edited() is called before the DOM changes, as in PrimaryKey.delete.
			ejbJar.edited();
			String[] names = { home, component };
			for (int i = 0; i < names.length; i++) {
				// Removes every child with that name, duplicates included; the view object stays
				// usable, but its getters then return null.
				for (Element e : XmlDescriptor.children(element, names[i])) {
					element.removeChild(e);
				}
			}
		}
	}

	// entity beans

	public boolean isCMPBean() {
		// Exact, case-sensitive match: only the text Container counts, and "Bean", a missing entry
		// or other casing all give false.
		return "Container".equals(get("persistence-type"));
	}

	/** The type of the field from its abstract getter in the bean class, or null. */
	String fieldType(String field) {
		IType bean = getEjbClass();
		if (bean == null || field == null) {
			return null;
		}
		// Looks up a zero-argument method with the FieldSignature getter name of the field; the
		// type is passed as null because only the name is needed.
		IMethod getter = bean.getMethod(new FieldSignature(field, null).getGetterSignature().getName(), new String[0]);
		try {
			return getter.exists() ? Signature.toString(getter.getReturnType()) : null;
		} catch (JavaModelException e) {
			// A model failure is reported as an unknown type instead of being thrown.
			return null;
		}
	}

	public ICmpField[] getCmpFields() {
		List<ICmpField> fields = new ArrayList<ICmpField>();
		// One field per cmp-field element, in document order; each type comes from the bean-class
		// getter and is null when there is no class or no getter.
		for (Element e : XmlDescriptor.children(element, "cmp-field")) {
			String name = XmlDescriptor.text(e, "field-name");
			// fieldType does one JDT lookup for every field listed.
			fields.add(new CmpField(name, fieldType(name)));
		}
		return fields.toArray(new ICmpField[fields.size()]);
	}

	public void createCmpField(ICmpFieldDescriptor d, IProgressMonitor monitor) throws J2EEException {
		// Precondition: d must be a CmpFieldDescriptor, or the cast throws ClassCastException.
		CmpFieldDescriptor field = (CmpFieldDescriptor) d;
		// Only the description and the field name are written; the type part of the signature is
		// not stored in the descriptor.
		jndi().add("cmp-field", "description", field.getDescription(), "field-name", field.getFieldSignature().getName());
	}

	public IPrimaryKey getPrimaryKey() {
		// Null unless prim-key-class or primkey-field is present. The key object holds no state,
		// so it reflects later edits of the element.
		return get("prim-key-class") == null && get("primkey-field") == null ? null : new PrimaryKey();
	}

	/** Sets the key's class (BMP or compound key) or the primary key field (simple key). */
	public void createPrimaryKey(IPrimaryKeyDescriptor d, IProgressMonitor monitor) throws J2EEException {
		// The chain tests concrete descriptor classes in order; a descriptor of none of these
		// classes changes nothing.
		if (d instanceof SimplePrimaryKeyDescriptor) {
			// The key field is written first, and then the key class taken from that field's
			// getter as the source spells it (a getter returning Long writes Long); with no
			// getter, null is passed to set.
			String field = ((SimplePrimaryKeyDescriptor) d).getPrimKeyFieldName();
			set("primkey-field", field);
			set("prim-key-class", fieldType(field));
		} else if (d instanceof BmpPrimaryKeyDescriptor) {
			set("prim-key-class", JndiEntries.typeName(((BmpPrimaryKeyDescriptor) d).getPrimKeyClassCreationDescriptor()));
		} else if (d instanceof CompoundPrimaryKeyDescriptor) {
			set("prim-key-class", JndiEntries.typeName(((CompoundPrimaryKeyDescriptor) d).getPrimKeyClassCreationDescriptor()));
		} else if (d instanceof CmpCompoundPrimaryKeyDescriptor) {
			set("prim-key-class", JndiEntries.typeName(((CmpCompoundPrimaryKeyDescriptor) d).getPrimKeyClassCreationDescriptor()));
		}
	}

	/**
	 * Another stateless view over the bean's element.
	 */
	private class PrimaryKey extends XmlEntry implements IPrimaryKey {
		PrimaryKey() {
			super(ejbJar, EnterpriseBean.this.element);
		}

		/** 1 simple (a primary key field), 2 compound, 4 bean-managed. */
		public int getKind() {
			// The kind is derived, not stored: a non-CMP bean is always 4, and a CMP bean is 1
			// when primkey-field exists, otherwise 2. For example, persistence-type Container with
			// a primkey-field gives 1.
			return !isCMPBean() ? 4 : get("primkey-field") != null ? 1 : 2;
		}

		public IType getPrimKeyClass() {
			return ejbJar.findType(getPrimKeyClassQualifiedName());
		}

		public String getPrimKeyClassQualifiedName() {
			return get("prim-key-class");
		}

		public void setPrimKeyClass(String className, IProgressMonitor monitor) throws J2EEException {
			set("prim-key-class", className);
		}

		/** Removes the key's class and field from the bean's entry. */
		public void delete(IProgressMonitor monitor) throws J2EEException {
			ejbJar.edited();
			// Both entries are removed, so the next getPrimaryKey on this bean returns null.
			String[] names = { "prim-key-class", "primkey-field" };
			for (int i = 0; i < names.length; i++) {
				for (Element e : XmlDescriptor.children(element, names[i])) {
					element.removeChild(e);
				}
			}
		}
	}

	/** A container-managed relationship field of the bean. */
	static class CmrField implements ICmrField {
		/**
		 * The field's name and type; the type is null when fieldType found no getter.
		 */
		private final FieldSignature signature;

		CmrField(String name, String type) {
			signature = new FieldSignature(name, type);
		}

		public FieldSignature getFieldSignature() {
			return signature;
		}

		public boolean isGetterBusinessMethod(String methodName) {
			// Compares the method name only; parameters are not checked.
			return signature.getGetterSignature().getName().equals(methodName);
		}

		public boolean isSetterBusinessMethod(String methodName, String[] parameterTypes) {
			// A setter matches by name plus exactly one parameter whose type string equals the
			// field type as written, so java.lang.String does not match a field typed String. A
			// field with a null type never matches, because equals(null) is false.
			return signature.getSetterSignature().getName().equals(methodName) && parameterTypes != null && parameterTypes.length == 1
					&& parameterTypes[0].equals(signature.getType());
		}
	}

	/**
	 * Adds the field name and the owning entity to the relationship field; as an inner class it
	 * captures the enclosing bean.
	 */
	private class CmpField extends CmrField implements ICmpField {
		CmpField(String name, String type) {
			super(name, type);
		}

		public String getFieldName() {
			return getFieldSignature().getName();
		}

		public IEntity getParent() {
			return EnterpriseBean.this;
		}
	}

	// methods

	/** The bean class's method of that signature, or null. */
	public IEjbMethod getEjbMethod(MethodSignature signature) {
		// Null when the bean class cannot be resolved.
		IType bean = getEjbClass();
		if (bean == null) {
			return null;
		}
		// The signature's parameter types must not be null, because their length is read below.
		String[] types = signature.getParameterTypes();
		try {
			IMethod[] methods = bean.getMethods();
			for (int i = 0; i < methods.length; i++) {
				// A candidate must match both the name and the number of parameters before its
				// types are compared.
				if (methods[i].getElementName().equals(signature.getName()) && methods[i].getNumberOfParameters() == types.length) {
					boolean same = true;
					for (int p = 0; p < types.length && same; p++) {
						// Parameters are compared by simple name only, so java.util.Date and
						// java.sql.Date both reduce to Date and count as equal. The first method
						// that matches wins.
						same = Signature.getSimpleName(Signature.toString(methods[i].getParameterTypes()[p])).equals(Signature.getSimpleName(types[p]));
					}
					if (same) {
						// A new wrapper on every call, so two calls give distinct objects for the
						// same method.
						return new EjbMethod(methods[i]);
					}
				}
			}
		} catch (JavaModelException e) {
			// A model failure gives null, the same as no match.
			return null;
		}
		return null;
	}

	/** Adds the method to the bean class (the descriptor's body) and to the interfaces of its roles. */
	public IEjbMethod createEjbMethod(EjbMethodDescriptor d, IProgressMonitor monitor) throws J2EEException {
		// Fails before any source change when the bean class cannot be found.
		IType bean = getEjbClass();
		if (bean == null) {
			throw new J2EEException("The class of the bean " + getEjbName() + " is not found", null);
		}
		MethodSignature signature = d.getMethodSignature();
		String[] exceptions = d.getExceptionTypes();
		// A null body gives an empty method body.
		String body = d.getMethodBody() == null ? "" : d.getMethodBody();
		try {
			// Inserted as public at the end of the type, since no sibling is given; force true
			// lets it replace an existing method with the same signature.
			IMethod method = bean.createMethod("public " + declaration(signature, exceptions) + " {\n" + body + "\n}\n", null, true, monitor);
			// The view-side name: ejbCreateOrder becomes createOrder and ejbHomeTotal becomes
			// total.
			String exposed = exposedName(signature.getName());
			// Index i lines up with role bit 1 << i: home 2, remote 4, local-home 8, local 16.
			// Slot 0 (bean class, role 1) is a placeholder that the loop skips.
			String[] views = { null, get("home"), get("remote"), get("local-home"), get("local") };
			for (int role = 1, i = 1; i < views.length; i++) {
				// role is shifted before it is used, so at i = 1 it is already 2. For example,
				// roles 6 declares the method in home and remote only.
				role <<= 1;
				// A role bit whose interface is not named in the descriptor, or cannot be found,
				// is skipped without error.
				IType view = (d.getExistingMethodRoles() & role) != 0 ? ejbJar.findType(views[i]) : null;
				if (view != null) {
					String returnType = signature.getReturnType();
					// In the two home interfaces (i = 1 and i = 3), a create method, or a finder
					// whose return type mentions neither Collection nor Enumeration, returns the
					// matching component interface. views[i + 1] is remote after home and local
					// after local-home. Because && binds tighter than ||, the collection test
					// applies only to finders. For example, ejbFindByKey returning Key becomes
					// findByKey returning the remote interface in home.
					if ((i == 1 || i == 3) && (signature.getName().startsWith(METHOD_PREFIXES[0]) || signature.getName().startsWith(METHOD_PREFIXES[2])
							&& returnType.indexOf("Collection") < 0 && returnType.indexOf("Enumeration") < 0)) {
						returnType = views[i + 1];
					}
					// The view gets a declaration with no body, ending in a semicolon, built from
					// the renamed signature and the chosen return type and carrying the same
					// exceptions as the bean method.
					view.createMethod(declaration(signature.setName(exposed).setReturnType(returnType), exceptions) + ";\n", null, true, monitor);
				}
			}
			// The wrapper is for the bean-class method, not for any view declaration.
			return new EjbMethod(method);
		} catch (JavaModelException e) {
			// JDT failures are rethrown with their status; view methods created before the failure
			// stay in place.
			throw new J2EEException(e.getStatus());
		}
	}

	private static String declaration(MethodSignature signature, String[] exceptions) {
		// Builds "returnType name(type name, ...) throws X, Y" with no modifiers and no
		// terminator, e.g. String getName(int id) throws RemoteException.
		StringBuilder s = new StringBuilder(signature.getReturnType()).append(' ').append(signature.getName()).append('(');
		String[] types = signature.getParameterTypes();
		String[] names = signature.getParameterNames();
		for (int p = 0; p < types.length; p++) {
			// A missing or short names array falls back to arg0, arg1 and so on, by position.
			s.append(p == 0 ? "" : ", ").append(types[p]).append(' ').append(names != null && p < names.length ? names[p] : "arg" + p);
		}
		s.append(')');
		// A null or empty exceptions array produces no throws clause.
		for (int i = 0; exceptions != null && i < exceptions.length; i++) {
			s.append(i == 0 ? " throws " : ", ").append(exceptions[i]);
		}
		return s.toString();
	}

	/** The name a bean class's method has in the client views (ejbCreateX is createX, ejbHomeX is x, ejbFindX is findX). */
	private static String exposedName(String name) {
		// Aligned with METHOD_PREFIXES. The null for ejbSelect leaves select names unchanged, and
		// ejbHome maps to the empty string, so only the rest of the name remains.
		String[] exposed = { "create", "", "find", null };
		for (int i = 0; i < exposed.length; i++) {
			if (name.startsWith(METHOD_PREFIXES[i]) && exposed[i] != null) {
				String rest = name.substring(METHOD_PREFIXES[i].length());
				String n = exposed[i] + rest;
				// The first letter is lowered: ejbFindByName gives findByName and ejbHomeCount
				// gives count.
				return Character.toLowerCase(n.charAt(0)) + n.substring(1);
			}
		}
		// Names without a listed prefix, such as business methods, come back unchanged.
		return name;
	}

	/** The unresolved type signatures of the source type names. */
	private static String[] typeSignatures(String[] types) {
		// Each source name becomes an unresolved signature, e.g. String gives QString; and int
		// gives I, the form IType.getMethod expects.
		String[] signatures = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			signatures[i] = Signature.createTypeSignature(types[i], false);
		}
		return signatures;
	}

	private class EjbMethod implements IEjbMethod {
		/**
		 * Not final, because replaceDeclaration points it at the rewritten method.
		 */
		private IMethod method;

		EjbMethod(IMethod method) {
			this.method = method;
		}

		public int getKind() {
			// The first matching prefix decides, e.g. ejbSelectAll gives 16; any other name is a
			// business method (1).
			for (int i = 0; i < METHOD_PREFIXES.length; i++) {
				if (method.getElementName().startsWith(METHOD_PREFIXES[i])) {
					return METHOD_KINDS[i];
				}
			}
			return 1;
		}

		/** The bean class (1) and the client view interfaces that declare the method. */
		public int getExistingMethodRoles() {
			// Role 1 (the bean class) is always set; each view found adds bit 2 << i: home 2,
			// remote 4, local-home 8, local 16.
			int roles = 1;
			String name = exposedName(method.getElementName());
			String[] views = { get("home"), get("remote"), get("local-home"), get("local") };
			for (int i = 0; i < views.length; i++) {
				IType view = ejbJar.findType(views[i]);
				// The view is searched with the exposed name and the bean method's own parameter
				// type signatures, so ejbCreate(String) in a local home that declares
				// create(String) sets 8.
				if (view != null && view.getMethod(name, method.getParameterTypes()).exists()) {
					roles |= 2 << i;
				}
			}
			return roles;
		}

		public MethodSignature getMethodSignature() {
			try {
				// Converted on a clone, which leaves the array from the model untouched.
				String[] types = method.getParameterTypes().clone();
				String[] names = method.getParameterNames();
				for (int i = 0; i < types.length; i++) {
					types[i] = Signature.toString(types[i]);
				}
				// Parameter and return types are turned into readable names, e.g. QString; into
				// String.
				return new MethodSignature(method.getElementName(), types, names, Signature.toString(method.getReturnType()));
			} catch (JavaModelException e) {
				// A model failure gives a null signature.
				return null;
			}
		}

		public String[] getExceptionTypes() {
			try {
				// Each exception signature is turned into its source-like name; a model failure
				// gives an empty array.
				String[] types = method.getExceptionTypes();
				for (int i = 0; i < types.length; i++) {
					types[i] = Signature.toString(types[i]);
				}
				return types;
			} catch (JavaModelException e) {
				return new String[0];
			}
		}

		public IEnterpriseBean getParent() {
			return EnterpriseBean.this;
		}

		public void setExceptionTypes(String[] exceptions, IProgressMonitor monitor) throws J2EEException {
			// Keeps the current signature and replaces only the throws clause.
			replaceDeclaration(getMethodSignature(), exceptions, monitor);
		}

		public void setMethodSignature(MethodSignature signature, IProgressMonitor monitor) throws J2EEException {
			// Keeps the current exceptions and replaces the name, parameters and return type.
			replaceDeclaration(signature, getExceptionTypes(), monitor);
		}

		/** Rewrites the method's declaration up to its body. */
		private void replaceDeclaration(MethodSignature signature, String[] exceptions, IProgressMonitor monitor) throws J2EEException {
			try {
				ISourceRange range = method.getSourceRange();
				String source = method.getSource();
				// The body starts at the first brace; for a method with no body, the last
				// semicolon is used, so the declaration ends at the terminator.
				int body = source.indexOf('{');
				if (body < 0) {
					body = source.lastIndexOf(';');
				}
				// Everything before "name(" is the modifiers plus the return type, e.g. "public
				// String getName(" leaves "public String ".
				String modifiers = source.substring(0, source.indexOf(method.getElementName() + "("));
				// Drops the last word, the old return type: "public String " trims to "public
				// String", whose last space is at index 6, so "public " remains.
				modifiers = modifiers.substring(0, modifiers.lastIndexOf(' ', modifiers.trim().length() - 1) + 1);
				// The new declaration brings its own return type, and the old body or semicolon
				// follows after one space.
				String replaced = modifiers + declaration(signature, exceptions) + " " + source.substring(body);
				// Replaces the whole old source range in the unit's buffer, then saves the unit so
				// the change reaches the file.
				method.getCompilationUnit().getBuffer().replace(range.getOffset(), range.getLength(), replaced);
				method.getCompilationUnit().save(monitor, true);
				// The old handle names the old signature, so a new handle is taken from the new
				// name and parameter types in the unresolved form the lookup needs.
				method = method.getDeclaringType().getMethod(signature.getName(), typeSignatures(signature.getParameterTypes()));
			} catch (JavaModelException e) {
				throw new J2EEException(e.getStatus());
			}
		}

		public void delete(IProgressMonitor monitor) throws J2EEException {
			try {
				// Deletes only the bean-class method, with force true; declarations in the view
				// interfaces are left as they are.
				method.delete(true, monitor);
			} catch (JavaModelException e) {
				throw new J2EEException(e.getStatus());
			}
		}
	}
}
