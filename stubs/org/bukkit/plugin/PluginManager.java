// Stand-in for Bukkit's PluginManager: passes events to @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	/**
	 * Scans handlers on each call and ignores EventPriority, which Bukkit uses to order handlers.
	 */
	public void callEvent(Object event) {
		for (Map.Entry<Listener, JavaPlugin> listener : listeners.entrySet())
			for (Method method : listener.getKey().getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
					try {
						method.invoke(listener.getKey(), event);
					} catch (ReflectiveOperationException e) {
						System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getValue().getName() + ": " + e.getCause());
					}
	}
}
