package com.sap.ide.metamodel.core.services;

import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.Platform;

/**
 * This is a utility function to dynamically invoke a static method in a
 * external plugin.
 */
public class InvokeHelper
{
	/**
	 * This call allows to dynamically invoke a static method / command in an external plugin.
	 * This is useful to ensure that no package dependencies are created, solely for the purpose
	 * of doing a command.
	 * The class is loaded with the class loader of the given plugin and the method is
	 * invoked statically.
	 *
	 * @param pluginId
	 *   The plugin id of the plugin, which contains the method to invoke.
	 *   Hint: Look within the plugin manifest for the pluginId
	 * @param className
	 *   Full qualified classname containing the method to invoke.
	 * @param methodName
	 *   Method name to be called. The method
	 *   has to be declared public and static.
	 * @param paramTypes
	 *   The parameter types of the method.
	 *   If the method does not need parameters, use a null value.
	 * @param paramValues
	 *   The parameter values of the method.
	 *   If the method does not need parameters, use a null value.
	 * @return
	 *   an InvocationResult telling whether the invocation succeeded and holding
	 *   the value returned by the invoked method.
	 */
	public static InvocationResult dynamicInvoke(String pluginId, String className,
			String methodName, Class[] paramTypes, Object[] paramValues)
	{
		Class targetClass = null;
		Object targetResult = null;
		// The class loader is null if no plugin is registered or resolved under
		// pluginId.
		org.osgi.framework.Bundle bundle = Platform.getBundle(pluginId);
		org.osgi.framework.wiring.BundleWiring wiring = bundle == null ? null
				: bundle.adapt(org.osgi.framework.wiring.BundleWiring.class);
		ClassLoader targetClassLoader = wiring == null ? null : wiring.getClassLoader();
		if(targetClassLoader==null){
			String message = "ClassLoader not found. pluginID = " + pluginId;
			MetamodelCoreEclipsePlugin.internalError(InvokeHelper.class, "dynamicInvoke", message, null, false);
			return new InvocationResult(false, null);
		}
		// Load the class and method to be invoked.
		try {
			// Passing true initializes the class, so its static initializers run here.
			targetClass = Class.forName(className, true, targetClassLoader);
		} catch(ClassNotFoundException e)	{
			String message = "Class not found. pluginID = " + pluginId + "className = " + className;
			MetamodelCoreEclipsePlugin.internalError(InvokeHelper.class, "dynamicInvoke", message, e, false);
			return new InvocationResult(false, null);
		}
		try	{
			// getMethod finds only public methods, including inherited ones; a null paramTypes
			// means no parameters.
			Method targetMethod = targetClass.getMethod(methodName, paramTypes);
			// The null target only works for static methods; an instance method makes invoke throw
			// NullPointerException, which is not caught here.
			targetResult = targetMethod.invoke(null, paramValues);
		} catch (NoSuchMethodException e){
			MetamodelCoreEclipsePlugin.internalError(InvokeHelper.class, "dynamicInvoke", "NoSuchMethodException", e, false);
			return new InvocationResult(false, null);
		} catch (InvocationTargetException e) {
			MetamodelCoreEclipsePlugin.internalError(InvokeHelper.class, "dynamicInvoke", "InvocationTargetException", e, false);
			return new InvocationResult(false, null);
		} catch (IllegalAccessException e){
			MetamodelCoreEclipsePlugin.internalError(InvokeHelper.class, "dynamicInvoke", "IllegalAccessException", e, false);
			return new InvocationResult(false, null);
		}
		// A void method succeeds with a null result.
		return new InvocationResult(true, targetResult);
	}
}
