/*
 * Maintains the in-memory proxy for one table column: a visibility and a width property plus two
 * single-valued child slots, a header caption and a cell editor of any of many UI element kinds.
 * Each slot lives twice, as a child proxy field and as a child state reference in the column's
 * TableColumnState, and every route that fills or clears a slot updates both. Public accessors
 * lock the shared metamodel object and call _prepareForRead or _prepareForModify first. Children
 * come from create calls, state injection, clipboard injection or clipboard paste; injection and
 * paste pick the proxy class from the child state's exact class.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The class is package-private, so code outside this package reaches it only through the
 * TableColumn interface it implements. Most overrides below ask ViewElementProxy first and then
 * add handling for the two slots Header and TableCellEditor. Clipboard paste is the exception: it
 * checks its own aggregations first and hands the rest to the super class at the end.
 */
class TableColumnProxy extends ViewElementProxy implements TableColumn {

  // location definitions
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.TableColumnProxy");

  /**
   * Holds the column's meta class in a nested class, so the static block that builds it runs only
   * when the holder is first touched, which happens through _getMetaClass. Java class
   * initialisation also makes sure that block runs once, even when several threads touch the
   * holder at the same time.
   */
  private static class MetaClassHolder
  {
    /**
     * Set once by the static block below. It is read by _getMetaClass and, through it, by
     * _clipboardPaste when that method checks which aggregations belong to this class.
     */
    static WebDynproMetaClass metaClass = null;
    static
    {
      // One row for each property this class adds. The rows are named visible and width, the same
      // names setVisible and setWidth pass in their property-change events.
      String[][] lProperties = {
        {"visible", "Visibility", "com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility", "visible", "255", "false"},
        {"width", "String", "String", "", "255", "false"}};
      // Empty: this class overrides no default value inherited from its super class.
      String[][] lOverriddenDefaultValues = {
        }; 
      // The two single-valued aggregations this proxy owns. Their names are the strings tested in
      // getRelationVariable and used in sub-object events, and with the suffix {1} they are the
      // role names returned by _getAggregatedViaRole. The target types Caption and UIElement match
      // the declared types of the two proxy fields.
      String[][] lOutgoingAggregations = {
        {"Header", "Header", "single",  "Caption", "false", "TableColumn", "normal", ""},
        {"TableCellEditor", "TableCellEditor", "single",  "UIElement", "false", "", "normal", ""}}; 
      // Records that a Table aggregates columns through its Columns aggregation. This matches the
      // parent link that _delete undoes when the parent is a TableProxy.
      String[][] lIncomingAggregations = {
        {"Table", "Columns"}}; 
      String[][] lAssociations = {
        }; 
      String[][] lIncomingAssociations = {
        }; 
      // No subclasses and no associations in either direction are declared, so the meta class
      // describes only the two properties and the two aggregations above.
      String[] lSubClasses = {
        }; 
      // Registers the meta class under the full interface name, with ViewElement as the super
      // class name. The boolean and trailing string arguments are constants and vary nowhere in
      // this class.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn",
                    "ViewElement",
                    lSubClasses,
                    false,
                     false, 
                    lProperties,
                    lOverriddenDefaultValues,
                    lOutgoingAggregations,
                    lIncomingAggregations,
                    lAssociations,
                    lIncomingAssociations,
                    "",
                    ""); 
    }
  }

  /**
   * Proxy for the header caption, or null when the column has none. It mirrors the header
   * reference held in the TableColumnState, and every removal path clears both together.
   */
  private CaptionProxy          mHeader          = null;
  /**
   * Proxy for the cell editor. The field is typed as the common UIElementProxy base but holds the
   * concrete subclass chosen from the state class, for example a ButtonProxy when the state is a
   * ButtonState. It stays null until an editor is created, injected or pasted.
   */
  private UIElementProxy        mTableCellEditor = null;

  /**
   * Get the individual variable associated with Relation. Only relations
   * for directly owned aggregations and one-way associations may be requested.
   * If the Relation does not match with a variable return null.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation pRelation) {
    // Inherited relations are resolved first. This class's two slots are checked only when the
    // super class has no variable for the relation.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(pRelation);
    if (lProxy != null) {
      return lProxy;
    }
    // Matching uses the relation's exact name, so Header returns mHeader even while it is still
    // null. A caller therefore cannot tell an empty slot from an unknown relation by the return
    // value alone.
    if (pRelation.getName().equals("Header")) {
      return mHeader;
    }
    else if (pRelation.getName().equals("TableCellEditor")) {
      return mTableCellEditor;
    }
    else {
      // A relation that neither the super class nor this class owns yields null.
      return null;
    }
  }

  /**
   * Default constructor.
   */
  protected TableColumnProxy() {
    // Leaves root, name, parent and data state at whatever the super constructor sets. A proxy
    // made this way must be set up elsewhere before it can be used.
    super();
  }

  /**
   * Constructor for a TableColumnProxy below the given parent.
   * @param pRoot - Root object of TableColumnProxy.
   * @param pName - Name of TableColumnProxy.
   * @param pParent - Parent of TableColumnProxy.
   */
  public TableColumnProxy(RootImpl pRoot, String pName, DevelopmentObjectProxy pParent) {
    super();
    // _initialize receives the root before anything else. Name, parent and aggregation key follow
    // in that order, so the key computation sees the final name and parent.
    _initialize(pRoot);
    _mName = pName;
    _mParent = pParent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // A new proxy starts HOLLOW and holds no state yet. It gets a state from _createState, which
    // marks it NEW, or from _injectState, which ends by marking it SYNCED.
    _setDataState(DataState.HOLLOW);    
  }

  /**
   * Get DevelopmentObjectEnum corresponding to type of current object.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    // Identifies this proxy as a table column to code that switches on development object kinds
    // instead of testing classes.
    return WebDynproDevelopmentObjectEnum.TABLECOLUMN;
  }

  /**
   * Accept visitor of type MetamodelVisitor.
   * @param visitor - MetamodelVisitor itself or specialized subclass (e.g. WebDynproVisitor).
   */
  public void accept(MetamodelVisitor visitor) {
    // Only the specialised visitor type has a table-column callback. A plain MetamodelVisitor
    // passed here is ignored and receives no call at all.
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitTableColumn(this);
    }
  }

  /**
   * Create state for current proxy. Do not handle other aggregated children,
   * they are handled by their own creation member functions.
   * @return - State of current proxy.
   */
  protected DevelopmentObjectState _createState() {
    // The fresh TableColumnState has no header and no editor. The create methods attach child
    // states later by calling the child's own _createState and storing the result in this state.
    _mState = new TableColumnState();
    _setDataState(DataState.NEW);
    // copy some information from proxy to state
    _mState.setName(_mName);
    // Returns the same object now held in _mState, so the caller and this proxy share one state
    // instance.
    return _mState;
  }

  /**
   * Create vector of all children of current proxy.
   * @param pIncludeMDOs - If this flag is TRUE, MDO children are included.
   * @return - Vector of all aggregated children of current proxy.
   */
  public Vector _getAllChildren(boolean pIncludeMDOs) {
    // Builds a new Vector on every call, so a caller may change the returned Vector without
    // touching the proxy's fields. The order is inherited children, then header, then cell editor.
    // pIncludeMDOs affects only the inherited part, because neither slot here is filtered by it.
    Vector lResult = new Vector();
    // get all children of super class ViewElementProxy
    lResult.addAll(super._getAllChildren(pIncludeMDOs));
    // handle object of current proxy
    if (mHeader != null) {
      // Null slots are skipped, so a column holding only an editor adds exactly one element here.
      lResult.add(mHeader);
    }
    if (mTableCellEditor != null) {
      lResult.add(mTableCellEditor);
    }
    return lResult;
  }

  /**
   * Give back parent of current proxy only if parent represents also aggregating object.
   * @return - Table, parent of current proxy.
   */
  public Table getTable() {
    // Takes the metamodel lock and read preparation before looking at the parent, like the other
    // public getters.
    synchronized (_mMetamodel) {
      // read lock
      _prepareForRead();
      // return only aggregating parent
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Column")) {
        // Reached only when the parent names this proxy's role as exactly Column, compared with
        // equals. Any other role string, or no parent at all, leads to the null below.
        return (Table)_mParent;
      }
      else {
        return null;
      }
    }
  }

  /**
   * Get aggregated via aggregation. For a single aggregation of this class
   * the relation is identified by the aggregation role name followed by "{1}".
   *
   * @param pChild - Child object.
   * @return - name of aggregation role for current proxy and aggregation relation to pChild, or "" if none.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {
    // Unlike getTable, this method does not synchronise on the metamodel; it only prepares for
    // read before asking the super class. An empty string from the super class means no inherited
    // relation matched, and only then are this class's slots tried.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(pChild);
    if (!lRole.equals("")) {
      return lRole;
    }
    // Comparison is by reference, so only the very proxy stored in the slot matches; a different
    // proxy with the same name does not. The returned strings, such as Header{1}, are exactly what
    // _removeChildObject and _addChildObject test for.
    if (mHeader == pChild) {
      return "Header{1}";
    }
    if (mTableCellEditor == pChild) {
      return "TableCellEditor{1}";
    }
    // no relation to pChild found, this should not happen
    return "";
  }

  /**
   * Inject state for this object and create and inject states for child objects via
   * calling _injectState of child proxies. Difference to _setState is, that _setState only sets
   * the state of this object in the object and nothing else.
   *
   * _injectState must only be called by the factory proxies after creation of the
   * proxies to load all children
   */
  protected void _injectState(String parentPath, DevelopmentObjectState pState) {
    // stucture changes has to be done before calling super._injectState()
    // because the attribute states, which will be injected too, must not be
    // lost by clearing the cache by a structure change, which will be performed
    // by a state inject to the children states - the cache contains only the
    // new kind of proxies/states
    _mState = pState;
    // overwrite own properties (change) and call _injectState for all children
    // call super class _injectState() to inject states of THIS object
    super._injectState(parentPath, pState);
    // ensure cache (structure) consistency and inject states
     if (mHeader != null) {
      // Case of an existing header proxy. The header state is read after super._injectState, so it
      // comes from the newly injected column state. If that state exists and its name equals the
      // current proxy's name ignoring case, the proxy is kept and only refreshed; for example, a
      // proxy named Header and a state named HEADER count as the same child.
      Object lObject = getTableColumnState().getHeader();
      if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mHeader.getName())) {
        // Name didn't change thus do only state inject.
        if (lObject instanceof DevelopmentObjectState) {
          // The cache path is the parent path plus /Header, or just Header when no parent path was
          // given. For example, View1/Table1/Col1 becomes View1/Table1/Col1/Header.
          String childPath = parentPath != null
                             ? parentPath + "/Header"
                             : "Header";
          // The proxy is put into the cache under its path before its own _injectState runs. The
          // child and its descendants are therefore injected with the cache already pointing at
          // this proxy for that path.
          _getMDO().cachePut(childPath, mHeader);
          // The child path is passed down, so each descendant builds its own cache path from it.
          mHeader._injectState(childPath, (DevelopmentObjectState)lObject);
        }        
      }
      else {
        // Name changed thus delete old relation proxy and create new one with state inject.
        if (mHeader._getDataState() != DataState.HOLLOW) {
          // The old proxy goes through _deleteInternal only if it ever held state. A HOLLOW proxy
          // is simply replaced by the assignment below, without that call.
          mHeader._deleteInternal();
        }
        // A new header state gets a fresh CaptionProxy named after the state. A missing state
        // leaves the column without a header.
        if (lObject != null) {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          // The new proxy gets this column as parent and the column's root, the same arguments
          // every child constructor call in this class uses.
          mHeader = new CaptionProxy(_mRoot, lState.getName(), this);
          String childPath = parentPath != null
                             ? parentPath + "/Header"
                             : "Header";
          _getMDO().cachePut(childPath, mHeader);
          mHeader._injectState(childPath, lState);
        }
        else {
          // The old reference is dropped, so getHeader and hasHeader report no header after the
          // reload.
          mHeader = null;
        }
      }
    }
    else if (getTableColumnState().getHeader() != null) {
      // mHeader variable was not set before, so it isn't necessary to delete a proxy.
      Object lObject = getTableColumnState().getHeader();
      // No proxy existed yet, so the header state from the new column state always gets a new
      // CaptionProxy. This is the path taken on the first injection after construction, where both
      // slots start null.
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mHeader = new CaptionProxy(_mRoot, lState.getName(), this);
      String childPath = parentPath != null
                         ? parentPath + "/Header"
                         : "Header";
      _getMDO().cachePut(childPath, mHeader);
      // Same order as for an existing proxy: register in the cache first, then inject.
      mHeader._injectState(childPath, lState);
    }
    // The cell editor follows the header's pattern. The difference is that a replacement proxy's
    // class depends on the class of the injected state.
    if (mTableCellEditor != null) {
      Object lObject = getTableColumnState().getTableCellEditor();
      // Names are compared ignoring case, as for the header. A matching name keeps the current
      // proxy and injects the new state into it, since the state's class is not compared on this
      // branch.
      if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mTableCellEditor.getName())) {
        // Name didn't change thus do only state inject.
        if (lObject instanceof DevelopmentObjectState) {
          String childPath = parentPath != null
                             ? parentPath + "/TableCellEditor"
                             : "TableCellEditor";
          _getMDO().cachePut(childPath, mTableCellEditor);
          // Injecting into the kept proxy leaves its identity unchanged, so references to the
          // editor proxy held elsewhere keep pointing at the live child.
          mTableCellEditor._injectState(childPath, (DevelopmentObjectState)lObject);
        }        
      }
      else {
        // Name changed thus delete old relation proxy and create new one with state inject.
        if (mTableCellEditor._getDataState() != DataState.HOLLOW) {
          // As with the header, only a proxy that holds state goes through _deleteInternal before
          // it is replaced.
          mTableCellEditor._deleteInternal();
        }
        if (lObject != null) {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          // Each test compares getClass with a state class by identity, so only exact classes
          // match; a subclass of, say, ButtonState would match none of these branches. The order
          // of the tests therefore never changes which branch runs.
          if (lState.getClass() == BusinessGraphicsState.class) {
            mTableCellEditor = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == ButtonState.class) {
            mTableCellEditor = new ButtonProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == CaptionState.class) {
            // CaptionState is accepted here too, so a caption can be an editor as well as a
            // header. Which slot it lands in depends only on which state reference it was read
            // from.
            mTableCellEditor = new CaptionProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == CheckBoxState.class) {
            mTableCellEditor = new CheckBoxProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == CheckBoxGroupState.class) {
            mTableCellEditor = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == DropDownByIndexState.class) {
            mTableCellEditor = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == DropDownByKeyState.class) {
            mTableCellEditor = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == GroupState.class) {
            mTableCellEditor = new GroupProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == IFrameState.class) {
            mTableCellEditor = new IFrameProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == ImageState.class) {
            mTableCellEditor = new ImageProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == InputFieldState.class) {
            mTableCellEditor = new InputFieldProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == InvisibleElementState.class) {
            mTableCellEditor = new InvisibleElementProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == LabelState.class) {
            mTableCellEditor = new LabelProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == LinkToActionState.class) {
            mTableCellEditor = new LinkToActionProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == LinkToURLState.class) {
            mTableCellEditor = new LinkToURLProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == RadioButtonState.class) {
            mTableCellEditor = new RadioButtonProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == RadioButtonGroupByIndexState.class) {
            mTableCellEditor = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == RadioButtonGroupByKeyState.class) {
            mTableCellEditor = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == ScrollContainerState.class) {
            mTableCellEditor = new ScrollContainerProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == TabStripState.class) {
            mTableCellEditor = new TabStripProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == TableState.class) {
            // A nested table is accepted as a cell editor: a TableState yields a TableProxy whose
            // parent is this column.
            mTableCellEditor = new TableProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == TextEditState.class) {
            mTableCellEditor = new TextEditProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == TextViewState.class) {
            mTableCellEditor = new TextViewProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == ToolBarButtonState.class) {
            mTableCellEditor = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == ToolBarDropDownByIndexState.class) {
            mTableCellEditor = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == ToolBarDropDownByKeyState.class) {
            mTableCellEditor = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == ToolBarInputFieldState.class) {
            mTableCellEditor = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == TransparentContainerState.class) {
            mTableCellEditor = new TransparentContainerProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == TrayState.class) {
            mTableCellEditor = new TrayProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == TreeState.class) {
            mTableCellEditor = new TreeProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == UIElementState.class) {
            // The base UIElementState maps to the base UIElementProxy, so a generic element is
            // also a valid editor. Being an exact-class test, it does not catch the concrete kinds
            // listed above.
            mTableCellEditor = new UIElementProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == UIElementContainerState.class) {
            mTableCellEditor = new UIElementContainerProxy(_mRoot, lState.getName(), this);
          }
          else if (lState.getClass() == ViewContainerUIElementState.class) {
            mTableCellEditor = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
          }
          // The path is built only after the proxy class is chosen, and its last segment is
          // TableCellEditor whatever the concrete class. For example, a Button editor under Col1
          // is cached as Col1/TableCellEditor.
          String childPath = parentPath != null
                             ? parentPath + "/TableCellEditor"
                             : "TableCellEditor";
          _getMDO().cachePut(childPath, mTableCellEditor);
          // The proxy is injected with the same state object whose class chose it, so proxy and
          // state always correspond in kind on this path.
          mTableCellEditor._injectState(childPath, lState);
        }
        else {
          // A reload without editor state leaves the column without an editor, which _validate
          // then reports as a missing required object.
          mTableCellEditor = null;
        }
      }
    }
    else if (getTableColumnState().getTableCellEditor() != null) {
      // mTableCellEditor variable was not set before, so it isn't necessary to delete a proxy.
      Object lObject = getTableColumnState().getTableCellEditor();
      // First-load path for the editor: the slot was null, so nothing needs deleting, and a proxy
      // is created from the state's class alone.
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      // Same exact-class chain as in the replacement branch above. It lists the same state classes
      // in the same order as that chain and the two clipboard chains, so a state class must be
      // added to all of them to be handled everywhere.
      if (lState.getClass() == BusinessGraphicsState.class) {
        mTableCellEditor = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ButtonState.class) {
        mTableCellEditor = new ButtonProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == CaptionState.class) {
        mTableCellEditor = new CaptionProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == CheckBoxState.class) {
        mTableCellEditor = new CheckBoxProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == CheckBoxGroupState.class) {
        mTableCellEditor = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == DropDownByIndexState.class) {
        mTableCellEditor = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == DropDownByKeyState.class) {
        mTableCellEditor = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == GroupState.class) {
        mTableCellEditor = new GroupProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == IFrameState.class) {
        mTableCellEditor = new IFrameProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ImageState.class) {
        mTableCellEditor = new ImageProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == InputFieldState.class) {
        mTableCellEditor = new InputFieldProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == InvisibleElementState.class) {
        mTableCellEditor = new InvisibleElementProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == LabelState.class) {
        mTableCellEditor = new LabelProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == LinkToActionState.class) {
        mTableCellEditor = new LinkToActionProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == LinkToURLState.class) {
        mTableCellEditor = new LinkToURLProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == RadioButtonState.class) {
        mTableCellEditor = new RadioButtonProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == RadioButtonGroupByIndexState.class) {
        mTableCellEditor = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == RadioButtonGroupByKeyState.class) {
        mTableCellEditor = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ScrollContainerState.class) {
        mTableCellEditor = new ScrollContainerProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TabStripState.class) {
        mTableCellEditor = new TabStripProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TableState.class) {
        mTableCellEditor = new TableProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TextEditState.class) {
        mTableCellEditor = new TextEditProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TextViewState.class) {
        mTableCellEditor = new TextViewProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ToolBarButtonState.class) {
        mTableCellEditor = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ToolBarDropDownByIndexState.class) {
        mTableCellEditor = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ToolBarDropDownByKeyState.class) {
        mTableCellEditor = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ToolBarInputFieldState.class) {
        mTableCellEditor = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TransparentContainerState.class) {
        mTableCellEditor = new TransparentContainerProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TrayState.class) {
        mTableCellEditor = new TrayProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TreeState.class) {
        mTableCellEditor = new TreeProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == UIElementState.class) {
        mTableCellEditor = new UIElementProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == UIElementContainerState.class) {
        mTableCellEditor = new UIElementContainerProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ViewContainerUIElementState.class) {
        mTableCellEditor = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
      }
      String childPath = parentPath != null
                         ? parentPath + "/TableCellEditor"
                         : "TableCellEditor";
      // Cache entry and child injection follow the proxy creation in the same order as in the
      // replacement branch.
      _getMDO().cachePut(childPath, mTableCellEditor);
      // This is the last child step. The column is marked SYNCED only after both slots have been
      // handled.
      mTableCellEditor._injectState(childPath, lState);
    }
    // set proxy to synced state
    _setDataState(DataState.SYNCED);
  }

  /**
   * Inject state for this object and create and inject states for child objects via
   * calling _injectState of child proxies.
   * _injectStateFromClipboard must only be called by the factory proxy after
   * creation of the clipboard proxies to load all children and to propagate
   * copied language states
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState pState, HashMap pObjectStates, HashMap pLanguageStates, SourcePathIdentifier pSourcePathIdentifier)
      throws CreateException {
    // stucture changes has to be done before calling super._injectState()
    // because the attribute states, which will be injected too, must not be
    // lost by clearing the cache by a structure change, which will be performed
    // by a state inject to the children states - the cache contains only the
    // new kind of proxies/states
    _mState = pState;
    // inject copied texts in TextPoolState
    LanguageState lLanguageState = (LanguageState)pLanguageStates.get(pState);
    // Copied texts for this column, if any, are looked up with the state object itself as key.
    // They go to the text pool before the super class runs, so the inherited processing sees the
    // map without this entry.
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // remove from hash map to prevent marking language objects as modified in TextPoolProxy.addLanguageStates()
      pLanguageStates.remove(pState);
    }
    // call super
      super._injectStateFromClipboard(pState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
    // ensure cache (structure) consistency and inject states
    if (getTableColumnState().getHeader() != null) {
      // Unlike _injectState, existing child proxies are not considered here. A header state in the
      // pasted column always gets a brand-new CaptionProxy, and no cache entry or path is created
      // for it.
      Object lObject = getTableColumnState().getHeader();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mHeader = new CaptionProxy(_mRoot, lState.getName(), this);
      // The same maps and source identifier are passed down, so each descendant can look up its
      // own entries in them.
      mHeader._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
    }
    if (getTableColumnState().getTableCellEditor() != null) {
      // Editor state from the pasted column, if present, gets a proxy chosen by the exact class of
      // the state, from the same list of classes as in _injectState.
      Object lObject = getTableColumnState().getTableCellEditor();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      // Third copy of the exact-class chain. Only the state's class is checked; its name is used
      // as given.
      if (lState.getClass() == BusinessGraphicsState.class) {
        mTableCellEditor = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ButtonState.class) {
        mTableCellEditor = new ButtonProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == CaptionState.class) {
        mTableCellEditor = new CaptionProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == CheckBoxState.class) {
        mTableCellEditor = new CheckBoxProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == CheckBoxGroupState.class) {
        mTableCellEditor = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == DropDownByIndexState.class) {
        mTableCellEditor = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == DropDownByKeyState.class) {
        mTableCellEditor = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == GroupState.class) {
        mTableCellEditor = new GroupProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == IFrameState.class) {
        mTableCellEditor = new IFrameProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ImageState.class) {
        mTableCellEditor = new ImageProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == InputFieldState.class) {
        mTableCellEditor = new InputFieldProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == InvisibleElementState.class) {
        mTableCellEditor = new InvisibleElementProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == LabelState.class) {
        mTableCellEditor = new LabelProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == LinkToActionState.class) {
        mTableCellEditor = new LinkToActionProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == LinkToURLState.class) {
        mTableCellEditor = new LinkToURLProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == RadioButtonState.class) {
        mTableCellEditor = new RadioButtonProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == RadioButtonGroupByIndexState.class) {
        mTableCellEditor = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == RadioButtonGroupByKeyState.class) {
        mTableCellEditor = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ScrollContainerState.class) {
        mTableCellEditor = new ScrollContainerProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TabStripState.class) {
        mTableCellEditor = new TabStripProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TableState.class) {
        mTableCellEditor = new TableProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TextEditState.class) {
        mTableCellEditor = new TextEditProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TextViewState.class) {
        mTableCellEditor = new TextViewProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ToolBarButtonState.class) {
        mTableCellEditor = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ToolBarDropDownByIndexState.class) {
        mTableCellEditor = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ToolBarDropDownByKeyState.class) {
        mTableCellEditor = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ToolBarInputFieldState.class) {
        mTableCellEditor = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TransparentContainerState.class) {
        mTableCellEditor = new TransparentContainerProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TrayState.class) {
        mTableCellEditor = new TrayProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == TreeState.class) {
        mTableCellEditor = new TreeProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == UIElementState.class) {
        mTableCellEditor = new UIElementProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == UIElementContainerState.class) {
        mTableCellEditor = new UIElementContainerProxy(_mRoot, lState.getName(), this);
      }
      else if (lState.getClass() == ViewContainerUIElementState.class) {
        mTableCellEditor = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
      }
      // Child injection runs before this column sets its own data state to NEW, so the column is
      // marked new only once both slots are filled.
      mTableCellEditor._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
    }

    // set proxy to new state
    _setDataState(DataState.NEW);
  }

  /**
   * Creates new children objects of helper proxy via clipboard copy and
   * inject languages/state into AggregationCollection.
   *
   * @param pAggregation - Aggregation relation, target parent class must match this class.
   * @param pTargetAggregations - information about target aggregation in parent
   * @param pObjectStatesOrdered - Ordered list of DevelopmentObjectStates, can be modified.
   * @param pObjectStates - HashMap of target DevelopmentObjectStates, can be modified.
   * @param pLanguageStates - HashMap of target LanguageStates, can be modified.
   * @param pSourcePathIdentifier - SourcePathIdentifier.
   * @return - ArrayList of new created children.
   */
  public ArrayList _clipboardPaste(AggregationImpl pAggregation, HashMap pTargetAggregations, ArrayList pObjectStatesOrdered, HashMap pObjectStates, HashMap pLanguageStates, SourcePathIdentifier pSourcePathIdentifier)
      throws CreateException {
    // The modify preparation is wrapped so that any failure reaches the caller as a
    // CreateException, the only checked exception this method declares.
    try {
      //we need change lock because a child of this proxy is copied in
      //the clipboard. So we will paste the copy as a child object.
      _prepareForModify();
    }
    catch (Exception ex) {
      // The original exception is kept as the cause of the CreateException.
      throw new CreateException(ex);
    }
    // Collects the proxies created by this class and, at the end, those returned by the super
    // class.
    ArrayList lResult = new ArrayList();
    // If this class has the desired aggregation then handle it here.
    // Otherwise let handle the call the first super class and eventually from there on an object of its own.
    if (pAggregation != null) {
      // With a given aggregation, the whole call goes to the super class unless that aggregation
      // is in the list from this meta class's _getAggregations. For example, an aggregation
      // outside that list returns the super result without this class examining any state. With a
      // null aggregation, every state is examined here against its own target in
      // pTargetAggregations.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(pAggregation)) {
        return super._clipboardPaste(pAggregation, pTargetAggregations, pObjectStatesOrdered, pObjectStates, pLanguageStates, pSourcePathIdentifier);
      }
    }

    // Set once any state is pasted into a slot. It decides whether the column is marked MODIFIED
    // after the loop.
    boolean lModified = false;
    // check all elements
    for (Iterator i = pObjectStatesOrdered.iterator(); i.hasNext(); ) {
      // Each state in the ordered list is tested against the slot rules by exact class. Matched
      // states are removed through the iterator, and unmatched ones stay in the list for the super
      // class call at the end.
      DevelopmentObjectState lState = (DevelopmentObjectState)i.next();
      // check if it matches one of the aggregations
      if (lState.getClass() == CaptionState.class && ((pAggregation != null && pAggregation.getName().equals("Header")) || (pAggregation == null && ((AggregationImpl) pTargetAggregations.get(lState)).getName().equals("Header")))) {
        // A CaptionState lands in Header only if the aggregation name is Header, taken from
        // pAggregation or, when that is null, from pTargetAggregations for this state. The slot
        // holds one child, so in a paste of two captions both targeted at Header, the first is
        // attached and the second throws here.
        if (hasHeader()) {
          // The message includes the column's key, so the log shows which column already had a
          // header.
          String lMessage = "\"Header\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          // The message goes through exceptionMessage before it is wrapped. The create methods
          // instead pass the raw text to CreateException.
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        CaptionProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
        // The field and the state are linked before the child is injected, so the header slot is
        // already taken while the child's own injection runs.
        mHeader = lProxy;
        // The pasted state object itself becomes the column's header state. The exact-class test
        // above makes this cast match.
        getTableColumnState().setHeader((CaptionState)lState);
        // inject state and language elements
        try {
          // The maps and the identifier are passed on, so the child can process its own
          // descendants and texts.
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          // After the internal delete, the original CreateException is rethrown unchanged. This
          // ends the whole paste, and later states in the list are not processed.
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        // The state was just removed from the ordered list, so the super class call at the end
        // does not paste it again. Creation events are sent only when eventing is enabled: first
        // the sub-object event on this column, then the object event on the child.
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Header", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == BusinessGraphicsState.class) {
        // For every editor class other than Caption, the aggregation name is not consulted; the
        // state's class alone selects the TableCellEditor slot. The slot test uses
        // hasTableCellEditor, so an editor already present, or one pasted earlier in this loop,
        // makes the paste fail.
        if (hasTableCellEditor()) {
          // The message has the same wording for every editor kind, so the log does not show which
          // kind was being pasted.
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
        // The concrete proxy goes into the field typed as UIElementProxy, and its state is stored
        // with the matching concrete cast.
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((BusinessGraphicsState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          // The event names the slot TableCellEditor rather than the element kind, so listeners
          // see the same sub-object name for every editor class.
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ButtonState.class) {
        // Worked example with an empty editor slot: a pasted ButtonState creates a ButtonProxy,
        // links field and state, injects it, fires events and adds it to the result. A second
        // ButtonState in the same list then fails at this check.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        ButtonProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((ButtonState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == CaptionState.class && ((pAggregation != null && pAggregation.getName().equals("TableCellEditor")) || (pAggregation == null && ((AggregationImpl) pTargetAggregations.get(lState)).getName().equals("TableCellEditor")))) {
        // Reached for a CaptionState only after the Header test failed. It goes into the editor
        // slot only if the aggregation name is TableCellEditor; a caption aimed at neither name
        // matches no branch and stays in the list for the super class.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        CaptionProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        // The caption is stored in the column state's editor reference, not its header reference,
        // with a CaptionState cast.
        getTableColumnState().setTableCellEditor((CaptionState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == CheckBoxState.class) {
        // CheckBoxState needs no aggregation-name test, unlike CaptionState, because in this class
        // a check box can only fill the editor slot.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((CheckBoxState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == CheckBoxGroupState.class) {
        // CheckBoxGroupState and CheckBoxState are separate exact classes, so neither branch
        // catches the other's states.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        CheckBoxGroupProxy lProxy = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((CheckBoxGroupState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == DropDownByIndexState.class) {
        // The ByIndex and ByKey drop-down states are distinct classes with separate branches, and
        // each maps only to its own proxy type.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        DropDownByIndexProxy lProxy = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((DropDownByIndexState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == DropDownByKeyState.class) {
        // If a list holds a DropDownByKeyState followed by an InputFieldState, the first fills the
        // slot and the second throws here, since hasTableCellEditor is true by then.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        DropDownByKeyProxy lProxy = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((DropDownByKeyState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == GroupState.class) {
        // A container kind such as GroupState is accepted as an editor like any other element. Its
        // own children come from its _injectStateFromClipboard, not from this loop.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        GroupProxy lProxy = new GroupProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((GroupState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == IFrameState.class) {
        // A failure inside the IFrame proxy's injection deletes that proxy internally and
        // propagates. Proxies pasted earlier in this call stay attached, and the result list is
        // never returned.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        IFrameProxy lProxy = new IFrameProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((IFrameState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ImageState.class) {
        // Branch order matters only for CaptionState, which has two branches. For ImageState and
        // the other single-branch kinds, the position in this chain has no effect.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        ImageProxy lProxy = new ImageProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((ImageState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == InputFieldState.class) {
        // Once this branch runs, lModified becomes true, so even a single pasted editor marks the
        // column MODIFIED after the loop.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        InputFieldProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((InputFieldState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == InvisibleElementState.class) {
        // This method does not synchronise on the metamodel itself. The lock is taken only inside
        // hasTableCellEditor for the duration of the slot test.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        InvisibleElementProxy lProxy = new InvisibleElementProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((InvisibleElementState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == LabelState.class) {
        // The proxy is added to the result only after its injection has succeeded, so the result
        // never holds a proxy whose injection threw.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        LabelProxy lProxy = new LabelProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((LabelState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == LinkToActionState.class) {
        // The state's own name becomes the new proxy's name. No naming-service check runs on
        // paste, unlike in the create methods.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        LinkToActionProxy lProxy = new LinkToActionProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((LinkToActionState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == LinkToURLState.class) {
        // Pasted proxies get no cache path, in contrast to _injectState. The paste path only links
        // field and state, injects and fires events.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        LinkToURLProxy lProxy = new LinkToURLProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((LinkToURLState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == RadioButtonState.class) {
        // RadioButtonState is distinct from the two radio button group classes below, and each
        // maps to its own proxy type.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        RadioButtonProxy lProxy = new RadioButtonProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((RadioButtonState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == RadioButtonGroupByIndexState.class) {
        // Removing through the iterator is the only change this loop makes to
        // pObjectStatesOrdered. The caller's list shrinks by one for each pasted element.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        RadioButtonGroupByIndexProxy lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((RadioButtonGroupByIndexState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == RadioButtonGroupByKeyState.class) {
        // pObjectStates and pLanguageStates are only passed on to the child here. Any change the
        // child makes to them is visible to later iterations and to the caller.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        RadioButtonGroupByKeyProxy lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((RadioButtonGroupByKeyState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ScrollContainerState.class) {
        // The container's contents are part of the pasted state and are created by the proxy's own
        // injection. This loop sees only the editor's top-level state.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((ScrollContainerState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == TabStripState.class) {
        // The key in the error message comes from _getKey on this column, not from the element
        // being pasted.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        TabStripProxy lProxy = new TabStripProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((TabStripState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == TableState.class) {
        // A pasted TableState creates a nested TableProxy under this column. Its own columns are
        // handled by its injection, not by this loop.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        TableProxy lProxy = new TableProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((TableState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == TextEditState.class) {
        // TextEditState and TextViewState are distinct exact classes, so each gets its own proxy
        // type.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        TextEditProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((TextEditState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == TextViewState.class) {
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        TextViewProxy lProxy = new TextViewProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((TextViewState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ToolBarButtonState.class) {
        // ToolBarButtonState is matched separately from ButtonState. A tool-bar button is pasted
        // as editor through this branch, never through the Button branch.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        ToolBarButtonProxy lProxy = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((ToolBarButtonState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ToolBarDropDownByIndexState.class) {
        // The tool-bar drop-down states, like the plain ones, come as separate ByIndex and ByKey
        // classes with one branch each.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        ToolBarDropDownByIndexProxy lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((ToolBarDropDownByIndexState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ToolBarDropDownByKeyState.class) {
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        ToolBarDropDownByKeyProxy lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((ToolBarDropDownByKeyState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ToolBarInputFieldState.class) {
        // ToolBarInputFieldState does not reach the InputField branch, because these branches
        // compare classes exactly.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        ToolBarInputFieldProxy lProxy = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((ToolBarInputFieldState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == TransparentContainerState.class) {
        // After injection the proxy is announced through both events, only when the root has
        // eventing enabled, as in every branch.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        TransparentContainerProxy lProxy = new TransparentContainerProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((TransparentContainerState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == TrayState.class) {
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        TrayProxy lProxy = new TrayProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((TrayState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == TreeState.class) {
        // A TreeState becomes the editor like any other kind. This method accepts as editor
        // exactly the state classes listed in this chain.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        TreeProxy lProxy = new TreeProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((TreeState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == UIElementState.class) {
        // The base UIElementState's exact-class test catches only the base class itself, so each
        // concrete kind needs its own branch above.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        UIElementProxy lProxy = new UIElementProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((UIElementState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == UIElementContainerState.class) {
        // UIElementContainerState is matched exactly, so the specific containers above, such as
        // Group or Tray, never fall through to this branch.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        UIElementContainerProxy lProxy = new UIElementContainerProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((UIElementContainerState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
      else if (lState.getClass() == ViewContainerUIElementState.class) {
        // Last branch. A state of any class not listed in this chain stays in the ordered list and
        // is passed to the super class.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create new proxy
        ViewContainerUIElementProxy lProxy = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
        mTableCellEditor = lProxy;
        getTableColumnState().setTableCellEditor((ViewContainerUIElementState)lState);
        // inject state and language elements
        try {
          lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
        }
        catch (CreateException ex) {
          // delete proxy we just made, but keep state
          lProxy._deleteInternal();
          throw ex;
        }

        // at least one element found
        lModified = true;
        // propagate to other aggregations and to UI
        i.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", lProxy);
          lProxy._notifyObjectCreated();
        }
        // store in list
        lResult.add(lProxy);
      }
    }
    // do global modification notification if any matching elements were found
    if (lModified) {
      //this proxy was modified by clipboard data.
      _setDataState(DataState.MODIFIED);
    }
    // handle remaining objects of pObjectStatesOrdered via super class
    if (!pObjectStatesOrdered.isEmpty()) {
      // Whatever this class did not paste is offered to the super class with the same arguments.
      // Its results are appended, so the returned list holds this class's proxies first, in list
      // order.
      lResult.addAll(super._clipboardPaste(pAggregation, pTargetAggregations, pObjectStatesOrdered, pObjectStates, pLanguageStates, pSourcePathIdentifier));
    }
    // Empty when this class matched nothing and the ordered list was already empty.
    return lResult;
  }

  /**
   * This method must only be used for cut and paste functionality.
   * Hint: aggregation is handled via refactoring, association gets the refactored key set automatically due to the model relying on keys usage
   */
  public void _childObjectRefactored(String pOldAggregationKey, DevelopmentObjectProxy pChildObject) {
    // handle parent method
    super._childObjectRefactored(pOldAggregationKey, pChildObject);
  }

  /**
   * Remove child from aggregation. pRelation gives the role name of the
   * relation to pObject (e.g. "Header{1}").
   * Physical deletion must be done via _delete() of pObject.
   * Only handle object of current proxy directly.
   * @param pObject - Proxy object to be removed as a child.
   * @param pRelation - Relation between current proxy and pObject.
   */
  public void _removeChildObject(DevelopmentObjectProxy pObject, String pRelation) {
    // set parent for those object and mark proxy as modified
    _prepareForModify();
    // The super class removal runs first. Then the role string, in the form produced by
    // _getAggregatedViaRole, selects which slot is cleared in both field and state.
    super._removeChildObject(pObject, pRelation);
    // Role strings carry the {1} suffix, so passing the bare name Header clears nothing here.
    if (pRelation.equals("Header{1}")) {
      mHeader = null;
      getTableColumnState().setHeader(null);
    }
    else if (pRelation.equals("TableCellEditor{1}")) {
      mTableCellEditor = null;
      getTableColumnState().setTableCellEditor(null);
    }
    // The column is marked MODIFIED even when the role matched neither slot of this class.
    _setDataState(DataState.MODIFIED);
  }

  /**
   * add object as established new child to those parent. Object must have
   * already correctly set a reference to parent object.
   * Here we only handle object of current proxy directly.
   *
   * @param pObject - Proxy object to be added as a child.
   * @param pRelation - Developer-friendly description about connection between current object and pObject.
   */
  public void _addChildObject(DevelopmentObjectProxy pObject, String pRelation) {
    // set parent for those object and mark proxy as modified
    _prepareForModify();
    // As in removal, the super class sees the child first.
    super._addChildObject(pObject, pRelation);
    if (pRelation.equals("Header{1}")) {
      // The role decides the cast: Header{1} needs a CaptionProxy, and the child's current state
      // from _getState becomes the column's header state.
      mHeader = (CaptionProxy)pObject;
      getTableColumnState().setHeader((CaptionState)mHeader._getState());
    }
    else if (pRelation.equals("TableCellEditor{1}")) {
      mTableCellEditor = (UIElementProxy)pObject;
      // The editor is stored through the base type, and its state is cast only to UIElementState,
      // so the state of any editor kind fits.
      getTableColumnState().setTableCellEditor((UIElementState)mTableCellEditor._getState());
    }
    // Marked MODIFIED even when the role matched neither slot here, the same as in removal.
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Visibility is stored in the state as a string and compared as a string: old text from
   * String.valueOf of the stored value, new text from pValue.toString(). When the two are equal,
   * the method returns without marking the proxy or sending an event.
   */
  public void setVisible(Visibility pValue) {
    synchronized (_mMetamodel) {
      // prepare object for modification
      _prepareForModify();
      // read old property
      String lOldValue = String.valueOf(getTableColumnState().getVisible());
      // check if property was modified
      if (lOldValue.equals(pValue.toString())) {
        // An unchanged value causes no MODIFIED mark and no property event.
        return;
      }
      // set new property
      getTableColumnState().setVisible(pValue.toString());
      // property was modified => set proxy status to modified
      _setDataState(DataState.MODIFIED);
      // modification event must be generated
      if (_mRoot.isEventingEnabled()) {
        // Old and new values are reported as strings under the name visible, the same name the
        // meta class uses for this property.
        _notifyPropertyChanged("visible", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Converts the stored string back with Visibility.valueOf, so the state must hold text that this
   * method accepts.
   */
  public Visibility getVisible() {
    synchronized (_mMetamodel) {
      // prepare object for reading
      _prepareForRead();
      // return property
      return Visibility.valueOf(getTableColumnState().getVisible());
    }
  }

  /**
   * Width is a free string and may be null. Equality is null-aware, so setting null over null, or
   * an equal string over itself, changes nothing.
   */
  public void setWidth(String pValue) {
    synchronized (_mMetamodel) {
      // prepare object for modification
      _prepareForModify();
      // read old property
      String lOldValue = getTableColumnState().getWidth();
      // check if property was modified
      if (lOldValue == null && pValue == null) {
        // Both null: nothing changes and no event is sent.
        return;
      }
      // Both set: compared with equals, which is case-sensitive, so 100px and 100PX count as
      // different and trigger an update.
      if (lOldValue != null && pValue != null) {
        if (lOldValue.equals(pValue)) {
          return;
        }
      }
      // set new property
      getTableColumnState().setWidth(pValue);
      // property was modified => set proxy status to modified
      _setDataState(DataState.MODIFIED);
      // modification event must be generated
      if (_mRoot.isEventingEnabled()) {
        // Reached when exactly one side is null or the strings differ. For example, old null and
        // new 50% stores 50%, marks the proxy MODIFIED and reports null as the old value.
        _notifyPropertyChanged("width", lOldValue, pValue);
      }
    }
  }

  /**
   * Returns the stored string as is; it may be null, since setWidth accepts null.
   */
  public String getWidth() {
    synchronized (_mMetamodel) {
      // prepare object for reading
      _prepareForRead();
      // return property
      return getTableColumnState().getWidth();
    }
  }

  /**
   * Uses the fixed default name Header, so the child's name matches the slot name.
   */
  public Caption createHeader() throws CreateException {
    return createHeader("Header");
  }

  /**
   * Steps run in a fixed order under the metamodel lock: modify preparation, name check, slot
   * check, proxy and state creation, then events. A bad name is therefore reported even when a
   * header already exists.
   */
  public Caption createHeader(String pName) throws CreateException {
    final String method = "createHeader()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          // Name validation is left to the naming service. Its IllegalNamingException becomes a
          // CreateException that keeps it as the cause.
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Caption name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createHeader()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // The header slot holds one caption. A second createHeader call fails with a
        // CreateException and leaves the first header in place.
        if (hasHeader()) {
          String lMessage = "\"Header\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createHeader()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mHeader = new CaptionProxy(_mRoot, pName, this);
        // The child's _createState builds its state, and the column's state is pointed at it, so
        // the proxy slot and the state slot are filled together.
        getTableColumnState().setHeader((CaptionState)mHeader._createState());
        // Events go out only after both slots are set, so listeners that read the column already
        // see the new header.
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Header", mHeader);
          mHeader._notifyObjectCreated();
        }
        // Returns the live proxy itself, typed as the Caption interface.
        return (Caption)mHeader;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        // A DataStateException from the preparation or creation steps is wrapped in a
        // CreateException. Naming and duplicate errors are already CreateExceptions and pass
        // through this catch unchanged.
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  /**
   * Default-name variant: the editor gets the slot's name, TableCellEditor, whatever kind is
   * created.
   */
  public BusinessGraphics createTableCellEditorAsBusinessGraphics() throws CreateException {
    return createTableCellEditorAsBusinessGraphics("TableCellEditor");
  }

  /**
   * All editor create methods share one slot. This call fails if any editor exists, whatever its
   * kind; for example, after createTableCellEditorAsButton it throws instead of replacing the
   * button.
   */
  public BusinessGraphics createTableCellEditorAsBusinessGraphics(String pName) throws CreateException {
    final String method = "createTableCellEditorAsBusinessGraphics()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "BusinessGraphics name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsBusinessGraphics()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // The slot test comes after the name check, so an illegal name is reported first even when
        // the slot is already taken.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsBusinessGraphics()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new BusinessGraphicsProxy(_mRoot, pName, this);
        // The proxy is cast back to its concrete class to call its _createState. The result is
        // cast to the matching state class before it is stored in the column state.
        getTableColumnState().setTableCellEditor((BusinessGraphicsState)((BusinessGraphicsProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        // The returned object is the proxy now held in the field, typed as the interface the
        // caller asked for.
        return (BusinessGraphics)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public Button createTableCellEditorAsButton() throws CreateException {
    return createTableCellEditorAsButton("TableCellEditor");
  }

  /**
   * The whole sequence runs inside one synchronized block on the metamodel, so no other thread
   * holding that lock can fill the slot between the slot test and the assignment.
   */
  public Button createTableCellEditorAsButton(String pName) throws CreateException {
    final String method = "createTableCellEditorAsButton()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          // The default-name overload sends TableCellEditor through this same naming check.
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Button name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsButton()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // To switch an editor's kind, the current editor must first leave the slot, for example
        // through _removeTableCellEditor or _removeChildObject with TableCellEditor{1}; only then
        // does a create call succeed.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsButton()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new ButtonProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((ButtonState)((ButtonProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (Button)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public Caption createTableCellEditorAsCaption() throws CreateException {
    return createTableCellEditorAsCaption("TableCellEditor");
  }

  /**
   * A caption created here goes into the editor slot and is separate from the header, so a column
   * can hold a header caption and a caption editor at the same time.
   */
  public Caption createTableCellEditorAsCaption(String pName) throws CreateException {
    final String method = "createTableCellEditorAsCaption()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Caption name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsCaption()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsCaption()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new CaptionProxy(_mRoot, pName, this);
        // The state is stored in the column state's editor reference, not its header reference,
        // even though both hold CaptionState objects.
        getTableColumnState().setTableCellEditor((CaptionState)((CaptionProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (Caption)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public CheckBox createTableCellEditorAsCheckBox() throws CreateException {
    return createTableCellEditorAsCheckBox("TableCellEditor");
  }

  /**
   * Worked example: createTableCellEditorAsCheckBox("Done") on a column without an editor checks
   * the name Done, creates a CheckBoxProxy named Done under this column, stores its new state,
   * fires the events if enabled and returns the proxy.
   */
  public CheckBox createTableCellEditorAsCheckBox(String pName) throws CreateException {
    final String method = "createTableCellEditorAsCheckBox()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "CheckBox name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsCheckBox()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsCheckBox()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new CheckBoxProxy(_mRoot, pName, this);
        // Unlike the paste path, no naming is taken from a state here; the name is the one checked
        // above.
        getTableColumnState().setTableCellEditor((CheckBoxState)((CheckBoxProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (CheckBox)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public CheckBoxGroup createTableCellEditorAsCheckBoxGroup() throws CreateException {
    return createTableCellEditorAsCheckBoxGroup("TableCellEditor");
  }

  /**
   * The log calls and messages name the kind, so a failure here is logged as a CheckBoxGroup name
   * error or as an existing TableCellEditor.
   */
  public CheckBoxGroup createTableCellEditorAsCheckBoxGroup(String pName) throws CreateException {
    final String method = "createTableCellEditorAsCheckBoxGroup()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "CheckBoxGroup name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsCheckBoxGroup()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Log output is written only when the error level is enabled for this location; the
        // exception is thrown either way.
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsCheckBoxGroup()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new CheckBoxGroupProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((CheckBoxGroupState)((CheckBoxGroupProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (CheckBoxGroup)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public DropDownByIndex createTableCellEditorAsDropDownByIndex() throws CreateException {
    return createTableCellEditorAsDropDownByIndex("TableCellEditor");
  }

  /**
   * Method names in the log calls are string literals, so renaming this method does not change the
   * text written to the log.
   */
  public DropDownByIndex createTableCellEditorAsDropDownByIndex(String pName) throws CreateException {
    final String method = "createTableCellEditorAsDropDownByIndex()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "DropDownByIndex name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsDropDownByIndex()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsDropDownByIndex()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new DropDownByIndexProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((DropDownByIndexState)((DropDownByIndexProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (DropDownByIndex)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public DropDownByKey createTableCellEditorAsDropDownByKey() throws CreateException {
    return createTableCellEditorAsDropDownByKey("TableCellEditor");
  }

  /**
   * Like every editor variant, the no-argument form only delegates with the default name, so both
   * forms behave the same apart from the name.
   */
  public DropDownByKey createTableCellEditorAsDropDownByKey(String pName) throws CreateException {
    final String method = "createTableCellEditorAsDropDownByKey()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "DropDownByKey name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsDropDownByKey()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsDropDownByKey()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new DropDownByKeyProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((DropDownByKeyState)((DropDownByKeyProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (DropDownByKey)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public Group createTableCellEditorAsGroup() throws CreateException {
    return createTableCellEditorAsGroup("TableCellEditor");
  }

  /**
   * A group created here starts empty; its children are added through the returned object, not
   * through this column.
   */
  public Group createTableCellEditorAsGroup(String pName) throws CreateException {
    final String method = "createTableCellEditorAsGroup()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Group name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsGroup()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsGroup()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new GroupProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((GroupState)((GroupProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (Group)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public IFrame createTableCellEditorAsIFrame() throws CreateException {
    return createTableCellEditorAsIFrame("TableCellEditor");
  }

  /**
   * Only CreateException leaves this method: naming and slot errors directly, and state errors
   * through the DataStateException wrapper.
   */
  public IFrame createTableCellEditorAsIFrame(String pName) throws CreateException {
    final String method = "createTableCellEditorAsIFrame()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "IFrame name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsIFrame()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsIFrame()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new IFrameProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((IFrameState)((IFrameProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (IFrame)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public Image createTableCellEditorAsImage() throws CreateException {
    return createTableCellEditorAsImage("TableCellEditor");
  }

  /**
   * On the first call the slot is empty and the image becomes the editor. A second call with any
   * name, even a valid new one, fails at the slot test.
   */
  public Image createTableCellEditorAsImage(String pName) throws CreateException {
    final String method = "createTableCellEditorAsImage()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Image name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsImage()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsImage()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new ImageProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((ImageState)((ImageProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (Image)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public InputField createTableCellEditorAsInputField() throws CreateException {
    return createTableCellEditorAsInputField("TableCellEditor");
  }

  /**
   * Worked example: createTableCellEditorAsInputField("Amount") yields an InputFieldProxy named
   * Amount in the editor slot, and getTableCellEditor then returns that same object.
   */
  public InputField createTableCellEditorAsInputField(String pName) throws CreateException {
    final String method = "createTableCellEditorAsInputField()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "InputField name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsInputField()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsInputField()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new InputFieldProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((InputFieldState)((InputFieldProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (InputField)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public InvisibleElement createTableCellEditorAsInvisibleElement() throws CreateException {
    return createTableCellEditorAsInvisibleElement("TableCellEditor");
  }

  /**
   * Element kinds are not checked for suitability as editors; any kind with a create method here
   * can fill the slot.
   */
  public InvisibleElement createTableCellEditorAsInvisibleElement(String pName) throws CreateException {
    final String method = "createTableCellEditorAsInvisibleElement()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "InvisibleElement name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsInvisibleElement()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsInvisibleElement()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new InvisibleElementProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((InvisibleElementState)((InvisibleElementProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (InvisibleElement)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public Label createTableCellEditorAsLabel() throws CreateException {
    return createTableCellEditorAsLabel("TableCellEditor");
  }

  /**
   * Events are fired on this column first and on the new label second, the same order as in every
   * create method.
   */
  public Label createTableCellEditorAsLabel(String pName) throws CreateException {
    final String method = "createTableCellEditorAsLabel()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Label name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsLabel()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsLabel()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new LabelProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((LabelState)((LabelProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (Label)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public LinkToAction createTableCellEditorAsLinkToAction() throws CreateException {
    return createTableCellEditorAsLinkToAction("TableCellEditor");
  }

  /**
   * With eventing disabled on the root, the editor is still created and stored; only the two
   * notifications are skipped.
   */
  public LinkToAction createTableCellEditorAsLinkToAction(String pName) throws CreateException {
    final String method = "createTableCellEditorAsLinkToAction()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "LinkToAction name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsLinkToAction()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsLinkToAction()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new LinkToActionProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((LinkToActionState)((LinkToActionProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (LinkToAction)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public LinkToURL createTableCellEditorAsLinkToURL() throws CreateException {
    return createTableCellEditorAsLinkToURL("TableCellEditor");
  }

  /**
   * The IllegalNamingException is passed to CreateException as the cause, so callers can still
   * read the naming service's own message.
   */
  public LinkToURL createTableCellEditorAsLinkToURL(String pName) throws CreateException {
    final String method = "createTableCellEditorAsLinkToURL()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "LinkToURL name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsLinkToURL()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsLinkToURL()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new LinkToURLProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((LinkToURLState)((LinkToURLProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (LinkToURL)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public RadioButton createTableCellEditorAsRadioButton() throws CreateException {
    return createTableCellEditorAsRadioButton("TableCellEditor");
  }

  /**
   * The radio button is stored in the single editor slot; radio button groups have their own
   * create methods but share this slot.
   */
  public RadioButton createTableCellEditorAsRadioButton(String pName) throws CreateException {
    final String method = "createTableCellEditorAsRadioButton()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "RadioButton name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsRadioButton()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsRadioButton()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new RadioButtonProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((RadioButtonState)((RadioButtonProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (RadioButton)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public RadioButtonGroupByIndex createTableCellEditorAsRadioButtonGroupByIndex() throws CreateException {
    return createTableCellEditorAsRadioButtonGroupByIndex("TableCellEditor");
  }

  /**
   * Both radio button group variants, ByIndex here and ByKey below, fill the same slot and exclude
   * each other.
   */
  public RadioButtonGroupByIndex createTableCellEditorAsRadioButtonGroupByIndex(String pName) throws CreateException {
    final String method = "createTableCellEditorAsRadioButtonGroupByIndex()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "RadioButtonGroupByIndex name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsRadioButtonGroupByIndex()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsRadioButtonGroupByIndex()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new RadioButtonGroupByIndexProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((RadioButtonGroupByIndexState)((RadioButtonGroupByIndexProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (RadioButtonGroupByIndex)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public RadioButtonGroupByKey createTableCellEditorAsRadioButtonGroupByKey() throws CreateException {
    return createTableCellEditorAsRadioButtonGroupByKey("TableCellEditor");
  }

  /**
   * An empty name is rejected by the naming check, as the message text states, before any proxy is
   * created.
   */
  public RadioButtonGroupByKey createTableCellEditorAsRadioButtonGroupByKey(String pName) throws CreateException {
    final String method = "createTableCellEditorAsRadioButtonGroupByKey()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "RadioButtonGroupByKey name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsRadioButtonGroupByKey()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsRadioButtonGroupByKey()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new RadioButtonGroupByKeyProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((RadioButtonGroupByKeyState)((RadioButtonGroupByKeyProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (RadioButtonGroupByKey)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public ScrollContainer createTableCellEditorAsScrollContainer() throws CreateException {
    return createTableCellEditorAsScrollContainer("TableCellEditor");
  }

  /**
   * The scroll container is created empty; its own content is built through the returned object.
   */
  public ScrollContainer createTableCellEditorAsScrollContainer(String pName) throws CreateException {
    final String method = "createTableCellEditorAsScrollContainer()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ScrollContainer name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsScrollContainer()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsScrollContainer()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new ScrollContainerProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((ScrollContainerState)((ScrollContainerProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (ScrollContainer)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public TabStrip createTableCellEditorAsTabStrip() throws CreateException {
    return createTableCellEditorAsTabStrip("TableCellEditor");
  }

  /**
   * Failures before the proxy assignment leave the slot and the column state untouched, since both
   * are written only after every check has passed.
   */
  public TabStrip createTableCellEditorAsTabStrip(String pName) throws CreateException {
    final String method = "createTableCellEditorAsTabStrip()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "TabStrip name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTabStrip()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTabStrip()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new TabStripProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((TabStripState)((TabStripProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (TabStrip)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public Table createTableCellEditorAsTable() throws CreateException {
    return createTableCellEditorAsTable("TableCellEditor");
  }

  /**
   * Creates a nested table as the editor. Its columns would again be TableColumnProxy instances,
   * each with its own slots.
   */
  public Table createTableCellEditorAsTable(String pName) throws CreateException {
    final String method = "createTableCellEditorAsTable()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Table name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTable()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTable()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new TableProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((TableState)((TableProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (Table)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public TextEdit createTableCellEditorAsTextEdit() throws CreateException {
    return createTableCellEditorAsTextEdit("TableCellEditor");
  }

  /**
   * Return type and cast follow the method's kind, so callers get the specific interface without
   * casting.
   */
  public TextEdit createTableCellEditorAsTextEdit(String pName) throws CreateException {
    final String method = "createTableCellEditorAsTextEdit()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "TextEdit name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTextEdit()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTextEdit()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new TextEditProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((TextEditState)((TextEditProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (TextEdit)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public TextView createTableCellEditorAsTextView() throws CreateException {
    return createTableCellEditorAsTextView("TableCellEditor");
  }

  /**
   * A text view editor is created with the given name; the default-name overload uses
   * TableCellEditor.
   */
  public TextView createTableCellEditorAsTextView(String pName) throws CreateException {
    final String method = "createTableCellEditorAsTextView()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "TextView name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTextView()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTextView()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new TextViewProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((TextViewState)((TextViewProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (TextView)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public ToolBarButton createTableCellEditorAsToolBarButton() throws CreateException {
    return createTableCellEditorAsToolBarButton("TableCellEditor");
  }

  /**
   * A tool-bar button is created through its own proxy class, not as a ButtonProxy, so
   * getTableCellEditor returns a ToolBarButton here.
   */
  public ToolBarButton createTableCellEditorAsToolBarButton(String pName) throws CreateException {
    final String method = "createTableCellEditorAsToolBarButton()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarButton name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsToolBarButton()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsToolBarButton()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new ToolBarButtonProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((ToolBarButtonState)((ToolBarButtonProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (ToolBarButton)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public ToolBarDropDownByIndex createTableCellEditorAsToolBarDropDownByIndex() throws CreateException {
    return createTableCellEditorAsToolBarDropDownByIndex("TableCellEditor");
  }

  /**
   * The state cast names the tool-bar ByIndex state class; storing it links the column state to
   * the new child's state.
   */
  public ToolBarDropDownByIndex createTableCellEditorAsToolBarDropDownByIndex(String pName) throws CreateException {
    final String method = "createTableCellEditorAsToolBarDropDownByIndex()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarDropDownByIndex name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsToolBarDropDownByIndex()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsToolBarDropDownByIndex()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new ToolBarDropDownByIndexProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((ToolBarDropDownByIndexState)((ToolBarDropDownByIndexProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (ToolBarDropDownByIndex)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public ToolBarDropDownByKey createTableCellEditorAsToolBarDropDownByKey() throws CreateException {
    return createTableCellEditorAsToolBarDropDownByKey("TableCellEditor");
  }

  /**
   * Separate from the plain drop-down variants; all four drop-down kinds share the one editor
   * slot.
   */
  public ToolBarDropDownByKey createTableCellEditorAsToolBarDropDownByKey(String pName) throws CreateException {
    final String method = "createTableCellEditorAsToolBarDropDownByKey()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarDropDownByKey name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsToolBarDropDownByKey()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsToolBarDropDownByKey()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new ToolBarDropDownByKeyProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((ToolBarDropDownByKeyState)((ToolBarDropDownByKeyProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (ToolBarDropDownByKey)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public ToolBarInputField createTableCellEditorAsToolBarInputField() throws CreateException {
    return createTableCellEditorAsToolBarInputField("TableCellEditor");
  }

  /**
   * Worked example: after this call, hasTableCellEditor returns true, and any further editor
   * create call throws until the slot is cleared.
   */
  public ToolBarInputField createTableCellEditorAsToolBarInputField(String pName) throws CreateException {
    final String method = "createTableCellEditorAsToolBarInputField()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarInputField name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsToolBarInputField()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsToolBarInputField()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new ToolBarInputFieldProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((ToolBarInputFieldState)((ToolBarInputFieldProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (ToolBarInputField)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public TransparentContainer createTableCellEditorAsTransparentContainer() throws CreateException {
    return createTableCellEditorAsTransparentContainer("TableCellEditor");
  }

  /**
   * The transparent container is created empty and becomes the editor; content is added through
   * it.
   */
  public TransparentContainer createTableCellEditorAsTransparentContainer(String pName) throws CreateException {
    final String method = "createTableCellEditorAsTransparentContainer()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "TransparentContainer name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTransparentContainer()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTransparentContainer()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new TransparentContainerProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((TransparentContainerState)((TransparentContainerProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (TransparentContainer)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public Tray createTableCellEditorAsTray() throws CreateException {
    return createTableCellEditorAsTray("TableCellEditor");
  }

  /**
   * The tray is created under this column with the root shared by all proxies of the column.
   */
  public Tray createTableCellEditorAsTray(String pName) throws CreateException {
    final String method = "createTableCellEditorAsTray()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Tray name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTray()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTray()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new TrayProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((TrayState)((TrayProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (Tray)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public Tree createTableCellEditorAsTree() throws CreateException {
    return createTableCellEditorAsTree("TableCellEditor");
  }

  /**
   * A tree becomes the editor like any other kind; the slot is single-valued regardless of the
   * kind.
   */
  public Tree createTableCellEditorAsTree(String pName) throws CreateException {
    final String method = "createTableCellEditorAsTree()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Tree name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTree()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsTree()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new TreeProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((TreeState)((TreeProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (Tree)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public UIElement createTableCellEditorAsUIElement() throws CreateException {
    return createTableCellEditorAsUIElement("TableCellEditor");
  }

  /**
   * For the base kind, _createState is called through the field's declared type without a proxy
   * cast, and the field is returned without an interface cast, because a UIElementProxy is already
   * a UIElement.
   */
  public UIElement createTableCellEditorAsUIElement(String pName) throws CreateException {
    final String method = "createTableCellEditorAsUIElement()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "UIElement name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsUIElement()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsUIElement()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new UIElementProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((UIElementState)mTableCellEditor._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public UIElementContainer createTableCellEditorAsUIElementContainer() throws CreateException {
    return createTableCellEditorAsUIElementContainer("TableCellEditor");
  }

  /**
   * The container kind has its own state class and is matched exactly when reloaded, so it comes
   * back as a UIElementContainerProxy.
   */
  public UIElementContainer createTableCellEditorAsUIElementContainer(String pName) throws CreateException {
    final String method = "createTableCellEditorAsUIElementContainer()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "UIElementContainer name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsUIElementContainer()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsUIElementContainer()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new UIElementContainerProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((UIElementContainerState)((UIElementContainerProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (UIElementContainer)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  public ViewContainerUIElement createTableCellEditorAsViewContainerUIElement() throws CreateException {
    return createTableCellEditorAsViewContainerUIElement("TableCellEditor");
  }

  /**
   * Last editor variant; it follows the same validate, check, create, link and notify order as all
   * the others.
   */
  public ViewContainerUIElement createTableCellEditorAsViewContainerUIElement(String pName) throws CreateException {
    final String method = "createTableCellEditorAsViewContainerUIElement()";
    synchronized (_mMetamodel) {
      try {
        // write lock
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ViewContainerUIElement name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsViewContainerUIElement()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasTableCellEditor()) {
          String lMessage = "\"TableCellEditor\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTableCellEditorAsViewContainerUIElement()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        // create child object
        mTableCellEditor = new ViewContainerUIElementProxy(_mRoot, pName, this);
        getTableColumnState().setTableCellEditor((ViewContainerUIElementState)((ViewContainerUIElementProxy)mTableCellEditor)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TableCellEditor", mTableCellEditor);
          mTableCellEditor._notifyObjectCreated();
        }
        return (ViewContainerUIElement)mTableCellEditor;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
      }
    }
  }

  /**
   * Returns the stored proxy, not a copy, so callers act on the live child; null when the column
   * has no header.
   */
  public Caption getHeader() {
    // get lock
    synchronized (_mMetamodel) {
      // read lock
      _prepareForRead();
      return mHeader;
    }
  }

  /**
   * Typed as UIElement; callers test the returned object against the concrete interfaces to learn
   * the editor's kind.
   */
  public UIElement getTableCellEditor() {
    // get lock
    synchronized (_mMetamodel) {
      // read lock
      _prepareForRead();
      return mTableCellEditor;
    }
  }

  /**
   * The nested getHeader call synchronises on the same monitor again, which Java allows because
   * intrinsic locks are reentrant; read preparation thus runs twice.
   */
  public boolean hasHeader() {
    synchronized (_mMetamodel) {
      // read lock
      _prepareForRead();
      return getHeader() != null;
    }
  }

  /**
   * Answers from the proxy field, not from the state, so it reflects whatever the create, paste
   * and remove paths last stored there.
   */
  public boolean hasTableCellEditor() {
    synchronized (_mMetamodel) {
      // read lock
      _prepareForRead();
      return getTableCellEditor() != null;
    }
  }

  /**
   * Deletes current development object in repository (deleting aggregations,
   * references, back references, ...)
   * @param pUnsetAssociations - If this variable is TRUE the based one-way associations are also unset.
   */
  public void _delete(boolean pUnsetAssociations)  
      throws DeleteException {
    // call super
    super._delete(pUnsetAssociations);
    // if this object has a parent who also represents the aggregation do the following
    if (_mParent != null) {
      // After the super class delete, a TableProxy parent is told to drop this column through
      // _removeColumn. A parent of any other type is not touched here.
      if (_mParent instanceof TableProxy) {
        ((TableProxy)_mParent)._removeColumn(this);
      }
    }
  }

  /**
   * Hook for the child, visible only within this package. The slot is cleared only when pChild is
   * the current header by reference; a stale proxy changes nothing but still triggers modify
   * preparation.
   */
  void _removeHeader(CaptionProxy pChild) {
    _prepareForModify();
    if (mHeader == pChild) {
      getTableColumnState().setHeader(null);
      mHeader = null;
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        // The deleted event is sent after field and state are cleared, so listeners already see an
        // empty slot.
        _notifySubObjectDeleted("Header", pChild);
      }
    }
  }

  void _removeTableCellEditor(UIElementProxy pChild) {
    _prepareForModify();
    // Same reference test as for the header: only the exact proxy now in the slot is removed.
    if (mTableCellEditor == pChild) {
      getTableColumnState().setTableCellEditor(null);
      mTableCellEditor = null;
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("TableCellEditor", pChild);
      }
    }
  }

  /**
   * Comparison runs from cheap to deep: super class result, then this column's state, then, only
   * when the compare service includes children, the two slots.
   */
  public boolean _isEqualTo(DevelopmentObject pObject, CompareService pCompareService, boolean evaluateComparability) {
    // check super class compare
    if (!super._isEqualTo(pObject, pCompareService, evaluateComparability)) {
      return false;
    }
    TableColumnProxy lProxy = (TableColumnProxy)pObject;
    // States are compared with the caller's evaluateComparability flag, while the children below
    // are always compared with false.
    if (!_mState.isEqualTo(lProxy._mState, evaluateComparability)) {
      return false;
    }
    if (pCompareService.getIncludeChildren()) {
      // A slot empty on both sides counts as equal. When only the other column has a header,
      // mHeader is null and the result is false.
      if (mHeader != null || lProxy.mHeader != null) {
        if (mHeader == null || !mHeader._isEqualTo(lProxy.mHeader, pCompareService, false))
          return false;
      }
      // Same rule for the editor; otherwise the editors' own _isEqualTo decides.
      if (mTableCellEditor != null || lProxy.mTableCellEditor != null) {
        if (mTableCellEditor == null || !mTableCellEditor._isEqualTo(lProxy.mTableCellEditor, pCompareService, false))
          return false;
      }
    }
    // Reached only when the super class, the state and, if included, both slots compared equal.
    return true;
  }

  /**
   * Unlike _isEqualTo, this records deltas in the compare service instead of returning an answer.
   * The super class runs first, then each slot is passed by name with both sides' proxies, either
   * of which may be null.
   */
  public void _compareTo(DevelopmentObjectProxy pObject, CompareService pCompareService, boolean evaluateComparability) {
    // compare of super classes
    TableColumnProxy lProxy = (TableColumnProxy)pObject;
    super._compareTo(pObject, pCompareService, evaluateComparability);
    // compare aggregations
    if (pCompareService.getIncludeChildren()) {
      pCompareService.computeDeltaForSingleNonMDOAggregation(this, "Header", mHeader, lProxy.mHeader);
      pCompareService.computeDeltaForSingleNonMDOAggregation(this, "TableCellEditor", mTableCellEditor, lProxy.mTableCellEditor);
    }
  }

  /**
   * Requires _mState to hold a TableColumnState, which _createState, _injectState and
   * _injectStateFromClipboard provide; the callers above prepare for read or modify before using
   * it.
   */
  private TableColumnState getTableColumnState() {
    return (TableColumnState)_mState;
  }

  /**
   * Get MetaClass object belonging to current class.
   * @return - MetaClass of current class.
   */
  public MetaClass getMetaClass() {
    // Instance access to the same static meta class, shared by all column proxies.
    return _getMetaClass();
  }

  /**
   * Get MetaClass object belonging to current class.
   * @return - MetaClass of current class.
   */
  public static MetaClassImpl _getMetaClass() {
    // The first call triggers the holder's static initialisation.
    return MetaClassHolder.metaClass;
  }

  /**
   * Get fixed class name of this class.
   * @return - Class name.
   */
  public String _getClassName() {
    // Fixed short class name, which is also the prefix of the _toString output.
    return "TableColumn";
  }

  /**
   * Validate current object including the checks of the super class.
   * @return - Vector of validation exceptions.
   */
  public Vector _validate() {
    // Adds one rule to the inherited checks: the editor slot must be filled, while the header is
    // optional. For example, a column with a header but no editor yields the super class's
    // exceptions plus one ObjectRequiredException.
    Vector lResult = new Vector();
    // lock model for changes
    synchronized (_mMetamodel) {
      // delegate to super class
      lResult.addAll(super._validate());
      // check for min #elements in "TableCellEditor"
      if (mTableCellEditor == null) {
        // The info log is written only when that level is enabled; the exception is added either
        // way.
        if (sLocation.beInfo()) {
          sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"TableCellEditor\", object: " + getKey());
        }
        // The arguments name the class, the aggregation and the required minimum count, given as
        // the string 1.
        lResult.add(new ObjectRequiredException(this, "TableColumn", "TableCellEditor", "1"));
      }
    }
    return lResult;
  }

  /**
   * Print information about current object.
   * @return - Text with data state, key, name and properties of the object.
   */
  public String _toString() {
    // Uses the public getters, which take the lock and prepare for read, so the dump shows what a
    // reader of the proxy would see.
    StringBuffer lText = new StringBuffer();
    // Each line ends with the platform's line separator from the system property.
    lText.append("TableColumn[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    // getVisible goes through Visibility.valueOf, so this line shows the converted value rather
    // than the raw stored text.
    lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
    lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
