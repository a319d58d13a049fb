package app.ads;

/**
 * Holds no fields or behaviour; TemplateAdListener takes one and discards it.
 */
public class TemplateHost {
    /**
     * Public no-argument constructor; AppUtils.showNative creates a fresh one for each native
     * load.
     */
    public TemplateHost() {
    }
}
