/*
 * Provides a wizard page that hands its completion, flip-to-next, next-page choice and status
 * message to an IWizardController, always passing its own integer key so one controller can serve
 * many pages. The page keeps its child control views in a key map and refreshes them after its own
 * message whenever updateView runs. Help is shown in a modal shell that fetches its title and text
 * from MessageUtil using keys given at construction, placed centered over the wizard.
 */
package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.controller.IWizardController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.image.SapImage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;

/**
 * Subclasses still provide the JFace createControl and register their controls through
 * addControlView.
 */
public abstract class ComponentWizardPage extends WizardPage implements IView {

    private int                 theKey;
    /**
     * Resource keys, resolved through MessageUtil only when help is opened.
     */
    private String              theHelpItemKey;
    private String              theHelpTextKey;
    private IWizardController   theController;
    private MessageUtil         theMessageUtil;
    private HashMap             theViews = new HashMap(); //Key - Object value - IView
    /**
     * Control views keyed by the Integer of their getKey(); a duplicate key replaces the earlier
     * view.
     */
    private HashMap             theChildControlViews = new HashMap(); //Key - Object value - IControlView
    protected static final int INPUTHELP_SHELL_WIDTH= 420;

    /**
     * Constructor for ComponentWizardPage.
     * 
     * @param aKey identifies this WizardPage
     * @param aPageName IDC Wizard page name
     * @param aController associated controller
     */
    public ComponentWizardPage(int aKey, String aPageName, String aHelpItemKey, String aHelpTextKey, IController aController) {
        super(aPageName);
        theKey = aKey;
        // The controller must implement IWizardController, or this cast throws ClassCastException;
        // its MessageUtil is fetched once here and kept.
        theController = (IWizardController) aController;
        theMessageUtil = theController.getMessageUtil();
        theHelpItemKey = aHelpItemKey;
        theHelpTextKey = aHelpTextKey;
        this.setPageComplete(false);
    }
    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getKey()
     */
    public int getKey() {
        return theKey;
    }
    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getView(int)
     */
    public IView getView(int aKey) {
        // Looks only one level down: its own key, then the directly added control views, without
        // asking them for descendants; null when nothing matches.
        IView result = null;
        if (aKey == getKey()) {
            result = this;
        } else {
            result = getControlView(aKey);
        }

        return result;
    }

    /**
     * Method to add a child IControlView to this page.
     * 
     * @param aChildControlView The child control view to add
     */
    public void addControlView(IControlView aChildControlView) {
        theChildControlViews.put(new Integer(aChildControlView.getKey()), aChildControlView);
    }
    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getControlView(int)
     */
    public IControlView getControlView(int akey) {
        // Boxing matches the Integer keys stored by addControlView; an unknown key gives null.
        Integer aObKey = new Integer(akey);
        return (IControlView) theChildControlViews.get(aObKey);
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#getChildViews()
     */
    public Iterator getChildViews() {
        return getChildControlViews();
    }
    /**
     * Method to retrieve child control views from IControlView.
     * 
     * @return Iterator  The iterator of child control views
     */
    public Iterator getChildControlViews() {
        // Returns the IControlView values; remove() on this iterator also removes the view from
        // the page.
        Set aSetOfEntries = theChildControlViews.entrySet();
        final Iterator anEntrySetIterator = aSetOfEntries.iterator();

        Iterator anIter = new Iterator() {
            private Iterator theEntrySetIterator = anEntrySetIterator;

            public boolean hasNext() {
                return theEntrySetIterator.hasNext();
            }

            public Object next() {
                Map.Entry anEntry = (Map.Entry) theEntrySetIterator.next();
                return anEntry.getValue();
            }

            public void remove() {
                theEntrySetIterator.remove();
            }
        };
        return anIter;
    }

    /**
     * @see com.sap.ide.eclipse.component.dcmdcommons.view.IView#handleModelChange(ModelChangeEvent)
     */
    public void handleModelChange(ModelChangeEvent aChangeEvent) { }

    /**
     * Method to retrieve MessageUtil.
     * 
     * @return MessageUtil The MessageUtil to be retrieved
     */
    public MessageUtil getMessageUtil() {
        return theMessageUtil;
    }

    /**
     * @see org.eclipse.jface.wizard.WizardPage#performHelp()
     */
    public void performHelp() {

        // Parented to the wizard container's shell and application modal, so the wizard cannot be
        // used until the help shell is closed.
        final Shell helpShell = new Shell(getContainer().getShell(), SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE);

        helpShell.setLayout(new FillLayout());
        helpShell.setImage(SapIdeUtilImages.getSapImage(SapImage.ICON_MESSAGE_QUESTION));
        
        Color foreground    = helpShell.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND);
        Color background    = helpShell.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND);

