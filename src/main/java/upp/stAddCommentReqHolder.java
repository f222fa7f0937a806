/*
 * Mutable box for one stAddCommentReq in its public value field, null until set.
 */
package upp;

public final class stAddCommentReqHolder {
    public stAddCommentReq value;

    public stAddCommentReqHolder() {
    }

    public stAddCommentReqHolder(stAddCommentReq value) {
        this.value = value;
    }
}
