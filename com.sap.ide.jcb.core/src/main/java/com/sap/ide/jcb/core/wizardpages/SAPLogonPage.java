/*
 * Wizard page that collects logon data for a backend system and opens the connection when the user
 * presses Next or finishes. The page has a tabbed server section (single server on tab 0, load
 * balancing on tab 1) and a user logon section. MessageServerPane and UserLogonPane build their
 * widgets, restore values from dialog settings and mementos, and report edits to
 * handlePageCompletion through modify listeners. Page-level fields hold router names and the
 * router-prefixed message server and host name. prefixRouterInfo recomputes these on each relevant
 * edit, and internalConnectToServer passes them, not the raw text fields, to the
 * IConnectionManager. createControl must run before the panes' widget accessors are used, and a
 * connection manager must be supplied through setR3Service or setConnectionManager before
 * connecting.
 */
package com.sap.ide.jcb.core.wizardpages;

import com.sap.ide.jcb.core.SAPJavaConnectivityBuilderCorePlugin;
import com.sap.ide.jcb.core.TextPool;
import com.sap.ide.jcb.core.service.IR3Service;
import com.sap.ide.jcb.core.service.LogicalSystem;
import com.sap.ide.jcb.core.service.SAPLogonHelper;
import com.sap.ide.jcb.core.service.connection.ConnectionFailedException;
import com.sap.ide.jcb.core.service.connection.IConnectionManager;
import com.sap.ide.jcb.core.util.LogHandler;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.ISimplePane;
import com.tssap.util.ui.pane.ITabbedPane;
import com.tssap.util.ui.pane.PaneFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;

/**
 * Owns the two panes plus router state shared by their listeners. Widget-backed getters and
 * setters on the panes only work after createControl has built the controls.
 */
public class SAPLogonPage extends WizardPage {


  /**
   * Name of the child memento under which both panes store and read their values; init and
   * saveState must use the same tag.
   */
  private static final String SAP_CONNECTION_TAG      = "SAPConnection";
  /**
   * Must stay declared above PAGE_NAME and PAGE_DESCRIPTION. Static fields initialise in textual
   * order, and those constants call getText on this pool.
   */
  private static final TextPool mTPool = TextPool.getInstance();

  private MessageServerPane     mMessageServerPane    = null;
  private UserLogonPane         mUserLogonPane        = null;

  /**
   * Memento handed to init before the controls existed. createControl replays it once both panes
   * are built.
   */
  private IMemento              mMemento              = null;

  /**
   * Set near the end of createControl. Until then init only stores its memento instead of filling
   * widgets.
   */
  private boolean               mCreated              = false;

  /**
   * Source of mConnectionManager; the manager performs the connect calls and is disconnected in
   * dispose.
   */
  private IR3Service mR3Service;
  private IConnectionManager mConnectionManager ;
  /**
   * Router text of the load-balancing tab. Its modify listener copies it from mRouterNameLBtab,
   * and so does restoring dialog settings. prefixRouterInfo puts it in front of the message
   * server.
   */
  private String mRouterNameLoadBalancing = "";
  /**
   * Current text of the single-server router combo. prefixRouterInfo looks it up in mAllRouters
   * and uses it literally when it is not a key there.
   */
  private String mRouterNameSingleServer = "";
  private HashMap mRouterInfo = new HashMap();
  /**
   * Routers of the listed logical systems, gathered by fillUpLoadBalancingPaneSystems. Because
   * this is a set, systems sharing a router contribute it once.
   */
  private Set mOriginalRouterInfo = new HashSet();
  /**
   * Message server as handed to the connection manager: the field text with the load-balancing
   * router string prefixed by prefixRouterInfo. It stays null until the field or saved settings
   * give it a value.
   */
  private String mLoadBalancingMessageServer;
  /**
   * Host name passed to connectToSingleServer. prefixRouterInfo rebuilds it as router string plus
   * mHostNameString.
   */
  private String mSingleServerHostName;
  /**
   * Raw host name text without a router prefix. It lets prefixRouterInfo rebuild
   * mSingleServerHostName from scratch, so repeated calls never stack prefixes.
   */
  private String mHostNameString = null;
  /**
   * Router map taken from the logon helper. Its keys fill the single-server router combo, and
   * prefixRouterInfo maps a chosen key to its value.
   */
  private Map mAllRouters = new HashMap();

  /**
   * Page name, title and description come from the text pool, so mTPool has to be initialised
   * first.
   */
  private static final String PAGE_NAME        = mTPool.getText(2001);
  private static final String PAGE_TITLE       = PAGE_NAME;
  private static final String PAGE_DESCRIPTION = mTPool.getText(2002);


  /**
   * Constructor
   */
  public SAPLogonPage() {
    super(PAGE_NAME);
    setTitle(PAGE_TITLE);
    setDescription(PAGE_DESCRIPTION);
  }

  /*
   * @see WizardPage#createControl(Composite)
   */
  public void createControl(Composite parent) {
    // The simple pane's composite becomes the page control. getRunnable later reaches the Display
    // through getControl, so connecting needs this control to exist.
    ISimplePane mLogonPane = PaneFactory.createSimplePane(parent);
    Composite root = mLogonPane.getComposite();
    setControl(root);

    IGridLayoutPane thePane = PaneFactory.createGridLayoutPane(root, 1);

    // Both panes are constructed before either is shown. Showing the message server pane fires
    // pane selection, which calls enablePassword and possibly setLogonName on mUserLogonPane.
    // Before its widgets exist, those calls are buffered in initialPasswordState and
    // mInitialLogonName, and its show applies them.
    mMessageServerPane = new MessageServerPane(thePane);
    mUserLogonPane = new UserLogonPane(thePane);

    mMessageServerPane.show();
    mUserLogonPane.show();

    // Only now may init fill widgets. A memento stored by an earlier init call is applied here,
    // and its setText calls fire the modify listeners registered during show.
    mCreated = true;
    if (mMemento != null) {
        init(mMemento);
    }

    // Both panes attach their listeners after restoring saved values, so completion has not been
    // checked yet and is evaluated once explicitly here.
    handlePageCompletion();
  }

  private void handlePageCompletion() {
    // MessageServerPane.isComplete returns true unconditionally. The logon fields, and for
    // single-server and plain load-balancing types the password, therefore decide completion.
    setPageComplete(mMessageServerPane.isComplete() && mUserLogonPane.isComplete());
  }

  /**
   * WizardPage.canFlipToNextPage would otherwise also call getNextPage, which here opens a
   * connection. Basing the answer on completion alone stops button-state updates from starting a
   * connection.
   */
  public boolean canFlipToNextPage() {
    return isPageComplete();
  }


  /**
   * Writes both panes' values to dialog settings; performFinish calls it before connecting. It
   * reads widget text, so createControl must have run.
   */
  public void saveFields() {
    mMessageServerPane.saveFields();
    mUserLogonPane.saveFields();
  }



  /**
   * Restores from the memento's SAPConnection child. Before createControl the memento is only
   * remembered, replacing any earlier one. Afterwards a null memento or a missing child leaves
   * every field as it is.
   */
  public void init(IMemento memento) {
    

    if (!mCreated) {
        mMemento = memento;
        return;
    }

    if (memento == null) {
        return;
    }
    
    // Both panes read from the same child element, each looking for its own sub-children inside
    // it.
    IMemento sapConnectionMemento = memento.getChild(SAP_CONNECTION_TAG);
    if (sapConnectionMemento == null) {
        return;
    }

    mMessageServerPane.init(sapConnectionMemento);
    mUserLogonPane.init(sapConnectionMemento);
  }
  
  /**
   * Writes both panes into the SAPConnection child. An existing child is reused, so repeated saves
   * do not add duplicate elements.
   */
  public void saveState(IMemento memento) {
    IMemento sapConnectionMemento = memento.getChild(SAP_CONNECTION_TAG);
    
    if (sapConnectionMemento == null) {
        sapConnectionMemento = memento.createChild(SAP_CONNECTION_TAG);
    }

    mMessageServerPane.saveState(sapConnectionMemento);
    mUserLogonPane.saveState(sapConnectionMemento);

  }

  // Returns the given dialog settings section, creating it if requested
  private IDialogSettings getDialogSection(String section,
                                           boolean create)
  {

    IDialogSettings theDialogSettings = null;
    IDialogSettings theSectionSettings = null;

    // Prefers the settings the wizard hands to this page and falls back to the plug-in's own
    // settings. If neither exists, null is returned and callers skip both loading and saving.
    theDialogSettings = getDialogSettings();

    if ( theDialogSettings == null ) {
      theDialogSettings = SAPJavaConnectivityBuilderCorePlugin.
                              getDefault().
                              getDialogSettings();
    }

    if ( theDialogSettings == null ) {
      return null;
    }

    theSectionSettings = theDialogSettings.getSection( section );

    // Readers pass create=false, so a missing section means there is nothing to restore. Savers
    // pass true to get a section they can write into.
    if ( create && theSectionSettings == null ) {
      theSectionSettings = theDialogSettings.addNewSection( section );
    }

    return( theSectionSettings );
  }

  /**
   * @return the type of the connection
   */
  public String getConnectionType() {
    // Delegates to the message server pane, so the result is one of its memento tag strings or
    // null. UserLogonPane.isComplete uses it to decide whether a password is required.
    return mMessageServerPane.getConnectionType();
  }

  /**
   * Shared listener for fields whose edits only affect completion. Several text fields of both
   * panes register their own instance.
   */
  class TextModifyListener implements ModifyListener {

    public void modifyText(ModifyEvent e)
    {
      handlePageCompletion();
    }
  }

  /**
   * Builds the two server tabs and keeps the table of logical systems read through the logon
   * helper. Its values reach the page through getters and through the page-level fields
   * mLoadBalancingMessageServer, mSingleServerHostName and the router names, which its listeners
   * keep current.
   */
  class MessageServerPane {


