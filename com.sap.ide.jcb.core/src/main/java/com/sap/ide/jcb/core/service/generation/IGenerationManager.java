package com.sap.ide.jcb.core.service.generation;

import com.sap.ide.jcb.core.service.connection.IConnectionManager;
import com.sap.ide.jcb.core.service.workingset.IWorkingSet;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IMemento;

/**
 * Runs a generation from its data, connection manager and working set, and keeps a memento of
 * generation information.
 */
public interface IGenerationManager {

	/**
	* @return The Generation Data
	*/
	public IGenerationData getGenerationData();

	/**
	* @param data Generation Data
	*/
	public void setGenerationData(IGenerationData data);

	/**
	* @return The connection manager
	*/
	public IConnectionManager getConnectionManager();

	/**
	* @param manager Connection manager
	*/
	public void setConnectionManager(IConnectionManager manager);

	/**
	* @return The working set
	*/
	public IWorkingSet getWorkingSet();

	/**
	* @param set Working set
	*/
	public void setWorkingSet(IWorkingSet set);

	/**
	* @return IMemento
	*/
	public IMemento createMemento();

	/**
	* @return IMemento
	*/
	public IMemento getMemento();

	/**
	* @param memento IMemento
	*/
 	public void setMemento(IMemento memento);
 	
	/**
	* @param progressMonitor IProgressMonitor
	*/
	public IResource generate(IProgressMonitor progressMonitor) throws GenerationException;

	/**
	* @return IRunnableWithProgress
	*/
	public IRunnableWithProgress getRunnable();

	/**
	* @return The generated resource
	*/
	public IResource getGeneratedResource();
	
}
