/*
 * Provides a multi-page form editor for one EMF object of type E, which is loaded from the
 * editor's file, plus a structured source page that edits the same file's text. addSourcePage gets
 * the SSE structured model for the source document and installs a NotificationCommandStack as its
 * undo manager's stack, so the stack alone drives the shared dirty flag. Workspace resource events
 * close the editor when its project is closed or deleted or its file is removed, and queue a
 * reload when the file's content changes. readDocument must run before resource events are
 * handled, since it sets the file, and addSourcePage must run before reload, save, gotoMarker or
 * executeCommand, which use the source page or stack.
 */
package com.sap.ide.ui5.services.ui.editors;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.core.IControl;
import com.sap.ide.ui5.core.IType;
import com.sap.ide.ui5.core.IUILibraryProject;
import com.sap.ide.ui5.core.UI5EntityCore;
import com.sap.ide.ui5.ctrl.metamodel.library.Control;
import com.sap.ide.ui5.ctrl.metamodel.library.SimpleType;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.UI5ServicesPlugin;
import com.sap.ide.ui5.services.loaders.ClassPathLoader;
import com.sap.ide.ui5.services.mm.UI5MetamodelCache;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * E is the root object type; readDocument casts the resource's first content object to it without
 * a check.
 */
public abstract class AbstractEditor<E extends EObject> extends FormEditor implements
    IResourceChangeListener, IEditingDomainProvider {
  
  /** ID of this editor */
  String mEditorid;

  /** Pages of the editor excluding the Source Page */
  private final List<AbstractEditorPage<E>> mEditorPages = new ArrayList<AbstractEditorPage<E>>();

  /** Index of the Source page */
  private int mSourcePageIndex;

  /** The Source page (tab) of the editor */
  private StructuredTextEditor mSourcePage;

  /** Associated file */
  private IFile mFile;

  /** The model object for the editor document */
  private E mDocument;

  /**
   * Obtained for edit in addSourcePage and released in dispose; content changes on disk are loaded
   * back into it.
   */
  private IStructuredModel mStructuredModel;

  /** The adapter factory used to create the adapters for the content objects */
  private AdapterFactory mAdapterFactory;

  /** The editing domain. It is used to make distinct edit transactions */
  private AdapterFactoryEditingDomain mEditingDomain;

  /** The command stack of the editor. */
  private NotificationCommandStack<E> mNotificationCommandStack;

  /**
   * The SSE manager that holds shared structured models.
   */
  private final IModelManager modelManager;

  /**
   * Created in init; disposed and nulled in dispose.
   */
  private PartActivationListener mActivationListener;

  /**
   * Set from the command stack's isSaveNeeded on each stack change and cleared by
   * flushCommandStack; the source page's isDirty returns this flag rather than its own text state.
   */
  boolean mDirty;

  /**
   * Rebuilt from scratch on every call of getControlsFromPath.
   */
  private List<Control> mControls;

  /**
   * Rebuilt from scratch on every call of getSimpleTypesFromClassPath.
   */
  private List<SimpleType> mSimpleTypes;

  /**
   * Registered on the command stack in addSourcePage and removed in dispose.
   */
  private CommandStackListener mCommandStackListener;

  /**
   * Registers for workspace events right away; resourceChanged ignores them until readDocument has
   * set mFile.
   */
  public AbstractEditor(String id) {
    this.mEditorid = id;
    modelManager = StructuredModelManager.getModelManager();
    ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
  }

  /* Resource Change Listener for the underlying structured document */
  public void resourceChanged(final IResourceChangeEvent event) {
    
    // I do not have the associated file object yet
    if (mFile == null) {
      // No file is known yet, so no event can concern this editor.
      return;
    }

    // not a change
    if (event.getType() == IResourceChangeEvent.PRE_DELETE
        || event.getType() == IResourceChangeEvent.PRE_CLOSE) {

      // For pre-close and pre-delete events the event resource is the project, so only a close or
      // delete of this file's project closes the editor, without saving.
      if (mFile.getProject().equals(event.getResource())) {
        // close the editor
        Display.getDefault().asyncExec(new Runnable() {
          public void run() {
            close(false);
          }
        });
      }
      // These events carry no delta, so returning here also keeps the delta visits below from
      // running on null.
      return;
    }

    /* Check to see if the underlying structured document was deleted */
    try {
      // Records whether mFile appears in the delta as removed; getKind is a bit mask, hence the
      // AND test.
      class RemovedResourceDeltaVisitor implements IResourceDeltaVisitor {
        boolean mRemoved = false;

        public boolean visit(IResourceDelta delta) throws CoreException {
          // Handles are compared by equality, since the workspace hands back fresh IFile handles.
          if (mFile.equals(delta.getResource())) {
            if ((delta.getKind() & IResourceDelta.REMOVED) != 0) {
              mRemoved = true;
              return false; // we don't care about the children
            }
          }
          return true; // maybe remove was detected lower in the tree
        }
      }
      RemovedResourceDeltaVisitor visitor = new RemovedResourceDeltaVisitor();
      // Walks the whole delta tree from the workspace root.
      event.getDelta().accept(visitor);

      // Delete
      if (visitor.mRemoved) {
        // Resource events may arrive off the UI thread, so the close is queued on the display
        // thread; close(true) requests a save.
        Display.getDefault().asyncExec(new Runnable() {
          public void run() {
            close(true);
          }
        });
      }
    } catch (Exception e) {
      // A failure is only logged, and the content-change check below still runs.
      ErrorLoggingService.logError(AbstractEditor.class, "resourceChanged", e.getMessage(), e, UI5ServicesPlugin.getDefault());
    }

    /* Check to see if the underlying structured document changed */
    try {
      // Reloads only when the still-existing file changed with the CONTENT or REPLACED flag; for
      // example a change carrying only MARKERS leaves the editor alone.
      class ChangedResourceDeltaVisitor implements IResourceDeltaVisitor {
        public boolean visit(IResourceDelta delta) throws CoreException {
          if (delta.getResource().equals(mFile)) {
            if ((delta.getKind() & IResourceDelta.CHANGED) != 0) {
              if (delta.getResource().exists()) {
                int flags = delta.getFlags();
                if ((flags & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) != 0) {
                  handleContentChanged();
                  return false; // we don't care about the children
                }
              }
            }
          }
          return true; // maybe change was detected lower in the tree
        }

        private void handleContentChanged() {
          // Queued on the display thread because the reload updates the model, pages and source
          // document.
          Display.getDefault().asyncExec(new Runnable() {
            public void run() {
              try {
                // The new file text goes into the shared structured model first, then reload
                // rereads the EMF object and resets the source page from it.
                mStructuredModel.reload(mFile.getContents());
                reload();
              } catch (CoreException e) {
                ErrorLoggingService.logError(AbstractEditor.class, "handleContentChanged", e.getMessage(), e, UI5ServicesPlugin.getDefault());
              } catch (Exception e) {
                ErrorLoggingService.logError(AbstractEditor.class, "handleContentChanged", e.getMessage(), e, UI5ServicesPlugin.getDefault());
              }
            }
          });
        }

        private void handleMarkersChanged() {
          try {
            IMarker[] markers = mFile.findMarkers("aa", true, 0);
            final String msg = (markers != null && markers.length > 0) ? markers[0].getAttribute(IMarker.MESSAGE, "Unknown error") : null;
            Display.getDefault().asyncExec(new Runnable() {
              public void run() {

                for (AbstractEditorPage<?> page : mEditorPages) {
                  page.setErrorMessage(msg, msg == null ? IMessageProvider.NONE
                      : IMessageProvider.ERROR);
                }
              }
            });
          } catch (CoreException e) {
            ErrorLoggingService.logError(AbstractEditor.class, "resourceChanged", e.getMessage(), e, UI5ServicesPlugin.getDefault());
          }
        }
      }
      ChangedResourceDeltaVisitor changedResourceDeltaVisitor = new ChangedResourceDeltaVisitor();
      event.getDelta().accept(changedResourceDeltaVisitor);
    } catch (CoreException e) {
      ErrorLoggingService.logError(AbstractEditor.class, "resourceChanged", e.getMessage(), e, UI5ServicesPlugin.getDefault());
    }

  }

  /**
   * Creates a page for the multi-page text editor, and loads it.
   */
  protected int addEditorPage(IFormPage page) {
    // Returns the new page index, or -1 when the input file no longer exists or the page fails to
    // initialise; inputs that are not files are not checked.
    IEditorInput editorInput = this.getEditorInput();
    if (editorInput instanceof IFileEditorInput) {
      IFileEditorInput fileEditorAdapter = (IFileEditorInput)editorInput;
      IFile file = fileEditorAdapter.getFile();
      if (!file.exists()) {
        return -1;
      }
    }

    try {
      if (page instanceof AbstractEditorPage) {
        // Only pages of this type are tracked, so only they get reload calls.
        mEditorPages.add((AbstractEditorPage<E>)page);
      }

      return addPage(page);
    } catch (PartInitException ex) {
      ErrorLoggingService.logError(getClass(), "addEditorPage", "Error while adding editor page", ex, UI5ServicesPlugin.getDefault());
      return -1;
    }
  }

  /**
   * Requires addSourcePage to have run, since it resets the source page's document.
   */
  public void reload() {
    // Without clearing the cache readDocument would return the old object instead of loading
    // again.
    mDocument = null;

    try {
      readDocument();
      this.mSourcePage.getDocumentProvider().resetDocument(this.mSourcePage.getEditorInput());
    } catch (CoreException e) {
      ErrorLoggingService.logError(AbstractEditor.class, "reload", e.getMessage(), e, UI5ServicesPlugin.getDefault());
    }

    // Pages reload after the document has been reread, so they see the new object.
    for (AbstractEditorPage<E> page : mEditorPages) {
      page.reload();
    }
    
    // The reloaded content counts as saved, so the editor ends up clean.
    flushCommandStack();
  }

  /**
   * Marks the stack's current state as the save point and clears the dirty flag, then queues a
   * dirty-state notification.
   */
  private void flushCommandStack() {
    mDirty = false;
    if (mNotificationCommandStack != null) {
      mNotificationCommandStack.saveIsDone();
    }

    // Skipped when the editor's widgets do not exist or are disposed, since the display is reached
    // through them.
    if (getContainer() == null || getContainer().isDisposed()) {
      return;
    }

    getContainer().getDisplay().asyncExec(new Runnable() {
      public void run() {
        editorDirtyStateChanged();
      }
    });
  }

  /**
   * Add a source page to the editor.
   */
  protected void addSourcePage(String caption) {
    // The nested editor shares the outer dirty flag and keeps the outer editor's own saves out of
    // resourceChanged.
    mSourcePage = new StructuredTextEditor() {
      private boolean mOldDirty;

      @Override
      public void doSave(IProgressMonitor monitor) {
        // Unhooked during the write so saving the file does not come back as a content change and
        // trigger a reload; the finally block re-registers even if the save throws.
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(AbstractEditor.this);
        try {
          super.doSave(monitor);
          flushCommandStack();
        } finally {
          ResourcesPlugin.getWorkspace().addResourceChangeListener(AbstractEditor.this);
        }
      }

      @Override
      public boolean isDirty() {
        // When the shared flag differs from the last value seen, dependent actions such as save
        // are updated once; mOldDirty starts false.
        if (this.mOldDirty != mDirty) {
          this.mOldDirty = mDirty;
          updatePropertyDependentActions();
        }
        return mDirty;
      }
    };

    mSourcePage.setEditorPart(this);

    try {

      // The stored index is what gotoMarker and setActivePage(null) switch to.
      mSourcePageIndex = addPage(mSourcePage, getEditorInput());
      setPageText(mSourcePageIndex, caption);
      mSourcePage.update();

      // The document exists only after addPage has initialised the nested editor with the input.
      IDocument doc = mSourcePage.getDocumentProvider().getDocument(getEditorInput());

      // An open model for this document is reused; either call takes an edit reference, which
      // dispose releases.
      mStructuredModel = modelManager.getExistingModelForEdit(doc);
      if (mStructuredModel == null) {
        mStructuredModel = modelManager.getModelForEdit((IStructuredDocument)doc);
      }

      // Notifies only when the flag flips: executing one command makes isSaveNeeded true and fires
      // once; undoing back to the save point makes it false and fires again.
      mCommandStackListener = new CommandStackListener() {
        public void commandStackChanged(EventObject event) {
          boolean oldDirty = mDirty;
          mDirty = mNotificationCommandStack.isSaveNeeded();
          if (mDirty != oldDirty) {
            editorDirtyStateChanged();
          }

        }
      };

      // At this point the stack may still be null, so the flush only clears the flag and queues a
      // refresh.
      IStructuredTextUndoManager undoManager = mStructuredModel.getUndoManager();
      flushCommandStack();

      // Text edits through the undo manager and model commands through the editing domain end up
      // on the same NotificationCommandStack.
      if (doc instanceof IStructuredDocument) {
        List<AdapterFactoryImpl> factories = new ArrayList<AdapterFactoryImpl>();
        factories.add(new ResourceItemProviderAdapterFactory());
        factories.add(new ReflectiveItemProviderAdapterFactory());
        mAdapterFactory = new ComposedAdapterFactory(factories);

        mNotificationCommandStack = new NotificationCommandStack<E>(this);
        mNotificationCommandStack.addCommandStackListener(mCommandStackListener);
        undoManager.setCommandStack(mNotificationCommandStack);

        // The empty map means no resource starts out marked read-only.
        mEditingDomain = new AdapterFactoryEditingDomain(mAdapterFactory, mNotificationCommandStack,
            new HashMap<Resource, Boolean>());
      }

      // The field ends up pointing at whatever stack the undo manager holds; the cast requires it
      // to be a NotificationCommandStack.
      if (undoManager != null) {
        mNotificationCommandStack = (NotificationCommandStack)undoManager.getCommandStack();
        if (mNotificationCommandStack != null) {
          mNotificationCommandStack.addCommandStackListener(mCommandStackListener);
        }
      }
    } catch (PartInitException e) {
      ErrorLoggingService.logError(AbstractEditor.class, "addSourcePage", e.getMessage(), e, UI5ServicesPlugin.getDefault());
      // Fields set after the failing step stay null.
      return;
    }
  }

  /**
   * Null until addSourcePage has built it for a structured document.
   */
  public EditingDomain getEditingDomain() {
    return mEditingDomain;
  }

  /**
   * Loads lazily and caches; synchronized so concurrent callers do not load twice. For an input
   * that is not a file it returns null and mFile stays unchanged.
   */
  public synchronized E readDocument() throws CoreException {
    if (this.mDocument == null) {
      final IEditorInput input = getEditorInput();
      if (input instanceof IFileEditorInput) {
        mFile = ((IFileEditorInput)input).getFile();

        // make sure the underlying file is in sync with the workspace
        mFile.refreshLocal(IResource.DEPTH_ONE, null);

        // Registers for workspace events again now that mFile is known.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this);

        // Public and overridable, so subclasses can change where the resource comes from.
        Resource resource = this.loadResource(mFile);

        if (mFile.exists() && !resource.getContents().isEmpty()) {
          // If the file does not exist or fails to load, the result stays null and later calls try
          // to load it again.
          mDocument = (E)resource.getContents().get(0);
        }
      }
    }
    // Later calls return the cached object until reload clears it.
    return mDocument;
  }

  public Resource loadResource(IFile file) {
    // Delegates to the shared UI5MetamodelCache instance.
    return UI5MetamodelCache.INSTANCE.getEMFResourceForEFS(file);
  }

  /**
   * When the stack reports unsaved changes, dispose undoes the most recent command before
   * releasing the model and unregistering all listeners.
   */
  @Override
  public void dispose() {

    // reset the underlying sourcemodel
    if (getEditingDomain() != null && getEditingDomain().getCommandStack() != null) {
      if (((BasicCommandStack)getEditingDomain().getCommandStack()).isSaveNeeded()) {
        getEditingDomain().getCommandStack().undo();
      }
    }

    if (mStructuredModel != null) {
      mStructuredModel.releaseFromEdit();
    }

    if (mNotificationCommandStack != null) {
      mNotificationCommandStack.removeCommandStackListener(mCommandStackListener);
    }

    if (mActivationListener != null) {
      mActivationListener.dispose();
      mActivationListener = null;
    }

    // After this no further workspace events reach the editor.
    ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);

    super.dispose();
  }

  @Override
  public void doSave(IProgressMonitor monitor) {
    // The save runs as a UI job because the source page save touches widgets; on the UI thread
    // it runs at once, so the save is done before this returns.
    UIJob job = new UIJob(Messages.getString("UI5ServicePlugin.AbstractEditor.Saving_XMSG")) {
      public IStatus runInUIThread(IProgressMonitor monitor) {
        mSourcePage.doSave(monitor);
        return Status.OK_STATUS;
      }
    };
    // getCurrent is non-null only on a UI thread.
    if (Display.getCurrent() != null) {
      job.runInUIThread(monitor);
    } else {
      // Off the UI thread the job is only scheduled, so doSave returns before the save has
      // happened.
      job.schedule();
    }
  }

  /**
   * Save as is not supported; does nothing.
   */
  @Override
  public void doSaveAs() {
  }

  /**
   * @return <code>true<code> if <b>save as</b> is allowed on the edited resource
  */
  @Override
  public boolean isSaveAsAllowed()
  {
     // Matches the empty doSaveAs.
     return false;
  }

  /*
   * (non-Javadoc) Method declared on IEditorPart.
   */
  @Override
  public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
    // Part name and tooltip come from the input before the superclass init runs.
    setPartName(editorInput.getName());
    setTitleToolTip(editorInput.getToolTipText());
    super.init(site, editorInput);
    // Listens on the part service of the window hosting this editor.
    this.mActivationListener = new PartActivationListener(site.getWorkbenchWindow().getPartService());
  }

  /**
   * This base class has no DOM element to offer.
   */
  public IDOMElement getElement() {
    return null;
  }

  public void showEditorInput(IEditorInput editorInput, boolean openIfClosed) {
  }

  /**
   * Switches to the source tab first, then lets the nested editor's IGotoMarker adapter place the
   * cursor.
   */
  public void gotoMarker(IMarker marker) {
    this.setActivePage(mSourcePageIndex);
    IGotoMarker adapter = this.mSourcePage.getAdapter(IGotoMarker.class);
    adapter.gotoMarker(marker);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.ISaveablePart#isDirty()
   */
  public boolean isDirty() {
    // The source page returns the shared mDirty flag; before addSourcePage the editor is never
    // dirty.
    if (this.mSourcePage != null) {
      return this.mSourcePage.isDirty();
    }
    return false;
  }

  /**
   * Returns the internal list itself, not a copy.
   */
  public List<AbstractEditorPage<E>> getPages() {
    return mEditorPages;
  }

  /**
   * Reacts when this editor becomes the active part or its window is activated again, checking the
   * source page against the file.
   */
  class PartActivationListener implements IPartListener, IWindowListener {
    private IWorkbenchPart mActivePart;
    private boolean mIsHandlingActivation = false;
    private IPartService mPartService;

    /**
     * Registers with the part service and the workbench at once; dispose undoes both.
     */
    public PartActivationListener(IPartService partService) {
      mPartService = partService;
      mPartService.addPartListener(this);
      PlatformUI.getWorkbench().addWindowListener(this);
    }

    public void dispose() {
      mPartService.removePartListener(this);
      PlatformUI.getWorkbench().removeWindowListener(this);
      mPartService = null;
    }

    /**
     * @see org.eclipse.ui.IPartListener#partActivated(IWorkbenchPart)
     */
    public void partActivated(IWorkbenchPart part) {
      // The part is stored first because handleActivation acts only when it is this editor.
      mActivePart = part;
      handleActivation();
    }

    /**
     * @see org.eclipse.ui.IPartListener#partBroughtToTop(IWorkbenchPart)
     */
    public void partBroughtToTop(IWorkbenchPart part) {
      // do nothing
    }

    /**
     * @see org.eclipse.ui.IPartListener#partClosed(IWorkbenchPart)
     */
    public void partClosed(IWorkbenchPart part) {
      // do nothing
    }

    /**
     * @see org.eclipse.ui.IPartListener#partDeactivated(IWorkbenchPart)
     */
    public void partDeactivated(IWorkbenchPart part) {
      // Cleared so a deferred windowActivated check does nothing while another part is active.
      mActivePart = null;
    }

    /**
     * @see org.eclipse.ui.IPartListener#partOpened(IWorkbenchPart)
     */
    public void partOpened(IWorkbenchPart part) {
      // do nothing
    }

    /**
     * @see org.eclipse.ui.IWindowListener#windowActivated(IWorkbenchWindow)
     */
    public void windowActivated(IWorkbenchWindow window) {
      // Only the window hosting this editor counts; the check is deferred to the display thread.
      if (window == getEditorSite().getWorkbenchWindow()) {
        window.getShell().getDisplay().asyncExec(new Runnable() {
          public void run() {
            handleActivation();
          }
        });
      }
    }

    /**
     * @see org.eclipse.ui.IWindowListener#windowDeactivated(IWorkbenchWindow)
     */
    public void windowDeactivated(IWorkbenchWindow window) {
      // do nothing
    }

    /**
     * @see org.eclipse.ui.IWindowListener#windowClosed(IWorkbenchWindow)
     */
    public void windowClosed(IWorkbenchWindow window) {
      // do nothing
    }

    /**
     * @see org.eclipse.ui.IWindowListener#windowOpened(IWorkbenchWindow)
     */
    public void windowOpened(IWorkbenchWindow window) {
      // do nothing
    }

    /**
     * Sanity-checks the source page state on activation and refreshes the
     * file if its text changed.
     */
    @SuppressWarnings("hiding")
    void handleActivation() {
      // A nested call while a check is running, for example from events raised during the sanity
      // check, returns at once.
      if (mIsHandlingActivation) {
        return;
      }

      if (this.mActivePart == AbstractEditor.this) {
        mIsHandlingActivation = true;
        try {
          // A one-element array lets the anonymous listener set a flag that is read after the
          // check.
          final boolean changed[] = new boolean[1];
          ITextListener listener = new ITextListener() {
            public void textChanged(TextEvent event) {
              changed[0] = true;
            }
          };

          if (mSourcePage != null) {
            // The listener is attached only for the duration of the check and removed in the
            // finally block.
            mSourcePage.getTextViewer().addTextListener(listener);

            try {
              // Checks the editor input against the file; any text replaced during the check sets
              // the flag.
              mSourcePage.safelySanityCheckState(getEditorInput());
            } finally {
              mSourcePage.getTextViewer().removeTextListener(listener);
            }
          }

          if (changed[0]) {
            try {
              // DEPTH_ZERO refreshes only the file itself so the workspace matches the text that
              // was just loaded.
              mFile.refreshLocal(IResource.DEPTH_ZERO, null);
            } catch (CoreException e) {
              ErrorLoggingService.logError(AbstractEditor.class, "handleActivation", e.getMessage(), e, UI5ServicesPlugin.getDefault());
            }
          }

        } finally {
          // Reset in finally so an exception cannot leave later activations blocked.
          mIsHandlingActivation = false;
        }
      }
    }
  }

  /**
   * Returns the nested structured text editor.
   */
  public StructuredTextEditor getSourcePage() {
    return mSourcePage;
  }

  @Override
  public IFormPage setActivePage(String pageId) {
    // A null id first switches to the source page by index; the superclass result is returned
    // either way.
    if (pageId == null) {
      setActivePage(mSourcePageIndex);
    }
    return super.setActivePage(pageId);
  }

  /**
   * @return the source page index.
   */
  public int getSourcePageIndex() {
    return mSourcePageIndex;
  }

  /**
   * Get the adapter as requested by the part for the source page
   */
  @Override
  public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {
    // Check if the adapter can be found on this editor.
    Object result = super.getAdapter(adapter);
    // Off the UI thread an adapter found on this editor wins; on the UI thread, or when none is
    // found, the source page answers whenever it exists, even with null.
    if (result != null && Display.getCurrent() == null) {
      return result;
    }

    if (mSourcePage != null) {
      return mSourcePage.getAdapter(adapter);
    }

    // return super call
    return result;
  }

  @Override
  protected void setActivePage(int pageIndex) {
    // Both programmatic switches and user tab changes through pageChange end in the pageActivated
    // hook.
    super.setActivePage(pageIndex);
    pageActivated();
  }

  /**
   * Empty hook for subclasses, called after every page switch.
   */
  protected void pageActivated() {
  }

  @Override
  protected void pageChange(int newPageIndex) {
    super.pageChange(newPageIndex);
    pageActivated();
  }

  public IFile getFile() {
    // Null until readDocument has run for a file input.
    return mFile;
  }

  public void executeCommand(Command command) {
    // Requires addSourcePage to have set the stack; otherwise this dereferences null.
    mNotificationCommandStack.execute(command);
  }

  /**
   * Returns an empty list for inputs that are not files; otherwise classpath controls first, then
   * every control of the project's control library.
   */
  public List<Control> getControlsFromPath() {

    mControls = new ArrayList<Control>();
    IFile file = null;
    final IEditorInput input = getEditorInput();
    if (input instanceof IFileEditorInput) {
      file = ((IFileEditorInput)input).getFile();

      ClassPathLoader contentLoader = new ClassPathLoader();
      IProject project = file.getProject();
      mControls = contentLoader.getControlsFromClassPath(project, true);

      // Add Controls from Control Library
      IUILibraryProject libraryProject = UI5EntityCore.getUILibraryProject(project);
      for (IControl control : libraryProject.getControlLibraryModule().getLibrary().getControls()) {
        Control emfControl = control.getEControl();
        mControls.add(emfControl);
        // When the edited document is this control, remove drops the first equal entry again, so
        // an editor for a control does not get its own control back from the library.
        if (mDocument instanceof Control && emfControl.equals(mDocument)) {
          mControls.remove(emfControl);
        }
      }
    }
    return mControls;
  }

  /**
   * Same structure as getControlsFromPath: classpath types first, then every library type, with no
   * entry removed.
   */
  public List<SimpleType> getSimpleTypesFromClassPath() {

    mSimpleTypes = new ArrayList<SimpleType>();
    IFile file = null;
    final IEditorInput input = getEditorInput();
    if (input instanceof IFileEditorInput) {
      file = ((IFileEditorInput)input).getFile();

      ClassPathLoader contentLoader = new ClassPathLoader();
      IProject project = file.getProject();
      mSimpleTypes = contentLoader.getSimpleTypesFromClassPath(project, true);

      // Add simple types from Control Library
      IUILibraryProject libraryProject = UI5EntityCore.getUILibraryProject(project);
      for (IType type : libraryProject.getControlLibraryModule().getLibrary().getTypes()) {
        SimpleType emfSimpleType = type.getESimpleType();
        mSimpleTypes.add(emfSimpleType);
      }
    }
    return mSimpleTypes;
  }
}
