// Stand-in for navigation-common-ktx's NavArgsLazy (not served): the args class's static
// fromBundle, called on the producer's Bundle at first access, then cached.
package androidx.navigation;

import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public class NavArgsLazy<Args extends NavArgs> implements Lazy<Args> {
    private final KClass<Args> navArgsClass;
    private final Function0<Bundle> argumentProducer;
    private Args cached;

    public NavArgsLazy(KClass<Args> navArgsClass, Function0<Bundle> argumentProducer) {
        this.navArgsClass = navArgsClass;
        this.argumentProducer = argumentProducer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Args getValue() {
        if (cached == null) {
            Bundle arguments = argumentProducer.invoke();
            try {
                cached = (Args) JvmClassMappingKt.getJavaClass(navArgsClass)
                        .getMethod("fromBundle", Bundle.class).invoke(null, arguments);
            } catch (InvocationTargetException e) {
                // This stub rethrows what fromBundle threw; the library's NavArgsLazy lets the
                // reflective InvocationTargetException propagate instead.
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return cached;
    }

    @Override
    public boolean isInitialized() {
        return cached != null;
    }
}
