/* Stand-in host, for Fabric Loader: the fabric.mod.json files on the class path, read once by the parent loader. */
package standin;

import com.google.gson.Gson;
import java.io.*;
import java.net.URL;
import java.util.*;

public final class Mods {
    public static final Set<String> IDS = new HashSet<>();
    public static final List<String> MIXIN_CONFIGS = new ArrayList<>(), MAIN_ENTRYPOINTS = new ArrayList<>();

    static {
        try {
            for (URL file : Collections.list(Mods.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(file.openStream(), "UTF-8")) {
                    Json mod = new Gson().fromJson(reader, Json.class);
                    IDS.add(mod.id);
                    MIXIN_CONFIGS.addAll(mod.mixins);
                    MAIN_ENTRYPOINTS.addAll(mod.entrypoints.getOrDefault("main", List.of()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static final class Json {
        String id;
        List<String> mixins = List.of();
        Map<String, List<String>> entrypoints = Map.of();
    }
}
