package ads.core;

/**
 * A value handed to onRender, such as a reward: a code and a type name.
 */
public interface Identifiable {
    int getCode();

    String getType();
}
