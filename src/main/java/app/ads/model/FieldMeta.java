package app.ads.model;

/** The same field metadata under the name ThriftRecord uses. */
public final class FieldMeta {
    private FieldMeta() {
    }

    public static FieldMetadata create() {
        return FieldMetadata.get();
    }
}
