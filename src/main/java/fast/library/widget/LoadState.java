/*
 * Load outcomes whose codes match the state numbers LoadingPage checks.
 */
package fast.library.widget;

public enum LoadState {
    ERROR(3), EMPTY(4), SUCCEED(5);
    int code;

    LoadState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
