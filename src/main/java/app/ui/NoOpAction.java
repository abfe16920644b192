package app.ui;

/**
 * Does nothing. One shared instance is enough, since it holds no state.
 */
public final class NoOpAction extends f.p.c.j_2 implements f.p.b.a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return f.k_2.a;
    }
}
