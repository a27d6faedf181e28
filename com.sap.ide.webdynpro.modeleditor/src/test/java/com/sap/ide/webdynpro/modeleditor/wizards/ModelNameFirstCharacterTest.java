package com.sap.ide.webdynpro.modeleditor.wizards;

import static org.junit.Assert.assertEquals;

import com.sap.ide.webdynpro.modeleditor.Screen;
import com.sap.ide.webdynpro.service.core.CheckServices;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * The model wizard's name field upper-cases the first character typed from its modify listener
 * (AbstractModelWizardPage); a first character that upper-casing leaves as it is stays untouched.
 */
public class ModelNameFirstCharacterTest {

    @Test
    public void aDigitTypedFirstIsLeftAsItIs() throws Exception {
        Shell shell = new Shell(Screen.display());
        try {
            Text name = new Text(shell, SWT.SINGLE);
            name.addModifyListener(e -> CheckServices.checkFirstCharacter(name));
            name.setText("1");
            name.setSelection(1);
            name.notifyListeners(SWT.Modify, new Event());
            assertEquals("1", name.getText());
        } finally {
            shell.dispose();
        }
    }
}
