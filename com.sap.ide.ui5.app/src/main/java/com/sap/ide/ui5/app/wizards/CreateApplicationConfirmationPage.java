/*
 * Shows a read-only wizard page that summarizes what will be created: the project name and
 * location, the target device, the available UI5 core libraries, and the view and controller file
 * names with their folder. createControl builds the widgets and then fills them through
 * setCurrentValuesFromModel. That method runs again each time the page becomes visible, so edits
 * made on earlier pages show up. Values are read from the application and view models held by the
 * base page, and nothing is written back.
 */
package com.sap.ide.ui5.app.wizards;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.app.services.BaseViewWizardPage;
import com.sap.ide.ui5.app.services.interfaces.IViewCreationService;
import com.sap.ide.ui5.app.services.interfaces.IViewModel;
import com.sap.ide.ui5.services.preferences.UI5LibrariesRegistry;
import com.sap.ide.ui5.services.project.ClassPathHelper;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CreateApplicationConfirmationPage extends BaseViewWizardPage {
	
	/**
	 * Above this many libraries the list gets a vertical scrollbar and its height is capped at
	 * this many lines.
	 */
	private static final int MAX_VISIBLE_LIBS = 15;
	private static String PAGE_DESCR = Messages.Wizards_CreateApplicationConfirmPage_ConfirmationDescription;

	private Label mProjectHeader;
	private Label mProjectLocation;
	
	private Label mViewHeader;
	private Label mViewLocation;
	private Label mViewParadigm;
	
	private Label mControllerHeader;
	private Label mControllerLocation;
	
	private Label mLibsHeader;
	private Text  mLibsList;
	/**
	 * Style of the library text box; createLibrariesSummary may add a vertical scrollbar to it.
	 */
	private int mLibsStyle = SWT.READ_ONLY | SWT.MULTI;
	
	private Label mTargetDeviceHeader;
	

	
	
	public CreateApplicationConfirmationPage(String pageTitle, ViewModel viewModel, ApplicationModel applicationModel){
		super(pageTitle, viewModel, applicationModel);
		setDescription(PAGE_DESCR);
	}

	

	@Override
	public void createControl(Composite parent) {
		
		 Composite composite = new Composite(parent, SWT.NONE);

	        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	        composite.setLayout(new GridLayout(1, true));

	        
	        Group sumGroup = new Group(composite, SWT.NONE);
	        sumGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	        sumGroup.setLayout(new GridLayout(1, true));
	        sumGroup.setText(Messages.Wizards_CreateApplicationConfirmPage_Summary);
	        
	        createProjectSummary(sumGroup);
	        createTargetDeviceSummary(sumGroup);
	        createLibrariesSummary(sumGroup);
	        createViewSummary(sumGroup);
	        createControllerSummary(sumGroup);
	        

	        // Must run after all summary widgets exist, since it sets text on every one of them.
	        setCurrentValuesFromModel();

	        setControl(composite);
	}
	
	@Override 
	protected void saveDataToModel(){
		// nothing to save - the values are not editable
	}
	
	protected final void createProjectSummary(Composite parent){
		mProjectHeader = new Label(parent, SWT.HORIZONTAL | SWT.SHADOW_NONE);
		GridData grData = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		grData.verticalIndent = 10;
		mProjectHeader.setLayoutData(grData);
		
		mProjectLocation = new Label(parent, SWT.WRAP);
		grData = new GridData (SWT.FILL);
		mProjectLocation.setLayoutData(grData);
	}
	
	protected final void createTargetDeviceSummary(Composite parent){
		mTargetDeviceHeader = new Label(parent, SWT.HORIZONTAL | SWT.SHADOW_NONE);
		GridData grData = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
		grData.verticalIndent = 10;
		mTargetDeviceHeader.setLayoutData(grData);
	}
	
	/**
	 * Sizes the library text box to one line per listed library, computed once when the control is
	 * built. For example, 20 libraries give 15 visible lines plus a scrollbar, and 3 give 3 lines
	 * with no scrollbar. With none, the height hint is zero.
	 */
	protected final void createLibrariesSummary(Composite parent){
		mLibsHeader = new Label (parent, SWT.HORIZONTAL );
		GridData grData = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		grData.verticalIndent = 10;
		mLibsHeader.setLayoutData(grData);
		int lineCounter = 0;
		int libsCounter =  getPluginLibraries().size();
		if (libsCounter > MAX_VISIBLE_LIBS){
			mLibsStyle = mLibsStyle | SWT.V_SCROLL;
			lineCounter = MAX_VISIBLE_LIBS ;
		} else {
			// Resets the style so a repeated call does not keep a scrollbar added by an earlier
			// call.
			mLibsStyle = SWT.READ_ONLY | SWT.MULTI;
			lineCounter = libsCounter;
		}
		mLibsList = new Text(parent, mLibsStyle);
		grData = new GridData(SWT.FILL, SWT.TOP, false, false, 1, 1);
		// The height is the line count times the text box's own line height.
		grData.heightHint =  lineCounter * mLibsList.getLineHeight();
		mLibsList.setLayoutData(grData);
	}
	
	protected final void createViewSummary(Composite parent){
		mViewHeader = new Label(parent, SWT.WRAP);
		GridData grData = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		grData.verticalIndent = 10;
		mViewHeader.setLayoutData(grData);
		
		mViewLocation = new Label(parent, SWT.WRAP);
		mViewLocation.setLayoutData(new GridData (SWT.FILL));
		mViewParadigm = new Label(parent, SWT.WRAP);
		mViewParadigm.setLayoutData(new GridData (SWT.FILL));
	}
	protected final void createControllerSummary(Composite parent){
		mControllerHeader = new Label(parent, SWT.WRAP);
		GridData grData = new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1);
		grData.verticalIndent = 10;
		mControllerHeader.setLayoutData(grData);
		mControllerLocation = new Label(parent, SWT.WRAP);
		mControllerLocation.setLayoutData(new GridData (SWT.FILL));
	}
	
	@Override
	public void setVisible(boolean visible){
		super.setVisible(visible);
		if (visible){
			setCurrentValuesFromModel();
		}
	}
	
	/**
	 * Fills every summary label from the current models and then relays them out so the new texts
	 * fit. The view kind chooses both the file suffix and the description. For example, view name
	 * main with the XML kind gives main.view.xml. A kind not matched by these branches leaves both
	 * strings empty.
	 */
	protected void setCurrentValuesFromModel(){
		mProjectHeader.setText(NLS.bind(Messages.Wizards_CreateApplicationConfirmPage_ProjectSummary, mAppModel.getApplicationName()) );
		mProjectLocation.setText(mAppModel.getLocationName());
		
		// The device label shows the mobile or the desktop text, depending on the application
		// model's flag.
		if (mAppModel.getMobileFlag())
		{
			 mTargetDeviceHeader.setText(NLS.bind(Messages.Wizards_CreateApplicationConfirmPage_TargetDeviceSummary, Messages.Wizards_CreateApplicationPage_Mobile));
		} else
		{
			mTargetDeviceHeader.setText(NLS.bind(Messages.Wizards_CreateApplicationConfirmPage_TargetDeviceSummary, Messages.Wizards_CreateApplicationPage_Desktop));
		}
		String viewFileName="";
		String viewKindDesc="";
		if (mViewModel.getViewKind() == IViewModel.VIEW_KIND_JS) {
			viewFileName = mViewModel.getViewName() + IViewCreationService.JSVIEW_SUFFIX;
			viewKindDesc = Messages.Wizards_CreateViewPage_DevelopViewJSKind;
		}
		else  if (mViewModel.getViewKind() == IViewModel.VIEW_KIND_XML) {
			viewFileName = mViewModel.getViewName()+ IViewCreationService.XMLVIEW_SUFFIX;
			viewKindDesc = Messages.Wizards_CreateViewPage_DevelopViewXMLKind;
		}
		else  if (mViewModel.getViewKind() == IViewModel.VIEW_KIND_JSON) {
			viewFileName = mViewModel.getViewName() + IViewCreationService.JSONVIEW_SUFFIX;
			viewKindDesc = Messages.Wizards_CreateViewPage_DevelopViewJSONKind;
		}
		else  if (mViewModel.getViewKind() == IViewModel.VIEW_KIND_HTML) {
			viewFileName = mViewModel.getViewName() + IViewCreationService.HTMLVIEW_SUFFIX;
			viewKindDesc = Messages.Wizards_CreateViewPage_DevelopViewHTMLKind;
		}
		
		
		mLibsHeader.setText(Messages.Wizards_CreateApplicationConfirmPage_LibrariesSummary);
		// With no listed libraries the box is made non-editable and its text is left unchanged.
		if (getLibrariesAsString().isEmpty()) {
			mLibsList.setEditable(false);
		} else {
			mLibsList.setText(getLibrariesAsString());
		}
		
		mViewHeader.setText(NLS.bind(Messages.Wizards_CreateApplicationConfirmPage_ViewSummary, viewFileName));
		mViewParadigm.setText(Messages.Wizards_CreateApplicationConfirmPage_ViewParadigm + " " + viewKindDesc); //$NON-NLS-1$
		
		// The controller file name reuses the view name, for example main.controller.js. The
		// controller and view locations both show the view model's folder.
		mControllerHeader.setText(NLS.bind(Messages.Wizards_CreateApplicationConfirmPage_ControllerSummary, mViewModel.getViewName()+ IViewCreationService.CONTROLLER_SUFFIX));
		mControllerLocation.setText(mViewModel.getFolderName().toString());
		mViewLocation.setText(mViewModel.getFolderName().toString());
		
		mControllerLocation.getParent().layout();  // have to redo the layout in order to update control's preferred size
		mViewLocation.getParent().layout();
	}
	
	/**
	 * Joins the listed libraries, each followed by a newline; returns an empty string when there
	 * are none.
	 */
	private String getLibrariesAsString(){
		String libsAsString = ""; //$NON-NLS-1$
		List<String> listBundleNames = getPluginLibraries();
		for (String phxLib : listBundleNames){
			libsAsString = libsAsString.concat(phxLib + "\n"); //$NON-NLS-1$
		}
		return libsAsString;
	}
	
	/**
	 * Recomputes the list on each call, keeping the registry's order, with a fresh ClassPathHelper
	 * lookup for every library.
	 */
	private List <String> getPluginLibraries(){
		List<String> librarieList = new LinkedList<String>();
		
		List <String> listBundleNames = UI5LibrariesRegistry.getBundleNamesUI5CoreLibs();
		for (String phxLib : listBundleNames){
			// only libraries with a resolvable bundle path are listed
			if (new ClassPathHelper().getBundlePath(phxLib) == null){
				continue;  //skip this library
			}
			librarieList.add(phxLib);
		}
		return librarieList;
	}

}
