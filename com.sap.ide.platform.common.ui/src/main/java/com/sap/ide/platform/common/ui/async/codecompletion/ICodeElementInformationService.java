package com.sap.ide.platform.common.ui.async.codecompletion;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.AbstractReusableInformationControlCreator;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;

/*
 * Interface to an SPI that provides the information life-cycle specific to a particular language.
 */
public interface ICodeElementInformationService {

    /**
     * @param monitor
     * @return the html to be shown in the information control, null if no information is available
     */
    public String getCodeElementInformation(ICodeCompletionResult result, String sourceFile,
        IProgressMonitor monitor, int offset);

    /**
     * Controls the information control life-cycle: only one window is created per input editor.
     *
     * @return
     */
    AbstractReusableInformationControlCreator createInformationControlCreator(boolean hover);

    /**
     * Indicates whether it is possible to even run code info within a text context.
     *
     * @param textViewer
     * @param subject
     * @return
     */
    public boolean canRunElementInfo(ITextViewer textViewer, IRegion subject);

    /**
     * Notification by the editor that the code element assistant session has ended.
     */
    public void assistSessionEnded();
}
