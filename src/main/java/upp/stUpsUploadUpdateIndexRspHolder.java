/*
 * Mutable box whose public value field carries one stUpsUploadUpdateIndexRsp, set at construction
 * or later.
 */
package upp;

public final class stUpsUploadUpdateIndexRspHolder {
    public stUpsUploadUpdateIndexRsp value;

    public stUpsUploadUpdateIndexRspHolder() {
    }

    public stUpsUploadUpdateIndexRspHolder(stUpsUploadUpdateIndexRsp value) {
        this.value = value;
    }
}