    /**
     * Memento layout: a Server child whose type attribute names which of the three child elements
     * (LoadBalancingServer, LoadBalancingServerSnc, SingleServer) holds the values.
     */
    private static final String  SERVER_TAG                          = "Server";                //$NON-NLS-1$
    private static final String  SERVER_TYPE_ATTRIBUTE               = "type";                  //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SERVER_TAG           = "LoadBalancingServer";   //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SERVER_SYSTEM_ATTRIBUTE
                                                                     = "system";                //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SERVER_MESSAGE_SERVER_ATTRIBUTE
                                                                     = "messageserver";         //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SERVER_SYSTEM_NAME_ATTRIBUTE
                                                                     = "systemname";            //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SERVER_GROUP_ATTRIBUTE
                                                                     = "group";            //$NON-NLS-1$
    private static final String  SINGLE_SERVER_TAG                   = "SingleServer";          //$NON-NLS-1$
    private static final String  SINGLE_SERVER_HOST_NAME_ATTRIBUTE   = "hostname";              //$NON-NLS-1$
    private static final String  SINGLE_SERVER_SYSTEM_NUMBER_ATTRIBUTE
                                                                     = "systemnumber";          //$NON-NLS-1$
    /**
     * The Snc child reuses the attribute names of the plain load-balancing child and adds partner
     * and security level.
     */
    private static final String  LOAD_BALANCING_SNC_SERVER_TAG       = "LoadBalancingServerSnc"; //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SNC_SERVER_SYSTEM_ATTRIBUTE
                                                                     = "system";                //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SNC_SERVER_MESSAGE_SERVER_ATTRIBUTE
                                                                     = "messageserver";         //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SNC_SERVER_SYSTEM_NAME_ATTRIBUTE
                                                                     = "systemname";            //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SNC_SERVER_GROUP_ATTRIBUTE
                                                                     = "group";            //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SNC_SERVER_PARTNER_ATTRIBUTE
                                                                     = "partner";            //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SNC_SERVER_SECURITY_LEVEL_ATTRIBUTE
                                                                     = "securitylevel";            //$NON-NLS-1$

    private static final String  USER_LOGON_TAG                      = "UserLogon"; //$NON-NLS-1$
    private static final String  USER_LOGON_CLIENT_ATTRIBUTE         = "client"; //$NON-NLS-1$
    private static final String  USER_LOGON_USER_ATTRIBUTE           = "user"; //$NON-NLS-1$
    private static final String  USER_LOGON_LANGUAGE_ATTRIBUTE       = "language"; //$NON-NLS-1$


    /**
     * Selecting a name here fills message server, system name, group and router through
     * setLogicalSystem.
     */
    private Combo                mSystems                            = null;
    private Text                 mMessageServer                      = null;
    private Text                 mSystemName                         = null;
    private Text                 mGroup                              = null;
    /**
     * Every system from the logon helper keyed by logical name, including origins that mSystems
     * does not list. getLogicalSystem resolves the combo text through this table.
     */
    private Hashtable            mLogicalSystems                     = new Hashtable();
    /**
     * Router field of the load-balancing tab. It is set to read-only in createLoadBalancingPane
     * and filled from the chosen system or restored settings.
     */
    private Text                 mRouterNameLBtab                    = null;

    private Text                 mHostName                           = null;
    private Text                 mSystemNumber                       = null;
    private Combo                mRouterNameSStab                    = null;
    /**
     * mPartner and mSecurityLevel have no widgets. They come from an Snc system, a memento or
     * dialog settings, and only the Snc connection uses them.
     */
    private String               mPartner;
    private String               mSecurityLevel;
    private SAPLogonHelper       mLoader                             = null;    
    private IGridLayoutPane      mPane                               = null;
    private TabFolder            mTabFolder                          = null;

    /**
     * Keys inside the Message Server Section of dialog settings. They are separate from the
     * memento attribute names above.
     */
    private static final String  MESSAGE_SERVER_SECTION              = "Message Server Section";   //$NON-NLS-1$
    private static final String  LOAD_BALANCING_PANE_SELECTED        = "Load Balancing Pane";      //$NON-NLS-1$
    /** 0 if the first (single server) part is selected, 1 for the second (load balancing server)*/
    private static final int     SINGLE_SERVER_PANE                  = 0 ; 
    /**
     * These indices must match the order in which show adds the tabs: single server first, load
     * balancing second.
     */
    private static final int     LOAD_BALANCING_SERVER_PANE          = 1 ; 
    private static final String  SYSTEM                              = "System";                   //$NON-NLS-1$
    private static final String  MESSAGE_SERVER                      = "Message Server";           //$NON-NLS-1$
    private static final String  SYSTEM_NAME                         = "System Name";              //$NON-NLS-1$
    private static final String  GROUP                               = "Group";                    //$NON-NLS-1$
    private static final String  HOST_NAME                           = "Host Name";                //$NON-NLS-1$
    private static final String  SYSTEM_NUMBER                       = "System Number";            //$NON-NLS-1$
    private static final String  PARTNER                             = "Partner";            //$NON-NLS-1$
    private static final String  SECURITY_LEVEL                      = "SecurityLevel";            //$NON-NLS-1$
    private static final String  SINGLE_SERVER_SAP_ROUTER            = "Single Server Sap Router";            //$NON-NLS-1$
    private static final String  SINGLE_SERVER_SAP_ROUTER_PORT       = "Single Server Sap Router Port";            //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SERVER_SAP_ROUTER    = "Load Balancing Sap Router";            //$NON-NLS-1$
    private static final String  LOAD_BALANCING_SERVER_SAP_ROUTER_PORT   = "Load Balancing Sap Router Port";            //$NON-NLS-1$
    

    public MessageServerPane(IGridLayoutPane thePane) {
        mPane = thePane;
    }

    /**
     * Builds the tab folder and both tabs, loads systems and routers, restores saved values and
     * only then attaches listeners. Attaching listeners last keeps restoring setText calls from
     * running handlePageCompletion while UserLogonPane has no widgets yet. The values those
     * listeners would derive are therefore set by hand in initializeFields.
     */
    public void show() {
        IGridLayoutPane theMessageServerPane
                            = mPane.addGridLayoutPane(
                                                  1,
                                                  mPane.createGridLayoutData(
                                                                       GridData.FILL,
                                                                       GridData.FILL,
                                                                       false,
                                                                       false,
                                                                       1,
                                                                       1));

        ITabbedPane theHostPane
                            = theMessageServerPane.addTabbedPane(
                                                  theMessageServerPane.createGridLayoutData(
                                                                       GridData.FILL,
                                                                       GridData.FILL,
                                                                       true,
                                                                       true,
                                                                       1,
                                                                       1));
            //Get hold of the native object of swt 
                Object hostComposite = theHostPane.getComposite();
                
            // The tabbed pane wraps an SWT TabFolder. If the composite is of another type,
            // mTabFolder stays null, isLoadBalancingPaneSelected returns false and
            // getConnectionType reports a single server.
            if (hostComposite instanceof TabFolder) 
                mTabFolder = (TabFolder) hostComposite;
        
                
            if (mTabFolder != null) {
                // Tab changes made by the user are reported to a ServerTabSelectionListener
                // created with this pane.
                mTabFolder.addSelectionListener(new ServerTabSelectionListener(this));
            }

        // Added first, so this tab gets index 0 (SINGLE_SERVER_PANE) and the load-balancing tab
        // gets index 1. Swapping these two calls would invert every tab check in this class.
        IGridLayoutPane theSingleServerPane
                            = theHostPane.addGridLayoutPaneAsTab(
                                                  mTPool.getText(2302),
                                                  5,
                                                  true);

        IGridLayoutPane theLoadBalancingPane
                            = theHostPane.addGridLayoutPaneAsTab(
                                                  mTPool.getText(2301),
                                                  5,
                                                  true);

        createSingleServerPane(theSingleServerPane);
        createLoadBalancingPane(theLoadBalancingPane);

        // Runs after both tabs are built because it fills mSystems on one tab and mRouterNameSStab
        // on the other.
        fillUpLoadBalancingPaneSystems();

        initializeFields() ;

        addEventHandlers() ;
        
        // Applies the password handling for the selected tab now that every widget and listener
        // exists.
        firePaneSelection() ;
    }


    /**
     * fires on which pane was selected
     */
    final void firePaneSelection() {
        // Maps the selected tab to password handling. Tab 0 enables the password, tab 1 depends on
        // the chosen logical system, and without a tab folder nothing happens.
        if (mTabFolder == null) return ;
        
        if (mTabFolder.getSelectionIndex() == SINGLE_SERVER_PANE) {
            singleServerPaneSelected() ;
        }
        else if (mTabFolder.getSelectionIndex() == LOAD_BALANCING_SERVER_PANE) {
            fireLBSelection() ;
        }
    }
    
    /**
     * Is called when selection change happens on a load balancing pane
     */
    private void fireLBSelection() {

        // No system, or origin MS_SEL_GROUPS or MS_SEL_SERVER, keeps the password enabled.
        // MS_SEL_GROUPS_SNC fills the logon name with the operating system user and disables and
        // clears the password. Any other origin leaves both unchanged. The first two origin checks
        // are case-sensitive; the Snc check ignores case.
        LogicalSystem logicalSystem = getLogicalSystem() ;

        if ( logicalSystem == null
             || logicalSystem.getOrigin().equals("MS_SEL_GROUPS")
             || logicalSystem.getOrigin().equals("MS_SEL_SERVER") )
        {
          loadBalancingServerSelected() ;
        }
        else if (   logicalSystem.getOrigin().
                       equalsIgnoreCase( "MS_SEL_GROUPS_SNC" ) )
        {
          singleSignOnServerSelected() ;
        }
      }

    


    /**
     * single sign on server
     */
    private void singleSignOnServerSelected() {
      // Logon name first, then password. enablePassword(false) also clears any typed password.
      setLoginNameasUser();
      setPasswordEnabling( false );
    }


    /**
     * load balancing server
     */
    private void loadBalancingServerSelected()
    {
      setPasswordEnabling( true );
    }

    /**
     * singleserver
     */
    private void singleServerPaneSelected() {
        setPasswordEnabling( true );
    }

