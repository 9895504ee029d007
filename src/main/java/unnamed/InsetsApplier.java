/*
 * Fills a platform insets builder, inherited from InsetsBase, from this library's insets types and
 * values.
 */
package unnamed;

/**
 * Insets builder that passes insets of the given types on to the platform builder.
 */
public class InsetsApplier extends InsetsBase {
    public InsetsApplier() {
        super();
    }

    public InsetsApplier(WindowInsetsWrapper insets) {
        super(insets);
    }

    /**
     * Sets the insets for the given types.
     *
     * @param typeMask The inset types, converted to the platform's types.
     * @param insets   The insets to set for these types.
     */
    @Override
    public void setInsets(int typeMask, InsetsValues insets) {
        // Both the type mask and the insets are converted before the call, so callers never handle
        // platform types.
        platformBuilder.setInsets(InsetsTypes.toPlatformType(typeMask), insets.toPlatformInsets());
    }
}
