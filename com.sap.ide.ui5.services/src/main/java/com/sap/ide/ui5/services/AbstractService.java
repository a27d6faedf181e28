package com.sap.ide.ui5.services;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Abstract implemenation of a service, where the prepare method is invoked at 
 * most once.
 *
 */
public abstract class AbstractService implements IService {

	/** 
	 * Flag indicating whether the method prepare has already been invoked.
	 */
	private boolean  mIsPrepared;
	/**
	 * Flag indicating whether this service can be executed or not. The latter
	 * can be owed to a preparation failure.
	 */
	private boolean  mIsExecutable;
	/**
	 * Flag indicating whether this service has already been disposed.
	 */
	private boolean  mIsDisposed;
	/**
	 * Status messages received during the lifetime of this service.
	 */
	private IStatus  mMessage;

	/**
	 * Get an indication whether this service can be executed or not.
	 * 
	 * @return If not prepared yet (indicated by {@link #mIsPrepared}) executa
	 * the method prepare. If prepared just return value calculated in method 
	 * prepare. If service is disposed, the return value will definitely be 
	 * false.
	 */
	@Override
	public boolean canExecute() {
		// prepare() runs at most once; later calls return the cached result even if the state it
		// checked has changed since.
		if (!mIsPrepared) {
			// A service disposed before its first check is never prepared; checkIsDisposed() also
			// sets an error message, which getMessage() then returns.
			if (checkIsDisposed()) {
				return false;
			}
			// mIsExecutable is assigned before mIsPrepared, so prepare() itself sees isPrepared()
			// as false.
			mIsExecutable = prepare();
			mIsPrepared   = true;
		}
		return mIsExecutable;
	}
	
	/**
	 * Final so that subclasses cannot skip the executability check; they supply doExecute()
	 * instead.
	 */
	@Override
	public final void execute() {
		//pre:
		beforeExecute();
		//actual execution:
		doExecute();
	}
	
	/**
	 * Check if the service can be executed. This is checked by {@link #canExecute()}.
	 * If {@link #canExecute()} would return <code>false</code>, then finish the
	 * execution by throwing an exception. <br>
	 *  
	 * @throws UI5ServiceException Throws an exception if the execution cannot 
	 *         be performed.
	 */
	protected void beforeExecute() throws UI5ServiceException {
		// Calling canExecute() here may trigger prepare() the first time, so execute() works
		// without a prior canExecute() call.
		if (!canExecute()) {
			throw new UI5ServiceException(getClass(), "execute()", 
					"Service not executable: " + getMessage());
		}
	}

	/**
	 * Actually execute the service. This has to be implemented in the derived
	 * class. 
	 */
	protected abstract void doExecute();
	
	/**
	 * Dispose {@link IService}. 
	 */
	@Override
	public void dispose(){
		// Disposal after preparation does not reset mIsExecutable, so canExecute() keeps returning
		// the cached value.
		mIsDisposed = true;
	}
	
	/**
	 * Get the acutal message.
	 * 
	 * @return If {@link #mMessage} is already set, i.e. an error occurred in a
	 *         former invocation, then return this message. If if {@link #mMessage} 
	 *         is <code>null</code>, i.e. usually the service has not beed 
	 *         prepared yet, then call {@link #canExecute()}, which gives the 
	 *         derived method {@link #prepare()} the chance to set a message.
	 */
	@Override
	public IStatus getMessage() {
		// getMessage() may trigger prepare() as a side effect; if prepare() sets no message it
		// still returns null.
		if ((mMessage == null) && !checkIsDisposed()) {
			canExecute();
		}
		return mMessage;
	}
	
	/**
	 * Get {@link #mIsPrepared}.
	 * 
	 * @return the value of {@link #mIsPrepared}
	 */
	protected boolean isPrepared() {
		return mIsPrepared;
	}

	/**
	 *
	 * Whether this service has been disposed or not.
	 * @return the value of {@link #mIsDisposed}
	 */
	@Override
	public boolean isDisposed() {
		return mIsDisposed;
	}
	
	/**
	 * Check if this service has been disposed. If it is disposed, then set the 
	 * message to an error message: <code>IStatus.ERROR</code>.
	 * 
	 * @return <code>true</code> if this service is disposed, <code>false</code>
	 *         otherwise.
	 */
	protected boolean checkIsDisposed() {
		// Each call replaces any earlier message with a fresh disposed error.
		if (isDisposed()) {
			setMessage(new Status(IStatus.ERROR, UI5ServicesPlugin.PLUGIN_ID, 
					Messages.getString("UI5ServicePlugin.AbstractService"
					+ ".ServiceDisposed_XMSG")));
			return true;
		}
		return false;
	}
	
	/**
	 * Get the flag from the last invocation of {@link #prepare()}
	 * @return {@link #mIsExecutable}
	 */
	protected boolean isExecutable() {
		return mIsExecutable;
	}
	
	/**
	 * Derived classes have to implement their preparation methods.
	 * @return Whether the service can be executed. During the preparation phase
	 * the derived class has to decide if it can be executed and may set a 
	 * message via {@link #setMessage(IStatus)}.
	 */
	protected abstract boolean prepare();
	
	/**
	 * Assign the message.
	 * @param errorMessage
	 */
	protected void setMessage(IStatus errorMessage) {
		mMessage = errorMessage;
	}
	
	
}