    /**
     * adds the event handlers to the controls
     */
    private void addEventHandlers() {
        // Each edit stores the unprefixed text as the message server, then prefixRouterInfo
        // prepends the current load-balancing router before completion is rechecked.
        mMessageServer.addModifyListener(
                                      new ModifyListener() {
                                            public void modifyText(ModifyEvent e)  {
                                                setMLoadBalancingMessageServer(mMessageServer.getText());
                                                prefixRouterInfo();
                                                handlePageCompletion();
                                            }
        });

        // System name and group only affect completion, so they use the shared listener.
        mSystemName.addModifyListener(new TextModifyListener()) ;
        mGroup.addModifyListener(new TextModifyListener()) ;

        mHostName.addModifyListener(
                             new ModifyListener() {
                                   public void modifyText(ModifyEvent e)
                                   {
                                       // The prefixed and the raw host name are both set from the
                                       // same text. prefixRouterInfo then overwrites the prefixed
                                       // one with router string plus raw text.
                                       setMSingleServerHostName(mHostName.getText());
                                       setMHostNameString(mHostName.getText());
                                       prefixRouterInfo();
                                       handlePageCompletion();
                                   }
        });

        mSystemNumber.addModifyListener(
                             new ModifyListener() {
                                   public void modifyText(ModifyEvent e)
                                   {
                                       // Keeps the system number numeric. Only the character left
                                       // of the caret is checked; if it is not a digit, the text
                                       // is rebuilt from its digits alone. Example: text "0a" with
                                       // the caret at 2 checks 'a' and leaves "0".
                                       Text t = (Text) e.widget ;

                                       int pos = t.getCaretPosition() ;

                                       // A caret at 0, as after clearing the field, leaves no
                                       // character to check. The method returns before the
                                       // completion update.
                                       if ( pos == 0 )
                                       {
                                         return ;
                                       }

                                       String chars = "0123456789" ;
                                       
                                       char keycode = t.getText().charAt(pos-1);
                                       if(chars.indexOf(keycode) == -1)
                                       {
                                           StringBuffer strbuf = new StringBuffer() ;
                                           String name = mSystemNumber.getText() ;
                                           for (int i = 0; i < name.length(); i++) {
                                               if (chars.indexOf(name.charAt(i)) != -1) {
                                                   strbuf.append(name.charAt(i));
                                               }
                                           }
                                           // The listener is removed around setText because
                                           // setText fires a modify event again and would re-enter
                                           // this method.
                                           mSystemNumber.removeModifyListener(this) ;
                                           mSystemNumber.setText(strbuf.toString());
                                           mSystemNumber.addModifyListener(this);
                                       }
                                       handlePageCompletion();
                                   }
        });

        // At most two characters, filtered to digits by the listener above.
        mSystemNumber.setTextLimit(2);


        mSystems.addSelectionListener(
                                 new SelectionListener() {
                                      public void widgetDefaultSelected(SelectionEvent e) {
                                                    widgetSelected(e) ;
                                      }

                                      public void widgetSelected(SelectionEvent e) {
                                            // Index -1 means the combo text matches no list entry,
                                            // and the system fields are cleared. Otherwise the
                                            // text is looked up in mLogicalSystems, and the
                                            // system's values fill the tab.
                                            if (mSystems.getSelectionIndex() == -1){
                                                setLogicalSystem(null);                           
                                            }
                                            else {
                                                LogicalSystem TheSystem
                                                                = (LogicalSystem) mLogicalSystems.get(mSystems.getText()) ;

                                                setLogicalSystem(TheSystem);
                                            }
                                            // Choosing a system can switch between password logon
                                            // and Snc logon, so password handling is re-evaluated
                                            // before the completion check.
                                            fireLBSelection() ;
                                            handlePageCompletion();
                                      }
        });

        mRouterNameSStab.addModifyListener(
                                      new ModifyListener() {
                                            public void modifyText(ModifyEvent e)  {
                                                // Router edits update the stored router name and
                                                // re-prefix the derived values. They do not recheck
                                                // completion because routers are not required
                                                // fields.
                                                mRouterNameSingleServer = mRouterNameSStab.getText();
                                                prefixRouterInfo();
                                            }
        });


        mRouterNameLBtab.addModifyListener(
                                      new ModifyListener() {
                                            public void modifyText(ModifyEvent e)  {
                                                // mRouterNameLBtab is not editable, so this fires
                                                // only when code sets its text, as setLogicalSystem
                                                // and initializeFields do.
                                                mRouterNameLoadBalancing = mRouterNameLBtab.getText();
                                                prefixRouterInfo();
                                            }
        });
    }

    /**
     * @param memento the IMemento 
     */
    public void init(IMemento memento) {
        // Reads the Server child and selects the tab and fields recorded under its type attribute,
        // matched ignoring case. Without the child, the type or the type-specific child, the
        // method returns at once and the current tab stays. Widgets exist by now, so each setText
        // fires the listeners added in addEventHandlers.
        IMemento serverMemento = memento.getChild(SERVER_TAG);

        if (serverMemento == null) {
            return;
        }

        String serverType = serverMemento.getString(SERVER_TYPE_ATTRIBUTE);

        if (serverType == null) {
            return;
        }


        if (serverType.equalsIgnoreCase(LOAD_BALANCING_SERVER_TAG)) {
            IMemento loadBalancingServerMemento = serverMemento.getChild(LOAD_BALANCING_SERVER_TAG);

            if (loadBalancingServerMemento == null) {
                return ;
            }

            // Selecting the tab runs firePaneSelection with the old system. The final
            // firePaneSelection below re-evaluates once the fields are set.
            selectPane(true);
            String system
                       = loadBalancingServerMemento.getString(LOAD_BALANCING_SERVER_SYSTEM_ATTRIBUTE);
            String messageServer
                       = loadBalancingServerMemento.getString(LOAD_BALANCING_SERVER_MESSAGE_SERVER_ATTRIBUTE);
            String systemName
                       = loadBalancingServerMemento.getString(LOAD_BALANCING_SERVER_SYSTEM_NAME_ATTRIBUTE);
            String group
                       = loadBalancingServerMemento.getString(LOAD_BALANCING_SERVER_GROUP_ATTRIBUTE);

            if (system != null) {
                mSystems.setText(system);
            }

            if (messageServer != null) {
                mMessageServer.setText(messageServer);
            }

            if (systemName != null) {
                mSystemName.setText(systemName);
            }

            if (group != null) {
                mGroup.setText(group);
            }

        }
        else if (serverType.equalsIgnoreCase(LOAD_BALANCING_SNC_SERVER_TAG)) {
            IMemento loadBalancingSncServerMemento
                        = serverMemento.getChild(LOAD_BALANCING_SNC_SERVER_TAG);

            if (loadBalancingSncServerMemento == null) {
                return ;
            }

            selectPane(true);
                        
            String system
                       = loadBalancingSncServerMemento.getString(LOAD_BALANCING_SNC_SERVER_SYSTEM_ATTRIBUTE);
            String messageServer
                       = loadBalancingSncServerMemento.getString(LOAD_BALANCING_SNC_SERVER_MESSAGE_SERVER_ATTRIBUTE);
            String systemName
                       = loadBalancingSncServerMemento.getString(LOAD_BALANCING_SNC_SERVER_SYSTEM_NAME_ATTRIBUTE);
            String group
                       = loadBalancingSncServerMemento.getString(LOAD_BALANCING_SNC_SERVER_GROUP_ATTRIBUTE);
             // Unlike the widget fields, partner and security level are assigned even when the
             // attribute is absent, so a missing attribute sets them to null.
             mPartner = loadBalancingSncServerMemento.getString(LOAD_BALANCING_SNC_SERVER_PARTNER_ATTRIBUTE);
             mSecurityLevel = loadBalancingSncServerMemento.getString(LOAD_BALANCING_SNC_SERVER_SECURITY_LEVEL_ATTRIBUTE);
            if (system != null) {
                mSystems.setText(system);
            }

            if (messageServer != null) {
                mMessageServer.setText(messageServer);
            }

            if (systemName != null) {
                mSystemName.setText(systemName);
            }

            if (group != null) {
                mGroup.setText(group);
            }


        }
        else if (serverType.equalsIgnoreCase(SINGLE_SERVER_TAG)) {
            IMemento singleServerMemento = serverMemento.getChild(SINGLE_SERVER_TAG);

            if (singleServerMemento == null) {
                return ;
            }

            // false selects tab 0, the single-server tab.
            selectPane( false );

            String hostName
               = singleServerMemento.getString(SINGLE_SERVER_HOST_NAME_ATTRIBUTE);

            String systemNumber
               = singleServerMemento.getString(SINGLE_SERVER_SYSTEM_NUMBER_ATTRIBUTE);

            if (hostName != null) {
                mHostName.setText(hostName);
            }

            if (systemNumber != null) {
                mSystemNumber.setText(systemNumber);
            }

        }


        // Runs for any type string once the Server child had a type, including an unrecognised
        // one. It re-applies password handling to the restored state.
        firePaneSelection() ;

    }
    
