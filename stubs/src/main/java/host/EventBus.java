// Stand-in host: an event bus of static listener methods, each hearing the events of its parameter's type.
package host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public final class EventBus {
    public final List<Method> listeners = new ArrayList<>();

    /**
     * Ignores priority and cancellation, which NeoForge's bus honours.
     */
    public void post(Event event) {
        for (Method listener : listeners) {
            if (!listener.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
