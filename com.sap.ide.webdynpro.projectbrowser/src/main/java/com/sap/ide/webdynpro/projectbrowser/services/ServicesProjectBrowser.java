package com.sap.ide.webdynpro.projectbrowser.services;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.InterfaceView;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.services.GenerationPathManager;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.service.applicationmodeler.CreationWithUI;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.viewdesigner.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.util.SelenaElementUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;

/**
 * The class ServicesProjectBrowser is a collection of static methods
 * used by the Project Browser.
 * 
 */
public class ServicesProjectBrowser {

	private final static String JAVA_EXTENSION = ".java"; //$NON-NLS-1$
	private final static String PROPERTIES_EXTENSION = ".properties"; //$NON-NLS-1$
	private final static String TXT_EXTENSION = ".txt"; //$NON-NLS-1$
	private final static String REFERENCES = "references"; //$NON-NLS-1$
	
	/**
	 * Internal method to check the nature of a Selena-Element
	 * 
	 * @param selenaElement in Selena model
	 * @return TRUE if Web Dynpro nature exists otherwise FALSE
	 */
	private static boolean hasWebDynproNature(Element selenaElement) {

		if (selenaElement == null){
			return false;
		}
		
		Model model = selenaElement.getModel();
		if (model == null){
			return false;
		}
		
		UniqueName uniqueName = model.getUniqueName();
		// The model's unique name carries the project name; uniqueName itself is not checked for
		// null.
		String projectName = uniqueName.getName();

		//check if project exists in workspace
		if(!isValidProject(projectName)){
			return false;
		}

		//check nature of project
		return ServicesEclipse.projectHasWebDynproNature(projectName);
	}

	/**
	 * Checks if Selena elements belong to a valid Web Dynpro application.
	 * 
	 * @param selenaElement
	 *            A Selena model element.
	 * @return <code>true</code> if the element belongs to a Web Dynpro
	 *         application; otherwise <code>false</code>.
	 */
	public static boolean isValidWebDynproProject(Element selenaElement) {
			return isValidWebDynproProject(new Element[] { selenaElement });
	}
	
	/**
	 * Checks if Selena elements belong to a valid Web Dynpro application.
	 * 
	 * @param selenaElements
	 *            An array of Selena model elements.
	 * @return <code>true</code> if the elements belong to a Web Dynpro
	 *         application; otherwise <code>false</code>.
	 */
	public static boolean isValidWebDynproProject(Element[] selenaElements) {

		boolean hasWdNature = false;
		
		// An empty array never enters the loop, so the result stays false; one element that fails
		// any check makes the whole array fail.
		for(int i=0; i<selenaElements.length; i++){
			//check if Selena element exists
			if (selenaElements[i] == null ){
				return false;
			}
			
			//check if model exists
			if (selenaElements[i].getModel() == null ){
				return false;
			}
			
			//check if model is a project model
			if(!SelenaElementUtil.isProjectModelUniqueName(selenaElements[i].getModel().getUniqueName())){
				return false;
			}
			
			//check, if the Web Dynpro Nature exists
			if(!hasWebDynproNature(selenaElements[i])){
				return false;
			}
			
			// Set only after every check for this element passed, so a true result means at least
			// one element was seen and all of them passed.
			hasWdNature = true;
		}

		// Returns false for an empty array, unlike elementsBelongToValidProject, which returns
		// true for one.
		return hasWdNature;
	}

	/**
	 * Checks, if a Selena element is an entity that belongs to a valid Web
	 * Dynpro project.
	 * 
	 * @param selenaElement
	 *            The Selena element to check.
	 * @return <code>true</code> if Selena element belongs to a valid project,
	 *         otherwise <code>false</code>.
	 */
	public static boolean elementBelongsToValidProject(Element selenaElement) {

		Model selenaModel;

		// check if Selena element is an Entity
		if (selenaElement instanceof Entity == false) {
			return false;
		}

		// check if model exists
		selenaModel = ((Entity) selenaElement).getModel();
		if (selenaModel == null) {
			return false;
		}
		
		//check if model is a project model
		if(!SelenaElementUtil.isProjectModelUniqueName(selenaModel.getUniqueName())){
			return false;
		}
		
		//check, if the original element belongs to a valid Web Dynpro application
		if(!isValidWebDynproProject(selenaElement)){
			return false;
		}
		 
		return true;
	}