    /**
     * @param memento the IMemento.
     */
    public void saveState(IMemento memento) {
        // Mirror of init. The Server child is created even in cases where nothing is then written
        // into it.
        IMemento serverMemento = memento.getChild(SERVER_TAG);
        if (serverMemento == null) {
            serverMemento = memento.createChild(SERVER_TAG);
        }


        if ( isLoadBalancingPaneSelected() ) {

            LogicalSystem theLogicalSystem = getLogicalSystem () ;

            // With no chosen system no type is written, and a later init finds no type and
            // restores nothing.
            if (theLogicalSystem == null) {
                return ;
            }

            // Only MS_SEL_GROUPS and MS_SEL_GROUPS_SNC are written; a system of any other origin
            // leaves the Server child without a type. Each branch reuses an existing child element
            // rather than adding another.
            if (theLogicalSystem.getOrigin().equalsIgnoreCase("MS_SEL_GROUPS")) {
                serverMemento.putString(SERVER_TYPE_ATTRIBUTE,
                                        LOAD_BALANCING_SERVER_TAG);

                IMemento loadBalancingServerMemento = serverMemento.getChild(LOAD_BALANCING_SERVER_TAG);

                if (loadBalancingServerMemento == null) {
                    loadBalancingServerMemento = serverMemento.createChild(LOAD_BALANCING_SERVER_TAG);
                }

                loadBalancingServerMemento.putString(LOAD_BALANCING_SERVER_SYSTEM_ATTRIBUTE,
                                                     mSystems.getText());
                loadBalancingServerMemento.putString(LOAD_BALANCING_SERVER_MESSAGE_SERVER_ATTRIBUTE,
                                                     mMessageServer.getText());
                loadBalancingServerMemento.putString(LOAD_BALANCING_SERVER_SYSTEM_NAME_ATTRIBUTE,
                                                     mSystemName.getText());
                loadBalancingServerMemento.putString(LOAD_BALANCING_SERVER_GROUP_ATTRIBUTE,
                                                     mGroup.getText());
            }
            if (theLogicalSystem.getOrigin().equalsIgnoreCase("MS_SEL_GROUPS_SNC")) {
                serverMemento.putString(SERVER_TYPE_ATTRIBUTE,
                                        LOAD_BALANCING_SNC_SERVER_TAG);

                IMemento loadBalancingSncServerMemento
                             = serverMemento.getChild(LOAD_BALANCING_SNC_SERVER_TAG);

                if (loadBalancingSncServerMemento == null) {
                    loadBalancingSncServerMemento = serverMemento.createChild(LOAD_BALANCING_SNC_SERVER_TAG);
                }

                loadBalancingSncServerMemento.putString(LOAD_BALANCING_SNC_SERVER_SYSTEM_ATTRIBUTE,
                                                     mSystems.getText());
                loadBalancingSncServerMemento.putString(LOAD_BALANCING_SNC_SERVER_MESSAGE_SERVER_ATTRIBUTE,
                                                     mMessageServer.getText());
                loadBalancingSncServerMemento.putString(LOAD_BALANCING_SNC_SERVER_SYSTEM_NAME_ATTRIBUTE,
                                                     mSystemName.getText());
                loadBalancingSncServerMemento.putString(LOAD_BALANCING_SNC_SERVER_GROUP_ATTRIBUTE,
                                                     mGroup.getText());
                // Partner and security level are written as the fields hold them, which may be
                // null if no Snc system or restore supplied them.
                loadBalancingSncServerMemento.putString(LOAD_BALANCING_SNC_SERVER_PARTNER_ATTRIBUTE,
                                                     mPartner);
                loadBalancingSncServerMemento.putString(LOAD_BALANCING_SNC_SERVER_SECURITY_LEVEL_ATTRIBUTE,
                                                     mSecurityLevel);                                                     
            }

        }
        else {
            // Tab 0, or no tab folder at all, is saved as a single server.
            serverMemento.putString(SERVER_TYPE_ATTRIBUTE, SINGLE_SERVER_TAG);

            IMemento singleServerMemento
                        = serverMemento.getChild(SINGLE_SERVER_TAG);

            if (singleServerMemento == null) {
                singleServerMemento
                    = serverMemento.createChild(SINGLE_SERVER_TAG);
            }

            singleServerMemento.putString(SINGLE_SERVER_HOST_NAME_ATTRIBUTE,
                                          mHostName.getText());
            singleServerMemento.putString(SINGLE_SERVER_SYSTEM_NUMBER_ATTRIBUTE,
                                          mSystemNumber.getText());

        }


    }

    /**
     * Initializes the fields of the dialog.
     */
    private void initializeFields() {

        // Restores from dialog settings. Each key is applied only when present, so fields without
        // a saved value keep their defaults.
        IDialogSettings theDialogSettings = getDialogSection(MESSAGE_SERVER_SECTION, false);

        // The load-balancing tab is the default when no tab choice was saved.
        selectPane( true );

        try {
            if ( theDialogSettings != null ) {

                if (  theDialogSettings.get( LOAD_BALANCING_PANE_SELECTED ) != null ) {
                      selectPane( theDialogSettings.getBoolean( LOAD_BALANCING_PANE_SELECTED)) ;
                }

                if (  theDialogSettings.get( SYSTEM ) != null ) {
                      mSystems.setText(theDialogSettings.get(SYSTEM));
                }

                if (  theDialogSettings.get( MESSAGE_SERVER ) != null ) {
                      // Listeners are not attached yet, so the derived message server and its
                      // router prefix are set here by hand. The host name block below does the
                      // same for the single-server side.
                      mMessageServer.setText(theDialogSettings.get(MESSAGE_SERVER));
                      setMLoadBalancingMessageServer(theDialogSettings.get(MESSAGE_SERVER));
                      prefixRouterInfo();
                }

                if (  theDialogSettings.get( SYSTEM_NAME) != null ) {
                      mSystemName.setText(theDialogSettings.get(SYSTEM_NAME));
                }

                if (  theDialogSettings.get( GROUP) != null ) {
                      mGroup.setText(theDialogSettings.get(GROUP));
                }

                if (  theDialogSettings.get( HOST_NAME) != null ) {
                      mHostName.setText(theDialogSettings.get(HOST_NAME));
                      setMSingleServerHostName(theDialogSettings.get(HOST_NAME));
                      setMHostNameString(theDialogSettings.get(HOST_NAME));
                      prefixRouterInfo();
                }

                if (  theDialogSettings.get( SYSTEM_NUMBER) != null ) {
                      mSystemNumber.setText(theDialogSettings.get(SYSTEM_NUMBER));
                }

                if(theDialogSettings.get( PARTNER ) != null) {
                     mPartner =  theDialogSettings.get( PARTNER) ;
                }
                
                if(theDialogSettings.get( SECURITY_LEVEL ) != null) {
                     mSecurityLevel =  theDialogSettings.get( SECURITY_LEVEL) ;
                }
                
                if( theDialogSettings.get( SINGLE_SERVER_SAP_ROUTER ) != null) {
                    // The router value is read back from the combo into mRouterNameSingleServer,
                    // then prefixing is redone with it.
                    mRouterNameSStab.setText(theDialogSettings.get(SINGLE_SERVER_SAP_ROUTER));
                    mRouterNameSingleServer = mRouterNameSStab.getText();
                    prefixRouterInfo();
                }
                
                if( theDialogSettings.get( LOAD_BALANCING_SERVER_SAP_ROUTER ) != null) {
                    mRouterNameLBtab.setText(theDialogSettings.get(LOAD_BALANCING_SERVER_SAP_ROUTER));
                    mRouterNameLoadBalancing = mRouterNameLBtab.getText();
                    prefixRouterInfo();
                }
            }
        }
        catch( Exception e ) {
            // Any failure while restoring is logged. Fields restored before it keep their values,
            // and later ones keep their defaults.
            LogHandler.logException(e) ;
        }
    }

    /**
     * Saves the fields of the dialog.
     */
    private void saveFields() {

        // Creates the section if it is missing. Every field is written, including the tab choice
        // as a boolean and a null partner or security level when none was set.
        IDialogSettings theDialogSettings = getDialogSection(MESSAGE_SERVER_SECTION, true);

        if ( theDialogSettings == null ) {
            return ;
        }

        theDialogSettings.put( LOAD_BALANCING_PANE_SELECTED, isLoadBalancingPaneSelected() );
        theDialogSettings.put( SYSTEM, mSystems.getText() );
        theDialogSettings.put( MESSAGE_SERVER, mMessageServer.getText() );
        theDialogSettings.put( SYSTEM_NAME, mSystemName.getText() );
        theDialogSettings.put( GROUP, mGroup.getText() );
        theDialogSettings.put( HOST_NAME, mHostName.getText() );
        theDialogSettings.put( SYSTEM_NUMBER, mSystemNumber.getText() );
        theDialogSettings.put( PARTNER, mPartner );
        theDialogSettings.put( SECURITY_LEVEL, mSecurityLevel );
        theDialogSettings.put( SINGLE_SERVER_SAP_ROUTER, mRouterNameSStab.getText() );
        theDialogSettings.put( LOAD_BALANCING_SERVER_SAP_ROUTER, mRouterNameLBtab.getText() );

    }


    /**
     * Selects tab 1 for true and tab 0 for false, then calls firePaneSelection directly, because
     * SWT does not report a selection set from code to selection listeners.
     */
    private void selectPane( boolean selectLoadBalancingPane ) {

        if ( mTabFolder != null ) {

            mTabFolder.setSelection( new TabItem[] {
                mTabFolder.getItem( selectLoadBalancingPane ? LOAD_BALANCING_SERVER_PANE : SINGLE_SERVER_PANE)
            } );
        }

        firePaneSelection() ;
        
    }


    /**
     * Without a tab folder this is false, so the pane then behaves as single server both for
     * saveState and for getConnectionType.
     */
    private boolean isLoadBalancingPaneSelected() {

        if ( mTabFolder != null ) {
            return mTabFolder.getSelectionIndex() == LOAD_BALANCING_SERVER_PANE ;
        }

        return false ;
    }


    /**
     * @return the logical system
     */
    public LogicalSystem getLogicalSystem() {
        // Returns null before the combo exists or while its text matches no list entry; otherwise
        // the text is looked up in mLogicalSystems.
        if (mSystems == null)
            return null ;
    
        if (mSystems.getSelectionIndex() == -1) return null ;
    
        return (LogicalSystem) mLogicalSystems.get(mSystems.getText());
    }

    /**
     * @return the type of the connection
     */
    public String getConnectionType() {

        // Tab 1 gives a load-balancing type that depends on the chosen system. Tab 0, or no tab
        // folder, gives SingleServer.
        if ( isLoadBalancingPaneSelected() ) {

     
            LogicalSystem theLogicalSystem = getLogicalSystem () ;

            // Without a chosen system the hand-filled message server, system name and group are
            // used for a plain load balancing logon.
            if (theLogicalSystem == null) {
                return LOAD_BALANCING_SERVER_TAG;
            }

            // Return values match the memento tags, which internalConnectToServer and
            // UserLogonPane.isComplete compare against. A system with another origin gives null.
            if (theLogicalSystem.getOrigin().equalsIgnoreCase("MS_SEL_GROUPS")) {
                return LOAD_BALANCING_SERVER_TAG ;

            }
            if (theLogicalSystem.getOrigin().equalsIgnoreCase("MS_SEL_GROUPS_SNC")) {
                return LOAD_BALANCING_SNC_SERVER_TAG ;                
            }
            return null;
        }
        else  {
            return SINGLE_SERVER_TAG ;
        }
    }

    /**
     * @return true if complete
     */
    public boolean isComplete() {


        // Returns true whatever the server fields hold; the required-field checks live in
        // UserLogonPane.isComplete.
        return true ;
    }

    /**
     * @return the Group (dialog)
     */
    public String getGroup() {
      // The getters and setters in this group read or write widget text directly, so show must
      // have run. A setter's setText also triggers the modify listeners registered in
      // addEventHandlers, just as typing does.
      return mGroup.getText() ;
    }

