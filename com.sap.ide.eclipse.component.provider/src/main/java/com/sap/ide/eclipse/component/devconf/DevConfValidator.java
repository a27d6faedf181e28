package com.sap.ide.eclipse.component.devconf;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.login.IValidityCheckerWithProgress;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.CommunicationFailureException;
import com.sap.tc.devconf.ConnectionContext;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dtr.client.lib.protocol.URL;
import com.tssap.dtr.client.lib.vfs.config.Configuration;
import com.tssap.dtr.client.lib.vfs.config.IConfiguration;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.AuthenticationException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Checks the Name Server, DTR Server and build Server of Development Configurations and shows the result 
 * on the Create Software Component Dialog in an Information Box, and enable and disable the Login Button on 
 * this dialog.  
 * 
 */
public class DevConfValidator implements IValidityCheckerWithProgress {
	
	/**
	 * Internal list of all installed DevConfs
	 */
	protected static List serverChecker = null;
	
	/**
	 * collect the known name, build and DTR server results in a hashmap for shared access
	 */
	protected Map nameServerMap = null;
	protected Map buildServerMap = null;
	protected Map dtrServerMap = null;

	private TracerI theTracer = TracingManager.getTracer (this.getClass()) ;
	/**
	 * stores the resulting message,
	 * can inform user that he has missing rights
	 */
	private String message = "";
	/**
	 * stores the resulting Severity, -1 if nothing was reported yet
	 */
	private int severity= -1;
	/**
	 * says if at least one io ok
	 */
	private boolean atLeastOneOK = false;

	/**
	 * The singleton instance
	 */
	protected static DevConfValidator defaultValidator;
	
	/**
	 * Creates or updates the list of Development Configurations.
	 */
	public DevConfValidator() {
		update();
	}
	
	/**
	 * Update the internal list of all installed DevConfs
	 */
	public static void update() {
		getServerChecker().clear();
		List configs = DevConfManager.getInstalledDevConfs();
		if (configs != null)
			getServerChecker().addAll(configs);

		UserValidator.enableLoginButton();
	}

