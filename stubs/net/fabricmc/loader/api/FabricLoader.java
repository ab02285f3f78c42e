/* Stand-in for Fabric Loader's FabricLoader: a mod is loaded when its fabric.mod.json is on the class path. */
package net.fabricmc.loader.api;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return standin.StandInClassLoader.MOD_IDS.contains(id);
    }
}
