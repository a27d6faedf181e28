/*
 * Holds a baseline as a map of components keyed by symbolic name, with a fixed execution
 * environment and no prerequisite or dependent components. addApiComponents fills the map, while
 * close and dispose pass on to each component held at that moment; dispose also empties the map
 * and marks the baseline disposed. resolvePackage asks components for their package names.
 * Creating components from a location or plug-in model, and writing a profile description, throw
 * UnsupportedOperationException.
 */
package com.sap.ide.apitools.internal.jarcomponent;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.resources.IProject;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiBaseline;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiComponent;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiElement;
import org.eclipse.pde.core.plugin.IPluginModelBase;

/**
 * Very small implementation of an <code>IApiBaseline</code>. Most methods are only implemented for as much as is needed in the tooling.
 */
public class SimpleApiProfile implements IApiBaseline {

	/** The default execution environment. It is used for all profiles. */
	private static final String DEFAULT_EXECUTION_ENVIRONMENT = "JavaSE-1.6";

	/** The components in this baseline */
	private final Map<String, IApiComponent> componentsById = new HashMap<String, IApiComponent>();

	/** The name of the baseline. */
	private String name;

	/** The location of the baseline, if set. */
	private String location;

	/**
	 * Set only by dispose and never reset, so once true it stays true.
	 */
	private boolean disposed;
	
	public SimpleApiProfile(String name) {
		this.name = name;
	}
	
	/**
	 * A later component with the same symbolic name replaces the earlier one, so adding two
	 * components both named "a" leaves one entry.
	 */
	public void addApiComponents(final IApiComponent[] components) {
		for (int i = 0; i < components.length; i++) {
			componentsById.put(components[i].getSymbolicName(), components[i]);
		}
	}

	public void close() throws CoreException {
		IApiComponent[] components = getApiComponents();
		for (int i = 0; i < components.length; i++) {
			components[i].close();
		}
	}

	/**
	 * Disposes from a snapshot array before clearing the map; afterwards getApiComponents returns
	 * an empty array.
	 */
	public void dispose() {
		IApiComponent[] components = getApiComponents();
		for (int i = 0; i < components.length; i++) {
			components[i].dispose();
		}
		componentsById.clear();
		disposed = true;
	}

	public IApiComponent getApiComponent(String id) {
		return componentsById.get(id);
	}

	/**
	 * Returns a new set of zero or one element, since the map keeps at most one component per id.
	 */
	public Set<IApiComponent> getAllApiComponents(String id) {
		IApiComponent component = getApiComponent(id);
		return component == null ? new HashSet<IApiComponent>() : new HashSet<IApiComponent>(Arrays.asList(component));
	}

	/** A baseline read from jars holds no workspace projects. */
	public IApiComponent getApiComponent(IProject project) {
		return null;
	}

	public IApiComponent[] getApiComponents() {
		// Order follows HashMap iteration, not insertion order, so a caller taking index 0 gets
		// whichever component comes first.
		return componentsById.values().toArray(new IApiComponent[0]);
	}

	public IApiComponent[] getDependentComponents(IApiComponent[] components) {
		return new IApiComponent[0];
	}

	public String getExecutionEnvironment() {
		return DEFAULT_EXECUTION_ENVIRONMENT;
	}

	public IStatus getExecutionEnvironmentStatus() {
		return Status.OK_STATUS;
	}

	public String getName() {
		return name;
	}

	public IApiComponent[] getPrerequisiteComponents(IApiComponent[] components) {
		return new IApiComponent[0];
	}

	public IApiComponent newApiComponent(String location) throws CoreException {
		throw new UnsupportedOperationException("Will not be part of the 3.5 interface 'IApiBaseline'");
	}

	/**
	 * The source component is tested even when it is not part of this baseline; when it is, the
	 * set drops the duplicate. A package found nowhere yields an empty array.
	 */
	public IApiComponent[] resolvePackage(final IApiComponent sourceComponent, final String packageName)
			throws CoreException {
		Set<IApiComponent> result = new HashSet<IApiComponent>();
		if (contains(sourceComponent, packageName)) {
			result.add(sourceComponent);
		}
		for (IApiComponent component : getApiComponents()) {
			if (contains(component, packageName)) {
				result.add(component);
			}
		}
		return result.toArray(new IApiComponent[0]);
	}

	/**
	 * Linear search over the component's package names; a CoreException from getPackageNames
	 * propagates to resolvePackage.
	 */
	private boolean contains(IApiComponent component, String packageName) throws CoreException {
		return Arrays.asList(component.getPackageNames()).contains(packageName);
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isDisposed() {
		return disposed;
	}

	public int getType() {
		return IApiElement.BASELINE;
	}

	public IApiElement getParent() {
		return null;
	}

	public IApiElement getAncestor(int ancestorType) {
		// Only BASELINE resolves, to this object itself; any other type gives null, as there is no
		// parent.
		return ancestorType == IApiElement.BASELINE ? this : null;
	}

	public IApiComponent getApiComponent() {
		return null;
	}

	public void writeProfileDescription(OutputStream stream) throws CoreException {
		throw new UnsupportedOperationException("Will not be part of the 3.5 interface 'IApiBaseline'");
	}


	public IApiComponent newApiComponent(IPluginModelBase model) throws CoreException {
			throw new UnsupportedOperationException("Will not be part of the 3.5 interface 'IApiBaseline'");
	}
}
