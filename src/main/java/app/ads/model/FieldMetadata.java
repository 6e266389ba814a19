package app.ads.model;

/**
 * Metadata passed as the fourth TField argument. Every field of these models uses the default one,
 * which the callers fetch under three names.
 */
public final class FieldMetadata {
    private static final FieldMetadata DEFAULT = new FieldMetadata();

    private FieldMetadata() {
    }

    public static FieldMetadata get() {
        return DEFAULT;
    }

    public static FieldMetadata metadata() {
        return DEFAULT;
    }

    public static FieldMetadata defaultMetadata() {
        return DEFAULT;
    }
}
