/*
 * Table model behind the properties section, holding the model class's properties, optionally with
 * inherited ones, sorted. Each row shows an icon, the name, the type and, with structure binding,
 * the bound structure element. New, edit, copy and delete each first check that the affected
 * repository objects are writable, then open a wizard or dialog and write the result to the
 * metamodel. isRefreshNeeded picks the metamodel events that call for reloading the rows through
 * updateDataTable.
 */
package com.sap.ide.webdynpro.modeleditor.properties;

import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.webdynpro.checklayer.model.ModelHelper;
import com.sap.ide.webdynpro.modeleditor.AbstractTableModel;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPlugin;
import com.sap.ide.webdynpro.modeleditor.wizards.property.creation.PropertyWizard;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.modeleditor.ModelRepositoryService;
import com.sap.ide.webdynpro.service.modeleditor.ServiceCreation;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

public class PropertiesTableModel extends AbstractTableModel {
    // table column indices
    public static final int COLUMN_ICON = 0;
    private static final int COLUMN_NAME = 1;
    private static final int COLUMN_TYPE = 2;
    private static final int COLUMN_FIELD = 3;

    /**
     * Current rows, one property per row; stays null until updateDataTable has run on a valid
     * model class.
     */
    protected ModelClassProperty[] mProperties = null;

    public PropertiesTableModel(ModelClass modelClass) {
        super(modelClass);

        // column names
        if (ModelHelper.getStructureBindingEnabled(getModelClass()) == true) {
            setNumberOfColumns(4);
            setColumnNames(new String[] { mTextPool.getText(327),
                    mTextPool.getText(329),
                    mTextPool.getText(328),
                    mTextPool.getText(356) });
            // The two Class objects are loaded on the first construction and cached in static
            // fields, so later instances reuse them without calling loadClass again.
            setColumnClasses(new Class[] { modelClassPropertyClass == null ? modelClassPropertyClass = loadClass("com.sap.ide.metamodel.webdynpro.model.ModelClassProperty") : modelClassPropertyClass,
                    stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass,
                    stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass,
                    stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass });
        } else {
            setNumberOfColumns(3);
            setColumnNames(new String[] { mTextPool.getText(327),
                    mTextPool.getText(329),
                    mTextPool.getText(328) });
            setColumnClasses(new Class[] { modelClassPropertyClass == null ? modelClassPropertyClass = loadClass("com.sap.ide.metamodel.webdynpro.model.ModelClassProperty") : modelClassPropertyClass,
                    stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass,
                    stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass });
        }

        // initial table
        updateDataTable();
    } // constructor

    /**
     * Rows outside 0 to length minus 1 give null, e.g. row 3 when three properties are loaded.
     */
    public DevelopmentObject getDataTableEntry(int row) {
        if (row < 0 | row >= mProperties.length) {
            return null;
        }
        return mProperties[row];
    }

    public int getRowCount() {
        // A table that was never loaded counts as empty.
        if (mProperties == null) {
            return 0;
        }
        return mProperties.length;
    } // getRowCount

    /**
     * Four widths when the model type enables structure binding, three otherwise; the icon column
     * is fixed at 18 and the text columns get Integer.MAX_VALUE.
     */
    public int[] getColumnWidths() {
        if (getModelClass().getModel().getModelType().getStructureBindingEnabled()) {
            // initial width
            return new int[] { 18, // icon
                    Integer.MAX_VALUE, // name
                    Integer.MAX_VALUE, // type
                    Integer.MAX_VALUE }; // element
        }

        // initial width
        return new int[] { 18, // icon
                Integer.MAX_VALUE, // name
                Integer.MAX_VALUE }; // type
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        DevelopmentObject type;

        // A missing array, a row past the end or a null entry yields ERROR instead of throwing.
        if (mProperties == null) {
            return ERROR;
        }
        if (rowIndex >= mProperties.length) {
            return ERROR;
        }
        if (mProperties[rowIndex] == null) {
            return ERROR;
        }
        switch (columnIndex) {
            case COLUMN_ICON:
                // The icon column returns the property object itself rather than text.
                return mProperties[rowIndex];
            case COLUMN_NAME:
                // Properties declared by the shown class show their plain name; inherited ones get
                // their owner appended, e.g. property id from class Base shows as "id (from
                // Base)".
                if (((DevelopmentObject) mProperties[rowIndex]).getParent().equals(getModelClass())) {
                    return ((MetamodelObject) mProperties[rowIndex]).getName();
                } else {
                    return new StringBuffer().append(((MetamodelObject) mProperties[rowIndex]).getName()).append(
                            " (from ").append(((MetamodelObject) ((DevelopmentObject) mProperties[rowIndex]).getParent()).getName()).append(
                            ")").toString();
                }
            case COLUMN_TYPE:
                // Java native types are shown by qualified name and other types by simple name; a
                // property without a type shows ERROR.
                type = ModelClassService.getType(mProperties[rowIndex]);
                if (type != null) {
                    MetamodelServices.CompoundType compType = new MetamodelServices.CompoundType(type);
                    if (compType.isJavaNativeType()) {
                        return compType.getQualifiedName();
                    } else {
                        return compType.getName();
                    }
                } else {
                    return ERROR;
                }
            case COLUMN_FIELD:
                if (mProperties[rowIndex].hasStructureElement()) {
                    return ((MetamodelObject) mProperties[rowIndex].getStructureElement()).getName();
                } else {
                    return "";
                }
        }
        // Any column index outside the four known ones gives null.
        return null;
    }

