/*
 * Adapts an upgrade-model operation to the project browser for development objects of type
 * "Model". isEnabled maps a browser element to its development object through the project's
 * DataSourceManager, and enables the action only for models that MetamodelServices reports as
 * having an RFC adapter type. run first checks whether the model's metamodel has unsaved changes.
 * If it does, the user answers a yes/no question: yes saves all metadata and then hands the model
 * to the wrapped UpgradeModelAction, and no ends the call without upgrading.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.tsmodel.application.actions.UpgradeModelAction;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.util.SelenaElementUtil;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class PBUpgradeModelAction extends PBDevelopmentObjectAction {

	/**
	 * Delegate created once in the constructor; run hands each accepted model to it.
	 */
	private UpgradeModelAction mUpgradeModelAction = null;

	private static final TextPool mText = TextPool.getInstance();
	private static final String NAME = mText.getText(140);
	private static final String INFO = NAME;
	private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL);
	private static final String DESCRIPTION = mText.getText(235);

	/**
	 * Placed under the main metamodel context-menu category; NAME also serves as the info text.
	 */
	public static final ICategory CATEGORY =
		Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);


	public PBUpgradeModelAction() {
		// Registers "Model" as the development object type name with the superclass.
		super(new String[] { "Model" });
		mUpgradeModelAction = new UpgradeModelAction();
	}


	public void run(DevelopmentObject developmentObject) {
		if (developmentObject instanceof Model) {
			Model model = (Model) developmentObject;
			if (null != model) {
				// The model's root must be a MetamodelObject for this cast to succeed; its
				// metamodel holds the modified flag.
				Metamodel metamodel = ((MetamodelObject) (model.getRoot())).getMetamodel();
				// Unsaved changes force a choice between saving now and cancelling the upgrade.
				if (metamodel.isModified()) {
					boolean userReply = MessageDialog.openQuestion((PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()), TextPool.getInstance().getText(503), TextPool.getInstance().getText(502));
					if (!userReply) {
						return;
					}
					// Runs only after a yes answer, so the upgrade works on saved metadata.
					MetamodelManager.saveAllMetaData(metamodel);
				}
				// Reached directly when nothing was modified, or after the save above.
				mUpgradeModelAction.run(model);
			}
		}
	}


	public ICategory getCategory() {
		return CATEGORY;
	}


	public boolean isEnabled(Element element) {

		if (element == null) {
			return false;
		}
		com.tssap.selena.model.elements.Model tsModel = element.getModel();

		if (tsModel == null) {
			return false;
		}

		// Only elements whose model has a project unique name pass; its name then selects the
		// project's data source manager.
		if (!SelenaElementUtil.isProjectModelUniqueName(tsModel.getUniqueName())) {
			return false;
		}

		String projectName = tsModel.getUniqueName().getName();
		DataSourceManager dataSourceManager = DataSourceManager.getDataSourceManager(projectName);
		// Looks up the development object behind the element's unique name; null or a non-Model
		// result disables the action.
		DevelopmentObject developmentObject = dataSourceManager.getDevelopmentObject(element.getUniqueName());

		if (developmentObject == null) {
			return false;
		}

		if (!(developmentObject instanceof Model)) {
			return false;
		}

		Model model = (Model) developmentObject;
		// Upgrade is offered for plain RFC adapter models, while reimport checks the dynamic RFC
		// adapter type.
		if (MetamodelServices.hasModelTypeRfcAdapter(model)) {
			return true;
		} else return false;
	}

}
