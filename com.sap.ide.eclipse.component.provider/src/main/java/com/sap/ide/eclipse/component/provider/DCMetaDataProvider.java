/*
 * Fills the leaves of the DC metadata folders. children accepts five folder subdomains and returns
 * null for any other. For the child-DC folder the component object must be a development component
 * node, and each of its child nodes becomes a DC element under the enclosing compartment. For the
 * dependency, access-list, folder and public-part folders the object must be a
 * DevelopmentComponent, whose dependencies, grants, source and package folders, or public parts
 * become nodes. Every node carries the parent's state, and the result is wrapped as a
 * UniqueNameEnumeration.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.util.EnumerationConverter;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DCMetaDataProvider extends AbstractComponentProvider implements ChildrenProvider {

	private TracerI theTracer = TracingManager.getTracer(getClass());

	public DCMetaDataProvider() {
		super();
	}

	public boolean isChildrenProviderApplicable(final Entity entity) {
		return true;
	}
                                                    
	public UniqueNameEnumeration children(final Entity parent) {
		UpdateUtil.refreshElement(parent);
		String sd = ((Element)parent).getUniqueName().getSubDomain();
		// This guard returns null before the component object is resolved, so unknown subdomains
		// cost no lookup.
		if (!sd.equals("com.sap.ide.eclipse.component.DCMetaData.DCChildrenFolder") 
		&& !sd.equals("com.sap.ide.eclipse.component.DCMetaData.DCDependencyFolder")
		&& !sd.equals("com.sap.ide.eclipse.component.DCMetaData.AccessListFolder")
		&& !sd.equals("com.sap.ide.eclipse.component.DCMetaData.DCFolderFolder")
		&& !sd.equals("com.sap.ide.eclipse.component.DCMetaData.PPFolder"))
			return null;

		List children = new ArrayList();

		Object object = ObjectUtil.getComponentObject(parent);
		String state = ComponentUtil.getEntityState(parent);

		if (sd.equals("com.sap.ide.eclipse.component.DCMetaData.DCChildrenFolder")) {
			// Only this branch catches exceptions; if reading children or creating a node fails,
			// the failure is logged and the children collected before it are still returned.
			try {
				if (!(object instanceof IDevelopmentComponentNode))
					return null;
	
				IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)object;
				List list = dcNode.getChildren();
				if (list == null)
					return null;
                       
				// The compartment is resolved once and shared by every child DC node created in
				// the loop.
				ICompartmentNode compNode = ComponentUtil.getParentCompartmentNode(parent);
			
				for (Iterator it = list.iterator(); it.hasNext();) {
					IDevelopmentComponentNode node = (IDevelopmentComponentNode)it.next();
					children.add(ComponentMetaDataUtil.createDC(parent, compNode, node, state));
				}
			}
			catch (Exception e) {
				Util.logExceptionMessage(theTracer, 3, "get DC Children failed", e);
			}
		}
		else {
			// Unlike the children folder, these four folders expect the component object itself to
			// be a DevelopmentComponent; anything else gives null.
			if (!(object instanceof DevelopmentComponent))
				return null;
			
			DevelopmentComponent dc = (DevelopmentComponent)object;

			if (sd.equals("com.sap.ide.eclipse.component.DCMetaData.DCDependencyFolder")) {
				// Dependency
				List list = dc.getDependencies();
				// A null dependency list returns null, whereas a null grant, folder or public-part
				// collection below just leaves the enumeration empty.
				if (list == null)
					return null;

				for (Iterator it = list.listIterator(); it.hasNext();) {
					Dependency dependency = (Dependency)it.next();
					children.add(ComponentMetaDataUtil.createDcDependency(parent, dependency, state));
				}
			}
			else if (sd.equals("com.sap.ide.eclipse.component.DCMetaData.AccessListFolder")) {
				// access list
				List list = dc.getGrants();
				if (list != null)
					for (Iterator it = list.iterator(); it.hasNext();) {
						ComponentReference gr = (ComponentReference)it.next();
						children.add(ComponentMetaDataUtil.createDcGrant(parent, gr, state));
					}
			}
			else if (sd.equals("com.sap.ide.eclipse.component.DCMetaData.DCFolderFolder")) {
				// source folder
				List sourceFolderlist = dc.getSourceFolders();
				// Source folders are added before package folders, so both kinds share one list
				// with sources first.
				if (sourceFolderlist != null)
					for (Iterator it = sourceFolderlist.iterator(); it.hasNext();) {
						String aSourceFolder = (String)it.next();
						children.add(ComponentMetaDataUtil.createDcSourceFolder(parent, aSourceFolder, state));
					}
				// package folder
				List packageFolderlist = dc.getPackageFolders();
				if (packageFolderlist != null)
					for (Iterator it = packageFolderlist.iterator(); it.hasNext();) {
						String aPackageFolder = (String)it.next();
						children.add(ComponentMetaDataUtil.createDcPackageFolder(parent, aPackageFolder, state));
					}
			}
			else if (sd.equals("com.sap.ide.eclipse.component.DCMetaData.PPFolder")) {
				// Public Part
				Map map = dc.getPublicParts();
	
				if (map != null) {
					// Only the map values are used, so public parts appear in the map's iteration
					// order and their keys are ignored.
					for (Iterator it = map.values().iterator(); it.hasNext();) {
						PublicPart pp = (PublicPart)it.next();
						children.add(ComponentMetaDataUtil.createPPMetaData(parent, dc, pp, state));
					}
				}
			}
		}
		// When a branch's collection is empty this returns an empty enumeration rather than null.
		return EnumerationConverter.toUniqueNameEnumeration(children.iterator());
	}

}
