package app.anim;

/**
 * What a native ad listener needs: the ad manager and the context it shows in.
 */
public class AdContext {
    public Object adManager;
    public Object context;
}
