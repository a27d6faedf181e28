package com.sap.ide.metamodel.composition.composition;

/**
 * Connects a source plug to a target plug; each end can be tested with hasSource or hasTarget.
 */
public interface Link extends Element{

	/**
	 * The source plug for this reference.
	 */
	void setSource(Plug source);
	Plug getSource();
	boolean hasSource();
	/**
	 * The target plug for this reference.
	 */
	void setTarget(Plug target);
	Plug getTarget();
	boolean hasTarget();
}
