/*
 * Contract for building a ViewAction from selection and animate flags.
 */
package animation;

public interface ActionFactory {
    ViewAction create(boolean newSelected, boolean animate);
}
