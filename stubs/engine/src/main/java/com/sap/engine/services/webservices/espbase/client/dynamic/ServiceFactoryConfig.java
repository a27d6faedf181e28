// Stand-in for the application server's dynamic web-service client settings: how the WSDL of a
// service is reached (HTTP proxy, hosts reached without it, user and password).
package com.sap.engine.services.webservices.espbase.client.dynamic;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class ServiceFactoryConfig {

    private String proxyHost;
    private String proxyPort;
    private String proxyBypass;
    private String user;
    private String password;

    public void setProxy(String host, String port) {
        proxyHost = host;
        proxyPort = port;
    }

    /** Hosts reached without the proxy, "|"-separated, "*" matching any characters. */
    public void setProxyBypass(String hosts) {
        proxyBypass = hosts;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    // The runtime compiles the proxy classes of a dynamic client with these; this stand-in reads
    // metadata only and compiles nothing, so they have nothing to steer.
    public void setAdditionalClassPath(String classPath) {
    }

    public void setJavacPath(String javacPath) {
    }

    public void setTemporaryDir(String dir) {
    }

    /** Opens the given URL with these settings. */
    public InputStream openStream(URL url) throws IOException {
        Proxy proxy = Proxy.NO_PROXY;
        if (proxyHost != null && proxyHost.length() > 0 && !bypasses(url.getHost()) && url.getProtocol().startsWith("http")) {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort == null ? 80 : Integer.parseInt(proxyPort)));
        }
        URLConnection connection = url.openConnection(proxy);
        if (user != null && connection instanceof HttpURLConnection) {
            String credentials = user + ":" + (password == null ? "" : password);
            connection.setRequestProperty("Authorization",
                "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        return connection.getInputStream();
    }

    private boolean bypasses(String host) {
        if (proxyBypass == null) {
            return false;
        }
        for (String pattern : proxyBypass.split("\\|")) {
            if (host.matches(pattern.trim().replace(".", "\\.").replace("*", ".*"))) {
                return true;
            }
        }
        return false;
    }
}
