/*
 * A one-column Swing table model listing reference names held in the mReferences array. Subclasses
 * fill mReferences in initTableData, which the constructor calls. add opens LibraryEditDialog,
 * passing the page's in-memory entries for the duplicate check, and appends the accepted name.
 * delete asks for confirmation and removes the chosen row. Both replace the array and fire a
 * data-changed event so bound viewers refresh, and getReferences returns the current array.
 */
package com.sap.ide.webdynpro.archivebuilder.projectproperties;

import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.webdynpro.archivebuilder.TextPool;
import com.sap.ide.webdynpro.service.core.UIHelper;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import org.eclipse.jface.dialogs.IDialogConstants;

public abstract class LibraryReferenceTableModel  extends AbstractTableModel{
    private final static TextPool mTextPool = TextPool.getInstance();
    
    protected ProjectProperties mProjectProperties = null; 
    
    /**
     * Must be non-null once initTableData returns, because the row count and both edits read its
     * length.
     */
    protected String[] mReferences = null;
    
    private ProjectReferencesPage mProjectReferencesPage = null;
    
    public LibraryReferenceTableModel(ProjectProperties properties, ProjectReferencesPage projectReferencesPage){
        super();
        this.mProjectProperties = properties;
        this.mProjectReferencesPage = projectReferencesPage;
        // This runs inside the superclass constructor, before a subclass's own field initializers
        // have run, so initTableData cannot rely on them.
        this.initTableData();
    }
    
    public abstract void initTableData();
    
    /*
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        String ret = "";
        // A row past the end yields an empty string instead of an index error.
        if(rowIndex < this.getRowCount()){
            switch ( columnIndex ) {
                case 0:
                    ret = this.mReferences[rowIndex];
                break;
                default: 
                    return "";
            }
        }
        return ret;
    }
    
    public int getColumnCount () {
        return 1;
    }
    
    public int getRowCount () {
        return this.mReferences.length;
    }
    
    public void add(){
        LibraryEditDialog libraryEditDialog = new LibraryEditDialog(this.mProjectReferencesPage.getAllEntriesFromMemory());
        // Only OK appends a name; Cancel leaves the table unchanged.
        if(libraryEditDialog.open() == IDialogConstants.OK_ID){
            // Don't check writability: the dialog is only opened if referred to project
            // is writable. This is taken care of by the buttons of the LibraryReferencesTab class.
            
            ArrayList referencesList = new ArrayList();
            
            for(int i = 0; i < this.mReferences.length; i++){
                referencesList.add(this.mReferences[i]);
            }
            
            // The new name goes to the end: with ["a","b"] and "c" entered, the result is
            // ["a","b","c"].
            referencesList.add(libraryEditDialog.getNewReferenceName());
            
            this.mReferences = new String[referencesList.size()];
            
            // toArray fills the presized array and returns it, so the cast is to the array just
            // allocated.
            this.mReferences = (String[])(referencesList.toArray(this.mReferences));
            this.fireTableDataChanged();
        }
    }
    
    public void delete(int index){
        // SWT reports no selection as -1, so a Delete click with nothing selected does nothing.
        if(index > -1 && index < this.getRowCount()){
            
            // If the user declines the confirmation, the list stays unchanged.
            if(!UIHelper.askUserToDelete(this.mReferences[index], mTextPool.getText(18))) {
                return;
            }
            
            ArrayList referencesList = new ArrayList();
            
            for(int i = 0; i < this.mReferences.length; i++){
                referencesList.add(this.mReferences[i]);
            }
            
            // Removal is by value, so it removes the first entry equal to the selected name.
            referencesList.remove(this.mReferences[index]);
            
            this.mReferences = new String[referencesList.size()];
            
            this.mReferences = (String[])(referencesList.toArray(this.mReferences));
            this.fireTableDataChanged();
        }
    }
    
    
    public String getColumnName (int columnIndex) {
        String ret = "";
        switch ( columnIndex ) {
            case 0:
                // The column heading uses the same text key as the dialog's field label.
                ret = mTextPool.getText(21);
            break;
            default: 
                return "";
        }
        
        return ret;
    }
    
    public String[] getReferences(){
        // Returns the model's own array, not a copy.
        return this.mReferences;
    }

}
