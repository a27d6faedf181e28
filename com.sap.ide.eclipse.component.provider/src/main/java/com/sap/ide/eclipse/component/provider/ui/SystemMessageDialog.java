/*
 * Shows a resizable information dialog whose tree lists received system messages grouped under
 * their source. The map given to the constructor is both the viewer input and the child lookup.
 * Its keys, development configurations or plain strings, become the root rows, and the List stored
 * under each key supplies that row's CMSSystemMessage children. A table label provider fills the
 * three columns, and the nested sorter puts string groups first, then configurations, then
 * messages by time. A double-click on a message opens a second information box with its full
 * details.
 */
package com.sap.ide.eclipse.component.provider.ui;

import com.sap.cms.client.types.CMSSystemMessage;
import com.sap.ide.eclipse.component.provider.ComponentMetaDataUtil;
import com.sap.tc.devconf.IDevelopmentConfiguration;

import java.text.DateFormat;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeColumn;

public class SystemMessageDialog extends MessageDialog {

    /**
     * Maps each group key to a List of CMSSystemMessage; the keys the viewer shows as roots are
     * looked up here again when a root is expanded.
     */
    private Map _systemMessageMap;
    
    /**
     * @param parentShell
     * @param systemMessageMap
     */
    public SystemMessageDialog(Shell parentShell, Map systemMessageMap) {
        // Uses the information icon and a single OK button with index 0, so OK is the default
        // button.
        super(parentShell, "NWDI System Messages", null, "Following NWDI System Messages have been received", 
                MessageDialog.INFORMATION, new String[] {"OK"}, 0);
        // Adding SWT.RESIZE to the inherited style lets the user enlarge the dialog, and the
        // grabbing GridData below lets the tree grow with it.
        setShellStyle(getShellStyle() | SWT.RESIZE);
        _systemMessageMap = systemMessageMap;
    }

    /**
     * @see org.eclipse.jface.dialogs.MessageDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        
        // message area...
        createMessageArea(parent);
        
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        // The GC exists only to read the current font's metrics for the dialog-unit conversion. It
        // is disposed as soon as the height hint is computed because it holds a native resource.
        GC gc = new GC(composite);
        gc.setFont(composite.getFont());
        FontMetrics fontMetrics = gc.getFontMetrics();
        GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
                                    | GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
        // Spans two columns of the parent grid so the tree takes the full width below the icon and
        // message created by createMessageArea.
        data.horizontalSpan = 2;
        // Asks for 100 vertical dialog units. JFace converts 10 units as (fontHeight * 10 + 4) / 8
        // pixels, so a 16-pixel font gives 20 pixels, and times 10 that is a 200-pixel preferred
        // height.
        data.heightHint = Dialog.convertVerticalDLUsToPixels(fontMetrics, 10) * 10;
        gc.dispose();
        composite.setLayoutData(data);
        
        composite.setFont(parent.getFont());
        
        // Replaces the GridLayout set earlier so the single TreeViewer fills the whole
        // composite.
        composite.setLayout(new FillLayout());   
        TreeViewer viewer = new TreeViewer(composite);
        
        // Column 0 has no header text because it holds either the group name or the message title;
        // columns 1 and 2 carry time and author, matching the indexes used in getColumnText.
        TreeColumn column = new TreeColumn(viewer.getTree(), SWT.NONE);
        column.setText("");
        column.setWidth(250);
        
        TreeColumn column3 = new TreeColumn(viewer.getTree(), SWT.NONE);
        column3.setText("changed");
        column3.setWidth(150);
        
        TreeColumn column4 = new TreeColumn(viewer.getTree(), SWT.NONE);
        column4.setText("Author");
        column4.setWidth(150);
        
        viewer.getTree().setHeaderVisible(true);
        
        viewer.setContentProvider(new ITreeContentProvider() {

            /**
             * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
             */
            public Object[] getChildren(Object parentElement) {
                // Precondition: each key expanded here maps to a List. toArray hands the viewer a
                // new array rather than the stored list.
                return ((List)_systemMessageMap.get(parentElement)).toArray();
            }