    protected void updateDataTable() {

        // If the model class is no longer valid, the rows are not reloaded and the previous array
        // is kept.
        if (((DevelopmentObject) getModelClass()).isValid()) {

            // getShowInherited decides whether properties from superclasses and interfaces are
            // included.
            mProperties = ModelClassService.getProperties(getModelClass(), getShowInherited());
            ModelClassService.sort(getModelClass(), mProperties);
        } // if not deleted

    }

    /**
     * Only values the user actually changed are written back, so an unchanged field causes no
     * metamodel write; the method ends without a message if the repository objects are not
     * writable.
     */
    protected void doEdit(int row) {

        ModelClassProperty property = mProperties[row];
        if (!RepositoryServices.checkWriteability(ModelRepositoryService.getRepositoryObjectsAffectedByPropertyModification(property))) {
            return;
        }

        PropertyEditDialog dialog = new PropertyEditDialog(mProperties[row], EditDialog.MODE_EDIT);
        if (dialog.open() == WizardDialog.OK) {

            MetamodelServices.CompoundType newType = dialog.getType();
            DevelopmentObject curType = ModelClassService.getType(property);
            // The type is set when the dialog gives a non-null type and the current type is
            // missing or differs, e.g. a property with no type always takes the chosen one.
            if (newType != null && (curType == null || !newType.equals(new MetamodelServices.CompoundType(curType)))) {
                MetamodelServices.setType(property, newType);
            }
            if (!((Property) property).getVisibility().equals(dialog.getVisibility())) {
                ((Property) property).setVisibility(dialog.getVisibility());
            }
            if (((Property) property).getReadonly() != dialog.getIsReadOnly()) {
                ((Property) property).setReadonly(dialog.getIsReadOnly());
            }

        }
    }

    /**
     * Writeability is checked for creating a property on the shown class, not for the source row;
     * the copy is created there from the dialog's name, type, visibility and read-only flag.
     */
    protected void doCopy(int row) {
        // check if we are allowed to write to the repository
        if (!RepositoryServices.checkWriteability(ModelRepositoryService.getRepositoryObjectsAffectedByPropertyCreation(getModelClass()))) {
            return;
        }

        PropertyEditDialog dialog = new PropertyEditDialog(mProperties[row], EditDialog.MODE_COPY);
        if (dialog.open() == WizardDialog.OK) {
            ModelClassProperty newProperty = null;
            try {
                newProperty = ServiceCreation.createProperty(getModelClass(), dialog.getName(), dialog.getType(),
                        dialog.getVisibility(), dialog.getIsReadOnly());
            } catch (CreateException ce) {
                // Creation failures are reported through internalError and the copy is abandoned.
                ModelEditorPlugin.internalError(getClass(), "doCopy(int)", ce.getMessage(), ce, false);
                return;
            }
        }
    }

    protected void doDelete(int row) {

        // Deletion needs both writable repository objects and the user's confirmation; a failing
        // delete is reported, not rethrown.
        ModelClassProperty property = mProperties[row];
        if (!RepositoryServices.checkWriteability(ModelRepositoryService.getRepositoryObjectsAffectedByPropertyDeletion(property))) {
            return;
        }

        if (!UIHelper.askUserToDelete(((MetamodelObject) property).getName(), mTextPool.getText(422))) {
            return;
        }

        try {
            ((DevelopmentObject) property).delete();
        } catch (DeleteException de) {
            ModelEditorPlugin.internalError(getClass(), "doDelete(int)", de.getMessage(), de, false);
        }
    }

    /**
     * The wizard performs the creation itself, so nothing is read back after open returns.
     */
    protected void doNew() {
        // check if we are allowed to write to the repository
        if (!RepositoryServices.checkWriteability(ModelRepositoryService.getRepositoryObjectsAffectedByPropertyCreation(getModelClass()))) {
            return;
        }

        WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                new PropertyWizard(getModelClass()));
        dialog.open();
        // no further processing necessary, since it's done in the wizard
        dialog.close();
    }

    /**
     * Editing, like deleting, is limited to properties declared by the shown class itself that the
     * metamodel services report as deletable; inherited rows fail the parent check.
     */
    protected boolean isEditAllowed(int row) {
        return ((DevelopmentObject) mProperties[row]).getParent().equals(getModelClass())
                && MetamodelServices.isModelClassPropertyDeletable(mProperties[row]);
    }

    protected boolean isDeleteAllowed(int row) {
        return ((DevelopmentObject) mProperties[row]).getParent().equals(getModelClass())
                && MetamodelServices.isModelClassPropertyDeletable(mProperties[row]);
    }

    /**
     * Copying depends only on whether the class can take new properties, so inherited rows can be
     * copied too.
     */
    protected boolean isCopyAllowed(int row) {
        // allow copy only if properties can be created
        return MetamodelServices.canCreateModelClassProperty(getModelClass());
    }

    /**
     * Only events about a property or a model class, with one of the six listed ids, ask for a
     * refresh; everything else returns false.
     */
    protected boolean isRefreshNeeded(MetamodelEvent event) {
        if (event.getModifiedObject() instanceof ModelClassProperty || event.getModifiedObject() instanceof ModelClass) {

            // event ids that require the table to be refreshed
            switch (event.getEventId()) {
                case 1:
                case 2:
                case 4:
                case 128:
                case 256:
                case 512:
                    return true;

                default:
                    break;
            }
        }
        return false;
    }

    /*
     * Class cache for loaded classes.
     */
    static Class modelClassPropertyClass;

    static Class stringClass;

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String name) {
        try {
            // Class.forName resolves the name through this class's loader.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    } // end of loadClass(String)

} // PropertiesTableModel
