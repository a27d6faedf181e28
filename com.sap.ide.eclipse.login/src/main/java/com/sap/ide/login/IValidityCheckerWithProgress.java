package com.sap.ide.login;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * The IValidityCheckerWithProgress interface provides the same
 * validity check as the IValidityChecker interface, plus an
 * <code>IProgressMonitor</code> as an extra parameter to its
 * <code>validate</code> method.
 */
public interface IValidityCheckerWithProgress
{
	/**
	 * Validates the current status. Implementing clients must take
	 * care of providing an appropriate, non-null IStatus as a return 
	 * value in case of the progress monitor has been cancelled.
	 * @pre Precondition: {@link #canValidate(IProgressMonitor)} is true
	 * @param data User data 
	 * @param monitor A progress monitor which the implementing client
	 * may use to provide some relevant information while validating.
	 * @return An IStatus reflecting the current status, after 
	 * completing the validation procedure. 
	 * If the progress monitor has been cancelled, a non-null, 
	 * appropriate IStatus implementation must be returned.
	 * @throws InterruptedException to cancel the operation.
	 */
	public IStatus validate(UserValidator.Data data, IProgressMonitor monitor)
		throws InterruptedException;
	
	/**
	 * Determines, whether we can perform the IStatus validation. Implementing clients must 
 	 * take care of providing a correct return value in case the progress monitor has been 
	 * cancelled, as described above for {@link #validate(UserValidator.Data data, IProgressMonitor monitor)}.
	 * @param monitor A progress monitor which the implementing client
	 * may use to provide some relevant information for deciding 
	 * whether it can perform.
	 * @return true if it can perform, otherwise false.
	 * @throws InterruptedException to cancel the operation.
	 */
	public boolean canValidate(IProgressMonitor monitor)
		throws InterruptedException;
}
