/*
 * Mutable box for one stAddCommentRsp in its public value field, null until set.
 */
package upp;

public final class stAddCommentRspHolder {
    public stAddCommentRsp value;

    public stAddCommentRspHolder() {
    }

    public stAddCommentRspHolder(stAddCommentRsp value) {
        this.value = value;
    }
}
