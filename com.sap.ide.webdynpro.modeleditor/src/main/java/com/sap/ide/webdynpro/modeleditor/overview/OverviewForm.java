/*
 * Builds an editor form section for one model class and writes the user's edits back to that
 * class. The section shows read-only abstract and interface check boxes, a superclass combo box,
 * an optional structure name and an optional interfaces table. initSectionForm lays out the
 * widgets, attaches an observer to the owning model and fills the widgets through
 * updateUIInternal. Model events for model classes trigger updateUI, and disposal of the user area
 * detaches the observer. Each selection listener changes the model class only after the repository
 * object passes a writeability check, and the superclass listener also rejects choices that would
 * form an inheritance cycle.
 */
package com.sap.ide.webdynpro.modeleditor.overview;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.TextPoolBase;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassRepositoryManager;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.webdynpro.checklayer.model.ModelHelper;
import com.sap.ide.webdynpro.modeleditor.AbstractSectionForm;
import com.sap.ide.webdynpro.modeleditor.AbstractTableModel;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.glpc.AbstractGridLayoutPaneContainer;
import com.tssap.util.ui.glpc.section.TableSection;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class OverviewForm extends AbstractSectionForm implements
    DisposeListener {

  /**
   * Both check boxes are disabled when they are created and again at the end of every
   * updateUIInternal call.
   */
  private Button              mBtIsAbstract;
  private Button              mBtIsInterface;
  /**
   * Created only when the class is not an interface and the model supports inheritance; otherwise
   * it stays null, so every use sits behind that same condition or inside its listener.
   */
  private Combo               mComboSuperClass;
  /**
   * Created only when the model supports interfaces; updateUI tests the same condition before it
   * touches this section.
   */
  private InterfacesSection   mInterfacesSection;
  /**
   * Created with the form so that the same instance can be attached in initSectionForm and
   * detached in widgetDisposed.
   */
  private DevelopmentObjectObserver mModelObserver = new ModelObserver();
  /**
   * Cached in the constructor so that attaching and detaching the observer use the same model
   * object.
   */
  private Model               mModel;
  
  public OverviewForm(ModelClass modelClass) {
    // Sets up a two-column grid, so each row either spans both columns or pairs a label with a
    // one-column field.
    super(mTextPool.getText(341), 2, true, modelClass);
    mModel = modelClass.getModel();
  }

  public void initSectionForm(IGridLayoutPane glp) {
    IGridLayoutData gld;

    glp.setSpacing(5, 5);

    ((IBasicPane)((AbstractGridLayoutPaneContainer)this).getUserAreaGridLayoutPane()).addDisposeListener(this);
    mModel.attachObserver(mModelObserver, 3);

    gld = glp.createGridLayoutData(4, 4, false, false, 2, 1);
    // The initial state comes from the model class, and a listener is attached even though the box
    // is disabled.
    this.mBtIsAbstract = glp.addCheckBox(TextPool.getInstance().getText(430), this.getModelClass().getIsAbstract(), gld);
    this.mBtIsAbstract.setEnabled(false);
    this.mBtIsAbstract.addSelectionListener(new IsAbstractSelectionListener());
    
    gld = glp.createGridLayoutData(4, 4, false, false, 2, 1);
    this.mBtIsInterface = glp.addCheckBox(TextPool.getInstance().getText(431), this.getModelClass().getIsInterface(), gld);
    this.mBtIsInterface.setEnabled(false);
    this.mBtIsInterface.addSelectionListener(new IsInterfaceSelectionListener());
    
    gld = glp.createGridLayoutData(4, 4, false, false, 2, 1);
    // An empty label that spans both columns and serves only as vertical spacing.
    glp.addTextLabel("", gld);

    glp.addHorizontalSeparator();

    gld = glp.createGridLayoutData(4, 4, false, false, 2, 1);
    glp.addTextLabel("", gld);

    // show combobox only for class (interfaces do not have a superclass)
    if (!this.getModelClass().getIsInterface() && MetamodelServices.supportsInheritance(mModel)) {
      // The label goes in the first column through the compound-pane interface, and the combo
      // fills the second column.
      ICompoundPane cp = (ICompoundPane)glp;
      cp.addTextLabel(TextPool.getInstance().getText(432));

      gld = glp.createGridLayoutData(4, 4, false, false, 1, 1);
      // Created empty; updateUIInternal supplies the sorted class names and the trailing blank
      // entry.
      mComboSuperClass = glp.addComboBox(new String[0], "", true, gld);
      mComboSuperClass.addSelectionListener(new SuperNameSelectionListener());
    }
    
    // The text field is filled only here, from the structure's qualified name for a main
    // development object or its plain name otherwise, or left empty when there is no structure;
    // updateUIInternal does not refresh it.
    if(ModelHelper.getStructureBindingEnabled(getModelClass())) {
        
        DevelopmentObject structure = this.getModelClass().getStructure();
        String structureName = "";
        if(structure != null) {
            if(structure instanceof MainDevelopmentObject) {
                structureName = ((MainDevelopmentObject)structure).getQualifiedName();
            } else {
                structureName = ((MetamodelObject)structure).getName();
            }
        }
        
        ICompoundPane cp = (ICompoundPane)glp;
        cp.addTextLabel(TextPool.getInstance().getText(452));

        gld = glp.createGridLayoutData(4, 4, false, false, 1, 1);
        final Text structureField = glp.addTextField(true, gld);
        structureField.setText(structureName);
    }

    gld = glp.createGridLayoutData(4, 4, false, false, 2, 1);
    glp.addTextLabel("", gld);

    if (MetamodelServices.supportsInterfaces(getModelClass().getModel())) {
      mInterfacesSection = new InterfacesSection(getModelClass());
      // The only row that grabs vertical space, so the interfaces table takes the remaining
      // height.
      gld = glp.createGridLayoutData(4, 4, false, true, 2, 1);
      glp.addGridLayoutPaneContainer(mInterfacesSection, gld);
    }
    
    // Must run after every widget above exists, because it reads and writes the check boxes and
    // the combo.
    updateUIInternal();
  }

  /**
   * Re-reads the model class into the widgets, refreshes the interfaces table model, then updates
   * and redraws the user area composite.
   */
  public void updateUI() {
    updateUIInternal();

    if (MetamodelServices.supportsInterfaces(getModelClass().getModel())) {
        AbstractTableModel model = (AbstractTableModel) ((TableSection) mInterfacesSection)
            .getTableModel();
        model.refresh();
      }
    
    ((IBasicPane)this.getUserAreaGridLayoutPane()).getComposite().update();
    ((IBasicPane)this.getUserAreaGridLayoutPane()).getComposite().redraw();
  }
  
  /**
   * Detaches the observer only while the model is still valid.
   */
  public void widgetDisposed(DisposeEvent e) {
    if (mModel.isValid())
      mModel.detachObserver(mModelObserver);
  }
  
  /**
   * Update only data
   */
  private void updateUIInternal() {
    ModelClass modelClass = this.getModelClass();

    // Each check box is set only when its state differs from the model value.
    if (mBtIsAbstract.getSelection() != modelClass.getIsAbstract())
      mBtIsAbstract.setSelection(modelClass.getIsAbstract());

    if (mBtIsInterface.getSelection() != modelClass.getIsInterface())
      mBtIsInterface.setSelection(modelClass.getIsInterface());

    // show combobox only for class (interfaces do not have a superclass)
    if (!this.getModelClass().getIsInterface() && MetamodelServices.supportsInheritance(mModel)) {
      ModelClass superClass = (ModelClass)((AppClass)modelClass).getSuperClass();
      // An empty name stands for no superclass and matches the blank combo entry.
      String superClassName = (superClass == null) ? "" : ((MainDevelopmentObject)superClass).getQualifiedName();

      ModelClass[] classes = null;

      // fill the superclass selection box
      if (modelClass.getIsInterface())
        classes = ModelHelper.getInterfaces(modelClass.getModel(), true, new ModelClass[] { modelClass });
      else
        classes = ModelHelper.getModelClasses(modelClass.getModel(), true, new ModelClass[] { modelClass });
      String[] classNames = ModelHelper.getQualifiedModelClassNames(classes);
      // Sorting happens before the blank entry is appended, so the blank always comes last; for
      // example, names b.B and a.A give the items a.A, b.B and then the blank.
      Arrays.sort(classNames);

      mComboSuperClass.setItems(classNames);
      mComboSuperClass.add("");

      /*
       * Select the current superclass, if it is listed
       */
      int idx = find(superClassName, classNames);
      if (idx != -1)
        mComboSuperClass.select(idx);

      mComboSuperClass.setEnabled(!this.getModelClass().getIsInterface() && MetamodelServices.supportsInheritance(modelClass.getModel()));
    }
    
    // the check-boxes are currently never modifiable
    this.mBtIsInterface.setEnabled(false);
    this.mBtIsAbstract.setEnabled(false);    
  }
  
  /**
   * Linear search that returns the index of the first exact equals match, or -1 when nothing
   * matches; the array elements must be non-null.
   */
  private static int find(String item, String[] items) {
    for (int i = 0; i < items.length; i++)
      if (items[i].equals(item))
        return i;
    return -1;
  }

  private class SuperNameSelectionListener implements SelectionListener {
    public void widgetSelected(SelectionEvent e) {
      int newIdx = mComboSuperClass.getSelectionIndex();
      ModelClass newSuperClass = null;
      // When nothing is selected, getSelectionIndex returns -1, so newSuperClass stays null.
      if (newIdx >= 0 && newIdx < mComboSuperClass.getItemCount())
        newSuperClass = ModelHelper.getModelClass(getModelClass().getModel(), mComboSuperClass.getItem(mComboSuperClass.getSelectionIndex()), true);
      
      // Compares by identity and does nothing when the chosen class is already the superclass.
      if (newSuperClass != ((AppClass)OverviewForm.this.getModelClass()).getSuperClass()) {
          // check if write permission granted
          MMRepositoryObject modelObj  = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(OverviewForm.this.getModelClass(), MMRepositoryObject.getProjectLocation(OverviewForm.this.getModelClass()), false));
          // When write access is denied, the combo is set back to the current superclass and the
          // model is left unchanged.
          if(!RepositoryServices.checkWriteability(new MMRepositoryObject[] {modelObj})) {
              restoreSelection();
              return;
          }
  
        // A cycle check: if the chosen class already has this class among its superclasses, it is
        // rejected. For example, when editing A while B extends A, choosing B shows the error and
        // restores the selection.
        List superClasses = Arrays.asList(ModelClassService.getSuperClasses(newSuperClass));
        if (superClasses.contains(OverviewForm.this.getModelClass())) {
          MessageDialog.openError(
              PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
              TextPool.getInstance().getText(359),
              ((TextPoolBase)TextPool.getInstance()).getText(26, 
                  ((MetamodelObject)newSuperClass).getName()));
          restoreSelection();
        }
        else
          ((AppClass)OverviewForm.this.getModelClass()).setSuperClass(newSuperClass);
      }
    }
    
    /**
     * A default selection, such as pressing Enter, takes the same path as a normal selection.
     */
    public void widgetDefaultSelected(SelectionEvent e) {
      widgetSelected(e);
    }

    private void restoreSelection() {
      ModelClass superClass = (ModelClass)((AppClass)getModelClass()).getSuperClass();
      if(superClass != null) {
        int idx = find(((MainDevelopmentObject)superClass).getQualifiedName(), mComboSuperClass.getItems());
        if (idx != -1)
          mComboSuperClass.select(idx);
      } else {
        // With no superclass, this selects the last item, which is the blank entry that
        // updateUIInternal appends.
        mComboSuperClass.select(mComboSuperClass.getItems().length-1);
      }
    }
  }

  private class IsAbstractSelectionListener implements SelectionListener {
    public void widgetSelected(SelectionEvent e) {

      // Acts only when the check box state differs from the model; if the writeability check
      // fails, the method returns without touching the model.
      if (OverviewForm.this.getModelClass().getIsAbstract() != ((Button) e.widget).getSelection()) {
          // check if write permission granted
          MMRepositoryObject modelObj  = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(OverviewForm.this.getModelClass(), MMRepositoryObject.getProjectLocation(OverviewForm.this.getModelClass()), false));
          if(!RepositoryServices.checkWriteability(new MMRepositoryObject[] {modelObj}))
              return;
          
          OverviewForm.this.getModelClass().setIsAbstract(((Button) e.widget).getSelection());
      }
    }

    public void widgetDefaultSelected(SelectionEvent e) {
      widgetSelected(e);
    }
  }

  private class IsInterfaceSelectionListener implements SelectionListener {
    public void widgetSelected(SelectionEvent e) {

      if (OverviewForm.this.getModelClass().getIsInterface() != ((Button) e.widget).getSelection()) {
          // check if write permission granted
          MMRepositoryObject modelObj  = MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(OverviewForm.this.getModelClass(), MMRepositoryObject.getProjectLocation(OverviewForm.this.getModelClass()), false));
          if(!RepositoryServices.checkWriteability(new MMRepositoryObject[] {modelObj}))
              return;
          
          OverviewForm.this.getModelClass().setIsInterface(((Button) e.widget).getSelection());
          // Marking the class as an interface forces the abstract box to be selected and disabled,
          // and clearing it enables the abstract box and clears its selection.
          if (((Button) e.widget).getSelection()) {
              // cannot have interfaces that are not abstract
              OverviewForm.this.mBtIsAbstract.setEnabled(false);
              OverviewForm.this.mBtIsAbstract.setSelection(true);
          } else {
              OverviewForm.this.mBtIsAbstract.setEnabled(true);
              OverviewForm.this.mBtIsAbstract.setSelection(false);
              OverviewForm.this.getModelClass().setIsAbstract(true);                  
          }
      }
    }

    public void widgetDefaultSelected(SelectionEvent e) {
      widgetSelected(e);
    }
  }

  /**
   * Reacts only to events with id 1 whose modified object is a model class, and any model class in
   * the observed model qualifies.
   */
  private class ModelObserver implements DevelopmentObjectObserver {
    public void update(MetamodelEvent event) {
      if (event.getEventId() == 1 &&
          event.getModifiedObject() instanceof ModelClass) {
          OverviewForm.this.updateUI();
          ((IBasicPane)OverviewForm.this.getUserAreaGridLayoutPane()).getComposite().update();
          ((IBasicPane)OverviewForm.this.getUserAreaGridLayoutPane()).getComposite().redraw();
      }
    }
    /**
     * Only the first event of a batch is passed on, and an empty batch does nothing.
     */
    public void update(MetamodelEvent[] events) {
      if (events.length > 0) {
        update(events[0]);
      }
    }
  }
}
