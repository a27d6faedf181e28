/*
 * Opens the entities wizard for one entity chosen in the model tree, with that entity handed in,
 * and refreshes the owning public part's node when the wizard ends with OK. The selected element
 * must stand for an Entity while its parent element stands for a PublicPart. The part's IPPModel
 * is fetched by the part's name and must contain the entity. Any failed lookup ends the action,
 * and only a missing entity is reported to the user.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelInitException;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.view.AddEditEntitiesInputShell;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.PublicPart;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class EntityEditorAction extends ModifyEntityAction {

	private TracerI theTracer = TracingManager.getTracer(EntityEditorAction.class);
	
	
	public EntityEditorAction() {
		super();
	}

	public void run(Element element) {
		
		IProject theProject = getDCProject(element);
		if(theProject == null) {
			return;
		}
		
		// The public part is read from the parent element, because the selected element represents
		// the entity inside it.
		Element theParent = ObjectUtil.getParent(element);
		Object aParentPP = ObjectUtil.getComponentObject(theParent);
		if((aParentPP == null) || (!(aParentPP instanceof PublicPart))) {
			return;
		}
		
		PublicPart thePP = (PublicPart)aParentPP;
		IPPModel thePPModel = getPPModel(theProject, thePP.getName());
		if(thePPModel == null) {
			return; 
		}
		
		Object anEntity = ObjectUtil.getComponentObject(element);
		if((anEntity == null) || (!(anEntity instanceof Entity))) {
			return;
		}

		Entity theEntity = (Entity)anEntity;
		// contains gives -1 when the model does not hold this entity; the user is then told to
		// retry and no dialog opens.
		int index = thePPModel.contains(theEntity);
		if(index == -1) {
			Util.showUserOutputViewer();
			theTracer.userOut(2, 
				"Could not find entity! Try again!");
			return;
		}
		
		AddEditEntitiesInputShell inputShell = null;
		try{
			// Unlike the folder-level action, the entity found above is passed to the wizard
			// instead of null.
			inputShell = new AddEditEntitiesInputShell(thePPModel, theEntity);
		}
		catch(ModelInitException e) {
			Util.logException(theTracer, e);
			return;
		}
		
		Shell shell = new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), 
                            	SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.APPLICATION_MODAL);
		WizardDialog theWizardDialog = new WizardDialog(shell, inputShell);
		int aReturnCode = theWizardDialog.open();	
		if(aReturnCode == Window.OK) {
			if(theTracer.debug()) {
				theTracer.debug("Edited entities");
			}
			// The parent node is refreshed rather than the entity node, since the entity list
			// belongs to the public part.
			UpdateUtil.updateElement(element.getParent(), ModelDeltaNodeKind.TOTALLY_CHANGED);
		}
	}

	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__PP_ENTITY_EDIT;
	}

}
