package com.sap.ide.generationfwk;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;

import java.io.IOException;
import java.util.Map;

/**
 * A compiled template, in the form the template compiler gives: a greeting and a user code area.
 */
public class GreetingTemplate extends CompiledTemplateBase {

    protected void doGenerate(Map rootContext) throws IOException {
        initialize();
        print("class ");print((String) rootContext.get("name"));print(" {");nl();
        // Begin and end markers with nothing between them form the user code area whose old lines
        // generation keeps.
        print("//@@begin body");nl();
        print("//@@end");nl();
        print("}");nl();
    }
}
