// Stands in for the service-module browser's client API (com.sap.tc.col.client.generic): a facade that logs on with
// the connection data and reads the <serviceModule> elements (with their <query> and <aspect> children) that the
// backend's system description holds.
package com.sap.tc.col.client.generic.api;

import com.sap.mw.jco.JCO;
import com.sap.tc.col.cds.ConnectionData;
import com.sap.tc.col.client.metadata.api.IAspectDescriptor;
import com.sap.tc.col.client.metadata.api.IQueryDescriptor;
import com.sap.tc.col.client.metadata.api.IServiceModuleDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class ServiceFacadeFactory {

	public static IServiceFacade createServiceFacade(ConnectionData connectionData) {
		final JCO.Client client = connectionData.createClient();
		client.connect();
		return new IServiceFacade() {
			public String[] getServiceModuleNames() {
				List<String> names = new ArrayList<String>();
				for (Element module : JCO.children(client.getSystemElement(), "serviceModule")) {
					names.add(module.getAttribute("name"));
				}
				return names.toArray(new String[0]);
			}

			public IServiceModuleDescriptor getServiceModuleDescriptor(String name) {
				for (Element module : JCO.children(client.getSystemElement(), "serviceModule")) {
					if (module.getAttribute("name").equals(name)) {
						return new ServiceModule(module);
					}
				}
				throw new IllegalArgumentException("No service module " + name);
			}
		};
	}

	private static class ServiceModule implements IServiceModuleDescriptor {
		private final Element module;

		ServiceModule(Element module) {
			this.module = module;
		}

		public String getName() {
			return module.getAttribute("name");
		}

		public IAspectDescriptor[] getAspectDescriptors() {
			List<IAspectDescriptor> aspects = new ArrayList<IAspectDescriptor>();
			for (Element aspect : JCO.children(module, "aspect")) {
				aspects.add(new Aspect(aspect));
			}
			return aspects.toArray(new IAspectDescriptor[0]);
		}

		public IQueryDescriptor[] getQueryDescriptors() {
			List<IQueryDescriptor> queries = new ArrayList<IQueryDescriptor>();
			for (final Element query : JCO.children(module, "query")) {
				queries.add(new IQueryDescriptor() {
					public String getName() {
						return query.getAttribute("name");
					}

					public String getDescription() {
						return query.getAttribute("description");
					}

					public IAspectDescriptor getResultAspectDescriptor() {
						for (IAspectDescriptor aspect : getAspectDescriptors()) {
							if (aspect.getName().equals(query.getAttribute("resultAspect"))) {
								return aspect;
							}
						}
						return null;
					}
				});
			}
			return queries.toArray(new IQueryDescriptor[0]);
		}
	}

	private static class Aspect implements IAspectDescriptor {
		private final Element aspect;

		Aspect(Element aspect) {
			this.aspect = aspect;
		}

		public String getName() {
			return aspect.getAttribute("name");
		}

		public String getDescription() {
			return aspect.getAttribute("description");
		}
	}
}
