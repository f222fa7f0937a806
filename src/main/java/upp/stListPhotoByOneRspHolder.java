/*
 * Wraps one stListPhotoByOneRsp in a public mutable field, so holders can swap the object.
 */
package upp;

public final class stListPhotoByOneRspHolder {
    public stListPhotoByOneRsp value;

    public stListPhotoByOneRspHolder() {
    }

    public stListPhotoByOneRspHolder(stListPhotoByOneRsp value) {
        this.value = value;
    }
}
