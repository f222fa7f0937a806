/*
 * Wraps one stFeedComm in a public mutable field, so a callee can pass back a replacement.
 */
package upp;

public final class stFeedCommHolder {
    public stFeedComm value;

    public stFeedCommHolder() {
    }

    public stFeedCommHolder(stFeedComm value) {
        this.value = value;
    }

}
