/*
 * Declares one callback, onHide, with no arguments and no result; each implementer decides what it
 * does.
 */
package unnamed;

public interface HideMenuListener {
    void onHide();
}
