/*
 * Reads and creates the environment entries and references listed as child elements of one
 * descriptor element. Each getter looks an entry up by the trimmed text of its name child through
 * find, and each create method builds one through add from name and text pairs. Both wrap the
 * element in an inner XmlEntry subclass. Creation and the setters first call changed on the shared
 * XmlDescriptor, so they only work between its startEditing and stopEditing.
 */
package com.sap.ide.j2ee.adapter.core.impl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.common.IEjbLocalRef;
import com.sap.ide.j2ee.adapter.core.common.IEjbRef;
import com.sap.ide.j2ee.adapter.core.common.IEnvEntry;
import com.sap.ide.j2ee.adapter.core.common.IResourceEnvRef;
import com.sap.ide.j2ee.adapter.core.common.IResourceRef;
import com.sap.ide.j2ee.adapter.core.common.descriptor.IEnvEntryDescriptor;
import com.sap.ide.j2ee.adapter.core.java.ITypeCreationDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbLocalRefDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.EjbRefDescriptor;

/**
 * The environment entries and references of a web application or an enterprise bean: found under
 * their JNDI names and added below the element that holds them.
 */
public class JndiEntries {

	/**
	 * Shared with every wrapper, so that their changes mark this same descriptor dirty.
	 */
	private final XmlDescriptor descriptor;
	/**
	 * The element whose direct children are the entries; only direct children are searched, and
	 * new entries are appended to it.
	 */
	private final Element parent;

	public JndiEntries(XmlDescriptor descriptor, Element parent) {
		this.descriptor = descriptor;
		this.parent = parent;
	}

	/** The entry whose child of that name has the text, or null. */
	public Element find(String entry, String key, String value) {
		// Scans the direct children of that local name in document order and returns the first
		// match, so among duplicates the earliest wins.
		for (Element e : XmlDescriptor.children(parent, entry)) {
			// A null value matches nothing, so a null JNDI name never finds an entry; the stored
			// text is trimmed before comparing.
			if (value != null && value.equals(XmlDescriptor.text(e, key))) {
				return e;
			}
		}
		return null;
	}

	/** A new entry with the children (name, text pairs; null texts are left out). */
	public Element add(String entry, String... children) throws J2EEException {
		// Called before any DOM change, so that outside editing the J2EEException is thrown with
		// the tree untouched.
		descriptor.changed();
		Element e = XmlDescriptor.addChild(parent, entry, null);
		// Children must come as name, text pairs, since an odd count makes children[i + 1] run
		// past the end. They are appended in argument order, e.g. ("a", "1", "b", null) gives only
		// <a>1</a>.
		for (int i = 0; i < children.length; i += 2) {
			if (children[i + 1] != null) {
				XmlDescriptor.addChild(e, children[i], children[i + 1]);
			}
		}
		return e;
	}

	/**
	 * Null stays null, which makes find match nothing and add leave the name child out.
	 */
	public static String name(JNDIName name) {
		return name == null ? null : name.toString();
	}

	/** The qualified name of the type that the descriptor describes, or null. */
	public static String typeName(ITypeCreationDescriptor type) {
		if (type == null) {
			return null;
		}
		// A null package fragment counts as the default package.
		String pkg = type.getPackageFragment() == null ? "" : type.getPackageFragment().getElementName();
		// E.g. package "a.b" and type "Foo" give "a.b.Foo"; the default package has an empty name
		// and gives just "Foo".
		return pkg.length() == 0 ? type.getTypeName() : pkg + "." + type.getTypeName();
	}

	public IEnvEntry getEnvEntry(JNDIName name) {
		Element e = find("env-entry", "env-entry-name", name(name));
		return e == null ? null : new EnvEntry(e);
	}

	public IEnvEntry createEnvEntry(IEnvEntryDescriptor d) throws J2EEException {
		// Type and value go in as given; a null among them leaves that child out of the entry.
		return new EnvEntry(add("env-entry", "env-entry-name", name(d.getEnvEntryName()), "env-entry-type", d.getEnvEntryType(),
				"env-entry-value", d.getEnvEntryValue()));
	}

	public IEjbRef getEjbRef(JNDIName name) {
		Element e = find("ejb-ref", "ejb-ref-name", name(name));
		return e == null ? null : new EjbRef(e);
	}

