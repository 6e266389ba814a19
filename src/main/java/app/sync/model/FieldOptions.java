package app.sync.model;

/**
 * Metadata passed as the fourth TField argument. Every sync field uses the one default, which the
 * models fetch under three names.
 */
public final class FieldOptions {
    private static final FieldOptions DEFAULT = new FieldOptions();

    private FieldOptions() {
    }

    public static FieldOptions defaults() {
        return DEFAULT;
    }

    public static FieldOptions defaultOptions() {
        return DEFAULT;
    }

    public static FieldOptions getDefault() {
        return DEFAULT;
    }
}
