/*
 * Declares a Configurable that owns four kinds of children: actions, control sets, one toolbar and
 * UI controls. Each named kind follows the same pattern of create, has, count, get by name and get
 * all. Every create method may throw CreateException. The concrete type is chosen by which create
 * method is called, but the lookups return a base type, so callers cast to regain it. The
 * interface also stores an integer index, a position and size as strings, and a show-in-layout
 * flag.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface Interactor extends Configurable{
	void setIndex(int index);
	int getIndex();
	void setPos(String pos);
	String getPos();
	void setShowInLayout(boolean showInLayout);
	boolean getShowInLayout();
	void setSize(String size);
	String getSize();

	/**
	 * Two create methods make actions, as Action or as ActionGroup; the lookups below return only
	 * Action.
	 */
	Action createActionAsAction(String name) throws CreateException;
	ActionGroup createActionAsActionGroup(String name) throws CreateException;
	boolean hasAction(String name);
	int getActionCount();
	Action getAction(String name);
	Action[] getActions();
	ControlSet createControl(String name) throws CreateException;
	boolean hasControl(String name);
	int getControlCount();
	ControlSet getControl(String name);
	ControlSet[] getControls();
	/**
	 * The toolbar is a single child: hasToolbar and getToolbar take no name, and createToolbar
	 * comes with and without one.
	 */
	Toolbar createToolbar() throws CreateException;
	Toolbar createToolbar(String name) throws CreateException;
	boolean hasToolbar();
	Toolbar getToolbar();
	/**
	 * Each createUicontrolAs method fixes the concrete control type by its name;
	 * createUicontrolAsToolbar is a different method from createToolbar above.
	 */
	Button createUicontrolAsButton(String name) throws CreateException;
	CheckBox createUicontrolAsCheckBox(String name) throws CreateException;
	Control createUicontrolAsControl(String name) throws CreateException;
	ControlGroup createUicontrolAsControlGroup(String name) throws CreateException;
	DatePicker createUicontrolAsDatePicker(String name) throws CreateException;
	DropDown createUicontrolAsDropDown(String name) throws CreateException;
	Hyperlink createUicontrolAsHyperlink(String name) throws CreateException;
	ImageLoader createUicontrolAsImageLoader(String name) throws CreateException;
	InputControl createUicontrolAsInputControl(String name) throws CreateException;
	InputField createUicontrolAsInputField(String name) throws CreateException;
	MeltingGroup createUicontrolAsMeltingGroup(String name) throws CreateException;
	PlainText createUicontrolAsPlainText(String name) throws CreateException;
	ProgressBar createUicontrolAsProgressBar(String name) throws CreateException;
	RadioGrp createUicontrolAsRadioGrp(String name) throws CreateException;
	RangeControl createUicontrolAsRangeControl(String name) throws CreateException;
	ReadonlyControl createUicontrolAsReadonlyControl(String name) throws CreateException;
	Section createUicontrolAsSection(String name) throws CreateException;
	SelectionControl createUicontrolAsSelectionControl(String name) throws CreateException;
	SimpleControl createUicontrolAsSimpleControl(String name) throws CreateException;
	TextEdit createUicontrolAsTextEdit(String name) throws CreateException;
	Toolbar createUicontrolAsToolbar(String name) throws CreateException;
	UnboundControl createUicontrolAsUnboundControl(String name) throws CreateException;
	boolean hasUicontrol(String name);
	int getUicontrolCount();
	/**
	 * Returns the base Control type; cast it to reach the kind chosen at creation, for example
	 * InputControl.getLength.
	 */
	Control getUicontrol(String name);
	Control[] getUicontrols();
}
