/*
 * Shows, inside the outline view's page book, the outline of whichever inner page of the
 * multi-page model editor is active. createControl must run first. It adds a message page as a
 * fallback, asks each inner editor for an IContentOutlinePage adapter, initializes those pages
 * with this page's site, and creates their controls in the same page book. getControl then chooses
 * a control by the editor's active page index. showActivePage, called from the editor on a tab
 * change, brings that control to the front.
 */
package com.sap.ide.webdynpro.modeleditor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class ModelEditorOutlinePage extends ContentOutlinePage {
    private ModelEditorPart mModelEditor;
    private PageBook mContentOutline;
    /**
     * Indexed like the editor's inner editors, so the active page index selects an entry directly;
     * an entry stays null where the editor is null or gives no outline adapter.
     */
    private IContentOutlinePage[] mOutlinePages;
    private IPage mDefaultOutline;
     /**
     * Inits the outline page. This is done before <code>createControl()</code> is called
     */
    public ModelEditorOutlinePage(final ModelEditorPart modelEditor) {
        super();
        mModelEditor = modelEditor;
    }

    /**
     * Creates the content outline page.
     */
    public void createControl(final Composite parent) {
        // With any other parent, no pages or controls are created.
        if (parent instanceof PageBook) {
            mContentOutline = (PageBook)parent;
            // the default outline is shown when the active editor doesn't have an outline page
            createDefaultContentOutlinePage(parent);
            // retrieve the content outline pages
            final IEditorPart[] parts = mModelEditor.getInnerEditors();
            mOutlinePages = new IContentOutlinePage[parts.length];
            for (int i = 0; i < parts.length; i++) {
                if (parts[i] != null) {
                    final Object outlinePage = parts[i].
                        getAdapter(IContentOutlinePage.class);
                    if (outlinePage instanceof IContentOutlinePage) {
                        mOutlinePages[i] = (IContentOutlinePage)outlinePage;
                    }
                }
            }

            // Initialize the pages and add their controls to the parent control
            for (int i = 0; i < mOutlinePages.length; i++) {
                if ((mOutlinePages[i] != null) && mOutlinePages[i] instanceof IPageBookViewPage) {
                    try {
                        ((IPageBookViewPage)mOutlinePages[i]).init(getSite());
                    } catch (PartInitException e) {
                        // The failure is reported, and the page's control is still created below.
                        ModelEditorPlugin.internalError(getClass(), "createControl",
                            "Failed to create or initialize outline for editor " + i, e, true);
                    }
                    // Every control shares the one page book, so showPage can switch between them
                    // without rebuilding.
                    mOutlinePages[i].createControl(parent);
                }
            }
        }
    }

    /**
     * <code>ContentOutlinePage</code> override
     */
    public Control getControl() {
        final int idx = mModelEditor.getActivePageIndex();
        // Example: with four pages, an index of -1 (no active page) or 4 falls back to the message
        // page.
        if ((idx >= 0) && (idx < mOutlinePages.length) && (mOutlinePages[idx] != null)) {
            return mOutlinePages[idx].getControl();
        } else {
            return mDefaultOutline.getControl();
        }
    }

    public void showActivePage() {
        mContentOutline.showPage(getControl());
    }

    /** Creates a default content outline page
     */
    private void createDefaultContentOutlinePage(final Composite parent) {
        mDefaultOutline = new MessagePage();
        ((MessagePage)mDefaultOutline).createControl(parent);
        ((MessagePage)mDefaultOutline).setMessage(
            "An outline is not available for this model editor page");
    }
}
