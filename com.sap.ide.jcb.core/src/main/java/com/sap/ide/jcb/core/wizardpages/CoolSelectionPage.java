/*
 * Shows the service modules reachable over the current JCO connection and lets the user inspect
 * the aspects and queries of one module. A connection manager reports connects and disconnects to
 * a listener. A connect turns the client's properties into ConnectionData, builds an
 * IServiceFacade and refreshes the module list; a disconnect drops the facade and clears the
 * tables. Module list selections go to a ServiceModuleSelectionListener, and the nested
 * QueryAspectPane loads descriptors through the wizard container into two tables, which have
 * checkbox columns only when query and aspect selection is enabled. A list refresh or hide request
 * that arrives before createControl is kept in flags and replayed once the widgets exist.
 */
package com.sap.ide.jcb.core.wizardpages;

import com.sap.ide.jcb.core.TextPool;
import com.sap.ide.jcb.core.service.connection.ConnectionEvent;
import com.sap.ide.jcb.core.service.connection.ConnectionListener;
import com.sap.ide.jcb.core.service.connection.IConnectionManager;
import com.sap.ide.jcb.core.util.LogHandler;
import com.sap.mw.jco.JCO;
import com.sap.tc.col.cds.ConnectionData;
import com.sap.tc.col.cds.ConnectionDataAppServer;
import com.sap.tc.col.cds.ConnectionDataMsgServer;
import com.sap.tc.col.cds.ConnectionDataMsgServerSnc;
import com.sap.tc.col.cds.ConnectionDataServiceFactory;
import com.sap.tc.col.cds.IConnectionDataService;
import com.sap.tc.col.client.generic.api.IServiceFacade;
import com.sap.tc.col.client.generic.api.ServiceFacadeFactory;
import com.sap.tc.col.client.metadata.api.IAspectDescriptor;
import com.sap.tc.col.client.metadata.api.IQueryDescriptor;
import com.sap.tc.col.client.metadata.api.IServiceModuleDescriptor;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.ISashPane;
import com.tssap.util.ui.pane.ISimplePane;
import com.tssap.util.ui.pane.PaneFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class CoolSelectionPage extends WizardPage {
  private static final TextPool mTPool = TextPool.getInstance();
  /**
   * Titles and descriptions are read from the shared TextPool once, when the class loads;
   * PAGE_NO_QUERY_ASPECT_PANE_DESCRIPTION is used whenever the tables are hidden or have no
   * checkboxes.
   */
  private static final String PAGE_NAME = mTPool.getText( 3001 );
  private static final String PAGE_TITLE = PAGE_NAME;
  private static final String PAGE_DESCRIPTION = mTPool.getText( 3002 );
  private static final String PAGE_NO_QUERY_ASPECT_PANE_DESCRIPTION = mTPool.getText( 3003 );
  /**
   * Package-private so the selection listener and QueryAspectPane can reach the list; null until
   * createControl builds it.
   */
  List mServiceModuleList;
  QueryAspectPane mQueryAspectPane;
  private SelectionListener mServiceModuleSelectionListener;
  private IConnectionManager mConnectionManager;
  private ConnectionListener mConnectionListener;
  /**
   * Null while there is no live client or the connection type is not recognised; refresh and
   * getServiceModuleDescriptor read it.
   */
  IServiceFacade mServiceFacade;
  private IServiceModuleDescriptor mServiceModuleDescriptor;
  /**
   * Starts true so the first createControl fills the list; refresh sets it back to true whenever
   * it runs before the list widget exists.
   */
  private boolean mUpdateOnDisplay = true;
  boolean mHideQueryAspectPane = false;
  /**
   * Set when setHideQueryAspectPane runs before the sash exists, so createControl applies the
   * stored mHideQueryAspectPane afterwards.
   */
  private boolean mUpdateHideQueryAspectPane = false;
  private SashForm mSash;
  private Composite mServiceModuleListComposite;
  private boolean mUpdateSelectableOnDisplay = false;
  /**
   * Fixes whether the tables get checkbox viewers; getSelectedAspects and getSelectedQueries of
   * the pane cast to CheckboxTableViewer only when this is true.
   */
  boolean mAllowQueryAspectSelection = false;

  public CoolSelectionPage() {
    this( false );
  }

  /**
   * The listener is created here but only registered once setConnectionManager receives a manager.
   * setHideQueryAspectPane runs before mAllowQueryAspectSelection is assigned, but because mSash
   * is still null it only sets the deferred flag, so createControl later picks the description
   * using the final value.
   */
  public CoolSelectionPage( boolean EnableQueryAspectSelection ) {
    super( PAGE_NAME );
    setTitle( PAGE_TITLE );
    setDescription( PAGE_DESCRIPTION );
    mConnectionListener =
      new ConnectionListener() {
        public void connected( final ConnectionEvent event ) {
          setServiceManager( event.getClient() );
        }

        public void disconnected( final ConnectionEvent event ) {
          setServiceManager( null );
        }
      };
    mServiceModuleSelectionListener = new ServiceModuleSelectionListener( this );
    setHideQueryAspectPane( false );
    mAllowQueryAspectSelection = EnableQueryAspectSelection;
  }

  @Override
  public boolean isPageComplete() {
    // Complete once the pane holds a loaded root descriptor; mQueryAspectPane only exists after
    // createControl has run.
    return mQueryAspectPane.getRootServiceModuleDescriptor() != null;
  }

  /**
   * Order matters: mSash and both sash children must exist before the deferred hide is replayed,
   * and the list must exist before the deferred refresh.
   */
  public void createControl( final Composite parent ) {
    ISimplePane TheSimplePane = PaneFactory.createSimplePane( parent );
    Composite root = TheSimplePane.getComposite();
    setControl( root );

    IGridLayoutPane HostPane = PaneFactory.createGridLayoutPaneWithTitle( root, mTPool.getText( 3010 ), 1 );
    IGridLayoutData HostPaneGridData = HostPane.createGridLayoutData( 4, 4, true, true, 1, 1 );
    ISashPane hostSashPane = HostPane.addHorizontalSashPane( HostPaneGridData );
    mSash = (SashForm)hostSashPane.getComposite();
    mServiceModuleListComposite = createServiceModulePane( hostSashPane );
    createQueryAspectPane( hostSashPane );
    // With weights 3 and 5 the module list gets 3/8 of the sash and the query/aspect pane 5/8.
    hostSashPane.setWeights( new int[] {
      3,
      5
    } );
    // Replays a refresh that arrived from a connection event before the list existed.
    if ( mUpdateOnDisplay ) {
      refresh();
    }
    if ( mUpdateHideQueryAspectPane ) {
      setHideQueryAspectPane( mHideQueryAspectPane );
    }
  }

  /**
   * Called by the connection listener with the new client on connect and with null on disconnect,
   * and by dispose. A dead or missing client drops the facade and clears the pane; a live one
   * whose properties can't be mapped also ends with a null facade. refresh then fills or empties
   * the module list to match.
   */
  private void setServiceManager( final JCO.Client JcoClient ) {
    if ( JcoClient != null && JcoClient.isAlive() ) {
      JcoClient.getProperties();
      ConnectionData connectionData = getConnectionData( JcoClient );
      if ( connectionData != null ) {
        mServiceFacade = ServiceFacadeFactory.createServiceFacade( connectionData );
      } else {
        mServiceFacade = null;
      }
    } else {
      mServiceFacade = null;
      if ( mQueryAspectPane != null ) {
        mQueryAspectPane.setRootServiceModuleDescriptor( null );
      }
    }
    refresh();
  }

  /**
   * Picks the ConnectionData kind from the manager's connection type, compared without case.
   * SingleServer copies application host and system number, LoadBalancingServer copies system
   * name, message host and logon group, and LoadBalancingServerSnc copies the same plus the SNC
   * partner name but no user or password. Client and language are copied in all three. Any other
   * type, or a null client, gives null.
   */
  private ConnectionData getConnectionData(JCO.Client JcoClient) {
	  IConnectionManager connectionManager = getConnectionManager();
	  String connectionType = connectionManager.getConnectionType();
	  
	  if(connectionManager != null && JcoClient != null && connectionType != null){
		  IConnectionDataService myCDS = ConnectionDataServiceFactory.getConnectionDataService();
		  Properties connectionProperties = JcoClient.getProperties();
		  if(connectionType.equalsIgnoreCase("SingleServer")){
			  // The cast relies on the connection data service returning the matching subclass for
			  // this key.
			  ConnectionDataAppServer myConnData = (ConnectionDataAppServer) myCDS.getConnectionData("JCO", "0");
			  myConnData.setAppServer(connectionProperties.getProperty("jco.client.ashost"));
			  myConnData.setSystemNumber(connectionProperties.getProperty("jco.client.sysnr"));
			  myConnData.setClient(connectionProperties.getProperty("jco.client.client"));
			  myConnData.setUser(connectionProperties.getProperty("jco.client.user"));
			  myConnData.setPassword(connectionProperties.getProperty("jco.client.passwd"));
			  myConnData.setLanguage(connectionProperties.getProperty("jco.client.lang"));
			  return myConnData;
		  }else if(connectionType.equalsIgnoreCase("LoadBalancingServer")){
			  ConnectionDataMsgServer myConnData = (ConnectionDataMsgServer) myCDS.getConnectionData("JCO", "1");
			  myConnData.setSystemName(connectionProperties.getProperty("jco.client.r3name"));
			  myConnData.setMsgServer(connectionProperties.getProperty("jco.client.mshost"));
			  myConnData.setLogonGroup(connectionProperties.getProperty("jco.client.group"));
			  myConnData.setClient(connectionProperties.getProperty("jco.client.client"));
			  myConnData.setUser(connectionProperties.getProperty("jco.client.user"));
			  myConnData.setPassword(connectionProperties.getProperty("jco.client.passwd"));
			  myConnData.setLanguage(connectionProperties.getProperty("jco.client.lang"));
			  return myConnData;
		  }else if(connectionType.equalsIgnoreCase("LoadBalancingServerSnc")){
			  ConnectionDataMsgServerSnc myConnData = (ConnectionDataMsgServerSnc) myCDS.getConnectionData("JCO", "5");
			  myConnData.setSystemName(connectionProperties.getProperty("jco.client.r3name"));
			  myConnData.setMsgServer(connectionProperties.getProperty("jco.client.mshost"));
			  myConnData.setLogonGroup(connectionProperties.getProperty("jco.client.group"));
			  myConnData.setClient(connectionProperties.getProperty("jco.client.client"));
			  myConnData.setLanguage(connectionProperties.getProperty("jco.client.lang"));
			  myConnData.setSncPartnerName(connectionProperties.getProperty("jco.client.snc_partnername"));
			  return myConnData;
		  }
		  // Reached for a connection type string matching none of the three names.
		  return null;
	  }
	  return null;
  }

  /**
   * Keeps the module list in step with mServiceFacade. With a facade the list shows its module
   * names; a failure to fetch them is logged and shown in an error dialog, yet the selection is
   * still cleared. Without a facade the list is emptied. If the list does not exist yet,
   * mUpdateOnDisplay stays true so createControl repeats the call.
   */
  private void refresh() {
    if ( mServiceFacade != null ) {
      if ( mServiceModuleList != null ) {
        try {
          mServiceModuleList.setItems( mServiceFacade.getServiceModuleNames() );
        } catch ( final Exception e ) {
          LogHandler.logException( e );
          MessageDialog.openError( getShell(), mTPool.getText( 3051 ), e.getMessage() );
        }
        // Clears any selection so no index from an earlier list stays selected after the items
        // change.
        mServiceModuleList.deselectAll();
        mUpdateOnDisplay = false;
      } else {
        mUpdateOnDisplay = true;
      }
    } else if ( mServiceModuleList != null ) {
      mServiceModuleList.removeAll();
      mUpdateOnDisplay = false;
    } else {
      mUpdateOnDisplay = true;
    }
  }

  private void createQueryAspectPane( final ISashPane hostSashPane ) {
    IGridLayoutPane TheQueryAspectPane = hostSashPane.addGridLayoutPane( 1 );
    // The checkbox choice is made here once; later changes to mAllowQueryAspectSelection do not
    // rebuild the tables.
    mQueryAspectPane = new QueryAspectPane( this, TheQueryAspectPane, mAllowQueryAspectSelection );

  }

  private Composite createServiceModulePane( final ISashPane hostSashPane ) {
    final IGridLayoutPane ServiceModulePane = hostSashPane.addGridLayoutPane( 1 );
    IGridLayoutData listGridData = ServiceModulePane.createGridLayoutData( 4, 4, true, true, 1, 1 );
    mServiceModuleList = ServiceModulePane.addList( new String[0], false, listGridData );
    mServiceModuleList.addSelectionListener( mServiceModuleSelectionListener );
    return ServiceModulePane.getComposite();
  }

  public IConnectionManager getConnectionManager() {
    return mConnectionManager;
  }

  /**
   * Moves the listener from the old manager to the new one; passing null only detaches it, as
   * dispose does.
   */
  public void setConnectionManager( final IConnectionManager connectionManager ) {
    removeConnectionListeners();
    mConnectionManager = connectionManager;
    addConnectionListeners();
  }

  private void addConnectionListeners() {
    if ( mConnectionManager != null ) {
      mConnectionManager.addConnectionListener( mConnectionListener );
    }
  }

  private void removeConnectionListeners() {
    if ( mConnectionManager != null ) {
      mConnectionManager.removeConnectionListener( mConnectionListener );
    }
  }

  /**
   * With the tables hidden, the descriptor is looked up by the name selected in the module list,
   * so a module must be selected and a facade present. Otherwise the descriptor loaded into the
   * pane is returned, which may be null.
   */
  public IServiceModuleDescriptor getServiceModuleDescriptor() {
    if ( mHideQueryAspectPane ) {
      return mServiceFacade.getServiceModuleDescriptor( mServiceModuleList.getItem( mServiceModuleList.getSelectionIndex() ) );
    } else {
      return mQueryAspectPane.getRootServiceModuleDescriptor();
    }
  }

  public void setServiceModuleDescriptor( final IServiceModuleDescriptor serviceModuleDescriptor ) {
    // Only the name is passed on; the pane loads the descriptor for that name through the wizard
    // container.
    mQueryAspectPane.setRootServiceModuleDescriptor( serviceModuleDescriptor.getName() );
  }

  /**
   * With the tables hidden every aspect of the selected module counts as selected; otherwise only
   * the checked ones, an empty array when selection is disabled. Null means no descriptor was
   * found.
   */
  public IAspectDescriptor[] getSelectedAspects() {
    if ( mHideQueryAspectPane ) {
      IServiceModuleDescriptor theServiceModuleDescriptor = getServiceModuleDescriptor();
      if ( theServiceModuleDescriptor == null ) {
        return null;
      } else {
        return theServiceModuleDescriptor.getAspectDescriptors();
      }

    } else {
      return mQueryAspectPane.getSelectedAspects();
    }
  }

  /**
   * Same split as getSelectedAspects, applied to query descriptors.
   */
  public IQueryDescriptor[] getSelectedQueries() {
    if ( mHideQueryAspectPane ) {
      IServiceModuleDescriptor theServiceModuleDescriptor = getServiceModuleDescriptor();
      if ( theServiceModuleDescriptor == null ) {
        return null;
      } else {
        return theServiceModuleDescriptor.getQueryDescriptors();
      }

    } else {
      return mQueryAspectPane.getSelectedQueries();
    }
  }

  @Override
  public void dispose() {
    super.dispose();
    setServiceManager( null );
    setConnectionManager( null );
  }

  @Override
  public boolean canFlipToNextPage() {
    return true;
  }

  public boolean isHideQueryAspectPane() {
    return mHideQueryAspectPane;
  }

  /**
   * Hiding maximises the module list composite so only the list shows, and
   * getServiceModuleDescriptor then reads the list selection. Showing restores both sash children,
   * and the description depends on whether checkbox selection is enabled. Before createControl the
   * choice is only stored and replayed there.
   */
  public void setHideQueryAspectPane( final boolean hideQueryAspectPane ) {
    mHideQueryAspectPane = hideQueryAspectPane;
    if ( mSash != null ) {
      if ( mHideQueryAspectPane ) {
        mSash.setMaximizedControl( mServiceModuleListComposite );
        setDescription( PAGE_NO_QUERY_ASPECT_PANE_DESCRIPTION );
      } else {
        mSash.setMaximizedControl( null );
        if ( mAllowQueryAspectSelection ) {
          setDescription( PAGE_DESCRIPTION );
        } else {
          setDescription( PAGE_NO_QUERY_ASPECT_PANE_DESCRIPTION );
        }
      }

      mUpdateHideQueryAspectPane = false;

    } else {
      mUpdateHideQueryAspectPane = true;
    }

  }

  /**
   * Builds a vertical sash with the aspect table above the query table and holds the descriptor
   * whose aspects and queries they show. Headers, layouts and column indexes depend on
   * mSelectable, and QALabelProvider reads the index fields to place each text.
   */
  static class QueryAspectPane {
    IServiceModuleDescriptor mRootServiceModuleDescriptor;
    String mRootServiceModuleDescriptorName;
    boolean mProcessSelection;
    private boolean mSelectable = true;

    TableViewer mQueryTableViewer = null;
    private Table mQueryTable = null;
    /**
     * Checkbox variant: column 0 has an empty header and a fixed 19-pixel width for the check
     * boxes, then name, aspect and description follow at columns 1 to 3.
     */
    private String[] mQueryCheckBoxTableColumnHeaders = new String[] {
      "",
      mTPool.getText( 3021 ),
      mTPool.getText( 3022 ),
      mTPool.getText( 3023 )
    };

    private ColumnLayoutData[] mQueryCheckBoxTableColumnLayouts = new ColumnLayoutData[] {
      new ColumnPixelData( 19, false ),
      new ColumnWeightData( 70 ),
      new ColumnWeightData( 60 ),
      new ColumnWeightData( 30 )
    };
    /**
     * Variant without checkboxes: the same three headers start at column 0.
     */
    private String[] mQueryTableColumnHeaders = new String[] {
      mTPool.getText( 3021 ),
      mTPool.getText( 3022 ),
      mTPool.getText( 3023 )};

    private ColumnLayoutData[] mQueryTableColumnLayouts = new ColumnLayoutData[] {
      new ColumnWeightData( 50 ),
      new ColumnWeightData( 30 ),
      new ColumnWeightData( 30 ),
    };

    TableViewer mAspectTableViewer = null;
    private Table mAspectTable = null;
    private String[] mAspectTableColumnHeaders = new String[] {
      mTPool.getText( 3031 ),
      mTPool.getText( 3032 )
    };
    private ColumnLayoutData[] mAspectTableColumnLayouts = new ColumnLayoutData[] {
      new ColumnWeightData( 60 ),
      new ColumnWeightData( 40 )
    };

    private String[] mAspectCheckBoxTableColumnHeaders = new String[] {
      "",
      mTPool.getText( 3031 ),
      mTPool.getText( 3032 )
    };
    private ColumnLayoutData[] mAspectCheckBoxTableColumnLayouts = new ColumnLayoutData[] {
      new ColumnPixelData( 19, false ),
      new ColumnWeightData( 70 ),
      new ColumnWeightData( 30 )
    };

    /**
     * Indexes assume the checkbox column; e.g. the query name is column 1 with checkboxes and
     * column 0 once the constructor decrements it.
     */
    private int mQueryNameColumn = 1;
    private int mQueryAspectColumn = 2;
    private int mQueryDescriptionColumn = 3;

    private int mAspectNameColumn = 1;
    private int mAspectDescriptionColumn = 2;

    final CoolSelectionPage page;

    public QueryAspectPane( final CoolSelectionPage page, final IGridLayoutPane GridPane ) {
      this( page, GridPane, false );
    }

    /**
     * The aspect pane is created first, so it takes the first sash slot and sits above the query
     * pane.
     */
    public QueryAspectPane( final CoolSelectionPage page, final IGridLayoutPane GridPane, boolean Selectable ) {
      this.page = page;
      mProcessSelection = true;
      ISashPane QAPane =
        GridPane.addVerticalSashPane( GridPane.createGridLayoutData( 4, 4, true, true, 1, 1 ) );
      mSelectable = Selectable;
      createAspectPane( QAPane );
      createQueryPane( QAPane );
      // Without the checkbox column every other column moves one to the left.
      if( ! Selectable ) {
        mQueryNameColumn -- ;
        mQueryAspectColumn -- ;
        mQueryDescriptionColumn -- ;

        mAspectNameColumn -- ;
        mAspectDescriptionColumn -- ;
      }
    }

    private void createQueryPane( final ISashPane QAPane ) {
      IGridLayoutPane QueryPane = QAPane.addGridLayoutPane( mTPool.getText( 3020 ), 1 );
      if ( mSelectable ) {
        mQueryTableViewer = QueryPane.addCheckboxTableViewer( true );
      } else {
        mQueryTableViewer = QueryPane.addTableViewer( true );
      }
      mQueryTable = mQueryTableViewer.getTable();
      TableLayout layout = new TableLayout();
      mQueryTable.setLayout( layout );
      mQueryTable.setHeaderVisible( true );
      String[] ColumnHeaders = (mSelectable) ? mQueryCheckBoxTableColumnHeaders : mQueryTableColumnHeaders;
      ColumnLayoutData[] TheColumnLayoutData = (mSelectable) ? mQueryCheckBoxTableColumnLayouts : mQueryTableColumnLayouts;
      // Headers and layout data are paired by index, so the layout array needs at least as many
      // entries as headers (4 and 4 with checkboxes, 3 and 3 without); TableLayout sizes columns
      // by the order entries are added.
      for( int i = 0; i < ColumnHeaders.length; i++ ) {
        layout.addColumnData( TheColumnLayoutData[i] );
        TableColumn tc = new TableColumn( mQueryTable, SWT.NONE, i );
        tc.setResizable( TheColumnLayoutData[i].resizable );
        tc.setText( ColumnHeaders[i] );
      }
      mQueryTable.setLinesVisible( true );
      mQueryTableViewer.setContentProvider( new QueryContentProvider( this ) );
      mQueryTableViewer.setLabelProvider( new QALabelProvider( this ) );
      // The cast holds because mSelectable chose addCheckboxTableViewer above.
      if ( mSelectable ) {
        ( (CheckboxTableViewer)mQueryTableViewer ).addCheckStateListener( new QueryCheckStateListener( this ) );
      }
    }

    /**
     * Mirrors createQueryPane for the aspect table: two columns without checkboxes, three with the
     * checkbox column.
     */
    private void createAspectPane( final ISashPane QAPane ) {
      IGridLayoutPane AspectPane =
        QAPane.addGridLayoutPane( mTPool.getText( 3030 ), 1 );
      if ( mSelectable ) {
        mAspectTableViewer = AspectPane.addCheckboxTableViewer( true );
      } else {
        mAspectTableViewer = AspectPane.addTableViewer( true );
      }
      mAspectTable = mAspectTableViewer.getTable();
      TableLayout layout = new TableLayout();
      mAspectTable.setLayout( layout );

      mAspectTable.setHeaderVisible( true );
      String[] ColumnHeaders = (mSelectable) ? mAspectCheckBoxTableColumnHeaders : mAspectTableColumnHeaders;
      ColumnLayoutData[] TheColumnLayoutData = (mSelectable) ? mAspectCheckBoxTableColumnLayouts : mAspectTableColumnLayouts;
      for( int i = 0; i < ColumnHeaders.length; i++ ) {
        layout.addColumnData( TheColumnLayoutData[i] );
        TableColumn tc = new TableColumn( mAspectTable, SWT.NONE, i );
        tc.setResizable( TheColumnLayoutData[i].resizable );
        tc.setText( ColumnHeaders[i] );
      }
      mAspectTable.setLinesVisible( true );
      mAspectTableViewer.setContentProvider( new AspectContentProvider( this ) );
      mAspectTableViewer.setLabelProvider( new QALabelProvider( this ) );
      if ( mSelectable ) {
        ( (CheckboxTableViewer)mAspectTableViewer ).addCheckStateListener( new AspectCheckStateListener( this ) );
      }

    }

    /**
     * Joins the query names with " , "; e.g. queries named A and B give "A , B", and an empty list
     * gives an empty string.
     */
    final String getQueryNameString( final java.util.List QueryDescriptorsToUncheck ) {
      String QueryNameString = "";
      IQueryDescriptor TheQueryDescriptor;
      for( Iterator iter = QueryDescriptorsToUncheck.iterator(); iter.hasNext(); ) {
        TheQueryDescriptor = (IQueryDescriptor)iter.next();
        if( QueryNameString.length() == 0 ) {
          QueryNameString = QueryNameString + TheQueryDescriptor.getName();
        } else {
          QueryNameString = QueryNameString + " , " + TheQueryDescriptor.getName();
        }
      };
      return QueryNameString;
    }

    public IServiceModuleDescriptor getRootServiceModuleDescriptor() {
      return mRootServiceModuleDescriptor;
    }

    /**
     * A null name clears both tables and the descriptor. Otherwise descriptor retrieval runs in
     * the wizard container, forked and not cancelable, and the page is marked complete only if it
     * finishes without exception; failures are only logged. isPageComplete still reads
     * mRootServiceModuleDescriptor, which this method does not assign.
     */
    public void setRootServiceModuleDescriptor( final String rootServiceModuleDescriptor ) {
      mRootServiceModuleDescriptorName = rootServiceModuleDescriptor;
      if ( mRootServiceModuleDescriptorName == null ) {
        ClearAll();
        return;
      } else {
        IRunnableWithProgress op = getRunnable();
        try {
          page.getContainer().run( true, false, op );
          page.setPageComplete( true );
        }
        catch( InterruptedException e ) {
          LogHandler.logException( e );
        }
        catch( InvocationTargetException e ) {
          LogHandler.logException( e );
        }
      }
    }

    private IRunnableWithProgress getRunnable() {
      return new RetrieveDescriptorsRunnable( this );
    }

    /**
     * Resets the name and descriptor and empties both viewers by giving them null input.
     */
    private void ClearAll() {
      mRootServiceModuleDescriptorName = null;
      mRootServiceModuleDescriptor = null;
      if ( mAspectTableViewer != null ) {
        mAspectTableViewer.setInput( null );
      }
      if ( mQueryTableViewer != null ) {
        mQueryTableViewer.setInput( null );
      }
    }

    /**
     * Tests the page flag rather than mSelectable; the page passed that same flag as Selectable,
     * so the cast matches the viewer type. Copying into a typed array needs every checked element
     * to be an IAspectDescriptor, or arraycopy throws ArrayStoreException.
     */
    public IAspectDescriptor[] getSelectedAspects() {
      Object[] SelectedObjects;
      if( !page.mAllowQueryAspectSelection ) {
        SelectedObjects = new Object[0];
      } else {
        SelectedObjects = ( (CheckboxTableViewer)mAspectTableViewer ).getCheckedElements();
      }

      IAspectDescriptor[] SelectedAspectDescriptors = new IAspectDescriptor[SelectedObjects.length];
      System.arraycopy( SelectedObjects, 0, SelectedAspectDescriptors, 0, SelectedObjects.length );
      return SelectedAspectDescriptors;
    }

    public IQueryDescriptor[] getSelectedQueries() {
      Object[] SelectedObjects;
      if( !page.mAllowQueryAspectSelection ) {
        SelectedObjects = new Object[0];
      } else {
        SelectedObjects = ( (CheckboxTableViewer)mQueryTableViewer ).getCheckedElements();
      }

      // Same typed copy as getSelectedAspects; with selection off the result is an empty array.
      IQueryDescriptor[] SelectedQueryDescriptors = new IQueryDescriptor[SelectedObjects.length];
      System.arraycopy( SelectedObjects, 0, SelectedQueryDescriptors, 0, SelectedObjects.length );
      return SelectedQueryDescriptors;
    }

    /**
     * Shared by both tables; it tells query rows from aspect rows by element type.
     */
    public static class QALabelProvider extends LabelProvider implements ITableLabelProvider {
      private final QueryAspectPane pane;

      public QALabelProvider( final QueryAspectPane pane ) {
        this.pane = pane;
      }

      public Image getColumnImage( final Object element, final int columnIndex ) {
        return null;
      }

      /**
       * Column indexes come from the pane, so the checkbox column 0 matches no field and stays
       * empty. Example with checkboxes: column 2 of a query row shows its result aspect's name, or
       * an empty string if the query has none.
       */
      public String getColumnText( final Object element, final int columnIndex ) {
        String columnText = "";
        if( element instanceof IQueryDescriptor ) {
          IQueryDescriptor TheQueryDescriptor = (IQueryDescriptor)element;
          if( columnIndex == pane.mQueryNameColumn ) {
            columnText = TheQueryDescriptor.getName();
          } else if( columnIndex == pane.mQueryAspectColumn ) {
            IAspectDescriptor TheAspectDescriptor = TheQueryDescriptor.getResultAspectDescriptor();
            if( TheAspectDescriptor != null ) {
              columnText = TheAspectDescriptor.getName();
            } else {
              columnText = "";
            }
          } else if( columnIndex == pane.mQueryDescriptionColumn ) {
            columnText = TheQueryDescriptor.getDescription();
          }
        } else if( element instanceof IAspectDescriptor ) {
          IAspectDescriptor TheAspectDescriptor = (IAspectDescriptor)element;
          if( columnIndex == pane.mAspectNameColumn ) {
            columnText = TheAspectDescriptor.getName();
          } else if( columnIndex == pane.mAspectDescriptionColumn ) {
            columnText = TheAspectDescriptor.getDescription();
          }
        }
        return columnText;
      }
    }

    /**
     * Shows the checkbox column at 19 pixels and resizable, or hides it at width 0 and fixed, in
     * both tables at once; column 0 is taken to be the checkbox column.
     */
    private void _internalSetSelectable( final boolean selectable ) {
      if ( selectable ) {
        TableColumn checkboxTableColumn = mAspectTable.getColumn( 0 );
        checkboxTableColumn.setResizable( true );
        checkboxTableColumn.setWidth( 19 );
        checkboxTableColumn = mQueryTable.getColumn( 0 );
        checkboxTableColumn.setResizable( true );
        checkboxTableColumn.setWidth( 19 );
      } else {
        TableColumn checkboxTableColumn = mAspectTable.getColumn( 0 );
        checkboxTableColumn.setResizable( false );
        checkboxTableColumn.setWidth( 0 );
        checkboxTableColumn = mQueryTable.getColumn( 0 );
        checkboxTableColumn.setResizable( false );
        checkboxTableColumn.setWidth( 0 );
      }
    }

  }

}
