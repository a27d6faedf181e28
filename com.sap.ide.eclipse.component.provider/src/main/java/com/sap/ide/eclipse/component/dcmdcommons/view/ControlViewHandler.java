package com.sap.ide.eclipse.component.dcmdcommons.view;

import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelChangeEvent;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.image.SapImage;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Base for a view over one SWT control: it shows its own tooltip shell, opens help on F1, and
 * hides the tooltip on typing, clicks and selection.
 */
public abstract class ControlViewHandler implements IControlView, 
                                                    ModifyListener, 
                                                    HelpListener, 
                                                    MouseTrackListener, 
                                                    MouseMoveListener, 
                                                    MouseListener,                                                    
                                                    DisposeListener, 
                                                    SelectionListener {

    private Shell               tooltipShell;
    private Point               tooltipPosition;
    private int                 theKey;
    private String              theToolTipKey;
    private String              theHelpItemKey;
    private String              theHelpKey;
    private Control             theSWTControl;
    private IController         theIDCController;  
    private MessageUtil         theMessageUtil;
    /**
     * Named after the runtime subclass, so trace output shows the concrete view.
     */
    private TracerI             theTracer   =   TracingManager.getTracer(this.getClass().getName());
    public static final int     HELP_SHELL_WIDTH    = 300;

    /**
     * Constructor for ControlViewHandler.
     *
     * @param aKey           The view key
     * @param aToolTipKey    The key for the tool tip for the view     
     * @param aHelpKey       The key for the help text for the view
     * @param aHelpItemKey   The key for the help text for the page
     * @param aSWTControl    The control that this object represents
     * @param aIDCController The top level controller for getting to resource bundle.
     */
    public ControlViewHandler(int aKey, String aToolTipKey, String aHelpKey, String aHelpItemKey, Control aSWTControl, IController aIDCController) {

        theKey            = aKey;
        theToolTipKey     = aToolTipKey;
        theHelpKey        = aHelpKey;
        theHelpItemKey    = aHelpItemKey;
        theIDCController  = aIDCController;
        theMessageUtil    = theIDCController.getMessageUtil();

        theSWTControl = aSWTControl;
        // Only mouse, help and dispose listeners are registered here. Modify, selection and
        // mouse-click listeners must be added by subclasses if their callbacks are wanted.
        theSWTControl.addMouseMoveListener(this);
        theSWTControl.addMouseTrackListener(this);
        theSWTControl.addHelpListener(this);
        theSWTControl.addDisposeListener(this);

        if(theTracer.debug())
            theTracer.debug("Created Control:"+getKey());
    }

    /**
     * Method to get a view by key from this view
     *
     * @param pKey The unique identifying key 
     * @return IView View corresponding to the key
     */
    public IView getView(int pKey) {
        IView result = null;
        if (pKey == theKey) {
            result = this;
        } 
        return result;
    }

    /**
     * Returns an iterator for iterating over the children.
     * 
     * @return A <code>Iterator</code> for iterating over the children
     */
    public Iterator getChildViews() {
        // A leaf view: it has no children, and a lookup matches only its own key.
        return new ArrayList().iterator();
    }
    /**
     * Method to get a control view by key from this view
     *
     * @param aKey The unique identifying key 
     * @return IControlView View corresponding to the key
     */
    public IControlView getControlView(int aKey) {
        IControlView result = null;
        if (aKey == theKey) {
            result = this;
        } 
        return result;
    }
    /**
     * Returns an iterator for iterating over the children.
     * 
     * @return A <code>Iterator</code> for iterating over the children
     */
    public Iterator getChildControlViews() {
        return new ArrayList().iterator();
    }

    /**
	 * sent by the SWT widget's dispose method
	 * @param aEvent
	 */ 
    public void widgetDisposed(DisposeEvent aEvent) {

        if(theTracer.debug())
            theTracer.debug("Disposed Control:"+getKey());

    }
    /**
     * Method to retrieve the tooltip text for view.
     * 
     * @return String The tooltip text to retrieve
     */
    public String getTooltipText() {

        return  theMessageUtil.getString(theToolTipKey);
    }
    /**
     * Method to retrieve the help item for view.
     * 
     * @return String The help item to retrieve
     */
    public String getHelpItem() {

        return  theMessageUtil.getString(theHelpItemKey);
    }

    /**
     * Method to retrieve the help text for view.
     * 
     * @return String The help text to retrieve
     */
    public String getHelpText() {

        return  theMessageUtil.getString(theHelpKey);
    }

    /**
     * Method to get the view key.
     * 
     * @return int the view key to retrieve
     */
    public int getKey() {
        return theKey;
    }
    /**
     * Method to get the main SW composite.
     * 
     * @return Control The main SW Composite to retrieve
     */
    public Control getControl() {
        return theSWTControl;
    }
    /**
     * Method to get the controller.
     * 
     * @return IController The compoent controller to retrieve
     */
    public IController getController() {
        return theIDCController;
    }
    /**
     * If the component's text is modified, this will fire. Hides the tooltip if it is
     * displayed at the time the user modifies the text.
     * 
     * @param e modification event
     */ 
    public void modifyText(ModifyEvent e) {
        setTooltipShellInvisible();
    }
    /**
     * If the component is selected, this will fire. Hides the tooltip if it is
     * displayed at the time of the selection.
     * 
     * @param aSelection selection event
     */  
	public void widgetSelected(SelectionEvent aSelection) { 
        setTooltipShellInvisible();
    }
    /**
     * If the component is default selected, this will fire. Hides the tooltip if it is
     * displayed at the time of the selection.
     * 
     * @param aSelection selection event
     */  
    public void widgetDefaultSelected(SelectionEvent aSelection) { 
        setTooltipShellInvisible();
    }

    /**
     * Opens a help shell for this control at the cursor position.
     * 
     * @param e help event
     */
    public void helpRequested(HelpEvent e) {
        // get rid of tooltip shell on creating new help shell
        setTooltipShellInvisible();

        // The help shell is modal to the control's shell and is never closed in code; the user
        // closes it.
        Shell helpShell = new Shell(getControl().getShell(), SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.TITLE);
        helpShell.setLayout(new FillLayout());
        helpShell.setImage(SapIdeUtilImages.getSapImage(SapImage.ICON_MESSAGE_QUESTION));

        Color foreground    = helpShell.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND);
        Color background    = helpShell.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND);

        helpShell.setBackground(background);
        helpShell.setText(new StringBuffer().append(theMessageUtil.getString("HelpShell.Title")).append(": ").append(getHelpItem()).toString());

        StyledText helpStyledText = new StyledText(helpShell, SWT.WRAP | SWT.MULTI);

        helpStyledText.setForeground(foreground);
        helpStyledText.setBackground(background);
        helpStyledText.setText(getHelpText());
            
        Point position = e.display.getCursorLocation();
        Rectangle helpShellBounds = helpShell.getBounds();
        helpShellBounds.width = HELP_SHELL_WIDTH;
        // The shell is placed to the left of the cursor, for example a cursor at x=500 gives x=200
        // for a width of 300.
        helpShellBounds.x = position.x - helpShellBounds.width;
        helpShellBounds.y = position.y;

        helpShellBounds.height = helpShell.computeSize(HELP_SHELL_WIDTH, SWT.DEFAULT).y;
        helpShell.setBounds(helpShellBounds);

        helpShell.setVisible(true);
    }

    /**
     * @see MouseTrackListener#mouseEnter(MouseEvent)
     */
    public void mouseEnter(MouseEvent e) {
        // The tooltip shell is built only once and then reused; it is only hidden, never disposed
        // here.
        if (tooltipShell == null) {
            tooltipShell = new Shell(getControl().getShell(), SWT.NONE);

            GridLayout layout=new GridLayout();
            layout.numColumns = 2;
            layout.marginWidth = 2;
            layout.marginHeight = 2;
            tooltipShell.setLayout(layout);

            Color foreground    = tooltipShell.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND);
            Color background    = tooltipShell.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND);

            tooltipShell.setBackground(background);

            Label tooltipLabelImage = new Label(tooltipShell, SWT.NONE);
            tooltipLabelImage.setForeground(foreground);
            tooltipLabelImage.setBackground(background);
            tooltipLabelImage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
            tooltipLabelImage.setImage(SapIdeUtilImages.getSapImage(SapImage.ICON_INFORMATION));
        
            Label tooltipLabelText  = new Label(tooltipShell, SWT.NONE);
            tooltipLabelText.setForeground(foreground);
            tooltipLabelText.setBackground(background);
            tooltipLabelText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));
            tooltipLabelText.setText(getTooltipText());
        }
    }

    /**
     * be sure to remove the tooltip if the mouse goes off the control.
     * 
     * @param e mouse exit event.
     */ 
    public void mouseExit(MouseEvent e) {
        setTooltipShellInvisible();
    }

    /**
     * if the mouse is hovering over the control, display a tooltip.
     * 
     * @param e mouse hover event.
     */ 
    public void mouseHover(MouseEvent e) {
        Point pt = new Point(e.x, e.y);
        tooltipPosition = getControl().toDisplay(pt);
        // Relies on mouseEnter having built tooltipShell; a hover without a prior enter throws
        // NullPointerException.
        setHoverLocation(tooltipShell, tooltipPosition);
        tooltipShell.pack();
        tooltipShell.setVisible(true);
    }

    public void mouseMove(MouseEvent e) {
        Point pt = new Point(e.x, e.y);
        tooltipPosition = getControl().toDisplay(pt);        
    }

    public void mouseDown(MouseEvent e) {
    	setTooltipShellInvisible();
    }


    public void mouseDoubleClick(MouseEvent e) { }	    
    public void mouseUp(MouseEvent e) { }	
    
    /**
     * make sure that the tooltip shell is visible, and if so, get rid of it.
     */ 
    private void setTooltipShellInvisible() {
        if (tooltipShell != null && tooltipShell.isVisible()) {
            tooltipShell.setVisible(false);
        }
    }

    /**
     * Places the shell 16 pixels below the point and clamps it to the display, for example y=1070
     * with height 30 on a 1080 display gives 1050.
     */
    private static void setHoverLocation(Shell pShell, Point pPosition) {
        // Packing first makes the bounds reflect the content size before clamping.
        pShell.pack();
        
        Rectangle displayBounds = pShell.getDisplay().getBounds();
        Rectangle shellBounds = pShell.getBounds();

        shellBounds.x = Math.max(Math.min(pPosition.x, displayBounds.width - shellBounds.width), 0);
        shellBounds.y = Math.max(Math.min(pPosition.y + 16, displayBounds.height - shellBounds.height), 0);
        
        pShell.setBounds(shellBounds);

    }
    
    /**
     * Method to update view by set the view's state by model state.
     * 
     */
    public abstract void updateView();     
    /**
     * Method to respond to a model change event by dispatching to updateView method to update <code>View</code> state. 
     * 
     * @param aModelChangeEvent model change event
     */
    public abstract void handleModelChange(ModelChangeEvent aModelChangeEvent);
}
