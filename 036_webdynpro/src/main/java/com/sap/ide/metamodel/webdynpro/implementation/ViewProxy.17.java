package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;

/**
 * Proxy for a view in the metamodel. Each createRootUIElementContainerAs... method installs the
 * view's single root UI element container as one concrete element type. The one-argument variants
 * all follow the same steps in the same order.
 */
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {

	/**
	 * Logging location named after this class. All error traces in this file are written against
	 * it.
	 */
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

	/**
	 * Starts as null. Each create method sets it once the name and existence checks have passed.
	 */
	private ViewElementProxy mRootUIElementContainer = null;

	/**
	 * Creates the root container as a ScrollContainer under the given name. Throws CreateException
	 * if the name is rejected, if a root container already exists, or if the view cannot be
	 * modified. Fails even when the name is valid if a root container is already present.
	 */
	public ScrollContainer createRootUIElementContainerAsScrollContainer(String scrollContainerName) throws CreateException {

		final String method = "createRootUIElementContainerAsScrollContainer()";
		String lMessage;
		ScrollContainerProxy lContainer;

		// Every change below runs while holding the shared metamodel lock. The existence check and
		// the assignment of the new root container therefore cannot interleave with another thread
		// doing the same on this metamodel.
		synchronized (_mMetamodel) {
			try {
				// Runs before any check, so a view that cannot be modified fails with its
				// DataStateException, wrapped below, before the name is looked at.
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of ScrollContainer:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(scrollContainerName);
				} catch (IllegalNamingException ex) {
					// The name is checked before the existence check. An illegal name is reported
					// even when a root container already exists.
					lMessage = "ScrollContainer name \"" + scrollContainerName
							+ "\" is empty or contains illegal characters";
					// The message is built in any case. The guard only controls whether it is
					// written to the log.
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// A view holds at most one root container. A second create call of any type ends
				// here with a CreateException.
				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				// The proxy is stored in the field before its state is created and attached to the
				// view state.
				this.mRootUIElementContainer = lContainer = new ScrollContainerProxy(this._mRoot, scrollContainerName, this);

				// The cast requires _createState() to return a ScrollContainerState. Any other
				// state type raises ClassCastException rather than CreateException.
				this.getViewState().setRootUIElementContainer((ScrollContainerState) lContainer._createState());

				// Events are sent only when eventing is enabled on the root. Otherwise the
				// container is created silently.
				if (this._mRoot.isEventingEnabled()) {
					// The view announces the new sub-object under the key "RootUIElementContainer"
					// before the container announces its own creation.
					_notifySubObjectCreated("RootUIElementContainer", lContainer);					
                    lContainer._notifyObjectCreated();
				}

				return (ScrollContainer) lContainer;

			} catch (DataStateException ex) {
				// Data-state failures from any step above, including _prepareForModify(), reach
				// the caller only as CreateException.
				throw new CreateException(ex);
			}
		}
	}



	// =======================================================================
	// Factory methods for View-related UIElements
	// =======================================================================


	public Series createRootUIElementContainerAsSeries() throws CreateException {
		// Uses "RootUIElementContainer" as the element name, the same string used as the event
		// key.
		return createRootUIElementContainerAsSeries("RootUIElementContainer");
		}


	/**
	 * Same steps and failure cases as the ScrollContainer variant: name check, single-root check,
	 * state attach, then events. The only differences are the proxy type and the state cast.
	 */
	public Series createRootUIElementContainerAsSeries(String seriesName) throws CreateException {
		final String method = "createRootUIElementContainerAsSeries()";
		String lMessage;
		SeriesProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of Series:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(seriesName);
				} catch (IllegalNamingException ex) {
					lMessage = "Series name \"" + seriesName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new SeriesProxy(this._mRoot, seriesName, this);

				// Throws ClassCastException if _createState() does not return a SeriesState.
				this.getViewState().setRootUIElementContainer((SeriesState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (Series) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public SimpleSeries createRootUIElementContainerAsSimpleSeries() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsSimpleSeries("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a SimpleSeries proxy and
	 * state.
	 */
	public SimpleSeries createRootUIElementContainerAsSimpleSeries(String simpleSeriesName) throws CreateException {
		final String method = "createRootUIElementContainerAsSimpleSeries()";
		String lMessage;
		SimpleSeriesProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of SimpleSeries:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(simpleSeriesName);
				} catch (IllegalNamingException ex) {
					lMessage = "SimpleSeries name \"" + simpleSeriesName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new SimpleSeriesProxy(this._mRoot, simpleSeriesName, this);

				this.getViewState().setRootUIElementContainer((SimpleSeriesState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (SimpleSeries) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public Tab createRootUIElementContainerAsTab() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTab("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a Tab proxy and state.
	 */
	public Tab createRootUIElementContainerAsTab(String tabName) throws CreateException {
		final String method = "createRootUIElementContainerAsTab()";
		String lMessage;
		TabProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of Tab:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(tabName);
				} catch (IllegalNamingException ex) {
					lMessage = "Tab name \"" + tabName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TabProxy(this._mRoot, tabName, this);

				this.getViewState().setRootUIElementContainer((TabState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (Tab) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public TabStrip createRootUIElementContainerAsTabStrip() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTabStrip("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a TabStrip proxy and
	 * state.
	 */
	public TabStrip createRootUIElementContainerAsTabStrip(String tabStripName) throws CreateException {
		final String method = "createRootUIElementContainerAsTabStrip()";
		String lMessage;
		TabStripProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of TabStrip:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(tabStripName);
				} catch (IllegalNamingException ex) {
					lMessage = "TabStrip name \"" + tabStripName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TabStripProxy(this._mRoot, tabStripName, this);

				this.getViewState().setRootUIElementContainer((TabStripState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (TabStrip) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public Table createRootUIElementContainerAsTable() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTable("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a Table proxy and state.
	 */
	public Table createRootUIElementContainerAsTable(String tableName) throws CreateException {
		final String method = "createRootUIElementContainerAsTable()";
		String lMessage;
		TableProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of Table:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(tableName);
				} catch (IllegalNamingException ex) {
					lMessage = "Table name \"" + tableName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TableProxy(this._mRoot, tableName, this);

				this.getViewState().setRootUIElementContainer((TableState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (Table) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public TableColumn createRootUIElementContainerAsTableColumn() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTableColumn("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a TableColumn proxy and
	 * state.
	 */
	public TableColumn createRootUIElementContainerAsTableColumn(String tableColumnName) throws CreateException {
		final String method = "createRootUIElementContainerAsTableColumn()";
		String lMessage;
		TableColumnProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of TableColumn:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(tableColumnName);
				} catch (IllegalNamingException ex) {
					lMessage = "TableColumn name \"" + tableColumnName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TableColumnProxy(this._mRoot, tableColumnName, this);

				this.getViewState().setRootUIElementContainer((TableColumnState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (TableColumn) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public TextEdit createRootUIElementContainerAsTextEdit() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTextEdit("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a TextEdit proxy and
	 * state.
	 */
	public TextEdit createRootUIElementContainerAsTextEdit(String textEditName) throws CreateException {
		final String method = "createRootUIElementContainerAsTextEdit()";
		String lMessage;
		TextEditProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of TextEdit:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(textEditName);
				} catch (IllegalNamingException ex) {
					lMessage = "TextEdit name \"" + textEditName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TextEditProxy(this._mRoot, textEditName, this);

				this.getViewState().setRootUIElementContainer((TextEditState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (TextEdit) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public TextView createRootUIElementContainerAsTextView() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTextView("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a TextView proxy and
	 * state.
	 */
	public TextView createRootUIElementContainerAsTextView(String textViewName) throws CreateException {
		final String method = "createRootUIElementContainerAsTextView()";
		String lMessage;
		TextViewProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of TextView:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(textViewName);
				} catch (IllegalNamingException ex) {
					lMessage = "TextView name \"" + textViewName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TextViewProxy(this._mRoot, textViewName, this);

				this.getViewState().setRootUIElementContainer((TextViewState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (TextView) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public TimeValue createRootUIElementContainerAsTimeValue() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTimeValue("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a TimeValue proxy and
	 * state.
	 */
	public TimeValue createRootUIElementContainerAsTimeValue(String timeValueName) throws CreateException {
		final String method = "createRootUIElementContainerAsTimeValue()";
		String lMessage;
		TimeValueProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of TimeValue:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(timeValueName);
				} catch (IllegalNamingException ex) {
					lMessage = "TimeValue name \"" + timeValueName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TimeValueProxy(this._mRoot, timeValueName, this);

				this.getViewState().setRootUIElementContainer((TimeValueState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (TimeValue) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public ToolBar createRootUIElementContainerAsToolBar() throws CreateException {
		// Default name is "RootUIElementContainer". The same single-root rule applies through the
		// one-argument overload.
		return createRootUIElementContainerAsToolBar("RootUIElementContainer");
		}

}
