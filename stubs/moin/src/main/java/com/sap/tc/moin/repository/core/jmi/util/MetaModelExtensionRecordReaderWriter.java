// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Reads the binary metamodel index files: counted lists of modified-UTF-8 strings
 * (DataOutput format), the maps as key/value sequences.
 */
public final class MetaModelExtensionRecordReaderWriter {

    private MetaModelExtensionRecordReaderWriter() {
    }

    public static MetaModelExtensionRecord readMetaModelExtensionRecord(InputStream is) throws IOException {
        DataInputStream in = new DataInputStream(is);
        MetaModelExtensionRecord rec = new MetaModelExtensionRecord();
        readMap(in, rec.getMofIdClassNameMap());
        readMap(in, rec.getNameClassNameMap());
        rec.getJmiClasses().addAll(readList(in));
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            rec.getMofIdToQualifiedNameMapping().put(key, readList(in));
        }
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            rec.getTypeMofIdToSuperTypesMapping().put(key, new LinkedHashSet<String>(readList(in)));
        }
        return rec;
    }

    public static List<String> readElementNames(InputStream is) throws IOException {
        return readList(new DataInputStream(is));
    }

    private static void readMap(DataInputStream in, Map<String, String> map) throws IOException {
        for (int i = in.readInt(); i > 0; i--) {
            map.put(in.readUTF(), in.readUTF());
        }
    }

    private static List<String> readList(DataInputStream in) throws IOException {
        List<String> list = new ArrayList<String>();
        for (int i = in.readInt(); i > 0; i--) {
            list.add(in.readUTF());
        }
        return list;
    }

}
