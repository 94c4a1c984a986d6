/*
 * Exposes the shared ScoringDefault.INSTANCE as a constant on an interface.
 */
package defaults;

public interface Defaults {
    ScoringDefault scoring = ScoringDefault.INSTANCE;
}
