/*
 * An abstract Eclipse editor that shows a workbench file through a preview server in an embedded
 * browser. init checks that the input is a FileEditorInput, asks the subclass to build a server
 * for that file, stores the input and starts the server. createPartControl then reads the server's
 * URL and builds a toolbar row (refresh button, read-only URL field, external-browser button)
 * above a browser that fills the rest of the editor. The server field ties the lifecycle together:
 * it is created and started in init, read by getURL and stopped in dispose. Saving does nothing,
 * and the editor never reports itself dirty.
 */
package com.sap.ide.ui5.common.webPreview;

import com.sap.ide.ui5.common.Messages;
import com.sap.ide.ui5.common.UI5CommonActivator;
import com.sap.ide.ui5.common.images.UI5ImageRegistry;
import com.sap.ide.ui5.common.services.MissingFeatureException;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.statushandlers.StatusManager;

public abstract class WebPreviewEditor extends EditorPart {

	private Browser browser;

	private IWebPreviewServer server;

	public void createPartControl(Composite parent) {

		// The URL is read only once, so the text field, the embedded browser and the
		// external-browser button all keep this value; reading it relies on init having already
		// created the server.
		final String fileURL = getURL();

		// A single column with no margins or spacing stacks the toolbar row and the browser flush
		// against each other.
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.numColumns = 1;
		parent.setLayout(layout);

		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.horizontalSpacing = 5;
		gl.verticalSpacing = 3;
		// Three columns match the three toolbar controls in their creation order: refresh button,
		// URL field, external-browser button.
		gl.numColumns = 3;
		comp.setLayout(gl);

		// The row fills the width but takes no extra height, so the browser gets all of the
		// remaining vertical space.
		GridData gridData = new GridData(SWT.FILL, SWT.NONE, true, false);
		comp.setLayoutData(gridData);

		Image imageRefresh = UI5ImageRegistry.getInstance().getImage("icons/refresh.gif");
		Button refresh = new Button(comp, SWT.FLAT);
		refresh.setToolTipText(Messages.Preview_UI5ApplicationPreview_Refresh);
		refresh.setImage(imageRefresh);

		refresh.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				refresh();
			}
		});

		Text textURL = new Text(comp, SWT.BORDER);
		textURL.setText(fileURL);
		textURL.setEditable(false);

		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		textURL.setLayoutData(gridData);

		Image imageOpenInExtBrowser = UI5ImageRegistry.getInstance().getImage("icons/openInExternalBrowser.gif");
		Button externalBrowser = new Button(comp, SWT.FLAT);
		externalBrowser.setToolTipText(Messages.Preview_UI5ApplicationPreview_ExternalBrowser);
		externalBrowser.setImage(imageOpenInExtBrowser);
		externalBrowser.setEnabled(true);
		externalBrowser.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				try {
					// Opens the URL captured when the controls were created, not a value read
					// again from the server.
					openExternalBrowser(fileURL);
				} catch (MalformedURLException e) {
					// A malformed URL is logged and shown to the user; a PartInitException from
					// the browser support goes to the default status handling instead.
					StatusManager.getManager().handle(
							new Status(IStatus.ERROR, UI5CommonActivator.PLUGIN_ID, null, e),
							StatusManager.LOG | StatusManager.SHOW);
				} catch (PartInitException e) {
					StatusManager.getManager().handle(e, UI5CommonActivator.PLUGIN_ID);
				}
			}
		});

		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		externalBrowser.setLayoutData(gridData);

		// Create the browser control
		this.browser = new Browser(parent, SWT.NONE);
		// The browser is added directly to parent, which makes it the second row beneath the
		// toolbar composite.
		this.browser.setUrl(fileURL);

		// Set a layout data for the browser
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		browser.setLayoutData(gridData);
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);

		try {
			// The order matters: validation must pass before getFileOfEditorInput casts the input.
			// setInput runs before start, so a failing start still leaves the input set.
			validateInput(input);
			server = createServer(getFileOfEditorInput(input));
			setInput(input);
			server.start();
		} catch (MissingFeatureException e) {
			// Only the message of a MissingFeatureException is kept. Any CoreException from
			// validation, server creation or start is wrapped in an unable-to-open error status.
			throw new PartInitException(e.getLocalizedMessage());
		} catch (CoreException e) {
			throw new PartInitException(new Status(IStatus.ERROR, UI5CommonActivator.PLUGIN_ID,
					Messages.UI5ApplicationPreviewLaunchShortcut_UnableToOpen, e));
		}

		// The tab title becomes the file name, read back from the input stored by setInput.
		setPartName(getFileOfEditorInput().getName());
	}

	protected abstract IWebPreviewServer createServer(IFile file) throws CoreException, MissingFeatureException;

	/**
	 * Validates the input parameter.
	 * 
	 * @param input
	 *            Input of the editor.
	 * @throws CoreException
	 *             if the input is not valid
	 */
	protected void validateInput(IEditorInput input) throws CoreException {
		// Subclasses may override this to add checks, but getFileOfEditorInput depends on this
		// type check because it casts without testing.
		if (!(input instanceof FileEditorInput)) {
			throw new PartInitException("Invalid editor input");
		}
	}

	private IFile getFileOfEditorInput() {
		return getFileOfEditorInput(this.getEditorInput());
	}

	protected IFile getFileOfEditorInput(IEditorInput editorInput) {
		// The cast fails for any other input type, so callers rely on validateInput having run
		// first.
		return ((FileEditorInput) editorInput).getFile();
	}

	@Override
	public void setFocus() {
		// The browser stays null until createPartControl has run.
		if (this.browser != null) {
			this.browser.setFocus();
		}
	}

	@Override
	public void dispose() {
		super.dispose();

		// The server is still null if init failed before createServer returned.
		if (server != null) {
			server.stop();
		}
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	public IWebPreviewServer getServer() {
		return server;
	}

	public String getURL() {
		return server.getURL();
	}

	private void refresh() {
		if (browser != null) {
			browser.refresh();
		}
	}

	private void openExternalBrowser(String url) throws PartInitException, MalformedURLException {
		IWebBrowser webBrowser = PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser();
		// new URL rejects text that is not a valid URL, and the button listener reports that
		// error.
		webBrowser.openURL(new URL(url));
	}
}
