/*
 * Wraps one stEventRsp in a public mutable field for passing results back.
 */
package upp;

public final class stEventRspHolder {
    public stEventRsp value;

    public stEventRspHolder() {
    }

    public stEventRspHolder(stEventRsp value) {
        this.value = value;
    }

}
