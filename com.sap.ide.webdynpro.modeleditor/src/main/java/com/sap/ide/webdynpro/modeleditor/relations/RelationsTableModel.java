/*
 * Supplies the rows and cells for the relations table of one model class, and carries out the new,
 * edit and delete actions of its buttons. updateDataTable loads the class's source roles
 * (inherited ones too, if the show-inherited flag is set), turns them into ModelRelationInfo
 * entries and sorts them into mRelations. The row, cell, button and action methods all read that
 * cached array by row index. Each action first checks repository writeability and stops if the
 * check fails. Edits are written straight onto the relation roles, and then the table is
 * refreshed.
 */
package com.sap.ide.webdynpro.modeleditor.relations;

import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.webdynpro.modeleditor.AbstractTableModel;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.wizards.relation.creation.ModelRelationWizard;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.modeleditor.ModelRepositoryService;
import com.sap.ide.webdynpro.service.modeleditor.ServiceDeletion;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelClassService;
import com.sap.ide.webdynpro.service.modeleditor.modelclass.ModelRelationInfo;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.PlatformUI;

public class RelationsTableModel extends AbstractTableModel {

  /**
   * Seven headers in column order; they must stay aligned with COLUMN_CLASSES, COLUMN_WIDTHS and
   * the index constants below. Both aggregation columns use the same text.
   */
  private static final String[] COLUMN_NAMES = {
      mTextPool.getText(338), mTextPool.getText(337),
      mTextPool.getText(339),
      mTextPool.getText(361),
      mTextPool.getText(340),
      mTextPool.getText(361),
      mTextPool.getText(336) };

  /**
   * The aggregation columns are declared as Button and get their checkbox handlers in
   * RelationsSection. The type column is declared as ModelRelationInfo because getValueAt returns
   * the whole row object there.
   */
  private static final Class[] COLUMN_CLASSES = { ModelRelationInfo.class,
      String.class,
      String.class,
      Button.class,
      String.class,
      Button.class,
      String.class };

  public static final int COLUMN_RELATION_TYPE = 0;

  private static final int COLUMN_NAME = 1;

  private static final int COLUMN_SOURCE_ROLE = 2;

  public static final int COLUMN_SOURCE_ROLE_IS_AGGREGATION = 3;

  private static final int COLUMN_TARGET_ROLE = 4;

  public static final int COLUMN_TARGET_ROLE_IS_AGGREGATION = 5;

  private static final int COLUMN_TARGET_CLASS = 6;

  /**
   * Handed to the section through getColumnWidths: small fixed values for the type and the two
   * aggregation columns, Integer.MAX_VALUE for the text columns.
   */
  private static final int COLUMN_WIDTHS[] = { 18, Integer.MAX_VALUE, Integer.MAX_VALUE, 16, Integer.MAX_VALUE, 16,
      Integer.MAX_VALUE };

  /**
   * Row cache: index i is table row i, in the order ModelClassService.sort leaves it. It stays
   * null until a load succeeds on a valid class.
   */
  protected ModelRelationInfo mRelations[];

  /*******************************************************************************************************************
   * Constructor.
   */
  public RelationsTableModel(ModelClass modelClass) {
    super(modelClass);
    setNumberOfColumns(COLUMN_NAMES.length);
    setColumnNames(COLUMN_NAMES);
    setColumnClasses(COLUMN_CLASSES);
    updateDataTable();
  }

  /*******************************************************************************************************************
   * Get the members data table entry for the given index.
   */
  public DevelopmentObject getDataTableEntry(int index) {
    // Out-of-range indices give null instead of a row.
    if (index < 0 | index >= mRelations.length) {
      return null;
    }
    return mRelations[index].getModelRelation();
  }

