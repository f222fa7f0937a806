/*
 * Mutable box for one stAddReplyRsp in its public value field, null until set.
 */
package upp;

public final class stAddReplyRspHolder {
    public stAddReplyRsp value;

    public stAddReplyRspHolder() {
    }

    public stAddReplyRspHolder(stAddReplyRsp value) {
        this.value = value;
    }
}
