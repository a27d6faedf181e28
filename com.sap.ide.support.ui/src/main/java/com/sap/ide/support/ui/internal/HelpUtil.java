package com.sap.ide.support.ui.internal;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Util class to handle context sensitive help.
 */
public class HelpUtil {

	// the context help plugin id
	public static final String SUPPORT_DOCU_PLUGIN_ID = "com.sap.ide.support.doc.user"; //$NON-NLS-1$
	
	/**
	 * Enum which stores context help.
	 */
	public enum HelpContext {
		// 'Create support information' action
		create_support_info_action_context ("create_support_info_action_context"), //$NON-NLS-1$
		
		// the dialog to select information to be sent to support
		create_support_info_dialog_context ("create_support_info_dialog_context"); //$NON-NLS-1$
		
		/**
		 * Suffix appended to the docu plugin id to form the full context id.
		 */
		private final String helpContext;
		
		private HelpContext(String helpContext) {
			this.helpContext = helpContext;
		}
		
		/**
		 * Returns the complete help context ID.
		 */
		public String getHelpContextId() {
			// For create_support_info_action_context this gives
			// "com.sap.ide.support.doc.user.create_support_info_action_context".
			return getDocuPluginId() + '.' + helpContext;
		}
		
		/**
		 * Returns the docu plugin id of this enumeration type. 
		 */
		private String getDocuPluginId() {
			return SUPPORT_DOCU_PLUGIN_ID;
		}
	}
	
	
	/**
	 * Sets associated context help ID to the given control.
	 * 
	 * @param control  the control to which the help is attached.
	 * @param helpContext  the help context to be set, cannot be <code>null</code>
	 */
	public static void setHelp(Control control, HelpContext helpContext) {
		// When the workbench is down or the docu bundle is not installed, the control is left
		// without help and nothing is reported.
		if (isHelpAvailable(helpContext)) {
			String helpContextId = helpContext.getHelpContextId();
			// getHelpContextId always builds a non-null string, so this check never fails.
			if (helpContextId != null) {
				// Set help context to control
				PlatformUI.getWorkbench().getHelpSystem().setHelp(control, helpContextId);
			}
		}
	}
	
	/**
	 * Returns whether the help system is available or not.
	 */
	public static boolean isHelpSystemAvailable() {
		return PlatformUI.isWorkbenchRunning();
		// we do not check more, there should be the help system available in an Eclipse
	}
	
	/**
	 * Returns whether help is available for the given help context. 
	 */
	private static boolean isHelpAvailable(HelpContext helpContext) {
		// if there is no help system return immediately
		if (!isHelpSystemAvailable()) {
			return false;
		}
		
		// Only the presence of the docu bundle is checked, not its state or whether it holds the
		// context.
		Bundle bundle = Platform.getBundle(helpContext.getDocuPluginId());
		if (bundle == null) {
			return false;
		}
		
		return true;
	}
}
