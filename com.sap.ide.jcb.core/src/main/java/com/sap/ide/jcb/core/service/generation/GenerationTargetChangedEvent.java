/*
 * Event that carries the affected IGenerationData, along with its source object, to
 * GenerationTargetChangedListener implementations.
 */
package com.sap.ide.jcb.core.service.generation;

import java.util.EventObject;

/**
 * Fired when a Generation Target changes.
 */
public class GenerationTargetChangedEvent extends EventObject
{
	/**
	 * Transient, so it is dropped when the event is serialized.
	 */
	private transient IGenerationData mGenerationData;

	public GenerationTargetChangedEvent(Object source, IGenerationData generationData)
	{
		super(source);
		mGenerationData = generationData;
	}

	public IGenerationData getGenerationData() {
		return mGenerationData;
	}
}
