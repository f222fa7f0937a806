/*
 * Wraps one stListPhotoByOneReq in a public mutable field, so holders can swap the object.
 */
package upp;

public final class stListPhotoByOneReqHolder {
    public stListPhotoByOneReq value;

    public stListPhotoByOneReqHolder() {
    }

    public stListPhotoByOneReqHolder(stListPhotoByOneReq value) {
        this.value = value;
    }
}
