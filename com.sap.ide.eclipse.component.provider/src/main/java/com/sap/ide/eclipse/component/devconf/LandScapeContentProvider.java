package com.sap.ide.eclipse.component.devconf;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.preference.DevConfPreferencePage;
import com.sap.ide.login.UserValidator;
import com.sap.lcr.api.cimclient.CIMClient;
import com.sap.lcr.api.cimclient.CIMClientException;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

	/**
	 * Fill Server Info Table with Name and URI of Servers in
	 * landscape data=ServerData
	 * 
	 */	
	public class LandScapeContentProvider implements ITreeContentProvider {

		private TracerI theTracer = TracingManager.getTracer (this.getClass ());

		/**
		 * return children for LandScapeLeaf and LandScapeRoot.
		 * @param parentElement 
		 * parentElement root=String, else  children=ServerData
		 * @return children
		 */
		public Object[] getChildren(Object parentElement) {
			// Only the string "root" yields the single landscape node; any other string gets no
			// children.
			if (parentElement instanceof String){
				//children for root
				if ("root".equals(parentElement)) {
					
					//Check if Landscape server is online
					UserValidator.Data data = UserValidator.getDefaultServerData();
					// The landscape node is shown only if the default server is online and a CIM
					// client can be created with the stored credentials.
					if (UserValidator.isDefaultServerOnline() && data != null) {
						
						String password = data.getPassword();
						String user = data.getUser();
						//need to ping the landscape
						CIMClient cimClient = null;
						try {
							cimClient = DevConfManager.getCIMClient(user,password, UserValidator.getKeyStore());
						} catch (CIMClientException ex) {
							Util.logExceptionMessage(theTracer, 3, "Get Landscape Directory Client failed", ex);
						}
						//if sld client got status OK check reachable
						if (cimClient != null)
							return new Object[] { new LandScapeData() } ;
					}
				}
				
			//children for Landscape leaf
			}else if (parentElement instanceof com.sap.ide.ping.ServerData){ 
				return ((com.sap.ide.ping.ServerData) parentElement).getChildren();
			}
			// null means no children; getElements and hasChildren both treat it as empty.
			return null;
		}

		/**
		 * return parent for LandscapeLeaf and LandscapeRoot.
		 * @param element 
		 * @return parent
		 */
		public Object getParent(Object element) {
			return null;
		}

		/**
		 * return true if element is the root(String) and it has children.
		 * @param element 
		 * @return boolean
		 */
		public boolean hasChildren(Object element) {
			if (element instanceof String && "root".equals(element)) {
				// This repeats the online check and client creation every time it is called.
				Object[] obj = getChildren(element);
				return obj == null ? false : obj.length > 0;
			}
			
			return false;
		}

		/**
		 * return rootelement
		 * @param inputElement 
		 * @return Object[]={root}
		 */
		public Object[] getElements(Object inputElement) {
			Object[] elements = getChildren(inputElement);
			return elements == null ? new Object[0] : elements;
		}

		/**
		 * called when component shut down.
		 */
		public void dispose() {		
		}

		/**
		 * called when component started new with input new Inoutobject.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

			
		}

		/**
		 * special implementation <code>ServerData</code> for
		 * landscapedirectory server
		 */
		public static class LandScapeData extends com.sap.ide.ping.ServerData {
			private TracerI theTracer = TracingManager.getTracer (this.getClass ());

			/**
			 * implementation of check if server has child data
			 * @return false
			 */
			public boolean hasChildren() {
				return false;
			}
	
			/**
			 * implementation of getChildren
			 * @return empty <code>ServerData[] </code>
			 */
			public com.sap.ide.ping.ServerData[] getChildren() {
				return new com.sap.ide.ping.ServerData[0];
			}
	
			/**
			 * implementation of getParent
			 * @return ServerData null
			 */
			public com.sap.ide.ping.ServerData getParent() {
				return null;
			}
	
			/**
			 * Start functionail Check for landscape server.
			 */
			public void runCheck() {
				UserValidator.Data data = UserValidator.getDefaultServerData();
				
				//Check if Landscape server is online
				if (UserValidator.isDefaultServerOnline() && data != null) {
									
					String password = data.getPassword();
					String user = data.getUser();
					//need to ping the landscape
					CIMClient cimClient = null;
					try {
						cimClient = DevConfManager.getCIMClient(user,password, UserValidator.getKeyStore());
					} catch (CIMClientException ex) {
						Util.logExceptionMessage(theTracer, 3, "Get Landscape Directory Client failed", ex);
					}
					//if sld client got status OK check reachable
					if (cimClient == null){
						this.setState("unknown");
						this.setResponseTime(-1);
						return;
					}
				
					boolean pingOK = true;
					long responseTime = -1;
					java.util.Date date1 = new java.util.Date();
					
					try {
						cimClient.ping();
					} catch (Throwable ex) {
						pingOK = false;
					}
					
					java.util.Date date2= new java.util.Date();
					// Elapsed milliseconds of the ping, measured whether or not it failed.
					responseTime = date2.getTime() - date1.getTime();
					
					this.setState(pingOK ? "ok" : "failed");
					this.setResponseTime(responseTime);
				
				}else{
					//UNKNOWN
					this.setState("unknown");
					this.setResponseTime(-1);
				
				}
					
			}
			
			/**
			 * @return the name of the landscape server
			 */
			public String getName() {
		return DevConfPreferencePage.getDevConfPoolURL();
		}

			/**
			 * @return the landscape image
			 */
			public Image getImage() {
				return ComponentCategoryImage.getImage("Landscape Directory");
			}



		}
		

	}
