/*
 * Implements a Firebase component factory whose create call hands the container to one of two
 * registrar helpers, chosen by an integer tag fixed at construction; the two shared instances
 * carry tags 0 and 1.
 */
package app.registrars;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;

/** Creates the ABT or the executors component, depending on its type. */
public final class RegistrarFactory implements ComponentFactory {
    public final int type;

    public RegistrarFactory(int type) {
        this.type = type;
    }

    public static final RegistrarFactory abtFactory = new RegistrarFactory(0);

    public static final RegistrarFactory executorsFactory = new RegistrarFactory(1);

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Only 0 selects the ABT helper; 1 and every other value fall to the default branch and
        // build the executors component.
        switch (type) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            default:
                return ExecutorsRegistrar.a(componentContainer);
        }
    }
}
