/*
 * Box holding one stEventPhotoListByNumReq in a public field, so a callee can replace it.
 */
package upp;

public final class stEventPhotoListByNumReqHolder {
    public stEventPhotoListByNumReq value;

    public stEventPhotoListByNumReqHolder() {
    }

    public stEventPhotoListByNumReqHolder(stEventPhotoListByNumReq value) {
        this.value = value;
    }
}
