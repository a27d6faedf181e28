/*
 * Builds the wizard page where the user picks a project and target folder, types a view name and
 * chooses one of four view kinds, then copies those inputs into the shared ViewModel. The page
 * runs in two modes, chosen by whether an ApplicationModel was passed in. With one, the project
 * list holds only the application name and no folder browser is offered. Without one, it lists the
 * workspace projects that have the web app nature and adds a Browse button. The page registers
 * itself as modify and selection listener on its widgets; saveDataToModel pulls every field into
 * the model and validatePage checks the view name.
 */
package com.sap.ide.ui5.app.wizards;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.app.services.BaseViewWizardPage;
import com.sap.ide.ui5.common.services.ProjectUtilities;

import org.eclipse.core.internal.resources.OS;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.FolderSelectionDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.BaseWorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class CreateViewPage extends BaseViewWizardPage
{

    // some UI elements for the page
    private Label mViewNameLabel;
    /**
     * Created in createTopLevelComposite after the project selection, so it is still null while
     * the project widgets are being built; saveDataToModel checks for that.
     */
    private Label mSourceFolderLabel;
    private Text mSourceFolderText;

    /**
     * Exactly one of the four radio buttons is meant to be selected; saveDataToModel maps the
     * selected one to the strings "JS", "XML", "JSON" or "HTML".
     */
    private Button mJsViewKind;
    private Button mXmlViewKind;
    private Button mJsonViewKind;
    private Button mHtmlViewKind;

    /**
     * Check box for creating a controller; its parent section is hidden, so it keeps the initial
     * value set in createOptionsGroup.
     */
    private Button mViewController;

    private Text mViewName;

    // global text as page description:
    private static String PAGE_DESCR = Messages.Wizards_CreateViewPage_ChooseProjectAndSpecifyDevParadigm;
    
    /**
     * Returns the confirmation page when used inside the application wizard,
     * otherwise there is no next page
     */
  @Override
  public IWizardPage getNextPage()
    {

        // The casts through Object allow the test against CreateApplicationWizard whatever type
        // getWizard is declared to return.
        if ((Object)getWizard() instanceof CreateApplicationWizard)
        {

          return ((CreateApplicationWizard)(Object)getWizard()).mCreateConfirmPage;
        }
        else return null;

    }

    
    /**
     * view wizard page
     * @param pageTitle
     * @param viewModel
     * @param appModel
     */
    protected CreateViewPage(String pageTitle, ViewModel viewModel, ApplicationModel appModel)
    {
        // A null appModel puts the page into standalone mode, which the rest of the page tests
        // through mAppModel == null.
        super(pageTitle, viewModel, appModel);
        setDescription(PAGE_DESCR);
    }
    /**
     * This is invoked from the wizard when the contents of the <code>Page</code> have to be created
     */
  @Override
  public void createControl(Composite parent)
    {

        // basic layout calls
        Composite compoRoot = new Composite(parent, SWT.NONE);
        // One column, so the sections below are stacked top to bottom in the order they are
        // created.
        final GridLayout gridLayout = new GridLayout(1, false);
        compoRoot.setLayout(gridLayout);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(compoRoot);

        // create page content
        createTopLevelComposite(compoRoot);
        createSeparatorLine(compoRoot);
        createViewName(compoRoot);
        createSeparatorLine(compoRoot);
        createViewKind(compoRoot);
        createOptionsGroup(compoRoot);

        // The wizard only shows the page once its control is registered here.
        setControl(compoRoot);
    }

    /**
     * When the page becomes visible inside the application wizard, fills the
     * project and folder fields from the models
     */
  @Override
  public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        // Only in the application wizard: the application name may have changed on an earlier
        // page, so the combo and the folder field are reloaded each time the page is shown.
        if (visible && mAppModel != null)
        {
            getProjectNameCombo().setItems(new String[] { mAppModel.getApplicationName() });
            getProjectNameCombo().select(0);

            mSourceFolderText.setText(mViewModel.getFolderName());
        }
    }
    /**
     * Creates the top level composite for this page.
     *
     * @param parent a composite in which the page composite will be created
     * @return the top level composite for this page
     */
    protected Composite createTopLevelComposite(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gl_composite = new GridLayout(3, false);
        composite.setLayout(gl_composite);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).indent(0, 0).grab(true, false).applyTo(composite);

        // Works out the combo entries and which project to preselect; viewModelProjectName stays
        // null unless the model already holds a project.
        String[] projectItems = null;
        String viewModelProjectName = null;
        if (mAppModel != null)
        {
            projectItems = new String[] { mAppModel.getApplicationName() };
            mViewModel.setApplicationName(mAppModel.getApplicationName());
        }
        else
        {
            // Standalone mode lists only the workspace projects that have the web app nature.
            projectItems = ProjectUtilities.getProjectsInWorkspace("com.sap.ide.ui5.app.plugin.webappnature");
            if (mViewModel.getProject() != null)
                viewModelProjectName = mViewModel.getProject().getName();
            else
            {
                // With no project yet, the first listed project becomes the default; with an empty
                // list the page shows an error.
                if (projectItems.length > 0)
                    mViewModel.setProject(ResourcesPlugin.getWorkspace().getRoot().getProject(projectItems[0]));
                else
                    setErrorMessage(Messages.Wizards_CreateViewPage_NoApplicationProjectAvailable);
            }
        }

        // The project selection is built before the folder field, which is why mSourceFolderText
        // can still be null during this call.
        createProjectSelection(composite, 2, projectItems, this, viewModelProjectName);

        
        mSourceFolderLabel = new Label(createLabelComposite(composite), SWT.NONE);
        mSourceFolderLabel.setText(Messages.Wizards_CreateViewPage_Folder);
        GridDataFactory.fillDefaults().align(SWT.LEFT, SWT.FILL).span(1, 1).applyTo(mSourceFolderLabel);

        mSourceFolderText = new Text(composite, SWT.BORDER);
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, true).span(1, 1).applyTo(mSourceFolderText);
        mSourceFolderText.setText(mViewModel.getFolderName());
        // Edits to the folder path reach this page through its modify listener, like edits to the
        // view name.
        mSourceFolderText.addModifyListener(this);

        // In the application wizard no Browse button is added, because the project does not yet
        // exist in the workspace to browse.
        if (mAppModel == null)
        {
            Button sourceFolderButton = new Button(composite, SWT.PUSH);
            sourceFolderButton.setText(Messages.Wizards_CreateViewPage_Browse);
            GridDataFactory.fillDefaults().align(SWT.END, SWT.FILL).span(1, 1).applyTo(sourceFolderButton);
            sourceFolderButton.addSelectionListener(new FolderSelectionAdapter(composite));
        }

        return composite;
    }
    /**
     * Opens a folder selection dialog for the view's target folder
     */
    private final class FolderSelectionAdapter extends SelectionAdapter {
        /**
         * Used only for its shell, which becomes the parent of the folder dialog.
         */
        private final Composite composite;

        private FolderSelectionAdapter(Composite composite) {
            this.composite = composite;
        }

        @Override
        public void widgetSelected(SelectionEvent event) {
            ElementTreeSelectionDialog mFolderDialog = new FolderSelectionDialog(composite.getShell(), new WorkbenchLabelProvider(),
                    new BaseWorkbenchContentProvider());
            mFolderDialog.setMessage(Messages.Wizards_CreateViewPage_SelectFolderDescription);
            mFolderDialog.setTitle(Messages.Wizards_CreateViewPage_SelectFolder);
            // The tree is rooted at the selected project; if the model has no project, no initial
            // selection is set.
            mFolderDialog.setInput(mViewModel.getProject());
            if (mViewModel.getProject() != null)
            {
                mFolderDialog.setInitialSelection(mViewModel.getProject().getFolder(mViewModel.getFolderName()));
            }

            // A single folder is needed, and the result handling below accepts only a one-element
            // result.
            mFolderDialog.setAllowMultiple(false);

            mFolderDialog.addFilter(new ViewerFilter() {

              /**
               * Shows only folders leading to the web content folder and
               * folders inside it, except its WEB-INF and META-INF folders.
               */
              @Override
              public boolean select(Viewer viewer, Object parentElement, Object element) {

                // The filter compares project-relative paths against the web content folder path
                // from the model.
                IPath webContentFolder = mViewModel.getWebContentFolder();

                  if (element instanceof IFolder)
                  {

                      final IFolder fol = (IFolder)element;
                      final IPath folPath = fol.getProjectRelativePath();

                      // A folder is kept if it is an ancestor of, or equal to, the web content
                      // folder, or if it lies inside it and is not exactly its WEB-INF or META-INF
                      // folder. For a web content path a/b: folder a is shown, a/b/view is shown,
                      // a/b/WEB-INF and c are hidden.
                      if (!(folPath.isPrefixOf(webContentFolder)) && !((webContentFolder.isPrefixOf(folPath)) && !(folPath.equals(webContentFolder.append("WEB-INF"))) && !(folPath.equals(webContentFolder.append("META-INF")))))
                          return false;
                      else
                          return true;

                  }
                  else
                      return false;
              }

            });

            // Cancelling leaves the folder field and the model unchanged.
            if (mFolderDialog.open() == Window.OK)
            {
                Object[] result = mFolderDialog.getResult();
                if (result.length == 1)
                {
                    // The path is stored project-relative, the same form the filter compares
                    // against.
                    mSourceFolderText.setText(((IFolder)result[0]).getProjectRelativePath().toString());
                    // setText has already fired the modify listener; the model is still saved and
                    // validated here to update the page state directly.
                    saveDataToModel();
                    setPageComplete(validatePage());
                }
            }
        }
    }

    protected void createSeparatorLine(Composite parent) {
        Label sepLine = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL | SWT.SHADOW_OUT);
        // The height hint of 20 pixels leaves vertical space around the line.
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).hint(-1, 20).applyTo(sepLine);
    }

    protected void createViewName(Composite parent) {
      Composite composite = new Composite(parent, SWT.NONE);
      composite.setLayout(new GridLayout(3, false));
      GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).applyTo(composite);
      // ViewName
      mViewNameLabel = new Label(createLabelComposite(composite), SWT.NONE);
      mViewNameLabel.setText(Messages.Wizards_CreateViewPage_Name);
      GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).span(1, 1).applyTo(mViewNameLabel);
      // Adds a decoration to the name label; the base class defines what it shows.
      setControlDecoration(composite, mViewNameLabel);

      mViewName = new Text(composite, SWT.BORDER);
      // The text spans the two remaining columns of the three-column grid, so it fills the row
      // after the label composite.
      GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).span(2, 1).applyTo(mViewName);
      mViewName.addModifyListener(this);
      // Both checks give the name field focus: in the application wizard's default view case, or
      // when a project is already shown in the combo.
      if (mAppModel != null && mAppModel.isDefaultView())
      {

          mViewName.setFocus();

      }
      if (mViewModel != null && !getProjectNameCombo().getText().isEmpty())
      {

          mViewName.setFocus();

      }
    }

    /**
     * Method validates the page
     *
     * @return true if all inputs are valid
     */
  @Override
  protected boolean validatePage()
  {
      // Check the name of the view, no special characters?

      if ((mViewName != null) && (!mViewName.getText().isEmpty()))
      {
          // Stops at the first invalid character and names it in the error, for example reporting
          // '*' if the name contains one and '*' is in the platform's invalid set.
          char[] chars = OS.INVALID_RESOURCE_CHARACTERS;
          for (int i = 0; i < chars.length; i++)
          {
              if (mViewName.getText().indexOf(chars[i]) != -1)
              {
                  mViewName.getText();
                  setErrorMessage(NLS.bind(Messages.Wizards_CreateViewPage_NameNotValid, String.valueOf(chars[i]), mViewName.getText()));
                  return false;
              }
          }

          // Names the OS rejects and names containing a space fail here; "my view" passes the
          // character loop but fails this test.
          if (!OS.isNameValid(mViewName.getText()) || mViewName.getText().contains(" "))
          {
              setErrorMessage(NLS.bind(Messages.Wizards_CreateViewPage_NameNotValidOSName, mViewName.getText()));
              return false;
          }
          else
          {
              // Both message slots are cleared so an earlier error or hint does not remain once
              // the name is valid.
              setErrorMessage(null);
              setMessage(null);
              return true;
          }
      }
      else
      {
          // An empty name shows a plain hint rather than an error, and only once a project is
          // known; without a project an earlier error such as no available project stays visible.
          // The page is incomplete in both cases.
          if (mViewModel.getProject() != null)
          {
              setErrorMessage(null);
              setMessage(Messages.Wizards_CreateViewPage_ViewNameMustSpecified);
          }
          return false;
      }
  }
    /**
     * Method adds to the provided parent composite the section for the view
     * kind selection
     *
     * @param parent the parent composite
     */
    protected void createViewKind(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout gl_Kind = new GridLayout(3, false);
        gl_Kind.horizontalSpacing = 30;
        composite.setLayout(gl_Kind);
        // Spans three columns and grabs horizontal space so the radio group takes the full page
        // width.
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).span(3, 1).grab(true, false).applyTo(composite);

        // Create and configure the "Kind" label
        Label kindLabel = new Label(composite, SWT.NONE);
        kindLabel.setText(Messages.Wizards_CreateViewPage_DevelopmentParadigm);
        // The label sits in the first column and spans 8 rows, one for each of the four radio
        // buttons and four descriptions, so those take columns two and three.
        GridDataFactory.fillDefaults().align(SWT.LEFT, SWT.FILL).span(1, 8).applyTo(kindLabel);

        // Each kind adds a radio button row followed by a description row, giving the 8 rows the
        // label spans.
        mJsViewKind = createViewKindField(composite, Messages.Wizards_CreateViewPage_DevelopViewJSKind);
        createViewKindDescr(composite, Messages.Wizards_CreateViewPage_DevelopViewJSDescription);

        mXmlViewKind = createViewKindField(composite, Messages.Wizards_CreateViewPage_DevelopViewXMLKind);
        createViewKindDescr(composite, Messages.Wizards_CreateViewPage_DevelopViewXMLDescription);

        mJsonViewKind = createViewKindField(composite, Messages.Wizards_CreateViewPage_DevelopViewJSONKind);
        createViewKindDescr(composite, Messages.Wizards_CreateViewPage_DevelopViewJSONDescription);

        mHtmlViewKind = createViewKindField(composite, Messages.Wizards_CreateViewPage_DevelopViewHTMLKind);
        createViewKindDescr(composite, Messages.Wizards_CreateViewPage_DevelopViewHTMLDescription);

        // Preselects the radio button matching the view kind already stored in the model; if none
        // matches, no button is selected.
        if (mViewModel.getViewKind() == "JS")
        {
            mJsViewKind.setSelection(true);
        }
        else if (mViewModel.getViewKind() == "XML")
        {
            mXmlViewKind.setSelection(true);
        }
        else if (mViewModel.getViewKind() == "JSON")
        {
            mJsonViewKind.setSelection(true);
        }
        else if (mViewModel.getViewKind() == "HTML")
        {
            mHtmlViewKind.setSelection(true);
        }

    }

    /**
     * Method creates an additional description to the radio button
     *
     * @param composite, needed for the grid values
     * @param text, the description as String
     */
    private void createViewKindDescr(Composite composite, String text) {
        Label description = new Label(composite, SWT.RADIO);
        description.setText(text);
        // Indented by 15 pixels and given a 30-pixel height hint so the description sits under its
        // radio button with space before the next one.
        GridDataFactory.fillDefaults().align(SWT.LEFT, SWT.FILL).span(2, 1).indent(15, -1).hint(-1, 30).applyTo(description);
    }

    /**
     * Method creates a Radio Button
     *
     * @param composite, needed for the grid values
     * @param text, string for the radio button
     * @return the created radio button
     */
    private Button createViewKindField(Composite composite, String text) {
        Button field = new Button(composite, SWT.RADIO);
        field.setText(text);
        // Spanning two columns keeps each radio button beside the tall kind label in the first
        // column.
        GridDataFactory.fillDefaults().align(SWT.LEFT, SWT.FILL).span(2, 1).grab(true, false).applyTo(field);
        // Selection events go to this page, so changing the kind updates the model like a text
        // edit.
        field.addListener(SWT.Selection, this);
        return field;
    }

    /**
     * Method defines the section for the optional controller checkbox; the
     * section is created hidden
     *
     * @param parent the parent composite
     */
    public void createOptionsGroup(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, true).applyTo(composite);

        Group optionGroup = new Group(composite, SWT.NONE);
        optionGroup.setLayout(new GridLayout(1, false));
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).applyTo(optionGroup);
        optionGroup.setText("Options");

        mViewController = new Button(optionGroup, SWT.CHECK);
        mViewController.setText(Messages.Wizards_CreateViewPage_CreateViewController);
        // The model is forced to create a controller before the check box reads it, so the box
        // starts checked whatever the model held.
        mViewModel.setCreateController(true);
        mViewController.setSelection(mViewModel.getCreateController());
        GridDataFactory.fillDefaults().align(SWT.FILL, SWT.FILL).grab(true, false).span(1, 1).applyTo(mViewController);

        mViewController.addListener(SWT.Selection, this);
        // Stores the group on the check box as widget data, which other code can read back from
        // the button.
        mViewController.setData(optionGroup);

        // The whole options section is hidden, so the user cannot untick the box and
        // saveDataToModel always copies true into the model.
        composite.setVisible(false);
    }

    /**
     * This is invoked from the wizard to determine when the page can be
     * flipped.
     *
     * @return true if the page can be flipped, false otherwise
     */
  @Override
  public boolean canFlipToNextPage() {
      if ((Object)getWizard() instanceof CreateApplicationWizard)
            {

                CreateApplicationWizard wizard =
                        ((CreateApplicationWizard)(Object)this.getWizard());

                ApplicationModel appModel = wizard.mApplModel;
                ViewModel viewModel = wizard.mViewModel;


                // The page may advance to the confirmation page only if the application model, the
                // view model and this page's name check all pass; outside the application wizard
                // it never can.
                if (appModel.isValid() && viewModel.isValid() && this.validatePage())
                {

                  return true;

                }
                else
                {

                  return false;

                }
            } 
      else return false;
      
  }			

  /**
   * Copies every widget value into mViewModel; in standalone mode it first switches the model's
   * project when the combo shows a different one.
   */
  @Override
  protected void saveDataToModel()
  {
      // Runs when the model has no project or its name differs from the combo text, so reselecting
      // the same project does not reset the folder.
      if (mAppModel == null && (mViewModel.getProject() == null || !mViewModel.getProject().getName().equals(this.getProjectNameCombo().getText())))
      {
          // project changed
          mViewModel.setProject(getProjectFromCombo());
          // After a project change the folder field is reloaded from the model, so a path from the
          // old project is not kept.
          if (mSourceFolderText != null && mViewModel.getProject() != null){
            mSourceFolderText.setText(mViewModel.getFolderName());
          }
      }
      // Skips the copy while the folder field does not exist yet; the other fields are created
      // after it.
      if (mSourceFolderText != null)
      {
          mViewModel.setFolderName(mSourceFolderText.getText());
          mViewModel.setViewName(mViewName.getText());
          // If no radio button is selected, the model keeps its previous view kind.
          if (mJsViewKind.getSelection())
              mViewModel.setViewKind("JS");
          else if (mXmlViewKind.getSelection())
              mViewModel.setViewKind("XML");
          else if (mJsonViewKind.getSelection())
              mViewModel.setViewKind("JSON");
          else if (mHtmlViewKind.getSelection())
              mViewModel.setViewKind("HTML");

          // Always true here, because the check box sits in the hidden options section.
          mViewModel.setCreateController(mViewController.getSelection());

      }
  }

}