    /**
     * @return the Host name
     */
    public String getHostName() {
      // Raw field text; the single-server connection uses the router-prefixed
      // getMSingleServerHostName instead.
      return mHostName.getText() ;
    }

    /**
     * @return true if the connection is a load balancing connection
     */
    public boolean isLoadBalancingConnection() {
        return isLoadBalancingPaneSelected() ;
    }

    /**
     * @return the Message server
     */
    public String getMessageServer() {
      // Raw field text; the load-balancing connections use the router-prefixed
      // getMLoadBalancingMessageServer instead.
      return mMessageServer.getText() ;
    }

    /**
     * @return the System
     */
    public String getSystem() {
      return mSystems.getText() ;
    }

    /**
     * @return the System name
     */
    public String getSystemName() {
      return mSystemName.getText() ;
    }

    /**
     * @return the system number
     */
    public String getSystemNumber() {
      return mSystemNumber.getText() ;
    }


    /**
     * @param group the Group (dialog)
     */
    public void setGroup(String group) {
      mGroup.setText( group ) ;
    }


    /**
     * @param hostName the Host name
     */
    public void setHostName(String hostName) {
        mHostName.setText( hostName ) ;
    }

    /**
     * @param loadBalancingConnection true if it is a load balancing connection
     */
    public void setLoadBalancingConnection(boolean loadBalancingConnection) {
        // Goes through selectPane, so password handling follows the newly selected tab.
        selectPane( loadBalancingConnection ) ;

    }


    /**
     * @param messageServer the Message server
     */
    public void setMessageServer(String messageServer) {
        mMessageServer.setText( messageServer ) ;
    }


    /**
     * @param system the System
     */
    public void setSystem(String system) {
        mSystems.setText( system ) ;
    }

    /**
     * @param systemName the System name
     */
    public void setSystemName(String systemName) {
        mSystemName.setText( systemName ) ;
    }

    /**
     * @param systemNumber the sytem number
     */
    public void setSystemNumber(String systemNumber) {
        mSystemNumber.setText( systemNumber ) ;
    }

    /**
     * @return Partner
     */
    public String getPartner() {
        // Partner and security level exist only as fields and are used only by the Snc connection.
        return mPartner;
    }

    /**
     * @return Security level
     */
    public String getSecurityLevel() {
        return mSecurityLevel;
    }

    /**
     * @param partner the partner
     */
    public void setPartner(String partner) {
       mPartner = partner;
    }

    /**
     * @param securityLevel the security level
     */
    public void setSecurityLevel(String securityLevel) {
       mSecurityLevel = securityLevel;
    }


    /**
     * Five-column grid. Each row is a one-column spacer, a label, the field, and spacers filling
     * the row to five columns. Empty labels act as spacers, and two full-width empty labels open
     * the tab.
     */
    private void createSingleServerPane( IGridLayoutPane theSingleServerPane ) {

        theSingleServerPane.addTextLabel(
            "",
            theSingleServerPane.createGridLayoutData(
                GridData.FILL,
                GridData.FILL,
                false,
                false,
                5,
                1 ) ) ;



        theSingleServerPane.addTextLabel(
             "",
             theSingleServerPane.createGridLayoutData(
                  GridData.FILL,
                  GridData.FILL,
                  false,
                  false,
                  5,
                  1));

        theSingleServerPane.addTextLabel(
             "",
             theSingleServerPane.createGridLayoutData(
                GridData.FILL,
                GridData.FILL,
                false,
                false,
                1,
                1));


        theSingleServerPane.addTextLabel(
             mTPool.getText(2350),
             theSingleServerPane.createGridLayoutData(
                    GridData.BEGINNING,
                    GridData.CENTER,
                    true,
                    false,
                    1,
                    1));

        // Host name spans two columns, and its row ends with a one-column spacer.
        mHostName
              = theSingleServerPane.addTextField(
                        "", //$NON-NLS-1$
                        false,
                        theSingleServerPane.createGridLayoutData(
                                        GridData.FILL,
                                        GridData.CENTER,
                                        true,
                                        false,
                                        2,
                                        1));

        theSingleServerPane.addTextLabel(
             "",
             theSingleServerPane.createGridLayoutData(
                  GridData.FILL,
                  GridData.FILL,
                  false,
                  false,
                  1,
                  1));

        theSingleServerPane.addTextLabel(
             "",
             theSingleServerPane.createGridLayoutData(
                  GridData.FILL,
                  GridData.FILL,
                  false,
                  false,
                  1,
                  1));
        theSingleServerPane.addTextLabel(
             mTPool.getText(2351),
             theSingleServerPane.createGridLayoutData(
                  GridData.BEGINNING,
                  GridData.CENTER,
                  true,
                  false,
                  1,
                  1));

        // The system number takes one column, so the trailing spacer spans two columns to complete
        // the five-column row.
        mSystemNumber
                = theSingleServerPane.addTextField(
                         "", //$NON-NLS-1$
                         false,
                         theSingleServerPane.createGridLayoutData(
                                          GridData.FILL,
                                          GridData.CENTER,
                                          true,
                                          false,
                                          1,
                                          1));

        theSingleServerPane.addTextLabel(
             "", //$NON-NLS-1$
             theSingleServerPane.createGridLayoutData(
                  GridData.FILL,
                  GridData.FILL,
                  false,
                  false,
                  2,
                  1));

        theSingleServerPane.addTextLabel(
             "", //$NON-NLS-1$
             theSingleServerPane.createGridLayoutData(
                  GridData.FILL,
                  GridData.FILL,
                  false,
                  false,
                  1,
                  1));
        theSingleServerPane.addTextLabel(
             mTPool.getText(2506),
             theSingleServerPane.createGridLayoutData(
                  GridData.BEGINNING,
                  GridData.CENTER,
                  true,
                  false,
                  1,
                  1));

        // The router combo starts empty; fillUpLoadBalancingPaneSystems adds the router names
        // after both tabs exist.
        mRouterNameSStab
                = theSingleServerPane.addComboBox(
                         new String [] {},
                         "", //$NON-NLS-1$
                         false,
                         theSingleServerPane.createGridLayoutData(
                                          GridData.FILL,
                                          GridData.CENTER,
                                          true,
                                          false,
                                          2,
                                          1));

        theSingleServerPane.addTextLabel(
             "", //$NON-NLS-1$
             theSingleServerPane.createGridLayoutData(
                  GridData.FILL,
                  GridData.FILL,
                  false,
                  false,
                  1,
                  1));

    }