	/**
	 * Checks, if Selena elements belong to a valid projects.
	 * 
	 * @param selenaElements
	 *            An array of selena elements to check.
	 * @return <code>true</code> if all Selena elements belong to a valid
	 *         project, otherwise <code>false</code>.
	 */
	public static boolean elementsBelongToValidProject(Element[] selenaElements){
		
		// An empty array passes this loop and yields true. A null entry fails at the instanceof
		// check and makes the result false.
		for (int i = 0; i < selenaElements.length; i++) {
			if (!elementBelongsToValidProject(selenaElements[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks if the entity is a Java file type
	 * 
	 * @param selenaElement
	 *            A Selena element.
	 * @return <code>true</code> if Selena element ends with .java, otherwise
	 *         <code>false</code>.
	 */
	public static boolean isJavaFile(Element selenaElement) {
		return selenaElement.getUniqueName().getLocation().endsWith(JAVA_EXTENSION);
	}

	/**
	 * Checks if the entity is a properties file type
	 * 
	 * @param selenaElement
	 *            A Selena element.
	 * @return <code>true</code> if Selena element ends with .properties, otherwise
	 *         <code>false</code>.
	 */
	public static boolean isPropertiesFile(Element selenaElement) {
		return selenaElement.getUniqueName().getLocation().endsWith(PROPERTIES_EXTENSION);
	}

	/**
	 * Checks if the entity is a references file type
	 * 
	 * @param selenaElement
	 *            A Selena element.
	 * @return <code>true</code> if Selena element ends with references.txt, otherwise
	 *         <code>false</code>.
	 */
	public static boolean isReferencesFile(Element selenaElement) {
		return selenaElement.getUniqueName().getLocation().endsWith(REFERENCES+TXT_EXTENSION);
	}

	/**
	 * Checks if a Selena element is a root folder.
	 * 
	 * @param selenaElement
	 *            The Selena element to check.
	 * @return <code>true</code> if Selena element is a root folder in a
	 *         project, otherwise <code>false</code>.
	 */
	public static boolean isRootFolder(Element selenaElement) {
		/*
		 * the selena element is a root folder if the name of its parent is
		 * the same as the project name
		 */
		String parentName = selenaElement.getParent().getUniqueName().getName();
		String projectName = selenaElement.getModel().getUniqueName().getName();
		return parentName.equals(projectName);
	}

	/**
	 * Checks if a Selena element is a source folder.
	 * 
	 * @param selenaElement The Selena element to check.
	 * @return <code>true</code> if Selena element is a source folder in a
	 *         project, otherwise <code>false</code>.
	 */
	public static boolean isSourceFolder(Element selenaElement) {

		String projectName = selenaElement.getModel().getUniqueName().getName();
		//get the project
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject currentProject = root.getProject(projectName);
		String[] allValidRoots = GenerationPathManager.getValidSourcePaths(currentProject);
		
		String elementLocation = selenaElement.getUniqueName().getLocation();
		//strip the leading separator
		if(elementLocation.length() > 0){
			elementLocation = elementLocation.substring(1);
		}
		
		for(int i=0; i < allValidRoots.length; i++){
			// This is a prefix test against the source path, so any ancestor folder of a source
			// path counts too. With the path "src/packages", the location "src" matches.
			if(allValidRoots[i].startsWith(elementLocation)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if a Selena element is in the Folder 'src/mimes'.
	 * 
	 * @param selenaElement The Selena element to check.
	 * @return <code>true</code> if Selena element is a src/mimes folder in a
	 *         project, otherwise <code>false</code>.
	 */
	public static boolean isInMimesFolder(Element selenaElement) {
		
		//get the element location
		String elementLocation = selenaElement.getUniqueName().getLocation();
		String mimesFolder = "src/mimes"; //$NON-NLS-1$
		// This is a plain substring test, so the folder can appear at any depth of the location. A
		// sibling whose name begins with "mimes", such as "src/mimesX", matches too.
		if(elementLocation.indexOf(mimesFolder) != -1){
			return true;
		}
		return false;
		
	}
	
	public static boolean isInPackagesFolder(Element selenaElement) {
		String elementLocation = selenaElement.getUniqueName().getLocation();
		String sourceFolder = "src"; //$NON-NLS-1$
		String packagesFolder = "packages"; //$NON-NLS-1$
		String completePackagesFolder = new StringBuffer().append(sourceFolder).append("/").append(packagesFolder).toString(); //$NON-NLS-1$
		// Matches "src/packages" anywhere in the location, including deeper files and folders
		// whose names only begin with "packages".
		if(elementLocation.indexOf(completePackagesFolder) != -1){
			return true;
		}
		return false;
	}
	
	public static boolean isInConfigurationFolder(Element selenaElement) {
		String elementLocation = selenaElement.getUniqueName().getLocation();
		String sourceFolder = "src"; //$NON-NLS-1$
		String configurationFolder = "configuration"; //$NON-NLS-1$
		// Like isInPackagesFolder, this is a substring test for "src/configuration" at any
		// position in the location.
		String completeConfigurationFolder = new StringBuffer().append(sourceFolder).append("/").append(configurationFolder).toString(); //$NON-NLS-1$
		if(elementLocation.indexOf(completeConfigurationFolder) != -1){
			return true;
		}
		return false;
	}
	
	
	/**
	 * Checks if a Selena element is in a source folder.
	 * 
	 * @param selenaElement The Selena element to check.
	 * @return <code>true</code> if Selena element is in a source folder,
	 *         otherwise <code>false</code>.
	 */
	public static boolean isInSourceFolder(Element selenaElement) {

		String projectName = selenaElement.getModel().getUniqueName().getName();
		//get the project
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject currentProject = root.getProject(projectName);
		String[] allValidRoots = GenerationPathManager.getValidSourcePaths(currentProject);
		
		String elementLocation = selenaElement.getUniqueName().getLocation();
		
		//strip the leading separator
		if(elementLocation.length() > 0){
			elementLocation = elementLocation.substring(1);
		}
		
		/*
		 * The element is in a source folder if its location contains one of
		 * the valid source paths of the project or the "src" folder.
		 */
		String sourceFolder =  "src"; //$NON-NLS-1$
		for(int i=0; i < allValidRoots.length; i++){
			// The "src" test does not depend on i, so it gives true for any location containing
			// "src", even something like "resources". With no valid source paths, the loop never
			// runs and the result is false, even for "src".
			if(elementLocation.indexOf(allValidRoots[i]) != -1 || elementLocation.indexOf(sourceFolder) != -1){
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * Returns the parent component of the given element. If the parent is not
	 * a component, then it returns null.
	 * 
	 * @param selenaElement
	 *            The element.
	 * @return The component or null if the parent is not a
	 *         component.
	 */
	public static Component findParentComponent(Element selenaElement) {

		if(selenaElement == null ){
			return null;
		}
		
		Component parentComponent = null;
		DataSourceManager manager;
		DevelopmentObject developmentObject = null;

		/*
		 * The component could not directly get from the parent element of the
		 * provided node. The only way to get a component is
		 * that the provided node is a child of the component subfolder.
		 */
		String projectName = selenaElement.getModel().getUniqueName().getName();
		// Both a missing project name and an empty one yield null before the data source manager
		// is looked up.
		if(projectName == null || projectName.length() <= 0){
			return null;
		}
		
		UniqueName parentUin = selenaElement.getParent().getUniqueName();
		// The parent's subdomain must be exactly "Component" (case-sensitive). Any deeper
		// descendant of a component yields null, since only the direct parent is checked.
		if (parentUin.getSubDomain().equals("Component")) { //$NON-NLS-1$
			
			manager = DataSourceManager.getDataSourceManager(projectName);
			
			// With no manager for the project, developmentObject stays null and the method returns
			// null.
			if (manager != null) {
				developmentObject = manager.getDevelopmentObject(parentUin);
			}

			if (developmentObject != null) {
				// is the parent a component meta entity
				if (developmentObject instanceof Component) {
					// return the meta info
					parentComponent = (Component) developmentObject;
				}
			}
			
			if(parentComponent != null){
				return parentComponent;
			}
		}
		return null;
	}

	/**
	 * 
	 * Returns the parent component interface definition of the given element.
	 * If the parent is not a component interface definition, then it returns null.
	 * 
	 * @param selenaElement
	 *            The element.
	 * @return The component interface definition or null if the parent is not a
	 *         component interface definition.
	 */
	public static ComponentInterfaceDefinition findParentComponentInterfaceDefinition(Element selenaElement) {

		if(selenaElement == null ){
			return null;
		}
		
		ComponentInterfaceDefinition parentCID = null;
		DataSourceManager manager;
		DevelopmentObject developmentObject = null;

		/*
		 * The component interface definition could not directly get from the
		 * parent element of the provided node. The only way to get it is
		 * that the provided node is a child of its subfolder.
		 */
		String projectName = selenaElement.getModel().getUniqueName().getName();
		if(projectName == null || projectName.length() <= 0){
			return null;
		}
		
		UniqueName parentUin = selenaElement.getParent().getUniqueName();
		// Only a direct parent with the subdomain "ComponentInterfaceDefinition" is resolved; any
		// other parent gives null.
		if (parentUin.getSubDomain().equals("ComponentInterfaceDefinition")) { //$NON-NLS-1$
			
			manager = DataSourceManager.getDataSourceManager(projectName);
			
			if (manager != null) {
				developmentObject = manager.getDevelopmentObject(parentUin);
			}

			if (developmentObject != null) {
				// is the parent a component interface definition meta entity
				if (developmentObject instanceof ComponentInterfaceDefinition) {
					// return the meta info
					parentCID = (ComponentInterfaceDefinition) developmentObject;
				}
			}
			
			if(parentCID != null){
				return parentCID;
			}
		}
		return null;
	}

	/**
	 * Returns the parent web dynpro root. If the parent is not
	 * a WebDynproRoot, then it returns null.
	 * 
	 * @param selenaElement The element.
	 * @return The WebDynproRoot or null if the parent is not a
	 *         WebDynproRoot.
	 */
	public static WebDynproRoot findParentRoot(Element selenaElement) {

		//check if Selena element exists
		if(selenaElement == null ){
			return null;
		}
		
		WebDynproRoot parentRoot = null;
		
		
		/*
		 * The WebDynproRoot could not directly get from the parent element of the
		 * provided node. The only way to get a WebDynproRoot is
		 * that the provided node is a child of the Web Dynpro folder.
		 */
		String projectName = selenaElement.getModel().getUniqueName().getName();
		if(projectName == null || projectName.length() <= 0){
			return null;
		}
		
		UniqueName parentUin = selenaElement.getParent().getUniqueName();
		// The root comes from the project name, not from the parent element, so any child of a
		// "WebDynpro" folder in the same project yields the same root.
		if (parentUin.getSubDomain().equals("WebDynpro")) { //$NON-NLS-1$
			
			parentRoot = MetamodelServices.getWebDynproRoot(projectName);
			
			if(parentRoot != null){
				return parentRoot;
			}
		}
		return null;
	}


	
	/**
	 * Call the rename wizard of the given development object. 
	 * 
	 * @param developmentObject The meta entity
	 * @return <code>true</code> if the wizard was finished with OK
	 */
	public static boolean callRenameWizard(DevelopmentObject developmentObject){
		
		// Any value other than 0 counts as "not OK", so an unsupported type, with no wizard
		// opened, returns false.
		int returncode = 1;
		
		// The order matters if one metamodel type extends another: the first matching branch wins.
		if ( developmentObject instanceof View ){
			//rename the element
			returncode = ServiceWithUI.renameView((View) developmentObject);
		}
		else if ( developmentObject instanceof Window ){
			//rename the element
			returncode = CreationWithUI.renameWindow((Window)developmentObject);
		}
		else if ( developmentObject instanceof Component ){
			//rename the element
			returncode = CreationWithUI.renameComponent((Component)developmentObject);
		}
		else if ( developmentObject instanceof Controller){
			//rename the element
			returncode = com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI.renameCustomController((Controller)developmentObject);
		}
		else if ( developmentObject instanceof ComponentInterfaceDefinition){
			//rename the element
			returncode = CreationWithUI.renameComponentInterfaceDefinition((ComponentInterfaceDefinition)developmentObject);
		}
		else if ( developmentObject instanceof InterfaceView ){
			//rename the element
			returncode = CreationWithUI.renameInterfaceView((InterfaceView)developmentObject);
		}
		else if ( developmentObject instanceof ModelClass ){
			//rename the element
			returncode = com.sap.ide.webdynpro.service.modeleditor.ServiceWithUI.renameModelClass((ModelClass) developmentObject);
		}
				
		//check OK button
		if(returncode == 0){
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * Returns the associated project of the given Selena element.
	 * 
	 * @param selenaElement  The element. 
	 * @return The corresponding Eclipse project
	 */
	public static IProject getEclipseProject(Element selenaElement){
		//check if Selena element exists
		if(selenaElement == null ){
			return null;
		}
		String projectName = selenaElement.getModel().getUniqueName().getName();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		
		// getProject returns a handle even when no such project exists, so callers must still
		// check exists() or isOpen(). A null project name is not guarded here.
		return root.getProject(projectName);
	}
	
	
	/*-----------------------------------------------------------------------------------
	 *  Images
	 *-----------------------------------------------------------------------------------*/
	/**
	 * Returns the corresponding image depending on the unique name of the element.
	 * 
	 * @param selenaElement
	 * @return image
	 */
	public static Image getImage(Element selenaElement) {
		
		if(selenaElement == null ){
			return null;
		}
				
		//get the unique name and then the corresponding image
		UniqueName uin = selenaElement.getUniqueName();
		return ImageManager.getInstance().getCorrespondingImage(uin);

	}
		
	
	/*-----------------------------------------------------------------------------------
	 *  DIALOG
	 *-----------------------------------------------------------------------------------*/	
	/**
	 * Display a dialog box that allow the user to decide if the window can be 
	 * editied outside the diagram view.
	 * 
	 * @return If the user confirms the dialog.
	 */
	public static boolean askUserToEditOutsideDiagramView() {
		TextPool childTextPool = TextPool.getInstance();
		MessageDialog dialog  = UIHelper.createMessageDialogToDecide(
				childTextPool.getText(TextPool.DIALOG_TITLE_EDIT_WINDOW_WARNING),  
				childTextPool.getText(TextPool.DIALOG_MESSAGE_EDIT_WINDOW_WARNING),         
				MessageDialog.WARNING,
				1);
		// Only the OK button counts as confirmation; Cancel and closing the dialog both give
		// false.
		return dialog.open() == org.eclipse.jface.window.Window.OK ;
	}

	/*-----------------------------------------------------------------------------------
	 *  START EDITOR
	 *-----------------------------------------------------------------------------------*/
	/**
	 * Opens the diagram of the window that contains the given element. 
	 * 
	 * @param selenaElement  The node inside the WINDOW whose diagram is opened. 
	 */
	public static void openWindowDiagram(Element selenaElement) {
		Element element = selenaElement;
		// Walks up from the element through its ancestors, including the element itself, to the
		// first one whose subdomain is "Window". If there is none, element ends as null and
		// nothing opens.
		while (element != null && !element.getUniqueName().getSubDomain().equals("Window")) { //$NON-NLS-1$
			element = (Element) element.getParent();
		}
		
		if (element != null)	{
			Utils.openDiagram(element);
		}
	}
		
	/*------------------------------------------------------
	 * METHODS FOR VALIDITY CHECK
	 *------------------------------------------------------*/
	/**
	 * Checks if a project name is valid, i.e. available in the current Eclipse workspace.
	 * 
	 * @param projectName
	 *      The project name to check
	 * @return <code>true</code> if the project name is a valid project name. 
	 */
	public static boolean isValidProject( String projectName ) {

		// store result
		boolean isValid = false; 
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] currentActiveProjects = root.getProjects(); 
		
		for (int i=0; i < currentActiveProjects.length; i++) {
			// The comparison ignores case and checks every project in the workspace, including
			// closed ones, so being closed does not make a name invalid.
			if (currentActiveProjects[i].getName().equalsIgnoreCase(projectName)) {
				isValid = true;
				break;
			}
		}
		
        // A null projectName never matches, because equalsIgnoreCase(null) returns false.
        return isValid; 
	}

}
