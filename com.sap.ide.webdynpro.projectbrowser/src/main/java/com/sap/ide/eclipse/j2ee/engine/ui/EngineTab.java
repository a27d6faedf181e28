/*
 * Edits three string attributes of a launch configuration through three labelled text fields.
 * setDefaults writes localhost, 50021 and an empty process id. initializeFrom copies the stored
 * values into the fields, falling back on the same defaults, and performApply writes the trimmed
 * field texts back. createControl must have run before initializeFrom or performApply, since the
 * fields are null until then.
 */
package com.sap.ide.eclipse.j2ee.engine.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The server instance a launch talks to: its host, debug port and the id of the server process
 * to debug.
 */
public class EngineTab extends AbstractLaunchConfigurationTab {

	/**
	 * These keys are what the configuration stores, so renaming one leaves values saved under the
	 * old key unread.
	 */
	public static final String ATTR_INST_HOST = "JSP.LAUNCH.ATTR_INST_HOST";
	public static final String ATTR_INST_DEBUG_PORT = "JSP.LAUNCH.ATTR_INST_DEBUG_PORT";
	public static final String ATTR_INST_DEBUG_SRV_ID = "JSP.LAUNCH.ATTR_INST_DEBUG_SRV_ID";

	private static final String DEFAULT_HOST = "localhost";
	private static final String DEFAULT_DEBUG_PORT = "50021";

	private Text mHost;
	private Text mDebugPort;
	private Text mServerId;

	/** The same fields serve every launch mode. */
	public EngineTab(String mode) {
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		mHost = field(composite, "Host:");
		mDebugPort = field(composite, "Debug port:");
		mServerId = field(composite, "Server process id:");
		setControl(composite);
	}

	private Text field(Composite composite, String label) {
		new Label(composite, SWT.NONE).setText(label);
		Text text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Every edit asks the dialog to update its buttons and message; the setText calls in
		// initializeFrom trigger this too.
		text.addModifyListener(e -> updateLaunchConfigurationDialog());
		return text;
	}

	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute(ATTR_INST_HOST, DEFAULT_HOST);
		configuration.setAttribute(ATTR_INST_DEBUG_PORT, DEFAULT_DEBUG_PORT);
		configuration.setAttribute(ATTR_INST_DEBUG_SRV_ID, "");
	}

	public void initializeFrom(ILaunchConfiguration configuration) {
		try {
			mHost.setText(configuration.getAttribute(ATTR_INST_HOST, DEFAULT_HOST));
			mDebugPort.setText(configuration.getAttribute(ATTR_INST_DEBUG_PORT, DEFAULT_DEBUG_PORT));
			mServerId.setText(configuration.getAttribute(ATTR_INST_DEBUG_SRV_ID, ""));
		} catch (CoreException e) {
			// Fields filled before the failing read keep their new text.
			setErrorMessage(e.getMessage());
		}
	}

	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// Text is trimmed but not defaulted, so a field left blank stores an empty string rather
		// than localhost or 50021.
		configuration.setAttribute(ATTR_INST_HOST, mHost.getText().trim());
		configuration.setAttribute(ATTR_INST_DEBUG_PORT, mDebugPort.getText().trim());
		configuration.setAttribute(ATTR_INST_DEBUG_SRV_ID, mServerId.getText().trim());
	}

	public String getName() {
		return "Server";
	}
}
