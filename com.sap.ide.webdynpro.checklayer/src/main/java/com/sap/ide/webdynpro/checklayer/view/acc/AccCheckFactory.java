/*
 * Builds and caches the accessibility checks that apply to each UI element type name. getChecks
 * looks the type up in a map and, on first request, calls createChecks. createChecks tests the
 * name against fixed lists of types and adds a LabelAccCheck, PropertyIsSetAccCheck instances
 * gated by criteria, or dedicated checks for tabs, tables and legends. areAccChecksEnabled asks
 * the CheckResult whether accessibility entries are accepted for an element. A single shared
 * instance is created on the first getInstance call.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.webdynpro.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccCheckFactory {
	
	/**
	 * Prefix of every accessibility check id; AccCheckResultFilter matches entries by this prefix,
	 * so changing it changes what the filter hides.
	 */
	public static final String ID_NAMESPACE_ACC = "webdynpro.view.acc."; //$NON-NLS-1$
	
	private static AccCheckFactory sInstance = null;
	
	public static AccCheckFactory getInstance(){
		// Created on the first call and reused for every later call.
		if(AccCheckFactory.sInstance==null){
			AccCheckFactory.sInstance=new AccCheckFactory();
		}
		return AccCheckFactory.sInstance;
	}
	
	private final Map<String, Collection<AccCheck>> mChecksForElementType = new HashMap<String, Collection<AccCheck>>();
	
	public Collection<AccCheck> getChecks(String elementType){
		// Each type name is built once; later calls return the same list instance, so anything a
		// caller adds to or removes from it persists for that type.
		Collection<AccCheck> checks = this.mChecksForElementType.get(elementType);
		if(checks==null){
			checks=this.createChecks(elementType);
			this.mChecksForElementType.put(elementType, checks);
		}
		return checks;
	}
	
	public boolean areAccChecksEnabled(ViewElement ve, CheckResult result) {
		// Delegates to the result's accept with the namespace prefix and the element, so whether
		// accessibility checks are on is decided by the CheckResult.
		return result.accept(ID_NAMESPACE_ACC, ve, 3, null);
	}
	
	private Collection<AccCheck> createChecks(String elementType){
		final List<AccCheck> res = new ArrayList<AccCheck>();
		
		
		// Every type except Image and the three check box and radio button types gets a label
		// check; those four are covered below by tooltip checks that also test for a label.
		// Example: "InputField" gets only the label check, while "Table" gets the label check plus
		// the two table checks.
		if (!("Image".equals(elementType)) && !("CheckBox".equals(elementType)) //$NON-NLS-1$//$NON-NLS-2$
				&& !("RadioButton".equals(elementType)) && !("TriStateCheckBox".equals(elementType))) { //$NON-NLS-1$//$NON-NLS-2$
			final AccCheck accCheck = new LabelAccCheck(elementType);
			res.add(accCheck);
		}
		// The Image tooltip check runs only if NoLabelCriterion and the PropertyIsFalseCriterion
		// on isDecorative both evaluate to true.
		if("Image".equals(elementType)){//Alt Text
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType,
					"tooltip",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.NoLabel_XMSG"), //$NON-NLS-1$
					3); 
			accCheck.addCriterion(new NoLabelCriterion());	
			accCheck.addCriterion(new PropertyIsFalseCriterion("isDecorative")); //$NON-NLS-1$
			res.add(accCheck);
		}
		// For these text-bearing types, the tooltip check is gated by a PropertyIsNullCriterion on
		// text.
		if ("AbstractButton".equals(elementType) || ("AbstractButtonChoice".equals(elementType)) //$NON-NLS-1$//$NON-NLS-2$
				|| (("AbstractToggleButton".equals(elementType))) || ("AbstractTreeNodeType".equals(elementType)) //$NON-NLS-1$//$NON-NLS-2$
				|| (("Link".equals(elementType))) || ("ToggleLink".equals(elementType)) || ("TextView".equals(elementType)) //$NON-NLS-1$//$NON-NLS-2$
				|| (("BreadCrumbStep".equals(elementType))) || ("LegendItem".equals(elementType))) { //$NON-NLS-1$//$NON-NLS-2$
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType,
					"tooltip",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.UIElementNoText_XMSG"), //$NON-NLS-1$
					3); 
			accCheck.addCriterion(new PropertyIsNullCriterion("text"));	 //$NON-NLS-1$
			res.add(accCheck);
		}
		// These types get an ungated tooltip check, created with 1 instead of 3 as the last
		// constructor argument.
		if ("BusinessGraphics".equals(elementType) || ("ButtonRow".equals(elementType)) || ("IFrame".equals(elementType)) //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
				|| ("ProgressIndicator".equals(elementType)) || ("ValueComparison".equals(elementType))) { //$NON-NLS-1$//$NON-NLS-2$
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType,
					"tooltip",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.UIElementNoToolTip_XMSG"), //$NON-NLS-1$
					1);
			res.add(accCheck);
		}
		// These types are excluded from the label check above, so here the tooltip check is gated
		// by both the text criterion and NoLabelCriterion.
		if ("CheckBox".equals(elementType) || ("RadioButton".equals(elementType)) //$NON-NLS-1$//$NON-NLS-2$
				|| ("TriStateCheckBox".equals(elementType))) { //$NON-NLS-1$
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType,
					"tooltip",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.UIElementNoTextandTooltip_XMSG"), //$NON-NLS-1$
					3);
			accCheck.addCriterion(new PropertyIsNullCriterion("text")); //$NON-NLS-1$
			accCheck.addCriterion(new NoLabelCriterion());
			res.add(accCheck);

		}
		// For Phase and RoadMapStep, the tooltip check is gated by a PropertyIsNullCriterion on
		// description.
		if ("Phase".equals(elementType) || ("RoadMapStep".equals(elementType))) { //$NON-NLS-1$//$NON-NLS-2$
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType,
					"tooltip",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.UIElementNoDescription_XMSG"), //$NON-NLS-1$
					3); 
			accCheck.addCriterion(new PropertyIsNullCriterion("description")); //$NON-NLS-1$
			res.add(accCheck);
		}
		// For Tree, the tooltip check is gated by a PropertyIsNullCriterion on title.
		if ("Tree".equals(elementType)) { //$NON-NLS-1$
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType, "tooltip",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.TreeWithoutTooltip_XMSG"), //$NON-NLS-1$
					3); 

			accCheck.addCriterion(new PropertyIsNullCriterion("title")); //$NON-NLS-1$
			res.add(accCheck);
		}
		// Group and Tray check accessibilityDescription instead of tooltip. The check is gated by
		// NoHeaderCriterion, which is true when there is no Header aggregate, or when its text is
		// unbound and empty.
		if (("Group".equals(elementType)) || ("Tray".equals(elementType))) { //$NON-NLS-1$//$NON-NLS-2$
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType, "accessibilityDescription",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.ContainerElementNoHeader_XMSG"), //$NON-NLS-1$
					3); 
			accCheck.addCriterion(new NoHeaderCriterion());
			res.add(accCheck);
		}
		// Tab uses the dedicated NoHeaderAccCheck, which reports directly from NoHeaderCriterion
		// without testing any property.
		if ("Tab".equals(elementType)) { //$NON-NLS-1$
			final AccCheck accCheck = new NoHeaderAccCheck(elementType,Messages.getString("WDChecklayerView.AccCheckFactory.TabWithoutHeader_XMSG") ,  //$NON-NLS-1$
					3);
			res.add(accCheck);
		}
		// TransparentContainer checks labeledBy, gated first on isLayoutContainer and then on
		// accessibilityDescription.
		if ("TransparentContainer".equals(elementType)) { //$NON-NLS-1$
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType,
					"labeledBy",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.ContainerWithoutDescription_XMSG"), //$NON-NLS-1$
					3);
			accCheck.addCriterion(new PropertyIsFalseCriterion("isLayoutContainer")); //$NON-NLS-1$
			accCheck.addCriterion(new PropertyIsNullCriterion("accessibilityDescription")); //$NON-NLS-1$
			res.add(accCheck);
		}
		// These composite types check accessibilityDescription, gated on a tooltip criterion, with
		// 1 as the last argument.
		if ("CheckBoxGroup".equals(elementType) || ("DateNavigator".equals(elementType)) || ("GeoMap".equals(elementType)) //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
				|| ("PhaseIndicator".equals(elementType)) || ("RadioButtonGroupByIndex".equals(elementType)) //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
				|| ("RadioButtonGroupByKey".equals(elementType)) || ("RoadMap".equals(elementType)) || ("TabStrip".equals(elementType)) //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
				|| ("ToolBar".equals(elementType))) { //$NON-NLS-1$
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType, "accessibilityDescription",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.UIelementNoDescription_XMSG"), //$NON-NLS-1$
					1); 
			accCheck.addCriterion(new PropertyIsNullCriterion("tooltip")); //$NON-NLS-1$
			res.add(accCheck);
		}
		// Table gets two checks: a description check gated by NoTableHeaderCriterion, and a
		// separate NoTableColumnHeaderAccCheck.
		if ("Table".equals(elementType)) { //$NON-NLS-1$
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType, "accessibilityDescription",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.TableWithoutDescription_XMSG"), //$NON-NLS-1$
					1); 
			accCheck.addCriterion(new NoTableHeaderCriterion());
			res.add(accCheck);
			res.add(new NoTableColumnHeaderAccCheck());
		}
		if ("Legend".equals(elementType)) { //$NON-NLS-1$
			final AccCheck accCheck = new LegendIsReferencedAccCheck();
			res.add(accCheck);
		}
		// MenuActionItem checks text rather than tooltip, gated by a PropertyIsNullCriterion on
		// imageSource.
		if ("MenuActionItem".equals(elementType)) { //$NON-NLS-1$
			final AccCheck accCheck = new PropertyIsSetAccCheck(elementType, "text",  //$NON-NLS-1$
					Messages.getString("WDChecklayerView.AccCheckFactory.MenuActionItemNoText_XMSG"), //$NON-NLS-1$
					3); 
			accCheck.addCriterion(new PropertyIsNullCriterion("imageSource")); //$NON-NLS-1$
			res.add(accCheck);
		}
		// The branches are independent ifs, so one type can collect checks from several of them.
		return res;
	}
		
	
	/**
	 * Private, so instances come only from getInstance.
	 */
	private AccCheckFactory(){
	}
	

}
