/*
 * Wizard page where the user names library archives for the new application, either by typing a
 * path or by picking .jar and .zip files in a dialog. saveDataToModel writes the result into the
 * wizard's application model as library paths. Once the browse dialog has been opened, its
 * selected files take precedence over the typed text. The page offers Next only when the model's
 * default view flag is set, and Next always leads to the wizard's view creation page.
 */
package com.sap.ide.ui5.app.wizards;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.app.services.BaseApplicationWizardPage;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class CreateApplicationLibPage extends BaseApplicationWizardPage {
	
    private Text mLibPath;
    private static String PAGE_DESCR = Messages.Wizards_CreateApplicationLib_AddLibrariesDescription;
    

    /**
     * Created on each Browse click. Whether it exists decides which source saveDataToModel reads.
     */
    private FileDialog mFileDialog;

    protected CreateApplicationLibPage(String pageTitle, ApplicationModel applicationModel) {
        super(pageTitle, applicationModel);
        setDescription(PAGE_DESCR);
    }

    @Override
	public void createControl(Composite parent) {
        // Each entry is a separate filter choice in the dialog.
        final String[] FILE_EXT = { "*.jar", "*.zip" }; //$NON-NLS-1$ //$NON-NLS-2$

        final Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(3, true));

        setControl(composite);

      	GridData layoutData = new GridData();

      	Label libNameLabel = new Label(composite, SWT.NONE);
    	libNameLabel.setText("Libraries:"); //$NON-NLS-1$
    	libNameLabel.setLayoutData(layoutData);
 

        layoutData = new GridData(GridData.FILL_HORIZONTAL);


        mLibPath = new Text(composite, SWT.BORDER);
        mLibPath.addModifyListener(this);

        Button button = new Button(composite, SWT.PUSH);
        button.setText("Browse..."); //$NON-NLS-1$
        button.addSelectionListener(new SelectionAdapter() {
                @Override
				public void widgetSelected(final SelectionEvent event) {
                    mFileDialog = new FileDialog(composite.getShell(), SWT.MULTI);
                    // The dialog starts in whatever folder the path field currently holds.
                    mFileDialog.setFilterPath(mLibPath.getText());
                    mFileDialog.setFilterExtensions(FILE_EXT);
                    mFileDialog.setText("Choose a location of the UI5 Library"); //$NON-NLS-1$
                    // Returns null when the dialog is cancelled, which leaves the field and the
                    // model unchanged. Otherwise the field shows the path of the first selected
                    // file.
                    String dir = mFileDialog.open();
                    if (dir != null) {
                        mLibPath.setText(dir);
                        saveDataToModel();
                    }
                }
            });

        mLibPath.setLayoutData(layoutData);
    }
    
    

	/**
	 * A null message clears the error and marks the page complete; any message blocks completion.
	 */
	public void updateStatus(String message) {
        setErrorMessage(message);
        setPageComplete(message == null);
    }
    
	@Override
	public boolean canFlipToNextPage(){
    	 CreateApplicationWizard wizard = (CreateApplicationWizard)getWizard();
    	 ApplicationModel model = wizard.mApplModel;
    	 return model.isDefaultView();
	}
	
	@Override
	public IWizardPage getNextPage() {
		CreateApplicationWizard wizard = (CreateApplicationWizard)getWizard();
		return wizard.mCreateViewPage;

	}

    @Override
	protected void saveDataToModel() {
    	
    	CreateApplicationWizard wizard = (CreateApplicationWizard)getWizard();
        ApplicationModel model = wizard.mApplModel;

        // Builds one path per selected file by joining the dialog's filter folder and the file
        // name, adding a slash only when it is missing. For example, folder /libs with a.jar and
        // b.zip gives /libs/a.jar and /libs/b.zip. The array is handed to the model before it is
        // filled, which works because the model keeps that same array.
        if (mFileDialog != null)
        {
            String [] files = mFileDialog.getFileNames();
            IPath[] libPaths = new IPath[files.length];
            model.setLibPath(libPaths);

			for (int i = 0, n = files.length; i < n; i++) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(mFileDialog.getFilterPath());
                
                if (stringBuffer.charAt(stringBuffer.length() -1) != '/')
                {
                	stringBuffer.append("/"); //$NON-NLS-1$
                }
                stringBuffer.append(files[i]);
                stringBuffer.append(""); //$NON-NLS-1$
                String finalName = stringBuffer.toString();
                libPaths[i] = Path.fromOSString(finalName);
            }
        }
        else
        {
            // Without a dialog, the typed text becomes the single library path.
            model.setLibPath(new IPath[] { new Path(mLibPath.getText()) });
        }

    }
}
