package com.sap.ide.webdynpro.generation.util.context2schema;

import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.mmservices.wd.controller.context.ContextService;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The Context2SchemaService provides methods that are used to
 * create an XML schema file from the context definition.
 *
 */
public class Context2SchemaService {

    /**
     * Lazily created singleton; the null check is not synchronized, so two threads calling
     * getInstance at once can each create an instance.
     */
    private static Context2SchemaService sInstance = null;

    private Context2SchemaService() {
    }

    public static Context2SchemaService getInstance() {
        if (sInstance == null) {
            sInstance = new Context2SchemaService();
        }
        return sInstance;
    }

    /**
     * Returns a Set of all used data types in this context.
     * @param rootContextNode the root context node
     * @return <CODE>Set</CODE> containing all used data types
     */
    public Set getUsedTypes (ContextNode rootContextNode) {
        // Collected in a HashSet, so a type used by several attributes appears once; a null root
        // yields an empty set.
        Set lResult = new HashSet();
        if (rootContextNode != null) {
            MetamodelIterator it = rootContextNode.iterator();
            while (it.hasNext()) {
                DevelopmentObject object = it.next();
                if (object instanceof ContextAttribute) {
                    ContextAttribute lAttribute = (ContextAttribute) object;
                    // the type's development object is collected, not its name
                    DevelopmentObject lType = ContextService.getType(lAttribute);
                    // Only simple dictionary types are kept; attributes with any other type, or
                    // none, add nothing.
                    if (lType instanceof DtSimpleType) {
                        lResult.add(lType);
                    }
                }
            }
        }
        // Callers get a read-only view and cannot add or remove types.
        return Collections.unmodifiableSet(lResult);
    }

}