        /**
         * Same five-column layout as the single-server tab, with rows for system, message server,
         * system name, group and router.
         */
        private void createLoadBalancingPane( IGridLayoutPane theMessageServerPane ) {


        theMessageServerPane.addTextLabel(
             "",
             theMessageServerPane.createGridLayoutData(
                  GridData.FILL,
                  GridData.FILL,
                  true,
                  true,
                  5,
                  1 ) ) ;


        theMessageServerPane.addTextLabel(
                "",
                theMessageServerPane.createGridLayoutData(
                        GridData.FILL,
                        GridData.FILL,
                        false,
                        false,
                        1,
                        1));


        theMessageServerPane.addTextLabel(
            mTPool.getText(2303),
            theMessageServerPane.createGridLayoutData(
                GridData.BEGINNING,
                GridData.CENTER,
                true,
                false,
                1,
                1));


        // Starts empty and is filled later with logical-system names. Its selection listener
        // drives setLogicalSystem.
        mSystems
             = theMessageServerPane.addComboBox(
                             new String [] {},
                             "", //$NON-NLS-1$
                             true,
                             theMessageServerPane.createGridLayoutData(
                                 GridData.FILL,
                                 GridData.CENTER,
                                 true,
                                 false,
                                 2,
                                 1));
        

         theMessageServerPane.addTextLabel(
             "",
             theMessageServerPane.createGridLayoutData(
                             GridData.FILL,
                             GridData.FILL,
                             false,
                             false,
                             1,
                             1));
        
         theMessageServerPane.addTextLabel(
             "",
             theMessageServerPane.createGridLayoutData(
                  GridData.FILL,
                  GridData.FILL,
                  false,
                  false,
                  1,
                  1));

        theMessageServerPane.addTextLabel(
            mTPool.getText(2304),
            theMessageServerPane.createGridLayoutData(
                 GridData.BEGINNING,
                 GridData.CENTER,
                 true,
                 false,
                 1,
                 1));

        mMessageServer
            = theMessageServerPane.addTextField(
                            "", //$NON-NLS-1$
                            false,
                            theMessageServerPane.createGridLayoutData(
                                 GridData.FILL,
                                 GridData.CENTER,
                                 true,
                                 false,
                                 2,
                                 1));

        theMessageServerPane.addTextLabel(
            "",
            theMessageServerPane.createGridLayoutData(
                 GridData.FILL,
                 GridData.FILL,
                 false,
                 false,
                 1,
                 1));

        theMessageServerPane.addTextLabel(
            "",
            theMessageServerPane.createGridLayoutData(
                 GridData.FILL,
                 GridData.FILL,
                 false,
                 false,
                 1,
                 1));

        theMessageServerPane.addTextLabel(
            mTPool.getText(2305),
            theMessageServerPane.createGridLayoutData(
                 GridData.BEGINNING,
                 GridData.CENTER,
                 true,
                 false,
                 1,
                 1));


        mSystemName
            = theMessageServerPane.addTextField(
                            "", //$NON-NLS-1$
                            false,
                            theMessageServerPane.createGridLayoutData(
                                 GridData.FILL,
                                 GridData.CENTER,
                                 true,
                                 false,
                                 1,
                                 1));

        theMessageServerPane.addTextLabel(
            "", //$NON-NLS-1$
            theMessageServerPane.createGridLayoutData(
                 GridData.FILL,
                 GridData.FILL,
                 false,
                 false,
                 2,
                 1));

        // Typed input is capped at three characters for the system name; the group below is capped
        // at twelve.
        mSystemName.setTextLimit(3);

        theMessageServerPane.addTextLabel(
            "", //$NON-NLS-1$
            theMessageServerPane.createGridLayoutData(
                 GridData.FILL,
                 GridData.FILL,
                 false,
                 false,
                 1,
                 1));

        theMessageServerPane.addTextLabel(
            mTPool.getText(2306),
            theMessageServerPane.createGridLayoutData(
                     GridData.BEGINNING,
                     GridData.CENTER,
                     true,
                     false,
                     1,
                     1));
        mGroup
            = theMessageServerPane.addTextField(
                  "", //$NON-NLS-1$
                  false,
                  theMessageServerPane.createGridLayoutData(
                           GridData.FILL,
                           GridData.CENTER,
                           true,
                           false,
                           2,
                           1));

        theMessageServerPane.addTextLabel(
             "",
             theMessageServerPane.createGridLayoutData(
                          GridData.FILL,
                          GridData.FILL,
                          false,
                          false,
                          1,
                          1));

        mGroup.setTextLimit(12);

        theMessageServerPane.addTextLabel(
             "", //$NON-NLS-1$
             theMessageServerPane.createGridLayoutData(
                          GridData.FILL,
                          GridData.FILL,
                          false,
                          false,
                          1,
                          1));

        theMessageServerPane.addTextLabel(
             mTPool.getText(2506),
             theMessageServerPane.createGridLayoutData(
                          GridData.BEGINNING,
                          GridData.CENTER,
                          true,
                          false,
                          1,
                          1));

        mRouterNameLBtab =
                      theMessageServerPane.addTextField(
                                               "", //$NON-NLS-1$
                                               false,
                                               theMessageServerPane.createGridLayoutData(
                                                    GridData.FILL,
                                                    GridData.CENTER,
                                                    true,
                                                    false,
                                                    2,
                                                    1));

        // The router here is not typed by the user. It comes from the selected system or from
        // saved settings.
        mRouterNameLBtab.setEditable( false );        

        theMessageServerPane.addTextLabel(
              "", //$NON-NLS-1$
              theMessageServerPane.createGridLayoutData(
                         GridData.FILL,
                         GridData.FILL,
                         false,
                         false,
                         1,
                         1));


        theMessageServerPane.addTextLabel(
           "", //$NON-NLS-1$
           theMessageServerPane.createGridLayoutData(
                      GridData.FILL,
                      GridData.FILL,
                      false,
                      false,
                      5,
                      1));

    } 
    /**
     * Fills up the systems mCombobox{system} in the Load Balancing Dialog
     */
    private void fillUpLoadBalancingPaneSystems( ) {

        // Reads the systems through SAPLogonHelper. Every system goes into mLogicalSystems under
        // its logical name, and a later entry with the same name replaces the earlier one in the
        // table. Only MS_SEL_GROUPS and MS_SEL_GROUPS_SNC systems are listed in the combo and have
        // their routers recorded.
        mLoader = new SAPLogonHelper() ;

        if ( mLoader.comboboxUsable()) {

            Vector v = mLoader.getComboboxItems();

            Iterator i = v.iterator();
            while(i.hasNext()){
                LogicalSystem TheSystem = (LogicalSystem) i.next() ;

                mLogicalSystems.put(TheSystem.getLogicalName(), TheSystem );

                if (   TheSystem.getOrigin().equals("MS_SEL_GROUPS")
                    || TheSystem.getOrigin().equals("MS_SEL_GROUPS_SNC") )
                {
                    mSystems.add(TheSystem.getLogicalName());
                    mOriginalRouterInfo.add(TheSystem.getRouter());
                }

            }
        }

        Iterator i = mOriginalRouterInfo.iterator();

        String name = "";
        String portnumber = "";
        String tempname = "";
        int index = 0 ;

        Set hset = mLoader.getAllRouters().keySet();

        // Router names are listed only when the helper reports its data usable. mAllRouters is
        // taken in either case, so prefixRouterInfo can still map known keys.
        if ( mLoader.comboboxUsable()) {

            i = hset.iterator();
            while(i.hasNext())
            {
                 mRouterNameSStab.add(i.next().toString());
     
            }
        }
        mAllRouters = mLoader.getAllRouters();
    }



    /**
     * sets the Logical systems
     */
    private void setLogicalSystem(LogicalSystem theSystem) {
        // No system clears the three connection fields but keeps the router; MS_SEL_SERVER also
        // clears the router. MS_SEL_GROUPS fills message server, system name (from
        // getNameForBorder), group (from getServer) and router. The Snc origin also sets partner
        // and security level. Other origins change nothing.
        if (theSystem == null) {
            mMessageServer.setText("");  //$NON-NLS-1$
            mSystemName.setText(""); //$NON-NLS-1$
            mGroup.setText("");  //$NON-NLS-1$
        }
        else if (theSystem.getOrigin().equals("MS_SEL_SERVER")) {
            mMessageServer.setText("");  //$NON-NLS-1$
            mSystemName.setText(""); //$NON-NLS-1$
            mGroup.setText("");  //$NON-NLS-1$
            mRouterNameLBtab.setText("");  //$NON-NLS-1$
        }
        else if (theSystem.getOrigin().equals("MS_SEL_GROUPS")) {
            // Each setText fires its modify listener. The message server is set before the router,
            // so its prefixRouterInfo call uses the old router. The router listener then
            // re-prefixes with the new one, and prefixRouterInfo strips the earlier prefix first.
            mMessageServer.setText(theSystem.getMessageServer());
            mSystemName.setText(theSystem.getNameForBorder());
            mGroup.setText(theSystem.getServer());
            mRouterNameLBtab.setText(theSystem.getRouter());
        }
        else if (theSystem.getOrigin().equals("MS_SEL_GROUPS_SNC")) {
            mMessageServer.setText(theSystem.getMessageServer());
            mSystemName.setText(theSystem.getNameForBorder());
            mGroup.setText(theSystem.getServer());
            mRouterNameLBtab.setText(theSystem.getRouter());
            mPartner = theSystem.getPartnerName();
            mSecurityLevel = theSystem.getSecurityLevel();
        }

        return ;
    }


    /**
     * @return the host part of a router string
     */
    String getRouterName(String router)  {

        // Null or empty gives an empty string. A value wrapped in "/H/" at both ends loses both
        // markers, then everything from "/S/" onward is cut. Example: "/H/rt/S/3298/H/" becomes
        // "rt/S/3298" and then "rt".
        if ( router == null || router.equals(""))
            return "";

        String name = router ;
        if ( name.startsWith("/H/") && name.endsWith("/H/") )
            name = name.substring(3,name.length()-3);
        if ( name.indexOf("/S/") != -1 )
            name = name.substring(0,name.indexOf("/S/")) ;
        return name ;


    }
    /**
     * Returns the port of a router string, 3299 if none is given
     */
    String getRouterPortNumber(String router)
    {
        // Unwraps like getRouterName and takes the part after "/S/" as the port. "/H/rt/S/3298/H/"
        // gives "3298", while "/H/rt/H/" has no "/S/" and gives "3299".
        if ( router == null || router.equals(""))
            return "";

        String name = router;
        String portnumber = "";

        if ( name.startsWith("/H/") && name.endsWith("/H/") )
            name = name.substring(3,name.length()-3);

        if ( name.indexOf("/S/") != -1 )
            portnumber = name.substring(name.indexOf("/S/")+3,name.length()) ;
        else
            portnumber = "3299" ;

        return portnumber ;

    }
    


  }


  /**
   * Holds the client, logon name, password and language fields. A password state or logon name
   * requested before show is buffered and applied once the widgets exist. The password is not
   * written to dialog settings or mementos.
   */
  class UserLogonPane {

    private static final String  USER_LOGON_TAG                      = "UserLogon"; //$NON-NLS-1$
    private static final String  USER_LOGON_CLIENT_ATTRIBUTE         = "client"; //$NON-NLS-1$
    private static final String  USER_LOGON_USER_ATTRIBUTE           = "user"; //$NON-NLS-1$
    private static final String  USER_LOGON_LANGUAGE_ATTRIBUTE       = "language"; //$NON-NLS-1$

    private IGridLayoutPane               mPane                       = null;

    private Text                 mClient                             = null;
    private Text                 mLogonName                          = null;
    private Text                 mPassword                           = null;
    private Text                 mLanguage                           = null;


    private static final String  USER_LOGON_SECTION                  = "User Logon Section";  //$NON-NLS-1$
    private static final String  CLIENT                              = "Client";  //$NON-NLS-1$
    private static final String  LOGON_NAME                          = "Logon Name";  //$NON-NLS-1$
    private static final String  PASSWORD                            = "Password";  //$NON-NLS-1$
    private static final String  LANGUAGE                            = "Language";  //$NON-NLS-1$
    /**
     * Enabled state requested by enablePassword before mPassword exists. It is applied at the end
     * of createUserLoginPaneLayout.
     */
    private boolean initialPasswordState = true ;
    /**
     * Logon name requested by setLogonName before mLogonName exists. show applies it after the
     * listeners are attached, so it overrides a name restored from dialog settings.
     */
    private String mInitialLogonName = null ;


    public UserLogonPane(IGridLayoutPane thePane) {
        mPane = thePane;
    }

    /**
     * Disabling also clears the password, so a password typed for a password-based connection is
     * dropped when an Snc system is chosen.
     */
    public void enablePassword( boolean enable ) {

        if ( mPassword != null ) {
                mPassword.setEnabled(enable) ;
          
            if ( ! enable ) {
                mPassword.setText("");
            }
         
        }
        else {
            initialPasswordState = enable ;
        }
    }

    public void show() {

        IGridLayoutPane theUserLoginPane
                            = mPane.addGridLayoutPane(
                                    1,
                                    mPane.createGridLayoutData(
                                        GridData.FILL,
                                        GridData.FILL,
                                        true,
                                        false,
                                        1,
                                        1));

        createUserLoginPaneLayout(theUserLoginPane);
        addEventHandlers();
        
        if (mInitialLogonName != null) {
            // Applied after the listeners are attached, so the change also triggers the completion
            // check.
            setLogonName(mInitialLogonName) ;
        }
    }

    private void addEventHandlers() {
        // Every field of this pane can change completion, so each one gets the shared listener.
        mClient.addModifyListener(new TextModifyListener());
        mLogonName.addModifyListener(new TextModifyListener());
        mPassword.addModifyListener(new TextModifyListener());
        mLanguage.addModifyListener(new TextModifyListener());       
    }

