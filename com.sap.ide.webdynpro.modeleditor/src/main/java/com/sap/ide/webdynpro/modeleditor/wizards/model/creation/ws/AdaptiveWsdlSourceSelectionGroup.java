/*
 * Builds a one-column block of a title label and three radio buttons for picking a WSDL source,
 * and reports the pick as an int. Each button is stored under its constant rather than in creation
 * order. The on-screen order is local server, file system, UDDI, while the index order is local
 * server, UDDI, file system.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws;

import com.sap.ide.wsproxy.core.text.WsProxyUiTexts;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class AdaptiveWsdlSourceSelectionGroup {

	public static final int LOCAL_SERVER = 0;
	public static final int UDDI = 1;
	public static final int FILE_SYSTEM = 2;

	private Button[] buttons = new Button[3];

	public AdaptiveWsdlSourceSelectionGroup(final Composite parent) {

		final Composite topControls = new Composite(parent, SWT.NONE);
		final int nColumns = 1;
		final GridLayout layout = new GridLayout(nColumns, false);
		topControls.setLayout(layout);

		final Label lbl1 = new Label(topControls, SWT.NONE);
		lbl1.setText(WsProxyUiTexts.getString("WsdlSourceSelectionGroup.Labels.title")); //$NON-NLS-1$

		final Button btn1 = new Button(topControls, SWT.RADIO);
		btn1.setText(WsProxyUiTexts.getString("WsdlSourceSelectionGroup.Labels.localServer")); //$NON-NLS-1$
		btn1.setSelection(true);
		buttons[LOCAL_SERVER] = btn1;

		final Button btn3 = new Button(topControls, SWT.RADIO);
		btn3.setText(WsProxyUiTexts.getString("WsdlSourceSelectionGroup.Labels.fileSystem")); //$NON-NLS-1$
		btn3.setSelection(false);
		buttons[FILE_SYSTEM] = btn3;

		final Button btn2 = new Button(topControls, SWT.RADIO);
		btn2.setText(WsProxyUiTexts.getString("WsdlSourceSelectionGroup.Labels.uddi")); //$NON-NLS-1$
		buttons[UDDI] = btn2;
        
	}

	public int getSelectionIndex() {
		int i = 0;
		// Returns the first selected slot in constant order. If no button is selected, the loop
		// ends at buttons.length and returns 3, which matches no constant.
		for (; i < buttons.length; i++) {
			if (buttons[i].getSelection()) {
				break;
			}
		}
		return i;
	}

}
