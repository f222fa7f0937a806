/*
 * Mutable box holding one stQueryDupReq reference, null by default.
 */
package upp;

public final class stQueryDupReqHolder {
    public stQueryDupReq value;

    public stQueryDupReqHolder() {
    }

    public stQueryDupReqHolder(stQueryDupReq value) {
        this.value = value;
    }
}