    private void createUserLoginPaneLayout(IGridLayoutPane theUserLoginHostPane) {

        // Titled five-column group using the same spacer-label-field pattern as the server tabs.
        IGridLayoutPane theUserLoginPane
            = theUserLoginHostPane.addGridLayoutPane(
                                       mTPool.getText(2501),
                                       5,
                                       true,
                                       theUserLoginHostPane.createGridLayoutData(
                                               GridData.FILL,
                                               GridData.FILL,
                                               true,
                                               true,
                                               1,
                                               1));

       theUserLoginPane.addTextLabel(
            "",
            theUserLoginPane.createGridLayoutData(
                          GridData.FILL,
                          GridData.FILL,
                          false,
                          false,
                          5,
                          1));


      theUserLoginPane.addTextLabel(
            "", //$NON-NLS-1$
            theUserLoginPane.createGridLayoutData(
                 GridData.FILL,
                 GridData.FILL,
                 false,
                 false,
                 1,
                 1) );
      theUserLoginPane.addTextLabel(
              mTPool.getText(2502),
              theUserLoginPane.createGridLayoutData(
                        GridData.BEGINNING,
                        GridData.CENTER,
                        true,
                        false,
                        1,
                        1));

      mClient
           = theUserLoginPane.addTextField("",
                         false,
                         theUserLoginPane.createGridLayoutData(
                               GridData.FILL,
                               GridData.CENTER,
                               true,
                               false,
                               1,
                               1));


     theUserLoginPane.addTextLabel(
         "",
         theUserLoginPane.createGridLayoutData(
                GridData.FILL,
                GridData.FILL,
                false,
                false,
                2,
                1) );


     // Caps on typed input: client 3, logon name 12, password 12, language 3 characters.
     mClient.setTextLimit(3);

     theUserLoginPane.addTextLabel(
         "",
         theUserLoginPane.createGridLayoutData(
                GridData.FILL,
                GridData.FILL,
                false,
                false,
                1,
                1) );

    theUserLoginPane.addTextLabel(
            mTPool.getText(2503),
            theUserLoginPane.createGridLayoutData(
                    GridData.BEGINNING,
                    GridData.CENTER,
                    true,
                    false,
                    1,
                    1) );

     mLogonName
             = theUserLoginPane.addTextField("", //$NON-NLS-1$
                           false,
                           theUserLoginPane.createGridLayoutData(
                                   GridData.FILL,
                                   GridData.CENTER,
                                   true,
                                   false,
                                   2,
                                   1));

    theUserLoginPane.addTextLabel(
            "", //$NON-NLS-1$
            theUserLoginPane.createGridLayoutData(
                               GridData.FILL,
                               GridData.FILL,
                               false,
                               false,
                               1,
                               1) );

    mLogonName.setTextLimit(12);

    theUserLoginPane.addTextLabel(
            "",
            theUserLoginPane.createGridLayoutData(
                                   GridData.FILL,
                                   GridData.FILL,
                                   false,
                                   false,
                                   1,
                                   1) );


       theUserLoginPane.addTextLabel(
         mTPool.getText(2504),
         theUserLoginPane.createGridLayoutData(
                      GridData.BEGINNING,
                      GridData.CENTER,
                      true,
                      false,
                      1,
                      1) );

     mPassword
         = theUserLoginPane.addTextField("", //$NON-NLS-1$
                    false,
                    theUserLoginPane.createGridLayoutData(
                            GridData.FILL,
                            GridData.CENTER,
                            true,
                            false,
                            2,
                            1));


    theUserLoginPane.addTextLabel(
           "",
            theUserLoginPane.createGridLayoutData(
                                GridData.FILL,
                                GridData.FILL,
                                false,
                                false,
                                1,
                                1) );

    mPassword.setTextLimit(12);

    // Typed characters are shown as '*'.
    mPassword.setEchoChar('*');

    theUserLoginPane.addTextLabel(
               "",
               theUserLoginPane.createGridLayoutData(
                                       GridData.FILL,
                                       GridData.FILL,
                                       false,
                                       false,
                                       1,
                                       1) );


    theUserLoginPane.addTextLabel(
             mTPool.getText(2505),
             theUserLoginPane.createGridLayoutData(
                                  GridData.BEGINNING,
                                  GridData.CENTER,
                                  true,
                                  false,
                                  1,
                                  1) );

    mLanguage
       = theUserLoginPane.addTextField("", //$NON-NLS-1$
                  false,
                  theUserLoginPane.createGridLayoutData(
                           GridData.FILL,
                           GridData.CENTER,
                           true,
                           false,
                           1,
                           1));

  theUserLoginPane.addTextLabel(
        "",
        theUserLoginPane.createGridLayoutData(
                             GridData.FILL,
                             GridData.FILL,
                             false,
                             false,
                             2,
                             1) );

  mLanguage.setTextLimit(3);

  theUserLoginPane.addTextLabel(
        "",
       theUserLoginPane.createGridLayoutData(
                  GridData.FILL,
                  GridData.FILL,
                  false,
                  false,
                  5,
                  1 ) );

      // end create User Login pane
      
      initializeFields();
      // Restored values are set before show attaches listeners, so they do not trigger completion
      // checks. The buffered enabled state is applied last, after restoring.
      mPassword.setEnabled( initialPasswordState );
  }


  
  public boolean isComplete() {

      // Client, logon name and language must be non-empty. A password is also required when the
      // type is SingleServer or LoadBalancingServer. It is not required for Snc or a null type,
      // which matches the disabled password for Snc logon.
      boolean complete
            = mClient.getText().length() > 0
                  && mLogonName.getText().length() > 0
                      && mLanguage.getText().length() > 0 ;

      // getConnectionType is called up to three times here; each call reads the current tab and
      // combo state.
      if ( SAPLogonPage.this.getConnectionType() != null && 
               ( SAPLogonPage.this.getConnectionType().
                         equalsIgnoreCase( MessageServerPane.SINGLE_SERVER_TAG ) ||
                 SAPLogonPage.this.getConnectionType().
                     equalsIgnoreCase( MessageServerPane.LOAD_BALANCING_SERVER_TAG ) ) )
      {
          complete = complete && mPassword.getText().length() > 0;

      }



      return complete;
  }

  /**
   * Restores client, user and language from the UserLogon child and leaves fields whose attribute
   * is missing unchanged. The setText calls fire the completion listeners.
   */
  public void init(IMemento memento) {
      IMemento userLogonMemento = memento.getChild(USER_LOGON_TAG);

      if (userLogonMemento == null) {
          return ;
      }

      String client = userLogonMemento.getString(USER_LOGON_CLIENT_ATTRIBUTE);
      String user = userLogonMemento.getString(USER_LOGON_USER_ATTRIBUTE);
      String language = userLogonMemento.getString(USER_LOGON_LANGUAGE_ATTRIBUTE);

      if (client != null) {
          mClient.setText(client);
      }

      if (user != null) {
          mLogonName.setText(user);
      }

      if (language != null) {
          mLanguage.setText(language);
      }

  }


  public void saveState(IMemento memento) {
      // Only client, user and language are stored; an existing UserLogon child is reused.
      IMemento userLogonMemento = memento.getChild(USER_LOGON_TAG);
      if (userLogonMemento == null) {
          userLogonMemento = memento.createChild(USER_LOGON_TAG);
      }

      userLogonMemento.putString(USER_LOGON_CLIENT_ATTRIBUTE,
                                 mClient.getText());
      userLogonMemento.putString(USER_LOGON_USER_ATTRIBUTE,
                                 mLogonName.getText());
      userLogonMemento.putString(USER_LOGON_LANGUAGE_ATTRIBUTE,
                                 mLanguage.getText());

  }

  /**
   * Initializes the fields of the dialog.
   */
  private void initializeFields() {

      // Reads the User Logon Section without creating it, so a missing section or key leaves the
      // field empty.
      IDialogSettings theDialogSettings = getDialogSection(USER_LOGON_SECTION, false);

      try {
          if ( theDialogSettings != null ) {

              if ( theDialogSettings.get(CLIENT) != null ) {
                    mClient.setText(theDialogSettings.get(CLIENT));
              }

              if ( theDialogSettings.get(LOGON_NAME) != null ) {
                    mLogonName.setText(theDialogSettings.get(LOGON_NAME));
              }

              if ( theDialogSettings.get(LANGUAGE) != null ) {
                    mLanguage.setText(theDialogSettings.get(LANGUAGE));
              }
          }
      }
      catch ( RuntimeException e ) {
          // A runtime failure is logged and stops the remaining restores.
          LogHandler.logException(e) ;
      }
  }

  /**
   * Saves the fields of the dialog.
   */
  private void saveFields() {

      // Writes client, logon name and language; the password is not stored.
      IDialogSettings theDialogSettings = getDialogSection(USER_LOGON_SECTION, true);

      if ( theDialogSettings == null ) {
          return ;
      }

      theDialogSettings.put(CLIENT, mClient.getText());
      theDialogSettings.put(LOGON_NAME, mLogonName.getText());
      theDialogSettings.put(LANGUAGE, mLanguage.getText());
  }


  /**
   * @return the Client
   */
  public String getClient() {
    return mClient.getText() ;
  }


  /**
   * @return the Language
   */
  public String getLanguage() {
    return mLanguage.getText() ;
  }


  /**
   * @return the Login name
   */
  public String getLogonName() {
    return mLogonName.getText() ;
  }

  /**
   * @return the Password
   */
  public String getPassword() {
    return mPassword.getText() ;
  }


  /**
   * @param client the Client
   */
  public void setClient(String client) {
    mClient.setText( client ) ;
  }

  /**
   * @param language the Language
   */
  public void setLanguage(String language) {
    mLanguage.setText( language ) ;
  }

  /**
   * @param logonName the Login name
   */
  public void setLogonName(String logonName) {

      // Before show the name is buffered, and show applies it later.
      if (mLogonName == null) {
          mInitialLogonName = logonName ;    
      }
      else {
          mLogonName.setText( logonName ) ;
      }
  }

  /**
   * @param password the Password
   */
  public void setPassword(String password) {
    // Writes straight to the widget, so show must have run.
    mPassword.setText( password ) ;
  }

}



