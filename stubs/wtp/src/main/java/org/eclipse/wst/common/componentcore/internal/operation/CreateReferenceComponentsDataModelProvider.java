// Stand-in for WST component core's CreateReferenceComponentsDataModelProvider: adds references from a source
// component to target components (written to the source project's component file).
package org.eclipse.wst.common.componentcore.internal.operation;

import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class CreateReferenceComponentsDataModelProvider extends AbstractDataModelProvider {

	public static final String SOURCE_COMPONENT = "ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT";
	public static final String TARGET_COMPONENT = "ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT";
	public static final String TARGET_COMPONENT_DEPLOY_PATH = "ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT_DEPLOY_PATH";

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(SOURCE_COMPONENT);
		names.add(TARGET_COMPONENT);
		names.add(TARGET_COMPONENT_DEPLOY_PATH);
		return names;
	}

	public Object getDefaultProperty(String propertyName) {
		if (TARGET_COMPONENT_DEPLOY_PATH.equals(propertyName)) {
			return "/";
		}
		return super.getDefaultProperty(propertyName);
	}

	public IStatus validate(String propertyName) {
		if (TARGET_COMPONENT.equals(propertyName)) {
			List targets = (List) getProperty(TARGET_COMPONENT);
			if (targets == null || targets.isEmpty() || targets.contains(null)) {
				return new Status(IStatus.ERROR, "org.eclipse.wst.common.modulecore", "No target component");
			}
		}
		return super.validate(propertyName);
	}

	public IDataModelOperation getDefaultOperation() {
		// Returns an inline operation that writes the references itself, where WST returns a
		// CreateReferenceComponentsOp for the model.
		return new AbstractDataModelOperation(model) {
			public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
				IDataModel dm = getDataModel();
				IVirtualComponent source = (IVirtualComponent) dm.getProperty(SOURCE_COMPONENT);
				List targets = (List) dm.getProperty(TARGET_COMPONENT);
				Path deployPath = new Path(dm.getStringProperty(TARGET_COMPONENT_DEPLOY_PATH));
				for (Object target : targets) {
					IVirtualComponent targetComponent = (IVirtualComponent) target;
					if (source.getReference(targetComponent.getName()) == null) {
						IVirtualReference reference = ComponentCore.createReference(source, targetComponent, deployPath);
						source.addReferences(new IVirtualReference[] { reference });
					}
				}
				return OK_STATUS;
			}
		};
	}
}
