/*
 * Reads and edits the application-j2ee-engine XML of an EAR through its DOM. References are
 * reference children of the root, and additional modules are module children inside
 * modules-additional groups. Each call to a list method wraps the live DOM elements in new
 * IReference or Module objects, so edits and deletions made through those objects change this
 * descriptor. Readers swallow J2EEException and return empty arrays, and every DOM-editing method
 * calls changed() before it touches the DOM.
 */
package com.sap.ide.j2ee.adapter.ext.ear.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;

import com.sap.ide.j2ee.adapter.core.J2EEException;
import com.sap.ide.j2ee.adapter.core.impl.XmlDescriptor;
import com.sap.ide.j2ee.adapter.ext.ear.IApplicationJ2eeEngine;
import com.sap.ide.j2ee.adapter.ext.ear.IModule;
import com.sap.ide.j2ee.adapter.ext.ear.IReference;
import com.sap.ide.j2ee.adapter.ext.ear.descriptor.IReferenceDescriptor;
import com.sap.ide.j2ee.servicelayer.creation.descriptors.ExternalModuleDescriptor;

/**
 * The engine descriptor of an EAR (META-INF/application-j2ee-engine.xml): its references to other
 * applications and libraries, and the additional modules with their containers.
 */
public class ApplicationJ2eeEngineModel extends XmlDescriptor implements IApplicationJ2eeEngine {

	public ApplicationJ2eeEngineModel(IFile file) {
		super(file, "application-j2ee-engine");
	}

	public IReference[] getReferences() {
		List<IReference> references = new ArrayList<IReference>();
		try {
			// Each wrapper keeps its live element, so repeated calls give new wrapper objects that
			// point at the same nodes.
			for (final Element reference : children(root(), "reference")) {
				references.add(new IReference() {
					public String getReferenceTarget() {
						return text(reference, "reference-target");
					}

					public void delete(IProgressMonitor monitor) throws J2EEException {
						changed();
						// Detaches the element from whatever parent it has, so this works without
						// looking up the root again.
						reference.getParentNode().removeChild(reference);
					}
				});
			}
		} catch (J2EEException e) {
			// an unreadable descriptor has no references
		}
		return references.toArray(new IReference[references.size()]);
	}

	/** An error when the application already references the target. */
	public IStatus canCreateReference(IReferenceDescriptor descriptor) {
		// An unreadable descriptor yields no references here, so the check then returns OK.
		IReference[] references = getReferences();
		for (int i = 0; i < references.length; i++) {
			// Only the target string is compared, exactly and case-sensitively; the same target
			// with a different reference type or target type still counts as a duplicate.
			if (descriptor.getReferenceTarget().equals(references[i].getReferenceTarget())) {
				return new Status(IStatus.ERROR, "com.sap.ide.j2ee.adapter", "Already referenced: " + descriptor.getReferenceTarget());
			}
		}
		return Status.OK_STATUS;
	}

	public void createReference(IReferenceDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		changed();
		// Example: ("mylib", "hard", "library") gives a reference with reference-type "hard" and a
		// reference-target child for "mylib" whose target-type is "library" and which has no
		// provider-name.
		Element reference = addChild(root(), "reference", null);
		reference.setAttribute("reference-type", descriptor.getReferenceType());
		Element target = addChild(reference, "reference-target", descriptor.getReferenceTarget());
		if (descriptor.getProviderName() != null) {
			target.setAttribute("provider-name", descriptor.getProviderName());
		}
		target.setAttribute("target-type", descriptor.getTargetType());
	}

	public IModule[] getModules() {
		List<IModule> modules = new ArrayList<IModule>();
		try {
			// Modules from every modules-additional group are collected in document order.
			for (Element additional : children(root(), "modules-additional")) {
				for (Element module : children(additional, "module")) {
					modules.add(new Module(module));
				}
			}
		} catch (J2EEException e) {
			// an unreadable descriptor has no modules
		}
		return modules.toArray(new IModule[modules.size()]);
	}

	public IModule createModule(ExternalModuleDescriptor descriptor, IProgressMonitor monitor) throws J2EEException {
		changed();
		List<Element> additional = children(root(), "modules-additional");
		// New modules always go into the first group, and a group is created only when none
		// exists.
		Element parent = additional.isEmpty() ? addChild(root(), "modules-additional", null) : additional.get(0);
		Module module = new Module(addChild(parent, "module", null));
		addChild(module.element, "entry-name", descriptor.getEntryName());
		// Container types are added after entry-name so that they follow it inside the module
		// element; this call invokes changed() a second time.
		module.setContainerTypes(descriptor.getContainerTypes(), monitor);
		return module;
	}

	public void setUnsavedChanges(boolean unsaved) {
		setDirty(unsaved);
	}

	public void stopEditingAndApplyChanges(IProgressMonitor monitor) throws J2EEException {
		// Contents are committed before editing stops, so the pending DOM edits are written while
		// the session is still open.
		commitContents(monitor);
		stopEditing(monitor);
	}

	/** An additional module: its archive and containers. */
	private class Module implements IModule {
		/**
		 * The live module element that every accessor reads and edits.
		 */
		final Element element;

		Module(Element element) {
			this.element = element;
		}

		public String getEntryName() {
			return text(element, "entry-name");
		}

		public void setEntryName(String entryName, IProgressMonitor monitor) throws J2EEException {
			changed();
			// The module must already have an entry-name child; otherwise get(0) throws
			// IndexOutOfBoundsException.
			children(element, "entry-name").get(0).setTextContent(entryName);
		}

		public void setContainerTypes(String[] containerTypes, IProgressMonitor monitor) throws J2EEException {
			changed();
			// The method replaces rather than appends: old container-type children are removed
			// first, so the given array becomes the whole set.
			for (Element type : children(element, "container-type")) {
				element.removeChild(type);
			}
			// A null or empty array leaves the module with no container types.
			for (int i = 0; containerTypes != null && i < containerTypes.length; i++) {
				addChild(element, "container-type", containerTypes[i]);
			}
		}

		public void delete(IProgressMonitor monitor) throws J2EEException {
			changed();
			element.getParentNode().removeChild(element);
		}
	}
}
