/*
 * Kotlin zero-argument function whose invoke does nothing and returns Unit; INSTANCE is a shared
 * instance.
 */
package app.ui;

public final class NoOpAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