	public IEjbRef createEjbRef(EjbRefDescriptor d) throws J2EEException {
		return new EjbRef(add("ejb-ref", "description", d.getDescription(), "ejb-ref-name", name(d.getEjbRefName()),
				"ejb-ref-type", d.getEjbRefType(), "home", d.getHome(), "remote", d.getRemote(), "ejb-link", d.getEjbLink()));
	}

	public IEjbLocalRef getEjbLocalRef(JNDIName name) {
		Element e = find("ejb-local-ref", "ejb-ref-name", name(name));
		// EjbRef serves both remote and local references because it implements both interfaces;
		// only the element name searched differs.
		return e == null ? null : new EjbRef(e);
	}

	public IEjbLocalRef createEjbLocalRef(EjbLocalRefDescriptor d) throws J2EEException {
		return new EjbRef(add("ejb-local-ref", "description", d.getDescription(), "ejb-ref-name", name(d.getEjbRefName()),
				"ejb-ref-type", d.getEjbRefType(), "local-home", d.getLocalHome(), "local", d.getLocal(), "ejb-link", d.getEjbLink()));
	}

	public IResourceRef getResourceRef(JNDIName name) {
		Element e = find("resource-ref", "res-ref-name", name(name));
		return e == null ? null : new ResourceRef(e);
	}

	public IResourceRef createResourceRef(String description, JNDIName name, ITypeCreationDescriptor type, String auth, String sharingScope) throws J2EEException {
		return new ResourceRef(add("resource-ref", "description", description, "res-ref-name", name(name), "res-type", typeName(type),
				"res-auth", auth, "res-sharing-scope", sharingScope));
	}

	public IResourceEnvRef getResourceEnvRef(JNDIName name) {
		Element e = find("resource-env-ref", "resource-env-ref-name", name(name));
		return e == null ? null : new ResourceEnvRef(e);
	}

	public IResourceEnvRef createResourceEnvRef(String description, JNDIName name, ITypeCreationDescriptor type) throws J2EEException {
		return new ResourceEnvRef(add("resource-env-ref", "description", description, "resource-env-ref-name", name(name),
				"resource-env-ref-type", typeName(type)));
	}

	/**
	 * Inner classes reach the enclosing descriptor for XmlEntry's change tracking; a missing name
	 * child yields a JNDIName holding null.
	 */
	private class EnvEntry extends XmlEntry implements IEnvEntry {
		EnvEntry(Element element) {
			super(JndiEntries.this.descriptor, element);
		}

		public JNDIName getEnvEntryName() {
			return new JNDIName(get("env-entry-name"));
		}
	}

	private class EjbRef extends XmlEntry implements IEjbRef, IEjbLocalRef {
		EjbRef(Element element) {
			super(JndiEntries.this.descriptor, element);
		}

		public JNDIName getEjbRefName() {
			return new JNDIName(get("ejb-ref-name"));
		}
	}

	private class ResourceRef extends XmlEntry implements IResourceRef {
		ResourceRef(Element element) {
			super(JndiEntries.this.descriptor, element);
		}

		public JNDIName getResRefName() {
			return new JNDIName(get("res-ref-name"));
		}

		/**
		 * Goes through XmlEntry.set, which marks the change, then replaces the first child's text
		 * or appends a new child at the end; the monitor is not used.
		 */
		public void setResRefName(JNDIName name, IProgressMonitor monitor) throws J2EEException {
			set("res-ref-name", name(name));
		}

		public void setResType(String type, IProgressMonitor monitor) throws J2EEException {
			set("res-type", type);
		}
	}

	private class ResourceEnvRef extends XmlEntry implements IResourceEnvRef {
		ResourceEnvRef(Element element) {
			super(JndiEntries.this.descriptor, element);
		}

		public JNDIName getResourceEnvRefName() {
			return new JNDIName(get("resource-env-ref-name"));
		}

		public void setResourceEnvRefName(JNDIName name, IProgressMonitor monitor) throws J2EEException {
			set("resource-env-ref-name", name(name));
		}

		public void setResourceEnvRefType(String type, IProgressMonitor monitor) throws J2EEException {
			set("resource-env-ref-type", type);
		}
	}
}
