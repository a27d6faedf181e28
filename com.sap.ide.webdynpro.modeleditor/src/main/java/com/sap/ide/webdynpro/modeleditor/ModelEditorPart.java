package com.sap.ide.webdynpro.modeleditor;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.editor.IDevelopmentObjectEditor;
import com.sap.ide.metamodel.core.plugin.IMetamodelSaveParticipant;
import com.sap.ide.metamodel.core.plugin.MetamodelHelper;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.checklayer.model.ModelHelper;
import com.sap.ide.webdynpro.modeleditor.implementation.JavaEditor;
import com.sap.ide.webdynpro.modeleditor.methods.MethodsPage;
import com.sap.ide.webdynpro.modeleditor.overview.OverviewPage;
import com.sap.ide.webdynpro.modeleditor.properties.PropertiesPage;
import com.sap.ide.webdynpro.modeleditor.relations.RelationsPage;
import com.sap.ide.webdynpro.modeleditor.settings.ModelSettingsPropertySource;
import com.sap.ide.webdynpro.service.core.DevelopmentObjectEditorInput;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelClassEditorInput;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelClassService;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * The model editor
 */
public class ModelEditorPart
        extends MultiPageEditorPart
        implements IMetamodelSaveParticipant, IDevelopmentObjectEditor {

    /** The model class shown in the editor. */
    private ModelClass mModelClass;
    /** Java editor, if implementation is supported */
    private JavaEditor mJavaEditor;
    /** Implementation editor page index */
    private int mJavaEditorPageIndex = -1;
    /** Active page index */
    private int mActivePageIndex = -1;
    /** Defines, if focus must be set to the implementation page on startup. */
    private boolean mFocusRequestImplementationPage = false;
    /** Model editor outline page. */
    private ModelEditorOutlinePage mOutlinePage;
    /** Cache for editor parts */
    private IEditorPart[] mInnerEditors;
    /** ReadOnly state of the editor.*/
    private boolean mCurrentReadonlyState = false;
    /** The PropertySheetPage this editor uses. */
    private PropertySheetPage mPropertySheetPage;
    /** The Active part listener for this editor.  */
    private IPartListener mPartListener;
    /** The development object observer for forcing title update. */
    private RefactorObserver mRefactorObserver;


    /**
     * Open an editor for the given development object
     * @param site The editor site
     * @param editorInput Editor input
     */
    public void init(final IEditorSite site, final IEditorInput editorInput)
            throws PartInitException {
        // Model class inputs pass straight to the superclass; file inputs are mapped to their
        // model class and wrapped, so getEditorInput is always a ModelClassEditorInput after a
        // file input.
        if (editorInput instanceof ModelClassEditorInput) {
            super.init(site, editorInput);
            mModelClass = (ModelClass)((ModelClassEditorInput)editorInput).getDevelopmentObject();
        } else if (editorInput instanceof IFileEditorInput) {
            final IFileEditorInput fileEditorInput = (IFileEditorInput)editorInput;
            if (fileEditorInput.getFile() == null) {
                throw new PartInitException("Invalid model editor input, implementation file missing");
            }
            // An implementation file opens the same editor but asks for the implementation tab to
            // be selected once the pages exist.
            if (ModelClassService.isImplementationFile(fileEditorInput)) {
                mModelClass = ModelClassService.getModelClassFromImplementationFile(fileEditorInput);
                mFocusRequestImplementationPage = true;
            } else {
                // Opening an model/metadata file
                try {
                    mModelClass = ModelClassService.getModelClassFromMetadataFile(fileEditorInput);
                } catch (LoadException e) {
                    ModelEditorPlugin.internalError(getClass(), "init",
                            "Failed to load models from file system", e, true);
                    throw new PartInitException("Failed to load models from file system, description: " + e.getMessage());
                }
            }
            super.init(site, new ModelClassEditorInput(mModelClass));
        }

        // Reached also for inputs of any other type, which leave the model class null and end
        // here.
        if (mModelClass == null) {
            throw new PartInitException("Cannot retrieve model class from editor input");
        }

            // Initialize readonly state
        mCurrentReadonlyState = ((DevelopmentObject)mModelClass).isReadOnly();

            // Set the part title
        setTitle(mModelClass.getName());

            // Set the title image
        if (mModelClass.getIsInterface()) {
            setTitleImage(SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_INTERFACE));
        } else {
            setTitleImage(SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_CLASS));
        }

        // Attach observer for model title update
        mRefactorObserver = new RefactorObserver();
        ((DevelopmentObject)mModelClass).attachObserver(mRefactorObserver, 8256);

        // Attach observer to editor part service for transfering selection back to property sheet page
        mPartListener = new PartListener();
        ((IWorkbenchSite)getSite()).getPage().addPartListener(mPartListener);

        // Runs last, once the input is known, so other editors on the same model class are closed
        // and only this one remains.
        closeOpenEditors();
    }


    /**
     * Set focus to this editor.
     */
    public void setFocus() {
        super.setFocus();
        final IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
        if (contributor instanceof ModelEditorContributor) {
            // Checked on each focus rather than using the state cached in init, since the
            // read-only state can change while the editor is open.
            if (((DevelopmentObject)mModelClass).isReadOnly()) {
             ((ModelEditorContributor)contributor).setReadOnlyText(TextPool.getInstance().getText(500));
            } else {
             ((ModelEditorContributor)contributor).setReadOnlyText(TextPool.getInstance().getText(501));
            }
        }

    }


    /**
     * Returns true, if the editor shows dirty contents: the metamodel holding the model class has
     * unsaved changes (the class's relations belong to its model).
     */
    public boolean isDirty() {
        final Metamodel metamodel = getMetamodel();
        return metamodel != null && metamodel.isModified();
    }

    /**
     * Saves the model class, and with it the rest of the metamodel's changes, through the
     * metamodel environment (as Save All Metadata does).
     */
    public void doSave(final IProgressMonitor progressMonitor) {
        if (MetamodelManager.saveAllMetaData(getMetamodel())) {
            firePropertyChange(IEditorPart.PROP_DIRTY);
        } else {
            progressMonitor.setCanceled(true);
        }
    }

    /**
     * Does nothing.
     */
    public void doSaveAs() {
        // Not supported here
    }

    /**
     * Go to the marker in this editor (e.g. TODO tags in the implementation).
     * @param marker An <code>IMarker</code>
     */
    public void gotoMarker(final IMarker marker) {
        // Only markers of the java implementation file are handled
        if ("java".equals(marker.getResource().getFileExtension())) {
            // Null when the model class has no implementation page.
            if (mJavaEditor != null) {
                mJavaEditor.gotoMarker(marker);
            }
        }
    }

    /**
     * Returns false => saveAs not allowed
     */
    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * Returns false => no save needed on close
     */
    public boolean isSaveOnCloseNeeded() {
        return false;
    }

    /**
     * Do postsave tasks to inner editors
     */
    public void postSave() {
        IEditorPart editor;
        // Walks the pages last to first; pages that are not metamodel save participants are
        // skipped.
        for (int i = getPageCount() - 1; i >= 0; i--) {
            editor = getEditor(i);
            if (editor instanceof IMetamodelSaveParticipant) {
                ((IMetamodelSaveParticipant)editor).postSave();
            }
        }
    }

    /**
     * Do presave tasks to inner editors
     */
    public void preSave() {
        IEditorPart editor;
        for (int i = getPageCount() - 1; i >= 0; i--) {
            editor = getEditor(i);
            if (editor instanceof IMetamodelSaveParticipant) {
                ((IMetamodelSaveParticipant)editor).preSave();
            }
        }
    }

    /**
     * Do postrollback tasks to inner editors
     */
    public void postRollback() {
        IEditorPart editor;
        IWorkbenchPage workbenchPage;
        for (int i = getPageCount() - 1; i >= 0; i--) {
            editor = getEditor(i);
            if (editor instanceof IMetamodelSaveParticipant) {
                ((IMetamodelSaveParticipant)editor).postRollback();
            }
        }
        // After a rollback the model class may no longer exist; the editor then closes itself
        // without asking to save.
        if (!((DevelopmentObject)mModelClass).isValid()) {
            workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            workbenchPage.closeEditor(this, false);
        }
    }

    /**
     * Returns the current metamodel
     * @return  We have to check carefully, if it should be possible, that null is returned
     */
    public Metamodel getMetamodel() {
        if (mModelClass != null) {
            return ((MetamodelObject)mModelClass.getRoot()).getMetamodel();
        }
        return null;
    }

    public DevelopmentObject getDevelopmentObject() {
        return mModelClass;
    }

    /**
     * Updates the UI, e.g. to show severity markers.
     */
    public void updateUI() {
        IEditorPart editor;
        for (int i = getPageCount() - 1; i >= 0; i--) {
            editor = getEditor(i);
            if (editor instanceof IDevelopmentObjectEditor) {
                ((IDevelopmentObjectEditor)editor).updateUI();
            }
        }
    }

    /**
     * Returns an object which is an instance of the given class
     * associated with this object. Returns <code>null</code> if
     * no such object can be found.
     *
     * @param adapter The adapter class to look for
     *
     * @return Object castable to the given class,
     *    or <code>null</code> if this object does not
     *    have an adapter for the given class
     */
    public Object getAdapter(final Class adapter) {
        // Both pages are created lazily and cached, so repeated adapter calls return the same
        // instance.
        if (adapter.equals(IContentOutlinePage.class)) {
            return getContentOutlinePage();
        }       // end if
        if (adapter.equals(IPropertySheetPage.class)) {
            return getPropertySheetPage();
        }       // end if

        return super.getAdapter(adapter);
    }


    /**
     * Returns <code>true</code> if the given editor part is the currently active page in the editor
     * @return <code>true</code> if the given part is the tab selected in the editor
     */
    public boolean isActivePart(final IEditorPart part) {
        // Throws if there is no active editor yet.
        return getActiveEditor().equals(part);
    }

    /**
     * Returns the internal editors of the multi page editor
     * @return <code>IEditorPart[]</code> Array with all editors
     */
    public IEditorPart[] getInnerEditors() {
        // Filled on first call and never refreshed; calling it before createPages has run would
        // cache an empty array.
        if (mInnerEditors == null) {
            mInnerEditors = new IEditorPart[getPageCount()];
            for (int i = 0; i < getPageCount(); i++) {
                mInnerEditors[i] = getEditor(i);
            }
        }
        return mInnerEditors;
    }

    /**
     * Get current active page in the editor
     * @return <code>int</code> The index of the active page.  Returns -1,
     *      if there is no active page
     */
    public int getActivePageIndex() {
        return getActivePage();
    }

    /**
     * Returns <code>TRUE</code> if the UI has to be updated.
     * @param event Metamodel event
     */
    private boolean shouldUpdateUI(final MetamodelEvent event) {
        // Event id 2 always triggers an update, whatever object it concerns.
        if (event.getEventId() == 2) {
            return true;
        }
        // In case of any other events only update, if the editor might access the
        // changed or newly prepared metamodel object
        if (event.getModifiedObject() instanceof ModelClass) {
            final ModelClass modifiedModelClass = (ModelClass)event.getModifiedObject();
            // Only model class changes can matter; an update is needed when the changed class lies
            // in our model or in a model that our model uses, directly or indirectly.
            final Model model = mModelClass.getModel();
            if (model.equals(modifiedModelClass.getModel())) {
                // Object is part of our own model --> update required
                return true;
            } else if (model.getUsedModelCount() > 0) {
                // The used-model list is built from the changed class's model and searched for our
                // own model.
                final Model[] usedModels = ModelHelper.getUsedModels(modifiedModelClass.getModel(), true);
                for (int i = 0; i < usedModels.length; i++) {
                    if (usedModels[i].equals(model)) {
                        // Object is part of a model used by our own model --> update required
                        return true;
                    }
                }
                // Object is not part of our own or directly or indirectly used model --> no update required
                return false;
            } else {
                // Object is not part of our own model and our own model doesn't use any other model
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * Gets the outline page of the editor
     *
     * @return <code>IContentOutlinePage</code> The outline page for this editor
     */
    private IContentOutlinePage getContentOutlinePage() {
        if (mOutlinePage == null) {
            mOutlinePage = new ModelEditorOutlinePage(this);
        }
        return mOutlinePage;
    }

    /**
     * Gets the property sheet page of the editor
     *
     * @return <code>IPropertySheetPage</code> The property sheet page for this editor
     */
    private IPropertySheetPage getPropertySheetPage() {
        if (mPropertySheetPage == null) {
            mPropertySheetPage = new PropertySheetPage();
            mPropertySheetPage.setPropertySourceProvider(new PropertySourceProvider());
        }
        return mPropertySheetPage;
    }


    /**
     * Close the editor. Derived implementations must overwrite this method with particular editor cleanup code.
     */
    public void dispose() {
        // Remove observer on model class
        ((DevelopmentObject)mModelClass).detachObserver(mRefactorObserver);

        // Remove active part listener
        ((IWorkbenchSite)getSite()).getPage().removePartListener(mPartListener);

        // The outline page is owned by this editor and disposed with it; the property sheet page
        // is not disposed here.
        if (mOutlinePage != null) {
            mOutlinePage.dispose();
        }
        super.dispose();

    }


    /**
     * Creates the pages of the multi-page editor.
     */
    protected void createPages() {
        // Page order fixes the indices used by the outline and the inner editor cache; the
        // implementation page, when present, is always last.
        createOverviewPage();
        createPropertiesPage();
        createMethodsPage();
        createRelationsPage();
        if (MetamodelServices.supportsImplementation(mModelClass)) {
            createImplementationPage();
        }
        // Must follow page creation, because the implementation page index is only known once that
        // page exists.
        setInitialTab();
    }

    /**
     * User changed page in the editor.  Adapt the contributions.
     *
     * @param newPageIndex New page index
     */
    protected void pageChange(final int newPageIndex) {
        // Indices outside the created pages (e.g. -1 without an implementation page) are not valid
        // In this situation we don't want to perform the following actions
        if ((newPageIndex >= 0) && (newPageIndex < getInnerEditors().length)) {
            // Set focus to editor or editor page
            setFocus(newPageIndex);
            // Only real changes are handled, so the outline, contributor and page activation run
            // once per switch.
            if (newPageIndex != mActivePageIndex) {
                if (mOutlinePage != null) {
                    mOutlinePage.showActivePage();
                }
                IEditorActionBarContributor contributor
                        = getEditorSite().getActionBarContributor();
                if (contributor instanceof ModelEditorContributor) {
                    ((ModelEditorContributor)contributor).setActivePage(getInnerEditors()[newPageIndex]);
                }
                ((IPartActivationListener)getInnerEditors()[newPageIndex]).partActivated();
                mActivePageIndex = newPageIndex;
            }
        }
    }

    protected void setInput(final IEditorInput editorInput) {
        super.setInput(editorInput);
    }


    /**
     * Create and add the overview page.
     */
    private void createOverviewPage() {
        final OverviewPage page = new OverviewPage();
        try {
            final int index = addPage(page, getEditorInput());
            setPageText(index, TextPool.getInstance().getText(341));
        } catch (PartInitException e) {
            ModelEditorPlugin.internalError(getClass(), "createOverviewPage()",
                "Failed to create overview editor page", e, false);
        }
    }


    /**
     * Create and add the properties page.
     */
    private void createPropertiesPage() {
        final PropertiesPage page = new PropertiesPage();
        try {
            final int index = addPage(page, getEditorInput());
            setPageText(index, TextPool.getInstance().getText(325));
        } catch (PartInitException e) {
            ModelEditorPlugin.internalError(getClass(), "createPropertiesPage()",
                "Failed to create properties editor page", e, false);
        }
    }


    /**
     * Create and add the method page.
     */
    private void createMethodsPage() {
        final MethodsPage page = new MethodsPage();
        try {
            final int index = addPage(page, getEditorInput());
            setPageText(index, TextPool.getInstance().getText(324));
        } catch (PartInitException e) {
            ModelEditorPlugin.internalError(getClass(), "createMethodsPage()",
                "Failed to create method editor page", e, false);
        }
    }


    /**
     * Create and add the relations page.
     */
    private void createRelationsPage() {
        final RelationsPage page = new RelationsPage();
        try {
            final int index = addPage(page, getEditorInput());
            setPageText(index, TextPool.getInstance().getText(334));
        } catch (PartInitException e) {
            ModelEditorPlugin.internalError(getClass(), "createRelationsPage()",
                "Failed to create relation editor page", e, false);
        }
    }

    /**
     * Create and add the implementation page.
     */
    private void createImplementationPage() {
        mJavaEditor = new JavaEditor();
        try {
            mJavaEditorPageIndex = addPage(mJavaEditor, getEditorInput());
            setPageText(mJavaEditorPageIndex, TextPool.getInstance().getText(308));
        } catch (PartInitException e) {
            ModelEditorPlugin.internalError(getClass(), "createImplementationPage()",
                "Failed to create java implementation editor page", e, false);
        }
    }


    /**
     * Sets focus to the editor or control of the given page.
     */
    private void setFocus(final int pageIndex) {
        if ((pageIndex >= 0) && (pageIndex < getPageCount())) {
            final IEditorPart editor = getEditor(pageIndex);
            if (editor != null) {
                editor.setFocus();
            } else {
                final Control control = getControl(pageIndex);
                if (control != null) {
                    control.setFocus();
                }
            }
        }
    }


    /**
     * Selects the java editor page initially, if it was requested.
     */
    private void setInitialTab() {
        if (mFocusRequestImplementationPage) {
            // Without an implementation page the index is still -1; pageChange then ignores it.
            pageChange(mJavaEditorPageIndex);
            setActivePage(mJavaEditorPageIndex);
        }
    }

    /**
     * Compared by identity: only editors holding the very same model class object are closed,
     * without saving.
     */
    private void closeOpenEditors() {
        // Close any open other editors that show this model class
        final IMetamodelSaveParticipant[] allEditors = MetamodelHelper.getAllActiveMetamodelEditors(
            ((MetamodelObject)mModelClass.getRoot()).getMetamodel());
        for (int i = 0; i < allEditors.length; i++) {
            if (allEditors[i] instanceof IEditorPart) {
                final IEditorPart part = (IEditorPart)allEditors[i];
                if ((part != this) && (part.getEditorInput() instanceof DevelopmentObjectEditorInput)) {
                    final DevelopmentObjectEditorInput input = (DevelopmentObjectEditorInput)part.getEditorInput();
                    if (input.getDevelopmentObject() == mModelClass) {
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(part,
                            false);
                    }
                }
            }
        }
    }

    //
    //  Internal classes
    //


    private class ModelClassObserver implements DevelopmentObjectObserver {
        /**
         * Notifies this listener about triggered events.
         *
         * @param event              Occurred event
         */
        public void update(final MetamodelEvent event) {
            updateUI();
        }


        /**
         * Notifies this listener about triggered events.
         *
         * @param events              Occurred events
         */
        public void update(final MetamodelEvent[] events) {
            // Only the first event of a batch is passed on, since any event leads to the same full
            // UI update.
            if (events.length > 0) {
                update(events[0]);
            }
        }
    }


    private class ModelObserver implements DevelopmentObjectObserver {
        /**
         * Notifies this listener about triggered events.
         *
         * @param event              Occurred event
         */
        public void update(final MetamodelEvent event) {
            updateUI();
        }


        /**
         * Notifies this listener about triggered events.
         *
         * @param events              Occurred events
         */
        public void update(final MetamodelEvent[] events) {
            if (events.length > 0) {
                update(events[0]);
            }
        }
    }



    class PropertySourceProvider implements IPropertySourceProvider {
        /**
         * Returns a property source for model classes, <code>null</code> otherwise
         */
        public IPropertySource getPropertySource(final Object object) {
            // Anything other than a model class gets no properties.
            if (object instanceof ModelClass) {
                return new ModelSettingsPropertySource((ModelClass)object);
            }
            return null;
        }
    }


    /**
     * Each part activation in the workbench page, for any part, puts the model class back into
     * this editor's property sheet.
     */
    private class PartListener implements IPartListener {
        /**
         * @see org.eclipse.ui.IPartListener#partActivated(IWorkbenchPart)
         */
        public void partActivated(final IWorkbenchPart part) {
            // Transfer the model class back to the property sheet page to prevent editor specific
            // selections following the model editor
            getPropertySheetPage().selectionChanged(ModelEditorPart.this,
                new StructuredSelection(mModelClass));
        }
        /**
         * @see org.eclipse.ui.IPartListener#partBroughtToTop(IWorkbenchPart)
         */
        public void partBroughtToTop(final IWorkbenchPart part) {
        }
        /**
         * @see org.eclipse.ui.IPartListener#partClosed(IWorkbenchPart)
         */
        public void partClosed(final IWorkbenchPart part) {
        }
        /**
         * @see org.eclipse.ui.IPartListener#partDeactivated(IWorkbenchPart)
         */
        public void partDeactivated(final IWorkbenchPart part) {
        }
        /**
         * @see org.eclipse.ui.IPartListener#partOpened(IWorkbenchPart)
         */
        public void partOpened(final IWorkbenchPart part) {
        }
    }


    /**
     * Observer for tracking model class refactorings
     */
    private class RefactorObserver implements DevelopmentObjectObserver {

        /**
         * Handle standard single event.
         */
        public void update(final MetamodelEvent event) {
            // A single event goes through the batch handler so both paths update the same way.
            MetamodelEvent[] events;

            events = new MetamodelEvent[1];
            events[0] = event;
            update(events);
        }


        /**
         * Handle multiple events.
         */
        public void update(final MetamodelEvent[] events) {
            // Simply update title
            setTitle(mModelClass.getName());
        }

    }
}
