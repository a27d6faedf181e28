/*
 * A directory field editor whose label, text field and browse button can be enabled or disabled
 * together. Its enabled state is read from the text field and reports false before that field
 * exists.
 */
package com.sap.ide.eclipse.component.provider.preference;

import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Subclass of DirectoryFieldEditor, which allows to disable all the dialog fields.
 * 
 */
public class DisabledDirectoryFieldEditor extends DirectoryFieldEditor {

  /**
   * Constructor for DisabledDirectoryFieldEditor.
   */
  public DisabledDirectoryFieldEditor() {
    super();
  }

  /**
   * Constructor for DisabledDirectoryFieldEditor.
   * @param name
   * @param labelText
   * @param parent
   */
  public DisabledDirectoryFieldEditor(String name, String labelText, Composite parent) {
    super(name, labelText, parent);
  }
  
   
  public boolean isEnabled(){
     Text text = getTextControl();
     if (text != null) {
        return text.isEnabled();
     } 
     return false;   
  }
  
   
  public void setEnabled(Composite parent, boolean enable){
        // The parent is needed because getChangeControl(parent) returns the browse button,
        // creating it when absent. A null label or text field here throws NullPointerException.
        Button button = getChangeControl(parent);
        Label label = getLabelControl();
        Text text = getTextControl();
    
        button.setEnabled(enable);
        label.setEnabled(enable);
        text.setEnabled(enable);
   }
  
}
