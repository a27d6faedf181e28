/*
 * Supplies a code-element information popup for a text editor in two stages: getInformation2
 * returns a loading page at once, then a background job fetches the real HTML from the element
 * information service and a UI job pushes it into an information control. Every page is wrapped by
 * HTMLPrinter with the bundle style sheet and the dialog font, and with colors taken from the
 * control creator when it implements the color extension. Both jobs answer to one job family, so
 * the job manager can find or cancel them together. The source text comes from the editor's
 * document, or from the given document when no editor is set.
 */
package com.sap.ide.platform.common.ui.async.codecompletion;

import com.sap.ide.platform.common.ui.internal.Activator;

import java.lang.reflect.Method;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.internal.text.html.BrowserInformationControl;
import org.eclipse.jface.internal.text.html.BrowserInformationControlInput;
import org.eclipse.jface.internal.text.html.HTMLPrinter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.information.IInformationProvider;
import org.eclipse.jface.text.information.IInformationProviderExtension;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.ITextEditor;

public class CodeElementInformationProvider implements IInformationProvider, IInformationProviderExtension {

    /**
     * Matched by belongsTo in both the fetch job and the refresh job, so passing it to the job
     * manager selects those jobs from every instance of this provider.
     */
    public static final String JOB_FAMILY_CODEINFO = "com.sap.ide.platform.common.ui.jobfamily.codeinfo"; //$NON-NLS-1$

    /**
     * Read once at class initialisation; getStyleSheet adapts its top-level font each time a page
     * is built.
     */
    static final String DOCU_STYLE_SHEET = Activator.getBundleEntryAsString(new Path(
        "styles/AbapDocStyleSheet.css")); //$NON-NLS-1$

    /**
     * Filled lazily by getWaitingImageUrl and shared by all instances.
     */
    private static URL urlWaitingImage = null;

    protected final ITextEditor editor;
    private final IInformationControlCreator controlCreator;
    private final IDocument document;
    protected final ICodeElementInformationService elementInfoService;

    public CodeElementInformationProvider(ITextEditor editor, IInformationControlCreator controlCreator) {
        // Without a service, getInformation2 skips the permission check and scheduleInfoJob skips
        // the session-end notice.
        this(editor, controlCreator, null, null);
    }

    public CodeElementInformationProvider(ITextEditor editor, IInformationControlCreator controlCreator,
        ICodeElementInformationService elementInfoService) {
        this(editor, controlCreator, elementInfoService, null);
    }

    /**
     * The document is read only when editor is null; otherwise the editor's document provider
     * supplies the text.
     */
    public CodeElementInformationProvider(ITextEditor editor, IInformationControlCreator controlCreator,
        ICodeElementInformationService elementInfoService, IDocument document) {
        this.editor = editor;
        this.controlCreator = controlCreator;
        this.elementInfoService = elementInfoService;
        this.document = document;
    }

    @Override
    public String getInformation(ITextViewer textViewer, IRegion subject) {
        // Only the extension method getInformation2 is supported; the plain-text variant is
        // refused.
        throw new UnsupportedOperationException();
    }

    @Override
    public IRegion getSubject(ITextViewer textViewer, int offset) {
        // A zero-length region at the requested offset; the service works on the offset alone, so
        // no word range is computed here.
        return new Region(offset, 0);
    }

    @Override
    public Object getInformation2(ITextViewer textViewer, IRegion subject) {
        // Only run codeElementInfo if allowed.
        if (elementInfoService != null && !elementInfoService.canRunElementInfo(textViewer, subject)) {
            // Returning null means nothing is shown and no job is scheduled.
            return null;
        }

        RGB bg = null;
        RGB fg = null;
        // Colors stay null unless the creator implements the color extension; null is handled as
        // the default color.
        if (controlCreator instanceof IInformationControlCreatorColorExtension) {
            IInformationControlCreatorColorExtension colorExt = (IInformationControlCreatorColorExtension)controlCreator;
            bg = colorExt.getBackgroundColor();
            fg = colorExt.getForegroundColor();
        }

        String html = getLoadingHtml(fg, bg);
        // The loading page has no previous input; the real content replaces it later through
        // refreshControl.
        HtmlInput input = new HtmlInput(html, null);
        // Scheduled before returning, so the fetched content may arrive while the loading page is
        // still being shown.
        scheduleInfoJob(subject, textViewer.getTextWidget().getShell());

        return input;
    }