	/**
	 * @see com.sap.ide.login.IValidityCheckerWithProgress#validate(com.sap.ide.login.UserValidator.Data, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus validate(UserValidator.Data data,IProgressMonitor monitor) {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		
		// A validator object is reused across runs, so every field a previous validate call set
		// must be reset here before any server is checked.
		severity = -1;
		atLeastOneOK = false;
		message = "";
		//Clear shared maps
		getNameServerMap().clear();
		getBuildServerMap().clear();
		getDtrServerMap().clear();
		
		// With nothing imported there is nothing to ping, so the login is accepted right away with
		// code -1 instead of 0.
		if(getServerChecker().isEmpty()){
			return new Status(IStatus.OK,"com.sap.ide.eclipse.component.provider",-1,"No Development Configurations are imported.", null);
		}
		
		//need to have a valid username/password
		try {

			// use a separate ping of build server, name and DTR server
			ConnectionContext context = new ConnectionContext(data.getUser(), data.getPassword(), UserValidator.getKeyStore(), null);
			Iterator it = getServerChecker().iterator();
			while(it.hasNext()){
				IDevelopmentConfiguration devConf = (IDevelopmentConfiguration) it.next();
                // The order matters: an AuthenticationException from any check leaves the loop, so
                // the later servers of this and every following configuration are not pinged at
                // all.
                checkBuildServer(context, devConf, monitor);
                
                checkDTRserver(context, devConf, monitor);

                checkNameServer(context, devConf, monitor);
			}
		}catch (AuthenticationException ex){
			Util.logExceptionMessage(theTracer, 3, "user or password are invalid", ex);
		} catch (Throwable ex) {
			Util.logExceptionMessage(theTracer, 3, "ping devConfiguration servers failed", ex);
		}
		
		//correct status if build server is ok  but name server not the result should be "Login Allowed"
		if ( (severity == IStatus.ERROR) && atLeastOneOK){
			severity = IStatus.WARNING;
		}else if (severity == -1){
			severity = IStatus.OK;
		}
		
		//reset Task Name
		monitor.subTask("");
		return new Status(severity,"com.sap.ide.eclipse.component.provider",0,message, null);

	}

	private void checkDTRserver(ConnectionContext context, IDevelopmentConfiguration devConf, IProgressMonitor monitor) throws AuthenticationException {
        if (!devConf.isLocalConfiguration()){
            
            java.util.Map configs = devConf.getConfigurationData().getCompartments();
            //if landscape contains no configurationLandscapeData
            if (configs != null){
            	
                // Converting the URLs to a set pings each distinct URL once per configuration,
                // even if it is listed twice.
                String[] dtrServer = devConf.getRepositoryServerURLs();
                
                //check unique server
                java.util.HashSet dtrLocations = new java.util.HashSet();
                dtrLocations.addAll(java.util.Arrays.asList(dtrServer));
                
        		Iterator it2 = dtrLocations.iterator();
        		while(it2.hasNext()){
                    String dtrUrl = (String) it2.next();
                    IStatus status = (IStatus) getDtrServerMap().get(dtrUrl);
                    // A cached error or warning for this URL ends the whole DTR check for this
                    // configuration, not only this URL, because those results came from the user's
                    // rights.
                    if (status != null && //already tested
                             (IStatus.ERROR == status.getSeverity() || //Caused by User without rights
                         		IStatus.WARNING == status.getSeverity()) //internal error
                      ){
                    	//skip further test of dtr severs because error was caused bye user
                    	return;
                    }
                    monitor.subTask("DTR Server: "+ dtrUrl);
                	// The ping result codes are the ones getMessage handles: 0 ok, 1 bad
                	// credentials, 2 unreachable, anything else a general failure.
                	int dtrResult = 2;
					dtrResult = devConf.pingDTRServer(dtrUrl, 3, 3000,context);
					String dtrMessage= "DTR Server " + dtrUrl+ " ";

					if (dtrResult == 0){
						//set flag, taht at least one dtr is ok
						atLeastOneOK = true;
					}else{
						dtrMessage = getMessage(dtrMessage, dtrResult);
                    	status = new Status(IStatus.ERROR,"com.sap.ide.eclipse.component.provider",0,dtrMessage, null);
						this.updateStstusData(status);
						
						//Exit method because user is blocking all rights on one of the dtr servers
						//future dtr Servers will have same result
						if(dtrResult == 1){
		                	// Only a rights failure (1) is cached, so an unreachable DTR server is
		                	// pinged again for the next configuration.
		                	getDtrServerMap().put(dtrUrl,status);
		                	throw new AuthenticationException("User is not authorized");
	                	}
					}
                }
            }
        }

	}

	private void checkBuildServer(ConnectionContext context, IDevelopmentConfiguration devConf, IProgressMonitor monitor) throws AuthenticationException {
		//first check build server
		int buildResult = 0;
        String buildServer = devConf.getConfigurationData().getBuildServer();
        if (buildServer !=null && buildServer.length() > 0){
        	// Each build server is pinged once per validate run; later configurations on the same
        	// server reuse the cached status and skip to the build space check.
        	IStatus status = (IStatus) getBuildServerMap().get(buildServer);
        	if (status ==null){
        		monitor.subTask("Build Server: "+ buildServer);
	            try {
					buildResult = devConf.pingBuildServer(2, 2500, context);
				} catch (Throwable e) {
					theTracer.log(6, "ping Buld Server failed", e);
					// -1 is not a known code, so the message falls to the "failed, see Error Log"
					// branch.
					buildResult = -1;
				}
				String serverMessage = getMessage("Build Server " + buildServer ,buildResult);
            	if (buildResult == 0){
                	status = new Status(IStatus.OK,"com.sap.ide.eclipse.component.provider",0,serverMessage, null);
            	}
            	else {
	            	status = new Status(IStatus.ERROR,"com.sap.ide.eclipse.component.provider",0,serverMessage, null);
            	}
				this.updateStstusData(status);
            	//put in map
            	getBuildServerMap().put(buildServer,status);
            	
				//Exit method because user is blocking all rights 
				//future dtr Servers will have same result
            	if(buildResult == 1){
                	// The status is already cached before this throw, so a later validate run
                	// starts from a cleared map anyway.
                	throw new AuthenticationException("User is not authorized");
            	}
        	}
        	
        	//should we do this stuff if name server has no rights?
    		//then check build space if server is ok
    		if (status.getSeverity() == IStatus.OK){
    			monitor.subTask("Build Space: "+ devConf.getConfigurationData().getName());
	    		try {
					buildResult = devConf.pingBuildSpace(context);
				} catch (Exception e) {
					theTracer.log(6, "ping Buld Space failed", e);
					buildResult = 2;
				}
	    	
	    		String serverMessage;
	    		serverMessage = getMessage("Build Space " + buildServer, devConf.getConfigurationData().getName(), buildResult);
	       		// This goes straight into message without updateStstusData, so the severity is
	       		// raised separately below.
	       		message = message + serverMessage;
	    	}

    		//put result o message stack on the dialog
    		if (buildResult == 0 && status.getSeverity() == IStatus.OK){
    			atLeastOneOK =true;
    		}else{
    			// This is set directly rather than through updateStstusData, so it also overrides
    			// a warning set earlier.
    			severity = IStatus.ERROR;
    		}
        }
	}

	private void checkNameServer(ConnectionContext context, IDevelopmentConfiguration devConf, IProgressMonitor monitor) throws AuthenticationException {
		IStatus status = null;
		//could be null if no private dtr is existing
		String nameServer = devConf.getConfigurationData().getNameServer();
        if (nameServer!= null){
        	//condition if already tested 
        	status = (IStatus) getNameServerMap().get(nameServer);
        	// A cached status of any severity, even a warning, skips the name server check.
        	if (status != null){
        		return;
        	}
            monitor.subTask("Name Server: "+ nameServer);
            //first check if server is online
            URL urlServer = null;
            boolean pingOK = false;
            try {
                urlServer = new URL(nameServer);
                //check if there is a running Name Server 
                pingOK = NameAllocator.pingNameServer(urlServer, UserValidator.getKeyStore());
            } catch (Throwable t) {
    			Util.logExceptionMessage(theTracer, 2, "ping nameserver " + nameServer +" failed", t);
                //couldn't create URL from String / Name Server not running
                pingOK = false;
            }

            //a) Name Server not running
            if (!pingOK){
            	//Set Error Server by growing the severity
            	//if a build server has an error and the Name Server not rise status to 4
	           	status = new Status(IStatus.WARNING,"com.sap.ide.eclipse.component.provider",0,
	             		getMessage("Name Server " + nameServer ,2), null);
	           	this.updateStstusData(status);
	           	
	        //b) Name Server running 
           	}  else {
         		
         		 boolean checkOK = false;
         		 
         		 boolean errorWhileCall = false;
         		 try {
         		 	//if OK method without exception and returns ok 
         		 	checkOK = NameAllocator.checkUserOnNameServer
         									(urlServer, context.getUserName(), context.getPassword(), UserValidator.getKeyStore());
         		 }catch(CommunicationFailureException  ex) {
         			Util.logExceptionMessage(theTracer, 2, "check User for nameserver " + nameServer +" failed", ex);
         		 	//internal server eror: for example nameserver not available
         		 	status = new Status(IStatus.WARNING,"com.sap.ide.eclipse.component.provider",0,
         		 							getMessage("Name Server " + nameServer, 2), null);
         		 	this.updateStstusData(status);
         		 	errorWhileCall = true;
         		 }
         		 
         		 //must not be executed already an exception happend on internal sevrer error
         		 if (!checkOK && !errorWhileCall){
	                 status = new Status(IStatus.WARNING,"com.sap.ide.eclipse.component.provider",0,
	             		 								getMessage("Name Server " + nameServer ,1), null);
	                 updateStstusData(status);
	                 //store to nameServer State Map
	                 getNameServerMap().put(nameServer,status);
	                 
		             //dont test other name server's because user is blocked
		             throw new AuthenticationException("User is not authorized");
		             
         		 }
            }
       
         	// An empty OK status is cached so a server that passed is not checked again in this
         	// run.
         	if (status==null){
        		 status = new Status(IStatus.OK,"com.sap.ide.eclipse.component.provider",0,
             								"", null);
        	}
         	//sore in nameserver map that will be refreshed before the user can use it a second time
         	getNameServerMap().put(nameServer,status);
         	
        }
	}
	/**
	 * Appends the status message and raises the resulting severity.
	 * @param status the status data
	 */
	private void updateStstusData(IStatus status) {
		if (status.getMessage() != null && status.getMessage().length() > 0){
           	if (this.message ==null){
           		this.message ="";
           	}
    		this.message = message + status.getMessage();
		}
      	// The severity only rises, ERROR > WARNING > INFO; OK and unknown values never lower it.
      	switch (status.getSeverity()) {
          	case IStatus.INFO:
          		if (this.severity !=IStatus.ERROR && this.severity !=IStatus.WARNING)
          			this.severity = status.getSeverity();
          		break;
          	case IStatus.WARNING:
          		if (this.severity !=IStatus.ERROR)
          			this.severity = status.getSeverity();
          		break;
          	case IStatus.ERROR:
          		this.severity = status.getSeverity();
          		break;
          	default:
          		break;
          }

	}

	
	/**
	 * Get all installed Dev Confs from the environment conf.
	 * @return installed devConfs
	 */
	private static List getServerChecker() {
		
		if (serverChecker == null){
			serverChecker = new ArrayList();
		}
		
		return serverChecker;
	}
	
