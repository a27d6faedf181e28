package com.sap.ide.login;

import com.tssap.util.ui.image.SapImageRegistry;

import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class LoginPlugin extends AbstractUIPlugin implements IStartup
{ // create the PLUGIN INSTANCE variable
	  private static LoginPlugin pluginInstance;
   public final static String PLUGIN_ID="com.sap.ide.eclipse.login";

  /**
   * Public access to the plug-in instance (the plug-in is
   * already  instantiated and can not be explicitly instantiated
   * by the user, he can only have access to it).
   */
  public static LoginPlugin getPlugin() {
    return pluginInstance;
  }
  public LoginPlugin() {
     super();
     // The singleton is set here, so getPlugin returns null until the platform has built this
     // plug-in.
     pluginInstance=this;
  }

  public void start(BundleContext context) throws Exception {
    super.start(context);
  }
  public void earlyStartup(){}

  private SapImageRegistry myImageRegistry;
  /**
   * Created lazily and shared; LoginImage stores its icons in this same registry.
   */
  public SapImageRegistry getMyImageRegistry(){
  	if (myImageRegistry==null){
  		myImageRegistry = new SapImageRegistry();
  	}
  	return myImageRegistry;
  }

}
