/*
 * Builds one tab of a tabbed pane with a table viewer bound to a LibraryReferenceTableModel and a
 * column of Add and Delete buttons. A single listener serves both buttons. Before delegating to
 * the model's add or delete, it asks ProjectPropertiesService which repository objects a change
 * would affect and stops if they are not writable. initUI must run before any click, since the
 * listener reads the buttons and the table viewer that it creates. getReferences returns the
 * model's current list.
 */
package com.sap.ide.webdynpro.archivebuilder.projectproperties;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.webdynpro.archivebuilder.TextPool;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.ITabbedPane;
import com.tssap.util.ui.viewer.table.ISapTableViewer;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

public class LibraryReferencesTab {

    private final static TextPool mTextPool             = TextPool.getInstance();

    private ProjectProperties mProjectProperties        = null;
    
    private LibraryReferenceTableModel mTableModel      = null;
    
    private Button            mButtonAdd                = null;
    private Button            mButtonDelete             = null;
    /**
     * One instance serves both buttons and tells them apart by the event's widget.
     */
    private ButtonSelectionListener mButtonSelectionListener  = null;
    
    //  the table viewer
    private ISapTableViewer mTableViewer = null;
    
    
    public LibraryReferencesTab(ProjectProperties properties,LibraryReferenceTableModel tableModel){
        this.mProjectProperties = properties;
        this.mTableModel = tableModel;
        this.mButtonSelectionListener = new ButtonSelectionListener();
    }
    
    public void initUI(ITabbedPane parent, String title){
        // Two columns: the table on the left and the button pane on the right.
        IGridLayoutPane ttp = parent.addGridLayoutPaneAsTab(title, 2);
        IGridLayoutData gridLayoutData;
        
        // This layout data lets the table grab the extra space in both directions.
        gridLayoutData = ttp.createGridLayoutData(4, 4, true, true);
        
        // Add table viewer to pane.
        this.mTableViewer = ttp.addSapTableViewer(this.mTableModel, gridLayoutData, true);

        
        // A single-column inner pane stacks Add above Delete.
        IGridLayoutPane innerPane = ttp.addGridLayoutPane(1);
        
        gridLayoutData = ttp.createGridLayoutData(
                4, 4, false, false);
        this.mButtonAdd = innerPane.addPushButton(
                this.mTextPool.getText(16),
                gridLayoutData);
        this.mButtonAdd.addSelectionListener(this.mButtonSelectionListener);
             
        gridLayoutData = ttp.createGridLayoutData(4, 4, false,false);
        this.mButtonDelete = innerPane.addPushButton(
                this.mTextPool.getText(17),
                gridLayoutData);
        this.mButtonDelete.addSelectionListener(this.mButtonSelectionListener);

    }
    
    public String[] getReferences(){
        return this.mTableModel.getReferences();
    }
    
    private class ButtonSelectionListener implements SelectionListener {
        public void widgetDefaultSelected(SelectionEvent e) {
            // A default selection is handled exactly like a normal click.
            this.widgetSelected(e);
        }

        public void widgetSelected(SelectionEvent e) {
            if ((e.widget).equals(mButtonAdd)) {
                // if NOT writeable: return!
                MMRepositoryObject[] repositoryObjects = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(mProjectProperties);
                // If the affected objects cannot be written, the click is ignored and the model is
                // not touched.
                if (!RepositoryServices.checkWriteability(repositoryObjects)) {
                    return;
                }
                
                mTableModel.add();
                
            }else if ((e.widget).equals(mButtonDelete)) {
                // if NOT writeable: return!
                MMRepositoryObject[] repositoryObjects = ProjectPropertiesService.getRepositoryObjectsAffectedByProjectPropertiesModification(mProjectProperties);
                if (!RepositoryServices.checkWriteability(repositoryObjects)) {
                    return;
                }
                
                // Passes the table's current selection index; -1 for no selection is ignored by
                // the model.
                mTableModel.delete( mTableViewer.getTable().getSelectionIndex() );
            }
        }
    }

}
