// Stands in for the RFC connector library (JCo): a client "connects" to the system described by a
// file on this machine (<backend dir>/<host>_<sysnr>.xml or <system name>.xml) and reads its logon
// users and function metadata from it; no RFC protocol is spoken and no remote server is reached.
package com.sap.mw.jco;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JCO {

	/**
	 * Folder holding the system description files: system property jco.backend.dir, else the
	 * environment variable JCO_BACKEND_DIR, else ~/.jco/backends.
	 */
	public static File getBackendDir() {
		String dir = System.getProperty("jco.backend.dir", System.getenv("JCO_BACKEND_DIR"));
		return dir != null ? new File(dir) : new File(System.getProperty("user.home"), ".jco/backends");
	}

	public static Client createClient(String client, String user, String passwd, String lang, String ashost, String sysnr) {
		Properties props = logonProperties(client, user, passwd, lang);
		props.setProperty("jco.client.ashost", ashost);
		props.setProperty("jco.client.sysnr", sysnr);
		return new Client(props);
	}

	public static Client createClient(String client, String user, String passwd, String lang, String mshost, String r3name,
			String group) {
		Properties props = logonProperties(client, user, passwd, lang);
		props.setProperty("jco.client.mshost", mshost);
		props.setProperty("jco.client.r3name", r3name);
		props.setProperty("jco.client.group", group);
		return new Client(props);
	}

	public static Client createClient(Properties properties) {
		Properties props = new Properties();
		props.putAll(properties);
		return new Client(props);
	}

	private static Properties logonProperties(String client, String user, String passwd, String lang) {
		Properties props = new Properties();
		props.setProperty("jco.client.client", client);
		props.setProperty("jco.client.user", user);
		if (passwd != null) {
			props.setProperty("jco.client.passwd", passwd);
		}
		props.setProperty("jco.client.lang", lang);
		return props;
	}

	/** Connection and logon failures. */
	public static class Exception extends RuntimeException {
		public Exception(String message) {
			super(message);
		}
	}

	/** A parameter of a function module: kind is "import", "export" or "table". */
	public static class Field {
		private final Element element;

		Field(Element element) {
			this.element = element;
		}
		public String getName() { return element.getAttribute("name"); }
		public String getKind() { return element.getTagName(); }
		public String getType() { return element.hasAttribute("type") ? element.getAttribute("type") : "string"; }
		/** Name of the dictionary structure a structured or table parameter has, empty for a plain one. */
		public String getStructure() { return element.getAttribute("structure"); }
	}

	/** Metadata of one remote-enabled function module. */
	public static class Function {
		private final Element element;

		Function(Element element) {
			this.element = element;
		}
		public String getName() { return element.getAttribute("name"); }
		public String getDescription() { return element.getAttribute("description"); }
		public String getGroup() { return element.getAttribute("group"); }
		public String getComponent() { return element.getAttribute("component"); }
		public int getReleased() { return element.hasAttribute("released") ? Integer.parseInt(element.getAttribute("released")) : 0; }
		public Field[] getParameters() {
			List<Field> fields = new ArrayList<Field>();
			for (Element child : children(element, null)) {
				fields.add(new Field(child));
			}
			return fields.toArray(new Field[0]);
		}
	}

	/** A node of the application component hierarchy; the system element is its root. */
	public static class Component {
		private final Element element;
		private final Component parent;

		Component(Element element, Component parent) {
			this.element = element;
			this.parent = parent;
		}
		public String getId() { return element.getAttribute("id"); }
		public String getDescription() { return element.getAttribute("description"); }
		public Component getParent() { return parent; }
		public Component[] getChildren() {
			List<Component> result = new ArrayList<Component>();
			for (Element child : children(element, "component")) {
				result.add(new Component(child, this));
			}
			return result.toArray(new Component[0]);
		}
	}

	/** Logon properties of a connection (jco.client.*). */
	public static class Connection {
		protected final Properties properties;

		Connection(Properties properties) {
			this.properties = properties;
		}

		public Properties getProperties() {
			return properties;
		}
	}

	public static class Client extends Connection {
		private Element system;

		Client(Properties properties) {
			super(properties);
		}

		public String getLanguage() {
			return properties.getProperty("jco.client.lang");
		}

		public String getUser() {
			return properties.getProperty("jco.client.user");
		}

		/**
		 * Opens the system description and logs on: the user must be listed there, with the
		 * given password unless the logon is secured by SNC (jco.client.snc_mode=1).
		 */
		public void connect() {
			String ashost = properties.getProperty("jco.client.ashost");
			String name = ashost != null ? ashost + "_" + properties.getProperty("jco.client.sysnr")
					: properties.getProperty("jco.client.r3name");
			File file = new File(getBackendDir(), name + ".xml");
			if (!file.isFile()) {
				throw new Exception("Connect to system " + name + " failed: no partner found (" + file + ")");
			}
			Element root;
			try {
				root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			} catch (java.lang.Exception e) {
				throw new Exception("Connect to system " + name + " failed: " + e.getMessage());
			}
			boolean snc = "1".equals(properties.getProperty("jco.client.snc_mode"));
			for (Element user : children(root, "user")) {
				if (user.getAttribute("name").equalsIgnoreCase(getUser())
						&& (snc || user.getAttribute("password").equals(properties.getProperty("jco.client.passwd")))) {
					system = root;
					return;
				}
			}
			throw new Exception("Name or password is incorrect (repeat logon)");
		}

		public void disconnect() {
			system = null;
		}

		public boolean isAlive() {
			return system != null;
		}

		private Element system() {
			if (system == null) {
				throw new Exception("Client is not connected");
			}
			return system;
		}

		/** The features the system offers, from its "features" attribute (e.g. "AKH RFM_RELEASED"). */
		public boolean isSupported(String feature) {
			return Arrays.asList(system().getAttribute("features").split("\\s+")).contains(feature);
		}

		public Function[] getFunctions() {
			List<Function> result = new ArrayList<Function>();
			for (Element function : children(system(), "function")) {
				result.add(new Function(function));
			}
			return result.toArray(new Function[0]);
		}

		public Function getFunction(String name) {
			for (Function function : getFunctions()) {
				if (function.getName().equalsIgnoreCase(name)) {
					return function;
				}
			}
			throw new Exception("Function module " + name + " not found");
		}

		public Component getComponentRoot() {
			return new Component(system(), null);
		}

		/** The system element, for the service-module metadata held beside the functions. */
		public Element getSystemElement() {
			return system();
		}
	}

	/** Child elements of the given name, or all child elements for null. */
	public static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (name == null || name.equals(node.getNodeName()))) {
				result.add((Element) node);
			}
		}
		return result;
	}
}
