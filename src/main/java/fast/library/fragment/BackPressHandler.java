/*
 * Lets a component report whether it consumed a back-key press.
 */
package fast.library.fragment;

public interface BackPressHandler {
    public boolean onBackPressed();
}
