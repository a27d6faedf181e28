/*
 * Creates a UI5 view in a project. It builds the target folder chain, optionally writes a
 * controller file, then writes one view file whose extension follows the view kind: JS, XML, JSON
 * or HTML. If an index HTML file was supplied, it also inserts view start-up code at a marker
 * line. Every constructor ends in init, which turns the folder path relative to the web content
 * folder into dotted name prefixes for the view and controller. File contents come from
 * CodeTemplates entries filled with token maps, choosing mobile or desktop variants by
 * mMobileFlag. doExecute records failures as an error status and does not throw; the getters
 * expose the created resources afterwards.
 */
package com.sap.ide.ui5.app.services;

import com.sap.ide.ui5.app.services.interfaces.IViewCreationService;
import com.sap.ide.ui5.app.wizards.ViewModel;
import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.utilities.WebProjectUtilities;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ViewCreationService extends AbstractService implements IViewCreationService {

	private IProject mProject;

	private String mFolderName;
	private String mViewName;
	private String mControllerName;

	/**
	 * Dotted names such as "myapp.views.Main", built by init from the folder prefix plus the bare
	 * name.
	 */
	private String mViewNameWithFolder;
	private String mControllerNameWithFolder;

	private String mViewKind;
	private Boolean mCreateController;

	/**
	 * These are set only by doExecute, and only for the files it actually writes; until then they
	 * are null.
	 */
	private IFolder mViewFolder = null;
	private IFile mControllerFile = null;
	private IFile mJsViewFile = null;
	private IFile mXmlViewFile = null;
	private IFile mJsonViewFile = null;
	private IFile mHtmlViewFile = null;
	private IFile mIndexHTMLFile = null;

	private String mApplicationName;

	private IProgressMonitor mProgressMonitor = null;

	/**
	 * Chooses between the mobile and desktop variant of every template used below.
	 */
	private Boolean mMobileFlag = false;

	/**
	 * Passes a null index file, so doExecute leaves every HTML page untouched.
	 */
	public ViewCreationService(IProject project, String folderName, String viewName, String viewKind, Boolean createController, IProgressMonitor pProgressMonitor, Boolean mobileFlag) {
		this(project, folderName, viewName, viewKind, createController, pProgressMonitor, null, mobileFlag);
	}

	public ViewCreationService(IProject project, String folderName, String viewName, String viewKind, Boolean createController, IProgressMonitor progressMonitor, IFile indexHTMLFile, Boolean mobileFlag) {
		this.init(project, folderName, viewName, viewKind, createController, progressMonitor, mobileFlag);
		this.mIndexHTMLFile = indexHTMLFile;
	}

	/**
	 * Takes the index HTML file from the project's application structure, so the view start-up
	 * code is inserted there.
	 */
	public ViewCreationService(BaseApplicationProject pUi5Project, ViewModel pViewModel, IProgressMonitor pProgressMonitor, Boolean mobileFlag) {
		this(pUi5Project.getProject(), pViewModel.getFolderName(), pViewModel.getViewName(), pViewModel.getViewKind(), pViewModel.getCreateController(), pProgressMonitor, pUi5Project
				.getApplicationStructure().getIndexHTMLFile(), mobileFlag);
	}
	/**
	 * The project comes from the view model, and no index file is patched.
	 */
	public ViewCreationService(ViewModel pViewModel, IProgressMonitor pProgressMonitor, Boolean mobileFlag) {
		this(pViewModel.getProject(), pViewModel.getFolderName(), pViewModel.getViewName(), pViewModel.getViewKind(), pViewModel.getCreateController(), pProgressMonitor, mobileFlag);
	}

	/**
	 * The controller always gets the view's own name. The application name is simply the project
	 * name.
	 */
	private void init(IProject pProject, String pFolderName, String pViewName, String pViewKind, Boolean pCreateController, IProgressMonitor pProgressMonitor, Boolean mobileFlag) {
		this.mProject = pProject;
		this.mApplicationName = pProject.getName();
		String webContentFolderName = WebProjectUtilities.getWebContentFolderName(this.mProject);

		this.mFolderName = pFolderName;
		this.mViewName = pViewName;
		this.mControllerName = pViewName;
		this.mViewKind = pViewKind;
		this.mCreateController = pCreateController;

		// Example: web content "WebContent", folder "WebContent/myapp/views", view "Main".
		// getFolderPrefix gives "myapp.views.", so the result is "myapp.views.Main".
		this.mViewNameWithFolder = getFolderPrefix(this.mFolderName, webContentFolderName) + this.mViewName;
		this.mControllerNameWithFolder = getFolderPrefix(this.mFolderName, webContentFolderName) + this.mControllerName;

		this.mProgressMonitor = pProgressMonitor;
		this.mMobileFlag = mobileFlag;

	}

	@Override
	protected void doExecute() {

		try {
			// The folder path is resolved against the project root, so mFolderName must be
			// project-relative.
			this.mViewFolder = this.mProject.getFolder(this.mFolderName);
			// Creates any missing parent folders first, so the file writes below have a place to
			// go.
			ViewCreationService.createFolder(this.mViewFolder, this.mProgressMonitor);

			if (this.mCreateController) {
				// The controller is written next to the view as "<viewName>.controller.js".
				this.mControllerFile = this.mViewFolder.getFile(this.mControllerName + ".controller.js");
				FileUtils.createOrUpdateFile(this.mControllerFile, createControllerFile(this.mControllerNameWithFolder), this.mProgressMonitor);
			}

			// The kind is compared case-sensitively. Any other value writes no view file, but the
			// controller and index steps still run.
			if ("JS".equals(this.mViewKind)) {
				this.mJsViewFile = this.mViewFolder.getFile(this.mViewName + ".view.js");
				FileUtils.createOrUpdateFile(this.mJsViewFile, createJsViewFile(this.mViewNameWithFolder, this.mControllerNameWithFolder), this.mProgressMonitor);
			} else if ("XML".equals(this.mViewKind)) {
				this.mXmlViewFile = this.mViewFolder.getFile(this.mViewName + ".view.xml");
				FileUtils.createOrUpdateFile(this.mXmlViewFile, createXmlViewFile(this.mControllerNameWithFolder), this.mProgressMonitor);
			} else if ("JSON".equals(this.mViewKind)) {
				this.mJsonViewFile = this.mViewFolder.getFile(this.mViewName + ".view.json");
				FileUtils.createOrUpdateFile(this.mJsonViewFile, createJsonViewFile(this.mControllerNameWithFolder), this.mProgressMonitor);
			} else if ("HTML".equals(this.mViewKind)) {
				this.mHtmlViewFile = this.mViewFolder.getFile(this.mViewName + ".view.html");
				FileUtils.createOrUpdateFile(this.mHtmlViewFile, createHtmlViewFile(this.mControllerNameWithFolder), this.mProgressMonitor);
			}

			// Replaces only the first occurrence of the marker comment. If the page has no marker,
			// the file is written back unchanged. The name is lowercased with Locale.ENGLISH so
			// the result does not depend on the default locale.
			if (this.mIndexHTMLFile != null) {
				String content = FileUtils.convertStreamToString(this.mIndexHTMLFile.getContents());
				FileUtils.createOrUpdateFile(this.mIndexHTMLFile, content.replaceFirst("//add view coding here",
						getViewCoding(this.mApplicationName.toLowerCase(Locale.ENGLISH), this.mViewNameWithFolder, getMVCTypeName(), this.mViewName)), this.mProgressMonitor);
			}
		} catch (IOException e) {
			// Files written before the failure stay in place. The error becomes the service status
			// instead of an exception.
			this.setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.app", e.getMessage(), e));
		} catch (CoreException e) {
			this.setMessage(new Status(IStatus.ERROR, "com.sap.ide.ui5.app", e.getMessage(), e));
		}
	}

	@Override
	protected boolean prepare() {
		// No preconditions are checked before doExecute.
		return true;
	}

	public IFolder getViewFolder() {
		return this.mViewFolder;
	}

	public IFile getControllerFile() {
		return this.mControllerFile;
	}

	public IFile getJsViewFile() {
		return this.mJsViewFile;
	}

	public IFile getXmlViewFile() {
		return this.mXmlViewFile;
	}

	public IFile getJsonViewFile() {
		return this.mJsonViewFile;
	}

	public IFile getHtmlViewFile() {
		return this.mHtmlViewFile;
	}

	/**
	 * Returns the file for the configured kind. It is null before doExecute and for any
	 * unrecognised kind.
	 */
	public IFile getViewFile() {
		if ("JS".equals(this.mViewKind)) {
			return this.mJsViewFile;
		} else if ("XML".equals(this.mViewKind)) {
			return this.mXmlViewFile;
		} else if ("JSON".equals(this.mViewKind)) {
			return this.mJsonViewFile;
		} else if ("HTML".equals(this.mViewKind)) {
			return this.mHtmlViewFile;
		}
		return null;
	}

	/**
	 * Example: "WebContent/a/b" gives "a.b."; "WebContent" alone gives "". A folder outside web
	 * content such as "src/views" keeps its full path, giving "src.views.".
	 */
	private static String getFolderPrefix(String folderName, String webContentFolderName) {
		if (folderName.startsWith(webContentFolderName)) {
			folderName = folderName.substring(webContentFolderName.length());
			// Drops the first slash, which is normally the separator right after the web content
			// folder name.
			folderName = folderName.replaceFirst("/", "");
		}
		if (!folderName.isEmpty())
			return folderName.replace('/', '.') + ".";
		else {
			return "";
		}
	}

	public String getViewNameWithFolder() {
		return this.mViewNameWithFolder;
	}

	public String getControllerNameWithFolder() {
		return this.mControllerNameWithFolder;
	}

	/**
	 * Recurses up until the parent is no longer a folder (the project), then creates folders from
	 * the top down. Folders that already exist are left alone.
	 */
	private static final void createFolder(IFolder folder, IProgressMonitor monitor) throws CoreException {
		IContainer parent = folder.getParent();
		if (parent instanceof IFolder) {
			ViewCreationService.createFolder((IFolder) parent, monitor);
		}
		if (!folder.exists()) {
			folder.create(true, true, monitor);
		}
	}

	private String createControllerFile(String controllerNameWithFolder) {

		HashMap<String, String> tokens = new HashMap<>();
		tokens.put("controllerNameWithFolder", controllerNameWithFolder);
		return CodeTemplates.CONTROLLER.getCodeTemplate(tokens, this.mProject);

	}

	/**
	 * Only the JS view template needs the view's own dotted name; the other kinds get just the
	 * controller name.
	 */
	private String createJsViewFile(String ViewNameWithFolder, String controllerNameWithFolder) {

		HashMap<String, String> tokens = new HashMap<>();
		tokens.put("viewNameWithFolder", ViewNameWithFolder);
		tokens.put("controllerNameWithFolder", controllerNameWithFolder);

		String content;
		if (this.mMobileFlag) {
			content = CodeTemplates.JS_VIEW_MOBILE.getCodeTemplate(tokens, this.mProject);
		} else {
			content = CodeTemplates.JS_VIEW_DESKTOP.getCodeTemplate(tokens, this.mProject);
		}

		return content;
	}

	private String createXmlViewFile(String controllerNameWithFolder) {
		HashMap<String, String> tokens = new HashMap<>();
		tokens.put("controllerNameWithFolder", controllerNameWithFolder);

		String content;
		if (this.mMobileFlag) {
			content = CodeTemplates.XML_VIEW_MOBILE.getCodeTemplate(tokens, this.mProject);
		} else {
			content = CodeTemplates.XML_VIEW_DESKTOP.getCodeTemplate(tokens, this.mProject);
		}

		return content;
	}

	private String createJsonViewFile(String controllerNameWithFolder) {
		HashMap<String, String> tokens = new HashMap<>();
		tokens.put("controllerNameWithFolder", controllerNameWithFolder);

		String content;
		if (this.mMobileFlag) {
			content = CodeTemplates.JSON_VIEW_MOBILE.getCodeTemplate(tokens, this.mProject);
		} else {
			content = CodeTemplates.JSON_VIEW_DESKTOP.getCodeTemplate(tokens, this.mProject);
		}

		return content;
	}

	private String createHtmlViewFile(String controllerNameWithFolder) {
		HashMap<String, String> tokens = new HashMap<>();
		tokens.put("controllerNameWithFolder", controllerNameWithFolder);

		String content;
		if (this.mMobileFlag) {
			content = CodeTemplates.HTML_VIEW_MOBILE.getCodeTemplate(tokens, this.mProject);
		} else {
			content = CodeTemplates.HTML_VIEW_DESKTOP.getCodeTemplate(tokens, this.mProject);
		}

		return content;
	}

	/**
	 * Fills the index page snippet with the lowercased application name, the dotted view name, the
	 * UI5 view type constant and the bare view name.
	 */
	private String getViewCoding(String applicationName, String viewNameWithFolder, String viewMVCTypeName, String viewName) {
		HashMap<String, String> tokens = new HashMap<>();
		tokens.put("applicationName", applicationName);
		tokens.put("viewNameWithFolder", viewNameWithFolder);
		tokens.put("viewMVCTypeName", viewMVCTypeName);
		tokens.put("viewName", viewName);

		String content;
		if (this.mMobileFlag) {
			content = CodeTemplates.INDEX_VIEW_MOBILE.getCodeTemplate(tokens, this.mProject);

		} else {
			content = CodeTemplates.INDEX_VIEW_DESKTOP.getCodeTemplate(tokens, this.mProject);

		}

		return content;
	}

	/**
	 * Maps the view kind to the UI5 ViewType constant written into the index snippet. It is null
	 * for an unrecognised kind.
	 */
	private String getMVCTypeName() {
		if ("JS".equals(this.mViewKind)) {
			return "sap.ui.core.mvc.ViewType.JS";
		} else if ("XML".equals(this.mViewKind)) {
			return "sap.ui.core.mvc.ViewType.XML";
		} else if ("JSON".equals(this.mViewKind)) {
			return "sap.ui.core.mvc.ViewType.JSON";
		} else if ("HTML".equals(this.mViewKind)) {
			return "sap.ui.core.mvc.ViewType.HTML";
		}
		return null;
	}
}