  /*******************************************************************************************************************
   * Reread the cached data.
   */
  public void updateDataTable() {
    // On an invalid class the previous array is kept unchanged, so getRowCount still reports the
    // old size while getValueAt returns ERROR.
    if (getModelClass().isValid()) {
      ModelRelationRole[] sourceRoles = com.sap.ide.mmservices.cmi.modelclass.ModelClassService.getSourceRoles(getModelClass(), getShowInherited());
      mRelations = ModelClassService.convertToModelRelationInfos(sourceRoles, getModelClass());
      ModelClassService.sort(getModelClass(), mRelations);
    }
  }

  /*******************************************************************************************************************
   * Returns the number of relations shown.
   */
  public int getRowCount() {
    // Before any successful load the table is empty.
    if (mRelations == null) {
      return 0;
    }
    return mRelations.length;
  }

  /*******************************************************************************************************************
   * Returns the column widths.
   */
  public int[] getColumnWidths() {
    return COLUMN_WIDTHS;
  }

  /*******************************************************************************************************************
   * Required to retrieve cell values according to column and row indices.
   */
  public Object getValueAt(int rowIndex, int columnIndex) {
    if (getModelClass().isValid()) {
      // Missing cache, a row past the end, or a null entry all show ERROR rather than throw; an
      // unknown column also ends at the final ERROR.
      if (mRelations == null || rowIndex >= mRelations.length || mRelations[rowIndex] == null) {
        return ERROR;
      }
      switch (columnIndex) {
        case COLUMN_RELATION_TYPE:
          return mRelations[rowIndex];
        case COLUMN_NAME:
          // A relation counts as inherited when its source role belongs to another class. For
          // example, a relation named orders whose source class is Base is shown as "orders (from
          // Base)".
          ModelClass otherMc = mRelations[rowIndex].getSourceRole().getModelClass();
          if (getModelClass().equals(otherMc)) {
            return mRelations[rowIndex].getName();
          } else {// inherited
            return mRelations[rowIndex].getName() + " (from " + ((MetamodelObject) otherMc).getName() + ")";
          }
        case COLUMN_SOURCE_ROLE:
          return mRelations[rowIndex].getSourceRoleInfo();
        case COLUMN_SOURCE_ROLE_IS_AGGREGATION:
          // Wrapped in a Boolean for the checkbox handler installed by RelationsSection.
          return new Boolean(mRelations[rowIndex].getSourceRole().getAggregate());
        case COLUMN_TARGET_ROLE:
          return mRelations[rowIndex].getTargetRoleInfo();
        case COLUMN_TARGET_ROLE_IS_AGGREGATION:
          return new Boolean(mRelations[rowIndex].getTargetRole().getAggregate());
        case COLUMN_TARGET_CLASS:
          return mRelations[rowIndex].getTargetClassName();
      }
    }
    return ERROR;
  }

  /*******************************************************************************************************************
   * Returns true if event refers to this model
   */
  protected boolean isRefreshNeeded(MetamodelEvent event) {
    // Only relation or model-class changes with one of the listed event ids cause a refresh; any
    // other event is ignored.
    if (event.getModifiedObject() instanceof ModelRelation || event.getModifiedObject() instanceof ModelClass) {
      // event ids that change the relation list
      switch (event.getEventId()) {
        case 1:
        case 2:
        case 4:
        case 128:
        case 256:
        case 512: {
          return true;
        }
      }
    }
    return false;
  }

  /*******************************************************************************************************************
   * Returns true if the edit button is enabled.
   */
  protected boolean isEditAllowed(int selectedRow) {
    // Editing needs the shown class to be the relation's source or target class, so inherited
    // relations stay read-only, and the relation must also pass the deletable check.
    return (getModelClass().equals(mRelations[selectedRow].getSourceModelClass()) || getModelClass().equals(
        mRelations[selectedRow].getTargetModelClass()))
        && MetamodelServices.isModelRelationDeletable(mRelations[selectedRow].getModelRelation());
  }