        String helpItem = theMessageUtil.getString(theHelpItemKey);
        helpShell.setBackground(background);
        // Title is the localized HelpShell.Title text, a colon, then the page's help item text.
        helpShell.setText(new StringBuffer().append(theMessageUtil.getString("HelpShell.Title")).append(": ").append(helpItem).toString());

        final StyledText helpStyledText= new StyledText(helpShell, SWT.WRAP | SWT.MULTI);

        helpStyledText.setForeground(foreground);
        helpStyledText.setBackground(background);
        
        String helpText = theMessageUtil.getString(theHelpTextKey);
        helpStyledText.setText(helpText);
        
        Rectangle containerBounds = getContainer().getShell().getBounds();
        Rectangle helpShellBounds = helpShell.getBounds();
        // The width is fixed so the shell can be centered, for example 300 inside a 600 wide
        // wizard gives deltaX 150; the height follows the text wrapped at that width.
        helpShellBounds.width = 300;
        int deltaX = (containerBounds.width / 2) - (helpShellBounds.width / 2);
        helpShellBounds.x = containerBounds.x + deltaX;
        // The top edge lines up with the wizard's top edge.
        helpShellBounds.y = containerBounds.y;

        // With SWT.WRAP, asking for the preferred size at the fixed width returns the height the
        // wrapped text needs, so longer help grows the shell downward.
        helpShellBounds.height = helpShell.computeSize(helpShellBounds.width, SWT.DEFAULT).y;
        helpShell.setBounds(helpShellBounds);

        helpShell.setVisible(true);
    }
    
    /**
     * @see IView#updateView()
     */
    public void updateView() {
        // The page message is refreshed before the control views, which are then updated in
        // HashMap order.
        updateWizardPage();
        Iterator anIter = getChildControlViews();
        while (anIter.hasNext()) {
            IControlView aControlView = (IControlView) anIter.next();
            aControlView.updateView();
        }
    }

    /**
     * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
     */
    public IWizardPage getNextPage() {
        // The controller picks the following page from this page's key; that page is refreshed
        // before JFace shows it, and null means there is no next page.
        ComponentWizardPage aPage = theController.getNextPage(getKey());
        if (aPage != null) {
            aPage.updateView();
        }
        return aPage;
    }

    /**
     * Method to update the message of this page from the controller.
     */
    public void updateWizardPage() {
        WizardPage aPage = this;
        // Text and icon both come from the controller for this key; the second argument is a JFace
        // message type constant.
        aPage.setMessage(theController.getCurrentMessage(getKey()), theController.getCurrentIcon(getKey()));
    }

    /**
     * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
     */
    public boolean isPageComplete() {
        // Answered by the controller each time JFace asks, rather than from the flag set in the
        // constructor.
        return theController.isPageComplete(getKey());
    }

    /**
     * @see org.eclipse.jface.wizard.IWizardPage#canFlipToNextPage()
     */
    public boolean canFlipToNextPage() {
        // Decides whether Next is enabled, again by page key.
        return theController.canFlipToNextPage(getKey());
    }
}
