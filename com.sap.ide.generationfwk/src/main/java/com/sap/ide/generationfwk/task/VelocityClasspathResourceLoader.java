/*
 * Velocity resource loader that, when the engine configuration holds a non-empty extension id
 * property, loads templates through a class obtained from an OSGi bundle, and otherwise uses the
 * parent class path loader. Platform and Bundle are reached by reflection, so this class compiles
 * without Eclipse, but both must be visible to its class loader at run time. Any failure on the
 * bundle path is traced and yields null rather than an exception, and then the class path is not
 * tried.
 */
package com.sap.ide.generationfwk.task;

import com.sap.ide.generationfwk.velocity.runtime.ClasspathResourceLoader;
import com.sap.tc.logging.Location;

import java.io.InputStream;
import java.lang.reflect.Method;

import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * Velocity resource loader that delegates to the Eclipse bundle based loader
 * when an extension id is configured.
 */
public class VelocityClasspathResourceLoader
    extends ClasspathResourceLoader
{
    /**
     * Trace location for this class.
     */
    private static final Location TRACE_LOCATION =
        Location.getLocation(VelocityClasspathResourceLoader.class.getName());

    /**
     * Loads the resource through a data provider class named by the extension
     * id, falling back to the class path.
     */
    public final InputStream getResourceStreamOld(final String i_path)
        throws ResourceNotFoundException
    {
        // The id here is used as the name of a data provider class to load from a fixed bundle.
        String dataProviderName = (String) rsvc.getConfiguration().get("sap.extension.id");

        if (dataProviderName != null && dataProviderName.length() > 0)
        {
            try
            {
                Class clazz = getClass().getClassLoader().loadClass("org.eclipse.core.runtime.Platform");
                String pluginId = "com.sap.dictionary.tools.generation";
                Method method = clazz.getMethod("getBundle", new Class[] {String.class});
                Object bundle = method.invoke(clazz, new Object[] { pluginId });

                clazz = getClass().getClassLoader().loadClass("org.osgi.framework.Bundle");
                method = clazz.getMethod("loadClass", new Class[] {String.class});
                Class dataProvider = (Class)method.invoke(bundle, new Object[] {dataProviderName});

                System.out.println("class " + dataProvider.getName() + " loaded");
                method = dataProvider.getMethod("getResourceStream", new Class[] {String.class});
                // The Class object is passed as receiver, so this call succeeds only if
                // getResourceStream is static.
                InputStream inputStream = (InputStream) method.invoke(dataProvider, new Object[] { i_path });
                System.out.println("method getResourceStream: method " + method.getName() + " loaded");
                return inputStream;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                TRACE_LOCATION.catching(e);
                // The error goes to standard error and the trace, and null is returned without a
                // class path fallback.
                return null;
            }
        }
        
        // An absent or empty id falls back to the parent loader.
        return super.getResourceStream(i_path);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public final InputStream getResourceStream(final String i_path)
        throws ResourceNotFoundException
    {
        // Fixed bundle and class names; the id is passed along with the path instead of naming the
        // class.
        String pluginId = "com.sap.ide.generationfwk";
        String className = "com.sap.ide.generationfwk.eclipse.VelocityClasspathResourceLoader";
        String extensionId = (String) rsvc.getConfiguration().get("sap.extension.id");
        
        if (extensionId != null && extensionId.length() > 0)
        {
            try
            {
                Class clazz = getClass().getClassLoader().loadClass("org.eclipse.core.runtime.Platform");

                Method method = clazz.getMethod("getBundle", new Class[] {String.class});
                Object bundle = method.invoke(clazz, new Object[] { pluginId });

                clazz = getClass().getClassLoader().loadClass("org.osgi.framework.Bundle");
                method = clazz.getMethod("loadClass", new Class[] {String.class});
                clazz = (Class) method.invoke(bundle, new Object[] {className});

                method = clazz.getMethod("getResourceStream", new Class[] {String.class, String.class});
                // A new instance is created on each request, so the loaded class needs an
                // accessible no-argument constructor.
                Object object = clazz.newInstance();
                return (InputStream)method.invoke(object, new Object[] {i_path, extensionId});
            }
            catch (Exception e)
            {
                TRACE_LOCATION.catching(e);
                // Failures yield null, with no class path fallback.
                return null;
            }
        }
        
        // An absent or empty id falls back to the parent loader.
        return super.getResourceStream(i_path);
    }
}
