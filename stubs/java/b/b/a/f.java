package b.b.a;

/**
 * Stand-in for the colour picker's colour-changed listener: a(colour) as the choice changes.
 */
public interface f {

    void a(int color);
}
