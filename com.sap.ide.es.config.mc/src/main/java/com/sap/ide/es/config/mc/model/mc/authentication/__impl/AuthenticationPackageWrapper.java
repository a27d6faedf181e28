/*
 * Exposes an AuthenticationPackageImpl through the AuthenticationPackage interface, bound to one
 * CoreConnection. Every call checks that the connection is alive, attaches it if needed, delegates
 * to the implementation with that connection and wraps the result. The synchronize flag decides
 * whether this sequence runs under the synchronization manager's read lock.
 */
package com.sap.ide.es.config.mc.model.mc.authentication.__impl;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationPackage;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public class AuthenticationPackageWrapper extends RefPackageWrapperImpl<AuthenticationPackageImpl> implements AuthenticationPackage, Partitionable
 {
    //-----------------------------------------------------------------------
    //  construction
    //-----------------------------------------------------------------------
    public AuthenticationPackageWrapper( CoreConnection conn, AuthenticationPackageImpl aBaseObject, boolean synchronize )
    {
        super( conn, aBaseObject, synchronize );
    }
    //-----------------------------------------------------------------------
    //  cast
    //-----------------------------------------------------------------------
    private AuthenticationPackageImpl getCastWrappedObject()
    {
        // The cast holds because the constructor accepts only an AuthenticationPackageImpl as the
        // wrapped object.
        return (AuthenticationPackageImpl)getWrappedObject();
    }
    //-----------------------------------------------------------------------
    //  unwrap
    //-----------------------------------------------------------------------
    @Override
    public AuthenticationPackageImpl unwrap()
    {
        return (AuthenticationPackageImpl)getWrappedObject();
    }
    public RefClass getAuthenticationProfile() {
        try
        {
            // Without synchronization, the checks and the delegation run with no lock held.
            if ( !synchronize )
            {
                //fast path
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass)wrapResult( getCastWrappedObject().getAuthenticationProfile( connection ) );
            }
            else
            {
                //synchronizing
                synchronizationManager.acquireReadLock();
                // The read lock is taken just before this try, so the finally releases only a lock
                // that was actually acquired.
                try
                {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass)wrapResult( getCastWrappedObject().getAuthenticationProfile( connection ) );
                }
                finally
                {
                    // Runs on every exit, including exceptions from the liveness check and from
                    // delegation, so no read lock is left held.
                    synchronizationManager.releaseReadLock();
                }
            }
        }
        catch ( JmiException ex )
        {
            // The exception's arguments are handed to wrapJmiExceptionArgs, and then the same
            // exception instance is rethrown.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    }

    //-----------------------------------------------------------------------
    //  get___JmiInterface
    //-----------------------------------------------------------------------
    public Class<AuthenticationPackage> get___JmiInterface()
    {
        return AuthenticationPackage.class;
    }
    //-----------------------------------------------------------------------
    //  metaObjectToString
    //-----------------------------------------------------------------------
    protected String metaObjectToString()
    {
        // Produces two lines, the Java interface name and then the MOF package name, joined by a
        // newline.
        return "com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationPackage (Java Type)" + "\n" + "mc.authentication" + " (MOF Type)";
    }
}
