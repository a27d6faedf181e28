/*
 * Asks the user to confirm deleting a Web Dynpro model with a Yes/No dialog, and adds a note on
 * side effects that depend on the kind of model. The constructor builds the standard message part,
 * and the dialog framework then calls createCustomArea to add the note under it. The note is
 * picked by checking, in order, for an RFC adapter model, then a logical dictionary, then a model
 * type that allows dependencies, then a model type named "WebService"; the first match wins and
 * the rest are skipped.
 */
package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.metamodel.core.services.TextPoolBase;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.checklayer.model.ModelHelper;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class DeleteModelDialog extends MessageDialog {

  private Model mModel;

  private boolean mDeleteProxies = false;

  /**
   * Builds the message from text pool entry 401, filled with "Model" and the model's name. Kind 3
   * is MessageDialog.QUESTION, and the default button index 0 makes Yes the default.
   */
  public DeleteModelDialog(Model model) {
    super(
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
      "Delete Model",
      SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL),
      ((TextPoolBase) CoreTextPool.getInstance()).getText(401, "Model", model.getName()),
      3,
      new String[]{IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL},
      0);
    // This can only be set after super, because the superclass call must come first;
    // createCustomArea reads this field.
    mModel = model;
  }

  public boolean shouldDeleteProxies() {
    return mDeleteProxies;
  }

  protected Control createCustomArea(Composite parent) {
    String additionalNote = "";
    if (MetamodelServices.hasModelTypeRfcAdapter(mModel)) {
      String rfcProxyPackage = ModelHelper.getModelSettingDefinitionValue(
        mModel,
        "proxyClassName");
      // Cuts off the last dot-separated segment to get the package, e.g. "a.b.Proxy" becomes
      // "a.b"; a value with no dot is kept whole.
      if ((rfcProxyPackage != null) && (rfcProxyPackage.length() > 0)) {
        if (rfcProxyPackage.lastIndexOf('.') != -1) {
          rfcProxyPackage = rfcProxyPackage.substring(0, rfcProxyPackage.lastIndexOf('.'));
        }
      }
      additionalNote =
        additionalNote.concat("Note: Corresponding RFC proxy classes in package '").concat(
          rfcProxyPackage).concat("'\n").concat(
          "have to be deleted by the user.\n");
    } else {
      if (mModel.hasLogicalDictionary()) {
        additionalNote =
          additionalNote.concat("Note: The corresponding types contained in the logical dictionary '").concat(
            ((MetamodelObject) mModel.getLogicalDictionary()).getName()).concat(
            "' will be deleted, too.");
      } else {
        // Collects the names of every model in the same WebDynpro root that uses this model,
        // joined by ", ", e.g. "A, B".
        if ((mModel.getModelType() != null) && mModel.getModelType().getDependenciesAllowed()) {
          String targetModelList = "";
          try {
            WebDynproRoot wdRoot =
              MetamodelServices.getWebDynproRoot(((MetamodelObject) ((DevelopmentObject) mModel).getRoot()).getMetamodel().getName());
            Model[] allModels = wdRoot.getModels();
            for (int i = 0; i < allModels.length; i++) {
              if (allModels[i].hasUsedModel(mModel)) {
                // A separator is added only once a name is already present, so there is no leading
                // comma.
                if (targetModelList.length() > 0) {
                  targetModelList = targetModelList.concat(", ");
                }
                targetModelList = targetModelList.concat(((MetamodelObject) allModels[i]).getName());
              }
            }
          } catch (LoadException e) {
            // The error is reported and building goes on, so the note shows only the names
            // collected before the failure, or no note if there were none.
            ServiceModelEditorPlugin.internalError(
              this.getClass(),
              "createCustomArea",
              "Failed to load the metamodel for '".concat(
                ((MetamodelObject) ((DevelopmentObject) mModel).getRoot()).getMetamodel().getName()).concat(
                "'"),
              e,
              false);
            e.printStackTrace();
          }
          if (targetModelList.length() > 0) {
            additionalNote =
              additionalNote.concat("Note: The model is used by the following other models ").concat(
                targetModelList).concat(
                ". All references to this model will be removed.");

          }
        } else if ((mModel.getModelType() != null)
          && ((MetamodelObject) mModel.getModelType()).getName().equals("WebService")) {
          // The package becomes a folder path, e.g. "com.x" gives "com/x", shown in the note as
          // "com/x.proxies".
          String packageDeclaration = ((MainDevelopmentObject) mModel).getPackage();
          String path = packageDeclaration.replace('.', '/');
          additionalNote =
            additionalNote.concat("Note: All the webservice proxy files in the folder ").concat(
              path).concat(
              ".proxies will be deleted");

        }
      }

    }
    // An empty note adds no controls. Otherwise a second, empty label is placed after the note
    // text.
    if (additionalNote.length() > 0) {
      Label lbl = new Label(parent, SWT.NONE);
      lbl.setText(additionalNote);
      lbl = new Label(parent, SWT.NONE);
    }
    // Returns the given parent rather than a new composite, since the labels are added straight
    // onto it.
    return parent;
  }
}
