package com.sap.ide.ui5.app.wizards;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.app.services.interfaces.IViewModel;
import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.utilities.WebProjectUtilities;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class ViewModel implements IViewModel {
	
	/*
	 * Members
	 */
	private IProject		project = null;
	private String			applicationName = "";
	private IPath 			applicationNameAsFolderName = new Path("");
	private IPath[]			localResourcesAsFolderName = null;
	private IPath			webContentFolder = null;
	private IPath 			folderName = new Path("");
	private String			viewName = "";
	private String			viewKind = "JS";
	private Boolean 		createController = true;
	private IStatus 		mMessage;
	
	
	/*
	 * Constructors
	 */
	public ViewModel() {
		// Default web content folder. It is replaced when a project is set.
		setWebContentFolder(new Path("WebContent"));
	}
	
	
	/*
	 * Object Methods
	 */
	@Override
	public String toString() {
		String s = "";
		s += (project != null ? "Project: " + project.getName().toString() + " " : "");
		s += (folderName != null ? "Folder: " + folderName + " " : "");
		s += (viewName != null ? "View Name: " + viewName + " " : "");
		s += (viewKind != null ? "View Kind: " + viewKind + " " : "");
		s += (createController != null ? "Create Controller Flag: " + createController + " " : "");
		return s;
	}
	
	
	/*
	 * IViewModel Methods
	 */
	public IProject getProject() {
		return project;
	}
	
	public void setProject(IProject project) {
		// On the first call this.project is null, so even a null argument enters this block and
		// resets the derived folders.
		if (this.project == null || !this.project.equals(project)) {
			this.project = project;
		
			// The web content folder must be set before the application name. updateFolder appends
			// the application folder to it, and setApplicationName returns early when the name is
			// unchanged.
			setWebContentFolder(WebProjectUtilities.getWebContentFolder(this.project));
			setApplicationName(project == null ? "" : project.getName());
			
			// This must run after setApplicationName, because the fallback entry it returns is
			// applicationNameAsFolderName.
			localResourcesAsFolderName = parseFileForLocalResourcesName();
			
			if (localResourcesAsFolderName != null) {
				// Only the first local resource decides the default folder. Any others are used
				// just for the warning check.
				if (!localResourcesAsFolderName[0].isEmpty()) {
					this.folderName = getWebContentFolder();
					this.folderName = this.folderName.append(localResourcesAsFolderName[0]);
				}
			}
		}		
	}
	
	public IPath getWebContentFolder() {
		return webContentFolder;
	}
	
	public void setWebContentFolder(IPath folderPath) {
		webContentFolder = folderPath;
		updateFolder();
	}

	public String getApplicationName() {
		return applicationName;
	}
	
	public void setApplicationName(String applicationName) {
		
		if (this.applicationName.equals(applicationName))
			return;
		
		this.applicationName = applicationName;
		// The application name becomes a lower-case path, so "my.demo.App" turns into
		// "my/demo/app". Locale.ENGLISH keeps the lower-casing independent of the user's locale.
		this.applicationNameAsFolderName = new Path(applicationName.replace('.', '/').toLowerCase(Locale.ENGLISH));
	
		updateFolder();
	}
	
	private void updateFolder() {
		setFolderName(getWebContentFolder().append(getApplicationNameAsFolderName()));
	}
	
	public IPath getApplicationNameAsFolderName() {
		return applicationNameAsFolderName;
	}

	public String getFolderName() {
		return folderName.toString();
	}
	
	public void setFolderName(String folderName) {
		setFolderName(new Path(folderName));
	}
	
	public void setFolderName(IPath folderPath) {
		folderName = folderPath;
	}

	public String getViewName() {
		return viewName;
	}
	
	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getViewKind() {
		return viewKind;
	}
	
	public void setViewKind(String viewKind) {
		this.viewKind = viewKind;
	}
	
	public Boolean getCreateController() {
		return createController;
	}
	
	public void setCreateController(Boolean createController) {
		this.createController = createController;
	}
	
	public boolean isValid() {
		// Clear the old message so getMessage reflects only this run. It also drops any message
		// set while parsing index.html.
		mMessage = null;
		
		if (applicationName.isEmpty() && project == null) {
			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_CreateViewPage_NoApplicationProjectAvailable));
			return false;
		}
		
		if (viewName == null || viewName.isEmpty()) {
			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_CreateViewPage_ViewNameMustSpecified));
			return false;
		}

		// View names are limited to 26 characters.
		if (viewName.length() > 26) {
			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_CreateViewPage_ViewNameLength));
			return false;
		}
		
		// The view name may contain only word characters and hyphens, and at least one of them.
		if (!viewName.matches("([\\w_\\-]+{0,1})+")) {
			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_CreateViewPage_ViewNameChars));
			return false;
		}
		
		if (folderName.isRoot() || folderName.hasTrailingSeparator()) {
			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_CreateViewPage_FolderNameStartsOrEndsWithSlash));
			return false;
		}
		
		if (folderName.toString().contains("//")) {
			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_CreateViewPage_FolderNameContainsDoubleSlash));
			return false;
		}
		
		// The folder may contain only word characters, underscores, hyphens and slashes. It is
		// checked after the slash-placement checks.
		if (!folderName.toString().matches("[\\w\\_\\-\\/]+")) {
			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_CreateViewPage_FolderNameChars));
			return false;
		}
		
		if (lengthOfEachFolderPartTooLong(folderName)) {
			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_CreateViewPage_FolderNameLength));
			return false;
		}
		
		// If no project exists, check if folderName is below the application folder
		if (project == null) {
			IPath applicationBaseFolder = getWebContentFolder().append(getApplicationNameAsFolderName());
			// isPrefixOf compares whole segments, so "WebContent/app" is not a prefix of
			// "WebContent/apps".
			if (!applicationBaseFolder.isPrefixOf(folderName))  {
				setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", NLS.bind(Messages.Wizards_CreateViewPage_FolderBelow, getWebContentFolder() + "/" + applicationNameAsFolderName)));
				return false;
			}
		}

		// If project exists, check if folderName below location of its local resources:
		// Get list of sap.ui.localResources() from index.html and compare it against the entered folder.
		// A warning is sufficient for this check.
		if( project != null ) {
			// This check only sets a warning and never stops validation. A later error overwrites
			// it. If every later check passes, isValid returns true with the warning still in
			// getMessage.
			if( localResourcesAsFolderName != null ) {			
				// Sets the status message in case there are mismatches
				checkFolderBelowLocalResourcesFolder();
			}
		}

		// If project exists but no local resources are known, check if folderName is below the web content folder
		if (project != null) {
			if (localResourcesAsFolderName == null) {
				if (!getWebContentFolder().isPrefixOf(folderName))  {
					setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", NLS.bind(Messages.Wizards_CreateViewPage_FolderBelow, getWebContentFolder())));
					return false;
				}
			}
		}
		
        // evaluate if name is unique in this folder
        if (!folderName.isEmpty() && !isNameUnique()) {
            setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_CreateViewPage_NameisUnique));
            return false;
        }
		
		if( project != null ) {
			if( !project.exists() ) {			
				setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", Messages.Wizards_CreateViewPage_ProjectDoesNotExists));
				return false;
			}
		}
		
		return true;
	}
	
	protected void setMessage(IStatus errorMessage) {
		
		mMessage = errorMessage;		
		
	}
	
	public IStatus getMessage(){
		
		return mMessage;
		
	}
	
	
	/*
	 * Private Methods
	 */
	
	private IPath[] parseFileForLocalResourcesName() {

		IPath[] localResourcesName = null;
		
		localResourcesName = new IPath[1];
		localResourcesName[0] = applicationNameAsFolderName; 
		
		// Without a project or web content folder, the application folder is the only local
		// resource.
		if (project==null || getWebContentFolder().isEmpty()) {
			return localResourcesName;
		}
		
		IFolder _webContentFolder = project.getFolder(getWebContentFolder());
		if (_webContentFolder == null)
			return null;
		
		IFile indexHTMLFile = _webContentFolder.getFile("index.html");
		if (indexHTMLFile == null)
			return null;		
		
		String content = "";
		try
		{
			// If reading fails, content stays empty. No calls are found and the method returns
			// null.
			content = FileUtils.convertStreamToString(indexHTMLFile.getContents());
		}
		catch (IOException e)
		{

			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", e.getMessage(), e));
		}
		catch (CoreException e)
		{

			setMessage(new Status(Status.ERROR, "com.sap.ide.ui5.app", e.getMessage(), e));
		}		
		int len = new String("sap.ui.localResources(\"").length();
		int start;
		int result = 0;
		
		start = content.indexOf("sap.ui.localResources(\"");
		
		// Count the local resource calls
		while(start!=-1) {
			// Only count the resources that are not commented out
			if(!content.substring(start-2, start).equals("//"))
				result++;
			
			start = content.indexOf("sap.ui.localResources(\"", start + len);
		}

		// If at least one local resource has been found store it
		if(result > 0) {
			// The array is sized by the first pass. Both passes must use the same skip rule or
			// count will not match the array.
			localResourcesName = new IPath[result];
			int count = 0;
			int closingBracket;
			start = content.indexOf("sap.ui.localResources(\"");
			
			while(start!=-1){
				// This index is relative to start + len, which is the first character of the
				// resource name.
				closingBracket = content.substring(start + len).indexOf("\"");
				// Only consider valid resources
				if(!content.substring(start-2, start).equals("//")) {
					// The name is mapped to a path like the application name, so
					// sap.ui.localResources("my.view") gives "my/view".
					localResourcesName[count] = new Path( content.substring(start + len, start + len + closingBracket).replace('.', '/').toLowerCase(Locale.ENGLISH) ); 
					count++;
				}
				
				// Resume the search after the closing quote so the same call is not found again.
				start = content.indexOf("sap.ui.localResources(\"", start + len + closingBracket);
			}
			
			return Arrays.copyOf(localResourcesName, localResourcesName.length);
		} else {
			return null;
		}
	}

	private boolean isNameUnique() {
		// A folder handle that cannot be obtained is treated as no clash.
		if (project == null || project.getFolder(folderName) == null)
			return true;
		
		IFile viewFile = null;
		IFile controllerFile = project.getFolder(folderName).getFile(viewName+".controller.js");
		
		if ("JS".equals(viewKind))
			viewFile = project.getFolder(folderName).getFile(viewName+".view.js");
		else if ("XML".equals(viewKind))
			viewFile = project.getFolder(folderName).getFile(viewName+".view.xml");
		else if ("JSON".equals(viewKind))
			viewFile = project.getFolder(folderName).getFile(viewName+".view.json");
		else if ("HTML".equals(viewKind))
			viewFile = project.getFolder(folderName).getFile(viewName+".view.html");
		
		// An existing controller file only counts as a clash when a controller is to be created.
		// An unknown view kind checks only the controller.
		if ((viewFile != null && viewFile.exists()) || (controllerFile != null && controllerFile.exists() && createController))
			return false;
		
		return true;
	} 

	private boolean lengthOfEachFolderPartTooLong(IPath folder) {
		for (String folderSegment : folder.segments()) {
			// Each folder segment is limited to 39 characters.
			if (folderSegment.length() > 39)
				return true;
		}
		return false;
	}
	
	/**
	 * Informs the user that the View will be generated into an unexpected folder
	 * 
	 * Compares the folder entered by the user against the local resources folders
	 * 	found in the index.html (calls to sap.ui.localResources()). If the entered folder
	 *  has one of these folders as a prefix, no warning message is set.
	 */
	private void checkFolderBelowLocalResourcesFolder() {		
		
		String localResourcesAsFolderNameMessage = "";		

		//
		// Message Construction
		//
		// Check folder entered by user against the selected local resources folders
		// If there is a match we do not set any warning
		//
		
		// First collect each selected local resources folder name
		for(int i=0;i<localResourcesAsFolderName.length;i++){
			// Each candidate is added to the message before the match test, so the list is
			// complete only when nothing matches.
			localResourcesAsFolderNameMessage += this.getWebContentFolder() + "/" + localResourcesAsFolderName[i]+", ";
			
			// Now assemble the local Resource folder name
			IPath localResourceFolder = this.getWebContentFolder().append(localResourcesAsFolderName[i]);
			
			// Match?
			if( localResourceFolder.isPrefixOf(folderName))
				return; // ignore mismatch and return, since this folder belongs to the loaded resources
		}	
		
		// No match: set a warning listing the local resources folders
		if(!localResourcesAsFolderNameMessage.isEmpty()){
			// Remove the trailing ", " left by the loop.
			localResourcesAsFolderNameMessage = localResourcesAsFolderNameMessage.substring(0, localResourcesAsFolderNameMessage.length()-2);
			
		  	setMessage(new Status(IStatus.WARNING, "com.sap.ide.ui5.app", NLS.bind(Messages.Wizards_CreateViewPage_ShouldFolderBelow, localResourcesAsFolderNameMessage)));
		}
	}
}
