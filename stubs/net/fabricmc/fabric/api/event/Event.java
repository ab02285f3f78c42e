/* Stand-in for Fabric API's Event: the listeners registered on it, which the host calls. */
package net.fabricmc.fabric.api.event;

public class Event<T> {
    public final java.util.List<T> listeners = new java.util.ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }
}
