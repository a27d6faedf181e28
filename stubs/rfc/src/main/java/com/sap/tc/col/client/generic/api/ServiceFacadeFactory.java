// Stands in for the service-module browser's client API (com.sap.tc.col.client.generic): a facade that logs on with
// the connection data and reads the <serviceModule> elements (with their <query> and <aspect> children) that the
// backend's system description holds; aspects and key aspects list <field>, <valueSet>, <action> and <relation>
// children.
package com.sap.tc.col.client.generic.api;

import com.sap.mw.jco.JCO;
import com.sap.tc.col.cds.ConnectionData;
import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.col.client.metadata.api.IAspectActionDescriptor;
import com.sap.tc.col.client.metadata.api.IAspectDescriptor;
import com.sap.tc.col.client.metadata.api.IFieldDescriptor;
import com.sap.tc.col.client.metadata.api.IKeyAspectDescriptor;
import com.sap.tc.col.client.metadata.api.IQueryDescriptor;
import com.sap.tc.col.client.metadata.api.IRelationDescriptor;
import com.sap.tc.col.client.metadata.api.IServiceModuleDescriptor;
import com.sap.tc.col.client.metadata.api.IStructureDescriptor;
import com.sap.tc.col.client.metadata.api.IValueSetDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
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

		public IKeyAspectDescriptor[] getKeyAspectDescriptors() {
			List<IKeyAspectDescriptor> keys = new ArrayList<IKeyAspectDescriptor>();
			for (Element key : JCO.children(module, "keyAspect")) {
				keys.add(new Aspect(key));
			}
			return keys.toArray(new IKeyAspectDescriptor[0]);
		}

		public IRelationDescriptor[] getRelationDescriptors() {
			List<IRelationDescriptor> relations = new ArrayList<IRelationDescriptor>();
			for (IAspectDescriptor aspect : getAspectDescriptors()) {
				relations.addAll(Arrays.asList(aspect.getRelationDescriptors()));
			}
			return relations.toArray(new IRelationDescriptor[0]);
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

					public IStructureDescriptor getInputParameters() {
						return Structure.child(query, "inputParameters");
					}

					public IAspectDescriptor getResultAspectDescriptor() {
						return Aspect.find(module, query.getAttribute("resultAspect"));
					}
				});
			}
			return queries.toArray(new IQueryDescriptor[0]);
		}
	}

	/** An aspect or key aspect: its <field> children form its structure. */
	private static class Aspect implements IKeyAspectDescriptor {
		private final Element aspect;

		Aspect(Element aspect) {
			this.aspect = aspect;
		}

		static IAspectDescriptor find(Element module, String name) {
			for (Element aspect : JCO.children(module, null)) {
				if ((aspect.getTagName().equals("aspect") || aspect.getTagName().equals("keyAspect"))
						&& aspect.getAttribute("name").equals(name)) {
					return new Aspect(aspect);
				}
			}
			return null;
		}

		public String getName() {
			return aspect.getAttribute("name");
		}

		public String getDescription() {
			return aspect.getAttribute("description");
		}

		public IStructureDescriptor getStructure() {
			return new Structure(aspect);
		}

		public IValueSetDescriptor getValueSetDescriptor(String fieldName) {
			for (final Element valueSet : JCO.children(aspect, "valueSet")) {
				if (valueSet.getAttribute("field").equals(fieldName)) {
					return new IValueSetDescriptor() {
						public String getName() {
							return valueSet.getAttribute("name");
						}

						public IStructureDescriptor getInputParameters() {
							return Structure.child(valueSet, "inputParameters");
						}

						public IStructureDescriptor getResultStructureDescriptor() {
							return Structure.child(valueSet, "resultStructure");
						}
					};
				}
			}
			return null;
		}

		public IAspectActionDescriptor[] getAspectActionDescriptors() {
			List<IAspectActionDescriptor> actions = new ArrayList<IAspectActionDescriptor>();
			for (final Element action : JCO.children(aspect, "action")) {
				actions.add(new IAspectActionDescriptor() {
					public String getName() {
						return action.getAttribute("name");
					}

					public IStructureDescriptor getInputParameters() {
						return Structure.child(action, "inputParameters");
					}
				});
			}
			return actions.toArray(new IAspectActionDescriptor[0]);
		}

		public IRelationDescriptor[] getRelationDescriptors() {
			List<IRelationDescriptor> relations = new ArrayList<IRelationDescriptor>();
			for (final Element relation : JCO.children(aspect, "relation")) {
				relations.add(new IRelationDescriptor() {
					public String getName() {
						return relation.getAttribute("name");
					}

					public IAspectDescriptor getSourceAspectDescriptor() {
						return Aspect.this;
					}

					public IAspectDescriptor getTargetAspectDescriptor() {
						return find((Element) aspect.getParentNode(), relation.getAttribute("targetAspect"));
					}

					public CMICardinality getAttributeTargetCardinality() {
						return CMICardinality.forName(relation.getAttribute("cardinality"));
					}
				});
			}
			return relations.toArray(new IRelationDescriptor[0]);
		}
	}

	/** The <field name type> children of an element. */
	private static class Structure implements IStructureDescriptor {
		private final Element element;
		private final List<Element> fields;

		Structure(Element element) {
			this.element = element;
			this.fields = JCO.children(element, "field");
		}

		static IStructureDescriptor child(Element parent, String name) {
			List<Element> children = JCO.children(parent, name);
			return children.isEmpty() ? null : new Structure(children.get(0));
		}

		public String getName() {
			return element.hasAttribute("structure") ? element.getAttribute("structure") : element.getAttribute("name");
		}

		public int size() {
			return fields.size();
		}

		public IFieldDescriptor getFieldDescriptor(int index) {
			final Element field = fields.get(index);
			return new IFieldDescriptor() {
				public String getName() {
					return field.getAttribute("name");
				}

				public String getType() {
					return field.getAttribute("type");
				}
			};
		}
	}
}
