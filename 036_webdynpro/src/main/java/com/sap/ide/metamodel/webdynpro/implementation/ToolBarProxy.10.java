package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;

/**
 * Proxy for a tool bar view element. Provides methods that create items inside
 * the tool bar, each in an appended and a positioned variant, and register them
 * with the tool bar's collection and its state.
 */
class ToolBarProxy extends ViewElementProxy implements ToolBar {

   /**
    * Logging location for this class. Every create method checks its error severity here before
    * writing to sCategoryMisc.
    */
   private final static Location sLocation =
      Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ToolBarProxy");

   /**
    * <p>Creates a new simple series as tool bar item with specified name.</p>
    * <p>The simple series tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A simple series with the same name already exists.
    */
   public SimpleSeries createToolBarItemAsSimpleSeries(String simpleSeriesName, int position)
      throws CreateException
   {
      // The positioned variants reuse this string as the log method name, so log entries do not
      // tell an append from an insert.
      String method = "createToolBarItemAsSimpleSeries()";

      // Declared outside the lock so the proxy can be returned after the lock is released. Every
      // path that reaches the return has assigned it; every other path throws.
      SimpleSeriesProxy lProxy;
      // The lock is the shared metamodel, not this proxy. For all writers that lock the same
      // object, validation, the duplicate check and both inserts happen as one step, so no one can
      // add the same name between hasToolBarItem and the add.
      synchronized (_mMetamodel) {
         try {
            // Runs before any check, so a DataStateException here aborts the call with nothing
            // changed. The outer catch turns it into a CreateException.
            _prepareForModify();

            try {
               // The name is validated before the duplicate check, so an illegal name is reported
               // as illegal even if a matching item exists.
               sNamingService.checkDevelopmentObjectName(simpleSeriesName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "SimpleSeries name \"" + simpleSeriesName
                     + "\" is empty or contains illegal characters";
               // Only the log entry depends on the severity; the exception is thrown either way.
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               // The naming exception is kept as the cause. Callers see only CreateException from
               // this method.
               throw new CreateException(lMessage, ex);
            }

            // The check takes only the name, not the item kind. Every create method in this class
            // uses it, so one name cannot be shared by a simple series and, say, a tab. Whether
            // case is ignored is decided by hasToolBarItem; the message only states it.
            if (hasToolBarItem(simpleSeriesName)) {
               String lMessage =
                  "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            // The proxy is created only after both checks pass, so a rejected name leaves no
            // object behind.
            lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
            // The proxy list and the state list get the same position, so item i of one stays
            // paired with state i of the other. For example, with items [A, B] and position 1,
            // both lists become [A, new, B].
            getToolBarItemsCollection().add(position, lProxy);

            // The state is created from the new proxy only at this point. The cast fixes the state
            // type this list receives for a simple series.
            getToolBarState().getToolBarItemsCollection().add(position,
               (SimpleSeriesState) lProxy._createState());

            // Events fire only after both lists hold the new item, so listeners find it in place.
            // The tool bar announces the child under the "ToolBarItems" role before the child
            // announces its own creation.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            // Any DataStateException raised inside the try leaves as a CreateException with the
            // original as cause.
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tab as tool bar item with specified name.</p>
    * <p>The tab tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tab with the same name already exists.
    */
   public Tab createToolBarItemAsTab(String tabName)
      throws CreateException
   {
      // Shared with the positioned overload, so its log entries carry the same method name.
      String method = "createToolBarItemAsTab()";

      TabProxy lProxy;
      // Same lock and step order as createToolBarItemAsSimpleSeries; the checks must stay inside
      // the lock.
      synchronized (_mMetamodel) {
         try {
            // A failure here surfaces as CreateException before the name is even checked.
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tabName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "Tab name \"" + tabName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            // Rejects a name already used by any tool bar item, whatever its kind.
            if (hasToolBarItem(tabName)) {
               String lMessage =
                  "Tab \"" + tabName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TabProxy(_mRoot, tabName, this);
            // Appended variant: proxy and state both go to the end of their lists. This keeps them
            // paired only while the two lists have equal length.
            getToolBarItemsCollection().add(lProxy);

            // Must follow the proxy add so the state lands at the matching index.
            getToolBarState().getToolBarItemsCollection().add((TabState) lProxy._createState());

            // Notification waits until both lists are updated, as in every create method here.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tab as tool bar item with specified name.</p>
    * <p>The tab tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tab with the same name already exists.
    */
   public Tab createToolBarItemAsTab(String tabName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTab()";

      TabProxy lProxy;
      synchronized (_mMetamodel) {
         try {
            // Checked under the lock before validation, as in the appended form.
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tabName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "Tab name \"" + tabName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(tabName)) {
               String lMessage =
                  "Tab \"" + tabName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TabProxy(_mRoot, tabName, this);
            // Inserted at the same index in both lists. Position 0 puts the tab in front of all
            // existing items in both.
            getToolBarItemsCollection().add(position, lProxy);

            // Uses the same position as the proxy insert above; using different values would break
            // the pairing by index.
            getToolBarState().getToolBarItemsCollection().add(position,
               (TabState) lProxy._createState());

            // The parent event comes first, then the tab's own creation event.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tab strip as tool bar item with specified name.</p>
    * <p>The tab strip tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tab strip with the same name already exists.
    */
   public TabStrip createToolBarItemAsTabStrip(String tabStripName)
      throws CreateException
   {
      String method = "createToolBarItemAsTabStrip()";

      TabStripProxy lProxy;
      // Same lock as the other create methods, so name checks and inserts of different item kinds
      // cannot interleave.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tabStripName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            // The duplicate check sees tabs, tables and every other item kind, not only tab
            // strips.
            if (hasToolBarItem(tabStripName)) {
               String lMessage =
                  "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TabStripProxy(_mRoot, tabStripName, this);
            // Appends the proxy; the state is appended next so both ends stay aligned.
            getToolBarItemsCollection().add(lProxy);

            // The cast fixes the state type for a tab strip; the state comes from the proxy just
            // added.
            getToolBarState().getToolBarItemsCollection().add(
               (TabStripState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tab strip as tool bar item with specified name.</p>
    * <p>The tab strip tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tab strip with the same name already exists.
    */
   public TabStrip createToolBarItemAsTabStrip(String tabStripName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTabStrip()";

      TabStripProxy lProxy;
      // Same order as the appended variant: prepare, validate name, check duplicates, then insert.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tabStripName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(tabStripName)) {
               String lMessage =
                  "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TabStripProxy(_mRoot, tabStripName, this);
            // The same position goes to both lists, keeping proxy and state paired by index.
            getToolBarItemsCollection().add(position, lProxy);

            getToolBarState().getToolBarItemsCollection().add(position,
               (TabStripState) lProxy._createState());

            // Nothing is announced unless the root has eventing enabled; the lists are updated
            // either way.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new table as tool bar item with specified name.</p>
    * <p>The table tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A table with the same name already exists.
    */
   public Table createToolBarItemAsTable(String tableName)
      throws CreateException
   {
      String method = "createToolBarItemAsTable()";

      TableProxy lProxy;
      // The metamodel lock covers the whole sequence, including notification.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tableName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "Table name \"" + tableName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            // A name already used by an item of another kind is rejected here as well.
            if (hasToolBarItem(tableName)) {
               String lMessage =
                  "Table \"" + tableName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TableProxy(_mRoot, tableName, this);
            // Appended variant: proxy first, then the state at the end of the state list.
            getToolBarItemsCollection().add(lProxy);

            getToolBarState().getToolBarItemsCollection().add((TableState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new table as tool bar item with specified name.</p>
    * <p>The table tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A table with the same name already exists.
    */
   public Table createToolBarItemAsTable(String tableName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTable()";

      TableProxy lProxy;
      // Same steps as the appended table variant, with an explicit position.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tableName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "Table name \"" + tableName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(tableName)) {
               String lMessage =
                  "Table \"" + tableName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TableProxy(_mRoot, tableName, this);
            // Proxy and state share this position. With three items and position 3, both lists
            // append at the end.
            getToolBarItemsCollection().add(position, lProxy);

            getToolBarState().getToolBarItemsCollection().add(position,
               (TableState) lProxy._createState());

            // Listeners see the table only after it sits at the given position in both lists.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tableColumn as tool bar item with specified name.</p>
    * <p>The tableColumn tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tableColumn with the same name already exists.
    */
   public TableColumn createToolBarItemAsTableColumn(String tableColumnName)
      throws CreateException
   {
      String method = "createToolBarItemAsTableColumn()";

      TableColumnProxy lProxy;
      // The metamodel lock is held while the name is checked and the item is added.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tableColumnName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TableColumn name \"" + tableColumnName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(tableColumnName)) {
               String lMessage =
                  "TableColumn \"" + tableColumnName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TableColumnProxy(_mRoot, tableColumnName, this);
            // Appended to the end, paired with the state appended just below.
            getToolBarItemsCollection().add(lProxy);

            // The cast fixes the state type this list receives for a table column.
            getToolBarState().getToolBarItemsCollection().add(
               (TableColumnState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tableColumn as tool bar item with specified name.</p>
    * <p>The tableColumn tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tableColumn with the same name already exists.
    */
   public TableColumn createToolBarItemAsTableColumn(String tableColumnName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTableColumn()";

      TableColumnProxy lProxy;
      // Same steps as the appended form, with the position applied to both lists.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tableColumnName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TableColumn name \"" + tableColumnName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(tableColumnName)) {
               String lMessage =
                  "TableColumn \"" + tableColumnName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TableColumnProxy(_mRoot, tableColumnName, this);
            // The same index goes to both lists, so the new column's state sits beside its proxy.
            getToolBarItemsCollection().add(position, lProxy);

            getToolBarState().getToolBarItemsCollection().add(position,
               (TableColumnState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new textEdit as tool bar item with specified name.</p>
    * <p>The textEdit tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A textEdit with the same name already exists.
    */
   public TextEdit createToolBarItemAsTextEdit(String textEditName)
      throws CreateException
   {
      String method = "createToolBarItemAsTextEdit()";

      TextEditProxy lProxy;
      // Same lock and step order as the other create methods.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(textEditName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            // Blocks any name already present among the tool bar items.
            if (hasToolBarItem(textEditName)) {
               String lMessage =
                  "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TextEditProxy(_mRoot, textEditName, this);
            // Appended variant: proxy and state both go to the end.
            getToolBarItemsCollection().add(lProxy);

            getToolBarState().getToolBarItemsCollection().add((TextEditState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new textEdit as tool bar item with specified name.</p>
    * <p>The textEdit tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A textEdit with the same name already exists.
    */
   public TextEdit createToolBarItemAsTextEdit(String textEditName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTextEdit()";

      TextEditProxy lProxy;
      // Prepare, validate and check for duplicates before anything is inserted.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(textEditName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(textEditName)) {
               String lMessage =
                  "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TextEditProxy(_mRoot, textEditName, this);
            // Both lists take the new item at this position, keeping the pairing by index.
            getToolBarItemsCollection().add(position, lProxy);

            getToolBarState().getToolBarItemsCollection().add(position,
               (TextEditState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new textView as tool bar item with specified name.</p>
    * <p>The textView tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A textView with the same name already exists.
    */
   public TextView createToolBarItemAsTextView(String textViewName)
      throws CreateException
   {
      String method = "createToolBarItemAsTextView()";

      TextViewProxy lProxy;
      // The metamodel lock serialises this with every other create method here.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(textViewName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            // A text view cannot reuse a name held by any other tool bar item.
            if (hasToolBarItem(textViewName)) {
               String lMessage =
                  "TextView \"" + textViewName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TextViewProxy(_mRoot, textViewName, this);
            // The proxy goes to the end; its state is appended right after.
            getToolBarItemsCollection().add(lProxy);

            getToolBarState().getToolBarItemsCollection().add((TextViewState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new textView as tool bar item with specified name.</p>
    * <p>The textView tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A textView with the same name already exists.
    */
   public TextView createToolBarItemAsTextView(String textViewName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTextView()";

      TextViewProxy lProxy;
      // Same sequence as the appended text view variant.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(textViewName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(textViewName)) {
               String lMessage =
                  "TextView \"" + textViewName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TextViewProxy(_mRoot, textViewName, this);
            // Proxy and state share this index. Position 1 on [A, B] gives [A, new, B] in both
            // lists.
            getToolBarItemsCollection().add(position, lProxy);

            getToolBarState().getToolBarItemsCollection().add(position,
               (TextViewState) lProxy._createState());

            // Notification comes last, once both lists hold the new text view.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

}
