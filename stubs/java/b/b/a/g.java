package b.b.a;

/**
 * Stand-in for the colour picker's colour-selected listener: a(colour) when a colour is picked.
 */
public interface g {

    void a(int color);
}
