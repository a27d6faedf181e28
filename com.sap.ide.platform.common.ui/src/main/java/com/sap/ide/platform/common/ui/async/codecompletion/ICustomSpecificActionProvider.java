package com.sap.ide.platform.common.ui.async.codecompletion;

import org.eclipse.swt.widgets.Shell;

/**
 * Options class to implement the custom completion proposal ui when 'custom specific action' is on.
 */
public interface ICustomSpecificActionProvider {

    /**
     * Trigger a custom specific action and return the new replacement string.
     * @param replacementString
     * @param shell
     * @param result
     */
    public String triggerAction(String replacementString, Shell shell, ICodeCompletionResult result);
}
