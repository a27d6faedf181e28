/*
 * Supplies the DC child elements of a compartment element in the Selena model and creates one DC
 * model entry for each node. Local compartments take all DC nodes of the parent development
 * configuration, keep those in this compartment, and give each its own state. Remote compartments
 * list the active or inactive software component's children only when the default server is
 * online, and all of them get the same state. A wait cursor is shown while the children are
 * listed.
 */
package com.sap.ide.eclipse.component.provider;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.ISoftwareComponentNode;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.extension.ChildrenProvider;
import com.tssap.selena.model.util.EnumerationConverter;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class DCProvider extends AbstractComponentProvider implements ChildrenProvider { 
	private TracerI theTracer = TracingManager.getTracer(getClass());

	/**
	 * Accepts every parent; non-compartment parents are handled inside children by returning null.
	 */
	public boolean isChildrenProviderApplicable(Entity parent) {
		return true;
	}

	public UniqueNameEnumeration children(Entity parent) {
		// The parent is refreshed before its children are listed.
		UpdateUtil.refreshElement(parent);
		List childrenList = new ArrayList();
		List dcNodeList = null;
		UniqueName dcNodeUName = null;
		ICompartmentNode compNode = null;
		String compNodeName = null;
		String state = "";
		boolean local = false;
		IDevelopmentConfiguration config;

		// Display and change cursor
		Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();
		// The wait cursor is reset in both branches before returning.
		shell.setCursor(shell.getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
		Object object = ObjectUtil.getComponentObject(parent);
		if(object instanceof ICompartmentNode){
			compNode = (ICompartmentNode)object;
			// A local compartment reads the configuration's full DC list and filters it by
			// compartment below.
			if (ComponentUtil.isLocal(parent)){
				local = true;
				config = ComponentUtil.getParentDevConf(parent);
				dcNodeList = config.getDevelopmentComponentNodes();
			} else{
				// When the server is offline the list stays null and an empty enumeration is
				// returned.
				if (UserValidator.isDefaultServerOnline()) {
					ISoftwareComponentNode scNode;
					if (ComponentUtil.isActive(parent)) {
						state = "active";
						scNode = compNode.getActiveSCNode();
					} else {
						state = "inactive";
						scNode = compNode.getInactiveSCNode();
					}
					try{
						if (scNode != null)
							dcNodeList = scNode.getChildren();
					}catch(Exception e){
						Util.logExceptionMessage(theTracer, 3, "List DC Nodes failed", e);
					}
				}
			}    		
			if (dcNodeList != null){
				for (int i = 0; i < dcNodeList.size(); i++){
					IDevelopmentComponentNode dcNode = (IDevelopmentComponentNode)dcNodeList.get(i);
					if (local){
						compNodeName = compNode.getCompartment().getName();
						// Only nodes whose compartment name equals this compartment's name are
						// kept.
						if(compNodeName.equals(dcNode.getCompartmentName())){
							// Each local node gets its state from ComponentUtil instead of the
							// branch-wide active or inactive value.
							state = ComponentUtil.getDCState(dcNode);
							dcNodeUName = ComponentMetaDataUtil.createDC(parent, compNode, dcNode, state);
							childrenList.add(dcNodeUName);		
						}
					} else{
						dcNodeUName = ComponentMetaDataUtil.createDC(parent, compNode, dcNode, state);
						childrenList.add(dcNodeUName);
					}
				}
			}
			shell.setCursor(null);
			// The enumeration is empty, never null, when no nodes matched.
			return EnumerationConverter.toUniqueNameEnumeration(childrenList.iterator());
		}else {
			shell.setCursor(null);
			// Non-compartment parents have no DC children.
			return null;
		}
	}
}
