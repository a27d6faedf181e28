/*
 * Builds the second level of the model-browser tree under a development component by dispatching
 * on the parent's unique-name subdomain. children refreshes the parent, resolves its component
 * object (which must be a development component node, otherwise null is returned) and reads its
 * state, which every created node carries. A DC or project-model parent gets a metadata node; a
 * metadata folder gets a definition node and a public-part folder; a definition gets folders for
 * child DCs, dependencies, access list, source folders and, for Java projects, packages. The
 * collected nodes are returned as a UniqueNameEnumeration.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.selena.model.util.EnumerationConverter;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class DCMetaDataFolderProvider extends AbstractComponentProvider implements ChildrenProvider {

	private TracerI theTracer = TracingManager.getTracer(getClass());

	public DCMetaDataFolderProvider() {
		super();
	}

	public boolean isChildrenProviderApplicable(final Entity entity) {
		return true;
	}

	public UniqueNameEnumeration children(final Entity parent) {
		UpdateUtil.refreshElement(parent);
		List childrenList = new ArrayList();

		Object object = ObjectUtil.getComponentObject(parent);
		if (!(object instanceof IDevelopmentComponentNode))
			return null;

		IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)object;
		String state = ComponentUtil.getEntityState(parent);

		String sd = ((Element)parent).getUniqueName().getSubDomain();
		if (sd.equals("com.sap.ide.eclipse.component.DC") || SelenaElementUtil.isProjectModel(parent)) {
			// encapsulate DCNode as DCMetaData object for displaying in model browser
			childrenList.add(ComponentMetaDataUtil.createDCMetaData(parent, dcNode, state));
		}

		DevelopmentComponent dc = null;
		try {
			// The component is loaded here for the folder factories below; if this throws, the
			// failure is only logged and dc stays null, and that null is passed on as is to the
			// factory calls.
			dc = dcNode.getDevelopmentComponent(true);
		}
		catch (Exception e) {
			Util.logExceptionMessage(theTracer, 3, "get DC Meta Data failed", e);
		}
 
		// This check is independent of the one above, so a subdomain matching none of these
		// branches yields only what that check added, possibly an empty enumeration.
		if (sd.equals("com.sap.ide.eclipse.component.DCMetaData.Folder")) {
			childrenList.add(ComponentMetaDataUtil.createDCDefinition(parent, dcNode, state));
			childrenList.add(ComponentMetaDataUtil.createPPFolder(parent, dc, state));
		}
		else if (sd.equals("com.sap.ide.eclipse.component.DCMetaData.DCDefinition")) {
			childrenList.add(ComponentMetaDataUtil.createChildrenDCsFolder(parent, dcNode, state));
			childrenList.add(ComponentMetaDataUtil.createDependencyFolder(parent, dc, state));
			childrenList.add(ComponentMetaDataUtil.createDcAccessListFolder(parent, dc, state));
			childrenList.add(ComponentMetaDataUtil.createDcFolderFolder(parent, dc, state));
			                 
			// The package folder is added only when the parent resolves to a project that is a
			// Java project; a null project skips it.
			IProject project = DCProjectUtil.getParentProject(parent);
			if ((project != null) && com.sap.ide.eclipse.component.wizard.java.Util.isJavaProject(project))
				childrenList.add(ComponentMetaDataUtil.createPackageFolder(parent, dc, state));
		}

		return EnumerationConverter.toUniqueNameEnumeration(childrenList.iterator());
	}

}