	/**
	 * Return default DevConf Validator
	 * @return the default dev conf validator
	 */
	public static DevConfValidator getDefaultServerValidator() {
		if (defaultValidator == null) {
			defaultValidator = new DevConfValidator();
		}
		return defaultValidator;
	}
	
	/**
	 * translates an error code into a message string
	 * @param pingResult
	 * @return the error code as string
	 */
	private static String getMessage(String url, String configName, int pingResult) {
		String message = "";
        switch(pingResult) {
            case 0:
                //OK, nothing to do
                break;
            case 1:
            	message = message + (url + ": Invalid Username and/or Password\n");
                break;
            case 2: 
            	message = message + (url + " is unreachable.\n");
                break;
            case 3:
            	message = message + (" There is no Build Space with Identifier '" + configName + "'\n");
                break;
            default:
            	message = message + ("Ping of " + url + " failed. For more Information see Error Log\n");
                break;
        }
		return message;
	}
	/**
	 * Passes an empty configuration name, which is only used by code 3.
	 */
	private static String getMessage(String url, int pingResult) {
		return getMessage(url,"",pingResult);
		
	}
	
	/**
	 * @see com.sap.ide.login.IValidityCheckerWithProgress#canValidate(org.eclipse.core.runtime.IProgressMonitor)
	 * @return true if a Development Configuration requires a login or DTR clients are configured
	 */
	public boolean canValidate(IProgressMonitor monitor) {
		
		//test if in validators no login is required
		if (!getServerChecker().isEmpty()){
			
			Iterator it = getServerChecker().iterator();
			while(it.hasNext()){
				IDevelopmentConfiguration devConf =(IDevelopmentConfiguration) it.next();
				// A single configuration that needs a login is enough to enable validation.
				if (devConf.isLoginRequired())
					return true;
			}
		}
		//this checks for DTR clients configured or not 
        try{
        	IConfiguration conf = Configuration.getConfiguration ();
    	    if (conf != null){
    	    	Iterator it = conf.clients() ;
    	        if (it != null && it.hasNext())
    	             return true;
    	    }
	    }catch (Throwable th) {
	     	Util.logExceptionMessage(theTracer, 3, "Check for Login Validation failed", th);
	    } 
	    
		return false;
	}
	
	/**
	 * Internal initialization of nameServer and buildServer maps where test results are stored. 
	 * @return Returns the buildServerMap.
	 */
	protected Map getBuildServerMap() {
		if (buildServerMap == null){
			buildServerMap = new HashMap();
		}
		return buildServerMap;
	}

	/**
	 * Internal initialization of the DTR server map where test results are stored. 
	 * @return Returns the dtrServerMap.
	 */
	protected Map getDtrServerMap() {
		if (dtrServerMap== null){
			dtrServerMap = new HashMap();
		}
		return dtrServerMap;
	}

	
	/**
	 * Internal initialization of nameServer and buildServer maps where test results are stored. 
	 * @return Returns the nameServerMap.
	 */
	protected Map getNameServerMap() {
		if (nameServerMap == null){
			nameServerMap = new HashMap();
		}
		return nameServerMap;
	}


}
