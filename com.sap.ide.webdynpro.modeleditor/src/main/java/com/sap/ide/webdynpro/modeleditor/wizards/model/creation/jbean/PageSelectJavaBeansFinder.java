/*
 * Provides a wizard page where the user picks Java types from the workspace project and adds them
 * as classes of the model held in JavaBeanModelData. createControl splits the page into three sash
 * columns: an embedded type-selection list on the left, Add and Remove buttons in the middle, and
 * a tree of the model's classes on the right. Add reads the first selected type, checks it and
 * hands it to JavaBeanAnalyser, optionally together with related classes, then updates the tree.
 * Remove deletes the selected classes from the model data. The model data is the single shared
 * state: the tree, the buttons, the hierarchy checkbox and isPageComplete all read it directly
 * rather than keeping their own copies.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanAnalyser;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelClass;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.ISashPane;
import com.tssap.util.ui.pane.PaneFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.TypeNameMatch;
import org.eclipse.jdt.core.search.TypeNameMatchRequestor;
import org.eclipse.jdt.internal.ui.JavaUIMessages;
import org.eclipse.jdt.internal.ui.util.ExceptionHandler;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;

public class PageSelectJavaBeansFinder extends WizardPage {

    private Text mInputText;
    /**
     * Tree of the model classes, whose input is mJavaBeanModelData; it is created in
     * createListPane and re-fed in setVisible and addBeanClass.
     */
    TreeViewer mJavaBeanListViewer;
    private Button mAddButton;
    Button mRemoveButton;
    Button mBehaviourButton;
    /**
     * Only the dialog's area is embedded in the page, and its current selection is read through
     * the overridden getFirstResult.
     */
    TwoPaneElementSelector mTypeSelectionDialog;
    private Control mDialogArea;
    private Composite mParentComposite;

    private ISashPane mMainSashPane;
    private Composite mTypeFinderComposite;
    private Composite mButtonComposite;
    private Composite mModelClassComposite;
    private IGridLayoutPane buttonPane;

    private WebDynproRoot mWebDynproRoot;
    JavaBeanModelData mJavaBeanModelData;

    /**
     * Cached search results for the two scope options; createControl fills only the one matching
     * the current option, and only while it is still null, so re-creating the control reuses
     * earlier results.
     */
    private TypeNameMatch[] mOnlyProjectTypeInfo;
    private TypeNameMatch[] mCompleteProjectTypeInfo;

    public PageSelectJavaBeansFinder(WebDynproRoot webDynproRoot,
                                     JavaBeanModelData model) {
        super("Choose Java Bean Classes", "Choose Java Bean Classes",
              SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
        setDescription("Add Java Bean classes to be imported as model");
        // The root is used to resolve the Eclipse project by its metamodel name and is passed to
        // the analyser when classes are created.
        mWebDynproRoot = webDynproRoot;
        mJavaBeanModelData = model;
    }

    /**
     * Order matters: the type arrays must be cached before createFinderPane, because
     * createTypeSelectionDialog passes them to setElements when it builds the list.
     */
    public void createControl(Composite parent) {

        if ((mJavaBeanModelData.getProjectSourceOption() == JavaBeanModelData.ONLY_SOURCE_FOLDERS) &&
            (mOnlyProjectTypeInfo == null)) {
            mOnlyProjectTypeInfo = mJavaBeanModelData.getOnlyProjectTypeInfo();
        }

        if ((mJavaBeanModelData.getProjectSourceOption() == JavaBeanModelData.ASSOCIATED_PROJECTS_ASLO) &&
            (mCompleteProjectTypeInfo == null)) {
            mCompleteProjectTypeInfo =
            mJavaBeanModelData.getCompleteProjectTypeInfo();
        }

        mParentComposite = parent;
        Composite rootComposite = new Composite(parent, SWT.NONE);
        rootComposite.setLayout(new FillLayout());
        this.setControl(rootComposite);
        // create a sash pane
        IGridLayoutPane gridPane = PaneFactory.createGridLayoutPane(rootComposite, 1);
        IGridLayoutData layoutData =
            gridPane.createGridLayoutData(GridData.FILL, GridData.FILL, true,
                                          true, 1, 1);
        // create a sash pane with all the three needs of this page.
        mMainSashPane = gridPane.addHorizontalSashPane(layoutData);
        mTypeFinderComposite =
            ((IBasicPane)((ICompoundPane)mMainSashPane).addGridLayoutPane("Java Bean Classes:", 1,
                                                                          true)).getComposite();
        // The ten placeholders go into the button composite before createButtonPane adds the
        // buttons, so in the one-column grid the buttons come after them.
        buttonPane = ((ICompoundPane)mMainSashPane).addGridLayoutPane(1);
        mButtonComposite = ((IBasicPane)buttonPane).getComposite();
        ((ICompoundPane)buttonPane).addPlaceholder();
        ((ICompoundPane)buttonPane).addPlaceholder();
        ((ICompoundPane)buttonPane).addPlaceholder();
        ((ICompoundPane)buttonPane).addPlaceholder();
        ((ICompoundPane)buttonPane).addPlaceholder();
        ((ICompoundPane)buttonPane).addPlaceholder();
        ((ICompoundPane)buttonPane).addPlaceholder();
        ((ICompoundPane)buttonPane).addPlaceholder();
        ((ICompoundPane)buttonPane).addPlaceholder();
        ((ICompoundPane)buttonPane).addPlaceholder();
        mModelClassComposite =
            ((IBasicPane)((ICompoundPane)mMainSashPane).addGridLayoutPane("Model:" +  mJavaBeanModelData.getModelName(), 1,
                                                                          true)).getComposite();

        // Of the total weight of 12, the finder and model columns each get 5 parts and the button
        // column gets 2.
        mMainSashPane.setWeights(new int[] { 5, 2, 5 });

        createFinderPane();
        createButtonPane();
        createListPane();
    }

    private void initializeTypeInfo() {
        mOnlyProjectTypeInfo = initialize(JavaBeanModelData.ONLY_SOURCE_FOLDERS);
        mCompleteProjectTypeInfo =
                initialize(JavaBeanModelData.ASSOCIATED_PROJECTS_ASLO);
    }

    private void createFinderPane() {
        createTypeSelectionDialog();
        // The checkbox starts selected and the model flag is set to true to match, so the widget
        // and the data begin in the same state.
        mBehaviourButton = new Button(mTypeFinderComposite, SWT.CHECK);
        mBehaviourButton.setText("Add Related Classes and Interfaces");
        mBehaviourButton.setSelection(true);
        mJavaBeanModelData.setAddHierarchy(true);
        mBehaviourButton.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    // A non-null message means the change needs confirmation; otherwise the new
                    // checkbox state is stored directly.
                    String message = mJavaBeanModelData.canChangeAddHierarchy();
                    if (message != null) {
                        boolean status =
                            MessageDialog.openConfirm(PageSelectJavaBeansFinder.this.getShell(),
                                                      "Change in behaviour", message);
                        if (status) {
                            mJavaBeanModelData.setAddHierarchy(mBehaviourButton.getSelection());
                        } else {
                            // On cancel the checkbox is reset from the stored flag, so the widget
                            // and the model data do not diverge.
                            mBehaviourButton.setSelection(mJavaBeanModelData.getAddHierarchy());
                        }
                    } else {
                        mJavaBeanModelData.setAddHierarchy(mBehaviourButton.getSelection());
                    }
                }
            });
    }

    private void createTypeSelectionDialog() {

        int scopeOption = mJavaBeanModelData.getProjectSourceOption();
        IJavaSearchScope scope = getJavaSearchScope(scopeOption);

        // The upper list shows simple type names and the lower list shows package names of the
        // same TypeNameMatch elements.
        mTypeSelectionDialog =
                new TwoPaneElementSelector(getShell(), new LabelProvider() {
                    public String getText(Object element) { return ((TypeNameMatch) element).getSimpleTypeName(); }
                }, new LabelProvider() {
                    public String getText(Object element) { return ((TypeNameMatch) element).getPackageName(); }
                }) {
                public Object getFirstResult() {
                    // The result is normally computed when OK is pressed; only the dialog area is
                    // used here, so it is computed on demand before being read.
                    computeResult();
                    Object[] result = getResult();
                    if (result == null || (result.length ==
                                               0) || result[0] == null) {
                        // Returns null when nothing is selected; addBeanClass ignores a null type.
                        return null;
                    }

                    return ((TypeNameMatch) result[0]).getType();
                }
            };

        // Passes whichever cached array matches the scope option that was used in createControl.
        if (scopeOption == JavaBeanModelData.ONLY_SOURCE_FOLDERS) {
            mTypeSelectionDialog.setElements(mOnlyProjectTypeInfo);
        } else {
            mTypeSelectionDialog.setElements(mCompleteProjectTypeInfo);
        }
        // The "*" pattern makes the list show every element at the start.
        mTypeSelectionDialog.setFilter("*");
        mDialogArea =
                mTypeSelectionDialog.createDialogArea(mTypeFinderComposite);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessVerticalSpace = true;
        gridData.grabExcessHorizontalSpace = true;
        mDialogArea.setLayoutData(gridData);
        // Finds the first Text child of the dialog area, which is the filter field, and stops
        // there; if none is found, mInputText stays null and setFocus has no effect.
        if (mDialogArea != null && (mDialogArea instanceof Composite)) {
            Composite temp = (Composite)mDialogArea;
            if (temp != null) {
                Control[] controls = temp.getChildren();
                if (controls !=
                    null) {
                    for (int i = 0; i < controls.length; i++) {
                        if (controls[i] instanceof Text) {
                            mInputText = (Text)controls[i];
                            return;
                        }
                    }
                }
            }
        }
    }

    private void createButtonPane() {

        mAddButton = new Button(mButtonComposite, SWT.NONE);
        mAddButton.setText("Add -->");
        mAddButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        mRemoveButton = new Button(mButtonComposite, SWT.NONE);
        mRemoveButton.setText("<-- Remove");
        mRemoveButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // add mouse listeners
        mAddButton.addMouseListener(new MouseAdapter() {
                // Reacts on mouse press and reads the finder's current first selection, converted
                // to an IType.
                public void mouseDown(MouseEvent e) {
                    mTypeSelectionDialog.getOkButton();
                    IType result = (IType)mTypeSelectionDialog.getFirstResult();
                    addBeanClass(result);
                    mRemoveButton.setEnabled(true);
                    setPageComplete(true);
                }
            });

        mRemoveButton.addMouseListener(new MouseAdapter() {
                public void mouseDown(MouseEvent e) {
                    // The tree is multi-select, so every selected element is processed; elements
                    // that are not JavaBeanModelClass are skipped.
                    IStructuredSelection selection =
                        (IStructuredSelection)mJavaBeanListViewer.getSelection();
                    Object[] selected = selection.toArray();

                    for (int i = 0; i < selected.length; i++) {
                        Object obj = selected[i];
                        IType type = null;
                        if (obj instanceof JavaBeanModelClass) {
                            mJavaBeanModelData.removeModelClass((JavaBeanModelClass)obj);
                            mJavaBeanListViewer.refresh();
                        }

                        // Button state and page completeness are re-derived from the model data
                        // after each element, so removing the last class disables Remove and marks
                        // the page incomplete.
                        if (mJavaBeanModelData.getModelClasses() == null ||
                            mJavaBeanModelData.getModelClasses().length == 0) {
                            mRemoveButton.setEnabled(false);
                            setPageComplete(false);
                        } else {
                            mRemoveButton.setEnabled(true);
                        }
                    }
                }
            });
    }


    private void createListPane() {

        // SWT.MULTI lets Remove delete several classes at once; the hints of 100 by 200 set the
        // tree's preferred size.
        mJavaBeanListViewer =
                new TreeViewer(mModelClassComposite, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        GridData grid = new GridData(GridData.FILL_BOTH);
        grid.widthHint = 100;
        grid.heightHint = 200;
        mJavaBeanListViewer.getControl().setLayoutData(grid);
        mJavaBeanListViewer.setContentProvider(new JavaBeanContentProvider());
        mJavaBeanListViewer.setLabelProvider(new JavaBeanModelClassLabelProvider(this));
        mJavaBeanListViewer.setSorter(new TreeViewerSorter(this));

        // Tooltips for the tree are supplied by a mouse-track listener that gets this page.
        mJavaBeanListViewer.getTree().addMouseTrackListener(new PageSelectJavaBeansFinderToolTipListener(this));
    }


    /**
     * Collects every type in the scope for the given option. Null name patterns with a match rule
     * of 0 match all type names, and WAIT_UNTIL_READY_TO_SEARCH waits for indexing to finish. The
     * search runs forked and cancellable inside a progress dialog. Returns null on failure, on
     * cancel, or when no type is found; in the last case the user is first told so.
     */
    private TypeNameMatch[] initialize(int option) {
        final ArrayList typeList = new ArrayList();
        final IRunnableContext fRunnableContext =
            new ProgressMonitorDialog(this.getShell());
        // Create a java search scope
        final IJavaSearchScope fScope = getJavaSearchScope(option);

        final IRunnableWithProgress runnable = new IRunnableWithProgress() {
                public void run(IProgressMonitor pm) throws InvocationTargetException,
                        InterruptedException {
                    try {
                        new SearchEngine().searchAllTypeNames(null, 0, null, 0, IJavaSearchConstants.TYPE, fScope, new TypeNameMatchRequestor() {
                                public void acceptTypeNameMatch(TypeNameMatch match) { typeList.add(match); }
                            }, IJavaSearchConstants.WAIT_UNTIL_READY_TO_SEARCH, pm);
                    } catch (JavaModelException e) {
                        e.printStackTrace();
                    }
                    // A cancel becomes an InterruptedException, which the catch below turns into a
                    // null result.
                    if (pm.isCanceled()) {
                        throw new InterruptedException();
                    }
                }
            };

        try {
            // fork=true runs the search off the UI thread; typeList is read only after run
            // returns.
            fRunnableContext.run(true, true, runnable);
        } catch (InvocationTargetException e) {
            ExceptionHandler.handle(e,
                                    JavaUIMessages.TypeSelectionDialog_error3Title, JavaUIMessages.TypeSelectionDialog_error3Message); //$NON-NLS-1$
            return null;
        } catch (InterruptedException e) {
            return null;
        }

        // An empty search result is reported as null rather than as an empty array, after the user
        // has been informed.
        if (typeList.isEmpty()) {
            String title =
                "Info"; //$NON-NLS-1$
            String message =
                "No Java Beans available for import"; //$NON-NLS-1$
            MessageDialog.openInformation(getShell(), title, message);
            return null;
        }
        return (TypeNameMatch[])typeList.toArray(new TypeNameMatch[typeList.size()]);
    }

    /**
     * Completeness comes from the model data alone: the page is complete once it holds at least
     * one class, so the argument given to setPageComplete is not what decides it.
     */
    public boolean isPageComplete() {
        if (mJavaBeanModelData.getModelClasses() != null &&
            mJavaBeanModelData.getModelClasses().length > 0) {
            return true;
        }
        return false;
    }

    /**
     * On show, the tree is re-fed and Remove is enabled or disabled from the current model
     * content; the null check covers calls made before createControl.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            if (mJavaBeanListViewer != null) {
                mJavaBeanListViewer.setInput(this.mJavaBeanModelData);
                mJavaBeanListViewer.refresh();
                if (mJavaBeanModelData.getModelClasses() == null ||
                    mJavaBeanModelData.getModelClasses().length == 0) {
                    mRemoveButton.setEnabled(false);
                } else {
                    mRemoveButton.setEnabled(true);
                }
                setFocus();
                // Clears any error left over from an earlier rejected class.
                setErrorMessage(null);
            }
        }
        super.setVisible(visible);
    }

    /**
     * Resetting the filter to "*" makes the embedded list show every type again before focus moves
     * to the filter field.
     */
    public void setFocus() {
        if (mInputText != null) {
            mInputText.setText("*");
            mInputText.setFocus();
        }
    }

    /**
     * Adds the chosen type to the model. With the hierarchy flag set, the analyser returns the
     * type together with related classes, and all of them are added. Without it, one class is
     * created and added. Names of classes added besides the chosen type are collected for a
     * notice.
     */
    final void addBeanClass(IType type) {


        if (type != null) {
            StringBuffer added = new StringBuffer();

            try {
                // Non-public types and nested types are rejected; for example "a.b.Outer$Inner"
                // contains '$' and fails this check.
                if (!Flags.isPublic(type.getFlags()) ||
                    (type.getFullyQualifiedName().indexOf('$') != -1)) {
                    setErrorMessage("Invalid Java Bean Class - Not a Public Java Bean");
                    return;
                }
                JavaBeanModelClass jbModelClass = null;
                if (mJavaBeanModelData.getAddHierarchy()) {
                    // reference to some other class are added as well
                    JavaBeanModelClass[] dummyClasses =
                        JavaBeanAnalyser.initializeJBModelClasses(mWebDynproRoot, type,
                                                                  mJavaBeanModelData.getModelClasses());

                    if (dummyClasses != null) {
                        for (int i = 0; i < dummyClasses.length; i++) {
                            // Compares by fully qualified name so that the chosen type itself is
                            // left out of the list of additional beans.
                            if (!type.getFullyQualifiedName().equals(dummyClasses[i].getTypeClass().getName())) {
                                added.append(dummyClasses[i].getName() + "\n");
                            }
                            mJavaBeanModelData.addModelClass(dummyClasses[i]);
                        }
                        // The first returned class becomes the one selected in the tree.
                        jbModelClass = dummyClasses[0];
                    }
                } else {
                    // create jb model class
                    jbModelClass =
                            JavaBeanAnalyser.createJavaBeanModelClass(mWebDynproRoot, type,
                                                                      mJavaBeanModelData.getModelClasses());
                    mJavaBeanModelData.addModelClass(jbModelClass);
                }

                // set the input
                mJavaBeanListViewer.setInput(this.mJavaBeanModelData);
                if (jbModelClass != null) {
                    mJavaBeanListViewer.setSelection(new StructuredSelection(jbModelClass));
                }
                mJavaBeanListViewer.refresh();
                setErrorMessage(null);

            } catch (Exception ee) {
                // Any failure from the analyser or the model data is shown as the page's error
                // message instead of propagating.
                setErrorMessage(ee.getMessage());
            }

            // The buffer is declared outside the try, so names collected before an exception are
            // still reported.
            if (added.toString().trim().length() > 0) {
                String message =
                    ("Additional Beans added due to '" + type.getElementName() + "':\n" +
                     added.toString());

                // The notice is shown only while the user has not turned it off in displayMessage.
                if (mJavaBeanModelData.getNotifyHierarchyStatus()) {
                    displayMessage(message);
                }
            }
        }
    }

    private void displayMessage(String message) {
        if (message != null && message.trim().length() > 0) {
            // The toggle starts unchecked; if the user ticks it, the notify flag becomes false and
            // later additions show no notice.
            MessageDialogWithToggle MessageDialog =
                MessageDialogWithToggle.openInformation(this.getShell(),
                                                        "Hierarchy and References", message,
                                                        null /* use
                                      * default message */,
                                                        false, null, null);
            mJavaBeanModelData.setNotifyHierarchyStatus(!MessageDialog.getToggleState());

        }
    }

    private IJavaSearchScope getJavaSearchScope(int scopeOption) {

        IJavaSearchScope javaSearchScope = null;
        // The Eclipse project is looked up by the metamodel's name.
        IProject project =
            ResourcesPlugin.getWorkspace().getRoot().getProject(mWebDynproRoot.getMetamodel().getName());

        //get the java element for the given project
        IJavaProject jp = JavaCore.create(project);
        //get the array of required IJavaElement from the project
        IJavaElement[] elementsToSearch = { jp };

        //check for the option ie only the project or the project and the associated projects are needed.
        if (scopeOption == JavaBeanModelData.ASSOCIATED_PROJECTS_ASLO) {
            //create a scope covering the project and other projects referenced by it
            javaSearchScope = SearchEngine.createJavaSearchScope(elementsToSearch);
        } else { //only the project
            // Builds a scope from the package fragment roots of the project's source classpath
            // entries only.
            ArrayList fragmentRoots = new ArrayList();
            try {
                //get associated class path for the project
                IClasspathEntry[] classPathEntries = jp.getRawClasspath();
                if (classPathEntries != null) {
                    for (int i = 0; i < classPathEntries.length; i++) {
                        //according to IClasspath interface a source folder is of kind CPE_SOURCE
                        if (classPathEntries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE) {
                            //find the package fragment root for path CPE_SOURCE
                            fragmentRoots.add(jp.findPackageFragmentRoot(classPathEntries[i].getPath()));
                        }
                    }
                    //if we have the number of fragmentRoots more than 0
                    if (fragmentRoots.size() > 0) {
                        elementsToSearch = new IJavaElement[fragmentRoots.size()];
                        elementsToSearch = (IJavaElement[])fragmentRoots.toArray(elementsToSearch);
                    }
                }
            } catch (JavaModelException ex) {
                // After this exception the scope is likewise built from the whole project element.
                ex.printStackTrace();
            }
            //creating a search scope for the required Iproject
            javaSearchScope = SearchEngine.createJavaSearchScope(elementsToSearch);
        }
        return javaSearchScope;
    }

    /**
     * Detaches the control from the page before disposing it, so getControl no longer returns a
     * disposed widget, and marks the page incomplete.
     */
    public void disposeControl() {
        Control control = getControl();
        setControl(null);
        if (control != null)
            control.dispose();
        setPageComplete(false);
    }

    /**
     * Holds a reference to the page but overrides no compare method, so it uses ViewerSorter's
     * default ordering by element labels.
     */
    public static class TreeViewerSorter extends ViewerSorter {
        private final PageSelectJavaBeansFinder page;
        public TreeViewerSorter(PageSelectJavaBeansFinder page) {
            this.page = page;
        }
    }

}