  /**
   * Disposes the page's controls, then disconnects whatever connection manager the page holds.
   */
  public void dispose() {
    super.dispose() ;

    if (mConnectionManager != null) {
        mConnectionManager.disconnect() ;
    }
  }

  /**
   * @param r3Service the R3 service that provides the connection manager
   */
  public void setR3Service(IR3Service r3Service)
  {
      // A null service keeps any previously set connection manager.
      mR3Service = r3Service ;

      if (mR3Service != null) {
          mConnectionManager = mR3Service.getConnectionManager() ;
      }
  }


  /**
   * Set by internalConnectToServer on the display thread, or taken from an
   * InvocationTargetException. connectToServer reads it after the operation finishes and rethrows
   * it.
   */
  private ConnectionFailedException mConnectionFailedException ;

  /**
   * @throws ConnectionFailedException
   */
  public void connectToServer() throws ConnectionFailedException {

    // Cleared first so a failure from an earlier attempt is not rethrown.
    mConnectionFailedException = null;

    IRunnableWithProgress op = getRunnable();

    try {
        // The runnable runs forked and cannot be cancelled. It runs internalConnectToServer on the
        // UI thread with syncExec and waits for it, so the connection work ends before the monitor
        // finishes.
        getContainer().run(true, false, op);

    } catch (InterruptedException e)
    {
      // An interruption is only logged. If no failure was recorded, the method returns as if the
      // connection succeeded.
      LogHandler.logException(e) ;
    } catch (InvocationTargetException e) {

        // internalConnectToServer catches ConnectionFailedException itself, so the usual failure
        // path is the field set there. This branch covers such an exception arriving wrapped.
        if (e.getTargetException() instanceof ConnectionFailedException) {
            mConnectionFailedException
                 = (ConnectionFailedException) e.getTargetException();
        }

      LogHandler.logException(e) ;
    }

    // Rethrown on the calling thread so getNextPage and performFinish can react to it.
    if (mConnectionFailedException != null) {
        throw mConnectionFailedException ;
    }

  }

  /**
   * The progress task declares three units and reports one. It then blocks in syncExec until
   * internalConnectToServer has run on the display thread, and calls done. getControl must already
   * exist to reach the Display.
   */
  private IRunnableWithProgress getRunnable() {
      IRunnableWithProgress op = new IRunnableWithProgress() {
          public void run(IProgressMonitor monitor) {
              monitor.beginTask("Connecting to R/3 System", 3);
              monitor.worked(1);

              getControl().getDisplay().syncExec(
                  new Runnable() {
                      public void run() {
                          internalConnectToServer() ;
                      }
                  }) ;
              monitor.done();
          }
      };
      return op;
  }


  /**
   * Dispatches on getConnectionType. The load-balancing and Snc calls get the router-prefixed
   * message server, and the single-server call gets the router-prefixed host name, not the raw
   * text fields. The Snc call passes partner and security level in place of a password.
   */
  private void internalConnectToServer() {
    try {

        if (mMessageServerPane.getConnectionType().
                equalsIgnoreCase(MessageServerPane.LOAD_BALANCING_SERVER_TAG) )
        {
            mConnectionManager.
                  connectToLoadBalancingServer(
                         mUserLogonPane.getClient(),
                         mUserLogonPane.getLogonName(),
                         mUserLogonPane.getPassword(),
                         mUserLogonPane.getLanguage(),
                         getMLoadBalancingMessageServer(),
                         mMessageServerPane.getSystemName(),
                         mMessageServerPane.getGroup());


        }
        else if (mMessageServerPane.getConnectionType().
                     equalsIgnoreCase(MessageServerPane.LOAD_BALANCING_SNC_SERVER_TAG)) {

            mConnectionManager.
                connectToLoadBalancingSncServer(
                        mUserLogonPane.getClient(),
                        mUserLogonPane.getLogonName(),
                        mUserLogonPane.getLanguage(),
                        getMLoadBalancingMessageServer(),
                        mMessageServerPane.getSystemName(),
                        mMessageServerPane.getGroup(),
                        mMessageServerPane.getPartner(),
                        mMessageServerPane.getSecurityLevel());
        }
        else if (mMessageServerPane.getConnectionType().
                     equalsIgnoreCase(MessageServerPane.SINGLE_SERVER_TAG))
        {
            mConnectionManager.
                  connectToSingleServer(
                          mUserLogonPane.getClient(),
                          mUserLogonPane.getLogonName(),
                          mUserLogonPane.getPassword(),
                          mUserLogonPane.getLanguage(),
                          getMSingleServerHostName(),
                          mMessageServerPane.getSystemNumber());
        }
    }
    catch (ConnectionFailedException e) {
        // Stored rather than thrown because this runs inside a Runnable on the display thread;
        // connectToServer rethrows it afterwards.
        mConnectionFailedException = e ;
        LogHandler.logException(e);
    }
}


  /**
   * Connects each time the wizard asks for the next page. On failure an error dialog shows the
   * exception message and the page returns itself, so the wizard stays on this page.
   */
  public IWizardPage getNextPage() {

      try {
        connectToServer();

      }
      catch (ConnectionFailedException e) {
          

          MessageDialog.openError(
                                  getShell(),
                                  "Login Failed",
                                  e.getMessage());

          LogHandler.logException(e);
          
          return this ;
      }


    return super.getNextPage();
  }


  /**
   * @throws ConnectionFailedException
   */
  public void performFinish() throws ConnectionFailedException {

      // Dialog settings are saved before connecting, so the entered values persist even when the
      // connection fails.
      saveFields() ;

    connectToServer() ;
  }
// Single sign on connections set the login name to the user name
// and disable the password field.

  private void setPasswordEnabling (boolean enable) {
     // mUserLogonPane is null until createControl constructs it; a call before that does nothing.
     if(mUserLogonPane != null)
      {
          mUserLogonPane.enablePassword(enable) ;
      }

    return;
  }

  private void setLoginNameasUser() {

    if(mUserLogonPane != null)
    {
    String userName = "";
    try {
       // Uses the operating system user as the logon name. If reading the property throws, the
       // name stays empty.
       userName = System.getProperty("user.name");
    }
    catch(Exception e) {
       LogHandler.logException(e);
      }
     // Before the logon widgets exist, setLogonName buffers this name.
     mUserLogonPane.setLogonName(userName);

    }
   return;
  }


    public String getMHostNameString() {
        // Host text without any router prefix, as kept by the host name listener and
        // initializeFields.
        return mHostNameString;
    }

    /**
     * @param hostNameString
     */
    public void setMHostNameString(String hostNameString) {
        this.mHostNameString = hostNameString;
    }

    public IConnectionManager getConnectionManager() {
        return mConnectionManager;
    }

    /**
     * @param connectionManager
     */
    public void setConnectionManager(IConnectionManager connectionManager) {
        // Replaces the manager taken from setR3Service; dispose disconnects whichever manager is
        // held.
        mConnectionManager = connectionManager;
    }

    public String getMRouterNameLoadBalancing() {
        return mRouterNameLoadBalancing;
    }

    public String getMRouterNameSingleServer() {
        return mRouterNameSingleServer;
    }

    public HashMap getMRouterInfo() {
        return mRouterInfo;
    }

    public Set getMOriginalRouterInfo() {
        return mOriginalRouterInfo;
    }

    public String getMLoadBalancingMessageServer() {
        // Router-prefixed message server, or null until the field or saved settings supply a
        // value.
        return mLoadBalancingMessageServer;
    }
    /**
     * @param messageServer
     */
    public void setMLoadBalancingMessageServer(String messageServer) {
        mLoadBalancingMessageServer  = messageServer;
    }

    public String getMSingleServerHostName() {
        return mSingleServerHostName;
    }
    /**
     * @param hostName
     */
    public void setMSingleServerHostName(String hostName) {
        mSingleServerHostName = hostName;
    }

    // Prefixes the single server host name and the load balancing message server with the router strings
    public void prefixRouterInfo() {

     // Recomputes both derived values from the current router names. It runs after every change to
     // the host, the message server or either router.
     String routerStringSS = "";
     String routerStringLB = "";

     getMOriginalRouterInfo();

     // The load-balancing router string is the router field text used as it is.
     if(getMRouterNameLoadBalancing() != null && getMRouterNameLoadBalancing().trim() != "" ) {
        routerStringLB = new StringBuffer().append(routerStringLB).append(getMRouterNameLoadBalancing()).toString();
     }

     // A single-server router name that is a key of mAllRouters is replaced by its mapped value;
     // any other text is used literally. Example: key "R1" mapped to "/H/x/H/" with host "h"
     // yields "/H/x/H/h".
     if(mAllRouters.get(getMRouterNameSingleServer()) != null) {
        routerStringSS =  (String)mAllRouters.get(getMRouterNameSingleServer().trim());
     }else {
        routerStringSS =  getMRouterNameSingleServer();
     }

     String singleServerHostName = getMSingleServerHostName();
     String loadBalancingMessageServer = getMLoadBalancingMessageServer();
     // Rebuilt from the raw host text, so repeated calls never stack prefixes. It is skipped until
     // a host value has been set.
     if ( singleServerHostName != null) {
           setMSingleServerHostName( new StringBuffer().append(routerStringSS).append(getMHostNameString()).toString() );
     }

    if ( loadBalancingMessageServer  != null ) {
        // A message server without "/H/" gets the router prepended. One containing "/H/" is cut to
        // the part after its last "/H/" and re-prefixed, which drops any older router. Example:
        // router "/H/rt/H/" and server "ms1" give "/H/rt/H/ms1"; a second call strips back to
        // "ms1" and gives the same result.
        if (loadBalancingMessageServer.indexOf("/H/") == -1 ) {
           setMLoadBalancingMessageServer(new StringBuffer(routerStringLB).append(loadBalancingMessageServer).toString());
        }else {
          // If "/H/" ends the string, nothing follows it and the stored value is left unchanged.
          if(loadBalancingMessageServer.lastIndexOf("/H/") + 3 < loadBalancingMessageServer.length()) {
             loadBalancingMessageServer = loadBalancingMessageServer.substring(loadBalancingMessageServer.lastIndexOf("/H/") + 3,loadBalancingMessageServer.length());
             setMLoadBalancingMessageServer(new StringBuffer(routerStringLB).append(loadBalancingMessageServer).toString());
          }
       }
    }
  }
}
