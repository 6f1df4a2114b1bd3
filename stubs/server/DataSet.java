package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's small data set (stubs/server/data.txt): the roads, places, cameras, car
 * parks, cities, voices, services and the rest that its answers are computed from. The file holds
 * sections headed "[name]"; each other line is one row of tab-separated fields; blank lines and
 * lines starting with "#" are skipped. The setting "server.data" names another file.
 */
public class DataSet {

    public static final String DEFAULT_FILE = "stubs/server/data.txt";

    private static DataSet instance;

    public final Map<String, List<String[]>> sections = new LinkedHashMap<>();

    public static synchronized DataSet get() {
        if (instance == null) {
            try {
                instance = read(Paths.get(System.getProperty("server.data", DEFAULT_FILE)));
            } catch (IOException e) {
                throw new IllegalStateException("the stand-in server's data set can't be read", e);
            }
        }
        return instance;
    }

    public static DataSet read(Path file) throws IOException {
        DataSet data = new DataSet();
        List<String[]> rows = null;
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.trim().endsWith("]")) {
                    rows = new ArrayList<>();
                    data.sections.put(line.trim().substring(1, line.trim().length() - 1), rows);
                } else if (rows != null) {
                    rows.add(line.split("\t", -1));
                }
            }
        }
        return data;
    }

    /** The rows of a section; none where the file has no such section. */
    public List<String[]> rows(String section) {
        List<String[]> rows = sections.get(section);
        return rows != null ? rows : Collections.<String[]>emptyList();
    }
}
