/*
 * Shows a model class's relations in an editable table section, with a RelationsTableModel as the
 * data source. The constructor builds the table model, applies its column widths, and attaches a
 * ModelObserver to the class's Model. That observer passes each metamodel event to this section's
 * update methods. postInitSection then installs the special column handlers once the table viewer
 * exists, and disposed removes the observer from the Model again.
 */
package com.sap.ide.webdynpro.modeleditor.relations;

import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.modeleditor.AbstractTableSection;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.viewer.table.column.ColumnHandlerFactory;

import org.eclipse.swt.events.DisposeEvent;

/**
 * Displays all relations of a
 * {@link com.sap.ide.metamodel.webdynpro.model.ModelClass ModelClass} and
 * allows relation specific operations like create, delete, edit.
 */
public class RelationsSection extends AbstractTableSection {

  /**
   * Forwards events from the owning Model to this section; the same instance must be used to
   * detach in disposed.
   */
  private DevelopmentObjectObserver mModelObserver;

  /**
   * Remembered so disposed can detach the observer from the same Model it was attached to.
   */
  private Model mModel;

  /** constructor */
  public RelationsSection(ModelClass modelClass) {
    // Inherited relations are shown only for non-interface classes whose model supports
    // inheritance; the same flag drives which source roles the table model loads.
    super(new RelationsTableModel(modelClass), mTextPool
        .getText(335),
        mTextPool.getText(218),
        BUTTONS_STANDARD, // Buttons
        BUTTONS_STANDARD_ENABLED, // Enabled
        !modelClass.getIsInterface() && MetamodelServices.supportsInheritance(modelClass.getModel())); // show inherited
    setColumnWidths(((RelationsTableModel) getTableModel()).getColumnWidths());
    registerDevelopmentObjectObserver();
    // A second observer, on the whole Model rather than the class, so relation changes made
    // elsewhere in the model also reach this section.
    mModelObserver = new ModelObserver();
    mModel = getModelClass().getModel();
    mModel.attachObserver(mModelObserver);
  }

  /*
   * Installs the column handlers and sets the state of the new button.
   */
  protected void postInitSection(IGridLayoutPane glp) {
    // The viewer is created by the superclass, so handlers can only be installed after this call.
    super.postInitSection(glp);

    // The relation-type column receives the whole ModelRelationInfo row object, so it needs its
    // own handler; the two aggregation columns receive Booleans and get checkbox handlers.
    getTableViewer().setColumnHandler(RelationsTableModel.COLUMN_RELATION_TYPE,
        new RelationColumnHandler(getTableModel(), RelationsTableModel.COLUMN_RELATION_TYPE));

    getTableViewer().setColumnHandler(RelationsTableModel.COLUMN_SOURCE_ROLE_IS_AGGREGATION,
        ColumnHandlerFactory.createBooleanColumnHandler(getTableModel(),
            RelationsTableModel.COLUMN_SOURCE_ROLE_IS_AGGREGATION));

    getTableViewer().setColumnHandler(RelationsTableModel.COLUMN_TARGET_ROLE_IS_AGGREGATION,
        ColumnHandlerFactory.createBooleanColumnHandler(getTableModel(),
            RelationsTableModel.COLUMN_TARGET_ROLE_IS_AGGREGATION));
    // button 0 is the new button
    setButtonEnabled(0, MetamodelServices.canCreateModelRelation(getModelClass()));
  }

  /**
   * Plain forwarder: both single and batched events go to the enclosing section's update
   * overloads.
   */
  class ModelObserver implements DevelopmentObjectObserver {
    public void update(MetamodelEvent event) {
      RelationsSection.this.update(event);
    }

    public void update(MetamodelEvent[] events) {
      RelationsSection.this.update(events);
    }
  }

  protected void disposed(DisposeEvent e) {
    // Detaching is skipped once the Model is no longer valid.
    if (mModel.isValid()) {
      mModel.detachObserver(mModelObserver);
    }
    super.disposed(e);
  }

}
