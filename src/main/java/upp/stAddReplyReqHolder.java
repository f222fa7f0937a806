/*
 * Mutable box for one stAddReplyReq in its public value field, null until set.
 */
package upp;

public final class stAddReplyReqHolder {
    public stAddReplyReq value;

    public stAddReplyReqHolder() {
    }

    public stAddReplyReqHolder(stAddReplyReq value) {
        this.value = value;
    }
}
