package com.sap.ide.platform.common.ui.async.codecompletion;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.AbstractReusableInformationControlCreator;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.swt.widgets.Shell;

/**
 * Should be used as a base class for implementing {@link ICodeElementInformationService}.
 * It is advised to implement all methods defined in the {@link ICodeElementInformationService} interface
 * for full functionality. But if some of the methods are not overridden, the default 
 * implementation for these methods will be used.<br>
 * <br>
 * <pre>   
 * <code>
 * a) Minimum implementation:
 * public class CustomService extends AbstractCodeElementInformationService{
 *      
 *      public String getCodeElementInformation(
 *               ICodeCompletionResult result, String sourceCode,
 *               IProgressMonitor progressMonitor, int caretOffset) {
 *               //do something with the result
 *          }
 *   }
 *   
 * b) Normal Implementation:
 * public class CustomService extends AbstractCodeElementInformationService{
 *      
 *      public CustomService(){
 *          //do stuff here
 *      }
 *      
 *      public String getCodeElementInformation(
 *               ICodeCompletionResult result, String sourceCode,
 *               IProgressMonitor progressMonitor, int caretOffset) {
 *               //do something with the result
 *          }
 *          
 *      public void assistSessionEnded(){
 *          //do stuff after finishing the service
 *      }
 *      
 *      public AbstractReusableInformationControlCreator createInformationControlCreator(boolean hasHTMLSupport) {
 *          //return the information control creator
 *      }
 *  }
 *  
 * c) Advanced implementation:
 * public class CustomService extends AbstractCodeElementInformationService{
 *      
 *      public CustomService(){
 *          //do stuff here
 *      }
 *      
 *      public String getCodeElementInformation(
 *               ICodeCompletionResult result, String sourceCode,
 *               IProgressMonitor progressMonitor, int caretOffset) {
 *               //do something with the result
 *          }
 *          
 *      public void assistSessionEnded(){
 *          //do stuff after finishing the service
 *      }
 *      
 *      public AbstractReusableInformationControlCreator createInformationControlCreator(boolean hasHTMLSupport) {
 *          //return the information control creator
 *      }
 *      
 *      public boolean canRunElementInfo(ITextViewer text, IRegion region){
 *          //modify return value here    
 *      }
 *  }
 *  </code>
 * </pre>
 */
public abstract class AbstractCodeElementInformationService
		implements ICodeElementInformationService {

	/**
	 * A public no-argument constructor lets subclasses declare their own constructors, as in the
	 * examples above.
	 */
	public AbstractCodeElementInformationService() {
		super();
	}

	/**
     * {@inheritDoc}
     */
    @Override
    public abstract String getCodeElementInformation(
            final ICodeCompletionResult result,
            final String sourceCode,
            final IProgressMonitor progressMonitor,
            final int caretOffset);
    
	/**
     * {@inheritDoc}
     */
    @Override
    public AbstractReusableInformationControlCreator createInformationControlCreator(
            final boolean hasHTMLSupport) {
        // A new creator is built on every call, and hasHTMLSupport is ignored by this default.
        return new AbstractReusableInformationControlCreator(){
            @Override
            protected IInformationControl doCreateInformationControl(final Shell parent) {
                // Always a plain DefaultInformationControl on the given shell, whether or not HTML
                // is supported.
                return new DefaultInformationControl(parent);
            }
            
        };
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canRunElementInfo(final ITextViewer sourceViewer, final IRegion subject) {
        // Returning true lets element information run for every viewer and region; override to
        // restrict it.
        return true; //we by default always want to be able to show element info
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void assistSessionEnded() {

    }
}
