/*
 * Opens an editor or view for the object a user double-clicks in the project browser tree. If the
 * first selected element is an Entity, the subdomain of its unique name picks one action, which is
 * created fresh and run once. The listener keeps no state between clicks. Most actions receive the
 * entity wrapped in a one-element Element array, while the Structure, test script and log
 * configuration actions receive the entity itself.
 */
package com.sap.ide.webdynpro.projectbrowser.tree;

import com.sap.dictionary.projectbrowser.actions.PBEditSimpletypeAction;
import com.sap.dictionary.projectbrowser.actions.PBEditStructureAction;
import com.sap.ide.webdynpro.ecatt.actions.EditAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditApplicationAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditCIDConfigurationControllerAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditComponentControllerAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditComponentInterfaceAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditComponentInterfaceDefinitionAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditComponentUsageAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditConfigurationControllerAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditConfigurationControllerMappingAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditCustomControllerAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditDataLinkAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditInterfaceControllerMappingAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditInterfaceViewAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditInterfaceViewDefinitionAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditMessagePoolAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditModelClassAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditViewAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBEditWindowAction;
import com.sap.ide.webdynpro.projectbrowser.actions.PBOpenDataViewAction;
import com.sap.ide.webdynpro.projectbrowser.actions.log.PBOpenLogFormatter;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.predefined.OpenElementInEditorAction;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

public class PBDoubleClickListener implements IDoubleClickListener {

	public PBDoubleClickListener() {
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
	 */
	@Override
	public void doubleClick(DoubleClickEvent event) {
		
		// Only the first element of the structured selection is used, so in a multi-selection the
		// other nodes are ignored.
		IStructuredSelection eventSource = (IStructuredSelection)event.getSelection();
		
		// An empty selection gives a null first element, which fails the instanceof test, so the
		// method returns without opening anything; any non-Entity node is ignored the same way.
		if (!(eventSource.getFirstElement() instanceof Entity)) {
			return;
		}
			
		Entity entity = (Entity)eventSource.getFirstElement();
	
		// The subdomain alone selects the action below, by exact, case-sensitive comparison.
		String subdomain = ((Element)entity).getUniqueName().getSubDomain();
		// Most actions take an array of elements, so the single entity is wrapped in a one-element
		// array.
		Element[] elements = {entity};
		
		// A subdomain matching no branch, for example Views or TargetRole, leaves the double-click
		// without effect.
		if(subdomain.equals("Application")) { 
		
			PBEditApplicationAction editApplicationAction = new PBEditApplicationAction();
			editApplicationAction.run(elements);
		
		} else if(subdomain.equals("Component")) { 
		
			// A Component node runs the data view action rather than an edit action of its own.
			PBOpenDataViewAction openDataView = new PBOpenDataViewAction();
			openDataView.run(elements);
				
		} else if(subdomain.equals("ComponentController")) { 
		
			PBEditComponentControllerAction editComponentControllerAction = new PBEditComponentControllerAction();
			editComponentControllerAction.run(elements);

		} else if(subdomain.equals("InterfaceController")) {

			PBEditComponentInterfaceAction editComponentInterfaceAction = new PBEditComponentInterfaceAction();
			editComponentInterfaceAction.run(elements);

		} else if(subdomain.equals("ConfigurationController")) {

			PBEditConfigurationControllerAction editAction = new PBEditConfigurationControllerAction();
			editAction.run(elements);
			
		} else if(subdomain.equals("CustomController")) { 
				
			PBEditCustomControllerAction editCustomControllerAction = new PBEditCustomControllerAction();
			editCustomControllerAction.run(elements);
	
		} else if(subdomain.equals("View")||subdomain.equals("ViewUsage")) {
			
			PBEditViewAction editViewAction = new PBEditViewAction();
			editViewAction.run(elements);
			
		} else if(subdomain.equals("InterfaceView")) {
		
			PBEditInterfaceViewAction editInterfaceViewAction = new PBEditInterfaceViewAction();
			editInterfaceViewAction.run(elements);
			
		} else if(subdomain.equals("InterfaceViewDefinition")) {
		
			PBEditInterfaceViewDefinitionAction editInterfaceViewDefinitionAction = new PBEditInterfaceViewDefinitionAction();
			editInterfaceViewDefinitionAction.run(elements);
			
		} else if(subdomain.equals("ModelClass")) { 
		
			PBEditModelClassAction editModelClassAction = new PBEditModelClassAction();
			editModelClassAction.run(elements);
		
		} else if(subdomain.equals("Window")) {
		
			PBEditWindowAction editWindowAction = new PBEditWindowAction();
			editWindowAction.run(elements);
			
		} else if (subdomain.equals("CIDInterfaceController")) {
			
			// CIDInterfaceController entities go to the component interface definition action, not
			// to the interface action used for InterfaceController above.
			PBEditComponentInterfaceDefinitionAction editCIDAction = new PBEditComponentInterfaceDefinitionAction();
			editCIDAction.run(elements);
			
		} else if (subdomain.equals("ComponentUsageInterfaceController")) {
			
			// An interface controller under a component usage opens the controller mapping action
			// rather than the controller editor.
			PBEditInterfaceControllerMappingAction editInterfaceCtrlMappingAction = 
				new PBEditInterfaceControllerMappingAction();
			editInterfaceCtrlMappingAction.run(elements);

		} else if (subdomain.equals("CIDConfigurationController")) {

			PBEditCIDConfigurationControllerAction editAction = new PBEditCIDConfigurationControllerAction();
			editAction.run(elements);
			
		} else if (subdomain.equals("ComponentUsageConfigurationController")) {

			// The configuration controller of a component usage likewise gets the mapping action,
			// not the configuration controller editor.
			PBEditConfigurationControllerMappingAction cfgMappingAction = 
				new PBEditConfigurationControllerMappingAction();
			cfgMappingAction.run(elements);
			
		} else if (subdomain.equals("ComponentUsage")) {
			PBEditComponentUsageAction editComponentUsageAction = new PBEditComponentUsageAction();
			editComponentUsageAction.run(elements);
			
		} else if (subdomain.equals("MessagePool")) {
			
			PBEditMessagePoolAction editMessagePoolAction = new PBEditMessagePoolAction();
			editMessagePoolAction.run(elements);
		
		} else if (subdomain.equals("DataLink")) {
			
			PBEditDataLinkAction editDataLinkAction = new PBEditDataLinkAction();
			editDataLinkAction.run(elements);
			
		}else if (subdomain.equals("SimpleType")) {
					
			PBEditSimpletypeAction editSimpletypeAction = new PBEditSimpletypeAction();
			editSimpletypeAction.run(elements);

		}else if (subdomain.equals("Structure")) {
			
			// The structure action is given the entity itself instead of the element array.
			PBEditStructureAction editStructureAction = new PBEditStructureAction();
			editStructureAction.run(entity);

		}else if (subdomain.equals("TestScript") || subdomain.equals("TestScriptResult")){
			
			// Test scripts and their results share one action, which also receives the entity
			// directly.
			EditAction editAction = new EditAction();
			editAction.run(entity);

		}else if (subdomain.equals("LogConfiguration")) {
			// The call is made through the OpenElementInEditorAction type, so the run method
			// declared there receives the entity.
			PBOpenLogFormatter openLogFormatter = new PBOpenLogFormatter();
			((OpenElementInEditorAction)openLogFormatter).run(entity);
			
		}
	}

}
