package com.sap.ide.wsproxy.wizards.prx.pages;

import com.sap.ide.wsproxy.core.text.WsProxyUiTexts;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A page with a WSDL location field and a browse button; subclasses say how browsing finds the
 * location. The page is complete once a location is entered.
 */
public abstract class WsdlAbstractSelectionPage extends WizardPage implements WsdlPageI {

    private Text mWsdlField;

    protected WsdlAbstractSelectionPage(String pageName, String title) {
        super(pageName);
        setTitle(title);
        setDescription(getOkStatusMessage());
        setPageComplete(false);
    }

    public abstract String getOkStatusMessage();

    public abstract String getBrowseButtonLabel();

    /**
     * Returns the chosen WSDL location, or null when nothing was chosen.
     */
    public abstract String handleBrowseButtonPress();

    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(3, false));
        new Label(composite, SWT.NONE).setText(WsProxyUiTexts.getString("DeployableProxyDefinitionPage.wsdlFieldLabel"));
        mWsdlField = new Text(composite, SWT.BORDER);
        mWsdlField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        mWsdlField.addModifyListener(e -> setPageComplete(getWSDLUrl().length() > 0));
        Button browse = new Button(composite, SWT.PUSH);
        browse.setText(getBrowseButtonLabel());
        browse.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                String location = handleBrowseButtonPress();
                if (location != null) {
                    mWsdlField.setText(location);
                }
            }
        });
        setControl(composite);
    }

    public String getWSDLUrl() {
        return mWsdlField == null ? "" : mWsdlField.getText().trim();
    }
}
