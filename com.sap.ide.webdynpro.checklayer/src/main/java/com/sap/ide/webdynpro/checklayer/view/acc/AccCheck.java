/*
 * Base for accessibility checks bound to one UI element type name. Callers invoke check, which
 * runs doCheck only when every added criterion evaluates to true for the element. Criteria are
 * tested in the order they were added, stopping at the first false.
 */
package com.sap.ide.webdynpro.checklayer.view.acc;

import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AccCheck {
	/**
	 * Decorator array attached to every accessibility result entry the subclasses add.
	 */
	protected final static String[] DECORATOR_ACC = new String[]{
		"ACC" //$NON-NLS-1$
	};
	
	private final String mElementType;
	
	private final List<AccCheckCriterion> mCriteria = new ArrayList<AccCheckCriterion>();
	
	AccCheck(String elementType){
		this.mElementType=elementType;
	}
	
	String getElementType(){
		return this.mElementType;
	}
	
	void addCriterion(AccCheckCriterion p){
		this.mCriteria.add(p);
	}
	
	Collection<AccCheckCriterion> getCriteria(){
		return this.mCriteria;
	}

	public final void check(ViewElement ve, CheckResult res, ICheckContext context){
		if(this.preCheck(ve, context)){
			this.doCheck(ve, res, context);
		}
	}
	
	protected boolean preCheck(ViewElement ve, ICheckContext context){
		for(AccCheckCriterion c: this.mCriteria){
			// With no criteria added, the loop is skipped and doCheck always runs.
			if(!c.evaluate(ve,context)){
				return false;
			}
		}
		return true;
	}
	
	protected abstract void doCheck(ViewElement ve, CheckResult res, ICheckContext context);
	
}