  /*******************************************************************************************************************
   * Returns true if the delete button is enabled.
   */
  protected boolean isDeleteAllowed(int selectedRow) {
    // Uses exactly the same condition as editing.
    return (getModelClass().equals(mRelations[selectedRow].getSourceModelClass()) || getModelClass().equals(
        mRelations[selectedRow].getTargetModelClass()))
        && MetamodelServices.isModelRelationDeletable(mRelations[selectedRow].getModelRelation());
  }

  /*******************************************************************************************************************
   * Returns true if the copy button is enabled.
   */
  protected boolean isCopyAllowed(int selectedRow) {
    // The copy button is never enabled for relations.
    return false;
  }

  /*******************************************************************************************************************
   * Button pressed callback.
   */
  protected void doNew() {
    // Creation can touch several repository objects of the model, so all of them must be writeable
    // before the wizard opens.
    if (!RepositoryServices.checkWriteability(ModelRepositoryService
        .getRepositoryObjectsAffectedByRelationCreation(getModelClass().getModel()))) {
      return;
    }

    WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
        new ModelRelationWizard(getModelClass()));

    // open blocks until the wizard ends; the table model itself does not refresh here.
    dialog.open();
    dialog.close();
  }

  /*******************************************************************************************************************
   * Button pressed callback.
   */
  protected void doEdit(int selectedRow) {
    ModelRelationInfo relationInfo = mRelations[selectedRow];
    if (!RepositoryServices.checkWriteability(ModelRepositoryService
        .getRepositoryObjectsAffectedByRelationModification(relationInfo.getModelRelation()))) {
      return;
    }

    // The dialog works on the ModelRelationInfo of the selected row and returns the edited values
    // through its getters.
    RelationEditDialog dialog = new RelationEditDialog(relationInfo, EditDialog.MODE_EDIT);

    if (dialog.open() == RelationEditDialog.OK) {
      ModelRelationRole srcRole = relationInfo.getSourceRole();
      ModelRelationRole trgRole = relationInfo.getTargetRole();

      // Each property is written only when it differs from the dialog value, so unchanged values
      // cause no setter call. Cardinalities are updated only when the role already has a non-null
      // cardinality.
      if (srcRole.getCardinality() != null
          && !srcRole.getCardinality().equals(dialog.getSourceCardinality())) {
         srcRole.setCardinality(dialog.getSourceCardinality());
      }
      if (trgRole.getCardinality() != null
          && !trgRole.getCardinality().equals(dialog.getTargetCardinality())) {
        trgRole.setCardinality(dialog.getTargetCardinality());
      }
      if (srcRole.getAggregate() != dialog.getSourceAggregation()) {
        srcRole.setAggregate(dialog.getSourceAggregation());
      }
      if (trgRole.getAggregate() != dialog.getTargetAggregation()) {
        trgRole.setAggregate(dialog.getTargetAggregation());
      }
      if (srcRole.getNavigable() != dialog.getSourceNavigable()) {
        srcRole.setNavigable(dialog.getSourceNavigable());
      }
      if (trgRole.getNavigable() != dialog.getTargetNavigable()) {
        trgRole.setNavigable(dialog.getTargetNavigable());
      }
      // The target class is replaced only when the role already has one and the dialog chose a
      // different one.
      if (trgRole.getModelClass() != null && !trgRole.getModelClass().equals(dialog.getTargetModelClass())) {
        trgRole.setModelClass(dialog.getTargetModelClass());
      }

      // Rereads the table after the role setters have run.
      refresh();
    }
  }

  /*******************************************************************************************************************
   * Button pressed callback.
   */
  protected void doDelete(int selectedRow) {
    // Rows are deleted by index into the cached array, so the selection must match the current
    // mRelations.
    ModelRelationInfo relationInfo = mRelations[selectedRow];

    if (!RepositoryServices.checkWriteability(ModelRepositoryService
        .getRepositoryObjectsAffectedByRelationDeletion(relationInfo.getModelRelation()))) {
      return;
    }

    // This method does not call refresh after the delete.
    ServiceDeletion.deleteModelRelation(relationInfo.getModelRelation());
  }

}
