package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a view element aggregation. Every create method follows one sequence under the
 * metamodel lock: prepare for modification, validate the name, reject an existing name, build the
 * child proxy, add the proxy and its state to the two parallel collections, then notify listeners
 * if eventing is on. Any failure reaches the caller as CreateException.
 */
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy
                             implements ViewElementAggregation {

   /**
    * Logging location for this class. Error messages are written only when it is enabled for error
    * severity, but the CreateException is thrown either way.
    */
   private final static Location sLocation = Location.getLocation ("com.sap.ide.metamodel.webdynpro.implementation.ViewElementAggregationProxy");

   /**
    * Appends a new table column at the end of the aggregation. Throws CreateException for an
    * illegal or already used name, or when the object cannot be prepared for modification.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn
      createAggregatedObjectAsTableColumn(String tableColumnName)
      throws CreateException
   {
      // This text is the same in both overloads, so log entries don't tell the positioned variant
      // apart.
      final String method = "createAggregatedObjectAsTableColumn()";

      TableColumnProxy lAggregatedTableColumn = null ;

      // Holding the metamodel lock across the duplicate check and both adds keeps another thread
      // from inserting the same name in between, as long as that thread also modifies under this
      // lock.
      synchronized  (_mMetamodel) {
         try {
            // This runs before the name check, so nothing is validated or changed on an object
            // that cannot be prepared for modification. Its DataStateException is rewrapped in the
            // catch below.
            _prepareForModify();

            // check the TableColumn name
            try {
               // When the name is rejected here, the naming exception is kept as the cause of the
               // CreateException.
               sNamingService.checkDevelopmentObjectName(tableColumnName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TableColumn name \"" + tableColumnName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            // The duplicate test comes after the name check, so a name that is both illegal and
            // colliding is reported as illegal.
            if (hasAggregatedObject(tableColumnName)) {
               String lMessage = "TableColumn \"" + tableColumnName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            // The proxy is built with the same root and this aggregation as its parent. Its state
            // is created from it only after construction.
            lAggregatedTableColumn =
               new TableColumnProxy (_mRoot, tableColumnName, this);

            // The proxy list and the state list are kept parallel. Both get the new entry at the
            // end, so index i in one refers to the same child as index i in the other. Adding to
            // only one of them would break that pairing.
            getAggregatedObjectsCollection().add(lAggregatedTableColumn);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (TableColumnState) (lAggregatedTableColumn._createState()));

            // Listeners are told only after both collections hold the child, so a handler that
            // reads the aggregation already finds it. The parent's sub-object event fires before
            // the child's own creation event.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTableColumn);
               lAggregatedTableColumn._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            // Callers see only the declared CreateException, with the data state problem as its
            // cause.
            throw new CreateException(e);
         }
      }
      // This line is reached only when no exception was thrown, so the value is always the new
      // proxy and never null.
      return lAggregatedTableColumn;
   }

   /**
    * Like the appending variant, but inserts at position. The same index is used for both
    * collections, e.g. position 0 puts the new column first in the proxy list and its state first
    * in the state list.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn
      createAggregatedObjectAsTableColumn(String tableColumnName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTableColumn()";

      TableColumnProxy lAggregatedTableColumn = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TableColumn name
            try {
               sNamingService.checkDevelopmentObjectName(tableColumnName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TableColumn name \"" + tableColumnName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(tableColumnName)) {
               String lMessage = "TableColumn \"" + tableColumnName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTableColumn =
               new TableColumnProxy (_mRoot, tableColumnName, this);

            // Inserting at the same position in both lists keeps the index pairing. Existing
            // entries at and after position shift by one in each.
            getAggregatedObjectsCollection().add(	position, lAggregatedTableColumn);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (TableColumnState) (lAggregatedTableColumn._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTableColumn);
               lAggregatedTableColumn._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTableColumn;
   }

   /**
    * Appends a new text edit, with the same checks, events and failures as the appending table
    * column variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit
      createAggregatedObjectAsTextEdit(String textEditName)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTextEdit()";

      TextEditProxy lAggregatedTextEdit = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TextEdit name
            try {
               sNamingService.checkDevelopmentObjectName(textEditName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TextEdit name \"" + textEditName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(textEditName)) {
               String lMessage = "TextEdit \"" + textEditName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTextEdit =
               new TextEditProxy (_mRoot, textEditName, this);

            getAggregatedObjectsCollection().add(lAggregatedTextEdit);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (TextEditState) (lAggregatedTextEdit._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTextEdit);
               lAggregatedTextEdit._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTextEdit;
   }

   /**
    * Inserts a new text edit at position in both collections, with the same checks and events as
    * the appending variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit
      createAggregatedObjectAsTextEdit(String textEditName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTextEdit()";

      TextEditProxy lAggregatedTextEdit = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TextEdit name
            try {
               sNamingService.checkDevelopmentObjectName(textEditName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TextEdit name \"" + textEditName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(textEditName)) {
               String lMessage = "TextEdit \"" + textEditName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTextEdit =
               new TextEditProxy (_mRoot, textEditName, this);

            getAggregatedObjectsCollection().add(position, lAggregatedTextEdit);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (TextEditState) (lAggregatedTextEdit._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTextEdit);
               lAggregatedTextEdit._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTextEdit;
   }

   /**
    * Appends a new text view, with the same checks, events and failures as the appending table
    * column variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView
      createAggregatedObjectAsTextView(String textViewName)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTextView()";

      TextViewProxy lAggregatedTextView = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TextView name
            try {
               sNamingService.checkDevelopmentObjectName(textViewName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TextView name \"" + textViewName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(textViewName)) {
               String lMessage = "TextView \"" + textViewName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTextView =
               new TextViewProxy (_mRoot, textViewName, this);

            getAggregatedObjectsCollection().add(lAggregatedTextView);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (TextViewState) (lAggregatedTextView._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTextView);
               lAggregatedTextView._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTextView;
   }

   /**
    * Inserts a new text view at position in both collections, with the same checks and events as
    * the appending variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView
      createAggregatedObjectAsTextView(String textViewName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTextView()";

      TextViewProxy lAggregatedTextView = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TextView name
            try {
               sNamingService.checkDevelopmentObjectName(textViewName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TextView name \"" + textViewName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(textViewName)) {
               String lMessage = "TextView \"" + textViewName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTextView =
               new TextViewProxy (_mRoot, textViewName, this);

            getAggregatedObjectsCollection().add(position, lAggregatedTextView);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (TextViewState) (lAggregatedTextView._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTextView);
               lAggregatedTextView._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTextView;
   }

   /**
    * Appends a new time value, with the same checks, events and failures as the appending table
    * column variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue
      createAggregatedObjectAsTimeValue(String timeValueName)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTimeValue()";

      TimeValueProxy lAggregatedTimeValue = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TimeValue name
            try {
               sNamingService.checkDevelopmentObjectName(timeValueName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TimeValue name \"" + timeValueName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(timeValueName)) {
               String lMessage = "TimeValue \"" + timeValueName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTimeValue =
               new TimeValueProxy (_mRoot, timeValueName, this);

            getAggregatedObjectsCollection().add(lAggregatedTimeValue);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (TimeValueState) (lAggregatedTimeValue._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTimeValue);
               lAggregatedTimeValue._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTimeValue;
   }

   /**
    * Inserts a new time value at position in both collections, with the same checks and events as
    * the appending variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue
      createAggregatedObjectAsTimeValue(String timeValueName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsTimeValue()";

      TimeValueProxy lAggregatedTimeValue = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the TimeValue name
            try {
               sNamingService.checkDevelopmentObjectName(timeValueName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "TimeValue name \"" + timeValueName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(timeValueName)) {
               String lMessage = "TimeValue \"" + timeValueName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedTimeValue =
               new TimeValueProxy (_mRoot, timeValueName, this);

            getAggregatedObjectsCollection().add(position, lAggregatedTimeValue);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (TimeValueState) (lAggregatedTimeValue._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedTimeValue);
               lAggregatedTimeValue._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedTimeValue;
   }

   /**
    * Appends a new toolbar, with the same checks, events and failures as the appending table
    * column variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar
      createAggregatedObjectAsToolBar(String toolBarName)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsToolBar()";

      ToolBarProxy lAggregatedToolBar = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the ToolBar name
            try {
               sNamingService.checkDevelopmentObjectName(toolBarName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "ToolBar name \"" + toolBarName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(toolBarName)) {
               String lMessage = "ToolBar \"" + toolBarName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedToolBar =
               new ToolBarProxy (_mRoot, toolBarName, this);

            getAggregatedObjectsCollection().add(lAggregatedToolBar);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (ToolBarState) (lAggregatedToolBar._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedToolBar);
               lAggregatedToolBar._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedToolBar;
   }

   /**
    * Inserts a new toolbar at position in both collections, with the same checks and events as the
    * appending variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar
      createAggregatedObjectAsToolBar(String toolBarName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsToolBar()";

      ToolBarProxy lAggregatedToolBar = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the ToolBar name
            try {
               sNamingService.checkDevelopmentObjectName(toolBarName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "ToolBar name \"" + toolBarName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(toolBarName)) {
               String lMessage = "ToolBar \"" + toolBarName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedToolBar =
               new ToolBarProxy (_mRoot, toolBarName, this);

            getAggregatedObjectsCollection().add(position, lAggregatedToolBar);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (ToolBarState) (lAggregatedToolBar._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedToolBar);
               lAggregatedToolBar._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedToolBar;
   }

   /**
    * Appends a new toolbar button, with the same checks, events and failures as the appending
    * table column variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton
      createAggregatedObjectAsToolBarButton(String toolBarButtonName)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsToolBarButton()";

      ToolBarButtonProxy lAggregatedToolBarButton = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the ToolBarButton name
            try {
               sNamingService.checkDevelopmentObjectName(toolBarButtonName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "ToolBarButton name \"" + toolBarButtonName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(toolBarButtonName)) {
               String lMessage = "ToolBarButton \"" + toolBarButtonName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedToolBarButton =
               new ToolBarButtonProxy (_mRoot, toolBarButtonName, this);

            getAggregatedObjectsCollection().add(lAggregatedToolBarButton);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                (ToolBarButtonState) (lAggregatedToolBarButton._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedToolBarButton);
               lAggregatedToolBarButton._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedToolBarButton;
   }

   /**
    * Inserts a new toolbar button at position in both collections, with the same checks and events
    * as the appending variant.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton
      createAggregatedObjectAsToolBarButton(String toolBarButtonName, int position)
      throws CreateException
   {
      final String method = "createAggregatedObjectAsToolBarButton()";

      ToolBarButtonProxy lAggregatedToolBarButton = null ;

      synchronized  (_mMetamodel) {
         try {
            _prepareForModify();

            // check the ToolBarButton name
            try {
               sNamingService.checkDevelopmentObjectName(toolBarButtonName);
            }
            catch (IllegalNamingException e) {
               String lMessage = "ToolBarButton name \"" + toolBarButtonName +
                                 "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage, e);
            }

            if (hasAggregatedObject(toolBarButtonName)) {
               String lMessage = "ToolBarButton \"" + toolBarButtonName +
                                 "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT (sLocation, method, lMessage);
               }
               throw new CreateException (lMessage);
            }

            lAggregatedToolBarButton =
               new ToolBarButtonProxy (_mRoot, toolBarButtonName, this);

            getAggregatedObjectsCollection().add(position, lAggregatedToolBarButton);
            getViewElementAggregationState().getAggregatedObjectsCollection().add(
                position, (ToolBarButtonState) (lAggregatedToolBarButton._createState()));

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated ("AggregatedObjects", lAggregatedToolBarButton);
               lAggregatedToolBarButton._notifyObjectCreated ();
            }
         }
         catch (DataStateException e) {
            throw new CreateException(e);
         }
      }
      return lAggregatedToolBarButton;
   }

}
