// Stands in for Firebase's component runtime: one instance of each component, built from the app context.
package V0;

import android.content.Context;

import components.ComponentScope;

import java.util.HashMap;

public final class ComponentGetter implements ComponentScope {
    public final Context context;
    private final HashMap<Class, Object> components = new HashMap<>();

    public ComponentGetter(Context context) {
        this.context = context;
        components.put(Context.class, context);
    }

    @Override
    public final synchronized Object a(Class type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                // Any class with a public Context constructor is built here, whereas Firebase
                // builds only components registered with it.
                component = type.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return component;
    }
}