    protected void scheduleInfoJob(final IRegion subject, Shell shell) {
        if (elementInfoService != null) {
            // Ends the service's previous assist session before a new lookup starts.
            elementInfoService.assistSessionEnded();
        }
        // Primes HTMLPrinter's color cache before the background job builds pages with it.
        htmlPrinterHelper();
        Job job = new Job("Get Code Element Info") { //$NON-NLS-1$
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                final String html = doGetHtml(subject, monitor);
                // Null or empty HTML schedules no refresh, which leaves the loading page in place.
                if (html != null && html.length() > 0) {
                    scheduleRefreshJob(html);
                }
                return Status.OK_STATUS;
            }

            @Override
            public boolean belongsTo(Object family) {
                return JOB_FAMILY_CODEINFO.equals(family);
            }
        };
        // System jobs are not shown in the progress views.
        job.setSystem(true);
        job.schedule();
    }

    protected void htmlPrinterHelper() {
        try {
            // cacheColors is private to HTMLPrinter, so it is found by name and made accessible;
            // any failure is swallowed.
            Method method = HTMLPrinter.class.getDeclaredMethod("cacheColors", Display.class); //$NON-NLS-1$
            method.setAccessible(true);
            method.invoke(HTMLPrinter.class, Display.getDefault());
        } catch (Exception e) {
            // ignore
        }
    }

    protected void scheduleRefreshJob(final String html) {
        // A UIJob runs refreshControl on the display thread, which SWT requires for creating and
        // updating widgets.
        Job job = new UIJob("Refresh") { //$NON-NLS-1$
            @Override
            public IStatus runInUIThread(IProgressMonitor monitor) {
                refreshControl(html);
                return Status.OK_STATUS;
            }

            @Override
            public boolean belongsTo(Object family) {
                return JOB_FAMILY_CODEINFO.equals(family);
            }
        };
        job.setSystem(true);
        job.schedule();
    }

    /**
     * Runs on the fetch job's thread and returns the service's HTML, or the not-available page
     * when the service returns null or throws.
     */
    public String doGetHtml(IRegion subject, IProgressMonitor monitor) {
        String source = null;
        if (editor == null) {
            source = this.document.get();
        } else {
            source = this.editor.getDocumentProvider().getDocument(this.editor.getEditorInput()).get();
        }

        RGB bg = null;
        RGB fg = null;
        if (controlCreator instanceof IInformationControlCreatorColorExtension) {
            IInformationControlCreatorColorExtension colorExt = (IInformationControlCreatorColorExtension)controlCreator;
            bg = colorExt.getBackgroundColor();
            fg = colorExt.getForegroundColor();
        }

        String html = null;
        try {
            int offset = subject.getOffset();
            // No completion result is passed; the full source text and the offset alone identify
            // the element.
            html =
                this.elementInfoService.getCodeElementInformation(null, source, monitor,
                    offset);
            if (html != null) {
                return html;
            } else {
                html = getNotAvailableHtml(new StringBuffer(), fg, bg);
                return html;
            }
        } catch (Exception e) {
            // A failing service is logged and then shown as the not-available page rather than
            // leaving the loading page up.
            Activator.log(e);
            html = getNotAvailableHtml(new StringBuffer(), fg, bg);
            return html;
        }
    }

    /**
     * Empty hook; all arguments are ignored.
     */
    public void htmlForTypeDef(String typeDef, Object elementInfoControl,
        Object infoView, Object callable) {
    // do nothing
    }

    /**
     * Returns the caret offset of the editor's text selection, or -1 when there is no selection
     * provider or the selection is not textual; needs a non-null editor.
     */
    public int getOffset(){
        ISelectionProvider provider = editor.getSelectionProvider();
        if(provider != null){
            ISelection selection = provider.getSelection();
            if(selection instanceof ITextSelection){
                return ((ITextSelection) selection).getOffset();
            }
        }
        return -1;
    }

    public static String getLoadingHtml(RGB fgRGB, RGB bgRGB) {
        StringBuffer buffer = new StringBuffer();
        // MessageFormat fills {0} with the image URL and both {1} slots with the loading text; the
        // pattern uses double quotes because MessageFormat treats single quotes as escapes.
        String base = "<p><img align=top src=\"{0}\" alt=\"{1}\" width=\"13px\" height=\"13px\"/>&nbsp;&nbsp;&nbsp;{1}</p>"; //$NON-NLS-1$
        buffer.append(MessageFormat.format(base, getWaitingImageUrl().toExternalForm(),
            Messages.CodeElementInformationProvider_LOADING_XTXT));
        // The prolog is inserted at offset 0 after the body is written, so the header with colors
        // and style sheet comes before the paragraph, and the epilog closes the page.
        HTMLPrinter.insertPageProlog(buffer, 0, fgRGB, bgRGB, getStyleSheet());
        HTMLPrinter.addPageEpilog(buffer);
        return buffer.toString();
    }

    public static String getLoadingHtml() {
        return getLoadingHtml(null, null);
    }

    /**
     * Appends to the caller's buffer, so any text already in it ends up inside the page before the
     * message.
     */
    public static String getNotAvailableHtml(StringBuffer buffer, RGB fgRGB, RGB bgRGB) {
        HTMLPrinter.addParagraph(buffer, Messages.CodeElementInformationProvider_CODE_INFORMATION_NOT_AVAILABLE_XTXT);
        HTMLPrinter.insertPageProlog(buffer, 0, fgRGB, bgRGB, getStyleSheet());
        HTMLPrinter.addPageEpilog(buffer);
        return buffer.toString();
    }

    public static String getNotAvailableHtml(StringBuffer buffer) {
        return getNotAvailableHtml(buffer, null, null);
    }

    public static String getStyleSheet() {
        // Takes the first font data of the JFace dialog font and rewrites the style sheet's
        // top-level font to match it.
        FontData fontData = JFaceResources.getFontRegistry().getFontData("org.eclipse.jface.dialogfont")[0]; //$NON-NLS-1$
        return HTMLPrinter.convertTopLevelFont(DOCU_STYLE_SHEET, fontData);
    }

    protected void refreshControl(String html) {
        // The control is requested from the creator on every refresh; the visible popup changes
        // only if the creator hands back the control that is already showing.
        IInformationControl control = getInfoControl();
        if (control instanceof BrowserInformationControl) {
            BrowserInformationControl bc = (BrowserInformationControl)control;
            // The current input is chained as the previous one so the browser control keeps its
            // back history.
            bc.setInput(new HtmlInput(html, bc
                .getInput()));
        } else if (control instanceof DefaultInformationControl) {
            ((DefaultInformationControl)control).setInformation(html);
        }
    }

    public IInformationControl getInfoControl() {
        Shell shell = null;
        if (this.editor != null) {
            shell = this.editor.getEditorSite().getShell();
        } else {
            // Without an active window, page or editor the display's active shell is used.
            try {
                // A null anywhere along the workbench chain throws NullPointerException, which is
                // caught to fall back on the display's active shell.
                shell =
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow()
                        .getActivePage().getActiveEditor().getEditorSite()
                        .getShell();
            } catch (NullPointerException e) {
                shell = Display.getDefault().getActiveShell();
            }
        }
        return this.controlCreator.createInformationControl(shell);
    }

    private static URL getWaitingImageUrl() {
        // Resolved on first use and reused for every later loading page.
        if (urlWaitingImage == null) {
            urlWaitingImage =
                Activator.getDefault().getImageFileURL(
                    "etool/waiting_13x13@2x.png"); //$NON-NLS-1$
        }
        return urlWaitingImage;
    }

    /**
     * Browser input holding a fixed HTML string; its name and input element are null because the
     * page stands for no model object.
     */
    public static class HtmlInput extends BrowserInformationControlInput {
        private final String html;

        public HtmlInput(String html, BrowserInformationControlInput previous) {
            super(previous);
            this.html = html;
        }

        @Override
        public String getInputName() {
            return null;
        }

        @Override
        public Object getInputElement() {
            return null;
        }

        @Override
        public String getHtml() {
            return this.html;
        }
    }

    public ICodeElementInformationService getElementInfoService() {
        return elementInfoService;
    }
}
