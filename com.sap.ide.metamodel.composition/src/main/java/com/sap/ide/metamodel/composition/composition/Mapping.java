package com.sap.ide.metamodel.composition.composition;

/**
 * Maps a source Field to a target Field inside an EventLink.
 */
public interface Mapping extends Element{

	void setSource(Field source);
	Field getSource();
	boolean hasSource();
	void setTarget(Field target);
	Field getTarget();
	boolean hasTarget();
}