            /**
             * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
             */
            public Object getParent(Object element) {
                // No parent link is kept; the tree is only built top-down from the map keys.
                return null;
            }

            /**
             * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
             */
            public boolean hasChildren(Object element) {
                // Every non-message element, that is every group key, reports children, so it gets
                // an expand handle before getChildren is called.
                return !(element instanceof CMSSystemMessage);
            }

            /**
             * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
             */
            public Object[] getElements(Object inputElement) {
                
                // Roots are the map's keys in its own iteration order, and the sorter reorders
                // them afterwards. Any input that is not a Map yields an empty tree.
                if (inputElement instanceof Map) {
                    return ((Map)inputElement).keySet().toArray();
                } else {
                    return new Object[0];
                }
            }

            /**
             * @see org.eclipse.jface.viewers.IContentProvider#dispose()
             */
            public void dispose() {
            }

            /**
             * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
             *      java.lang.Object, java.lang.Object)
             */
            public void inputChanged(Viewer changedViewer, Object oldInput, Object newInput) {
            }
            
        });
        
        viewer.setLabelProvider(new ITableLabelProvider() {
            /**
             * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
             */
            public Image getColumnImage(Object element, int columnIndex) {
                return null;
            }

            /**
             * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
             */
            public String getColumnText(Object element, int columnIndex) {
                // Group keys only fill column 0; their time and author cells fall through to the
                // empty string at the end.
                if (element instanceof IDevelopmentConfiguration) {
                    
                    if (columnIndex == 0) {
                        return ComponentMetaDataUtil.
                                getNumberedDevConfigName((IDevelopmentConfiguration)element);
                    }
                    
                } else if(element instanceof String) {
                    
                    if (columnIndex == 0) {
                        // A key "Q1" would show as "General Messages of Q1".
                        return "General Messages of " + element;  
                    }
                    
                } else if(element instanceof CMSSystemMessage) {
                    
                    CMSSystemMessage mess = (CMSSystemMessage)element;
                    
                    switch (columnIndex) {
                    case 0:
                        // A missing title reads "unknown" rather than leaving the first cell
                        // empty, so the row still has a visible label.
                        return (mess.getTitle() != null) ? mess.getTitle() : "unknown";
                    case 1:
                        // A missing time is shown as an empty string, like a missing author.
                        return (mess.getModificationTime() != null)
                                ? DateFormat.getDateTimeInstance().format(mess.getModificationTime()) : "";
                    case 2:
                        return (mess.getAuthorName() != null) ? mess.getAuthorName() : "";
                    default:
                        return "";
                    }
                    
                } 
                return "";
            }

            /**
             * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
             */
            public void addListener(ILabelProviderListener listener) {
            }

            /**
             * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
             */
            public void dispose() {
            }

            /**
             * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
             */
            public boolean isLabelProperty(Object element, String property) {
                return false;
            }

            /**
             * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
             */
            public void removeListener(ILabelProviderListener listener) {
            }
            
        });
        
        // Passing the map as input lets getElements return its keys. Setting the sorter afterwards
        // refreshes the viewer, so the roots appear in sorter order.
        viewer.setInput(_systemMessageMap);
        
        // Built with column 0 and not reversed; compare ignores both values.
        viewer.setSorter(new OutViewSorter());
        
        viewer.addDoubleClickListener(new IDoubleClickListener(){

            /**
             * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
             */
            public void doubleClick(final DoubleClickEvent event) {  
               
               // Only the first selected element counts, and only a message opens details;
               // double-clicking a group key does nothing here.
               if (event.getSelection() instanceof IStructuredSelection){
                   Object element = ((IStructuredSelection)event.getSelection()).getFirstElement();
                   if (element instanceof CMSSystemMessage) {
                       CMSSystemMessage msg = (CMSSystemMessage)element;
                       // Builds the detail text line by line: title, optional time, optional
                       // author line, optional e-mail and URL, a blank line, then the description.
                       // With a null author name and ID "U1", the author line reads "Author:
                       // (U1)" with two spaces.
                       String title = msg.getTitle() + "\n";
                       if (msg.getModificationTime() != null)
                           title = title + DateFormat.getDateTimeInstance().format(msg.getModificationTime()) + "\n";
                       if ((msg.getAuthorName() != null) || (msg.getAuthorID() != null)) {
                           title += "Author: " + (msg.getAuthorName() != null ? msg.getAuthorName() : "");
                           title += (msg.getAuthorID() != null ? " (" + msg.getAuthorID() + ")" : "");
                           title += "\n";
                       }
                       
                       if (msg.getAuthorEmail() != null) 
                           title += "E-Mail: " + msg.getAuthorEmail() + "\n";
                       if (msg.getUrl() != null) 
                           title += "URL: " + msg.getUrl() + "\n";
                       title += "\n";
                       
                       String description = (msg.getDescription() != null) ? msg.getDescription() : "";
                       title += description;
                       
                       // Opened as a modal box over this dialog's shell, titled with the message
                       // title.
                       MessageDialog.openInformation(SystemMessageDialog.this.getShell(), msg.getTitle(), title);
                   }           
               }
            }
            });
        return composite;
    }
    
    /**
     * Orders tree elements by kind first: String keys, then development configurations, then
     * messages, with each kind ordered within itself.
     */
    static class OutViewSorter extends ViewerSorter {

        /**
         * Stored and exposed by the accessors, but compare never reads this flag or col.
         */
        private boolean isReversed;

        private int col;
        
        private OutViewSorter() {
            this(0);
        }
        
        /**
         * @param column
         *            an Integer flag indicating for which column the sorter is
         *            called
         */
        private OutViewSorter(int column) {
            isReversed = false;
            col = column;
        }

        public int compare(final Viewer viewer, final Object e1, 
                final Object e2) {
            
            if (e1 instanceof String) {

                if (e2 instanceof String) {
                    return ((String)e1).compareTo((String)e2);
                } else {
                    return -1;
                }
                
            } else if (e1 instanceof IDevelopmentConfiguration) {
                
                if (e2 instanceof String) {
                    return 1;
                } else if (e2 instanceof IDevelopmentConfiguration) {
                    // Configurations compare by their numbered names in plain lexicographic string
                    // order, so digits are compared character by character, not numerically.
                    return ComponentMetaDataUtil.getNumberedDevConfigName((IDevelopmentConfiguration)e1).
                               compareTo(ComponentMetaDataUtil.getNumberedDevConfigName((IDevelopmentConfiguration)e2));
                } else {
                    return -1;
                }
                
            } else if (e1 instanceof CMSSystemMessage) {
                if ((e2 instanceof String) || (e2 instanceof IDevelopmentConfiguration)) {
                    return 1;
                }
                
                // Reaching here means e2 is not a String or configuration. The cast assumes it is
                // a message, which holds while messages only share a parent with other messages.
                CMSSystemMessage msg1 = (CMSSystemMessage)e1;
                CMSSystemMessage msg2 = (CMSSystemMessage)e2;
                // Messages with a time sort oldest first, and any message with a time comes before
                // one without. A message without a time falls to the final return 1.
                if (msg1.getModificationTime() != null) {
                    return (msg2.getModificationTime() != null)
                            ? msg1.getModificationTime().compareTo(msg2.getModificationTime()) : -1;
                } 
            }
            // Fallback for all other pairs, including two messages that both lack a time, which
            // then compare as 1 in either order.
            return 1;

        }

        public int getCol() {
            return col;
        }

        public boolean isReversed() {
            return isReversed;
        }

        public void setReversed(boolean isReversed) {
            this.isReversed = isReversed;
        }
        
    }
}
