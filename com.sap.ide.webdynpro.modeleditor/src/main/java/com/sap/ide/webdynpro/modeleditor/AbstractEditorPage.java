/*
 * Serves as the base for an Eclipse editor page bound to one model class, which init takes from a
 * DevelopmentObjectEditorInput. createPartControl keeps the parent composite, and the accessors
 * give out both objects. In this class the save, rollback, activation, marker and focus hooks are
 * empty, and isDirty and isSaveAsAllowed return false.
 */
package com.sap.ide.webdynpro.modeleditor;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.editor.IDevelopmentObjectEditor;
import com.sap.ide.metamodel.core.plugin.IMetamodelSaveParticipant;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.service.core.DevelopmentObjectEditorInput;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public abstract class AbstractEditorPage extends EditorPart implements
		IMetamodelSaveParticipant, IPartActivationListener,
		IDevelopmentObjectEditor {

	protected static final TextPool mTextPool = TextPool.getInstance();

	private ModelClass mModelClass = null;
	private Composite mComposite = null;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException
	{
		// For any other input type mModelClass stays null, so getMetamodel, getDevelopmentObject
		// and getModelClass all return null.
		if ( input instanceof DevelopmentObjectEditorInput) {
			mModelClass = (ModelClass)((DevelopmentObjectEditorInput)input).getDevelopmentObject();
		}
		setSite(site);
		setInput(input);
	}

	public void postSave() {
	}

 	public void preSave() {
 	}

	public void postRollback() {
	}

	public void partActivated() {
	}

	public Metamodel getMetamodel() {
        if (mModelClass != null) {
            // The metamodel is reached through the model class's root object, not through the
            // model class itself.
            return ((MetamodelObject)mModelClass.getRoot()).getMetamodel();
        }
        return null;
    }

	public void doSave(IProgressMonitor monitor) {
 	}

	public void doSaveAs() {
 	}

	public void updateUI() {
 	}

	public DevelopmentObject getDevelopmentObject() {
		return mModelClass;
	}

	public void gotoMarker(IMarker marker) {
 	}

	public boolean isSaveAsAllowed() {
 		return false;
 	}

	public void setFocus() {
 	}

	public ModelClass getModelClass() {
		return mModelClass;
	}

    public Composite getComposite() {
        if (mComposite != null){
            // Returns null before createPartControl has run and after the composite is disposed,
            // so callers must check for null.
            return mComposite.isDisposed() ? null : mComposite;
        }
        return null;
    }

	public boolean isDirty() {
		return false;
	}

	public void createPartControl(Composite parent) {
        // Only the parent is kept; no child widgets are created here.
        mComposite = parent;
	}
}
