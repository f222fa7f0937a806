/*
 * Mutable box whose public value field carries one stUpsUploadUpdateIndexReq, set at construction
 * or later.
 */
package upp;

public final class stUpsUploadUpdateIndexReqHolder {
    public stUpsUploadUpdateIndexReq value;

    public stUpsUploadUpdateIndexReqHolder() {
    }

    public stUpsUploadUpdateIndexReqHolder(stUpsUploadUpdateIndexReq value) {
        this.value = value;
    }
}
