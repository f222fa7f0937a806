/*
 * Wraps one stExtra in a public mutable field, so a callee can pass back a replacement.
 */
package upp;

public final class stExtraHolder {
    public stExtra value;

    public stExtraHolder() {
    }

    public stExtraHolder(stExtra value) {
        this.value = value;
    }

}
